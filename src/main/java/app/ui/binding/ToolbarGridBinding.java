/*
 * Binds a coordinator screen that holds an app bar, a toolbar and a grid, with no bound values.
 * The constructor maps the layout's views into a four-slot array and passes the coordinator (slot
 * 0) and the GridRecyclerView (slot 3) to CoordinatorGridBinding. It then clears the coordinator's
 * tag and calls invalidateAll. executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.GridRecyclerView;

public final class ToolbarGridBinding extends CoordinatorGridBinding {
    /**
     * Ids appbarlayout, toolbar and grid sit at slots 1 to 3. Slot 0 has no id entry and is read
     * as the CoordinatorLayout.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, so hasPendingBindings stays true until the constructor's invalidateAll sets 4.
     */
    public long pendingFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.appbarlayout, 1);
        viewIndexMap.put(R.id.toolbar, 2);
        viewIndexMap.put(R.id.grid, 3);
    }

    public ToolbarGridBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, viewIndexMap));
    }

    // bindings holds the layout's mapped views by their index
    private ToolbarGridBinding(View root, Object[] bindings) {
        // A slot whose view does not match its cast throws ClassCastException here.
        super(null, root,
                (CoordinatorLayout) bindings[0],
                (GridRecyclerView) bindings[3]);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Replaces -1 with 4 and schedules the first executeBindings, which then resets the word
        // to 0.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only flag. executeBindings has no bound values to apply and just clears it.
            pendingFlags = 4L;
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
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is rejected with false.
        return false;
    }
}
