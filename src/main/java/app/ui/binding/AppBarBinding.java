/*
 * Binds an app-bar layout: mapBindings locates the coordinator root, toolbar and search frame by
 * id, and the constructor hands them to ToolbarBinding. With no variables or observed fields, the
 * dirty-flag cycle is minimal: the constructor sets bit 0x1 and requests a rebind, and
 * executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import hu.selronia.quatedex.R;

public final class AppBarBinding extends ToolbarBinding {

    /**
     * Slot 0 is not listed; it holds the root view, which is passed on as the coordinator.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.appBar, 1);
        idToIndex.put(R.id.toolbar, 2);
        idToIndex.put(R.id.toolbarSearch, 3);
    }

    public long mDirtyFlags = -1L;

    public AppBarBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, idToIndex));
    }

    private AppBarBinding(View root, Object[] bindings) {
        // Slot 3 (toolbarSearch) goes before slot 2 (toolbar) to follow the superclass parameter
        // order.
        super(null, root
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (MaterialToolbar) bindings[2]
        );
        // Mapped by id without a field; the cast checks its type
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        // Clears the root's mapping tag; setRootTag then ties this binding to the root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() stays true until executeBindings() clears this bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
