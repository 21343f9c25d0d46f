package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import hu.selronia.quatedex.db.NotificationGroupEntity;

/**
 * Two-way binding of the notification form's check boxes back into the edited group: kind 0 the
 * title, 1 connecting, 2 monitoring, 3 reminder, 4 the app name, 5 the big content. Nothing is
 * written while the view model or its group is unset.
 */
public final class FormInverseListener implements InverseBindingListener {
    public final NotificationFormBinding binding;
    public final int kind;

    public FormInverseListener(NotificationFormBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        NotificationFormBinding b = binding;
        if (b.settingsModel == null || b.settingsModel.group == null) {
            return;
        }
        NotificationGroupEntity group = (NotificationGroupEntity) b.settingsModel.group.getValue();
        if (group == null) {
            return;
        }
        switch (kind) {
            case 0:
                group.setTextTitle(b.titleCheckBox.isChecked());
                break;
            case 1:
                group.setConnecting(b.connectingCheckBox.isChecked());
                break;
            case 2:
                group.setMonitoring(b.monitoringSwitch.isChecked());
                break;
            case 3:
                group.setReminder(b.reminderCheckBox.isChecked());
                break;
            case 4:
                group.setTextAppName(b.appNameCheckBox.isChecked());
                break;
            default:
                group.setTextBigContent(b.bigContentCheckBox.isChecked());
                break;
        }
    }
}
