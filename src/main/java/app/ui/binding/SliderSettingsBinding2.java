/*
 * Keeps a range settings layout in step with three LiveData fields of a WorkoutSettingsViewModel:
 * the selected option, the heart-rate bounds and the zones-enabled flag. Change callbacks from
 * those LiveData set dirty bits under the object's lock. executeBindings takes and clears the bits
 * in one step, re-reads only the LiveData whose bits (or the full-rebind bit) are set, and pushes
 * the values into the toggle group, slider, label and text input. Changes made in the toggle group
 * flow back through the callback helper, which is attached only on a full rebind. invalidateAll
 * has to run before the first pass so that the full-rebind bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.DrawableResolver;
import app.workout.chart.WorkoutSettingsViewModel;
import strings.StringUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the range settings layout to WorkoutSettingsViewModel. Dirty bits: 1 is the checked button
 * id, 2 the range, 4 the enabled state and 16 a full rebind. Every mask in executeBindings also includes 8
 * and 16, so either of those refreshes its value.
 */
public final class SliderSettingsBinding2 extends RangeSettingsBinding {
    /**
     * Maps layout view ids to the binding slots 5 to 10 that mapBindings fills for views without
     * binding tags; the slot numbers must match the indices the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * kind 2 makes onChange push the toggle group's checked id into viewModel.checkedButtonId, so it
     * must stay 2.
     */
    public final TimePickerHelper callback = new TimePickerHelper(this, 2);
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 16.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362096, 5);
        sViewsWithIds.put(2131363906, 6);
        sViewsWithIds.put(2131363904, 7);
        sViewsWithIds.put(2131363905, 8);
        sViewsWithIds.put(2131362082, 9);
        sViewsWithIds.put(2131362083, 10);
    }

    public SliderSettingsBinding2(View view) {
        // 11 is the slot count: slots 0 to 4 are the tagged views cast in the constructor, and
        // slots 5 to 10 come from sViewsWithIds.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private SliderSettingsBinding2(View view, Object[] bindings) {
        // These casts rely on the layout holding views of these types at these slots; a mismatch
        // throws ClassCastException during construction.
        super(null, view, (ConstraintLayout) bindings[0], (View) bindings[5], (MaterialButtonToggleGroup) bindings[1],
                (RangeSlider) bindings[4], (MaterialTextView) bindings[2], (TextInputEditText) bindings[3]);
        // Clears the binding tags that mapBindings used to find these views, so no view keeps a
        // stale tag.
        rootLayout.setTag(null);
        toggleGroup.setTag(null);
        rangeSlider.setTag(null);
        labelText.setTag(null);
        valueInput.setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit and schedules the first executeBindings, which also registers
        // the three LiveData observers.
        invalidateAll();
    }

    /**
     * Reached for slot 0, the selected option. fieldId 0 means the whole value changed, so bit 1
     * is set and true asks for a rebind; any other field id is ignored.
     */
    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeField0, but for slot 1, the heart-rate bounds, and it sets bit 2.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit 16, counts as pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Earlier bits can be dropped because bit 16 alone
            // already refreshes every value in executeBindings.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * localFieldId 0, 1 and 2 match the slots passed to updateLiveDataRegistration in executeBindings and set bits 1, 2
     * and 4. Only fieldId 0 marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    // Slot 2, the enabled flag, is handled inline here rather than through a
                    // helper method.
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) o;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) o;
            return onChangeField1(fieldId);
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) o;
        return onChangeField0(fieldId);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that arrives while
            // this pass runs sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WorkoutSettingsViewModel viewModel = this.viewModel;
        int value = 0;
        Boolean noValue = null;
        String rangeText = null;
        int enabledValue;
        // 0x1f covers bits 1, 2, 4, 8 and 16, and each later mask is a subset of it, so when this
        // test fails nothing below is applied.
        if ((0x1fL & flags) != 0L) {
            int checkedButtonId;
            if ((flags & 0x19L) != 0L) {
                androidx.lifecycle.MutableLiveData checkedButtonIdData;
                if (viewModel != null) {
                    checkedButtonIdData = viewModel.selectedOption;
                } else {
                    checkedButtonIdData = null;
                }
                // Registering in slot 0 routes this LiveData's changes to onFieldChange with
                // localFieldId 0; passing null drops any earlier observer when no view model is
                // set.
                updateLiveDataRegistration(0, checkedButtonIdData);
                // safeUnbox turns a null value into 0, so a missing view model or value yields
                // checked id 0.
                checkedButtonId = androidx.databinding.ViewDataBinding.safeUnbox(checkedButtonIdData != null
                        ? (Integer) checkedButtonIdData.getValue() : null);
            } else {
                checkedButtonId = 0;
            }
            if ((flags & 0x1aL) != 0L) {
                androidx.lifecycle.MutableLiveData rangeData;
                if (viewModel != null) {
                    rangeData = viewModel.heartRateBounds;
                } else {
                    rangeData = null;
                }
                updateLiveDataRegistration(1, rangeData);
                int[] range;
                if (rangeData != null) {
                    range = (int[]) rangeData.getValue();
                } else {
                    range = null;
                }
                int low;
                int high;
                if (range != null) {
                    // getFromArray returns 0 for an index past the array's end, so a one-element
                    // array gives a high value of 0.
                    low = androidx.databinding.ViewDataBinding.getFromArray(range, 0);
                    high = androidx.databinding.ViewDataBinding.getFromArray(range, 1);
                } else {
                    // A null array shows as 0 for both ends of the range.
                    high = 0;
                    low = 0;
                }
                String lowText = String.valueOf(low);
                String highText = String.valueOf(high);
                // Builds low, thin space, unit string, comma and space, high, thin space, unit
                // string; for bounds {60, 150} and unit string U, the text is 60 U, 150 U with
                // thin spaces before each U.
                rangeText = StringUtils.builder(StringUtils.concat(StringUtils.concat(StringUtils.concat(StringUtils.builder(StringUtils.concat(lowText,
                        "\u2009")).append(valueInput.getResources().getString(2132017469)).toString(), ", "), highText), "\u2009"))
                        .append(valueInput.getResources().getString(2132017469)).toString();
            } else {
                rangeText = null;
            }
            if ((flags & 0x1cL) != 0L) {
                androidx.lifecycle.MutableLiveData enabledData;
                if (viewModel != null) {
                    enabledData = viewModel.heartRateZonesEnabled;
                } else {
                    enabledData = null;
                }
                updateLiveDataRegistration(2, enabledData);
                // The Boolean becomes 1 or 0; a null value unboxes to false, so missing data
                // disables the controls.
                value = androidx.databinding.ViewDataBinding.safeUnbox(enabledData != null ? (Boolean) enabledData.getValue()
                        : noValue) ? 1 : 0;
            }
            enabledValue = value;
            // value is reused here: its enabled result has moved to enabledValue, and it now holds
            // the checked id applied below.
            value = checkedButtonId;
        } else {
            enabledValue = 0;
        }
        if ((flags & 0x19L) != 0L) {
            DrawableResolver.setCheckedButton(toggleGroup, value);
        }
        if ((0x10L & flags) != 0L) {
            // The listener is attached only on a full rebind, so ordinary value passes don't add
            // it again.
            DrawableResolver.setCheckedListener(toggleGroup, callback);
        }
        if ((flags & 0x1cL) != 0L) {
            // The slider, label and input share one enabled state, while the toggle group is left
            // unchanged.
            rangeSlider.setEnabled(enabledValue != 0);
            labelText.setEnabled(enabledValue != 0);
            valueInput.setEnabled(enabledValue != 0);
        }
        if ((flags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(valueInput, rangeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
