/*
 * Binds a slider and a text field to the intervalValue LiveData of an IntervalState model. On each
 * pass with a bit in mask 7, executeBindings registers that LiveData again as local field 0, so a
 * new value calls onFieldChange, which sets bit 1 and schedules another pass. Each pass reads the
 * value and treats null or a non-positive number as no interval. With an interval it sets the
 * slider and writes a formatted count into the text field; without one it writes an empty string
 * and puts the slider at 1200.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import app.chart.util.ChartUtils;
import quatedex.touch.settings.IntervalState;
import slider.ChainCleaner;

public final class SliderInputBinding extends SliderDialogBinding {
    /** The slider and its value input under this binding's names. */
    public final Slider sliderInput = slider;
    /**
     * These initializers run after the superclass constructor returns and before the constructor
     * body, so they copy whatever slider and inputField hold at that point, and the tag clearing
     * below can use them.
     */
    public final TextInputEditText textInputValue = inputField;

    /**
     * Five view ids map to slots 3 to 7 of the 8-slot array, which leaves slots 0 to 2 for the
     * views found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits are set until invalidateAll narrows them to 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362096, 3);
        sViewsWithIds.put(2131363597, 4);
        sViewsWithIds.put(2131363596, 5);
        sViewsWithIds.put(2131362082, 6);
        sViewsWithIds.put(2131362083, 7);
    }

    public SliderInputBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private SliderInputBinding(View root, Object[] bindings) {
        // Slot 0 is cast to the container, slot 2 to the slider and slot 1 to the input field;
        // these are the three views whose tags are cleared next.
        super(null, root, (ConstraintLayout) bindings[0], (View) bindings[3], (Slider) bindings[2], (TextInputEditText) bindings[1]);
        container.setTag(null);
        sliderInput.setTag(null);
        textInputValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 4 is the full-refresh bit, and it falls inside the 7 mask used by executeBindings.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the interval LiveData, is observed. fieldId 0 means its value
        // changed, which sets bit 1 and returns true to schedule a rebind.
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. With a null model the LiveData registration is passed null and
        // the value counts as 0.
        IntervalState model = this.model;
        long bindFlags = dirtyFlags & 7L;
        String valueText = null;
        Long intervalValueBoxed;
        long intervalValue;
        int hasInterval;
        if (bindFlags != 0L) {
            androidx.lifecycle.MutableLiveData intervalLiveData;
            if (model != null) {
                intervalLiveData = model.intervalValue;
            } else {
                intervalLiveData = null;
            }
            // Registering on each pass keeps the observer on the current model's LiveData and
            // drops the old one when the model or its LiveData changes.
            updateLiveDataRegistration(0, intervalLiveData);
            if (intervalLiveData != null) {
                intervalValueBoxed = (Long) intervalLiveData.getValue();
            } else {
                intervalValueBoxed = null;
            }
            if (intervalValueBoxed == null) {
                intervalValue = 0L;
            } else {
                intervalValue = intervalValueBoxed;
            }
            // Only a positive value counts as an interval; 0, a negative value or a missing value
            // all take the empty-text path.
            if (intervalValue > 0L) {
                hasInterval = 1;
            } else {
                hasInterval = 0;
            }
            if (bindFlags != 0L) {
                // 80 is 0x50, which sets 0x40 and 0x10 when there is an interval; 40 is 0x28,
                // which sets 0x20 and 0x08 when there is none. Only 0x40 and 0x10 are read below,
                // to pick the slider value and the formatted text.
                dirtyFlags |= hasInterval != 0 ? 80L : 40L;
            }
        } else {
            hasInterval = 0;
            intervalValue = 0L;
            intervalValueBoxed = null;
        }
        float sliderValue = 0.0F;
        float intervalFloat = (0x40L & dirtyFlags) != 0L ? intervalValue : 0.0F;
        // An interval of 1500, for example, gives "1,500 " followed by the resource string in a
        // locale that groups digits with commas, because %1$,d uses the default locale's grouping.
        String formatted = (0x10L & dirtyFlags) != 0L ? String.format("%1$,d " + this.textInputValue.getResources().getString(2132017386), intervalValueBoxed) : null;
        long updateFlags = dirtyFlags & 7L;
        if (updateFlags != 0L) {
            valueText = hasInterval == 0 ? "" : formatted;
            // Without a positive interval the slider falls back to 1200
            sliderValue = hasInterval != 0 ? intervalFloat : 1200.0F;
        }
        if (updateFlags != 0L) {
            // The slider receives the value as a float, so an interval of 1500 becomes 1500.0F.
            ChainCleaner.setValue(sliderInput, sliderValue);
            ChartUtils.setTextIfChanged(this.textInputValue, valueText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
