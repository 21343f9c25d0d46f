/*
 * Binds a layout holding a button, two text views and an image inside a ConstraintLayout, with no
 * data. The public constructor collects the views with mapBindings and hands them to the
 * superclass in that class's parameter order. It then clears the ConstraintLayout's tag, links the
 * root to this binding and calls invalidateAll. That sets a single dirty bit, which
 * executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemActionBinding extends CardActionBinding {
    
    public long dirtyFlags;
    
    public ItemActionBinding(final @NonNull View root) {
        // Five slots are filled. Slots 1 to 4 come from the ids in indexByViewId; slot 0 has no id
        // entry and is read below as the ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, ItemActionBinding.indexByViewId));
    }
    
    private ItemActionBinding(final View root, final Object[] bindings) {
        // Slots reach the superclass in the order 4, 2, 1, 3, which follows its parameter order
        // rather than slot order.
        super(null, root,
            (MaterialButton) bindings[4],
            (MaterialTextView) bindings[2],
            (AppCompatImageView) bindings[1],
            (MaterialTextView) bindings[3]);
        // All bits stay set until invalidateAll replaces them with 1L, so the binding reads as pending
        // from construction.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        // Runs last, after every view is stored, so the first scheduled pass sees a complete
        // binding.
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return !(dirtyFlags == 0L);
        }
    }
    
    public static final SparseIntArray indexByViewId;

    static {
        indexByViewId = new SparseIntArray();
        ItemActionBinding.indexByViewId.put(2131362824, 1);
        ItemActionBinding.indexByViewId.put(2131362823, 2);
        ItemActionBinding.indexByViewId.put(2131362825, 3);
        ItemActionBinding.indexByViewId.put(2131362370, 4);
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No field is observed, so change callbacks never mark this binding dirty.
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
        // Every variable id is rejected.
        return false;
    }
}
