package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView; it observes nothing, so strictfp_ always returns false and throws_
 * only clears the flags.
 */
public final class ListItemBinding extends androidx.databinding.com3_2 {
    public final RecyclerView list;
    public long dirtyFlags;

    public ListItemBinding(androidx.databinding.CoM1_2 component, View view, RecyclerView recyclerView) {
        super(view, 0, component);
        this.list = recyclerView;
    }

    public static ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.cOM1_2.throws_;
        // The cast throws ClassCastException if that layout resource yields a binding of another
        // class.
        return (ListItemBinding) androidx.databinding.com3_2.package_(layoutInflater, 2131558503, viewGroup, false,
                null);
    }

    @Override
    public final void private_() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        interface_();
    }

    @Override
    public final boolean import_() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean strictfp_(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void throws_() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
