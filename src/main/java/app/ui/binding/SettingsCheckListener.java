/*
 * Copies one view's current value back into the owning binding's ListenerHolder view model when
 * the view reports a change. Index 0 sends fifthInput's text to fifthInputText, 1 sends
 * sectionSwitch's state to sectionSwitchChecked, and 2 sends sectionSecondInput's text to
 * sectionSecondInputText. Index 3 sends fifthSwitch's state to fifthSwitchChecked, and any other
 * index sends secondSwitch's state to secondSwitchChecked. A null view model or LiveData field
 * skips the write.
 */
package app.ui.binding;

import textsettings.ListenerHolder;

public final class SettingsCheckListener implements androidx.databinding.InverseBindingListener {

    /**
     * Fixed at construction, so one instance always serves the same view and LiveData pair.
     */
    public final int index;
    public final SettingsBinding5 owner;

    public SettingsCheckListener(SettingsBinding5 binding, int index) {
        this.index = index;
        this.owner = binding;
    }

    @Override
    public final void onChange() {
        int i = this.index;
        SettingsBinding5 b5 = this.owner;
        switch (i) {
            case 0:
                // The text is read as a String through the data-binding adapter before the model
                // is checked, so it is read even when no write follows.
                String titleStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(b5.fifthInput);
                ListenerHolder l0 = b5.viewModel;
                // Both checks are needed: the view model may not be set yet, and its LiveData
                // field may be null.
                if (l0 != null) {
                    androidx.lifecycle.LiveData n = l0.fifthInputText;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(titleStr);
                        break;
                    }
                }
                break;
            case 1:
                boolean isChecked1 = b5.sectionSwitch.isChecked();
                ListenerHolder l1 = b5.viewModel;
                if (l1 != null) {
                    androidx.lifecycle.LiveData n = l1.sectionSwitchChecked;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(isChecked1);
                        break;
                    }
                }
                break;
            case 2:
                String subtitleStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(b5.sectionSecondInput);
                ListenerHolder l2 = b5.viewModel;
                if (l2 != null) {
                    androidx.lifecycle.LiveData n = l2.sectionSecondInputText;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(subtitleStr);
                        break;
                    }
                }
                break;
            case 3:
                boolean isChecked2 = b5.fifthSwitch.isChecked();
                ListenerHolder l3 = b5.viewModel;
                if (l3 != null) {
                    androidx.lifecycle.LiveData n = l3.fifthSwitchChecked;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(isChecked2);
                        break;
                    }
                }
                break;
            // Catches index 4 and every value outside 0 to 4, so an unexpected index still writes
            // secondSwitch's state.
            default:
                boolean isChecked3 = b5.secondSwitch.isChecked();
                ListenerHolder l4 = b5.viewModel;
                if (l4 != null) {
                    androidx.lifecycle.LiveData n = l4.secondSwitchChecked;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(isChecked3);
                        break;
                    }
                }
                break;
        }
    }
}
