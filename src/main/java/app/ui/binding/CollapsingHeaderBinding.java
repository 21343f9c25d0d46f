package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hu.selronia.quatedex.R;

public final class CollapsingHeaderBinding extends TabPagerBinding2 {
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
        sparseIntArray.put(R.id.scroll, 2);
        sparseIntArray.put(R.id.nested, 3);
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.tab_layout, 5);
        sparseIntArray.put(R.id.pager, 6);
    }

    public CollapsingHeaderBinding(View view) {
        // Seven view slots: the root at 0, plus the six ids mapped to 1 through 6.
        this(view, androidx.databinding.com3_2.continue_(view, 7, null, viewsWithIds));
    }

    // Views are looked up once and shared by all constructor arguments.
    private CollapsingHeaderBinding(View view, Object[] bindings) {
        // Slots 6 and 5 are the pager and tab_layout ids from the static block. Changing those
        // numbers there breaks these casts.
        super(null, view, (CoordinatorLayout) bindings[0], (ViewPager2) bindings[6], (TabLayout) bindings[5]);
        this.coordinator.setTag((Object) null);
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
            // Bit 1 only marks the binding pending. throws_ clears the flags without updating any
            // view.
            this.dirtyFlags = 1;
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
