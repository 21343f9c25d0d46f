package app.ui.binding;

import app.notification.NotificationEditViewModel;
import hu.selronia.quatedex.db.NotificationGroupEntity;

/**
 * Copies one checkbox state from the owner binding into the group entity of its settings model.
 * index selects which checkbox and which setter.
 */
public final class FlagInverseListener implements androidx.databinding.InverseBindingListener {
    public final int index;
    public final NotificationFormBinding owner;

    public FlagInverseListener(NotificationFormBinding switchEventListener, int i) {
        this.index = i;
        this.owner = switchEventListener;
    }

    @Override
    public final void onChange() {
        androidx.lifecycle.LiveData group;
        NotificationGroupEntity notificationGroup;
        // The mapping is 0 to setTextName, 1 to setWakelock, 2 to setImmediate, 3 to setOngoing
        // and 4 to setScreenOff. Any other index falls through to setTextContent via
        // extraCheckBox.
        switch (this.index) {
            case 0: {
                TextSettingsBinding binding = this.owner;
                boolean isChecked = binding.footerCheckBoxA.isChecked();
                NotificationEditViewModel editViewModel = binding.settingsModel;
                // Every case follows the same rule: a missing model, group holder or entity drops
                // the change. The checkbox state is read before that check either way.
                if (editViewModel != null && (group = editViewModel.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setTextName(isChecked);
                    return;
                }
                return;
            }
            case 1: {
                TextSettingsBinding binding2 = this.owner;
                boolean isChecked2 = binding2.footerCheckBoxB.isChecked();
                NotificationEditViewModel editViewModel2 = binding2.settingsModel;
                if (editViewModel2 != null && (group = editViewModel2.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setWakelock(isChecked2);
                    return;
                }
                return;
            }
            case 2: {
                TextSettingsBinding binding3 = this.owner;
                boolean isChecked3 = binding3.enabledCheckBox.isChecked();
                NotificationEditViewModel editViewModel3 = binding3.settingsModel;
                if (editViewModel3 != null && (group = editViewModel3.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setImmediate(isChecked3);
                    return;
                }
                return;
            }
            case 3: {
                TextSettingsBinding binding4 = this.owner;
                boolean isChecked4 = binding4.optionCheckBox.isChecked();
                NotificationEditViewModel editViewModel4 = binding4.settingsModel;
                if (editViewModel4 != null && (group = editViewModel4.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setOngoing(isChecked4);
                    return;
                }
                return;
            }
            case 4: {
                TextSettingsBinding binding5 = this.owner;
                boolean isChecked5 = binding5.noticeCheckBox.isChecked();
                NotificationEditViewModel editViewModel5 = binding5.settingsModel;
                if (editViewModel5 != null && (group = editViewModel5.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setScreenOff(isChecked5);
                    return;
                }
                return;
            }
            default: {
                TextSettingsBinding binding6 = this.owner;
                boolean isChecked6 = binding6.extraCheckBox.isChecked();
                NotificationEditViewModel editViewModel6 = binding6.settingsModel;
                if (editViewModel6 != null && (group = editViewModel6.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setTextContent(isChecked6);
                    return;
                }
            }
        }
    }
}
