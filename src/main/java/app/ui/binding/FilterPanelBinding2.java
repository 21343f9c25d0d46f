/*
 * Drives a filter panel of one switch, three check boxes and a set of buttons, chip groups, text
 * inputs and a label from three sources: a monitoring LiveData, a Boolean flag and a view model's
 * group LiveData. Setters and observer callbacks only store values and set dirty bits.
 * requestRebind leads to executeBindings, which takes and clears the bits under the lock and
 * updates only the views whose masks match. Checked states come from the group entity's filter
 * fields. The switch's enabled state comes from the monitoring value, and the other inputs also
 * need the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.notification.NotificationEditViewModel;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;

public final class FilterPanelBinding2 extends SettingsFormBinding5 {
    /**
     * Bits 1 and 2 come from the observed slots 0 and 1, and 16 comes from invalidateAll. 0x20 and 0x40
     * are added only to the local copy in executeBindings, to record the switch outcome.
     */
    public long dirtyFlags;
    /**
     * The four listeners reach the views only in a pass where bit 16 is set. A listener assigned
     * after the last invalidateAll stays unattached until invalidateAll runs again.
     */
    public FilterToggleListener filterListener;
    public FilterSwitchListener contentListener;
    public FilterToggleListener regexListener;
    public FilterSwitchListener titleListener;
    public static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.noteLayout, 14);
        sparseIntArray.put(R.id.tagLayout, 15);
    }

    /**
     * Called from onFieldChange for slot 0. Only field id 0 sets bit 1. Any other id returns false
     * and leaves the flags unchanged.
     */
    public final boolean onFilterFlagChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 lies inside every mask executeBindings tests (0x15, 0x1a, 0x11, 0x10), so one invalidateAll
            // call refreshes every view and attaches the listeners.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (onFilterFlagChanged(fieldId)) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabledFlag = this.enabledFlag;
        androidx.lifecycle.LiveData observedValue = this.observedValue;
        NotificationEditViewModel formState = this.formState;
        // 0x15 is bits 1, 4 and 16. After setFilter alone, flags is 4 and 4 & 0x15 = 4, so the
        // monitoring value is read again.
        long switchFlags = flags & 0x15L;
        boolean inputsEnabled = false;
        boolean switchEnabled;
        if (switchFlags != 0) {
            // observedValue may be null, in which case null is handed to safeUnbox.
            switchEnabled = androidx.databinding.ViewDataBinding.safeUnbox(observedValue != null ? (Boolean) observedValue.getValue() : null);
            if (switchFlags != 0) {
                if (switchEnabled) {
                    // Bit 0x40 marks a true monitoring value. The flagEnabled step below unboxes
                    // enabledFlag only when this bit is set.
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
        } else {
            switchEnabled = false;
        }
        // 0x1a is bits 2, 8 and 16. After setViewModel, flags is 8 and 8 & 0x1a = 8, so the group
        // is read again and registered again.
        long groupFlags = 0x1aL & flags;
        boolean filter;
        boolean filterRegex;
        boolean filterTitle;
        boolean filterContent;
        readGroup: {
            if (groupFlags != 0) {
                androidx.lifecycle.MutableLiveData group;
                if (formState != null) {
                    group = formState.group;
                } else {
                    group = null;
                }
                // Registers the group in slot 1, the slot onFieldChange maps to bit 2. It receives
                // null when formState is null.
                updateLiveDataRegistration(1, group);
                NotificationGroupEntity groupEntity;
                if (group != null) {
                    groupEntity = (NotificationGroupEntity) group.getValue();
                } else {
                    groupEntity = null;
                }
                if (groupEntity != null) {
                    filter = groupEntity.isFilter();
                    filterTitle = groupEntity.isFilterTitle();
                    filterContent = groupEntity.isFilterContent();
                    filterRegex = groupEntity.isFilterRegex();
                    break readGroup;
                }
            }
            // Reached when the group is not read, or when the model, the group or its value is
            // null. All four states fall back to false, so a null entity unchecks the switch and
            // the boxes.
            filterTitle = false;
            filterContent = false;
            filterRegex = false;
            filter = false;
        }
        // safeUnbox turns a null enabledFlag into false, so the inputs stay disabled even while
        // the monitoring value is true.
        boolean flagEnabled = (0x40L & flags) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(enabledFlag) : false;
        long inputFlags = 0x15L & flags;
        // the inputs are enabled only while the switch is enabled and the flag is set
        if (inputFlags != 0 && switchEnabled) {
            inputsEnabled = flagEnabled;
        }
        if (groupFlags != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableSwitch, filter);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstCheck, filterContent);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondCheck, filterRegex);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdCheck, filterTitle);
        }
        // 0x11 is bits 1 and 16. A setFilter change alone re-evaluates the inputs but leaves the
        // switch's enabled state as it was.
        if ((0x11L & flags) != 0) {
            this.enableSwitch.setEnabled(switchEnabled);
        }
        if ((flags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enableSwitch, null, this.filterListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstCheck, null, this.contentListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondCheck, null, this.regexListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.thirdCheck, null, this.titleListener);
        }
        // The check boxes follow the combined state. enableSwitch follows only the monitoring
        // value.
        if (inputFlags != 0) {
            this.firstButton.setEnabled(inputsEnabled);
            this.secondButton.setEnabled(inputsEnabled);
            this.firstChipGroup.setEnabled(inputsEnabled);
            this.firstInput.setEnabled(inputsEnabled);
            this.firstCheck.setEnabled(inputsEnabled);
            this.label.setEnabled(inputsEnabled);
            this.thirdButton.setEnabled(inputsEnabled);
            this.fourthButton.setEnabled(inputsEnabled);
            this.secondChipGroup.setEnabled(inputsEnabled);
            this.secondInput.setEnabled(inputsEnabled);
            this.secondCheck.setEnabled(inputsEnabled);
            this.thirdCheck.setEnabled(inputsEnabled);
        }
    }

    /**
     * No bit is set here, so dirtyFlags keeps its default 0 until a setter or invalidateAll runs.
     */
    public FilterPanelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialSwitch materialSwitch, MaterialButton materialButton, MaterialButton materialButton2, ChipGroup chipGroup, TextInputEditText textInputEditText, MaterialCheckBox materialCheckBox, MaterialTextView materialTextView, MaterialButton materialButton3, MaterialButton materialButton4, ChipGroup chipGroup2, TextInputEditText textInputEditText2, MaterialCheckBox materialCheckBox2, MaterialCheckBox materialCheckBox3) {
        super(bindingComponent, view, materialSwitch, materialButton, materialButton2, chipGroup, textInputEditText, materialCheckBox, materialTextView, materialButton3, materialButton4, chipGroup2, textInputEditText2, materialCheckBox2, materialCheckBox3);
    }

    @Override
    public final void setFilter(Boolean filter) {
        // The value is stored before bit 4 is set, so the pass that requestRebind schedules reads
        // the new value.
        this.enabledFlag = filter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        requestRebind();
    }

    @Override
    public final void setMonitoring(androidx.lifecycle.LiveData monitoring) {
        // Registered in slot 0, which onFieldChange maps to bit 1, so later changes to this
        // LiveData refresh the switch and the inputs.
        updateLiveDataRegistration(0, monitoring);
        this.observedValue = monitoring;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(NotificationEditViewModel viewModel) {
        // Bit 8 makes the next pass read this model's group and register it in slot 1 in place of
        // the previous one.
        this.formState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
