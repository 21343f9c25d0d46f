package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Exposes the coordinator, the extended FAB and the list. None of them is observed.
 */
public abstract class AppBarRecyclerBinding extends com3_2 {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    @NonNull
    public final RecyclerView list;

    static {
        // Assigned in a static block, so this is not a compile-time constant and is not inlined.
        DEFAULT_VALUE = 0;
    }

    public AppBarRecyclerBinding(CoM1_2 bindingComponent, View root,
                                 @Nullable AppBarLayout appBarLayout,
                                 @NonNull CoordinatorLayout coordinator,
                                 @NonNull ExtendedFloatingActionButton fab,
                                 @NonNull RecyclerView list) {
        // appBarLayout may be null. Only the three non-null views are stored.
        super(root, 0, bindingComponent);
        this.coordinator = coordinator;
        this.fab = fab;
        this.list = list;
    }
}
