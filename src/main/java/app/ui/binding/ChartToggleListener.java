/*
 * Routes a MaterialButton checked change to the preference store: the button id picks which
 * DetailsViewModel toggle LiveData to compare against, and a differing state is written under the
 * matching PreferenceKey. PulseToggleBinding creates one instance, sets viewModel and attaches it
 * to both buttons.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;
import app.core2.AppComponent;
import app.core2.PreferenceKey;
import app.core2.SharedHolder;
import app.ui2.DetailsViewModel;
import com.google.android.material.button.MaterialButton;

public final class ChartToggleListener implements MaterialButton.OnCheckedChangeListener
{
    public DetailsViewModel viewModel;

    // Stores the new checked state only when it differs from the current value.
    @Override
    public final void onCheckedChanged(final MaterialButton materialButton, final boolean b)
    {
        final DetailsViewModel viewModel = this.viewModel;
        if (materialButton.getId() == 2131363156) {
            final LiveData firstToggle = viewModel.firstToggle;
            // A null LiveData value means nothing is written, so a change that arrives before the
            // toggle has a value is dropped.
            if (firstToggle.getValue() != null && b != (boolean)firstToggle.getValue()) {
                ((AppComponent)SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.FIRST_TOGGLE_KEY, b);
                return;
            }
        }
        else if (materialButton.getId() == 2131363157) {
            final LiveData secondToggle = viewModel.secondToggle;
            if (secondToggle.getValue() != null && b != (boolean)secondToggle.getValue()) {
                ((AppComponent)SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.SECOND_TOGGLE_KEY, b);
            }
        }
    }
}
