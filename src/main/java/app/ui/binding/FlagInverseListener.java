package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import hu.selronia.quatedex.db.NotificationGroupEntity;

/**
 * Two-way binding of the notification form's other check boxes back into the edited group: kind 0
 * the name, 1 the wake lock, 2 immediate, 3 ongoing, 4 screen off, 5 the content. Nothing is
 * written while the view model or its group is unset.
 */
public final class FlagInverseListener implements InverseBindingListener {
    public final NotificationFormBinding binding;
    public final int kind;

    public FlagInverseListener(NotificationFormBinding binding, int kind) {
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
                group.setTextName(b.footerCheckBoxA.isChecked());
                break;
            case 1:
                group.setWakelock(b.footerCheckBoxB.isChecked());
                break;
            case 2:
                group.setImmediate(b.enabledCheckBox.isChecked());
                break;
            case 3:
                group.setOngoing(b.optionCheckBox.isChecked());
                break;
            case 4:
                group.setScreenOff(b.noticeCheckBox.isChecked());
                break;
            default:
                group.setTextContent(b.extraCheckBox.isChecked());
                break;
        }
    }
}
