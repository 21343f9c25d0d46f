package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditFormBinding3 extends ViewBindingBase {
    /**
     * Maps view ids to slots 1 to 11 of the array that mapBindings fills. Slot 0 is not listed and
     * is read as the root NestedScrollView.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        ID_INDEX_MAP.put(2131362812, 1);
        ID_INDEX_MAP.put(2131362811, 2);
        ID_INDEX_MAP.put(2131362809, 3);
        ID_INDEX_MAP.put(2131362810, 4);
        ID_INDEX_MAP.put(2131362808, 5);
        ID_INDEX_MAP.put(2131362814, 6);
        ID_INDEX_MAP.put(2131362815, 7);
        ID_INDEX_MAP.put(2131362813, 8);
        ID_INDEX_MAP.put(2131362821, 9);
        ID_INDEX_MAP.put(2131362822, 10);
        ID_INDEX_MAP.put(2131362820, 11);
    }

    /**
     * The size 12 passed to mapBindings covers slot 0 plus the 11 mapped slots.
     */
    public EditFormBinding3(View root) {
        // The views are mapped before the base constructor runs.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 12, null, ID_INDEX_MAP));
    }

    private EditFormBinding3(View root, Object[] bindings) {
        super(root, 0, null);
        TextInputEditText dateInput = (TextInputEditText) bindings[5];
        MaterialDivider dateSeparator = (MaterialDivider) bindings[3];
        TextInputLayout dateWrapper = (TextInputLayout) bindings[4];
        TextInputEditText timeInput = (TextInputEditText) bindings[2];
        TextInputLayout timeWrapper = (TextInputLayout) bindings[1];
        TextInputEditText titleInput = (TextInputEditText) bindings[8];
        MaterialDivider titleSeparator = (MaterialDivider) bindings[6];
        TextInputLayout titleWrapper = (TextInputLayout) bindings[7];
        TextInputEditText typeSpinner = (TextInputEditText) bindings[11];
        MaterialDivider typeSeparator = (MaterialDivider) bindings[9];
        TextInputLayout typeWrapper = (TextInputLayout) bindings[10];
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x4 before requestRebind
            // runs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags. No view is updated here.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
