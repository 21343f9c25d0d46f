/*
 * Writes a switch's checked state back into the settings view model through the two-way binding
 * listener interface. Each instance is fixed to one index when built, and onChange uses that index
 * to pick which switch of the SettingsBinding2 to read and which LiveData field of its current
 * viewModel to set. The binding and the view model are both looked up at the moment of the change,
 * not stored earlier.
 */
package app.ui.binding;

import app.call.chart.SettingsViewModel;

public final class ColorToggleListener implements androidx.databinding.InverseBindingListener {
    /**
     * Never changes after construction. Indexes 0 to 8 each pick their own switch, and every other
     * value, negative ones included, goes to the default branch.
     */
    public final int index;
    /**
     * Read again on every onChange, so the switch views and the viewModel used are the ones
     * present when the switch is toggled.
     */
    public final SettingsBinding2 binding;

    public ColorToggleListener(SettingsBinding2 binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Each branch reads the checked state first and only then fetches the view model, so a
        // view model set after this listener was built is still the one written to.
        switch (this.index) {
            case 0:
                boolean isChecked = this.binding.optionSwitch10.isChecked();
                SettingsViewModel settingsViewModel = this.binding.viewModel;
                // If the binding has no view model yet, or the chosen field is null, the checked
                // state is dropped and nothing is kept to replay later.
                if (settingsViewModel != null && settingsViewModel.optionLiveData != null) {
                    settingsViewModel.optionLiveData.setValue(isChecked);
                    // Both breaks leave the switch, so no case falls into the next one, whether or
                    // not the value was stored.
                    break;
                }
                break;
            case 1:
                boolean isChecked2 = this.binding.optionSwitch12.isChecked();
                SettingsViewModel settingsViewModel2 = this.binding.viewModel;
                if (settingsViewModel2 != null && settingsViewModel2.vibrateLiveData != null) {
                    settingsViewModel2.vibrateLiveData.setValue(isChecked2);
                    break;
                }
                break;
            case 2:
                boolean isChecked3 = this.binding.optionSwitch14.isChecked();
                SettingsViewModel settingsViewModel3 = this.binding.viewModel;
                if (settingsViewModel3 != null && settingsViewModel3.resetLiveData != null) {
                    settingsViewModel3.resetLiveData.setValue(isChecked3);
                    break;
                }
                break;
            case 3:
                boolean isChecked4 = this.binding.optionSwitch16.isChecked();
                SettingsViewModel settingsViewModel4 = this.binding.viewModel;
                if (settingsViewModel4 != null && settingsViewModel4.flagLiveData != null) {
                    settingsViewModel4.flagLiveData.setValue(isChecked4);
                    break;
                }
                break;
            case 4:
                boolean isChecked5 = this.binding.optionSwitch18.isChecked();
                SettingsViewModel settingsViewModel5 = this.binding.viewModel;
                if (settingsViewModel5 != null && settingsViewModel5.callLiveData != null) {
                    settingsViewModel5.callLiveData.setValue(isChecked5);
                    break;
                }
                break;
            // From here on, the index order stops following the switch numbers. Indexes 0 to 4
            // read optionSwitch10 to optionSwitch18 in steps of two, indexes 5 to 8 read
            // optionSwitch1 to optionSwitch7 in steps of two, and the default reads optionSwitch9.
            case 5:
                boolean isChecked6 = this.binding.optionSwitch1.isChecked();
                SettingsViewModel settingsViewModel6 = this.binding.viewModel;
                if (settingsViewModel6 != null && settingsViewModel6.contactsOrderLiveData != null) {
                    settingsViewModel6.contactsOrderLiveData.setValue(isChecked6);
                    break;
                }
                break;
            case 6:
                boolean isChecked7 = this.binding.optionSwitch3.isChecked();
                SettingsViewModel settingsViewModel7 = this.binding.viewModel;
                if (settingsViewModel7 != null && settingsViewModel7.blockLiveData != null) {
                    settingsViewModel7.blockLiveData.setValue(isChecked7);
                    break;
                }
                break;
            case 7:
                boolean isChecked8 = this.binding.optionSwitch5.isChecked();
                SettingsViewModel settingsViewModel8 = this.binding.viewModel;
                if (settingsViewModel8 != null && settingsViewModel8.hintLiveData != null) {
                    settingsViewModel8.hintLiveData.setValue(isChecked8);
                    break;
                }
                break;
            case 8:
                boolean isChecked9 = this.binding.optionSwitch7.isChecked();
                SettingsViewModel settingsViewModel9 = this.binding.viewModel;
                if (settingsViewModel9 != null && settingsViewModel9.cleanupLiveData != null) {
                    settingsViewModel9.cleanupLiveData.setValue(isChecked9);
                    break;
                }
                break;
            // Example: an index of 9, 12 or -1 lands here and copies optionSwitch9's state into
            // silentLiveData.
            default:
                boolean isChecked10 = this.binding.optionSwitch9.isChecked();
                SettingsViewModel settingsViewModel10 = this.binding.viewModel;
                if (settingsViewModel10 != null && settingsViewModel10.silentLiveData != null) {
                    settingsViewModel10.silentLiveData.setValue(isChecked10);
                    break;
                }
                break;
        }
    }
}
