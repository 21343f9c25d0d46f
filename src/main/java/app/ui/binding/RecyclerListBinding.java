package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding around a single RecyclerView. It has no variables, so a pass only clears the dirty flag.
 */
public final class RecyclerListBinding extends androidx.databinding.com3_2 {

    public final RecyclerView list;

    /**
     * Stays 0 until private_ sets 1 to request a first pass.
     */
    public long mDirtyFlags;

    public RecyclerListBinding(androidx.databinding.CoM1_2 bindingComponent, View root, RecyclerView list) {
        super(root, 0, bindingComponent);
        this.list = list;
    }

    @Override
    public final void private_() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        interface_();
    }

    @Override
    public final boolean import_() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void throws_() {
        // Nothing is written to views, so the pass only marks the work as done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root) {
        DataBinderMapperImpl mapper = androidx.databinding.cOM1_2.throws_;
        // The false argument keeps the inflated view detached from root. The caller decides when
        // to add it.
        return (RecyclerListBinding) androidx.databinding.com3_2.package_(inflater, 2131558506, root, false, null);
    }
}
