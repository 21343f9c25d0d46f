/*
 * Binds a coordinator layout holding a toolbar, tabs and a pager, and binds no values. The
 * constructor maps five slots from the root, gives slot 0 to the superclass as the coordinator,
 * clears the root tag and invalidates. executeBindings only clears the pending flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import hu.selronia.quatedex.R;

public final class MainPagerBinding2 extends ContainerBindingBase {
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports pending work until invalidateAll or executeBindings
     * overwrites the flags.
     */
    public long dirtyFlags = -1;
    /**
     * Ids fill slots 1 to 4. Slot 0 is the coordinator, which gives the count of 5 passed to
     * mapBindings.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.tab_layout, 3);
        sparseIntArray.put(R.id.pager, 4);
    }

    public MainPagerBinding2(View view) {
        super(null, view, (CoordinatorLayout) androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, viewsWithIds)[0]);
        // The root view's tag is cleared before setRootTag stores this binding on it.
        this.getRoot().setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending. No method here tests single bits, so the
            // choice of 4 does not change what executeBindings does.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
