package app.core2;

import android.util.ArrayMap;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.List;

import weather.api.UnitSystem;

/**
 * The app's preference store as its callers see it: typed reads and writes of the hh_preference rows,
 * the keys that the screens and the watch link share, and the default groups that are read at once.
 * PrefKeys is its implementation (PreferenceDatabase's hh_preference rows).
 */
public abstract class PreferenceStore {
    public static final String KEY_AUTO_SYNC = "pref_fetch_sync_auto";
    public static final String AUTO_SYNC = KEY_AUTO_SYNC;
    public static final String KEY_SEDENTARY_ENABLED = "pref_device_sedentary_enabled";
    public static final String SEDENTARY_ENABLED = KEY_SEDENTARY_ENABLED;
    public static final String sedentaryEnabledKey = KEY_SEDENTARY_ENABLED;
    /** In milliseconds, as the sync worker adds it to the last sync's time and the sync tab formats it. */
    public static final long DEFAULT_FETCH_SYNC_INTERVAL = 30L * 60_000L;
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
    public static final String batteryNotifyPref = KEY_ALERT_ENABLED;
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
    public static final String KEY_COOPERATION_ENABLED = "pref_auth_cooperation";
    public static final String KEY_CLEANUP = "pref_device_cleanup";
    public static final String KEY_HEART_RATE_ALERT = "pref_pulse_heart_rate_alert";
    public static final String heartRateAlertKey = KEY_HEART_RATE_ALERT;
    public static final String KEY_HEART_RATE_NOTIFICATION = "pref_pulse_heart_rate_notification";
    public static final String KEY_NOTIFICATION_LISTENER = "pref_foreground_service_nls";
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
    public static final String PREF_RATE = "pref_pulse_rate";
    public static final String PREF_KEY = "pref_workout_setting";
    // Keys the code keeps hidden (as PrefKeys does): their text is not known here.
    public static final String CALL_ENABLED_KEY = decodeString(2, new byte[0]);
    public static final String CALL_NET_NOTIFICATION_KEY = decodeString(3, new byte[0]);
    public static final String pulseEnabledKey = decodeString(4, new byte[0]);
    // The pulse sheet's heart-rate alerts flag: the sheet stores it under PREF_RATE, its view model and the charts read it under these names.
    public static final String PULSE_ENABLED = PREF_RATE;
    public static final String PULSE_ENABLED_KEY = PREF_RATE;
    public static final String workoutEnabledKey = decodeString(5, new byte[0]);
    // The workout sheet's heart-rate zones flag: the sheet stores it under PREF_KEY, the zones read it under these names.
    public static final String PREF_WORKOUT_HEART_RATE_ENABLED = PREF_KEY;
    public static final String HEART_RATE_ZONES_KEY = PREF_KEY;
    public static final String REMINDER_ENABLED_KEY = decodeString(0, new byte[0]);
    public static final String VIBRATE_KEY = decodeString(0, new byte[0]);
    public static final String NOTIFY_KEY = decodeString(0, new byte[0]);
    public static final String SOUND_KEY = decodeString(0, new byte[0]);
    public static final String LIGHT_KEY = decodeString(0, new byte[0]);
    public static final String REPLACE_KEY = decodeString(0, new byte[0]);
    public static final String uppercaseTextKey = REMINDER_ENABLED_KEY;
    public static final String collapseNewlinesKey = VIBRATE_KEY;
    public static final String trimWhitespaceKey = NOTIFY_KEY;
    public static final String lowercaseTextKey = SOUND_KEY;
    public static final String useLineSeparatorKey = LIGHT_KEY;
    public static final String replaceCharactersKey = REPLACE_KEY;
    public static final String showArtistKey = REMINDER_ENABLED_KEY;
    public static final String showAlbumKey = VIBRATE_KEY;
    public static final String showTitleKey = NOTIFY_KEY;
    public static final String showSenderKey = SOUND_KEY;
    public static final String showArtistNameKey = REPLACE_KEY;
    public static final String MISC_FLAG_KEY = decodeString(0, new byte[0]);
    /** The notifications switch that the listener reads: cached by defaultPairs under this flag's key. */
    public static final String PREF_NOTIFICATION_ENABLED = MISC_FLAG_KEY;
    /** Text handling of messages sent to the watch: six flags, the line separator and the character replacements. */
    public static final Object[][] DEFAULTS = {{"pref_text_reminder_repeat_interval", 20L}, {REMINDER_ENABLED_KEY, false},
            {VIBRATE_KEY, false}, {NOTIFY_KEY, false}, {SOUND_KEY, false}, {LIGHT_KEY, false},
            {"pref_text_line_separator_value", System.lineSeparator()}, {REPLACE_KEY, false},
            {"pref_text_character_replacement_value", null}};
    public static final Object[][] preferenceGroupKey = DEFAULTS;
    public static final Object[][] musicTextKeys = DEFAULTS;
    /** Calls: alert, text, vibration, missed-call alert, reject action, and each messenger's calls. */
    public static final Object[][] defaults = {{"pref_call", false}, {"pref_call_text", false},
            {"pref_call_vibration_times", 0}, {"pref_call_notification_end", false}, {"pref_call_missed", false},
            {"pref_call_missed_alert", DEFAULT_MISSED_ALERT}, {"pref_call_button_reject_action", "REJECT"},
            {"pref_call_net_text", false}, {"pref_call_net_messenger", false}, {"pref_call_net_whatsapp", false},
            {"pref_call_net_viber", false}, {"pref_call_net_skype", false}, {"pref_call_net_telegram", false},
            {"pref_call_net_line", false}, {"pref_call_kakao_talk", false}, {"pref_call_net_google_mail", false},
            {"pref_call_net_google_duo", false}, {"pref_call_net_teams", false}, {"pref_call_net_signal", false},
            {"pref_call_net_discord", false}, {"pref_call_net_slack", false}, {"pref_call_net_notification_end", false}};
    /** Pulse measuring and the pulse and workout heart-rate alerts. */
    public static final Object[][] stateKeys = {{"pref_pulse", null}, {"pref_pulse_time_start", 25200000L},
            {"pref_pulse_time_end", 79200000L}, {pulseEnabledKey, false}, {PREF_RATE, false}, {"pref_pulse_heart_rate_low", 62},
            {"pref_pulse_heart_rate_high", 102}, {"pref_pulse_heart_rate_time_start", 28800000L},
            {"pref_pulse_heart_rate_time_end", 75600000L}, {workoutEnabledKey, false},
            {"pref_workout_heart_rate_low", 72}, {"pref_workout_heart_rate_high", 142}};
    public static final Object[][] PULSE_KEYS = stateKeys;
    /** The values the app state caches: the log switch, the call settings, the hidden flags, the battery alarm switch
     * and the notification listener's foreground switch (a connect pass restarts the listener when it is on). */
    public static final Object[][] defaultPairs = {{"pref_log", false}, {MISC_FLAG_KEY, true}, {"pref_call", false},
            {"pref_call_text", false}, {"pref_call_missed", false}, {"pref_call_missed_alert", DEFAULT_MISSED_ALERT},
            {"pref_call_net_text", false}, {"pref_call_net_messenger", false}, {"pref_call_net_whatsapp", false},
            {"pref_call_net_viber", false}, {"pref_call_net_skype", false}, {"pref_call_net_telegram", false},
            {"pref_call_net_line", false}, {"pref_call_kakao_talk", false}, {"pref_call_net_google_mail", false},
            {"pref_call_net_google_duo", false}, {"pref_call_net_teams", false}, {"pref_call_net_signal", false},
            {"pref_call_net_discord", false}, {"pref_call_net_slack", false}, {PREF_BT_CALL, false},
            {PREF_BATTERY_ALARM, true}, {KEY_NOTIFICATION_LISTENER, false}};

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

    /** The touch screen's name for setString. */
    public void putString(String key, String value) {
        setString(key, value);
    }

    public abstract void setBoolean(String key, boolean value);

    public abstract void setFloat(String key, float value);

    public abstract void setLong(String key, long value);

    public abstract void setInt(String key, int value);

    public abstract void remove(String key);

    public abstract void removeKeys(String... keys);

    /** Each {key, default} pair's stored value, or its default where no row holds it. */
    public abstract ArrayMap<String, Object> putDefaults(Object[][] pairs);

    /** Each {key, default} pair's value (putDefaults under the watch protocol's name). */
    public ArrayMap<String, Object> getValues(Object[][] pairs) {
        return putDefaults(pairs);
    }

    /** The unit system the watch shows distances in. */
    public String getUnitName() {
        return getDeviceDistanceUnit();
    }

    /** The touch pattern rows, null where none is stored. */
    public abstract ArrayMap<String, Object> getAllSyncValues();

    public abstract ArrayMap<String, Object> getDefaultsWithAge();

    public abstract boolean[] getFlags();

    public abstract boolean isTrackingEnabled();

    public abstract boolean isMonitoringEnabled();

    public abstract boolean isServiceEnabled();

    public abstract boolean isCooperationAuth();

    /** The stored purchase flags. */
    public abstract boolean isPrimaryEnabled();

    public abstract boolean isSecondaryEnabled();

    public abstract boolean isTertiaryEnabled();

    /** Whether a purchase is stored (for the watch's model class, else the first or second product). */
    public abstract boolean isNotificationEnabled();

    /** The ad-free state as the list rows' ad slots ask for it: the flag that skips ad loads. */
    public boolean isAdEnabled() {
        return isTrackingEnabled();
    }

    /** The same flag, as the notification list's native ad slot asks for it. */
    public boolean isAdVisible() {
        return isTrackingEnabled();
    }

    /** The main screen's visible cards, in order. */
    public abstract List<?> getPrefMainCardsVisibleList();

    public abstract String getDeviceDistanceUnit();

    public abstract String getDeviceLiftWrist();

    public abstract String getTouchMusicPattern();

    public abstract String getDeviceName();

    /** The watch's stored fixed-mode setting ("1"/"true" turns it on, FixedModeParser), or null when none is set. */
    public String getFixedModeValue() {
        return getString("pref_device_fixed_mode", null);
    }

    /** Whether the user switched the automatic sync (pref_fetch_sync_auto) off: the periodic work fetches nothing then. */
    public boolean isFetchDisabled() {
        return !getBoolean(KEY_AUTO_SYNC, true);
    }

    /** The stored API key of the watch's service, or null when none is set. */
    public String getApiKey() {
        return getString("api_key", null);
    }

    /** The paired watch model's protocol support, which works out distance and calories. */
    public abstract StepMetrics getDeviceSupport();

    public abstract String getDeviceParameters();

    /** The watch's capability string under the fetch's name: VersionedBitmap reads its feature bits. */
    public String getCapabilities() {
        return getDeviceParameters();
    }

    /** The watch's capability string under the dial transfer's name (the bits the dial info is parsed with). */
    public String getDeviceModel() {
        return getDeviceParameters();
    }

    public abstract String getFirmware();

    public abstract long getWeatherCityId();

    public abstract String getWeatherCityName();

    /** The weather card's subtitle: the weather city's name (PeriodDataTask's weather load). */
    public String getLabel() {
        return getWeatherCityName();
    }

    /**
     * Whether the weather is on (the location page's switch), as the weather page's model reads it: the weather
     * card and the forecast page's refresh ask it before they read the city.
     */
    public boolean isEnabled() {
        return isConstEnabled();
    }

    public abstract String getWeatherLocation();

    public abstract float getWeatherLatitude();

    public abstract float getWeatherLongitude();

    public abstract UnitSystem getWeatherUnit();

    /** The weather unit under the watch-face preview's name. */
    public UnitSystem getUnitSystem() {
        return getWeatherUnit();
    }

    /** The connected watch's firmware (pref_firmware) under the watch-face screen's name. */
    public String getFirmwareName() {
        return getFirmware();
    }

    /** Whether the watch-face screen offers the firmware's list of faces: once the watch's firmware is known. */
    public Boolean getFirmwareSetting() {
        return getFirmware() != null;
    }

    /** The temperature unit shown with values: the weather's unit system. */
    public UnitSystem getTemperatureUnit() {
        return getWeatherUnit();
    }

    /** The wind speed unit shown with values: the same unit system (metric or imperial). */
    public UnitSystem getSpeedUnit() {
        return getWeatherUnit();
    }

    public abstract EnumSet<DataType> getFetchSyncAutoItems();

    public abstract int getStepGoalDefault();

    /** Whether the connect step may ask the system to bind the notification listener again. */
    public boolean isCleanupSupported() {
        return isNotificationEnabled();
    }

    /** Whether a firmware request carries the device's description (the debug log setting). */
    public boolean shouldAttachDeviceInfo() {
        return getBoolean("pref_log", false);
    }

    /** The call the phone state receiver stored for the watch ("phone|name|number"), or null. */
    public String prepareIncomingCall() {
        return getString("pref_incoming_call", null);
    }

    /** The purchase state (isPremium) under the battery sheet's name: its sliders move for subscribers only. */
    public boolean isDarkThemeEnabled() {
        return isPremium();
    }

    /** The store itself, under the name the call screen reads the contacts refresh interval by. */
    public PreferenceStore getConfig() {
        return this;
    }

    public abstract long getLongIntervalHours();

    public abstract boolean isFeatureEnabled();

    public abstract int getStepGoalDistance();

    public abstract int getStepGoalDuration();

    public abstract int getUserHeight();

    public abstract int getUserWeight();

    /** The user's height in cm (getUserHeight: 170 when unset or out of range). */
    public int getHeight() {
        return getUserHeight();
    }

    /** The user's weight in kg (getUserWeight: 70 when unset or out of range). */
    public int getWeight() {
        return getUserWeight();
    }

    public void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public void putLong(String key, long value) {
        setLong(key, value);
    }

    public void putInt(String key, int value) {
        setInt(key, value);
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

    /** The daily step goal, as the main screen's tracking card reads it. */
    public int getStepsGoal() {
        return (int) getStepGoal();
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

    /** The stored weather location (the map's marker), under the location page's names. */
    public double getLatitude() {
        return getWeatherLatitude();
    }

    public double getLongitude() {
        return getWeatherLongitude();
    }

    public String getName() {
        return getDeviceName();
    }

    /** The stored device's name, which a scanned device without one takes when it is the stored one. */
    public String getNickname() {
        return getDeviceName();
    }

    /** The session of the stored device (its address is the id in the scan screen's analytics). */
    public AppStateStore getUser() {
        return SharedHolder.getAppState();
    }

    public EnumSet<DataType> getAutoFetchTypes() {
        return getFetchSyncAutoItems();
    }

    public List<?> getMainCards() {
        return getPrefMainCardsVisibleList();
    }

    public boolean hasPurchase() {
        return isNotificationEnabled();
    }

    public boolean isPremium() {
        return hasPurchase();
    }

    /** Favourite watch faces (the local and custom pages' favourite toggles) are for subscribers. */
    public boolean isFavoriteAllowed() {
        return isPremium();
    }

    /** The upload page's favourite toggle, under the same purchase state. */
    public boolean isUploadFavoriteAllowed() {
        return isPremium();
    }

    /** The flag the rewarded-ad loads pass as their skip argument, under the upload screen's name. */
    public boolean isReady() {
        return isMonitoringEnabled();
    }

    /** Extra watch-face uploads earned with rewarded ads, beyond the one a day. */
    public int getRewardedUploads() {
        return getInt("pref_watch_face_upload_rewarded", 0);
    }

    /** The connected watch's protocol, which checks a downloaded watch-face file. */
    public core.FileValidator getFileValidator() {
        return (core.FileValidator) getDeviceSupport();
    }

    /** An editor of the app's default shared preferences (where the screens keep their cached lists). */
    public android.content.SharedPreferences.Editor edit() {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(AppComponent.instance).edit();
    }

    public boolean isActive() {
        return hasPurchase();
    }

    public boolean isUnlocked() {
        return hasPurchase();
    }

    /** The purchase state that the contact list's add button asks before a sixth contact. */
    public boolean isLoaded() {
        return hasPurchase();
    }

    public boolean isLoadAllowed() {
        return hasPurchase();
    }

    /** The purchase state under the blood oxygen details' name: its sort options need it. */
    public boolean hasFullAccess() {
        return hasPurchase();
    }

    public boolean canOpenDetails() {
        return hasPurchase();
    }

    public boolean isExtendedUnlocked() {
        return hasPurchase();
    }

    /** A notification group's vibration count and repeat are purchased options. */
    public boolean canUseVibrationTimes() {
        return hasPurchase();
    }

    public boolean canUseRepeat() {
        return hasPurchase();
    }

    public boolean isDefaultEnabled() {
        return isPrimaryEnabled();
    }

    public boolean isFinallyEnabled() {
        return isSecondaryEnabled();
    }

    public boolean isThrowEnabled() {
        return isTertiaryEnabled();
    }

    /**
     * Whether the watch takes an alarm with no day set; none of the supported models does, so the
     * alarm editor turns an empty selection into every day.
     */
    public boolean isAlarmWithoutDaysSupported() {
        return false;
    }

    /** The touch functions' pattern settings, one a function (the touch screen counts them). */
    public static final String[] PATTERN_KEYS = {"pref_touch_search_phone_pattern", "pref_touch_music_pattern",
            "pref_touch_music_volume_up_pattern", "pref_touch_music_volume_down_pattern",
            "pref_touch_mute_toggle_pattern", "pref_touch_flashlight_pattern"};

    /** Each touch function's stored pattern (the watch's touch ids, comma separated), by its key. */
    public ArrayMap<String, Object> getTouchPatterns() {
        ArrayMap<String, Object> patterns = new ArrayMap<>();
        for (String key : PATTERN_KEYS) {
            putPattern(patterns, key);
        }
        putPattern(patterns, "pref_touch_music_skip_next_pattern");
        putPattern(patterns, "pref_touch_music_skip_previous_pattern");
        return patterns;
    }

    private void putPattern(ArrayMap<String, Object> patterns, String key) {
        String pattern = getString(key, null);
        if (pattern != null) {
            patterns.put(key, pattern);
        }
    }

    /** More than one touch function is a purchased option. */
    public boolean isTouchUnlocked() {
        return hasPurchase();
    }

    /** Whether the weather location follows the phone's location. */
    public boolean isConstEnabled() {
        return getBoolean(constKey, false);
    }
    /** The paired watch's type, whose features the settings menu offers (none while no watch is paired). */
    private static WatchConstants pairedWatch() {
        return SharedHolder.getAppComponent() != null ? SharedHolder.getAppComponent().getDeviceType() : null;
    }

    public boolean supportsWatchFaces() {
        return pairedWatch() != null && pairedWatch().supportsWatchFace();
    }

    public boolean supportsWeather() {
        return pairedWatch() != null && pairedWatch().supportsWeather();
    }

    public boolean supportsWorkout() {
        return pairedWatch() != null && pairedWatch().supportsWorkout();
    }

    public boolean supportsBloodOxygen() {
        return pairedWatch() != null && pairedWatch().supportsBloodOxygen();
    }

    public boolean supportsBloodPressure() {
        return pairedWatch() != null && pairedWatch().supportsBloodPressure();
    }

    public int getAlarmCount() {
        return pairedWatch() != null ? pairedWatch().getAlarmCount() : 0;
    }
}
