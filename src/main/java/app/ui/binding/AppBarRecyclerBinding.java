/*
 * Holds the views of a layout with a coordinator, an extended floating action button and a
 * recycler list. The constructor hands them in once as final fields, and the list is stored under
 * two names.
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

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
    /**
     * Set once in the static block below. No code in this class reads it.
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
    public AppBarRecyclerBinding(DataBindingComponent bindingComponent, View root,
                                 @Nullable AppBarLayout appBarLayout,
                                 @NonNull CoordinatorLayout coordinator,
                                 @NonNull ExtendedFloatingActionButton fab,
                                 @NonNull RecyclerView list) {
        // The zero passed as the local field count means this binding observes no LiveData and
        // keeps no dirty flags of its own.
        super(bindingComponent, root, 0);
        this.coordinator = coordinator;
        this.fab = fab;
        this.list = list;
        // recyclerView and list refer to the same RecyclerView, so an adapter or scroll change
        // made through either name shows through the other.
        this.recyclerView = list;
    }
}
