package app.text;

import androidx.databinding.InverseBindingListener;

/**
 * A binding's text-change callback (the inverse listener of an edit text), made with the binding and
 * its source id. The note editor's input is bound to no variable, so a change has nothing to write.
 */
public final class OnAfterTextChanged implements InverseBindingListener {
    public final Object binding;
    public final int sourceId;

    public OnAfterTextChanged(Object binding, int sourceId) {
        this.binding = binding;
        this.sourceId = sourceId;
    }

    @Override
    public void onChange() {
    }
}
