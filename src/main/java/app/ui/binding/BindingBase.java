package app.ui.binding;

import android.view.View;

public abstract class BindingBase extends androidx.databinding.com3_2 {

    /**
     * Always zero, assigned in the static block rather than at declaration.
     */
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public BindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
