/*
 * Pushes one widget's current value from a SettingsFormBinding2 into a LiveData of its
 * SettingsViewModel when data binding reports a change. Each branch calls setValue, so observers
 * of that LiveData are notified. A null view model or a null LiveData makes the call a no-op.
 */
package app.ui.binding;

import app.ui2.SettingsViewModel;

public final class ViewModelSyncListener implements androidx.databinding.InverseBindingListener {
    /**
     * Selects the widget onChange reads: 0 the slider, 1 gradientSwitch, any other value
     * solidSwitch.
     */
    public final int type;
    /**
     * Cast to SettingsFormBinding2 in every branch. Its listener field holds the SettingsViewModel
     * that is written to.
     */
    public final TimerSettingsBinding binding;

    public ViewModelSyncListener(TimerSettingsBinding timerSettingsBinding, int i) {
        this.type = i;
        this.binding = timerSettingsBinding;
    }

    @Override
    public final void onChange() {
        switch (type) {
            case 0:
                SettingsFormBinding2 settingsFormBinding2 = (SettingsFormBinding2) this.binding;
                // The slider's float is boxed to Float and stored in screenOnDuration with no
                // conversion or rounding.
                float value = settingsFormBinding2.brightnessSlider.getValue();
                SettingsViewModel settingsViewModel2 = settingsFormBinding2.listener;
                if (settingsViewModel2 != null) {
                    androidx.lifecycle.LiveData screenOnDuration = settingsViewModel2.screenOnDuration;
                    if (screenOnDuration != null) {
                        ((androidx.lifecycle.MutableLiveData) screenOnDuration).setValue(value);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SettingsFormBinding2 settingsFormBinding22 = (SettingsFormBinding2) this.binding;
                boolean isChecked = settingsFormBinding22.gradientSwitch.isChecked();
                SettingsViewModel settingsViewModel22 = settingsFormBinding22.listener;
                if (settingsViewModel22 != null) {
                    androidx.lifecycle.LiveData sedentaryEnabled = settingsViewModel22.sedentaryEnabled;
                    if (sedentaryEnabled != null) {
                        ((androidx.lifecycle.MutableLiveData) sedentaryEnabled).setValue(isChecked);
                        return;
                    }
                    return;
                }
                return;
            // Type 1 feeds gradientSwitch into sedentaryEnabled, and this branch feeds solidSwitch
            // into autoSync.
            default:
                SettingsFormBinding2 settingsFormBinding23 = (SettingsFormBinding2) this.binding;
                boolean isChecked2 = settingsFormBinding23.solidSwitch.isChecked();
                SettingsViewModel settingsViewModel23 = settingsFormBinding23.listener;
                if (settingsViewModel23 != null) {
                    androidx.lifecycle.LiveData autoSync = settingsViewModel23.autoSync;
                    if (autoSync != null) {
                        ((androidx.lifecycle.MutableLiveData) autoSync).setValue(isChecked2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
