/*
 * Shows or hides the pulse card according to whether the pulse state's pulseData LiveData holds a
 * ChartPulseData whose entry list is non-null and non-empty. setPulseState and changes to that
 * LiveData set dirty bits and request a rebind. executeBindings takes and clears the bits,
 * re-registers the current state's LiveData in slot 0, and sets the card's visibility.
 * invalidateAll forces one full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.DetailsViewModel;
import chart.data.ChartPulseData;

import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;

import java.util.List;

public final class PulseDailyDetailsBinding extends PulseDailyAndDetailsChartsBinding {
    /**
     * The static block fills this with ten entries; no method of this class reads it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits: 1 means pulseData changed, 4 means setPulseState ran, and 8 means invalidateAll ran.
     * Bits 0x10 to 0x80 are set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362542, 1);
        sViewsWithIds.put(2131363252, 2);
        sViewsWithIds.put(2131363253, 3);
        sViewsWithIds.put(2131363255, 4);
        sViewsWithIds.put(2131363256, 5);
        sViewsWithIds.put(2131363231, 6);
        sViewsWithIds.put(2131363232, 7);
        sViewsWithIds.put(2131363249, 8);
        sViewsWithIds.put(2131362148, 9);
        sViewsWithIds.put(2131362540, 10);
    }

    public PulseDailyDetailsBinding(DataBindingComponent bindingComponent, View v, PulseDailyAndDetailsChartsView pulseDailyAndDetailsChartsView, MaterialCardView materialCardView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView3) {
        // Every view goes to the superclass, which owns the fields, including the cardView written
        // below.
        super(bindingComponent, v, pulseDailyAndDetailsChartsView, materialCardView, appCompatImageView, materialTextView, appCompatImageView2, materialTextView2, appCompatImageView3, materialTextView3);
    }

    /**
     * Only localFieldId 0 with fieldId 0 marks the binding dirty. Slot 0 is the one executeBindings passes
     * to updateLiveDataRegistration. Every other combination returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object receiver, int fieldId) {
        if (localFieldId == 0) {
            LiveData pulseData = (LiveData) receiver;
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
    public final void setPulseState(@Nullable DetailsViewModel pulseState) {
        // Bit 4 lies in mask 0xd, so a new state re-registers slot 0 against its pulseData and
        // recomputes visibility.
        this.pulseState = pulseState;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and zeroing the flags together lets a change that arrives mid-pass set new bits
        // and schedule another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailsViewModel pulseState = this.pulseState;
        // 0xd is bits 1, 4 and 8, every bit this class sets outside executeBindings.
        long pulseDataFlags = flags & 0xdL;
        List entry = null;
        int visibility = 0;
        int hasEntries;
        if (pulseDataFlags != 0L) {
            MutableLiveData pulseDataObservable;
            // With a null pulseState the observable is null. It is registered as null and yields
            // no entries.
            if (pulseState != null) {
                pulseDataObservable = pulseState.pulseData;
            } else {
                pulseDataObservable = null;
            }
            // Index 0 here is the localFieldId that onFieldChange checks.
            updateLiveDataRegistration(0, pulseDataObservable);
            ChartPulseData pulseDataValue;
            if (pulseDataObservable != null) {
                pulseDataValue = (ChartPulseData) pulseDataObservable.getValue();
            } else {
                pulseDataValue = null;
            }
            if (pulseDataValue != null) {
                entry = pulseDataValue.pulseEntries;
            }
            hasEntries = entry != null ? 1 : 0;
            if (pulseDataFlags != 0L) {
                // 0x20 records a non-null list and 0x10 a null one. Only 0x20 is tested next.
                flags |= hasEntries != 0 ? 0x20L : 0x10L;
            }
        } else {
            hasEntries = 0;
        }
        boolean pulseDataEntriesNonEmpty;
        if ((flags & 0x20L) != 0L) {
            // For example, an empty list gives false and a list with one entry gives true.
            pulseDataEntriesNonEmpty = !(entry != null ? entry.isEmpty() : false);
        } else {
            pulseDataEntriesNonEmpty = false;
        }
        long visibilityFlags = flags & 0xdL;
        if (visibilityFlags != 0L) {
            // A null list counts as empty, whether it comes from no state, no value or no entries.
            if (hasEntries == 0) {
                pulseDataEntriesNonEmpty = false;
            }
            if (visibilityFlags != 0L) {
                // 0x80 and 0x40 mark the shown and hidden branches on the local copy only; they
                // never reach mDirtyFlags.
                flags |= pulseDataEntriesNonEmpty ? 128L : 64L;
            }
            if (!pulseDataEntriesNonEmpty) {
                // 0 is View.VISIBLE and 8 is View.GONE. A null ChartPulseData, a null list or an
                // empty list all hide the card.
                visibility = 8;
            }
        }
        if ((flags & 0xdL) != 0L) {
            // The card's visibility is the only view state this pass writes.
            this.cardView.setVisibility(visibility);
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
            // Replaces pending bits with 8, which lies in mask 0xd. The next pass therefore covers
            // everything the pending bits would have.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false; the state goes in through setPulseState.
        return false;
    }
}
