package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import hu.selronia.quatedex.R;

/**
 * Binding with no binding expressions over the coordinator, toolbar and search frame.
 */
public final class AppBarBinding extends ToolbarBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.appBar, 1);
        idToIndex.put(R.id.toolbar, 2);
        idToIndex.put(R.id.toolbarSearch, 3);
    }

    public long mDirtyFlags = -1L;

    public AppBarBinding(View view) {
        // 4 slots for indices 0 to 3.
        this(view, androidx.databinding.com3_2.continue_(view, 4, null, idToIndex));
    }

    private AppBarBinding(View root, Object[] bindings) {
        super(null, root
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (MaterialToolbar) bindings[2]
        );
        // Mapped by id without a field; the cast checks its type
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        this.coordinator.setTag(null);
        instanceof_(root);
        private_();
    }

    @Override
    public final boolean import_() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void private_() {
        synchronized (this) {
            // import_() stays true until throws_() clears this bit.
            mDirtyFlags = 0x1L;
        }
        interface_();
    }

    @Override
    public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
        // No observed fields, so no change is ever reported.
        return false;
    }

    @Override
    public final void throws_() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
