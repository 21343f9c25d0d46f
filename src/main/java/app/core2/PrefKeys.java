/*
 * Keeps the app's user and device settings in one Room preference table and offers typed getters
 * and setters over it. A process-wide PrefKeys comes from getInstance, and the first construction
 * builds the shared PreferenceDatabase.INSTANCE that every method then reads and writes through.
 * Each typed read looks up one row by key and returns the caller's default when no row exists.
 * Each write inserts a typed PreferenceEntity and then announces the changed key. Static key
 * constants and {key, default} tables name the rows, and the feature checks combine stored flags
 * with the connected device's class name.
 */
package app.core2;

import android.content.Context;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import app.ui2.TrackingFeature;
import app.filter.ItemPredicate;
import hu.selronia.quatedex.db.KeyValueQuery;
import weather.api.UnitSystem;

import hu.selronia.quatedex.db.BatchDao;
import hu.selronia.quatedex.db.PreferenceDatabase;
import hu.selronia.quatedex.db.PreferenceDatabase_Impl;
import hu.selronia.quatedex.db.PreferenceEntity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.stream.Collectors;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Overrides getDeviceSupport from PreferenceStore. Every getter and setter here is synchronized on
 * the instance, so calls through the same object never interleave their database access.
 */
public final class PrefKeys extends PreferenceStore {
    /**
     * Holds the singleton. It is volatile so the double-checked locking in getInstance never hands
     * out a reference before the constructor has finished.
     */
    public static volatile PrefKeys MESSENGER;
    /**
     * These keys are computed when the class loads instead of being written as literals. The first
     * argument to decode is the amount subtracted from each byte.
     */
    public static final String PRIMARY_ENABLED_KEY = decode(1, new byte[0]);
    public static final String CLASS_A_KEY = decode(7, new byte[0]);
    public static final String SECONDARY_ENABLED_KEY = decode(1, new byte[0]);
    public static final String CLASS_B_KEY = decode(7, new byte[0]);
    public static final String TERTIARY_ENABLED_KEY = decode(2, new byte[0]);
    public static final String CLASS_C_KEY = decode(8, new byte[0]);
    /**
     * Read by getWeatherLocation.
     */
    public static final String WEATHER_LOCATION_KEY = SharedUtils.decodeKey("", new byte[0]);
    /**
     * These blank finals must each be assigned exactly once in the static block below. The
     * compiler also rejects any read of one of them there before its assignment.
     */
    public static final String EXTRA_KEY;
    public static final String PHONE_FULL_PLUGGED_AC_KEY;
    public static final String PHONE_FULL_PLUGGED_USB_KEY;
    public static final String MONITORING_MODE_KEY;
    public static final String CALL_ENABLED_KEY;
    public static final String CALL_NET_NOTIFICATION_KEY;
    public static final String PULSE_HEART_RATE_ENABLED_KEY;
    public static final String WORKOUT_HEART_RATE_ENABLED_KEY;
    public static final String DEVICE_NAME_KEY;
    public static final String DEVICE_PARAMETERS_KEY;
    public static final String DISCONNECTED_RINGTONE_KEY;
    public static final String ADDITIONAL_FEATURE_ENABLED_KEY;
    public static final String DISCONNECTED_WAKELOCK_KEY;
    public static final String RESERVED_KEY;
    /**
     * getAllSyncValues reads these six touch-gesture keys as one group.
     */
    public static final String[] TOUCH_PATTERN_KEYS;
    public static final String FEATURE_ENABLED_KEY;
    public static final String LONG_INTERVAL_SIXTEEN_HOURS_KEY;
    public static final String LONG_INTERVAL_HOURS_KEY;
    public static final String STORED_STRING_KEY;
    public static final String TOUCH_MUSIC_PATTERN_KEY;
    public static final String MISC_FLAG_SECOND_KEY;
    public static final String MISC_FLAG_FIRST_KEY;
    public static final String TEXT_FLAG_FIRST_KEY;
    public static final String TEXT_FLAG_SECOND_KEY;
    public static final String TEXT_FLAG_THIRD_KEY;
    public static final String TEXT_FLAG_FOURTH_KEY;
    public static final String TEXT_FLAG_FIFTH_KEY;
    public static final String TEXT_FLAG_SIXTH_KEY;
    public static final String SPARE_KEY;
    public static final String KEY_A;
    public static final String KEY_B;
    public static final String KEY_C;
    public static final String KEY_D;
    /** The touch gesture keys that the pairing task clears; hidden like the keys above (their encoded
     *  bytes are not in the tree). */
    public static final String KEY_GESTURE = SharedUtils.decodeKey("", new byte[0]);
    public static final String KEY_GESTURE_VALUE = SharedUtils.decodeKey("", new byte[0]);
    /** The first-sync flag that the pairing task sets, under a name of its own: written under the hidden
     *  keys' one empty name, it would set the purchase flags that read that row. */
    public static final String KEY_INITIAL_SYNC = "pref_initial_sync";
    public static final String STORED_INT_KEY;
    /**
     * The two keys that getFlags fetches in a single query.
     */
    public static final String[] FLAG_KEYS;
    /**
     * Used as the missed-call alert default in both CALL_DEFAULTS and MISC_DEFAULTS, so it is
     * assigned before either table is built.
     */
    public static final String DEFAULT_ALERT_MESSAGE;
    /**
     * Each row is a {key, default} pair passed to putDefaults. getDefaultsWithAge casts the
     * birthday to Long and the height and weight to Integer, so those entries must keep those
     * boxed types.
     */
    public static final Object[][] USER_DEFAULTS;
    public static final String[][] MENU_DEFAULTS;
    public static final long ONE_HOUR_MILLIS;
    public static final Object[][] ANR_DEFAULTS;
    public static final Object[][] CALL_DEFAULTS;
    public static final Object[][] TEXT_DEFAULTS;
    public static final Object[][] PULSE_DEFAULTS;
    public static final Object[][] MISC_DEFAULTS;
    /**
     * Points at the shared database instance, although the methods below go through
     * PreferenceDatabase.INSTANCE directly.
     */
    public final PreferenceDatabase database;

    static {
        SharedUtils.decodeKey("", new byte[0]);
        EXTRA_KEY = SharedUtils.decodeKey("", new byte[0]);
        PHONE_FULL_PLUGGED_AC_KEY = decode(8, new byte[0]);
        PHONE_FULL_PLUGGED_USB_KEY = decode(7, new byte[0]);
        MONITORING_MODE_KEY = decode(8, new byte[0]);
        CALL_ENABLED_KEY = decode(2, new byte[0]);
        CALL_NET_NOTIFICATION_KEY = decode(3, new byte[0]);
        PULSE_HEART_RATE_ENABLED_KEY = decode(4, new byte[0]);
        WORKOUT_HEART_RATE_ENABLED_KEY = decode(5, new byte[0]);
        DEVICE_NAME_KEY = decode(6, new byte[0]);
        DEVICE_PARAMETERS_KEY = decode(7, new byte[0]);
        DISCONNECTED_RINGTONE_KEY = decode(8, new byte[0]);
        decode(9, new byte[0]);
        ADDITIONAL_FEATURE_ENABLED_KEY = SharedUtils.decodeKey("", new byte[0]);
        DISCONNECTED_WAKELOCK_KEY = SharedUtils.decodeKey("", new byte[0]);
        RESERVED_KEY = SharedUtils.decodeKey("", new byte[0]);
        // Unlike most keys, these are plain literals. Their order sets the order in which
        // getAllSyncValues seeds its map.
        TOUCH_PATTERN_KEYS = new String[]{"pref_touch_search_phone_pattern", "pref_touch_music_pattern", "pref_touch_music_volume_down_pattern", "pref_touch_music_volume_up_pattern", "pref_touch_mute_toggle_pattern", "pref_touch_flashlight_pattern"};
        FEATURE_ENABLED_KEY = decode(10, new byte[0]);
        LONG_INTERVAL_SIXTEEN_HOURS_KEY = decode(3, new byte[0]);
        LONG_INTERVAL_HOURS_KEY = decode(4, new byte[0]);
        STORED_STRING_KEY = decode(5, new byte[0]);
        TOUCH_MUSIC_PATTERN_KEY = decode(11, new byte[0]);
        MISC_FLAG_SECOND_KEY = SharedUtils.decodeKey("", new byte[0]);
        MISC_FLAG_FIRST_KEY = SharedUtils.decodeKey("", new byte[0]);
        TEXT_FLAG_FIRST_KEY = SharedUtils.decodeKey("", new byte[0]);
        TEXT_FLAG_SECOND_KEY = SharedUtils.decodeKey("", new byte[0]);
        TEXT_FLAG_THIRD_KEY = SharedUtils.decodeKey("", new byte[0]);
        TEXT_FLAG_FOURTH_KEY = SharedUtils.decodeKey("", new byte[0]);
        TEXT_FLAG_FIFTH_KEY = SharedUtils.decodeKey("", new byte[0]);
        // Captured here so the TEXT_DEFAULTS entry for the line separator holds the platform's
        // separator, which is "\n" on Android.
        String lineSeparator = System.lineSeparator();
        TEXT_FLAG_SIXTH_KEY = SharedUtils.decodeKey("", new byte[0]);
        SPARE_KEY = SharedUtils.decodeKey("", new byte[0]);
        KEY_A = SharedUtils.decodeKey("", new byte[0]);
        KEY_B = SharedUtils.decodeKey("", new byte[0]);
        KEY_C = SharedUtils.decodeKey("", new byte[0]);
        KEY_D = SharedUtils.decodeKey("", new byte[0]);
        STORED_INT_KEY = decode(4, new byte[0]);
        // Built only after CALL_ENABLED_KEY and CALL_NET_NOTIFICATION_KEY have been assigned
        // above.
        FLAG_KEYS = new String[]{CALL_ENABLED_KEY, CALL_NET_NOTIFICATION_KEY};
        DEFAULT_ALERT_MESSAGE = AlertType.ALERT_MESSAGE.toString();
        // The height of 170 and weight of 70 match the fallbacks in getUserHeight, getUserWeight
        // and getDefaultsWithAge.
        USER_DEFAULTS = new Object[][]{new Object[]{"pref_user_gender", "MALE"}, new Object[]{"pref_user_birthday", 946684800000L}, new Object[]{"pref_user_height", 170}, new Object[]{"pref_user_weight", 70}, new Object[]{"pref_user_wearing_place", "LEFT_WRIST"}};
        MENU_DEFAULTS = new String[][]{new String[]{"pref_menu_item_2", "NOTIFICATION"}, new String[]{"pref_menu_item_3", "CALL"}};
        // Sixty minutes converted to milliseconds gives 3,600,000.
        ONE_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(60L);
        ANR_DEFAULTS = new Object[][]{new Object[]{"pref_anr_enabled", Boolean.FALSE}, new Object[]{"pref_anr_timeout", 5000L}};
        CALL_DEFAULTS = new Object[][]{new Object[]{"pref_call", false}, new Object[]{"pref_call_text", false}, new Object[]{"pref_call_vibration_times", 0}, new Object[]{"pref_call_notification_end", false}, new Object[]{"pref_call_missed", false}, new Object[]{"pref_call_missed_alert", DEFAULT_ALERT_MESSAGE}, new Object[]{"pref_call_button_reject_action", "REJECT"}, new Object[]{"pref_call_net_text", false}, new Object[]{"pref_call_net_messenger", false}, new Object[]{"pref_call_net_whatsapp", false}, new Object[]{"pref_call_net_viber", false}, new Object[]{"pref_call_net_skype", false}, new Object[]{"pref_call_net_telegram", false}, new Object[]{"pref_call_net_line", false}, new Object[]{"pref_call_kakao_talk", false}, new Object[]{"pref_call_net_google_mail", false}, new Object[]{"pref_call_net_google_duo", false}, new Object[]{"pref_call_net_teams", false}, new Object[]{"pref_call_net_signal", false}, new Object[]{"pref_call_net_discord", false}, new Object[]{"pref_call_net_slack", false}, new Object[]{"pref_call_net_notification_end", false}};
        // The character-replacement entry has a null default, so putDefaults must accept a null
        // default value.
        TEXT_DEFAULTS = new Object[][]{new Object[]{"pref_text_reminder_repeat_interval", 20L}, new Object[]{TEXT_FLAG_FIRST_KEY, false}, new Object[]{TEXT_FLAG_SECOND_KEY, false}, new Object[]{TEXT_FLAG_THIRD_KEY, false}, new Object[]{TEXT_FLAG_FOURTH_KEY, false}, new Object[]{TEXT_FLAG_FIFTH_KEY, false}, new Object[]{"pref_text_line_separator_value", lineSeparator}, new Object[]{TEXT_FLAG_SIXTH_KEY, false}, new Object[]{"pref_text_character_replacement_value", null}};
        // The pulse heart-rate window defaults to 62..102, and the workout window to 72..142.
        PULSE_DEFAULTS = new Object[][]{new Object[]{"pref_pulse", null}, new Object[]{"pref_pulse_time_start", 25200000L}, new Object[]{"pref_pulse_time_end", 79200000L}, new Object[]{PULSE_HEART_RATE_ENABLED_KEY, false}, new Object[]{"pref_pulse_heart_rate_low", 62}, new Object[]{"pref_pulse_heart_rate_high", 102}, new Object[]{"pref_pulse_heart_rate_time_start", 28800000L}, new Object[]{"pref_pulse_heart_rate_time_end", 75600000L}, new Object[]{WORKOUT_HEART_RATE_ENABLED_KEY, false}, new Object[]{"pref_workout_heart_rate_low", 72}, new Object[]{"pref_workout_heart_rate_high", 142}};
        // Several call keys appear here with the same defaults as in CALL_DEFAULTS. A default
        // changed in one table therefore has to be changed in the other as well, or the two reads
        // will disagree.
        MISC_DEFAULTS = new Object[][]{new Object[]{"pref_log", false}, new Object[]{MISC_FLAG_FIRST_KEY, true}, new Object[]{MISC_FLAG_SECOND_KEY, true}, new Object[]{"pref_call", false}, new Object[]{"pref_call_text", false}, new Object[]{"pref_call_missed", false}, new Object[]{"pref_call_missed_alert", DEFAULT_ALERT_MESSAGE}, new Object[]{KEY_B, false}, new Object[]{"pref_call_net_text", false}, new Object[]{"pref_call_net_messenger", false}, new Object[]{"pref_call_net_whatsapp", false}, new Object[]{"pref_call_net_viber", false}, new Object[]{"pref_call_net_skype", false}, new Object[]{"pref_call_net_telegram", false}, new Object[]{"pref_call_net_line", false}, new Object[]{"pref_call_kakao_talk", false}, new Object[]{"pref_call_net_google_mail", false}, new Object[]{"pref_call_net_google_duo", false}, new Object[]{"pref_call_net_teams", false}, new Object[]{"pref_call_net_signal", false}, new Object[]{"pref_call_net_discord", false}, new Object[]{"pref_call_net_slack", false}};
    }

    /**
     * Uses double-checked locking on the PreferenceDatabase class, so only one Room database is
     * built however many PrefKeys objects are created. The application context is used so the
     * database never holds on to an Activity.
     */
    public PrefKeys(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (PreferenceDatabase.INSTANCE == null) {
            Class<PreferenceDatabase> databaseClass = PreferenceDatabase.class;
            synchronized (databaseClass) {
                if (PreferenceDatabase.INSTANCE == null) {
                    // Threads from this factory are named "pool-hh-app-executor-<n>-preference"
                    // and run at priority 5.
                    ThreadFactory factory = new ThreadFactoryBuilder()
                            .setNameFormat("pool-hh-app-executor-%d-preference").setPriority(5).build();
                    androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
                    Executors.newSingleThreadExecutor(factory);
                    // Opens or creates the file "preference.db" in the app's database directory.
                    RoomDatabase.Builder<PreferenceDatabase> builder = Room.databaseBuilder(applicationContext.getApplicationContext(), databaseClass,
                            "preference.db");
                    // Multi-instance invalidation lets other processes that open the same file see
                    // changes. Allowing main-thread queries lets the synchronous getters below run
                    // on the UI thread, where Room would otherwise throw.
                    builder.enableMultiInstanceInvalidation();
                    builder.allowMainThreadQueries();
                    PreferenceDatabase.INSTANCE = builder.build();
                }
            }
        }
        this.database = PreferenceDatabase.INSTANCE;
    }

    /**
     * Double-checked locking on PrefKeys.class creates the instance once from the component's
     * application context. Later calls return that same instance and ignore their argument.
     */
    public static PrefKeys getInstance(AppComponent appComponent) {
        if (MESSENGER == null) {
            synchronized (PrefKeys.class) {
                if (MESSENGER == null) {
                    MESSENGER = new PrefKeys(appComponent.getApplicationContext());
                }
            }
        }
        return MESSENGER;
    }

    /** Undoes a fixed per-byte shift and reads the result as UTF-8; null on failure. */
    public static String decode(int shift, byte[] bytes) {
        try {
            // The output has the same length as the input, because the shift is applied byte by
            // byte.
            byte[] decoded = new byte[bytes.length];
            for (int index = 0; index < bytes.length; index++) {
                // The cast wraps around. For example, with a shift of 7, a byte of 100 becomes 93,
                // and a byte of -126 becomes -133, which wraps to 123.
                decoded[index] = (byte) (bytes[index] - shift);
            }
            return new String(decoded, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every touch-pattern key is seeded with null, so a key with no stored row still appears in
     * the result. The single findByKeys call then overwrites the keys it finds with their stored
     * string values. All of this runs under the instance lock, so no setter on this object can
     * interleave with it.
     */
    public ArrayMap<String, Object> getAllSyncValues() {
        String[] strArr = TOUCH_PATTERN_KEYS;
        ArrayMap<String, Object> arrayMap;
        synchronized (this) {
            arrayMap = new ArrayMap<>(strArr.length);
            for (String str : strArr) {
                arrayMap.put(str, null);
            }
            PreferenceEntity[] entities = PreferenceDatabase.INSTANCE.preferenceDao().findByKeys(strArr);
            for (PreferenceEntity preferenceEntity : entities) {
                arrayMap.put(preferenceEntity.key, preferenceEntity.stringValue);
            }
        }
        return arrayMap;
    }

    public String getDeviceDistanceUnit() {
        return getString("pref_device_distance_unit", "METRIC");
    }

    /** Model-specific keys win when a device class is known; otherwise the monitoring mode decides. */
    public boolean isTrackingEnabled() {
        // A known device class overrides the stored mode. Class C returns its own flag at once,
        // class B's flag replaces class A's, and any other non-null name gives false.
        String i = SharedHolder.getDeviceManager().getDevice().getDeviceClassName();
        if (i != null) {
            boolean z = WatchConstants.CLASS_NAME_A.equals(i) ? getBoolean(CLASS_A_KEY, false) : false;
            if (WatchConstants.CLASS_NAME_B.equals(i)) {
                z = getBoolean(CLASS_B_KEY, false);
            }
            if (WatchConstants.CLASS_NAME_C.equals(i)) {
                return getBoolean(CLASS_C_KEY, false);
            }
            return z;
        }
        SharedHolder.getAppInstance();
        // The monitoring mode defaults to 2. Mode 1 needs only the primary flag, mode 2 needs
        // primary and secondary, and any other value needs all three. For example, mode 5 with
        // primary and secondary on but tertiary off gives false.
        int mode = getInt(MONITORING_MODE_KEY, 2);
        if (mode == 1) {
            return isPrimaryEnabled();
        }
        if (mode == 2 ? isPrimaryEnabled() && isSecondaryEnabled() : mode == 3 ? isPrimaryEnabled() && isSecondaryEnabled() && isTertiaryEnabled() : isPrimaryEnabled() && isSecondaryEnabled() && isTertiaryEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same device-class and monitoring-mode rule as isTrackingEnabled and
     * isServiceEnabled. A change to that rule has to be made in each of these methods to keep them
     * consistent.
     */
    public boolean isMonitoringEnabled() {
        String i = SharedHolder.getDeviceManager().getDevice().getDeviceClassName();
        if (i != null) {
            boolean z = WatchConstants.CLASS_NAME_A.equals(i) ? getBoolean(CLASS_A_KEY, false) : false;
            if (WatchConstants.CLASS_NAME_B.equals(i)) {
                z = getBoolean(CLASS_B_KEY, false);
            }
            if (WatchConstants.CLASS_NAME_C.equals(i)) {
                return getBoolean(CLASS_C_KEY, false);
            }
            return z;
        }
        SharedHolder.getAppInstance();
        int mode = getInt(MONITORING_MODE_KEY, 2);
        if (mode == 1) {
            return isPrimaryEnabled();
        }
        if (mode == 2 ? isPrimaryEnabled() && isSecondaryEnabled() : mode == 3 ? isPrimaryEnabled() && isSecondaryEnabled() && isTertiaryEnabled() : isPrimaryEnabled() && isSecondaryEnabled() && isTertiaryEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Once the device class is unknown, the monitoring mode is ignored here. Either the primary or
     * the secondary flag is enough.
     */
    public boolean isNotificationEnabled() {
        String i = SharedHolder.getDeviceManager().getDevice().getDeviceClassName();
        if (i != null) {
            boolean z = WatchConstants.CLASS_NAME_A.equals(i) ? getBoolean(CLASS_A_KEY, false) : false;
            if (WatchConstants.CLASS_NAME_B.equals(i)) {
                z = getBoolean(CLASS_B_KEY, false);
            }
            if (WatchConstants.CLASS_NAME_C.equals(i)) {
                return getBoolean(CLASS_C_KEY, false);
            }
            return z;
        }
        SharedHolder.getAppInstance();
        return isPrimaryEnabled() || isSecondaryEnabled();
    }

    /**
     * Uses the same rule as isTrackingEnabled. For example, no device class with mode 1 and the
     * primary flag on gives true.
     */
    public boolean isServiceEnabled() {
        String i = SharedHolder.getDeviceManager().getDevice().getDeviceClassName();
        if (i != null) {
            boolean z = WatchConstants.CLASS_NAME_A.equals(i) ? getBoolean(CLASS_A_KEY, false) : false;
            if (WatchConstants.CLASS_NAME_B.equals(i)) {
                z = getBoolean(CLASS_B_KEY, false);
            }
            if (WatchConstants.CLASS_NAME_C.equals(i)) {
                return getBoolean(CLASS_C_KEY, false);
            }
            return z;
        }
        SharedHolder.getAppInstance();
        int mode = getInt(MONITORING_MODE_KEY, 2);
        if (mode == 1) {
            return isPrimaryEnabled();
        }
        if (mode == 2 ? isPrimaryEnabled() && isSecondaryEnabled() : mode == 3 ? isPrimaryEnabled() && isSecondaryEnabled() && isTertiaryEnabled() : isPrimaryEnabled() && isSecondaryEnabled() && isTertiaryEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the array {cooperation auth, call enabled, call net notification} in that fixed
     * index order. Callers index into it by position.
     */
    public boolean[] getFlags() {
        boolean isCooperationAuth = isCooperationAuth();
        String[] keys = FLAG_KEYS;
        ArrayMap<String, Object> preferences;
        synchronized (this) {
            preferences = PreferenceDatabase.getPreferences(keys);
        }
        // Both flag values are taken by key from the map, not by position, so the order of
        // FLAG_KEYS does not matter here.
        return new boolean[]{isCooperationAuth, (Boolean) preferences.get(CALL_ENABLED_KEY), (Boolean) preferences.get(CALL_NET_NOTIFICATION_KEY)};
    }

    /**
     * A missing row gives the caller's default. A present row gives its booleanValue.
     */
    public synchronized boolean getBoolean(String str, boolean z) {
        PreferenceEntity preferenceEntity = PreferenceDatabase.INSTANCE.preferenceDao().findByKey(str);
        return preferenceEntity != null ? preferenceEntity.booleanValue : z;
    }

    public boolean isCallEnabled() {
        return getBoolean("pref_call", false);
    }

    public boolean isCallNetNotificationEnabled() {
        return getBoolean("pref_call_net_notification_end", false);
    }

    public boolean isFeatureEnabled() {
        return getBoolean(FEATURE_ENABLED_KEY, false);
    }

    public boolean isDisconnectedVibrationEnabled() {
        return getBoolean("pref_disconnected_vibration", false);
    }

    public boolean isDisconnectedWakelock() {
        return getBoolean("pref_disconnected_wakelock", false);
    }

    public boolean isPrimaryEnabled() {
        return getBoolean(PRIMARY_ENABLED_KEY, false);
    }

    public boolean isSecondaryEnabled() {
        return getBoolean(SECONDARY_ENABLED_KEY, false);
    }

    public boolean isTertiaryEnabled() {
        return getBoolean(TERTIARY_ENABLED_KEY, false);
    }

    /**
     * The three phone-full-plugged flags default to true, unlike the other boolean getters, which
     * default to false.
     */
    public boolean isPhoneFullPluggedAc() {
        return getBoolean("pref_battery_phone_full_plugged_ac", true);
    }

    public boolean isPhoneFullPluggedUsb() {
        return getBoolean("pref_battery_phone_full_plugged_usb", true);
    }

    public boolean isPhoneFullPluggedWireless() {
        return getBoolean("pref_battery_phone_full_plugged_wireless", true);
    }

    public boolean isAdditionalFeatureEnabled() {
        return getBoolean(ADDITIONAL_FEATURE_ENABLED_KEY, false);
    }

    /** User profile values with the derived age clamped to 5..100 and height and weight reset when out of range. */
    public ArrayMap<String, Object> getDefaultsWithAge() {
        ArrayMap<String, Object> putDefaults = putDefaults(USER_DEFAULTS);
        // Computes whole years between the stored birthday, read in the system time zone, and
        // today. For example, a birthday 10 years and 11 months ago gives 10.
        int years = Period.between(Instant.ofEpochMilli((Long) putDefaults.get("pref_user_birthday")).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears();
        // Clamps the derived age into 5..100. For example, 3 becomes 5, 130 becomes 100, and 40
        // stays 40.
        if (years <= 5) {
            years = 5;
        }
        putDefaults.put("pref_user_birthday_years_old", years > 100 ? 100 : years);
        int height = (Integer) putDefaults.get("pref_user_height");
        // Only heights from 31 to 241 are kept. For example, 30 or 242 is reset to 170. These are
        // the same bounds that getUserHeight uses.
        if (height <= 30 || height >= 242) {
            putDefaults.put("pref_user_height", 170);
        }
        int weight = (Integer) putDefaults.get("pref_user_weight");
        // Only weights from 21 to 241 are kept; for example, 20 is reset to 70. The returned map
        // carries the corrected value, but the stored row is not rewritten.
        if (weight > 20 && weight < 242) {
            return putDefaults;
        }
        putDefaults.put("pref_user_weight", 70);
        return putDefaults;
    }

    public String getDeviceLiftWrist() {
        return getString("pref_device_lift_wrist", null);
    }

    public String getTouchMusicPattern() {
        return getString("pref_touch_music_pattern", null);
    }

    public boolean isCooperationAuth() {
        // A missing row defaults to "COOPERATION" and so yields true. Any other stored string
        // yields false.
        return getString("pref_auth", "COOPERATION").equals("COOPERATION");
    }

    public long getWeatherCityId() {
        return getLong("pref_weather_city_id", 0L);
    }

    /**
     * Starts from every DataType value, so a missing row, a null value or an empty value means
     * every item is synced automatically.
     */
    public EnumSet<DataType> getFetchSyncAutoItems() {
        EnumSet<DataType> allOf = EnumSet.allOf(DataType.class);
        synchronized (this) {
            PreferenceEntity preferenceEntity = PreferenceDatabase.INSTANCE.preferenceDao().findByKey("pref_fetch_sync_auto_items");
            if (preferenceEntity != null) {
                String value = preferenceEntity.stringValue;
                if (value != null && !value.isEmpty()) {
                    // Once a non-empty list is stored, only the names it contains count. If every
                    // name is unknown, the result is an empty set, not all items.
                    allOf = EnumSet.noneOf(DataType.class);
                    // The names are split on bare commas and matched exactly by Enum.valueOf. A
                    // name with a leading space, such as " X", is silently dropped by the catch
                    // below.
                    for (String str : value.split(",")) {
                        try {
                            allOf.add(Enum.valueOf(DataType.class, str));
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }
            }
        }
        return allOf;
    }

    public List<TrackingFeature> getPrefMainCardsVisibleList() {
        // Three cases are distinguished. A missing row gives the filtered default set, an empty
        // string gives an empty list, and a comma list gives those features in stored order, with
        // duplicates kept.
        String value = getString("pref_main_cards", null);
        if (value != null) {
            if (!value.isEmpty()) {
                String[] names = value.split(",");
                ArrayList<TrackingFeature> list = new ArrayList<>();
                for (String name : names) {
                    try {
                        list.add(TrackingFeature.valueOf(name));
                    } catch (IllegalArgumentException e) {
                        // An unknown card name is logged and skipped, so one bad entry does not
                        // empty the whole list.
                        Log.e("", ".getPrefMainCardsVisibleList() " + name, e);
                    }
                }
                return list;
            }
            return Collections.emptyList();
        }
        // Applies when nothing is stored: it keeps the TrackingFeature values that pass
        // ItemPredicate(8), in declaration order.
        return (List<TrackingFeature>) Arrays.stream(TrackingFeature.values()).filter(new ItemPredicate(8)).collect(Collectors.toList());
    }

    public String getDeviceName() {
        return getString("pref_device_name", null);
    }

    /** The paired watch model's protocol support, which works out distance and calories. */
    @Override
    public StepMetrics getDeviceSupport() {
        return SharedHolder.getAppState().getDevice().getDeviceSupport();
    }

    public String getDisconnectedRingtone() {
        return getString("pref_disconnected_ringtone", null);
    }

    public String getDeviceParameters() {
        return getString("pref_device_parameters", null);
    }

    public String getFirmware() {
        return getString("pref_firmware", null);
    }

    public float getWeatherLatitude() {
        return getFloat("pref_weather_latitude", 0.0f);
    }

    public float getWeatherLongitude() {
        return getFloat("pref_weather_longitude", 0.0f);
    }

    public String getWeatherLocation() {
        return getString(WEATHER_LOCATION_KEY, null);
    }

    public String getWeatherCityName() {
        return getString("pref_weather_city_name", null);
    }

    public UnitSystem getWeatherUnit() {
        // The stored name must exactly match a UnitSystem constant. An unrecognised name makes
        // valueOf throw IllegalArgumentException.
        return UnitSystem.valueOf(getString("pref_weather_unit", UnitSystem.METRIC.name()));
    }

    public long getLongIntervalHours() {
        // The default is 12 hours, which is 43,200,000 ms.
        long toMillis = TimeUnit.HOURS.toMillis(12L);
        return getLong(LONG_INTERVAL_HOURS_KEY, toMillis);
    }

    public long getLongIntervalSixteenHours() {
        // The default is 16 hours, which is 57,600,000 ms.
        long toMillis = TimeUnit.HOURS.toMillis(16L);
        return getLong(LONG_INTERVAL_SIXTEEN_HOURS_KEY, toMillis);
    }

    public int getUserHeight() {
        int i = getInt("pref_user_height", 170);
        // A stored height outside 31..241 is replaced by 170, without changing the stored row.
        if (i > 30 && i < 242) {
            return i;
        }
        return 170;
    }

    public int getUserWeight() {
        int i = getInt("pref_user_weight", 70);
        // A stored weight outside 21..241 is replaced by 70. For example, 300 returns 70.
        if (i > 20 && i < 242) {
            return i;
        }
        return 70;
    }

    public int getStepGoalDefault() {
        return getInt("pref_step_goal_default_value", 8000);
    }

    public int getStepGoalDistance() {
        return getInt("pref_step_goal_distance_value", 6000);
    }

    public int getStepGoalDuration() {
        int i = getInt("pref_step_goal_duration_value", 30);
        // The accepted range is 5..90 inclusive. For example, 4 or 91 returns 30.
        if (i >= 5 && i <= 90) {
            return i;
        }
        return 30;
    }

    public int getStoredInt() {
        return getInt(STORED_INT_KEY, 0);
    }

    public synchronized String getString(String str, String str2) {
        PreferenceEntity preferenceEntity = PreferenceDatabase.INSTANCE.preferenceDao().findByKey(str);
        return preferenceEntity != null ? preferenceEntity.stringValue : str2;
    }

    public synchronized int getInt(String str, int i) {
        PreferenceEntity preferenceEntity = PreferenceDatabase.INSTANCE.preferenceDao().findByKey(str);
        // Narrows the stored long to an int, so a value outside the int range wraps. For example,
        // 4,294,967,297 reads back as 1.
        return preferenceEntity != null ? (int) preferenceEntity.longValue : i;
    }

    public synchronized long getLong(String str, long j) {
        PreferenceEntity preferenceEntity = PreferenceDatabase.INSTANCE.preferenceDao().findByKey(str);
        return preferenceEntity != null ? preferenceEntity.longValue : j;
    }

    public synchronized float getFloat(String str, float f) {
        PreferenceEntity preferenceEntity = PreferenceDatabase.INSTANCE.preferenceDao().findByKey(str);
        // Narrows the stored double to a float, so a read may lose precision compared with the
        // value written.
        return preferenceEntity != null ? (float) preferenceEntity.doubleValue : f;
    }

    public synchronized void setString(String str, String str2) {
        PreferenceEntity preferenceEntity = new PreferenceEntity(str, str2);
        // The insert runs before notifyChanged, so listeners that react to the key read the new
        // value. The same order holds in each setter below.
        PreferenceDatabase.INSTANCE.preferenceDao().insert(preferenceEntity);
        PreferenceDatabase.notifyChanged(str);
    }

    public synchronized void setBoolean(String str, boolean z) {
        PreferenceEntity preferenceEntity = new PreferenceEntity(str, z);
        PreferenceDatabase.INSTANCE.preferenceDao().insert(preferenceEntity);
        PreferenceDatabase.notifyChanged(str);
    }

    public synchronized void setFloat(String str, float f) {
        PreferenceEntity preferenceEntity = new PreferenceEntity(str, f);
        PreferenceDatabase.INSTANCE.preferenceDao().insert(preferenceEntity);
        PreferenceDatabase.notifyChanged(str);
    }

    public synchronized void setLong(String str, long j) {
        PreferenceEntity preferenceEntity = new PreferenceEntity(str, j);
        PreferenceDatabase.INSTANCE.preferenceDao().insert(preferenceEntity);
        PreferenceDatabase.notifyChanged(str);
    }

    public synchronized void setInt(String str, int i) {
        PreferenceEntity preferenceEntity = new PreferenceEntity(str, i);
        PreferenceDatabase.INSTANCE.preferenceDao().insert(preferenceEntity);
        PreferenceDatabase.notifyChanged(str);
    }

    /**
     * Deletes the row with a raw DELETE run through DBUtil.performBlocking on the DAO's database.
     * It then announces the key through AppStateStore.broadcastAppData, not notifyChanged.
     */
    public synchronized void remove(String str) {
        BatchDao preferenceDao = PreferenceDatabase.INSTANCE.preferenceDao();
        KeyValueQuery block = new KeyValueQuery("DELETE FROM hh_preference WHERE `key` = ?", new String[]{str}, 1);
        DBUtil.performBlocking((PreferenceDatabase_Impl) preferenceDao.database, false, true, block);
        AppStateStore.broadcastAppData(str);
    }

    /**
     * Delegates to PreferenceDatabase.removePreferences while holding this instance's lock.
     */
    public synchronized void removeKeys(String... strArr) {
        PreferenceDatabase.removePreferences(strArr);
    }

    /**
     * Hands the {key, default} table to getTypedPreferences and returns its key-to-value map.
     * getDefaultsWithAge relies on each value keeping the boxed type of its default.
     */
    public synchronized ArrayMap<String, Object> putDefaults(Object[][] objArr) {
        return PreferenceDatabase.getTypedPreferences(objArr);
    }
}
