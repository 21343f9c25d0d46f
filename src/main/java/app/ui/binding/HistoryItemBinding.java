package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.CoM1_2;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryItemBinding extends androidx.databinding.com3_2 {

    public long dirtyFlags;
    public final RecyclerView recyclerView;

    public HistoryItemBinding(CoM1_2 dataBindingComponent, View htTextView, RecyclerView recyclerView) {
        super(htTextView, 0, dataBindingComponent);
        this.recyclerView = recyclerView;
    }

    /**
     * The result is cast to HistoryItemBinding, so a different binding type returned for this
     * layout fails with ClassCastException.
     */
    public static HistoryItemBinding inflate(LayoutInflater inflater,
                                             ViewGroup container) {
        DataBinderMapperImpl mapper = androidx.databinding.cOM1_2.throws_;
        return (HistoryItemBinding) androidx.databinding.com3_2.package_(inflater, 2131558507, container, false, null);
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
