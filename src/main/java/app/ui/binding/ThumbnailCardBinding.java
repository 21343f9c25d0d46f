/*
 * Binds an image card with no bound values. It only stores the views passed to its constructor and
 * keeps its own dirty-flag word, mDirtyFlags3. invalidateAll sets that word to 2 and requests a
 * rebind, and executeBindings clears it, so no view is written here. Unlike the mapped bindings in
 * this package, its constructor neither calls mapBindings nor invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;

public final class ThumbnailCardBinding extends ImageCardBindingBase {

    /**
     * Filled by the static block below, which Java runs when the class is initialized, before any
     * instance exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ThumbnailCardBinding(DataBindingComponent bindingComponent, View root, MaterialTextView titleRef, MaterialCardView cardViewRef, AppCompatImageView iconViewRef, AppCompatImageView badgeViewRef) {
        // The four views are passed straight through, so callers are responsible for their types
        // and order.
        super(bindingComponent, root, titleRef, cardViewRef, iconViewRef, badgeViewRef);
    }
    static {
        sViewsWithIds.put(R.id.cardImage, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.onlinedot, 3);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags3 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 2 is the only flag. executeBindings just resets it to 0.
                mDirtyFlags3 = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags3 = 0;
        }
    }
    /**
     * Starts at 0, so a new instance reports no pending bindings until invalidateAll runs.
     */
    public long mDirtyFlags3;


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
