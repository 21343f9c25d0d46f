/*
 * Holds references to a list screen's coordinator layout, extended floating action button and
 * recycler view for data binding. The constructor stores three of the views it is given and keeps
 * no field for the AppBarLayout parameter.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    public static final int NO_FIELD_ID = 0;

    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton extendedFab;
    public final RecyclerView recyclerView;

    public ListScreenBinding2(final DataBindingComponent dataBindingComponent, final View view, final AppBarLayout appBarLayout, final CoordinatorLayout coordinator, final ExtendedFloatingActionButton extendedFab, final RecyclerView recyclerView) {
        // The 0 means no locally observed fields, so the framework attaches no change listeners to
        // this binding.
        super(dataBindingComponent, view, 0);
        this.coordinator = coordinator;
        this.extendedFab = extendedFab;
        this.recyclerView = recyclerView;
    }
}
