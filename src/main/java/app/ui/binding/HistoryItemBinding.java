/*
 * Binding for a layout with one RecyclerView and no variables. invalidateAll sets a single dirty
 * bit and asks for a rebind. hasPendingBindings reports that bit, and executeBindings just clears
 * it, so no view is ever written.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryItemBinding extends androidx.databinding.ViewDataBinding {

    public long dirtyFlags;
    public final RecyclerView recyclerView;

    /** The chart list under the page loader's name. */
    public HistoryItemBinding(DataBindingComponent dataBindingComponent, View htTextView, RecyclerView recyclerView) {
        // The 0 tells the base class that no fields are observed, which matches onFieldChange
        // always returning false.
        super(dataBindingComponent, htTextView, 0);
        this.recyclerView = recyclerView;
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater,
                                             ViewGroup container) {
        // Inflates without attaching to container and without a binding component. The cast relies
        // on the binder mapper building this class for that layout id.
        return (HistoryItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558507, container, false, null);
    }

    @Override
    public boolean onFieldChange(int errorIndex, Object cppObject, int errorStatus) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
