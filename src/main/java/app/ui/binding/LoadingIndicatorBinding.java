/*
 * Binds a layout holding text views and linear and circular progress indicators inside a
 * ConstraintLayout, with no data. The public constructor gathers the views through mapBindings and
 * hands them to the superclass. It then clears the root's tag, links the root to this binding and
 * calls invalidateAll. Pending state lives in dirtyFlags under the instance lock, and
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LoadingIndicatorBinding extends ProgressBinding {
    
    public long dirtyFlags;
    
    public LoadingIndicatorBinding(final @NonNull View root) {
        // Slots 1 to 4 come from the ids in indexByViewId. Slot 0 has no id entry and is passed on
        // as the ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, LoadingIndicatorBinding.indexByViewId));
    }
    
    private LoadingIndicatorBinding(final View root, final Object[] bindings) {
        // Slots reach the superclass in the order 1, 3, 4, 0, 2, following its parameter order.
        super(null, root,
            (MaterialTextView) bindings[1],
            (LinearProgressIndicator) bindings[3],
            (CircularProgressIndicator) bindings[4],
            (ConstraintLayout) bindings[0],
            (MaterialTextView) bindings[2]);
        // All bits stay set until invalidateAll replaces them with 1L, so the binding never reads as
        // clean before its first pass.
        this.dirtyFlags = -1L;
        // getRoot returns the view given to the ViewDataBinding constructor, so this clears that
        // view's tag before setRootTag links it to this binding.
        this.getRoot().setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Scheduled only after the lock is released.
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
        LoadingIndicatorBinding.indexByViewId.put(2131361963, 1);
        LoadingIndicatorBinding.indexByViewId.put(2131361980, 2);
        LoadingIndicatorBinding.indexByViewId.put(2131361972, 3);
        LoadingIndicatorBinding.indexByViewId.put(2131361973, 4);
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
