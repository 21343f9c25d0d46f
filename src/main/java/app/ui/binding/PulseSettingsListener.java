/*
 * Copies a switch's checked state into the ReminderEntity held by the binding's EditViewModel when
 * data binding reports a view change. Mode 0 copies remindSwitch into setRemind, and every other
 * mode copies enabledSwitch into setEnabled. A null view model, reminderLive or entity ends the
 * call with nothing written.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.ui.adapters.EditViewModel;

import hu.selronia.quatedex.db.ReminderEntity;

public final class PulseSettingsListener implements androidx.databinding.InverseBindingListener {
    public final int mode;
    public final ReminderSettingsBinding binding;

    public PulseSettingsListener(ReminderSettingsBinding binding, int i) {
        this.mode = i;
        this.binding = binding;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        ReminderEntity reminderEntity;
        switch (this.mode) {
            case 0:
                AlarmEditBinding binding = this.binding;
                // The switch is read before the model checks, so a change made while no model is
                // bound is dropped.
                boolean isChecked = binding.remindSwitch.isChecked();
                EditViewModel editViewModel2 = binding.viewModel;
                if (editViewModel2 == null) {
                    return;
                }
                LiveData liveData = editViewModel2.reminderLive;
                if (liveData != null && (reminderEntity = (ReminderEntity) liveData.getValue()) != null) {
                    // The entity is changed in place; reminderLive gets no new value, so its
                    // observers are not re-dispatched by this call.
                    reminderEntity.setRemind(isChecked);
                    return;
                }
                return;
            default:
                AlarmEditBinding binding2 = this.binding;
                boolean isChecked2 = binding2.enabledSwitch.isChecked();
                EditViewModel editViewModel3 = binding2.viewModel;
                if (editViewModel3 == null || (liveData = editViewModel3.reminderLive) == null || (reminderEntity = (ReminderEntity) liveData.getValue()) == null) {
                    return;
                }
                reminderEntity.setEnabled(isChecked2);
                return;
        }
    }
}
