package app.ui.binding;

import app.chart.util.ChartUtils;
import app.ui.listeners.ListenerHolder;

/**
 * Forwards one view's current state to the matching field of the bound ListenerHolder. The id
 * chooses which view and which field.
 */
public final class ToggleListener implements androidx.databinding.InverseBindingListener {
    public final int id;
    public final SettingsBinding6 binding;

    public ToggleListener(SettingsBinding6 settingsBinding6, int i) {
        this.id = i;
        this.binding = settingsBinding6;
    }

    @Override
    public final void onChange() {
        androidx.lifecycle.LiveData mutableLiveData = null;
        androidx.lifecycle.LiveData mutableLiveData2 = null;
        // Ids 0, 1 and 2 are handled explicitly. Any other id falls to the default branch and
        // reads thirdToggle.
        switch (this.id) {
            case 0:
                SettingsBinding6Base settingsBinding6 = this.binding;
                boolean isChecked = settingsBinding6.firstToggle.isChecked();
                ListenerHolder listenerHolder = settingsBinding6.listener;
                // With no listener bound, or with a null field on it, the toggle state is dropped
                // without error.
                if (listenerHolder != null && (mutableLiveData = listenerHolder.firstToggleData) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(isChecked);
                    return;
                }
                return;
            case 1:
                SettingsBinding6Base settingsBinding62 = this.binding;
                // Case 1 forwards text rather than a boolean, through the separate
                // mutableLiveData2 variable.
                String textString = ChartUtils.getTextString(settingsBinding62.textView);
                ListenerHolder listenerHolder2 = settingsBinding62.listener;
                if (listenerHolder2 != null && (mutableLiveData2 = listenerHolder2.textData) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData2).setValue(textString);
                    return;
                }
                return;
            case 2:
                SettingsBinding6Base settingsBinding63 = this.binding;
                boolean isChecked2 = settingsBinding63.secondToggle.isChecked();
                ListenerHolder listenerHolder3 = settingsBinding63.listener;
                if (listenerHolder3 != null && (mutableLiveData = listenerHolder3.secondToggleData) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(isChecked2);
                    return;
                }
                return;
            default:
                SettingsBinding6Base settingsBinding64 = this.binding;
                boolean isChecked3 = settingsBinding64.thirdToggle.isChecked();
                ListenerHolder listenerHolder4 = settingsBinding64.listener;
                if (listenerHolder4 != null && (mutableLiveData = listenerHolder4.thirdToggleData) != null) {
                    ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(isChecked3);
                    return;
                }
                return;
        }
    }
}
