package app.billing2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

public final class FragmentTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public FragmentTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // SearchView's own query watcher (library code that R8 merged into this class; the
                // app builds none of it, SearchView keeps its own):
                /*
                SearchView searchView = (SearchView) this.target;
                int visibility = 8;
                boolean isEmpty = TextUtils.isEmpty(searchView.J = searchView.a.getText());
                searchView.final_(!isEmpty);
                if (searchView.H && !searchView.A && isEmpty) {
                    searchView.f.setVisibility(8);
                    visibility = 0;
                }
                searchView.h.setVisibility(visibility);
                searchView.break_();
                searchView.const_();
                if (!(searchView.v == null || TextUtils.equals(charSequence, searchView.I))) {
                    searchView.v.continue_(charSequence.toString());
                }
                searchView.I = charSequence.toString();
                */
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                ((PurchaseFragment) this.target).getPrefs().edit().putString(PurchaseFragment.decodedStringOne, editable.toString()).commit();
                return;
            default:
                return;
        }
    }
}
