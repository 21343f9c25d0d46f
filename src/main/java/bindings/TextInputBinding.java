package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/** A layout with one text input whose text is read back when it changes. */
public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText input;

    public TextInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextInputEditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
    }
}
