/*
 * Builds the view binding for a scrolling form of text inputs that has no bound variables and
 * writes nothing to its views. The public constructor maps the inflated tree into a 12-slot array
 * through viewIndexes. The private constructor casts the slots, clears the scroll view's tag,
 * registers the root and calls invalidateAll. Pending state is one long guarded by this:
 * invalidateAll sets 0x4 and requests a rebind, executeBindings sets it to zero, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hu.selronia.quatedex.R;

/**
 * Binding for a scrolling form of text inputs.
 */
public final class EditFormBinding extends BindingBase {

    /**
     * Maps layout ids to slots 1 through 11 of the array built by mapBindings. No id here takes
     * slot 0, and the constructor reads the NestedScrollView from that slot.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.editText_layout_condition, 1);
        viewIndexes.put(R.id.editText_condition, 2);
        viewIndexes.put(R.id.mtrl_divider_condition, 3);
        viewIndexes.put(R.id.editText_layout_teams, 4);
        viewIndexes.put(R.id.editText_teams, 5);
        viewIndexes.put(R.id.mtrl_divider_1, 6);
        viewIndexes.put(R.id.editText_layout_title, 7);
        viewIndexes.put(R.id.editText_title, 8);
        viewIndexes.put(R.id.mtrl_divider_2, 9);
        viewIndexes.put(R.id.editText_layout_text, 10);
        viewIndexes.put(R.id.editText_text, 11);
    }

    public EditFormBinding(View root) {
        // 12 is the array length: slot 0 plus the eleven indexed ids. A new view needs an index
        // below this count, or the count raised to match.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 12, null, viewIndexes));
    }

    // Views are looked up before the super constructor runs.
    private EditFormBinding(View root, Object[] bindings) {
        super(root, 0, null);
        // These locals are only cast and then dropped. The casts still run, so a slot holding a
        // view of another type fails the constructor with ClassCastException.
        TextInputEditText teamsInput = (TextInputEditText) bindings[5];
        MaterialDivider dividerTwo = (MaterialDivider) bindings[3];
        TextInputLayout teamsLayout = (TextInputLayout) bindings[4];
        TextInputEditText conditionInput = (TextInputEditText) bindings[2];
        TextInputLayout conditionLayout = (TextInputLayout) bindings[1];
        TextInputEditText titleInput = (TextInputEditText) bindings[8];
        MaterialDivider dividerOne = (MaterialDivider) bindings[6];
        TextInputLayout titleLayout = (TextInputLayout) bindings[7];
        TextInputEditText textInput = (TextInputEditText) bindings[11];
        MaterialDivider dividerThree = (MaterialDivider) bindings[9];
        TextInputLayout textLayout = (TextInputLayout) bindings[10];
        NestedScrollView scrollView = (NestedScrollView) bindings[0];
        // Only the scroll view is touched after lookup. Its tag is cleared before setRootTag
        // receives root.
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock is the same one that invalidateAll and executeBindings take when they write
        // dirtyFlags, so a write from another thread is seen here.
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
            // 0x4 marks the binding as pending; hasPendingBindings stays true until executeBindings clears it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on any bit, so the pass only clears the mask, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
