package app.ui2;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * A settings page's slider moved by the user (kind 2: the sync page's fetch interval, which the
 * view model shows and the preference keeps for the sync worker).
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final SliderSettingsFragment fragment;
    public final int kind;

    public SliderChangeListener(SliderSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            fragment.viewModel.fetchSyncInterval.setValue(value);
            fragment.getPreferences().putLong("pref_fetch_sync_interval", (long) value);
        }
    }
}
