/*
 * When data binding reports that one of two toggles changed, writes its checked state into the
 * NotificationGroupEntity currently held in the owner's correctionModel.group LiveData. The index
 * fixed at construction picks both the toggle and the setter.
 */
package app.ui.binding;

import app.notification.NotificationEditViewModel;
import hu.selronia.quatedex.db.NotificationGroupEntity;

public final class CorrectionCheckListener implements androidx.databinding.InverseBindingListener {
    public final int index;
    public final CorrectionSettingsBinding2 owner;

    public CorrectionCheckListener(CorrectionSettingsBinding2 capsule, int capacity) {
        this.index = capacity;
        this.owner = capsule;
    }

    @Override
    public final void onChange() {
        androidx.lifecycle.LiveData group;
        NotificationGroupEntity notificationGroup;
        // Index 0 reads enableSwitch into setCorrection; every other index reads optionCheckBox
        // into setCorrectionRegex.
        switch (this.index) {
            case 0: {
                CorrectionSettingsBinding3 binding = this.owner;
                boolean isChecked = binding.enableSwitch.isChecked();
                NotificationEditViewModel editViewModel = binding.correctionModel;
                // If the view model, its LiveData or the LiveData's current value is null, the
                // change is dropped; otherwise the entity is changed in place without setting the
                // LiveData again.
                if (editViewModel != null && (group = editViewModel.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setCorrection(isChecked);
                    return;
                }
                return;
            }
            default: {
                CorrectionSettingsBinding3 binding2 = this.owner;
                boolean isChecked2 = binding2.optionCheckBox.isChecked();
                NotificationEditViewModel viewModel = binding2.correctionModel;
                if (viewModel != null && (group = viewModel.group) != null && (notificationGroup = (NotificationGroupEntity) group.getValue()) != null) {
                    notificationGroup.setCorrectionRegex(isChecked2);
                    return;
                }
            }
        }
    }
}
