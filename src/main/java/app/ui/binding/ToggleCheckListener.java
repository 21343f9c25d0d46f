package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import app.weather.ui.WeatherSettingsViewModel;

/**
 * Pushes a toggle group's checked button id into a view-model field. kind picks both the group and
 * the field.
 */
public final class ToggleCheckListener implements InverseBindingListener
{
    public final int kind;
    public final ToggleGroupBinding owner;
    
    @Override
    public final void onChange() {
        // Kind 0 reads unitGroup into locationIcon. Every other value reads periodGroup into
        // unitLabel.
        switch (this.kind) {
            case 0: {
                final ToggleGroupBindingBase owner = this.owner;
                final int checkedButtonId = owner.unitGroup.getCheckedButtonId();
                final WeatherSettingsViewModel viewModel = owner.viewModel;
                // If viewModel or the target field is null, the id is dropped without error.
                if (viewModel != null) {
                    final LiveData locationIcon = viewModel.locationIcon;
                    if (locationIcon != null) {
                        locationIcon.strictfp_(checkedButtonId);
                    }
                }
                return;
            }
            default: {
                final ToggleGroupBindingBase owner = this.owner;
                final int checkedButtonId = owner.periodGroup.getCheckedButtonId();
                final WeatherSettingsViewModel viewModel = owner.viewModel;
                if (viewModel != null) {
                    final LiveData unitLabel = viewModel.unitLabel;
                    if (unitLabel != null) {
                        unitLabel.strictfp_(checkedButtonId);
                    }
                }
                return;
            }
        }
    }
    
    public ToggleCheckListener(final ToggleGroupBinding owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
