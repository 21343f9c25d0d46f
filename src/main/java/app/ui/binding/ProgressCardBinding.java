/*
 * Binds a card that shows a ContactEntity's name and phone number. The constructor maps the
 * layout's views, clears their tags and calls invalidateAll. executeBindings then reads mItem,
 * inherited from BaseCardBinding. It writes the name into titleText and the phone number into
 * subtitleText through ChartUtils.setTextIfChanged. Nothing here observes the contact:
 * onFieldChange and setVariable both return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ContactEntity;
import app.chart.util.ChartUtils;

public final class ProgressCardBinding extends BaseCardBinding {
    /**
     * Only cardImage has an id entry, at slot 3. Slots 0 to 2 are read as the card and the two
     * text views, so the constructor asks for 4 slots.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, so hasPendingBindings is true until the constructor's invalidateAll sets 2.
     */
    public long pendingFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.cardImage, 3);
    }

    public ProgressCardBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, viewIndexMap));
    }

    // bindings holds the layout's mapped views by their index
    private ProgressCardBinding(View root, Object[] bindings) {
        // Slot 0 must be a MaterialCardView, and slots 1 and 2 MaterialTextViews, or this throws
        // ClassCastException.
        super(root, null,
                (MaterialCardView) bindings[0],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[2]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings tests mask 3, so bit 2 forces the text update just like bit 1.
            pendingFlags = 2L;
        }
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String phoneNumber = null;
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags under the same lock means a concurrent invalidateAll
            // keeps its bit for the next pass instead of losing it.
            flags = pendingFlags;
            pendingFlags = 0L;
        }
        // When mItem is null, both strings stay null and setTextIfChanged is still called with
        // null for each text view.
        ContactEntity summary = this.mItem;
        String nameValue = null;

        // With the 2 set by invalidateAll, 2 & 3 = 2, so both texts are read and written.
        long dirtyFlags = flags & 3L;
        if (dirtyFlags != 0L) {
            if (summary != null) {
                nameValue = summary.getName();
                phoneNumber = summary.getPhoneNumber();
            }
        }
        if ((flags & 3L) != 0) {
            ChartUtils.setTextIfChanged(titleText, nameValue);
            ChartUtils.setTextIfChanged(subtitleText, phoneNumber);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
