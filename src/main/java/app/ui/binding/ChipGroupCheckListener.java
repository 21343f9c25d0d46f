/*
 * Copies a view's current state back into the owning binding's TouchSettingsViewModel when the
 * view reports a change. Index 0 reads the toggle group's checked button id into
 * searchPhoneRingtoneOption, and any other index reads colorButton's checked state into
 * hasMusicPattern. A null view model or a null LiveData field skips the write.
 */
package app.ui.binding;

import quatedex.touch.settings.TouchSettingsViewModel;

public final class ChipGroupCheckListener implements androidx.databinding.InverseBindingListener {

    public final int index;
    public final SettingsBaseBinding owner;

    public ChipGroupCheckListener(SettingsBaseBinding binding, int index) {
        this.index = index;
        this.owner = binding;
    }

    @Override
    public final void onChange() {
        TouchSettingsViewModel viewModel;

        // Index 0 picks the toggle group; 1 or any other value falls to the default, so there are
        // just two view-and-field pairs.
        switch (index) {
            case 0:
                int toggleCheckedId = owner.toggleGroup.getCheckedButtonId();
                viewModel = owner.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.LiveData n2 = viewModel.searchPhoneRingtoneOption;
                    if (n2 != null) {
                        ((androidx.lifecycle.MutableLiveData) n2).setValue(toggleCheckedId);
                        break;
                    }
                }
                break;
            default:
                boolean checked = owner.colorButton.isChecked();
                TouchSettingsViewModel settingsViewModel = owner.viewModel;
                if (settingsViewModel != null) {
                    androidx.lifecycle.LiveData n = settingsViewModel.hasMusicPattern;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(checked);
                        break;
                    }
                }
        }
    }
}
