/*
 * Copies a widget's value back into a SettingsViewModel's LiveData when data binding reports a
 * two-way change on one of the settings form's views. The id given at construction picks the
 * widget. With 0, the colour toggle group's checked button id goes to liftWristMode. With 1, the
 * mode toggle group's checked id goes to sedentaryMode. Any other id sends the hue slider's value
 * to sedentaryMinutes. Nothing is written when the binding's listener model or the target LiveData
 * is null.
 */
package app.ui.binding;

import app.ui2.SettingsViewModel;

/**
 * Data binding calls onChange after the user changes a view that is bound two-way.
 */
public final class ButtonGroupListener implements androidx.databinding.InverseBindingListener {
    /**
     * Selects the branch in onChange; every id other than 0 and 1 falls through to the slider
     * branch.
     */
    public final int id;
    public final TimerSettingsBinding binding;

    public ButtonGroupListener(TimerSettingsBinding filterBinding, int i) {
        this.id = i;
        this.binding = filterBinding;
    }

    @Override
    public final void onChange() {
        androidx.lifecycle.LiveData mutableLiveData = null;
        androidx.lifecycle.LiveData mutableLiveData2 = null;
        androidx.lifecycle.LiveData mutableLiveData3 = null;
        switch (this.id) {
            case 0:
                SettingsFormBinding2 filterBinding = this.binding;
                // getCheckedButtonId returns View.NO_ID (-1) when no button is checked, and that
                // value is stored as is.
                int checkedButtonId = filterBinding.colorToggleGroup.getCheckedButtonId();
                SettingsViewModel settingsViewModel = filterBinding.listener;
                // The cast assumes the field holds a MutableLiveData. setValue must run on the
                // main thread and notifies active observers at once.
                if (settingsViewModel != null && (mutableLiveData3 = settingsViewModel.liftWristMode) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData3).setValue(checkedButtonId);
                    return;
                }
                return;
            case 1:
                SettingsFormBinding2 filterBinding2 = this.binding;
                int checkedButtonId2 = filterBinding2.modeToggleGroup.getCheckedButtonId();
                SettingsViewModel settingsViewModel2 = filterBinding2.listener;
                if (settingsViewModel2 != null && (mutableLiveData = settingsViewModel2.sedentaryMode) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(checkedButtonId2);
                    return;
                }
                return;
            default:
                SettingsFormBinding2 filterBinding3 = this.binding;
                // The slider's float, for example 30.0, is boxed and becomes the new
                // sedentaryMinutes value.
                float value = filterBinding3.hueSlider.getValue();
                SettingsViewModel settingsViewModel3 = filterBinding3.listener;
                if (settingsViewModel3 != null && (mutableLiveData2 = settingsViewModel3.sedentaryMinutes) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData2).setValue(value);
                    return;
                }
                return;
        }
    }
}
