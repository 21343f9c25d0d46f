/*
 * Binds a tabbed pager screen and passes the navigation holder, ViewPager2 and TabLayout to
 * TabPagerBinding. Its only state is a dirty mask read and written under synchronized (this).
 * invalidateAll sets the mask to 0x4 and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hu.selronia.quatedex.R;

/**
 * Binding for a pager screen with tabs.
 */
public final class TabsPagerBinding extends TabPagerBinding {

    /**
     * Maps six view ids to slots 1 through 6. The first four ids match those in
     * ExtendedFabListBinding.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Defaults to 0, and this class's constructor does not call invalidateAll, so
     * hasPendingBindings is false until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.nav_holder, 1);
        viewIndexes.put(R.id.pager_nav, 2);
        viewIndexes.put(R.id.pager_nav_scrim, 3);
        viewIndexes.put(R.id.tab_selector, 4);
        viewIndexes.put(R.id.tab_layout, 5);
        viewIndexes.put(R.id.tab_pager, 6);
    }

    public TabsPagerBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root,
                            CoordinatorLayout navHolder,
                            ViewPager2 pager,
                            TabLayout tabLayout) {
        super(bindingComponent, root, navHolder, pager, tabLayout);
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
            // Sets bit 0x4 before calling requestRebind, so hasPendingBindings reports true until executeBindings clears
            // it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No observable field is bound, so every change is reported as not handled.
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

    /**
     * Every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
