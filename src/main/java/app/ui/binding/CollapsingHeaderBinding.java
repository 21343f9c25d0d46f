/*
 * Binds a layout with a coordinator root, a pager and a tab layout, and has no variables or
 * expressions. The public constructor maps seven view slots from the root, passes the coordinator,
 * pager and tab layout to the superclass, and then invalidates. The dirty flags only record
 * whether a pass is pending, and executeBindings clears them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hu.selronia.quatedex.R;

public final class CollapsingHeaderBinding extends TabPagerBinding2 {
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports pending work until invalidateAll or executeBindings
     * overwrites the flags.
     */
    public long dirtyFlags = -1;
    /**
     * Maps layout ids to slots 1 to 6 of the array mapBindings fills. Slot 0, cast to the
     * coordinator in the private constructor, has no id entry here.
     */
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
        // 7 is the slot count: the six mapped ids plus slot 0.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 7, null, viewsWithIds));
    }

    // Views are looked up once and shared by all constructor arguments.
    private CollapsingHeaderBinding(View view, Object[] bindings) {
        super(null, view, (CoordinatorLayout) bindings[0], (ViewPager2) bindings[6], (TabLayout) bindings[5]);
        // The coordinator's tag is cleared before setRootTag stores this binding on the root view.
        this.coordinator.setTag((Object) null);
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
            // Bit 1 only marks the binding pending. executeBindings clears the flags without updating any
            // view.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so every field change is declined and no rebind follows.
     */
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

    /**
     * No layout variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
