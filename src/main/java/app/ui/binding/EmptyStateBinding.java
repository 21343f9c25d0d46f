/*
 * Binds a layout whose root is a ConstraintLayout and has no variables. The constructor maps a
 * two-slot view array, gives slot 0 to ContainerBindingBase as the container, clears its tag and
 * calls invalidateAll. After that, hasPendingBindings reports true until the framework's next
 * executeBindings resets the flag to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Binding with no variables: dirty state is a single bit that executeBindings clears without touching
 * views.
 */
public final class EmptyStateBinding extends ContainerBindingBase {

    public static final SparseIntArray viewIndexMap;
    /**
     * Starts with every bit set. The constructor's invalidateAll call narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap = new SparseIntArray();
        // Sends the view with this id to slot 1 of the array built by mapBindings.
        viewIndexMap.put(2131363876, 1);
    }

    public EmptyStateBinding(View viewRoot) {
        // Two slots: 0 is the root container, and 1 is the view located through viewIndexMap.
        this(viewRoot, androidx.databinding.ViewDataBinding.mapBindings(null, viewRoot, 2, null, viewIndexMap));
    }

    private EmptyStateBinding(View viewRoot, Object[] views) {
        // The cast requires the layout root to be a ConstraintLayout. Otherwise construction
        // throws ClassCastException.
        super(null, viewRoot, (ConstraintLayout) views[0]);
        ((ConstraintLayout) container).setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int errorIndex, Object cppObject, int errorStatus) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
