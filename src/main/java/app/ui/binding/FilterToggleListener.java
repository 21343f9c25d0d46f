/*
 * Handles the reverse direction of two-way binding for two checkable views. When a toggle changes,
 * onChange reads its checked state from the holder and stores it in the NotificationGroupEntity
 * held by the form state's group LiveData. The kind given at construction picks both the view and
 * the setter. Nothing is written when the form state, its LiveData or the current entity is null.
 */
package app.ui.binding;

import app.notification.NotificationEditViewModel;
import hu.selronia.quatedex.db.NotificationGroupEntity;

/**
 * Writes the checked state of a filter toggle into the bound group.
 */
public final class FilterToggleListener implements androidx.databinding.InverseBindingListener {

    /**
     * A value of 0 selects enableSwitch and setFilter. Any other value selects secondCheck and
     * setFilterRegex.
     */
    public final int kind;
    public final FilterPanelBinding2 holder;

    public FilterToggleListener(FilterPanelBinding2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onChange() {
        switch (kind) {
            case 0: {
                SettingsFormBinding5 impl = holder;
                boolean isChecked = impl.enableSwitch.isChecked();
                NotificationEditViewModel formState = impl.formState;
                androidx.lifecycle.LiveData groupLiveData;
                if (formState == null) {
                    return;
                } else {
                    groupLiveData = formState.group;
                    if (groupLiveData == null) {
                        return;
                    }
                }
                NotificationGroupEntity group = (NotificationGroupEntity) groupLiveData.getValue();
                if (group != null) {
                    // The entity is changed in place and setValue is never called, so the LiveData
                    // hands no new value to its observers.
                    group.setFilter(isChecked);
                }
                return;
            }
            case 1:
            default: {
                SettingsFormBinding5 impl = holder;
                boolean isChecked = impl.secondCheck.isChecked();
                NotificationEditViewModel formState = impl.formState;
                androidx.lifecycle.LiveData groupLiveData;
                if (formState == null) {
                    return;
                } else {
                    groupLiveData = formState.group;
                    if (groupLiveData == null) {
                        return;
                    }
                }
                NotificationGroupEntity group = (NotificationGroupEntity) groupLiveData.getValue();
                if (group != null) {
                    // As in the first case, the entity is changed in place and no new value is
                    // posted to the LiveData.
                    group.setFilterRegex(isChecked);
                }
                break;
            }
        }
    }
}
