/*
 * Binds a tabbed screen whose only bound content is an included progress-indicator layout. Its own
 * executeBindings writes no views; each pass goes to contentBinding through executeBindingsOn.
 * dirtyFlags is guarded by this: invalidateAll sets bit 0x2, and onFieldChange sets bit 0x1 when
 * the included binding reports a change to all its fields. The lifecycle owner and full
 * invalidation are forwarded to contentBinding. hasPendingBindings also reports the child's
 * pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;


public final class HomeActivityBindingImpl extends MainTabsBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // View index 1 holds one included layout, incl_progress_indicator_layout, whose binding
        // goes into slot 3 of the nine-slot bindings array.
        sIncludes.setIncludes(1, new String[]{"incl_progress_indicator_layout"}, new int[]{3}, new int[]{2131558567});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363228, 2);
        sViewsWithIds.put(2131362163, 4);
        sViewsWithIds.put(2131362161, 5);
        sViewsWithIds.put(2131363551, 6);
        sViewsWithIds.put(2131363474, 7);
        sViewsWithIds.put(2131363107, 8);
    }

    public HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout bottomNavigation, CoordinatorLayout coordinator, ViewPager2 viewPager, ProgressIndicatorLayoutBinding contentBinding, View tabLayout, TabLayout divider) {
        super(bindingComponent, root, bottomNavigation, coordinator, viewPager, contentBinding, tabLayout, divider);
        // Makes this binding contentBinding's container, so a rebind requested by the child is
        // routed through this binding.
        setContainedBinding(contentBinding);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending work in the included binding also counts as pending
        // here.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        contentBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int i) {
        switch (localFieldId) {
            case 0 :
                ProgressIndicatorLayoutBinding callback = (ProgressIndicatorLayoutBinding) o;
                // i == 0 means every field of the included binding changed. A non-zero i falls
                // through to default and returns false.
                boolean isInt = i == 0;
                if (isInt) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // This binding writes no views itself. Its pass only clears its flags and calls executeBindingsOn
        // on contentBinding.
        executeBindingsOn(contentBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
