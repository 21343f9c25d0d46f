/*
 * Inverse binding listener that copies the checked button id of a toggle group in its owning
 * ToggleGroupBinding back into a LiveData on the owner's WeatherSettingsViewModel. kind, fixed at
 * construction, picks the group and the LiveData.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import app.weather.ui.WeatherSettingsViewModel;

public final class ToggleCheckListener implements InverseBindingListener
{
    public final int kind;
    public final ToggleGroupBinding owner;
    
    @Override
    public final void onChange() {
        // Kind 0 reads the third toggle group into locationIcon. Every other value reads the second
        // into unitLabel.
        switch (this.kind) {
            case 0: {
                final ToggleGroupBinding owner = this.owner;
                // getCheckedButtonId gives View.NO_ID, which is -1, when no single button is
                // checked, and that -1 is written as is.
                final int checkedButtonId = owner.thirdToggleGroup.getCheckedButtonId();
                final WeatherSettingsViewModel viewModel = owner.mViewModel;
                // A missing model or LiveData ends the call without writing anything.
                if (viewModel != null) {
                    final LiveData locationIcon = viewModel.locationIcon;
                    // The cast requires the LiveData to be a MutableLiveData, and setValue must be
                    // called on the main thread.
                    if (locationIcon != null) {
                        ((androidx.lifecycle.MutableLiveData) locationIcon).setValue(checkedButtonId);
                    }
                }
                return;
            }
            default: {
                final ToggleGroupBinding owner = this.owner;
                final int checkedButtonId = owner.secondToggleGroup.getCheckedButtonId();
                final WeatherSettingsViewModel viewModel = owner.mViewModel;
                if (viewModel != null) {
                    final LiveData unitLabel = viewModel.unitLabel;
                    if (unitLabel != null) {
                        ((androidx.lifecycle.MutableLiveData) unitLabel).setValue(checkedButtonId);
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
