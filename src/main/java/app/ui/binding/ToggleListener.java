/*
 * Copies a changed view value back into the settings view model, as the inverse half of two-way
 * data binding. Each instance is built with an id that picks one view of the shared binding: id 0
 * reads the third switch, id 2 the first switch, any other id the fourth switch, and id 1 reads
 * the section input's text. The value goes into the matching LiveData of the binding's viewModel.
 * Nothing is written when the view model or that LiveData is null.
 */
package app.ui.binding;

import app.chart.util.ChartUtils;
import textsettings.ListenerHolder;

public final class ToggleListener implements androidx.databinding.InverseBindingListener {
    public final int id;
    /**
     * Declared as SettingsBinding5 but read through SettingsBindingBase locals, so
     * SettingsBinding5 must be assignable to SettingsBindingBase.
     */
    public final SettingsBinding5 binding;

    public ToggleListener(SettingsBinding5 settingsBinding6, int i) {
        this.id = i;
        this.binding = settingsBinding6;
    }

    @Override
    public final void onChange() {
        androidx.lifecycle.LiveData mutableLiveData = null;
        androidx.lifecycle.LiveData mutableLiveData2 = null;
        // Ids 0, 1 and 2 are handled explicitly. Any other id falls to the default branch and
        // reads fourthSwitch.
        switch (this.id) {
            case 0:
                SettingsBindingBase settingsBinding6 = this.binding;
                boolean isChecked = settingsBinding6.thirdSwitch.isChecked();
                ListenerHolder listenerHolder = settingsBinding6.viewModel;
                // The LiveData is cast to MutableLiveData to call setValue, which LiveData allows
                // only on the main thread; a LiveData of another type fails the cast.
                if (listenerHolder != null && (mutableLiveData = listenerHolder.thirdSwitchChecked) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(isChecked);
                    return;
                }
                return;
            case 1:
                SettingsBindingBase settingsBinding62 = this.binding;
                // For example, typing into sectionInput fires id 1, and that input's text string
                // is written to sectionInputText.
                String textString = ChartUtils.getTextString(settingsBinding62.sectionInput);
                ListenerHolder listenerHolder2 = settingsBinding62.viewModel;
                if (listenerHolder2 != null && (mutableLiveData2 = listenerHolder2.sectionInputText) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData2).setValue(textString);
                    return;
                }
                return;
            case 2:
                SettingsBindingBase settingsBinding63 = this.binding;
                boolean isChecked2 = settingsBinding63.firstSwitch.isChecked();
                ListenerHolder listenerHolder3 = settingsBinding63.viewModel;
                if (listenerHolder3 != null && (mutableLiveData = listenerHolder3.firstSwitchChecked) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(isChecked2);
                    return;
                }
                return;
            default:
                SettingsBindingBase settingsBinding64 = this.binding;
                boolean isChecked3 = settingsBinding64.fourthSwitch.isChecked();
                ListenerHolder listenerHolder4 = settingsBinding64.viewModel;
                if (listenerHolder4 != null && (mutableLiveData = listenerHolder4.fourthSwitchChecked) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(isChecked3);
                    return;
                }
                return;
        }
    }
}
