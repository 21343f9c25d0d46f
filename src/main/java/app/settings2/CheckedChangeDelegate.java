/*
 * Forwards each checkbox toggle to an optional listener, then always notifies a data-binding
 * inverse listener, so the bound checked state stays current even when another listener is
 * attached.
 */
package app.settings2;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton.OnCheckedChangeListener delegate;
    public final InverseBindingListener binding;

    public CheckedChangeDelegate(
            CompoundButton.OnCheckedChangeListener delegate,
            InverseBindingListener binding
    ) {
        this.delegate = delegate;
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (delegate != null) delegate.onCheckedChanged(button, checked);
        // Unlike delegate, binding is called without a null check, so it must be non-null.
        binding.onChange();
    }
}
