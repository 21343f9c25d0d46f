/*
 * Holds a layout binding whose only bindable content is a nested charts layout, so its work is a
 * single dirty bit plus a flush of that child binding. The flow runs from invalidateAll, which
 * sets the bit and calls requestRebind, to executeBindings, which clears the bit and runs any
 * pending bindings of the binding that chartsLayout reports. The layout declares no variables, so
 * setVariable rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.main.BatteryDetailsChartsView;

/**
 * Binding with no observed fields: onFieldChange never marks it dirty, so only invalidateAll sets bit 1.
 * dirtyFlags starts at 0.
 */
public final class BatteryDetailsBinding extends ChartsPanelBinding {
    /**
     * Maps each view resource id to its index in the bindings array that the inflater fills; the
     * indexes run from 1 to 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362175, 1);
        sViewsWithIds.put(2131362007, 2);
        sViewsWithIds.put(2131363551, 3);
        sViewsWithIds.put(2131362072, 4);
        sViewsWithIds.put(2131362062, 5);
        sViewsWithIds.put(2131362054, 6);
        sViewsWithIds.put(2131362057, 7);
        sViewsWithIds.put(2131362056, 8);
        sViewsWithIds.put(2131362053, 9);
        sViewsWithIds.put(2131362059, 10);
        sViewsWithIds.put(2131362060, 11);
        sViewsWithIds.put(2131362058, 12);
        sViewsWithIds.put(2131362055, 13);
        sViewsWithIds.put(2131362068, 14);
        sViewsWithIds.put(2131361956, 15);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Every read and write of dirtyFlags takes this lock, so a flag set on another thread is
        // seen here.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Asks the base class to schedule a rebind pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind,
        // whatever the slot or field id.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared before the child flush, so an invalidateAll arriving during the
        // flush sets it again and is not lost.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The nested layout may have no binding attached yet; the null check skips the flush in
        // that case, and the next pass will try again.
        androidx.databinding.ViewDataBinding binding = chartsLayout.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    public BatteryDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            androidx.databinding.ViewStubProxy stubProxy, MaterialButton detailsButton, MaterialTextView titleView,
            BatteryDetailsChartsView firstChartsView, BatteryDetailsChartsView secondChartsView,
            HorizontalScrollView scrollView, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout,
            LinearLayoutCompat linearLayout) {
        // Passes the views straight to the base class; nothing here clears tags or calls
        // invalidateAll, so no rebind is queued until a caller invalidates.
        super(bindingComponent, root, stubProxy, detailsButton, titleView, firstChartsView, secondChartsView,
                scrollView, recyclerView, coordinatorLayout, linearLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id returns false and the value is ignored.
        return false;
    }
}
