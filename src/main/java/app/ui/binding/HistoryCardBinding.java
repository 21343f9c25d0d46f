/*
 * Binds a card layout that has no bound variables, so the binding only finds views and keeps a
 * dirty-flag word. The constructor maps the layout's views through viewIndexMap and hands five of
 * them to TwoListBinding. It then clears slot 0's tag and calls invalidateAll, which sets the flag
 * and requests a rebind. executeBindings only clears that flag, so no view is written from here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import hu.selronia.quatedex.R;

public final class HistoryCardBinding extends TwoListBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The highest slot is 9,
     * which is why the constructor asks for 10 slots. Slot 0 has no id entry, and the constructor
     * reads it as a NestedScrollView.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, so hasPendingBindings is true until the constructor's invalidateAll narrows
     * the word to 4.
     */
    public long pendingFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.listCardLabel, 1);
        viewIndexMap.put(R.id.listCardField2List, 2);
        viewIndexMap.put(R.id.listCardAction1, 3);
        viewIndexMap.put(R.id.listCardField1List, 4);
        viewIndexMap.put(R.id.listCardHeader1, 5);
        viewIndexMap.put(R.id.listCardHeader1Left, 6);
        viewIndexMap.put(R.id.listCardHeader2, 7);
        viewIndexMap.put(R.id.listCardLabelTime, 8);
        viewIndexMap.put(R.id.listCardAction1Icon, 9);
    }

    public HistoryCardBinding(View root) {
        // mapBindings walks the view tree under root and fills a 10-slot array using viewIndexMap.
        // The null arguments mean no DataBindingComponent and no included layouts.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, viewIndexMap));
    }

    // bindings holds the layout's mapped views by their index
    private HistoryCardBinding(View root, Object[] bindings) {
        // Each cast must match the layout's view type at that slot, or construction throws
        // ClassCastException. For example, slot 6 (listCardHeader1Left) goes in as a
        // MaterialButton and slot 9 (listCardAction1Icon) as a RecyclerView.
        super(null, root,
                (MaterialButton) bindings[6],
                (RecyclerView) bindings[5],
                (MaterialButton) bindings[3],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[9]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 4 and schedules the first executeBindings.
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
            // Bit 4 is the only flag this binding raises. It stays pending until executeBindings clears
            // it.
            pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered for observation here, so every change notification is
        // reported as unhandled.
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
        // Returns false for any variable id, which tells the caller the variable does not belong
        // to this layout.
        return false;
    }
}
