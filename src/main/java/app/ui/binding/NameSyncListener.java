/*
 * Copies one edited value from an alarm edit binding back into its view model when data binding
 * reports a change. The type chosen at construction picks the branch: nameInput's text goes into
 * the current reminder, and vibrateSwitch's checked state goes into enabledLive. Each branch casts
 * binding to AlarmEditBinding and returns without effect at the first null among the view model,
 * its LiveData and the reminder.
 */
package app.ui.binding;

import app.chart.util.ChartUtils;
import app.ui.adapters.EditViewModel;
import hu.selronia.quatedex.db.ReminderEntity;

public final class NameSyncListener implements androidx.databinding.InverseBindingListener {
    /**
     * Selects the copy onChange makes: 0 nameInput into the reminder's name, and any other value
     * vibrateSwitch into enabledLive.
     */
    public final int type;
    public final ReminderSettingsBinding binding;

    public NameSyncListener(ReminderSettingsBinding reminderSettingsBinding, int i) {
        this.type = i;
        this.binding = reminderSettingsBinding;
    }

    @Override
    public final void onChange() {
        switch (type) {
            case 0:
                AlarmEditBinding alarmEditBinding = (AlarmEditBinding) this.binding;
                String textString = ChartUtils.getTextString(alarmEditBinding.nameInput);
                EditViewModel editViewModel = alarmEditBinding.viewModel;
                if (editViewModel != null) {
                    androidx.lifecycle.LiveData reminderLive = editViewModel.reminderLive;
                    if (reminderLive != null) {
                        ReminderEntity reminderEntity = (ReminderEntity) reminderLive.getValue();
                        if (reminderEntity != null) {
                            // The reminder is changed in place and setValue is not called, so
                            // observers of reminderLive get no update from this edit.
                            reminderEntity.setName(textString);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                AlarmEditBinding alarmEditBinding2 = (AlarmEditBinding) this.binding;
                boolean isChecked = alarmEditBinding2.vibrateSwitch.isChecked();
                EditViewModel editViewModel2 = alarmEditBinding2.viewModel;
                if (editViewModel2 != null) {
                    androidx.lifecycle.LiveData enabledLive = editViewModel2.enabledLive;
                    if (enabledLive != null) {
                        ((androidx.lifecycle.MutableLiveData) enabledLive).setValue(isChecked);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
