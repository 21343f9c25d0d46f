/*
 * Binds a main screen layout that embeds a progress-indicator binding, and forwards lifecycle,
 * invalidation, pending checks and execution to that child. It keeps two dirty bits of its own:
 * bit 1 is set when the child reports field 0 changed, and bit 2 is set by invalidateAll.
 * executeBindings clears both bits and then runs the child's pending bindings in the same pass.
 * hasPendingBindings is true if either this binding or the child has work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainActivityBinding extends MainBinding {
    /**
     * Sized for ten binding slots. The view at index 1 contains the include
     * "incl_progress_indicator_layout", whose binding is stored at index 3 together with its
     * layout id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeMap = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    /**
     * Gives the views found by id the indexes 2 and 4 to 9; index 3 is left to the included
     * binding.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        includeMap.setIncludes(1, new String[]{"incl_progress_indicator_layout"}, new int[]{3}, new int[]{2131558567});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363228, 2);
        viewIdMap.put(2131362163, 4);
        viewIdMap.put(2131362161, 5);
        viewIdMap.put(2131363551, 6);
        viewIdMap.put(2131363474, 7);
        viewIdMap.put(2131363270, 8);
        viewIdMap.put(2131363107, 9);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData observers start and stop with the same
        // lifecycle as this binding's.
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags being clear is not enough: a child with pending work still makes this binding
        // report pending.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation, while bit 1 comes only from onFieldChange;
            // executeBindings clears both together.
            dirtyFlags = 2L;
        }
        // The child is invalidated too, so its views refresh in the same pass instead of waiting
        // for their own change.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // Only slot 0, the contained progress binding, is observed. Field id 0 sets bit 1 and asks
        // for a rebind; any other slot or field id returns false.
        if (localFieldId == 0) {
            ProgressIndicatorLayoutBinding progressBinding = (ProgressIndicatorLayoutBinding) o;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the child's pending bindings as part of this pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(progressLayout);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout,
            AppCompatImageView imageView, CoordinatorLayout coordinatorLayout, ViewPager2 pager,
            ProgressIndicatorLayoutBinding progressLayout, View divider, SwipeRefreshLayout swipeRefreshLayout,
            TabLayout tabLayout) {
        super(bindingComponent, root, appBarLayout, imageView, coordinatorLayout, pager, progressLayout, divider,
                swipeRefreshLayout, tabLayout);
        // Registers progressLayout as a contained child, so its rebind requests are routed through
        // this binding and it is observed in slot 0.
        setContainedBinding(progressLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }
}
