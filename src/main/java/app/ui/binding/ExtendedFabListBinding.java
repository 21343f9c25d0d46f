/*
 * Binds a coordinator screen with an extended floating action button and a RecyclerView, and
 * passes the views straight to FabRecyclerBinding. It keeps a dirty mask guarded by synchronized
 * (this). invalidateAll sets the mask and requests a rebind, hasPendingBindings reports whether it
 * is nonzero, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import hu.selronia.quatedex.R;

/**
 * Recycler screen with an extended FAB.
 */
public final class ExtendedFabListBinding extends FabRecyclerBinding {

    /**
     * Maps six view ids to mapBindings slots 1 through 6.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Has no initializer and this constructor does not call invalidateAll, so hasPendingBindings
     * stays false here until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.nav_holder, 1);
        viewIndexes.put(R.id.pager_nav, 2);
        viewIndexes.put(R.id.pager_nav_scrim, 3);
        viewIndexes.put(R.id.tab_selector, 4);
        viewIndexes.put(R.id.list_fab, 5);
        viewIndexes.put(R.id.list_recycler, 6);
    }

    public ExtendedFabListBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root,
                                  CoordinatorLayout navHolder,
                                  ExtendedFloatingActionButton fab,
                                  RecyclerView recyclerView) {
        super(bindingComponent, root, navHolder, fab, recyclerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 0x1 instead of OR-ing, so earlier bits are dropped before
            // requestRebind runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field change, since no observable is bound.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
