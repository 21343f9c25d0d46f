package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Five text inputs with no bound expressions. Each pass just clears the dirty bits.
 */
public final class FormFieldsBinding extends FormInputsBinding {
    
    public long dirtyFlags;
    
    public FormFieldsBinding(final @Nullable androidx.databinding.DataBindingComponent component, final @NonNull View root,
            final TextInputEditText input, final TextInputEditText input1, final TextInputEditText input2,
            final TextInputEditText input3, final TextInputEditText input4) {
        super(component, root, input, input1, input2, input3, input4);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4L is the only bit this class sets. executeBindings clears it without testing any mask.
            dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is pending, including the 4L from invalidateAll, until executeBindings
            // clears it.
            return !(dirtyFlags == 0L);
        }
    }
    
    public static final SparseIntArray indexByViewId;

    static {
        // Values run from 1 to 16, and each key appears once.
        indexByViewId = new SparseIntArray();
        FormFieldsBinding.indexByViewId.put(2131362223, 1);
        FormFieldsBinding.indexByViewId.put(2131362816, 2);
        FormFieldsBinding.indexByViewId.put(2131362812, 3);
        FormFieldsBinding.indexByViewId.put(2131362811, 4);
        FormFieldsBinding.indexByViewId.put(2131362809, 5);
        FormFieldsBinding.indexByViewId.put(2131362810, 6);
        FormFieldsBinding.indexByViewId.put(2131362808, 7);
        FormFieldsBinding.indexByViewId.put(2131362814, 8);
        FormFieldsBinding.indexByViewId.put(2131362815, 9);
        FormFieldsBinding.indexByViewId.put(2131362813, 10);
        FormFieldsBinding.indexByViewId.put(2131362821, 11);
        FormFieldsBinding.indexByViewId.put(2131362822, 12);
        FormFieldsBinding.indexByViewId.put(2131362820, 13);
        FormFieldsBinding.indexByViewId.put(2131362818, 14);
        FormFieldsBinding.indexByViewId.put(2131362819, 15);
        FormFieldsBinding.indexByViewId.put(2131362817, 16);
    }
    
    /**
     * Every field change is reported as not handled, because nothing is observed here.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
