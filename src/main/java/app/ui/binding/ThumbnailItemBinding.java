/*
 * Binds an item layout with a ConstraintLayout container, a thumbnail image and a title, passing
 * all three views to ContainerBindingBase. There are no variables or observers. dirtyFlags is a
 * single bit that invalidateAll raises and executeBindings clears, and hasPendingBindings reports
 * that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding with no bound variables: invalidateAll raises a single dirty bit and executeBindings clears it
 * without touching any view.
 */
public final class ThumbnailItemBinding extends ContainerBindingBase {

    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at 0, and this class's constructor does not raise it.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // Maps two view ids to slots 1 and 2 of a mapBindings array.
        viewIndexMap.put(2131362337, 1);
        viewIndexMap.put(2131362339, 2);
    }

    public ThumbnailItemBinding(DataBindingComponent containerInstance, View viewRoot,
                                ConstraintLayout container,
                                AppCompatImageView thumbnail, MaterialTextView title) {
        super(containerInstance, viewRoot, container, thumbnail, title);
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
