/*
 * Keeps final references to the coordinator, the extended floating action button and the recycler
 * list of one layout, each set once by the constructor, with the list reachable under two names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class AppBarRecyclerFabBinding extends ViewDataBinding {
    /**
     * Assigned once in the static initialiser and not read anywhere in this class.
     */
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

    /** The list under the page loader's name. */
    public final RecyclerView recyclerView;
    public AppBarRecyclerFabBinding(DataBindingComponent bindingComponent, View root,
                                    @Nullable AppBarLayout appBarLayout,
                                    @NonNull CoordinatorLayout coordinator,
                                    @NonNull ExtendedFloatingActionButton fab,
                                    @NonNull RecyclerView list) {
        // No observable slots are reserved, so nothing here triggers a rebind.
        super(bindingComponent, root, 0);
        this.coordinator = coordinator;
        this.fab = fab;
        this.list = list;
        // This is the same object as list, not a second RecyclerView, so both names always agree.
        this.recyclerView = list;
    }
}
