package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.com3_2;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.GridRecyclerView;

public final class ToolbarGridBinding extends CoordinatorGridBinding {
    /**
     * appbarlayout (1) and toolbar (2) are mapped but not passed on. The constructor reads only
     * slots 0 and 3.
     */
    public static final SparseIntArray viewIndexMap;
    public long pendingFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.appbarlayout, 1);
        viewIndexMap.put(R.id.toolbar, 2);
        viewIndexMap.put(R.id.grid, 3);
    }

    public ToolbarGridBinding(View root) {
        // Four slots, one more than the highest mapped index 3.
        this(root, com3_2.continue_(root, 4, null, viewIndexMap));
    }

    // bindings holds the layout's mapped views by their index
    private ToolbarGridBinding(View root, Object[] bindings) {
        super(null, root,
                (CoordinatorLayout) bindings[0],
                (GridRecyclerView) bindings[3]);
        this.coordinator.setTag(null);
        instanceof_(root);
        private_();
    }

    @Override
    public final boolean import_() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void private_() {
        synchronized (this) {
            // Bit 4 is the only flag. throws_ has no bound values to apply and just clears it.
            pendingFlags = 4L;
        }
        interface_();
    }

    @Override
    public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
        // No observed fields are registered, so a change is never handled here.
        return false;
    }

    @Override
    public final void throws_() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }
}
