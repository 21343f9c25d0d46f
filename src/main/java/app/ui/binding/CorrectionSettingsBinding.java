/*
 * Binds the DndEntity held in a DndEditViewModel's dndEntity LiveData to a name field and four
 * switches, and attaches listeners to those views. invalidateAll and a LiveData change each set a
 * bit in dirtyFlags and request a rebind. executeBindings takes and clears the bits; when a masked
 * bit is set, it registers the LiveData and copies the entity's values into the views, and only
 * after a full invalidation does it attach the listeners. The bluetooth flag also decides whether
 * the call and notification switches and the options label can be used, and the bindings of the
 * two view stubs run at the end of every pass once they are inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dalnofen.DndEditViewModel;
import hu.selronia.quatedex.db.DndEntity;

public final class CorrectionSettingsBinding extends FragmentDndEditBinding {

    /**
     * Maps view ids to their slots, 7 to 25, in the binding's view numbering.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 is set when the observed entity holder reports a change, and 0x10 by invalidateAll.
     * executeBindings acts on the mask 0x15, which is 0x1 | 0x4 | 0x10.
     */
    public long dirtyFlags;

    /**
     * Attached to callSwitch as the listener told when its checked state changes.
     */
    public SettingsSyncListener textNameListener;

    /**
     * Attached to bluetoothSwitch in the same way.
     */
    public ClickListener correctionRegexListener;

    /**
     * Attached to notificationSwitch in the same way.
     */
    public ClickListener wakelockListener;

    /**
     * Attached to nameEdit as the listener told when its text changes.
     */
    public SettingsSyncListener correctionListener;

    /**
     * Attached to enabledSwitch in the same way.
     */
    public SettingsSyncListener immediateListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362007, 7);
        sViewsWithIds.put(2131363551, 8);
        sViewsWithIds.put(2131361988, 9);
        sViewsWithIds.put(2131363534, 10);
        sViewsWithIds.put(2131363533, 11);
        sViewsWithIds.put(2131363531, 12);
        sViewsWithIds.put(2131363530, 13);
        sViewsWithIds.put(2131363529, 14);
        sViewsWithIds.put(2131363122, 15);
        sViewsWithIds.put(2131363516, 16);
        sViewsWithIds.put(2131363517, 17);
        sViewsWithIds.put(2131363518, 18);
        sViewsWithIds.put(2131363519, 19);
        sViewsWithIds.put(2131363520, 20);
        sViewsWithIds.put(2131363521, 21);
        sViewsWithIds.put(2131363522, 22);
        sViewsWithIds.put(2131362283, 23);
        sViewsWithIds.put(2131362284, 24);
        sViewsWithIds.put(2131361968, 25);
    }

    public CorrectionSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.databinding.ViewStubProxy localFieldCount, TextInputEditText checkCorrection, TextInputLayout checkFound, CoordinatorLayout checkIntegerValidRegex, MaterialDivider checkLowerRemap, MaterialSwitch checkFullyMultiline, MaterialSwitch checkReverseRegex, MaterialSwitch checkLowerRemap2, MaterialTextView pulseDetailCorrectionTitle, androidx.databinding.ViewStubProxy localFieldCount2, ToggleButton pulseDetailWidgetsTitle, ToggleButton pulseDetailBatteryTitle, ToggleButton pulseDetailDaysOfWeek, ToggleButton dndListnameView, ToggleButton checkReverseRegex2, ToggleButton checkLowerRemap3, ToggleButton checkFullyMultiline2, MaterialSwitch correctionTitle, TextInputEditText pulseDetailOther1TitleEdit, TextInputLayout dndScheduleSwitchGroup, TextInputEditText pulseDetailOther2TitleEdit, TextInputLayout pulseDetailOther2TitleEditLayout, MaterialToolbar toolbar) {
        // This constructor leaves dirtyFlags at 0 and does not call invalidateAll.
        super(bindingComponent, root, localFieldCount, checkCorrection, checkFound, checkIntegerValidRegex, checkLowerRemap, checkFullyMultiline, checkReverseRegex, checkLowerRemap2, pulseDetailCorrectionTitle, localFieldCount2, pulseDetailWidgetsTitle, pulseDetailBatteryTitle, pulseDetailDaysOfWeek, dndListnameView, checkReverseRegex2, checkLowerRemap3, checkFullyMultiline2, correctionTitle, pulseDetailOther1TitleEdit, dndScheduleSwitchGroup, pulseDetailOther2TitleEdit, pulseDetailOther2TitleEditLayout, toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The bits are written under this same lock by invalidateAll and onFieldChange, so they are read
        // under it as well.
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
            // Assignment discards any pending 0x1, but 0x10 alone still lies in the 0x15 mask, so
            // the next pass sets every view and also attaches the listeners.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the dndEntity LiveData registered in executeBindings; returning true
        // tells the base class that this binding is now dirty.
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData dndEntity = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a change that arrives mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DndEditViewModel viewModel = this.viewModel;
        // Example: a LiveData change alone leaves 0x1, which passes the mask, so the views are
        // refreshed but the listeners, gated on 0x10, are not attached again.
        long entityFlags = 0x15L & dirtyFlags;
        boolean isEnableBluetooth = false;
        boolean isEnableNotification;
        boolean isEnabled;
        boolean isEnableCall;
        String name;
        boolean isBluetoothOff;

        if (entityFlags != 0L) {
            androidx.lifecycle.MutableLiveData dndEntity;
            if (viewModel != null) {
                dndEntity = viewModel.dndEntity;
            } else {
                dndEntity = null;
            }
            // This registers the holder as local field 0, the same id that onFieldChange tests. It is
            // also called when the holder is null because there is no view model.
            updateLiveDataRegistration(0, dndEntity);
            DndEntity entity;
            if (dndEntity != null) {
                entity = (DndEntity) dndEntity.getValue();
            } else {
                entity = null;
            }
            if (entity != null) {
                isEnableCall = entity.isEnableCall();
                isEnableNotification = entity.isEnableNotification();
                name = entity.getName();
                isEnableBluetooth = entity.isEnableBluetooth();
                isEnabled = entity.isEnabled();
            } else {
                // A missing entity shows an empty name and every switch off; isEnableBluetooth
                // keeps its initial false, so isBluetoothOff becomes true.
                isEnableCall = false;
                isEnableNotification = false;
                isEnabled = false;
                name = null;
            }
            // Example: an entity with bluetooth on gives isBluetoothOff false, so callSwitch,
            // notificationSwitch and optionsLabel are disabled while bluetoothSwitch stays
            // checked; with bluetooth off, all three are enabled.
            isBluetoothOff = !isEnableBluetooth;
        } else {
            isEnableCall = false;
            isEnableNotification = false;
            isEnabled = false;
            isBluetoothOff = false;
            name = null;
        }
        if (entityFlags != 0L) {
            // Values are written only when a masked bit is set, so a pass triggered by anything
            // else leaves what the user typed or toggled untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, name);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.bluetoothSwitch, isEnableBluetooth);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.callSwitch, isEnableCall);
            this.callSwitch.setEnabled(isBluetoothOff);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, isEnableNotification);
            this.notificationSwitch.setEnabled(isBluetoothOff);
            this.optionsLabel.setEnabled(isBluetoothOff);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, isEnabled);
        }
        // 0x10 is only set by a full invalidation, so the listeners are attached once
        if ((dirtyFlags & 0x10L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.correctionListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.bluetoothSwitch, null, this.correctionRegexListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.callSwitch, null, this.textNameListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationSwitch, null, this.wakelockListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, this.immediateListener);
        }
        // A stub's binding exists only once the stub is inflated, so each one is run only then, on
        // every pass and regardless of the bits.
        androidx.databinding.ViewDataBinding stubBinding = this.stubProxy.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
        androidx.databinding.ViewDataBinding secondStubBinding = this.secondStubProxy.getBinding();
        if (secondStubBinding != null) {
            secondStubBinding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set through the generic setter, which reports every id as unknown.
        return false;
    }
}
