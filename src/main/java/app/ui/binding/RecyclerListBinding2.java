package app.ui.binding;

import android.view.View;

import androidx.databinding.CoM1_2;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout has no binding expressions, so a pass only clears the flags.
 */
public final class RecyclerListBinding2 extends ViewDataBinding {

    public static final int NO_FIELD_ID = 0;

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public RecyclerListBinding2(
            final CoM1_2 dataBindingComponent,
            final View view,
            final RecyclerView recyclerView)
    {
        super(view, 0, dataBindingComponent);
        this.recyclerView = recyclerView;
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
            // A single bit is enough to report pending bindings until the next executeBindings.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean strictfp_(int mLocalFieldId, int fieldId, Object object) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }
}
