/*
 * Serves as the inverse-binding callback for nine two-way bound option switches on one settings
 * form. Each instance is created with an index, and onChange uses that index to read one switch's
 * checked state and push it into the matching LiveData of the call SettingsViewModel. An instance
 * does nothing unless the form has a view model whose target LiveData is non-null.
 */
package app.ui.binding;

import app.call.chart.SettingsViewModel;

/**
 * Writes the checked state of one of the option switches back to the matching view model value.
 */
public final class SwitchListenerFactory implements androidx.databinding.InverseBindingListener {
  /**
   * Picks the switch and LiveData pair. Values 0 to 7 each have a branch, and any other value,
   * including 8, negatives and larger numbers, falls to the export switch.
   */
  public final int index;
  /**
   * This is held as SettingsBinding2 but read through SettingsFormBinding3, which declares the
   * switches and viewModel.
   */
  public final SettingsBinding2 owner;

  public SwitchListenerFactory(SettingsBinding2 owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onChange() {
    // Index 0 links optionSwitch19 with sortLiveData.
    if (this.index == 0) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch19.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      // With no view model the new state is dropped, and the switch keeps showing it until the
      // next rebind.
      if (viewModel != null) {
        androidx.lifecycle.LiveData sortLiveData = viewModel.sortLiveData;
        if (sortLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) sortLiveData).setValue(checked);
        }
      }

    } else if (this.index == 1) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch2.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData contactLiveData = viewModel.contactLiveData;
        if (contactLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) contactLiveData).setValue(checked);
        }
      }

    } else if (this.index == 2) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch4.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData reminderLiveData = viewModel.reminderLiveData;
        if (reminderLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) reminderLiveData).setValue(checked);
        }
      }

    } else if (this.index == 3) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch6.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData settingsLiveData = viewModel.settingsLiveData;
        if (settingsLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) settingsLiveData).setValue(checked);
        }
      }

    } else if (this.index == 4) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch8.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData syncLiveData = viewModel.syncLiveData;
        if (syncLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) syncLiveData).setValue(checked);
        }
      }

    } else if (this.index == 5) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch11.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData ringLiveData = viewModel.ringLiveData;
        if (ringLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) ringLiveData).setValue(checked);
        }
      }

    } else if (this.index == 6) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch13.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData backupLiveData = viewModel.backupLiveData;
        if (backupLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) backupLiveData).setValue(checked);
        }
      }

    } else if (this.index == 7) {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch15.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData featureLiveData = viewModel.featureLiveData;
        if (featureLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) featureLiveData).setValue(checked);
        }
      }

    } else {
      SettingsFormBinding3 binding = this.owner;
      boolean checked = binding.optionSwitch17.isChecked();
      SettingsViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.LiveData exportLiveData = viewModel.exportLiveData;
        if (exportLiveData != null) {
          ((androidx.lifecycle.MutableLiveData) exportLiveData).setValue(checked);
        }
      }

    }
  }
}
