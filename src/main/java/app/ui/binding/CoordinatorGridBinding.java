package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import hu.selronia.quatedex.ui.GridRecyclerView;

/**
 * Holds only the coordinator layout and the grid view, both set once in the constructor. It has no
 * bound variable.
 */
public abstract class CoordinatorGridBinding extends com3_2 {
    public static final int layoutId;
    public final CoordinatorLayout coordinator;
    public final GridRecyclerView gridView;

    static {
        layoutId = 0;
    }

    public CoordinatorGridBinding(CoM1_2 _bindingComponent, View _root, CoordinatorLayout coordinator, GridRecyclerView gridView) {
        super(_root, 0, _bindingComponent);
        this.coordinator = coordinator;
        this.gridView = gridView;
    }
}
