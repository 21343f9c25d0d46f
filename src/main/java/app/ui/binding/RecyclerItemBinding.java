package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.CoM1_2;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No binding expressions; dirtyFlags only records whether a pass is pending.
 */
public final class RecyclerItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public RecyclerItemBinding(
            final CoM1_2 dataBindingComponent,
            final View view,
            final RecyclerView recyclerView)
    {
        super(view, 0, dataBindingComponent);
        this.recyclerView = recyclerView;
    }

    public static RecyclerItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Reads the shared binder mapper, which initialises it before inflating.
        DataBinderMapperImpl mapper = androidx.databinding.cOM1_2.throws_;
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view. No binding component is passed.
        return (RecyclerItemBinding) inflateInternal(layoutInflater, 2131558505, viewGroup, false, null);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean strictfp_(int mLocalFieldId, int fieldId, Object object) {
        // No observed fields, so this always reports no change.
        return false;
    }
}
