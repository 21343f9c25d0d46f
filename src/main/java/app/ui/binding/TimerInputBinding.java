/*
 * Binds a timer form whose visibility follows a WatchConstants model and whose duration text
 * follows the slider. setDeviceLiftWrist stores the model and sets bit 1, and invalidateAll sets
 * bit 4. executeBindings clears the bits under the lock and shows or hides three views according
 * to isExtended. It then converts the slider value to milliseconds, writes the formatted duration
 * to noteInput and, on a full rebind, attaches changeListener to the slider. No LiveData is
 * observed, so onFieldChange never marks work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.datastore.core.Com7_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import slider.ChainCleaner;
import app.chart.util.ChartUtils;
import app.ui3.TimeUtils;
import app.core2.WatchConstants;

public final class TimerInputBinding extends CardFormBinding {
    /**
     * Maps ten view ids to slots 5 to 14 of the 15-slot array returned by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once from this binding and the value 29, and attached to the slider only when bit 4 is
     * set.
     */
    public final Com7_2 changeListener = new Com7_2(this, 29);
    /**
     * The -1 marks everything dirty until invalidateAll sets 4 at the end of construction; later
     * changes happen under the lock.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362096, 5);
        sViewsWithIds.put(2131363462, 6);
        sViewsWithIds.put(2131363461, 7);
        sViewsWithIds.put(2131363460, 8);
        sViewsWithIds.put(2131363454, 9);
        sViewsWithIds.put(2131363452, 10);
        sViewsWithIds.put(2131363458, 11);
        sViewsWithIds.put(2131363456, 12);
        sViewsWithIds.put(2131362082, 13);
        sViewsWithIds.put(2131362083, 14);
    }

    public TimerInputBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private TimerInputBinding(View root, Object[] views) {
        // The casts follow the CardFormBinding constructor's parameter order, and slots 5 to 12
        // come from sViewsWithIds.
        super(null, root, (ConstraintLayout) views[0], (View) views[5], (TextInputEditText) views[10], (TextInputLayout) views[2], (TextInputEditText) views[9], (TextInputLayout) views[1], (Slider) views[12], (MaterialCardView) views[3], (TextInputEditText) views[4], (TextInputEditText) views[8], (TextInputLayout) views[7]);
        this.rootLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.valueLayout.setTag(null);
        this.card.setTag(null);
        this.noteInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setDeviceLiftWrist(WatchConstants deviceLiftWrist) {
        // The field is assigned before the dirty bit so the next executeBindings reads the new
        // model.
        this.viewModel = deviceLiftWrist;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops other bits; 4 lies inside both the 5 and 6 masks, so every view is
            // refreshed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /** Opened for the slider's change listener (androidx.datastore.core.Com7_2 kind 29). */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is registered with updateLiveDataRegistration, so no observed field can mark
        // this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchConstants watchConstants = this.viewModel;
        // Mask 5 is bit 1 plus bit 4 from invalidateAll; mask 6 pairs bit 2 with bit 4.
        long visibilityDirty = dirtyFlags & 5L;
        int selectionViewGONE = 0;
        if (visibilityDirty != 0L) {
            boolean selectionBooleanValue;
            if (watchConstants != null) {
                // A null model counts as not extended, which hides the three views.
                selectionBooleanValue = watchConstants.isExtended();
            } else {
                selectionBooleanValue = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= selectionBooleanValue ? 16L : 8L;
            }
            if (!selectionBooleanValue) {
                // 8 is View.GONE; when the model is extended the value stays 0, View.VISIBLE.
                selectionViewGONE = 8;
            }
        }
        // The slider is read straight from the view rather than from an observed field, so the
        // text updates only when bit 2 or bit 4 is set.
        long durationDirty = 6L & dirtyFlags;
        String durationText;
        if (durationDirty != 0L) {
            // slider value is in minutes
            long durationMillis = (long) (this.slider.getValue() * 60000.0F);
            // For example a value of 2.5 gives 150000 ms; the cast to long drops any fraction of a
            // millisecond.
            durationText = TimeUtils.formatDurationText(getRoot().getContext(), durationMillis);
        } else {
            durationText = null;
        }
        if ((5L & dirtyFlags) != 0L) {
            this.nameLayout.setVisibility(selectionViewGONE);
            this.valueLayout.setVisibility(selectionViewGONE);
            this.card.setVisibility(selectionViewGONE);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Bit 4 comes only from invalidateAll, so the listener is attached once per full rebind.
            ChainCleaner.setChangeListener(this.slider, this.changeListener);
        }
        if (durationDirty != 0L) {
            // Applied only when the duration was recomputed above, so a model change alone leaves
            // the text as it is.
            ChartUtils.setTextIfChanged(this.noteInput, durationText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so neither variable can be set through the generic setter.
        return false;
    }
}
