package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.notification.NotificationEditViewModel;

import hu.selronia.quatedex.db.NotificationGroupEntity;

/**
 * Change handler for the notification text settings. Mode 0 maps titleCheckBox to setTextTitle.
 * Mode 1 maps connectingCheckBox to setConnecting. Mode 2 maps monitoringSwitch to setMonitoring.
 * Mode 3 maps reminderCheckBox to setReminder. Mode 4 maps appNameCheckBox to setTextAppName. Any
 * other mode maps bigContentCheckBox to setTextBigContent.
 */
public final class FormInverseListener implements androidx.databinding.InverseBindingListener {
    public final int mode;
    public final NotificationFormBinding binding;

    public FormInverseListener(NotificationFormBinding notificationFormBinding, int i) {
        this.mode = i;
        this.binding = notificationFormBinding;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        switch (this.mode) {
            case 0:
                TextSettingsBinding binding = this.binding;
                boolean isChecked = binding.titleCheckBox.isChecked();
                NotificationEditViewModel notificationEditViewModel2 = binding.settingsModel;
                // Every branch follows the same chain: settingsModel, then group, then its value.
                // If any of them is null, the change is discarded silently.
                if (notificationEditViewModel2 == null) {
                    return;
                }
                LiveData liveData = notificationEditViewModel2.group;
                if (liveData != null) {
                    NotificationGroupEntity notificationGroupEntity2 = (NotificationGroupEntity) liveData.getValue();
                    if (notificationGroupEntity2 != null) {
                        // The entity is mutated in place and this handler posts nothing back to
                        // group. Observers of group are not triggered by this write.
                        notificationGroupEntity2.setTextTitle(isChecked);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TextSettingsBinding binding2 = this.binding;
                boolean isChecked2 = binding2.connectingCheckBox.isChecked();
                NotificationEditViewModel notificationEditViewModel3 = binding2.settingsModel;
                if (notificationEditViewModel3 == null) {
                    return;
                }
                LiveData liveData2 = notificationEditViewModel3.group;
                if (liveData2 != null) {
                    NotificationGroupEntity notificationGroupEntity3 = (NotificationGroupEntity) liveData2.getValue();
                    if (notificationGroupEntity3 != null) {
                        notificationGroupEntity3.setConnecting(isChecked2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                TextSettingsBinding binding3 = this.binding;
                boolean isChecked3 = binding3.monitoringSwitch.isChecked();
                NotificationEditViewModel notificationEditViewModel4 = binding3.settingsModel;
                if (notificationEditViewModel4 == null) {
                    return;
                }
                LiveData liveData3 = notificationEditViewModel4.group;
                if (liveData3 != null) {
                    NotificationGroupEntity notificationGroupEntity4 = (NotificationGroupEntity) liveData3.getValue();
                    if (notificationGroupEntity4 != null) {
                        notificationGroupEntity4.setMonitoring(isChecked3);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                TextSettingsBinding binding4 = this.binding;
                boolean isChecked4 = binding4.reminderCheckBox.isChecked();
                NotificationEditViewModel notificationEditViewModel5 = binding4.settingsModel;
                if (notificationEditViewModel5 == null) {
                    return;
                }
                LiveData liveData4 = notificationEditViewModel5.group;
                if (liveData4 != null) {
                    NotificationGroupEntity notificationGroupEntity5 = (NotificationGroupEntity) liveData4.getValue();
                    if (notificationGroupEntity5 != null) {
                        notificationGroupEntity5.setReminder(isChecked4);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                TextSettingsBinding binding5 = this.binding;
                boolean isChecked5 = binding5.appNameCheckBox.isChecked();
                NotificationEditViewModel notificationEditViewModel6 = binding5.settingsModel;
                if (notificationEditViewModel6 == null) {
                    return;
                }
                LiveData liveData5 = notificationEditViewModel6.group;
                if (liveData5 != null) {
                    NotificationGroupEntity notificationGroupEntity6 = (NotificationGroupEntity) liveData5.getValue();
                    if (notificationGroupEntity6 != null) {
                        notificationGroupEntity6.setTextAppName(isChecked5);
                        return;
                    }
                    return;
                }
                return;
            // Modes above 4, or negative modes, all land here.
            default:
                TextSettingsBinding binding6 = this.binding;
                boolean isChecked6 = binding6.bigContentCheckBox.isChecked();
                NotificationEditViewModel notificationEditViewModel7 = binding6.settingsModel;
                if (notificationEditViewModel7 == null) {
                    return;
                }
                LiveData liveData6 = notificationEditViewModel7.group;
                if (liveData6 != null) {
                    NotificationGroupEntity notificationGroupEntity7 = (NotificationGroupEntity) liveData6.getValue();
                    if (notificationGroupEntity7 != null) {
                        notificationGroupEntity7.setTextBigContent(isChecked6);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
