/*
 * Hands a card row's views to databinding.ItemCardBinding and keeps only a dirty-flag word that
 * records whether a rebind was asked for. invalidateAll is the only method here that sets it, and
 * executeBindings zeroes it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds no variables. onFieldChange never reports a change and executeBindings only clears the flags, so no
 * view is written here.
 */
public final class ItemHistoryBindingImpl extends databinding.ItemCardBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363755, 2);
        sViewsWithIds.put(2131363757, 3);
        sViewsWithIds.put(2131363756, 4);
        sViewsWithIds.put(2131363761, 5);
        sViewsWithIds.put(2131363763, 6);
        sViewsWithIds.put(2131363762, 7);
        sViewsWithIds.put(2131363760, 8);
        sViewsWithIds.put(2131363759, 9);
        sViewsWithIds.put(2131363758, 10);
    }

    public ItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialCardView cardView, MaterialTextView callback, AppCompatImageButton rate, MaterialCardView linearLayout, MaterialTextView textView) {
        super(bindingComponent, root, cardView, callback, rate, linearLayout, textView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, such as the 0x4 from invalidateAll, counts as pending until the
            // next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The pass has nothing to write, so this bit only makes hasPendingBindings report pending work
            // until executeBindings runs.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int i) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so callers get false for every id.
        return false;
    }
}
