package app.core2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import X2.LiveQuery;
import androidx.collection.LongSparseArray;
import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.NotificationQuery;

public final class AppStateStore {
    public final AppStateStore settings;
    /** The notification listener's name for this store (as settings is). */
    public final AppStateStore state = this;
    public volatile long pulseHeartRateStart;
    public volatile long pulseHeartRateEnd;
    public volatile boolean needsRefresh;
    public volatile int pulseHeartRateLow;
    public volatile int pulseHeartRateHigh;
    public volatile boolean pulseEnabled;
    public volatile boolean debugLogging;
    /**
     * The debug-log switch (pref_log) as the GATT callback (debug.enabled), the fetch (config.active)
     * and the sync worker (AppComponent.config.logging) read it; restoreState sets it with debugLogging.
     */
    public static final LogSwitch LOG_SWITCH = new LogSwitch();
    public final LogSwitch debug = LOG_SWITCH;
    public final LogSwitch config = debug;

    public static final class LogSwitch {
        public volatile boolean enabled, active, logging;

        void set(boolean on) {
            enabled = on;
            active = on;
            logging = on;
        }
    }
    /** The analytics that the service's error counts go to; null where Firebase is not set up. */
    public final FirebaseAnalytics analytics = AppComponent.instance != null ? AppComponent.instance.getAnalytics() : null;
    public volatile boolean autoConnect, dndEnabled, debugConnect;
    public volatile ArrayMap prefsCache;
    /** The preference cache under the name the battery task reads a switch by (getFeatureFlags().flags). */
    public final ArrayMap flags;
    public volatile ArrayMap valueMap;
    public volatile LiveQuery groupQuery;
    public volatile LiveQuery notificationQuery;
    public volatile LiveQuery correctionsQuery;
    public volatile WatchConstants device;
    public volatile long connectedLastTime;
    public volatile long disconnectedLastTime;
    public volatile String macAddress;
    /** The key of the ad activity's current request (the preference store's), none while it has none. */
    public volatile String requestId;
    public volatile LongSparseArray disconnectedCounter;
    public volatile LongSparseArray connectedCounter;
    public volatile boolean workoutEnabled;
    public volatile int workoutHeartRateLow;
    public volatile int workoutHeartRateHigh;

    public AppStateStore() {
    this.disconnectedCounter = new LongSparseArray(8);
    this.valueMap = new ArrayMap(16);
    this.connectedCounter = new LongSparseArray(8);
    this.prefsCache = new ArrayMap(32);
    this.flags = this.prefsCache;
    this.settings = this;
    restoreState(null);
}

/** This store under the names the battery details screen reads its display setting by. */
public final AppStateStore getAppSettings() {
    return this;
}

public final AppStateStore getDisplaySettings() {
    return this;
}

/** Whether the screens draw edge to edge: AdActivity.onCreate enables EdgeToEdge for every start that gets that far. */
public final boolean isEdgeToEdge() {
    return true;
}

/** The state's settings: the state itself, as getAppSettings; its weather guard reads the store through getWeatherLatitude. */
public final AppStateStore getPreferenceStore() {
    return this;
}

/** The app's preference store (the one the state's setters write through), under the weather guard's name. */
public final PreferenceStore getWeatherLatitude() {
    return ((AppComponent) SharedHolder.getServices()).getPreferenceStore();
}

/** Whether an alarm may stay without days (the store's setting), as the alarm sync reads it. */
public final boolean isAlarmWithoutDaysSupported() {
    return getWeatherLatitude().isAlarmWithoutDaysSupported();
}

/** A failed integrity check of the privacy screen: handled as the app's own checks are (AppComponent.shutdown). */
public final void onOffsetCleared(String message, Throwable error) {
    ((AppComponent) SharedHolder.getServices()).shutdown(message, error);
}

public final void setConnectedLastTime(long connectedLastTime) {
    this.connectedLastTime = connectedLastTime;
    if (connectedLastTime == 0L) {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().remove("pref_state_connected_last_time");
    } else {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().setLong("pref_state_connected_last_time", connectedLastTime);
    }
}

public final void setDisconnectedLastTime(long disconnectedLastTime) {
    this.disconnectedLastTime = disconnectedLastTime;
    if (disconnectedLastTime == 0L) {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().remove("pref_state_disconnected_last_time");
    } else {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().setLong("pref_state_disconnected_last_time", disconnectedLastTime);
    }
}

public final void loadLastTimes(PreferenceStore prefs) {
    connectedLastTime = prefs.getLong("pref_state_connected_last_time", 0L);
    disconnectedLastTime = prefs.getLong("pref_state_disconnected_last_time", 0L);
}

/** The stored device's address, the id that the scan screen's analytics event names. */
public final String getId() {
    return macAddress;
}

public final void saveDevice(String name, String macAddress) {
    this.macAddress = macAddress;
    this.device = DeviceLookup.findDevice(name);
    if (name == null) {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().remove("pref_device_name");
    } else {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().setString("pref_device_name", name);
    }
    if (macAddress == null) {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().remove("pref_mac_address");
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().remove("pref_mac_address_bt_call");
    } else {
        ((AppComponent) SharedHolder.getServices()).getPreferenceStore().setString("pref_mac_address", macAddress);
    }
    String deviceName2 = device != null && device.isKnown() ? device.name() : null;
    if (deviceName2 != null) {
        FirebaseAnalytics analytics = ((AppComponent) SharedHolder.getServices()).getAnalytics();
        if (analytics != null) {
            analytics.setUserProperty("device_name", deviceName2);
        }
        FirebaseCrashlytics crashlytics = ((AppComponent) SharedHolder.getServices()).getCrashlytics();
        if (crashlytics != null) {
            crashlytics.setCustomKey("device_name", deviceName2);
        }
    }
    if (this.device != null && this.device.isKnown()) {
        SharedHolder.getAppComponent().pulseSupported = this.device.getSupportOption().isPulseSupported();
    }
}

/** The integrity check's name for saveDevice: with nulls it forgets the device. */
public final void clearListeners(String name, String macAddress) {
    saveDevice(name, macAddress);
}

public final void loadDevice(PreferenceStore prefs) {
    String name = prefs.getDeviceName();
    String mac = prefs.getString("pref_mac_address", null);
    this.macAddress = mac;
    this.device = DeviceLookup.findDevice(name);
    if (this.device != null && this.device.isKnown()) {
        SharedHolder.getAppComponent().pulseSupported = this.device.getSupportOption().isPulseSupported();
    }
}

/** The paired watch's model, under the name the watch-face screen reads it by. */
public final WatchConstants device() {
    return getDevice();
}

/** The paired watch's model, under the name the watch-face lists read it by. */
public final WatchConstants getWatch() {
    return getDevice();
}

/** The paired watch's model, under the name the discovery reads it by. */
public final WatchConstants getWatchType() {
    return getDevice();
}

/** The connected watch's model, under the touch screen's name (getDevice). */
public final WatchConstants getModel() {
    return getDevice();
}

public final WatchConstants getDevice() {
    if (device == null) {
        PreferenceStore prefs = ((AppComponent) SharedHolder.getServices()).getPreferenceStore();
        ((AppComponent) SharedHolder.getServices()).initialize(SharedHolder.getAppComponent());
        loadDevice(prefs);
    }
    return device;
}

/** The device's model under the feedback screen's name for it. */
public final WatchConstants getDeviceType() {
    return getDevice();
}

/** The connected device's model and capabilities (the device that getDevice() loads). */
public final WatchConstants getDeviceParameters() {
    return getDevice();
}

/** A fetch can start: a device is set up and connected. */
public final boolean isDeviceReady() {
    return getDevice() != null && isConnected();
}

public final boolean isStale() {
    return needsRefresh || !getDevice().isValid();
}

public final boolean isDebugLogging() {
    return debugLogging;
}

public final Object getPref(String key) {
    return prefsCache.get(key);
}

/** The cached value of a preference, under the name the intent service reads it by. */
public final Object getSetting(String key) {
    return getPref(key);
}

public final ArrayMap getValueMap() {
    return valueMap;
}

public final synchronized void restoreState(Bundle bundle) {
    PreferenceStore prefs = ((AppComponent) SharedHolder.getServices()).getPreferenceStore();
    if (bundle == null) {
        ((AppComponent) SharedHolder.getServices()).initialize(SharedHolder.getAppComponent());
        loadDevice(prefs);
        loadLastTimes(prefs);
        this.needsRefresh = !prefs.isCooperationAuth();
        ArrayMap defaults = prefs.putDefaults(PreferenceStore.stateKeys);
        this.workoutEnabled = (Boolean) defaults.get(PreferenceStore.workoutEnabledKey);
        this.pulseHeartRateLow = (Integer) defaults.get("pref_pulse_heart_rate_low");
        this.pulseHeartRateHigh = (Integer) defaults.get("pref_pulse_heart_rate_high");
        this.pulseHeartRateStart = (Long) defaults.get("pref_pulse_heart_rate_time_start");
        this.pulseHeartRateEnd = (Long) defaults.get("pref_pulse_heart_rate_time_end");
        this.pulseEnabled = (Boolean) defaults.get(PreferenceStore.pulseEnabledKey);
        this.workoutHeartRateLow = (Integer) defaults.get("pref_workout_heart_rate_low");
        this.workoutHeartRateHigh = (Integer) defaults.get("pref_workout_heart_rate_high");
        prefsCache.putAll(prefs.putDefaults(PreferenceStore.defaultPairs));
        debugLogging = (Boolean) prefsCache.get("pref_log");
        debug.set(debugLogging);
    } else {
        this.prefsCache.putAll(prefs.putDefaults(PreferenceStore.defaultPairs));
        this.debugLogging = (Boolean) this.prefsCache.get("pref_log");
        debug.set(debugLogging);
    }
    if (groupQuery == null) {
        NotificationDatabase db = ((AppComponent) SharedHolder.getServices()).getNotificationDatabase();
        groupQuery = com.bumptech.glide.coM1_2.continue_((NotificationDatabase_Impl) db.getNotificationDao().database,
            new String[]{"hh_notification_group"}, new NotificationQuery(3));
        notificationQuery = com.bumptech.glide.coM1_2.continue_((NotificationDatabase_Impl) db.getNotificationDao().database,
            new String[]{"hh_notification"}, new NotificationQuery(5));
        correctionsQuery = com.bumptech.glide.coM1_2.continue_((NotificationDatabase_Impl) db.getNotificationDao().database,
            new String[]{"hh_notification_correction"}, new NotificationQuery(6));
        groupQuery.addObserver(new DataListConsumer(this, 0));
        notificationQuery.addObserver(new DataListConsumer(this, 1));
        correctionsQuery.addObserver(new DataListConsumer(this, 2));
    }
}

// Connected when a connection time is recorded that is not older than the last disconnection.
public final boolean isConnected() {
    return connectedLastTime != 0L && connectedLastTime >= disconnectedLastTime;
}

public final LongSparseArray getDisconnectedCounter() {
    return disconnectedCounter;
}

public final LongSparseArray getConnectedCounter() {
    return connectedCounter;
}

public final boolean isPulseEnabled() {
    return pulseEnabled;
}

public final boolean isWorkoutEnabled() {
    return workoutEnabled;
}

public final int getPulseHeartRateLow() {
    return pulseHeartRateLow;
}

public final int getPulseHeartRateHigh() {
    return pulseHeartRateHigh;
}

public final long getPulseHeartRateStart() {
    return pulseHeartRateStart;
}

public final long getPulseHeartRateEnd() {
    return pulseHeartRateEnd;
}

public final int getWorkoutHeartRateHigh() {
    return workoutHeartRateHigh;
}

public final int getWorkoutHeartRateLow() {
    return workoutHeartRateLow;
}

// The heart-rate alerts under the names the watch link's callback reads them by: the plain alert
// is the workout one, the timed alert (with a start and an end time) the pulse one.
public final boolean isAlertEnabled() {
    return isWorkoutEnabled();
}

public final int getAlertHigh() {
    return getWorkoutHeartRateHigh();
}

public final int getAlertLow() {
    return getWorkoutHeartRateLow();
}

public final boolean isTimedAlertEnabled() {
    return isPulseEnabled();
}

public final int getTimedAlertHigh() {
    return getPulseHeartRateHigh();
}

public final int getTimedAlertLow() {
    return getPulseHeartRateLow();
}

public final long getTimedAlertStart() {
    return getPulseHeartRateStart();
}

public final long getTimedAlertEnd() {
    return getPulseHeartRateEnd();
}

/** A cached preference, under the callback's name for getPref. */
public final Object getPreference(String key) {
    return getPref(key);
}

/** The debug-log setting, under the callback's name for isDebugLogging. */
public final boolean isVerboseLogging() {
    return isDebugLogging();
}

public static final void broadcastAppDataUpdate(Context context) {
    Intent intent = new Intent(context, AndroidBroadcastReceiver.class);
    intent.setAction("hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA");
    intent.addFlags(536870912);
    context.sendBroadcast(intent);
}

public static final void broadcastConnectionTimesUpdate(Context context) {
    Intent intent = new Intent("hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA_CONNECTED_DISCONNECTION_TIMES");
    intent.addFlags(536870912);
    if (AppComponent.runtime.isServiceMode) {
        intent.setClass(context, AndroidBroadcastReceiver.class);
    } else {
        intent.setClass(context, UIBroadcastReceiver.class);
    }
    context.sendBroadcast(intent);
}

// Broadcasts once if any of the given keys is one of the cached preference keys.
public static final void broadcastAppData(String... args) {
    for (String key : args) {
        Object[][] entries = PreferenceStore.defaultPairs;
        for (Object[] entry : entries) {
            if (entry[0].equals(key)) {
                Context context = SharedHolder.getAppComponent();
                new Bundle().putStringArray("com.example.watchapp.extra.APP_DATA", args);
                Intent intent = new Intent("hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA");
                intent.addFlags(536870912);
                intent.putExtra("com.example.watchapp.extra.APP_DATA", args);
                if (AppComponent.runtime.isServiceMode) {
                    intent.setClass(context, AndroidBroadcastReceiver.class);
                    SharedHolder.getAppState().restoreState(intent.getExtras());
                } else {
                    intent.setClass(context, UIBroadcastReceiver.class);
                    SharedHolder.getAppState().restoreState(intent.getExtras());
                }
                context.sendBroadcast(intent);
                return;
            }
        }
    }
}
}
