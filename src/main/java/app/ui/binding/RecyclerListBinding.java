/*
 * Binding for a layout whose only bound view is a RecyclerView. It has no variables or
 * expressions, so its dirty flag serves only the rebind cycle. inflate builds it from a fixed
 * layout resource without attaching it to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView list;

    /**
     * Returns the same RecyclerView that the list field holds.
     */
    public RecyclerView getRecyclerView() {
        return list;
    }

    /**
     * Stays 0 until invalidateAll sets 1 to request a first pass.
     */
    public long mDirtyFlags;

    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, 0);
        this.list = list;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a pass only clears the flag, so hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is fixed at false, so the caller must add the returned root to a parent.
        // The cast requires the mapper to return this class for the layout.
        return (RecyclerListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558506, root, false, null);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
