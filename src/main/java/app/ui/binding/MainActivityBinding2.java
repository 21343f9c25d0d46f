/*
 * Binds the main screen layout: the public constructor maps the inflated tree into an 11-slot
 * array once, casts the slots into the superclass's view fields and links the included binding in
 * tabContent as a child. With no variables of its own, its lifecycle, invalidation, pending checks
 * and executeBindings mainly pass through to that child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import hu.selronia.quatedex.R;

public final class MainActivityBinding2 extends MainPagerBinding3 {

    /**
     * 11 matches the slot count passed to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;

    static {
        // View slot 1 contains one included layout, tagged incl_progress_indicator_layout, whose
        // binding is placed in slot 3.
        sIncludes.setIncludes(1, new String[]{"incl_progress_indicator_layout"}, new int[]{3}, new int[]{2131558567});
        // Views found by id rather than by binding tag, each mapped to its slot in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 2);
        sViewsWithIds.put(2131362163, 4);
        sViewsWithIds.put(2131362161, 5);
        sViewsWithIds.put(2131363551, 6);
        sViewsWithIds.put(2131363474, 7);
        sViewsWithIds.put(2131363107, 8);
        sViewsWithIds.put(2131363749, 9);
        sViewsWithIds.put(2131363764, 10);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 2.
     */
    public long mDirtyFlags = -1L;

    public MainActivityBinding2(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 11, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private MainActivityBinding2(View root, Object[] bindings) {
        super(null, root, (AppBarLayout) bindings[1],
                (CollapsingToolbarLayout) bindings[4],
                (CoordinatorLayout) bindings[0],
                (ViewPager2) bindings[8],
                (ProgressIndicatorLayoutBinding) bindings[3],
                (View) bindings[2],
                (TabLayout) bindings[7],
                (MaterialToolbar) bindings[6],
                (ExtendedFloatingActionButton) bindings[9],
                (ExtendedFloatingActionButton) bindings[10]);
        // mapBindings has read the binding tags by now, so they are cleared from the two tagged
        // views.
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        ViewDataBinding tabContent = this.tabContent;
        if (tabContent != null) {
            // Marks the included binding as contained in this one, so its rebinds are driven from
            // here.
            setContainedBinding(tabContent);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.tabContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll uses bit 0x2; the child is invalidated too so its views are rebound as
            // well.
            this.mDirtyFlags = 2L;
        }
        this.tabContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's flags or the included binding's flags are non-zero.
        if (this.tabContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-object change (fieldId 0) on local field 0 sets bit 0x1 and returns
                // true to ask for a rebind; any other id is ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // its bind sets a new bit instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Run directly: executePendingBindings on a contained binding hands back to this one, which
        // is executing, and it would request a rebind every frame.
        executeBindingsOn(this.tabContent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is reported as not handled.
        return false;
    }
}
