package hu.selronia.quatedex.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import app.ads.AdActivity;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.settings.NotificationPreferenceHandler;
import app.settings.PreferenceChangeHandler;
import app.settings.SettingsClickHandler;
import app.settings.SettingsFragmentArgs;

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

    /** The keys that the app reads from its preference store rather than from the shared preferences. */
    private static final String[] STORE_KEYS = {"pref_menu_item_2", "pref_menu_item_3",
            PreferenceStore.batteryPhoneEnabled, PreferenceStore.batteryPhoneCallEnabled};

    /** The purchase state, read when the screen is made; the listeners refuse paid values without it. */
    public boolean premium;
    public BroadcastReceiver bondStateReceiver;
    public BroadcastReceiver exactAlarmReceiver;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        premium = AppComponent.getPreferences().isPremium();
        String screenKey = getArguments() == null ? null : SettingsFragmentArgs.fromBundle(getArguments()).getPrefScreenKey();
        setPreferencesFromResource(R.xml.settings, screenKey);

        PreferenceDataStore store = new StoreDataStore(((AdActivity) requireActivity()).getSettings());
        for (String key : STORE_KEYS) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setPreferenceDataStore(store);
                if (preference instanceof ListPreference) {
                    ((ListPreference) preference).setValue(store.getString(key, ((ListPreference) preference).getValue()));
                } else {
                    ((TwoStatePreference) preference).setChecked(store.getBoolean(key, false));
                }
            }
        }

        click("pref_theme", new SettingsClickHandler(this, 0));
        click("pref_theme_window_background", new SettingsClickHandler(this, 7));
        change("pref_screen_language", new PreferenceChangeHandler(this, 2));
        click("pref_menu_item_2", new NotificationPreferenceHandler(this, 0));
        change("pref_menu_item_2", new SettingsClickHandler(this, 8));
        click("pref_menu_item_3", new NotificationPreferenceHandler(this, 0));
        change("pref_menu_item_3", new SettingsClickHandler(this, 9));

        change(PreferenceStore.batteryPhoneEnabled, new PreferenceChangeHandler(this, 0));
        change("pref_battery_phone_low_repeat", new NotificationPreferenceHandler(this, 1));
        change(PreferenceStore.batteryPhoneCallEnabled, new NotificationPreferenceHandler(this, 0));
        change("pref_battery_phone_full_level", new PreferenceChangeHandler(this, 1));
        change("pref_battery_phone_full_repeat", new NotificationPreferenceHandler(this, 2));

        click("pref_phone_settings", new SettingsClickHandler(this, 1));
        click("pref_permission_notification_listener", new SettingsClickHandler(this, 2));
        click("pref_permission_bluetooth", new SettingsClickHandler(this, 3));
        click("pref_permission_exact_alarm", new SettingsClickHandler(this, 4));
        click("pref_permission_post_notifications", new SettingsClickHandler(this, 5));
        click("pref_permission_dnd_access", new SettingsClickHandler(this, 6));
        click("pref_permission_battery_optimization", new SettingsClickHandler(this, 11));
        click("pref_companion_device", new SettingsClickHandler(this, 10));
    }

    private void click(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
    }

    private void change(String key, Preference.OnPreferenceChangeListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceChangeListener(listener);
        }
    }

    /** A nested screen opens as the settings destination again, with its key (pref_screen_key). */
    @Override
    public void onNavigateToScreen(PreferenceScreen preferenceScreen) {
        Bundle args = new Bundle();
        args.putString("pref_screen_key", preferenceScreen.getKey());
        NavHostFragment.findNavController(this).navigate(R.id.action_global_navigation_fragment_settings_screen, args);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePermissionStates();
    }

    /** The permission entries show what the phone has granted, each time the screen comes back or the phone announces a change. */
    public void updatePermissionStates() {
        Context context = requireContext();
        String packageName = context.getPackageName();
        check("pref_permission_notification_listener", NotificationManagerCompat.getEnabledListenerPackages(context).contains(packageName));
        check("pref_permission_bluetooth", Build.VERSION.SDK_INT < 31
                || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
        check("pref_permission_exact_alarm", Build.VERSION.SDK_INT < 31
                || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms());
        check("pref_permission_post_notifications", NotificationManagerCompat.from(context).areNotificationsEnabled());
        check("pref_permission_dnd_access", ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted());
        check("pref_permission_battery_optimization", ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName));
        check("pref_companion_device", ((CompanionDeviceManager) context.getSystemService(Context.COMPANION_DEVICE_SERVICE)).getAssociations().contains(app.core2.SharedHolder.getAppState().macAddress));
    }

    private void check(String key, boolean granted) {
        CheckBoxPreference preference = findPreference(key);
        if (preference != null) {
            preference.setChecked(granted);
        }
    }

    /**
     * The theme (request 1) and colour (request 2) pickers answer here: the choice is stored and the screen redrawn with
     * it. The activities and the pickers read it from the shared preferences, the touch screen and the notification
     * listener from the preference store: it is kept in both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == 1 || requestCode == 2)) {
            String key = requestCode == 1 ? "pref_theme" : "pref_theme_window_background";
            String value = data.getStringExtra(requestCode == 1 ? "com.example.watchapp.extra.result.THEME" : "com.example.watchapp.extra.result.COLOR");
            ((AdActivity) requireActivity()).prefs.edit().putString(key, value).commit();
            ((AdActivity) requireActivity()).getSettings().setString(key, value);
            requireActivity().recreate();
        } else {
            updatePermissionStates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        updatePermissionStates();
    }

    @Override
    public void onDestroy() {
        if (bondStateReceiver != null) {
            requireContext().unregisterReceiver(bondStateReceiver);
            bondStateReceiver = null;
        }
        if (exactAlarmReceiver != null) {
            requireContext().unregisterReceiver(exactAlarmReceiver);
            exactAlarmReceiver = null;
        }
        super.onDestroy();
    }

    /** A paid setting was refused: open the purchase screen. */
    public static void onPremiumRequired(SettingsFragment fragment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_fragment_purchase);
    }

    /** Keeps the entries that the app reads from its preference store (bottom-bar items, phone-battery alerts) there. */
    static final class StoreDataStore extends PreferenceDataStore {
        private final PreferenceStore store;

        StoreDataStore(PreferenceStore store) {
            this.store = store;
        }

        @Override
        public void putString(String key, String value) {
            store.setString(key, value);
        }

        @Override
        public String getString(String key, String defValue) {
            return store.getString(key, defValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            store.setBoolean(key, value);
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return store.getBoolean(key, defValue);
        }
    }
}
