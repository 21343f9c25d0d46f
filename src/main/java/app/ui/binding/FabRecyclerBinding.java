/*
 * Holds the coordinator layout, extended floating action button and recycler view of one layout as
 * final fields, fixed once in the constructor for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FabRecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    @NonNull
    public final RecyclerView list;

    static {
        DEFAULT_VALUE = 0;
    }

    public FabRecyclerBinding(DataBindingComponent bindingComponent, View root,
                              @NonNull CoordinatorLayout coordinator,
                              @NonNull ExtendedFloatingActionButton fab,
                              @NonNull RecyclerView list) {
        // Zero local observable slots: this binding tracks no LiveData or observable fields, so no
        // data change here triggers a rebind.
        super(bindingComponent, root, 0);
        this.coordinator = coordinator;
        this.fab = fab;
        this.list = list;
    }
}
