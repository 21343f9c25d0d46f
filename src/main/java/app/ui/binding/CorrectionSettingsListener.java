/*
 * Copies a check box's checked state back into the NotificationGroupEntity held by the binding's
 * correctionModel when data binding reports a view change. The mode chosen at construction picks
 * the pair: 0 copies contentCheckBox into setCorrectionContent, and any other value copies
 * titleCheckBox into setCorrectionTitle. A missing model, group LiveData or entity ends the call
 * with no effect.
 */
package app.ui.binding;

import app.notification.NotificationEditViewModel;

import hu.selronia.quatedex.db.NotificationGroupEntity;

import androidx.lifecycle.LiveData;

public final class CorrectionSettingsListener implements androidx.databinding.InverseBindingListener {
    /**
     * Only 0 is tested, so 1, 2 or any other value, negative ones included, all take the title
     * branch.
     */
    public final int mode;
    public final CorrectionSettingsBinding2 binding;

    public CorrectionSettingsListener(CorrectionSettingsBinding2 correctionSettingsBinding2, int i) {
        this.mode = i;
        this.binding = correctionSettingsBinding2;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        switch (this.mode) {
            case 0:
                CorrectionSettingsBinding3 binding = this.binding;
                // The check box is read first; if no model is bound yet, the value is discarded,
                // not queued for later.
                boolean isChecked = binding.contentCheckBox.isChecked();
                NotificationEditViewModel correctionModel = binding.correctionModel;
                if (correctionModel == null) {
                    return;
                }
                LiveData liveData = correctionModel.group;
                if (liveData != null) {
                    // The entity is changed in place; the group LiveData is not given a new value,
                    // so its observers get no new dispatch from this call.
                    NotificationGroupEntity notificationGroupEntity = (NotificationGroupEntity) liveData.getValue();
                    if (notificationGroupEntity != null) {
                        notificationGroupEntity.setCorrectionContent(isChecked);
                        return;
                    }
                    return;
                }
                return;
            default:
                CorrectionSettingsBinding3 binding2 = this.binding;
                boolean isChecked2 = binding2.titleCheckBox.isChecked();
                NotificationEditViewModel correctionModel2 = binding2.correctionModel;
                if (correctionModel2 == null) {
                    return;
                }
                LiveData liveData2 = correctionModel2.group;
                if (liveData2 != null) {
                    NotificationGroupEntity notificationGroupEntity2 = (NotificationGroupEntity) liveData2.getValue();
                    if (notificationGroupEntity2 != null) {
                        notificationGroupEntity2.setCorrectionTitle(isChecked2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
