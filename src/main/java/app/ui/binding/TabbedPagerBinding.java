package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Pager, tabs and floating button with no bound expressions. Every pass just clears the dirty
 * bits.
 */
public final class TabbedPagerBinding extends MainPagerBinding {
    
    public long dirtyFlags;
    
    public TabbedPagerBinding(final @Nullable androidx.databinding.DataBindingComponent component, final @NonNull View root,
            final CoordinatorLayout coordinator, final ExtendedFloatingActionButton fab, final ViewPager2 pager,
            final TabLayout tabs) {
        super(component, root, coordinator, fab, pager, tabs);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, so any pending bits are replaced by 1L. hasPendingBindings
            // still reports true until executeBindings runs.
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return !(dirtyFlags == 0L);
        }
    }
    
    /**
     * Values run from 1 to 7, one per key.
     */
    public static final SparseIntArray indexByViewId;

    static {
        indexByViewId = new SparseIntArray();
        TabbedPagerBinding.indexByViewId.put(2131362007, 1);
        TabbedPagerBinding.indexByViewId.put(2131362163, 2);
        TabbedPagerBinding.indexByViewId.put(2131362161, 3);
        TabbedPagerBinding.indexByViewId.put(2131363551, 4);
        TabbedPagerBinding.indexByViewId.put(2131363474, 5);
        TabbedPagerBinding.indexByViewId.put(2131363107, 6);
        TabbedPagerBinding.indexByViewId.put(2131362373, 7);
    }
    
    /**
     * Every field change is reported as not handled, because nothing here is observed.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
