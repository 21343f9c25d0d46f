/*
 * Pushes a touch settings control's checked state into the bound TouchSettingsViewModel when data
 * binding reports a view change. The mode picks the control: primaryButton for 0, switchView for 1
 * and accentSwitch otherwise. Each branch boxes the boolean and calls setValue on the matching
 * LiveData after casting it to MutableLiveData; a null view model or LiveData ends the call with
 * nothing written.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import quatedex.touch.settings.TouchSettingsViewModel;

/**
 * Change handler for the touch settings switches. Mode 0 writes hasSearchPhonePattern, mode 1
 * writes searchPhoneVibrate, and every other mode writes musicFlag. Each branch pushes the new
 * state through onFieldChange.
 */
public final class SleepSettingsListener implements androidx.databinding.InverseBindingListener {
    /**
     * Values other than 0 and 1 all take the accentSwitch branch.
     */
    public final int mode;
    public final TouchSettingsBinding binding;

    public SleepSettingsListener(TouchSettingsBinding touchSettingsBinding, int i) {
        this.mode = i;
        this.binding = touchSettingsBinding;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        switch (this.mode) {
            case 0:
                SettingsBaseBinding binding = this.binding;
                // The control is read before the model check, so a change made while no model is
                // bound is dropped.
                boolean isChecked = binding.primaryButton.isChecked();
                TouchSettingsViewModel touchSettingsViewModel = binding.viewModel;
                if (touchSettingsViewModel == null) {
                    return;
                }
                LiveData liveData = touchSettingsViewModel.hasSearchPhonePattern;
                if (liveData != null) {
                    ((androidx.lifecycle.MutableLiveData) liveData).setValue(isChecked);
                    return;
                }
                return;
            case 1:
                SettingsBaseBinding binding2 = this.binding;
                boolean isChecked2 = binding2.switchView.isChecked();
                TouchSettingsViewModel touchSettingsViewModel2 = binding2.viewModel;
                if (touchSettingsViewModel2 == null) {
                    return;
                }
                LiveData liveData2 = touchSettingsViewModel2.searchPhoneVibrate;
                if (liveData2 != null) {
                    ((androidx.lifecycle.MutableLiveData) liveData2).setValue(isChecked2);
                    return;
                }
                return;
            default:
                SettingsBaseBinding binding3 = this.binding;
                boolean isChecked3 = binding3.accentSwitch.isChecked();
                TouchSettingsViewModel touchSettingsViewModel3 = binding3.viewModel;
                if (touchSettingsViewModel3 == null) {
                    return;
                }
                LiveData liveData3 = touchSettingsViewModel3.musicFlag;
                if (liveData3 != null) {
                    ((androidx.lifecycle.MutableLiveData) liveData3).setValue(isChecked3);
                    return;
                }
                return;
        }
    }
}
