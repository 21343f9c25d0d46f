/*
 * Abstract data-binding base for the touch-settings fragment layout: inflate builds that layout
 * through ViewDataBinding.inflateInternal with no binding component and casts the result, and the
 * constructor reorders its arguments into the superclass's component, root, field-count order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.selronia.quatedex.R;

public abstract class BindingBase extends androidx.databinding.ViewDataBinding {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public BindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static BindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BindingBase) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_touch_settings, root, attachToRoot, null);
    }
}
