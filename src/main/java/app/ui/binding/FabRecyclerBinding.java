package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Same three views as AppBarRecyclerBinding, but the constructor takes no app bar parameter.
 */
public abstract class FabRecyclerBinding extends com3_2 {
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

    public FabRecyclerBinding(CoM1_2 bindingComponent, View root,
                              @NonNull CoordinatorLayout coordinator,
                              @NonNull ExtendedFloatingActionButton fab,
                              @NonNull RecyclerView list) {
        // 0 is passed to the base. No observable field is held here.
        super(root, 0, bindingComponent);
        this.coordinator = coordinator;
        this.fab = fab;
        this.list = list;
    }
}
