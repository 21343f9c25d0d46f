/*
 * Copies a checkbox state from a SettingsFormBinding5 into the NotificationGroupEntity held by its
 * NotificationEditViewModel when data binding reports a two-way change. Id 0 sends firstCheck to
 * setFilterContent, and any other id sends thirdCheck to setFilterTitle. The current group entity
 * is changed in place rather than posted as a new LiveData value. Nothing happens if the model,
 * its group LiveData or the group's current value is null.
 */
package app.ui.binding;

import app.notification.NotificationEditViewModel;
import hu.selronia.quatedex.db.NotificationGroupEntity;

public final class FilterSwitchListener implements androidx.databinding.InverseBindingListener {
    /**
     * 0 selects the content filter; every other value selects the title filter.
     */
    public final int id;
    public final SettingsFormBinding5 binding;

    public FilterSwitchListener(SettingsFormBinding5 settingsFormBinding5, int i) {
        this.id = i;
        this.binding = settingsFormBinding5;
    }

    @Override
    public final void onChange() {
        // Shared by both branches; only one branch runs per call, so the two never clash.
        NotificationGroupEntity notificationGroupEntity;
        androidx.lifecycle.LiveData liveData2 = null;
        androidx.lifecycle.LiveData liveData3 = null;
        switch (this.id) {
            case 0:
                SettingsFormBinding5 settingsFormBinding5 = this.binding;
                boolean isChecked = settingsFormBinding5.firstCheck.isChecked();
                NotificationEditViewModel notificationEditViewModel = settingsFormBinding5.formState;
                if (notificationEditViewModel != null && (liveData3 = notificationEditViewModel.group) != null && (notificationGroupEntity = (NotificationGroupEntity) liveData3.getValue()) != null) {
                    // Only the entity is changed; setValue is not called on the group LiveData
                    // here.
                    notificationGroupEntity.setFilterContent(isChecked);
                    return;
                }
                return;
            default:
                SettingsFormBinding5 settingsFormBinding52 = this.binding;
                boolean isChecked2 = settingsFormBinding52.thirdCheck.isChecked();
                NotificationEditViewModel notificationEditViewModel2 = settingsFormBinding52.formState;
                if (notificationEditViewModel2 != null && (liveData2 = notificationEditViewModel2.group) != null && (notificationGroupEntity = (NotificationGroupEntity) liveData2.getValue()) != null) {
                    // Same null checks as the content branch, applied to the title flag.
                    notificationGroupEntity.setFilterTitle(isChecked2);
                    return;
                }
                return;
        }
    }
}
