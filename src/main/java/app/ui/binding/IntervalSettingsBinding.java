/*
 * Binds an interval settings form made up of a mode toggle group, a slider and duration text
 * fields. Three LiveData local fields raise dirty bits 0x1, 0x2 and 0x4 through onFieldChange, and
 * invalidateAll sets the full-refresh bit 0x20. executeBindings snapshots the bits and updates
 * view groups by mask: 0x31 for the toggle selection, 0x32 for the duration text, 0x34 for enabled
 * state, and 0x20 alone for the listener and the slider range. Bit 0x80 is added inside the pass,
 * and 0x40 is tested there.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import adapters.DrawableResolver;

public final class IntervalSettingsBinding extends SettingsFormBinding4 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The full-refresh pass installs this listener on the toggle group, so it is set once and not
     * on every LiveData change.
     */
    public final androidx.datastore.core.Com7_2 toggleGroupModeListener = new androidx.datastore.core.Com7_2(this, 27);

    /**
     * Starts all set and is narrowed to 0x20 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362096, 8);
        sViewsWithIds.put(2131362084, 9);
        sViewsWithIds.put(2131363308, 10);
        sViewsWithIds.put(2131363289, 11);
        sViewsWithIds.put(2131363287, 12);
        sViewsWithIds.put(2131363290, 13);
        sViewsWithIds.put(2131363306, 14);
        sViewsWithIds.put(2131363303, 15);
        sViewsWithIds.put(2131362082, 16);
        sViewsWithIds.put(2131362083, 17);
    }

    public IntervalSettingsBinding(View root) {
        // 18 slots cover indices 0 to 17, the highest being slot 17 in the id table.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private IntervalSettingsBinding(View root, Object[] bindings) {
        // Slot 0, the root LinearLayoutCompat, is not passed to the superclass; only its tag is
        // cleared on the next line.
        super(null, root, (View) bindings[8], (MaterialButtonToggleGroup) bindings[1], (Slider) bindings[7], (MaterialTextView) bindings[5], (TextInputEditText) bindings[6], (TextInputLayout) bindings[4], (AppCompatImageView) bindings[3], (TextInputLayout) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        toggleGroupMode.setTag(null);
        sliderInput.setTag(null);
        labelInputValue.setTag(null);
        textInputValue.setTag(null);
        textInputLayout.setTag(null);
        textInputEndIcon.setTag(null);
        textInputLayoutError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * fieldId 0 means the LiveData value as a whole changed; bit 0x1 is then picked up by the
     * selection mask 0x31.
     */
    public final boolean onChangeSelection(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 falls inside mask 0x32, so a duration change reruns only the text branch and leaves
     * enabled state alone.
     */
    public final boolean onChangeDuration(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside all three group masks 0x31, 0x32 and 0x34, so a full refresh
                // rewrites every group and also runs the block that only this bit triggers.
                mDirtyFlags = 32L;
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
        // Local field 0 goes to onChangeSelection, 1 to onChangeDuration and 2 sets bit 0x4
        // inline; any other id returns false and marks nothing dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized(this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeDuration(fieldId);
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return onChangeSelection(fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String durationText = null;
        int durationMissing;
        boolean timed;
        boolean enabled;
        // 0x37 is the union of 0x1, 0x2, 0x4 and 0x20; when none is set, every computed value
        // keeps its default of 0, false or null.
        if ((0x37L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                updateLiveDataRegistration(0, null);
            }
            // After invalidateAll the flags are 0x20, and 0x20 & 0x32 is nonzero, so this branch
            // runs, adds 0x80 and sets durationMissing to 1.
            long durationFlags = dirtyFlags & 0x32L;
            if (durationFlags != 0L) {
                updateLiveDataRegistration(1, null);
                if (durationFlags != 0L) {
                    dirtyFlags |= 0x80L;
                }
                durationMissing = 1;
            } else {
                durationMissing = 0;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                updateLiveDataRegistration(2, null);
                timed = "TIMED".equals(null);
                enabled = !"OFF".equals(null);
            } else {
                timed = false;
                enabled = false;
            }
        } else {
            durationMissing = 0;
            timed = false;
            enabled = false;
        }
        if ((0x80L & dirtyFlags) != 0L) {
            textInputValue.getResources();
            durationText = null;
        }
        if ((0x40L & dirtyFlags) != 0L) {
            int minutes = 0 / 60;
            textInputValue.getResources().getQuantityString(2131886081, minutes, Integer.valueOf(minutes));
            durationText = textInputValue.getResources().getQuantityString(2131886081, minutes, Integer.valueOf(minutes));
        }
        long textFlags = dirtyFlags & 0x32L;
        // durationText survives only when a duration bit is set and durationMissing is 0; in the
        // 0x20 trace above durationMissing is 1, so the text becomes null.
        if (textFlags == 0L || durationMissing != 0) {
            durationText = null;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // A selection bit resets the toggle group's checked state through DrawableResolver
            // with value 0.
            DrawableResolver.setChecked(toggleGroupMode, 0);
        }
        // Only bit 0x20 reaches this block, so the listener and the slider range are set after
        // invalidateAll and not on LiveData changes.
        if ((0x20L & dirtyFlags) != 0L) {
            DrawableResolver.setCheckedListener(toggleGroupMode, toggleGroupModeListener);
            Slider slider = this.sliderInput;
            // One slider step per entry of the interval array
            slider.setValueTo(slider.getResources().getIntArray(2130903041).length - 1);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The slider, label and text value follow enabled, while the text layout, end icon and
            // error layout follow timed.
            this.sliderInput.setEnabled(enabled);
            labelInputValue.setEnabled(enabled);
            textInputValue.setEnabled(enabled);
            textInputLayout.setEnabled(timed);
            this.textInputEndIcon.setEnabled(timed);
            textInputLayoutError.setEnabled(timed);
        }
        if (textFlags != 0L) {
            // The text is written only when a duration or full-refresh bit was set, so a mode-only
            // change leaves it untouched.
            ChartUtils.setTextIfChanged(textInputValue, durationText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so setVariable always returns false.
        return false;
    }
}
