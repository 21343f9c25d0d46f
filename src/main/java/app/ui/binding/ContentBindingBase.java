/*
 * Abstract data-binding base that keeps a RelativeLayout and a text input as public fields and
 * tells ViewDataBinding it has one observable field slot; subclasses must add the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ContentBindingBase extends ViewDataBinding {
    public final RelativeLayout advancedLayout;
    public final TextInputEditText noteInput;

    public ContentBindingBase(DataBindingComponent bindingComponent, View root, RelativeLayout advancedLayout, TextInputEditText noteInput) {
        super(bindingComponent, root, 1);
        this.advancedLayout = advancedLayout;
        this.noteInput = noteInput;
    }
}
