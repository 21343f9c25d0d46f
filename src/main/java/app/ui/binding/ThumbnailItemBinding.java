package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.CoM1_2;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding with no bound variables: private_ raises a single dirty bit and throws_ clears it
 * without touching any view.
 */
public final class ThumbnailItemBinding extends ContainerBindingBase {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131362337, 1);
        viewIndexMap.put(2131362339, 2);
    }

    public ThumbnailItemBinding(CoM1_2 containerInstance, View viewRoot,
                                ConstraintLayout container,
                                AppCompatImageView thumbnail, MaterialTextView title) {
        super(containerInstance, viewRoot, container, thumbnail, title);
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
