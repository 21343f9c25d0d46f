package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.com3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * List screen with a toolbar and floating action button; it has no binding expressions, so throws_
 * only clears flags.
 */
public final class ToolbarListBinding extends ListScreenBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 6; slot 0 is the root CoordinatorLayout.
        sViewsWithIds.put(2131362007, 1);
        sViewsWithIds.put(2131362163, 2);
        sViewsWithIds.put(2131362161, 3);
        sViewsWithIds.put(2131363551, 4);
        sViewsWithIds.put(2131362370, 5);
        sViewsWithIds.put(2131363333, 6);
    }

    public ToolbarListBinding(View root) {
        this(root, com3_2.continue_(root, 7, null, sViewsWithIds));
    }

    private ToolbarListBinding(View root, Object[] views) {
        super(null, root, (AppBarLayout) views[1], (CoordinatorLayout) views[0], (ExtendedFloatingActionButton) views[5], (RecyclerView) views[6]);
        this.coordinator.setTag(null);
        instanceof_(root);
        private_();
    }

    @Override
    public final boolean import_() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void private_() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        interface_();
    }

    @Override
    public final boolean strictfp_(int localFieldId, int fieldId, Object observable) {
        return false;
    }

    @Override
    public final void throws_() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
