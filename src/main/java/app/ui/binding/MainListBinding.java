/*
 * Holds an app bar, a coordinator layout, an extended floating action button and a recycler view
 * for a screen with no bound variables, so executeBindings has nothing to write and only clears
 * the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class MainListBinding extends AppBarRecyclerBinding {

    // layout view ids and their binding indexes
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();

        // Six entries, binding indexes 1 through 6.
        viewIds.put(2131362007, 1);
        viewIds.put(2131362163, 2);
        viewIds.put(2131362161, 3);
        viewIds.put(2131363551, 4);
        viewIds.put(2131362370, 5);
        viewIds.put(2131363333, 6);
    }
    
    public MainListBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout appLayout, CoordinatorLayout animationGrid, ExtendedFloatingActionButton progress, RecyclerView tab) {
        super(bindingComponent, root, appLayout, animationGrid, progress, tab);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever reports a need to rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is what makes hasPendingBindings return false after a pass.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets 0x4 so hasPendingBindings reports pending work until the next executeBindings clears it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout binds none.
        return false;
    }
}
