/*
 * Binds a layout whose one kept view is a RecyclerView, reachable as list, through getRecyclerView
 * and as chartPager, all of which are the same instance. No observables are tracked. Its only
 * state is dirtyFlags: 1 after invalidateAll and 0 after executeBindings, and that is all
 * hasPendingBindings checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView; it observes nothing, so onFieldChange always returns false and executeBindings
 * only clears the flags.
 */
public final class ListItemBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView list;

    public RecyclerView getRecyclerView() {
        return list;
    }
    /**
     * The constructor never calls invalidateAll, so this starts at 0 and hasPendingBindings
     * returns false until a caller invalidates.
     */
    public long dirtyFlags;

    /** The chart list under the page loader's name. */
    public final RecyclerView chartPager;
    /**
     * The 0 tells the base binding that there are no local observable slots, which fits
     * onFieldChange always returning false.
     */
    public ListItemBinding(androidx.databinding.DataBindingComponent component, View view, RecyclerView recyclerView) {
        super(component, view, 0);
        this.list = recyclerView;
        this.chartPager = list;
    }

    /**
     * Inflates without attaching to viewGroup and with no binding component. The cast requires the
     * layout id to produce this class.
     */
    public static ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return (ListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558503, viewGroup, false,
                null);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returning false reports every variable id as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
