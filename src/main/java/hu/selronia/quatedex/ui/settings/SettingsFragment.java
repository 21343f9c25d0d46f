package hu.selronia.quatedex.ui.settings;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;

import app.core2.AppComponent;

import hu.selronia.quatedex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app settings screen (navigation destination nav_settings, argument pref_screen_key). Its
 * listeners (app.settings: PreferenceChangeHandler, NotificationPreferenceHandler,
 * SettingsClickHandler) read the purchase state, the receivers they register and the list of
 * settings intents from here.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    /** The intents the click handlers try in turn before falling back to the system settings. */
    public static final List settingsIntents = new ArrayList();

    /** The purchase state, read when the screen is made; the listeners refuse paid values without it. */
    public boolean premium;
    public BroadcastReceiver bondStateReceiver;
    public BroadcastReceiver exactAlarmReceiver;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        premium = AppComponent.getPreferences().isPremium();
    }

    /** A paid setting was refused: open the purchase screen. */
    public static void onPremiumRequired(SettingsFragment fragment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_fragment_purchase);
    }
}
