/*
 * Handles the keyboard action on the purchase screen's search field. On Done it hides the keyboard
 * and saves the typed text under the same preference key the text watcher uses, so the query is
 * kept when the user leaves the screen.
 */
package app.billing2;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                boolean handled = false;
                // 6 is the IME Done action; any other action returns false, so the field's default
                // handling still runs.
                if (6 == actionId) {
                    PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
                    ((InputMethodManager) purchaseFragment.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // commit writes synchronously, so the value is stored before the method
                    // returns true to consume the action.
                    purchaseFragment.getPrefs().edit().putString(PurchaseFragment.decodedStringOne, textView.getText().toString()).commit();
                    handled = true;
                }
                return handled;
            default:
                // Library code (SearchView's own editor action, merged in by R8); the app builds no other kind
                /*
                ((SearchView) this.target).instanceof_();
                */
                return true;
        }
    }
}
