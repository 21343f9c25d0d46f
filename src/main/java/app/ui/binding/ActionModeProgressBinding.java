/*
 * Tracks rebinds for a layout that binds nothing: invalidateAll sets a dirty bit and requests a
 * pass, hasPendingBindings reports the bit, and executeBindings only clears it. Field changes and
 * variables are all refused, so invalidateAll is the only way a pass becomes pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of incl_progress_indicator_layout_action_mode (the mapper's case 79): a variable-free
 * layout whose views carry binding tags only, so it has no id table entries.
 */
public final class ActionModeProgressBinding extends ViewBindingBase {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    public ActionModeProgressBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so a generic variable set is reported as not handled.
        return false;
    }
}
