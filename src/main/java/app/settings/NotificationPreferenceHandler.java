/*
 * Builds the choices for two menu-slot list preferences and handles changes to battery-related
 * preferences for the connected device. A click on either slot rebuilds that list from the
 * settings_menu string array. Items the device does not support are dropped, and so is the item
 * held by the other slot; the list dialog then opens. A change is handled by the mode fixed at
 * construction: mode 0 sends a broadcast, mode 1 turns a step value into a low-battery repeat
 * interval, and any other mode turns minutes into a full-battery repeat interval. Both interval
 * modes refuse the change for non-premium users.
 */
package app.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import app.ads.AdActivity;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.settings.SettingsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class NotificationPreferenceHandler implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Supplies the resources, context, premium flag and hosting activity settings used by both
     * callbacks.
     */
    public final SettingsFragment fragment;
    /**
     * Selects the branch taken in onPreferenceChange; because it is final, one instance always
     * serves one mode.
     */
    public final int mode;

    public NotificationPreferenceHandler(SettingsFragment context, int mode) {
        super();
        this.mode = mode;
        fragment = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // True for the second slot, whose rival is pref_menu_item_3 with default CALL. Any other
        // key is treated as the third slot and compared against pref_menu_item_2, with default
        // NOTIFICATION.
        boolean savedValue1 = preference.getKey().equals("pref_menu_item_2");
        // The item already chosen in the other menu slot is not offered again.
        String prefValue = savedValue1 ? ((AdActivity) fragment.requireActivity()).getSettings().getString("pref_menu_item_3", "CALL") :
                ((AdActivity) fragment.requireActivity()).getSettings().getString("pref_menu_item_2", "NOTIFICATION");
        String[] values = fragment.getResources().getStringArray(R.array.settings_menu);
        List<String> items = new ArrayList<>(Arrays.asList(values));
        // List.remove(Object) drops the first matching string and does nothing when it is absent,
        // so each check is harmless if the array lacks that item.
        if (!SharedHolder.getDevice().getSettings().supportsWatchFaces()) {
            items.remove("WATCH_FACE");
        }
        if (!SharedHolder.getDevice().getSettings().supportsWeather()) {
            items.remove("WEATHER");
        }
        if (!SharedHolder.getDevice().getSettings().supportsWorkout()) {
            items.remove("WORKOUT");
        }
        if (!SharedHolder.getDevice().getSettings().supportsBloodOxygen()) {
            items.remove("BLOOD_OXYGEN");
        }
        if (!SharedHolder.getDevice().getSettings().supportsBloodPressure()) {
            items.remove("BLOOD_PRESSURE");
        }
        // TOUCH is kept only when this check returns true.
        if (!com.google.android.gms.internal.ads.cOm1_2.catch_()) {
            items.remove("TOUCH");
        }
        // ALARM is offered only when the device reports at least one alarm.
        if (SharedHolder.getDevice().getSettings().getAlarmCount() <= 0) {
            items.remove("ALARM");
        }
        items.remove(prefValue);
        // Labels are added in the same order as items, so each value in the settings_menu array
        // needs a case here to keep entries paired with entry values.
        List<String> v1Values = new ArrayList<String>();
        for (String item : items) {
            switch (item) {
                case "ACTIVITY" -> v1Values.add(fragment.getString(R.string.activity_data));
                case "NOTIFICATION" -> v1Values.add(fragment.getString(R.string.notifications));
                case "CALL" -> v1Values.add(fragment.getString(R.string.incoming_call));
                case "ALARM" -> v1Values.add(fragment.getString(R.string.alarm));
                case "SLEEP" -> v1Values.add(fragment.getString(R.string.sleep));
                case "TOUCH" -> v1Values.add(fragment.getString(R.string.touch_menu));
                case "DND" -> v1Values.add(fragment.getString(R.string.dnd));
                case "PULSE" -> v1Values.add(fragment.getString(R.string.pulse));
                case "BLOOD_OXYGEN" -> v1Values.add(fragment.getString(R.string.blood_oxygen));
                case "WATCH_FACE" -> v1Values.add(fragment.getString(R.string.watch_faces));
                case "BLOOD_PRESSURE" -> v1Values.add(fragment.getString(R.string.blood_pressure));
                case "WEATHER" -> v1Values.add(fragment.getString(R.string.weather));
                case "WORKOUT" -> v1Values.add(fragment.getString(R.string.workout));
                case "REMINDER" -> v1Values.add(fragment.getString(R.string.reminders));
            }
        }
        ListPreference menuPref = (ListPreference) preference;
        menuPref.setEntries(v1Values.toArray(new String[0]));
        menuPref.setEntryValues(items.toArray(new String[0]));
        // Returning false leaves the click unhandled, so the ListPreference goes on to open its
        // dialog with the lists just set.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (mode) {
            case 0: {
                // Mode 0 accepts every value and only notifies through the broadcast intent.
                fragment.getContext().sendBroadcast(DeviceIntentService.createBatteryPhoneChangedIntent(fragment.getContext()));
                return true;
            }
            case 1: {
                // newValue must be an Integer here; any other type throws ClassCastException.
                int minValue = (int) newValue;
                long ms;
                int preferableValue;
                preferableValue = (int) minValue;
                // Non-premium users see the summary for value 3, one hour, before being refused
                // below.
                if (!fragment.premium) {
                    preferableValue = 3;
                }
                // 1 and 2 stand for 15 and 30 minutes, higher values for whole hours
                if (preferableValue == 1) {
                    ms = 15 * 60000L;
                } else if (preferableValue == 2) {
                    ms = 30 * 60000L;
                } else {
                    // For example, value 5 gives (5 - 2) * 3600000 = 10,800,000 ms, three hours,
                    // and the summary shows 3 hours.
                    ms = (long) (preferableValue - 2) * 3600000L;
                }
                String s;
                if (preferableValue == 1) {
                    s = fragment.getResources().getQuantityString(R.plurals.plural_minutes, 15, 15);
                } else if (preferableValue == 2) {
                    s = fragment.getResources().getQuantityString(R.plurals.plural_minutes, 30, 30);
                } else {
                    s = fragment.getResources().getQuantityString(R.plurals.plural_hours, preferableValue - 2, preferableValue - 2);
                }
                preference.setSummary(s);
                if (!fragment.premium) {
                    SettingsFragment.onPremiumRequired(fragment);
                    // Returning false stops the preference from storing the new value, and the
                    // interval below is not written either.
                    return false;
                }
                // Throws NullPointerException if getSharedPreferences() is null, before anything is written.
                Objects.requireNonNull(preference.getSharedPreferences());
                ((AppComponent) SharedHolder.getComponent()).getSettings().putLong("pref_battery_phone_low_repeat_interval", ms);
                return true;
            }
            default: {
                int minValue = (int) newValue;
                if (!fragment.premium) {
                    // Non-premium users get a 15-minute summary and are then refused below.
                    minValue = 15;
                }
                String quantity = fragment.getResources().getQuantityString(R.plurals.plural_minutes, minValue, minValue);
                preference.setSummary(quantity);
                if (!fragment.premium) {
                    SettingsFragment.onPremiumRequired(fragment);
                    return false;
                }
                Objects.requireNonNull(preference.getSharedPreferences());
                ((AppComponent) SharedHolder.getComponent()).getSettings().putLong("pref_battery_phone_full_repeat_interval", minValue * 60000);
                return true;
            }
        }
    }
}
