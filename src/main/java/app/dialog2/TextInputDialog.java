/*
 * Shows a bottom sheet with two text fields, prefilled with hints and text from the arguments, and
 * returns both entries joined by "|@|". When the required flag is set, canDismissByUser keeps the
 * sheet open while either field is empty and marks the first empty one with an error. Pressing
 * Done on the second field dismisses the sheet after a delay.
 */
package app.dialog2;

import hu.selronia.quatedex.R;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputDialog extends EditorBottomSheet implements TextView.OnEditorActionListener {


    public TextInputLayout firstLayout;
    public TextInputEditText firstEdit;
    public TextInputLayout secondLayout;
    public TextInputEditText secondEdit;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_text_confirm;
    }

    @Override
    public final void onContentReady() {

    }

    @Override
    public final void bindContent() {
        firstLayout = rootView.findViewById(R.id.textInputLayoutFirst);
        firstLayout.setHint(getArguments().getCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_HINT"));
        firstEdit = rootView.findViewById(R.id.editTextFirst);
        firstEdit.setText(getArguments().getCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_TEXT"));
        // Focus starts in the first field so typing can begin there.
        firstEdit.requestFocus();
        secondLayout = rootView.findViewById(R.id.textInputLayoutSecond);
        secondLayout.setHint(getArguments().getCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT2_HINT"));
        secondEdit = rootView.findViewById(R.id.editTextSecond);
        secondEdit.setText(getArguments().getCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT2_TEXT"));
        // Only the second field has the listener, so Done in the first field never dismisses.
        secondEdit.setOnEditorActionListener(this);
    }

    @Override
    public final String getResultValue() {
        // For entries "home" and "work" the result is "home|@|work".
        return firstEdit.getText().toString() + "|@|" + secondEdit.getText().toString();
    }

    @Override
    public final void onClick(View v) {
        v.getId();
        super.onClick(v);
    }

    @Override
    public final void onDestroy() {
        firstLayout = null;
        firstEdit = null;
        secondLayout = null;
        secondEdit = null;
        super.onDestroy();
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                switch (v.getId()) {
                    case R.id.editTextSecond:
                        dismissDelayed();
                        break;
                }
                break;
        }
        // Returning false leaves the action unconsumed, so the keyboard still handles Done as
        // usual.
        return false;
    }

    @Override
    public final boolean canDismissByUser() {
        if (getArguments().getBoolean("com.example.watchapp.extra.ARGUMENT_TEXT_REQUIRED")) {
            // Errors are reset first so that a field fixed since the last attempt loses its old
            // message.
            firstLayout.setErrorEnabled(false);
            secondLayout.setErrorEnabled(false);
            // The first field is checked before the second, so at most one error shows at a time.
            if (firstEdit.getText().toString().isEmpty()) {
                firstLayout.setErrorEnabled(true);
                firstLayout.setError(getString(R.string.dialog_text_confirm_hint_required));
                return false;
            }
            if (secondEdit.getText().toString().isEmpty()) {
                secondLayout.setErrorEnabled(true);
                secondLayout.setError(getString(R.string.dialog_text_confirm_hint_required));
                return false;
            }
        }
        // Without the flag, getBoolean yields false and the sheet can always be dismissed.
        return true;
    }
}
