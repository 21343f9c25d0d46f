package app.core2;

import android.util.ArrayMap;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import weather.api.UnitSystem;

/**
 * The app's preference store as its callers see it: typed reads and writes of the hh_preference rows,
 * the keys that the screens and the watch link share, and the default groups that are read at once.
 * PrefKeys is its implementation (PreferenceDatabase's hh_preference rows).
 */
public abstract class PreferenceStore {
    public static final String KEY_AUTO_SYNC = "pref_fetch_sync_auto";
    public static final String AUTO_SYNC = KEY_AUTO_SYNC;
    public static final String KEY_SEDENTARY_ENABLED = "pref_device_sedentary";
    public static final String SEDENTARY_ENABLED = KEY_SEDENTARY_ENABLED;
    public static final String sedentaryEnabledKey = KEY_SEDENTARY_ENABLED;
    public static final long DEFAULT_FETCH_SYNC_INTERVAL = 30L;
    public static final long defaultFetchSyncInterval = DEFAULT_FETCH_SYNC_INTERVAL;
    public static final String KEY_WEATHER_AUTO_UPDATE = "pref_weather_auto_update";
    public static final String KEY_LAST_FETCH_TIME = "pref_weather_sync_provider_last_time";
    public static final String PREF_WEATHER_LOCATION_LIMIT = "pref_weather_location_limit";
    public static final String LOCATION_ENABLED_KEY = "pref_weather_location_enabled";
    public static final String constKey = "pref_weather_location_auto";
    public static final String returnKey = "pref_weather_location_return";
    public static final String KEY_MUSIC_FLAG = "pref_touch_music_flag";
    public static final String KEY_SEARCH_PHONE_VIBRATE = "pref_touch_search_phone_vibrate";
    public static final String[] TOUCH_PATTERN_KEYS = {"pref_touch_search_phone_pattern", "pref_touch_music_pattern",
            "pref_touch_music_volume_down_pattern", "pref_touch_music_volume_up_pattern",
            "pref_touch_mute_toggle_pattern", "pref_touch_flashlight_pattern"};
    public static final String KEY_ALERT_ENABLED = "pref_battery_alert";
    public static final String PREF_BATTERY_ALARM = KEY_ALERT_ENABLED;
    public static final String batteryNotifyPref = "pref_battery_notify_phone";
    public static final String batteryMiBandPref = "pref_battery_notify_watch";
    public static final String miBandNotifyPref = batteryMiBandPref;
    public static final String batteryPhoneEnabled = "pref_battery_phone_low";
    public static final String batteryPhoneCallEnabled = "pref_battery_phone_full";
    public static final String KEY_NOTIFY_ON_DISCONNECT = "pref_disconnected_notification";
    public static final String KEY_NOTIFY_ON_RECONNECT = "pref_connected_notification";
    public static final String PREF_CONNECTED_NOTIF = KEY_NOTIFY_ON_RECONNECT;
    public static final String KEY_AUTH_BY_MI_FIT = "pref_auth_by_companion";
    public static final String KEY_AUTHENTICATED = "pref_auth_authenticated";
    public static final String KEY_AUTH_SUCCEEDED = "pref_auth_succeeded";
    public static final String KEY_COOPERATION_ENABLED = "pref_auth";
    public static final String KEY_CLEANUP = "pref_device_cleanup";
    public static final String KEY_HEART_RATE_ALERT = "pref_pulse_heart_rate_alert";
    public static final String heartRateAlertKey = KEY_HEART_RATE_ALERT;
    public static final String KEY_HEART_RATE_NOTIFICATION = "pref_pulse_heart_rate_notification";
    public static final String KEY_NOTIFICATION_LISTENER = "pref_foreground_service_nls";
    public static final String PREF_NOTIFICATION_ENABLED = "pref_notification";
    public static final String PREF_CALL_ENABLED = "pref_call";
    public static final String PREF_BT_CALL = "pref_mac_address_bt_call";
    public static final String PREF_CALL_BUTTON = "pref_call_button_reject_action";
    public static final String PREF_NO_MOVE_ALERT = KEY_SEDENTARY_ENABLED;
    public static final String DEFAULT_MISSED_ALERT = AlertType.ALERT_MESSAGE.toString();
    public static final String KEY_LAST_AD_TIME = "pref_ad_last_time";
    public static final String lastShownKey = "pref_ad_interstitial_last_time";
    public static final String countKey = "pref_ad_interstitial_count";
    public static final String stateKey = "pref_ad_interstitial_state";
    public static final String adConsentCheckKey = "pref_ad_consent_update_last_time";
    public static final String KEY_PREMIUM = "pref_purchase_premium";
    public static final String KEY_SUBSCRIPTION = "pref_purchase_subscription";
    public static final String KEY_ONE_TIME = "pref_purchase_one_time";
    public static final String PURCHASE_COUNT_KEY = "pref_purchase_count";
    public static final String timeFormat24Key = "pref_device_time_format_24";
    public static final String PULSE_ENABLED = "pref_pulse_chart_enabled";
    public static final String PULSE_ENABLED_KEY = PULSE_ENABLED;
    public static final String PREF_WORKOUT_HEART_RATE_ENABLED = "pref_workout_chart_heart_rate_zones";
    public static final String HEART_RATE_ZONES_KEY = PREF_WORKOUT_HEART_RATE_ENABLED;
    public static final String PREF_RATE = "pref_pulse_rate";
    public static final String PREF_KEY = "pref_workout_setting";
    public static final String[] MENU_ITEM_KEYS = {"pref_menu_item_2", "pref_menu_item_3"};

    public static String decodeString(int shift, byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decodeText(int shift, byte[] bytes) {
        return decodeString(shift, bytes);
    }

    public abstract boolean getBoolean(String key, boolean defaultValue);

    public abstract String getString(String key, String defaultValue);

    public abstract int getInt(String key, int defaultValue);

    public abstract long getLong(String key, long defaultValue);

    public abstract float getFloat(String key, float defaultValue);

    public abstract void setString(String key, String value);

    public abstract void setBoolean(String key, boolean value);

    public abstract void setFloat(String key, float value);

    public abstract void setLong(String key, long value);

    public abstract void setInt(String key, int value);

    public abstract void remove(String key);

    public abstract void removeKeys(String... keys);

    /** Each {key, default} pair's stored value, or its default where no row holds it. */
    public abstract ArrayMap<String, Object> putDefaults(Object[][] pairs);

    /** The touch pattern rows, null where none is stored. */
    public abstract ArrayMap<String, Object> getAllSyncValues();

    public abstract ArrayMap<String, Object> getDefaultsWithAge();

    public abstract boolean[] getFlags();

    public abstract boolean isTrackingEnabled();

    public abstract boolean isMonitoringEnabled();

    public abstract boolean isServiceEnabled();

    public abstract boolean isCooperationAuth();

    public abstract String getDeviceDistanceUnit();

    public abstract String getDeviceLiftWrist();

    public abstract String getTouchMusicPattern();

    public abstract String getDeviceName();

    public abstract String getDeviceParameters();

    public abstract String getFirmware();

    public abstract long getWeatherCityId();

    public abstract String getWeatherCityName();

    public abstract String getWeatherLocation();

    public abstract float getWeatherLatitude();

    public abstract float getWeatherLongitude();

    public abstract UnitSystem getWeatherUnit();

    public abstract EnumSet<DataType> getFetchSyncAutoItems();

    public abstract int getStepGoalDefault();

    public abstract int getStepGoalDistance();

    public abstract int getStepGoalDuration();

    public void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public ArrayMap<String, Object> getAll() {
        return getAllSyncValues();
    }

    public ArrayMap<String, Object> getAllPreferences(Object[][] pairs) {
        return putDefaults(pairs);
    }

    public ArrayMap<String, Object> getUserProfile() {
        return getDefaultsWithAge();
    }

    public String getLiftWrist() {
        return getDeviceLiftWrist();
    }

    public long getStepGoal() {
        return getStepGoalDefault();
    }

    public long getDistanceGoal() {
        return getStepGoalDistance();
    }

    public int getActiveMinutesGoal() {
        return getStepGoalDuration();
    }

    /** {signed in through the companion app, authenticated, last auth succeeded}. */
    public boolean[] getAuthState() {
        return new boolean[]{getBoolean(KEY_AUTH_BY_MI_FIT, false), getBoolean(KEY_AUTHENTICATED, false),
                getBoolean(KEY_AUTH_SUCCEEDED, false)};
    }

    /** Whether the weather location follows the phone's location. */
    public boolean isConstEnabled() {
        return getBoolean(constKey, false);
    }
}
