package textbinding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

import textevents.TextChangedListener;

/**
 * The watcher that a text binding installs: passes each change to the listener, then tells the
 * two-way binding that the text attribute changed.
 */
public final class BindingTextWatcher implements TextWatcher {
    public final TextChangedListener listener;
    public final InverseBindingListener attrChanged;

    public BindingTextWatcher(TextChangedListener listener, InverseBindingListener attrChanged) {
        this.listener = listener;
        this.attrChanged = attrChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        if (attrChanged != null) {
            attrChanged.onChange();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
