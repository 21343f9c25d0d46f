package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.com3_2;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Navigation host layout with no bound expressions. Every pass just clears the dirty bits.
 */
public final class MainNavigationBinding2 extends MainNavigationBinding {
    
    public long dirtyFlags;
    
    public MainNavigationBinding2(final @NonNull View root) {
        // There are 5 slots. Slot 0 is the root layout, 1 the fragment container, and 2 to 4 the
        // three bottom navigation views, matching the superclass argument order.
        this(root, com3_2.continue_(root, 5, null, MainNavigationBinding2.indexByViewId));
    }
    
    private MainNavigationBinding2(final View root, final Object[] bindings) {
        super(null, root,
            (ConstraintLayout) bindings[0],
            (FragmentContainerView) bindings[1],
            (BottomNavigationView) bindings[2],
            (BottomNavigationView) bindings[3],
            (BottomNavigationView) bindings[4]);
        // All bits stay set until private_ replaces them with 1L, so the first pass is always
        // pending.
        this.dirtyFlags = -1L;
        this.root.setTag((Object)null);
        this.instanceof_(root);
        this.private_();
    }
    
    @Override
    public final void private_() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        this.interface_();
    }
    
    @Override
    public final boolean import_() {
        synchronized(this) {
            return !(dirtyFlags == 0L);
        }
    }
    
    public static final SparseIntArray indexByViewId;

    static {
        indexByViewId = new SparseIntArray();
        // Values 1 to 4 must stay in step with the casts in the constructor.
        MainNavigationBinding2.indexByViewId.put(2131362893, 1);
        MainNavigationBinding2.indexByViewId.put(2131362895, 2);
        MainNavigationBinding2.indexByViewId.put(2131362896, 3);
        MainNavigationBinding2.indexByViewId.put(2131362898, 4);
    }
    
    @Override
    public final boolean strictfp_(final int n, final int n2, final Object o) {
        return false;
    }
    
    @Override
    public final void throws_() {
        // With no expressions to evaluate, the pass only clears the bits.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
