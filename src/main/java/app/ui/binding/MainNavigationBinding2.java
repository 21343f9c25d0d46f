/*
 * Binds a layout of a ConstraintLayout, a FragmentContainerView and three BottomNavigationViews,
 * with no data. The views come from mapBindings in slot order 0 to 4 and pass straight to the
 * superclass. The constructor then clears the root tag, links the root to this binding and calls
 * invalidateAll. executeBindings only clears the dirty mask, so the binding reports pending from
 * construction until the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavigationBinding2 extends MainNavigationBinding {
    
    public long dirtyFlags;
    
    public MainNavigationBinding2(final @NonNull View root) {
        // The id table fills slots 1 to 4; slot 0 has no entry and is read below as the
        // ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, MainNavigationBinding2.indexByViewId));
    }
    
    private MainNavigationBinding2(final View root, final Object[] bindings) {
        super(null, root,
            (ConstraintLayout) bindings[0],
            (FragmentContainerView) bindings[1],
            (BottomNavigationView) bindings[2],
            (BottomNavigationView) bindings[3],
            (BottomNavigationView) bindings[4]);
        // All bits stay set until invalidateAll replaces them with 1L, so the first pass is always
        // pending.
        this.dirtyFlags = -1L;
        // root here is the superclass field, not the constructor parameter; its tag is cleared
        // before setRootTag registers this binding.
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return !(dirtyFlags == 0L);
        }
    }
    
    public static final SparseIntArray indexByViewId;

    static {
        indexByViewId = new SparseIntArray();
        MainNavigationBinding2.indexByViewId.put(2131362893, 1);
        MainNavigationBinding2.indexByViewId.put(2131362895, 2);
        MainNavigationBinding2.indexByViewId.put(2131362896, 3);
        MainNavigationBinding2.indexByViewId.put(2131362898, 4);
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No field is observed, so change callbacks never mark this binding dirty.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
