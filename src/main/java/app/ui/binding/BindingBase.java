package app.ui.binding;

import android.view.View;

public abstract class BindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Always zero, assigned in the static block rather than at declaration.
     */
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public BindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
