/*
 * Binding for a list screen whose views and included progress indicator layout come through the
 * ListScreenBinding constructor. Pending work is the bits in dirtyFlags plus the included
 * binding's own pending state. invalidateAll and onFieldChange set bits, and hasPendingBindings
 * checks both sources. executeBindings clears the bits, runs the included binding, and then runs
 * the view stub's binding if the stub has one. setLifecycleOwner hands the same owner down to the
 * included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.search.SearchBar;

public final class SearchActivityBinding extends ListScreenBinding {

    /**
     * Layout table with 10 binding slots. The static block records that slot 2 includes one layout
     * whose binding sits in slot 4.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(2, new String[]{"incl_progress_indicator_layout"}, new int[]{4}, new int[]{2131558567});
        // Maps view ids to their slot indexes 3 and 5 through 9, so the base class can place those
        // views when it reads the layout.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131363228, 3);
        viewIndexMap.put(2131363551, 5);
        viewIndexMap.put(2131363552, 6);
        viewIndexMap.put(2131363333, 7);
        viewIndexMap.put(2131362372, 8);
        viewIndexMap.put(2131361956, 9);
    }

    public SearchActivityBinding(DataBindingComponent containerInstance, View viewRoot,
                                 androidx.databinding.ViewStubProxy includedStub, AppBarLayout appBar,
                                 CoordinatorLayout coordinator, ExtendedFloatingActionButton fab,
                                 LinearLayoutCompat listContainer, ProgressIndicatorLayoutBinding progressIndicator,
                                 View divider, RecyclerView recyclerView,
                                 MaterialToolbar toolbar, SearchBar searchBar) {
        super(containerInstance, viewRoot, includedStub, appBar, coordinator, fab,
                listContainer, progressIndicator, divider, recyclerView, toolbar, searchBar);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(progressIndicator);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this the included layout would not share this owner for lifecycle-aware
        // observation.
        this.stateListLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int errorIndex, Object cppObject, int errorStatus) {
        // Only local field 0 is handled, and only for field id 0 (the whole object changed), which
        // sets bit 1. Any other field or id returns false and leaves the flags alone.
        if (errorIndex == 0) {
            if (errorStatus != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 2 is the full-rebind bit. The included binding is invalidated too, before requestRebind
        // runs.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.stateListLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can still be pending while dirtyFlags is 0, for example after its
        // own field changed.
        if (this.stateListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Own flags are cleared first. The pass then runs executePendingBindings on the included
        // progressIndicator.
        synchronized (this) {
            dirtyFlags = 0;
        }

        executeBindingsOn(this.stateListLayout);

        // The stub has a binding only after it has been inflated.
        androidx.databinding.ViewDataBinding stubBinding = this.stubProxy.getBinding();
        // includedBinding.getBinding() can be null, and then it is skipped.
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
