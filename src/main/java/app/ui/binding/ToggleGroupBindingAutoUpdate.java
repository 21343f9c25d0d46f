/*
 * Binds a layout with no bound views or variables, so the binding only tracks whether a pass is
 * pending. A single dirty flag is set by invalidateAll and cleared by executeBindings, both under
 * the binding's own lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_weather_auto_update: the layout binds no views and no variables, so a
 * pass has nothing to write.
 */
public final class ToggleGroupBindingAutoUpdate extends ViewDataBinding {

    private long dirtyFlags;

    /**
     * setRootTag lets the runtime find this binding from root. invalidateAll then marks the first
     * pass as pending and requests it.
     */
    public ToggleGroupBindingAutoUpdate(@NonNull View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Returns false for every id, which tells the runtime the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
