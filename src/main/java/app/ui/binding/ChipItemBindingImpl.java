/*
 * Binds one item: a product's name and description fill the title and checked text views, and a
 * LiveData Boolean sets whether the action button is enabled. Setters and the LiveData callback
 * only set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits in one locked step, then writes only the views whose mask matched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;

public final class ChipItemBindingImpl extends ChipItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits: 1 means observedValue changed or was replaced, and 4 means invalidateAll ran. Mask 5
     * drives the button and mask 6 drives the texts.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131363316, 4);
        sViewsWithIds.put(2131363326, 5);
    }

    public ChipItemBindingImpl(DataBindingComponent bindingComponent, View v,
                               MaterialCardView materialCardView,
                               MaterialTextView materialTextView,
                               MaterialButton materialButton,
                               Chip chip,
                               AppCompatCheckedTextView appCompatCheckedTextView) {
        super(bindingComponent, v, materialCardView, materialTextView, materialButton, chip, appCompatCheckedTextView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change flagged while the views are being
        // written sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveData observedValue = this.observedValue;
        ProductDetails productDetails = this.productDetails;
        // Example: after invalidateAll the flags are 4, so 5 & 4 = 4 updates the button and 6 & 4
        // = 4 updates the texts; after only a LiveData change they are 1, so the button updates
        // while 6 & 1 = 0 skips the texts.
        long enabledFlags = 5L & dirtyFlags;
        String title = null;
        // With both bit 1 and bit 4 clear, enabled stays false and is never applied. Otherwise
        // safeUnbox receives the Boolean, or null when observedValue is null.
        boolean enabled = enabledFlags != 0L ? safeUnbox(observedValue != null ? (Boolean) observedValue.getValue() : null) : false;
        long detailsFlags = dirtyFlags & 6L;
        String description;
        // When productDetails is null both strings stay null, so the texts are written with null
        // rather than kept stale.
        if (detailsFlags != 0L && productDetails != null) {
            title = productDetails.getName();
            description = productDetails.getDescription();
        } else {
            description = null;
        }
        if (detailsFlags != 0L) {
            ChartUtils.setTextIfChanged(this.titleText, title);
            ChartUtils.setTextIfChanged(this.checkedText, description);
        }
        if (enabledFlags != 0L) {
            this.actionButton.setEnabled(enabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending bit 1, which loses nothing because 4 alone passes both
            // masks.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object receiver, int fieldId) {
        // Only slot 0, the one setObservedValue registers, with field id 0 sets bit 1; returning
        // true tells the base class to rebind, and every other pair returns false.
        if (localFieldId == 0) {
            MutableLiveData observed = (MutableLiveData) receiver;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setObservedValue(@Nullable MutableLiveData observedValue) {
        // Slot 0 is switched before the field changes. Index 0 is the localFieldId onFieldChange
        // reacts to.
        updateLiveDataRegistration(0, observedValue);
        this.observedValue = observedValue;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so false reports that nothing was set.
        return false;
    }
}
