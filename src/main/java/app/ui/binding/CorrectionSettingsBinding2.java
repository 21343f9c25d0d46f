/*
 * Keeps a correction settings panel in step with three inputs: a monitoring LiveData of Boolean, a
 * view model whose group LiveData holds a NotificationGroupEntity, and a plain Boolean. Each
 * setter and each observed LiveData change ORs one bit into dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views those
 * bits touch. The entity's four flags set the checked state of the switch and the three check
 * boxes, while the monitoring value and the Boolean together decide which controls are enabled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;

import app.notification.NotificationEditViewModel;

public final class CorrectionSettingsBinding2 extends CorrectionSettingsBinding3
{
    public static final SparseIntArray viewIds;

    /**
     * Assigning these listeners sets no flag. They are attached only on a pass with bit 16 set,
     * which only invalidateAll sets.
     */
    public CorrectionCheckListener correctionListener;
    public CorrectionSettingsListener contentListener;
    public CorrectionCheckListener regexListener;
    public CorrectionSettingsListener titleListener;
    /**
     * Bit 1 is the monitoring source, 2 the group value, 4 the view model, 8 the Boolean, and 16 a
     * full rebind. Bits 32 and 64 are added only to the local copy in executeBindings, to record
     * whether monitoring read false or true. Every access shown here holds this object's lock.
     */
    public long dirtyFlags;

    /**
     * Handles the monitoring source (localFieldId 0). Only fieldId 0 counts: it marks bit 1 so the
     * next pass rereads monitoring and reapplies the enabled state of the switch and the options.
     * Any other fieldId returns false and sets nothing.
     */
    public final boolean markEnabledChanged(final int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 falls in every mask executeBindings tests (0x19, 0x16, 0x11, 0x10), so the next pass
            // redoes everything.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // each observed field is checked to be live data before its change is handled
        if (localFieldId != 0) {
            // localFieldId 1 is the group LiveData registered in executeBindings. Its fieldId 0
            // sets bit 2, which rereads the entity and refreshes the four checked states but no
            // enabled state. Every other case returns false, so no rebind follows.
            if (localFieldId == 1) {
                final MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        final MutableLiveData liveData = (MutableLiveData) object;
        return this.markEnabledChanged(fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing in one locked step means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveData enabled = this.enabled;
        final NotificationEditViewModel correctionModel = this.correctionModel;
        final Boolean value = this.value;
        // 0x19 is bits 1, 8 and 16: the monitoring source, the Boolean, or a full rebind.
        final long enableFlags = dirtyFlags & 0x19L;
        boolean optionsEnabled = false;
        boolean switchEnabled;
        if (enableFlags != 0x0L) {
            // safeUnbox turns a null source or null value into false, so a missing monitoring
            // source leaves the switch and every option disabled.
            switchEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled != null ? (Boolean) enabled.getValue() : null);
            if (switchEnabled) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        else {
            switchEnabled = false;
        }
        // 0x16 is bits 2, 4 and 16: the group value, the view model, or a full rebind.
        final long correctionFlags = dirtyFlags & 0x16L;
        boolean correction = false;
        boolean correctionContent = false;
        boolean correctionRegex = false;
        boolean correctionTitle = false;
        if (correctionFlags != 0x0L) {
            MutableLiveData group;
            if (correctionModel != null) {
                group = correctionModel.group;
            }
            else {
                group = null;
            }
            // Registering at index 1 on each such pass, even with null, ties onFieldChange's
            // localFieldId 1 to the group of the current model.
            this.updateLiveDataRegistration(1, group);
            NotificationGroupEntity groupEntity;
            if (group != null) {
                groupEntity = (NotificationGroupEntity) group.getValue();
            }
            else {
                groupEntity = null;
            }
            if (groupEntity != null) {
                correctionRegex = groupEntity.isCorrectionRegex();
                correctionContent = groupEntity.isCorrectionContent();
                correction = groupEntity.isCorrection();
                correctionTitle = groupEntity.isCorrectionTitle();
            }
        }
        // Example: monitoring true and value TRUE set 0x40 and give optionsEnabled true.
        // Monitoring true with a null value gives false. Monitoring false never sets 0x40, so the
        // options stay disabled whatever the value.
        final boolean valueEnabled = (dirtyFlags & 0x40L) != 0x0L && androidx.databinding.ViewDataBinding.safeUnbox(value);
        if (enableFlags != 0x0L && switchEnabled) {
            optionsEnabled = valueEnabled;
        }
        if (correctionFlags != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, correction);
            CompoundButtonBindingAdapter.setChecked(this.contentCheckBox, correctionContent);
            CompoundButtonBindingAdapter.setChecked(this.optionCheckBox, correctionRegex);
            CompoundButtonBindingAdapter.setChecked(this.titleCheckBox, correctionTitle);
        }
        // 0x11 leaves out bit 8, so setCorrection alone changes the options' enabled state but not
        // the switch's own.
        if ((dirtyFlags & 0x11L) != 0x0L) {
            this.enableSwitch.setEnabled(switchEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            CompoundButtonBindingAdapter.setListeners(this.enableSwitch, null, this.correctionListener);
            CompoundButtonBindingAdapter.setListeners(this.contentCheckBox, null, this.contentListener);
            CompoundButtonBindingAdapter.setListeners(this.optionCheckBox, null, this.regexListener);
            CompoundButtonBindingAdapter.setListeners(this.titleCheckBox, null, this.titleListener);
        }
        if (enableFlags != 0x0L) {
            this.contentCheckBox.setEnabled(optionsEnabled);
            this.hintText.setEnabled(optionsEnabled);
            this.itemList.setEnabled(optionsEnabled);
            this.optionCheckBox.setEnabled(optionsEnabled);
            this.titleCheckBox.setEnabled(optionsEnabled);
        }
    }

    static {
        viewIds = new SparseIntArray();
        CorrectionSettingsBinding2.viewIds.put(R.id.titleRadioButton, 7);
    }

    public CorrectionSettingsBinding2(DataBindingComponent bindingComponent, View root, MaterialSwitch enableSwitch, MaterialCheckBox contentCheckBox, MaterialTextView hintText, RecyclerView itemList, MaterialCheckBox optionCheckBox, MaterialCheckBox titleCheckBox) {
        super(bindingComponent, root, enableSwitch, contentCheckBox, hintText, itemList, optionCheckBox, titleCheckBox);
    }

    @Override
    public final void setCorrection(Boolean correction) {
        // The value is stored before bit 8 is marked so the next pass reads it. Bit 8 lies only in
        // 0x19, so the checked states are not redone.
        this.value = correction;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void setMonitoring(LiveData monitoring) {
        this.updateLiveDataRegistration(0, monitoring);
        this.enabled = monitoring;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(NotificationEditViewModel viewModel) {
        // Bit 4 lies only in 0x16: the next pass reads the group from the new model, moves the
        // index 1 registration to it and resets the four checked states.
        this.correctionModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id returns false, so values reach this binding only through the typed
        // setters above.
        return false;
    }
}
