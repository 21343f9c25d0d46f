/*
 * Serves as the inverse-binding callback for two-way bound checkboxes: on each change it reads one
 * control's checked state and writes it into a NotificationSettingsViewModel LiveData.
 */
package app.ui.binding;

import app.ui2.NotificationSettingsViewModel;

/**
 * Writes the checked state of a switch back to the matching view model value.
 */
public final class CheckedChangeListener implements androidx.databinding.InverseBindingListener {
  public final int index;
  public final SliderSettingsBinding owner;

  public CheckedChangeListener(SliderSettingsBinding owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onChange() {
    // Index 0 sends switchView to notifyOnReconnect. Any other index, not only 1, sends checkBox
    // to notifyOnDisconnect.
    if (this.index == 0) {
      // The SliderSettingsBinding owner is used through its SettingsFormBinding type, which holds
      // the two controls and the view model.
      SettingsFormBinding binding = this.owner;
      boolean checked = binding.switchView.isChecked();
      NotificationSettingsViewModel viewModel = binding.viewModel;
      // If there is no view model or no LiveData, the checked state is dropped without error.
      if (viewModel != null) {
        androidx.lifecycle.LiveData notifyOnReconnect = viewModel.notifyOnReconnect;
        // The LiveData is declared read-only and cast to MutableLiveData to write it. A value that
        // is not mutable would throw ClassCastException here.
        if (notifyOnReconnect != null) {
          ((androidx.lifecycle.MutableLiveData) notifyOnReconnect).setValue(checked);
        }
      }

    } else {
      SettingsFormBinding binding = this.owner;
      boolean checked = binding.checkBox.isChecked();
      NotificationSettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData notifyOnDisconnect = viewModel.notifyOnDisconnect;
        if (notifyOnDisconnect != null) {
          ((androidx.lifecycle.MutableLiveData) notifyOnDisconnect).setValue(checked);
        }
      }
    }
  }
}
