/*
 * Binding for a section with no bound expressions. It keeps a root layout view and the usual
 * dirty-flag bookkeeping: invalidateAll sets one bit and requests a rebind, and executeBindings
 * only clears that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ContentSectionBinding extends ViewBindingBase {

    /**
     * Maps view ids to slots 1 to 7; neither constructor shown here reads this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361891, 1);
        sViewsWithIds.put(2131363227, 2);
        sViewsWithIds.put(2131363226, 3);
        sViewsWithIds.put(2131363126, 4);
        sViewsWithIds.put(2131361938, 5);
        sViewsWithIds.put(2131361874, 6);
        sViewsWithIds.put(2131362273, 7);
    }

    public long mDirtyFlags;

    public ContentSectionBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    /** The mapper's form for incl_error_watch_face_not_available_layout: its root, icon and message. */
    public android.view.ViewGroup rootLayout;

    public ContentSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            android.view.ViewGroup rootLayout, View iconView, View messageText) {
        // Zero local fields are passed because this binding observes nothing.
        this(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit 1 only records that a rebind is pending; no expression reads it.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
