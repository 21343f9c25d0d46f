package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import hu.selronia.quatedex.R;

public final class MainPagerBinding2 extends ContainerBindingBase {
    /**
     * Starting at -1 sets every bit, so import_ reports pending work until private_ or throws_
     * overwrites the flags.
     */
    public long dirtyFlags = -1;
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
        // Five view slots: the root at 0, plus the four ids mapped to 1 through 4 in the static
        // block.
        super(null, view, (CoordinatorLayout) androidx.databinding.com3_2.continue_(view, 5, null, viewsWithIds)[0]);
        ((CoordinatorLayout) this.root).setTag((Object) null);
        instanceof_(view);
        private_();
    }

    @Override
    public final boolean import_() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void private_() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in, so any other pending bits are dropped.
            this.dirtyFlags = 4;
        }
        interface_();
    }

    @Override
    public final boolean strictfp_(int i, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void throws_() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
