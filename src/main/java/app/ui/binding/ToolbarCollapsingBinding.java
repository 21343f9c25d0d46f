/*
 * Builds the binding for a coordinator layout that holds an app bar with a collapsing toolbar, a
 * floating action button and a RecyclerView, with no bound variables. The public constructor maps
 * the tree into seven slots. The private constructor passes four of the views to the super
 * constructor, clears the coordinator's tag, registers the root and calls invalidateAll. The dirty
 * mask is set to 0x1 by invalidateAll, set to zero by executeBindings, and checked for nonzero by
 * hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import hu.selronia.quatedex.R;

/**
 * Collapsing toolbar layout with recycler content.
 */
public final class ToolbarCollapsingBinding extends AppBarRecyclerFabBinding {

    /**
     * Ids map to slots 1 through 6. Slot 0 has no id here, and the constructor reads the
     * CoordinatorLayout from it.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with all bits set. The constructor replaces this with 0x1 through invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.nav_holder, 1);
        viewIndexes.put(R.id.pager_nav, 2);
        viewIndexes.put(R.id.pager_nav_scrim, 3);
        viewIndexes.put(R.id.tab_selector, 4);
        viewIndexes.put(R.id.list_fab, 5);
        viewIndexes.put(R.id.title_view, 6);
    }

    public ToolbarCollapsingBinding(View root) {
        // 7 covers slot 0 plus the six indexed ids.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, viewIndexes));
    }

    // Views are looked up once and handed to the super constructor.
    private ToolbarCollapsingBinding(View root, Object[] bindings) {
        // The arguments are the app bar from slot 1, the coordinator from slot 0, the FAB from
        // slot 5, and slot 6, mapped from R.id.title_view, as the RecyclerView.
        super(null,
                root,
                (AppBarLayout) bindings[1],
                (CoordinatorLayout) bindings[0],
                (ExtendedFloatingActionButton) bindings[5],
                (RecyclerView) bindings[6]);
        // These locals only run type checks. A slot whose view type differs throws
        // ClassCastException.
        CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout) bindings[2];
        AppCompatImageView icon = (AppCompatImageView) bindings[3];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[4];
        coordinator.setTag(null);
        // setRootTag receives root before invalidateAll marks the binding dirty.
        setRootTag(root);
        invalidateAll();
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
            // No view reads any bit, so the value 0x1 only marks the binding as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this pass only clears the mask, and hasPendingBindings then
            // returns false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so setVariable returns false for every id.
        return false;
    }
}
