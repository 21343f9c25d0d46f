/*
 * Shows five nullable Long timestamps from the view model's MutableLiveData fields as locale date
 * text in five inputs, and clears an input when its timestamp is null. Each source has its own
 * dirty bit, set by onFieldChange through the mark methods or, for the fifth source, inline.
 * executeBindings copies and clears the bits under the lock, rereads and re-registers only the
 * dirty sources, then formats and writes only their text. A second set of bits, added only to the
 * local copy, records whether each value was present.
 */
package app.ui.binding;

import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ExportViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import hu.selronia.quatedex.R;

public final class EntryEditBinding extends EditEntriesBinding
{
    /**
     * Filled once in the static initializer below; its keys are layout view ids.
     */
    public static final SparseIntArray viewIds;

    /**
     * Guarded by this object's lock. executeBindings reads and clears it in one step.
     */
    public long dirtyFlags;
    /** The view whose context formats the dates (the layout root). */
    public final android.view.View itemList = getRoot();

    /**
     * Source index 1 (activityStartTime): only fieldId 0 counts and sets bit 2, so the next pass
     * rereads just that source and rewrites nameInput. Other fieldIds return false and set
     * nothing.
     */
    public final boolean markActivityStartTimeChanged(final int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Index 2 (oxygenStartTime): bit 4, which rewrites valueInput.
     */
    public final boolean markOxygenStartTimeChanged(final int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Index 3 (sleepStartTime): bit 8, which rewrites tagInput.
     */
    public final boolean markSleepStartTimeChanged(final int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Index 0 (workoutStartTime): bit 1, which rewrites extraInput. For all five sources the bit
     * is 1 shifted left by the source index.
     */
    public final boolean markWorkoutStartTimeChanged(final int i) {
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

    /**
     * Assigns rather than ORs, which drops single-source marks. 128 alone already selects every
     * input in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    /**
     * localFieldId 0 to 4 matches the index passed to updateLiveDataRegistration for each source in executeBindings.
     * Any other id returns false.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // each observed field is checked to be live data before its change is handled
        if (localFieldId == 0) {
            final MutableLiveData liveData = (MutableLiveData) object;
            return this.markWorkoutStartTimeChanged(fieldId);
        }
        if (localFieldId == 1) {
            final MutableLiveData liveData = (MutableLiveData) object;
            return this.markActivityStartTimeChanged(fieldId);
        }
        if (localFieldId == 2) {
            final MutableLiveData liveData = (MutableLiveData) object;
            return this.markOxygenStartTimeChanged(fieldId);
        }
        if (localFieldId == 3) {
            final MutableLiveData liveData = (MutableLiveData) object;
            return this.markSleepStartTimeChanged(fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        // Index 4 (pulseStartTime) has no mark method; fieldId 0 sets bit 16 here, which rewrites
        // noteInput.
        final MutableLiveData liveData = (MutableLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step leaves any change that arrives
            // mid-pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once per pass. A null model makes every dirty source read as absent, so its input
        // is cleared.
        final ExportViewModel editModel = this.editModel;
        Long workoutStartTime = null;
        Long activityStartTime = null;
        Long oxygenStartTime = null;
        Long sleepStartTime = null;
        Long pulseStartTime = null;
        boolean hasWorkoutStartTime = false;
        boolean hasActivityStartTime = false;
        boolean hasOxygenStartTime = false;
        boolean hasSleepStartTime = false;
        boolean hasPulseStartTime = false;
        // 0xDF covers bits 1, 2, 4, 8, 16, 64 and 128. Each mask below pairs one source bit with
        // 64 and 128, for example 0xC1 for workout and 0xD0 for pulse, so a full rebind reads
        // every source.
        if ((dirtyFlags & 0xDFL) != 0x0L) {
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                MutableLiveData workoutStartTimeData;
                if (editModel != null) {
                    workoutStartTimeData = editModel.workoutStartTime;
                }
                else {
                    workoutStartTimeData = null;
                }
                // This runs even when the source is null, with index 0, the id onFieldChange maps to
                // bit 1.
                this.updateLiveDataRegistration(0, workoutStartTimeData);
                if (workoutStartTimeData != null) {
                    workoutStartTime = (Long) workoutStartTimeData.getValue();
                }
                // Exactly one of 0x8000 (present) or 0x4000 (absent) is added to the local copy.
                // Only 0x8000 is tested later, to decide whether to format.
                hasWorkoutStartTime = workoutStartTime != null;
                if (hasWorkoutStartTime) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                MutableLiveData activityStartTimeData;
                if (editModel != null) {
                    activityStartTimeData = editModel.activityStartTime;
                }
                else {
                    activityStartTimeData = null;
                }
                // Same pattern for activity: index 1, present 0x800, absent 0x400. Oxygen, sleep
                // and pulse below use indexes 2, 3 and 4 with the bit pairs 0x2000/0x1000,
                // 0x200/0x100 and 0x20000/0x10000.
                this.updateLiveDataRegistration(1, activityStartTimeData);
                if (activityStartTimeData != null) {
                    activityStartTime = (Long) activityStartTimeData.getValue();
                }
                hasActivityStartTime = activityStartTime != null;
                if (hasActivityStartTime) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                MutableLiveData oxygenStartTimeData;
                if (editModel != null) {
                    oxygenStartTimeData = editModel.oxygenStartTime;
                }
                else {
                    oxygenStartTimeData = null;
                }
                this.updateLiveDataRegistration(2, oxygenStartTimeData);
                if (oxygenStartTimeData != null) {
                    oxygenStartTime = (Long) oxygenStartTimeData.getValue();
                }
                hasOxygenStartTime = oxygenStartTime != null;
                if (hasOxygenStartTime) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xC8L) != 0x0L) {
                MutableLiveData sleepStartTimeData;
                if (editModel != null) {
                    sleepStartTimeData = editModel.sleepStartTime;
                }
                else {
                    sleepStartTimeData = null;
                }
                this.updateLiveDataRegistration(3, sleepStartTimeData);
                if (sleepStartTimeData != null) {
                    sleepStartTime = (Long) sleepStartTimeData.getValue();
                }
                hasSleepStartTime = sleepStartTime != null;
                if (hasSleepStartTime) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xD0L) != 0x0L) {
                MutableLiveData pulseStartTimeData;
                if (editModel != null) {
                    pulseStartTimeData = editModel.pulseStartTime;
                }
                else {
                    pulseStartTimeData = null;
                }
                this.updateLiveDataRegistration(4, pulseStartTimeData);
                if (pulseStartTimeData != null) {
                    pulseStartTime = (Long) pulseStartTimeData.getValue();
                }
                hasPulseStartTime = pulseStartTime != null;
                if (hasPulseStartTime) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        String oxygenText = null;
        String pulseText = null;
        String sleepText = null;
        String workoutText = null;
        String activityText = null;
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            // java.text.DateFormat.format accepts a Number as milliseconds since the epoch, so the
            // Long is passed as it is. getDateFormat gives a date-only format for the context, so
            // the time of day is not shown.
            oxygenText = DateFormat.getDateFormat(this.itemList.getContext()).format(oxygenStartTime);
        }
        if ((dirtyFlags & 0x20000L) != 0x0L) {
            pulseText = DateFormat.getDateFormat(this.itemList.getContext()).format(pulseStartTime);
        }
        if ((dirtyFlags & 0x200L) != 0x0L) {
            sleepText = DateFormat.getDateFormat(this.itemList.getContext()).format(sleepStartTime);
        }
        if ((dirtyFlags & 0x8000L) != 0x0L) {
            workoutText = DateFormat.getDateFormat(this.itemList.getContext()).format(workoutStartTime);
        }
        if ((dirtyFlags & 0x800L) != 0x0L) {
            activityText = DateFormat.getDateFormat(this.itemList.getContext()).format(activityStartTime);
        }
        // Example: sleep dirty (bit 8) with a null value adds 0x100, skips formatting and writes
        // empty text to tagInput, clearing it. With a non-null value, the text formatted above is
        // kept.
        if ((dirtyFlags & 0xC8L) != 0x0L) {
            if (!hasSleepStartTime) {
                sleepText = "";
            }
        }
        else {
            // When the source was not dirty the text is left null, but setText below is skipped
            // under the same mask, so the input keeps what it showed.
            sleepText = null;
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            if (!hasActivityStartTime) {
                activityText = "";
            }
        }
        else {
            activityText = null;
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            if (!hasOxygenStartTime) {
                oxygenText = "";
            }
        }
        else {
            oxygenText = null;
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            if (!hasWorkoutStartTime) {
                workoutText = "";
            }
        }
        else {
            workoutText = null;
        }
        if ((dirtyFlags & 0xD0L) != 0x0L) {
            if (!hasPulseStartTime) {
                pulseText = "";
            }
        }
        else {
            pulseText = null;
        }
        // Each input is written only under its source's mask: activity to nameInput, oxygen to
        // valueInput, pulse to noteInput, sleep to tagInput, workout to extraInput.
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameInput, activityText);
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            TextViewBindingAdapter.setText(this.valueInput, oxygenText);
        }
        if ((dirtyFlags & 0xD0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.noteInput, pulseText);
        }
        if ((dirtyFlags & 0xC8L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tagInput, sleepText);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.extraInput, workoutText);
        }
    }

    static {
        viewIds = new SparseIntArray();
        EntryEditBinding.viewIds.put(R.id.nowButton, 6);
        EntryEditBinding.viewIds.put(R.id.noteInputContainer, 7);
        EntryEditBinding.viewIds.put(R.id.noteInput, 8);
        EntryEditBinding.viewIds.put(R.id.nameInput, 9);
        EntryEditBinding.viewIds.put(R.id.previousButton, 10);
        EntryEditBinding.viewIds.put(R.id.saveSwitch, 11);
        EntryEditBinding.viewIds.put(R.id.fieldCheckBox5, 12);
        EntryEditBinding.viewIds.put(R.id.fieldCheckBox2, 13);
        EntryEditBinding.viewIds.put(R.id.valueInput, 14);
        EntryEditBinding.viewIds.put(R.id.fieldCheckBox3, 15);
        EntryEditBinding.viewIds.put(R.id.extraInputContainer, 16);
        EntryEditBinding.viewIds.put(R.id.fieldCheckBox6, 17);
        EntryEditBinding.viewIds.put(R.id.fieldCheckBox4, 18);
        EntryEditBinding.viewIds.put(R.id.nextButton, 19);
        EntryEditBinding.viewIds.put(R.id.extraInput, 20);
        EntryEditBinding.viewIds.put(R.id.tagInputContainer, 21);
        EntryEditBinding.viewIds.put(R.id.tagInput, 22);
        EntryEditBinding.viewIds.put(R.id.titleCheckBox2, 23);
        EntryEditBinding.viewIds.put(R.id.optionCheckBox, 24);
        EntryEditBinding.viewIds.put(R.id.titleCheckBox, 25);
        EntryEditBinding.viewIds.put(R.id.valueInputContainer, 26);
        EntryEditBinding.viewIds.put(R.id.titleCheckBox3, 27);
        EntryEditBinding.viewIds.put(R.id.resetButton, 28);
        EntryEditBinding.viewIds.put(R.id.clearButton, 29);
        EntryEditBinding.viewIds.put(R.id.nameInputContainer, 30);
    }

    public EntryEditBinding(DataBindingComponent bindingComponent, View root, MaterialButton nowButton, TextInputEditText nameInput, MaterialButton clearButton, MaterialCardView noteInputContainer, TextInputEditText valueInput, MaterialButton valueButton, TextInputEditText noteInput, MaterialButton noteButton, TextInputEditText tagInput, MaterialButton tagButton, TextInputEditText extraInput) {
        super(bindingComponent, root, nowButton, nameInput, clearButton, noteInputContainer, valueInput, valueButton, noteInput, noteButton, tagInput, tagButton, extraInput);
    }

    /**
     * No variable can be set through this method; executeBindings reads editModel straight from
     * the field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
