/*
 * Binds a list screen whose root is a CoordinatorLayout holding an app bar, an extended floating
 * action button and a RecyclerView. The constructor locates the views by id, clears the root's tag
 * and marks the binding dirty. Nothing is observed or bound, so the flags only record whether the
 * pending pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * List screen with a toolbar and floating action button; it has no binding expressions, so executeBindings
 * only clears flags.
 */
public final class ToolbarListBinding extends ListScreenBinding2 {
    /**
     * Maps six view ids to slots 1 to 6 of the 7-slot array; slot 0 is the tagged root
     * coordinator.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362007, 1);
        sViewsWithIds.put(2131362163, 2);
        sViewsWithIds.put(2131362161, 3);
        sViewsWithIds.put(2131363551, 4);
        sViewsWithIds.put(2131362370, 5);
        sViewsWithIds.put(2131363333, 6);
    }

    public ToolbarListBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ToolbarListBinding(View root, Object[] views) {
        // Slots 1, 0, 5 and 6 are passed in the order the ListScreenBinding2 constructor expects.
        super(null, root, (AppBarLayout) views[1], (CoordinatorLayout) views[0], (ExtendedFloatingActionButton) views[5], (RecyclerView) views[6]);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, even though the pass has nothing to apply.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No field is registered, so a field change can never require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
