package app.ui.binding;

import android.view.View;

/**
 * Base class for view data bindings.
 */
public abstract class ViewBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Adds nothing; it passes root, count and argument straight to the super constructor.
     */
    public ViewBindingBase(View root, int count, Object argument) {
        super(argument, root, count);
    }
}
