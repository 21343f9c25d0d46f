/*
 * Wraps an inflated layout as a data binding and keeps a reference to its RecyclerView in a public
 * field. No binding variables or observable fields exist, so the only state is dirtyFlags, guarded
 * by the object's monitor. invalidateAll sets it and schedules a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public RecyclerItemBinding(
            final DataBindingComponent dataBindingComponent,
            final View view,
            final RecyclerView recyclerView)
    {
        // The 0 is the count of observed local fields, which is consistent with onFieldChange
        // never reporting a change.
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    /** The same, with attachToRoot given (the blood pressure monthly page's call). */
    public static RecyclerItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return (RecyclerItemBinding) inflateInternal(layoutInflater, 2131558505, viewGroup, attachToRoot, null);
    }

    public static RecyclerItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Passes false for attachToRoot, so the caller must add the returned root view to the
        // parent itself.
        return (RecyclerItemBinding) inflateInternal(layoutInflater, 2131558505, viewGroup, false, null);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire bind step, because no variable feeds any view.
            dirtyFlags = 0L;
        }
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
            dirtyFlags = 0x1;
        }
        // The rebind is requested outside the lock, after the flag is already visible as pending.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It returns false for every id, so any variable handed to this binding is rejected.
        return false;
    }
}
