/*
 * Binds a card that shows a ContactEntity from the summary field: the name goes into primaryText
 * and the phone number into secondaryText. The constructor maps six view slots, passes slots 0 to
 * 2 to StatCardBindingBase, clears those views' tags and calls invalidateAll. Nothing observes
 * summary, so a new value appears only on an executeBindings pass with bit 1 or 2 pending.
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

public final class StatCardBinding extends StatCardBindingBase {
    /**
     * Ids cardContent, textBox and subtitleText sit at slots 3 to 5, so mapBindings needs 6 slots.
     * Slots 0 to 2 have no id entry.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, so hasPendingBindings is true until the constructor's invalidateAll sets 2.
     */
    public long pendingFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.cardContent, 3);
        viewIndexMap.put(R.id.textBox, 4);
        viewIndexMap.put(R.id.subtitleText, 5);
    }

    public StatCardBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, viewIndexMap));
    }

    // bindings holds the layout's mapped views by their index
    private StatCardBinding(View root, Object[] bindings) {
        // Slot 0 must be a MaterialCardView, and slots 1 and 2 MaterialTextViews, or construction
        // throws ClassCastException.
        super(root, null,
                (MaterialCardView) bindings[0],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[2]);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Replaces -1 with 2 and schedules the first executeBindings, which writes the texts even
        // while summary is still null.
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
        // Taking and zeroing the flags in one synchronized block keeps an invalidateAll that
        // arrives mid-pass for the next run.
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0L;
        }
        // A null summary leaves both strings null, so each text view is cleared rather than left
        // unchanged.
        ContactEntity summary = this.summary;
        String nameValue = null;

        // For example, flags 2 gives 2 & 3 = 2, so both values are read. Flags 0 skips the read
        // and every write.
        long dirtyFlags = flags & 3L;
        if (dirtyFlags != 0L) {
            if (summary != null) {
                nameValue = summary.getName();
                phoneNumber = summary.getPhoneNumber();
            }
        }
        if ((flags & 3L) != 0) {
            ChartUtils.setTextIfChanged(primaryText, nameValue);
            ChartUtils.setTextIfChanged(secondaryText, phoneNumber);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is rejected with false, so summary can be set only through the field
        // itself.
        return false;
    }
}
