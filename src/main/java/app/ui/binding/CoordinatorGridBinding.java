/*
 * Abstract data-binding class for a layout with a CoordinatorLayout and a GridRecyclerView. It
 * only stores the two views, registers 0 observable slots with ViewDataBinding, and exposes the
 * grid under two field names.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.selronia.quatedex.ui.GridRecyclerView;

public abstract class CoordinatorGridBinding extends ViewDataBinding {
    public static final int layoutId;
    public final CoordinatorLayout coordinator;
    public final GridRecyclerView gridView;

    static {
        layoutId = 0;
    }

    /** The grid under the page loader's name. */
    public final GridRecyclerView recyclerView;
    public CoordinatorGridBinding(DataBindingComponent _bindingComponent, View _root, CoordinatorLayout coordinator, GridRecyclerView gridView) {
        super(_bindingComponent, _root, 0);
        this.coordinator = coordinator;
        this.gridView = gridView;
        // Both fields point at the one grid instance, so code using either name acts on the same
        // view.
        this.recyclerView = gridView;
    }
}
