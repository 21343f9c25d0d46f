package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding with no variables: dirty state is a single bit that throws_ clears without touching
 * views.
 */
public final class EmptyStateBinding extends ContainerBindingBase {

    public static final SparseIntArray viewIndexMap;
    /**
     * Starts with every bit set. The constructor's private_ call narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131363876, 1);
    }

    public EmptyStateBinding(View viewRoot) {
        Object[] views = androidx.databinding.com3_2.continue_(viewRoot, 2, null, viewIndexMap);
        ConstraintLayout root = (ConstraintLayout) views[0];
        MaterialTextView title = (MaterialTextView) views[1];
        super(null, viewRoot, root);
        ((ConstraintLayout) container).setTag(null);
        instanceof_(viewRoot);
        private_();
    }

    @Override
    public boolean strictfp_(int errorIndex, int errorStatus, Object cppObject) {
        return false;
    }

    @Override
    public void private_() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        interface_();
    }

    @Override
    public boolean import_() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void throws_() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
