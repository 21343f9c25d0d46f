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
 * Binding with no observed fields: strictfp_ never marks it dirty, so only private_ sets bit 1.
 * dirtyFlags starts at 0.
 */
public final class BatteryDetailsBinding extends ChartsPanelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Values are slots in the bindings array; this map covers slots 1 to 15.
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
    public final boolean import_() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void private_() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        interface_();
    }

    @Override
    public final boolean strictfp_(int localFieldId, int fieldId, Object o) {
        return false;
    }

    /**
     * Flags are cleared whatever their value. The stub proxy's binding is refreshed only when it
     * is non-null.
     */
    @Override
    public final void throws_() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        androidx.databinding.com3_2 binding = stubProxy.default__2;
        if (binding != null) {
            binding.default__2();
        }
    }

    public BatteryDetailsBinding(androidx.databinding.CoM1_2 bindingComponent, View root,
            androidx.databinding.cOm3_2 stubProxy, MaterialButton detailsButton, MaterialTextView titleView,
            BatteryDetailsChartsView firstChartsView, BatteryDetailsChartsView secondChartsView,
            HorizontalScrollView scrollView, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout,
            LinearLayoutCompat linearLayout) {
        super(bindingComponent, root, stubProxy, detailsButton, titleView, firstChartsView, secondChartsView,
                scrollView, recyclerView, coordinatorLayout, linearLayout);
    }
}
