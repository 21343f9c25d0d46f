package app.core2;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The application object that the rest of the code reaches through AppComponent's statics and the
 * SharedHolder getters. It makes, once at start, what the screens, services and tasks share: the
 * main and background handlers, the executors, the process facts, logging and analytics, and the
 * app language.
 */
public class AppComponent extends Application implements Logger2, core.AppServices,
        core.AppCore, AppComponents, AppLogger, MainController, Holder3 {
    static final String TAG = "QuateDex";
    /** A flag the native bridge reads (JNI.isPm); no code of the app sets it, so it stays false. */
    public boolean pm;
    /** Key of the app language setting; "DEFAULT" (or none) follows the system locale. */
    public static final String PREF_SCREEN_LANGUAGE = "pref_screen_language";
    /** Suffix of the process that the manifest gives the services. */
    public static final String SERVICE_PROCESS_SUFFIX = ":service";

    public static volatile AppComponent instance;
    /** Facts about the process this object runs in; runtime is the same object. */
    public static final ProcessState processInfo = new ProcessState();
    private volatile boolean initialized;
    public static final ProcessState runtime = processInfo;
    /** The system locale as it was when the app started, before the app language applies. */
    static volatile Locale systemLocale = Locale.getDefault();

    public Context context;
    /** Posts to the main thread; handler and mainHandler are one handler. */
    public Handler mainHandler;

    /** The debug-log switch (pref_log) that the sync worker reads (config.logging). */
    public final AppStateStore.LogSwitch config = AppStateStore.LOG_SWITCH;
    public Handler handler;
    /** Posts to the "app-background" handler thread. */
    public Handler backgroundHandler;
    public ExecutorService executor;
    public ScheduledExecutorService scheduler;
    public volatile boolean pulseSupported;
    /** The app's preference store (PrefKeys over the hh_preference rows). */
    public volatile PreferenceStore preferenceStore;
    /**
     * Watch names (upper case, "_" for spaces and hyphens, a trailing "%" for a prefix) to their
     * companion-app link (an entry: footer text, link template), which the discover list shows for
     * an unknown watch. Nothing in this build supplies links, so it stays null and none shows.
     */
    public volatile java.util.Map watchAppLinks;
    FirebaseAnalytics analytics;
    FirebaseCrashlytics crashlytics;

    public static final class ProcessState {
        public volatile String processName = "";
        /** True in the process that runs the screens (the package's own process). */
        public volatile boolean mainProcess = true;
        /** True in the separate service process. */
        public volatile boolean isServiceMode;

        void update(String packageName, String name) {
            processName = name != null ? name : "";
            isServiceMode = processName.endsWith(SERVICE_PROCESS_SUFFIX);
            mainProcess = processName.isEmpty() || processName.equals(packageName);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        instance = this;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // The process name is known to the platform from API 28; before that the app runs as one process.
        processInfo.update(getPackageName(), Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : "");
        mainHandler = new Handler(Looper.getMainLooper());
        handler = mainHandler;
        HandlerThread backgroundThread = new HandlerThread("app-background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        executor = Executors.newCachedThreadPool(
                new ThreadFactoryBuilder().setNameFormat("pool-hh-app-executor-%d").build());
        scheduler = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactoryBuilder().setNameFormat("pool-hh-app-scheduler-%d").build());
        // Analytics and crash reports run only where Firebase has been set up for the app.
        // Analytics is served by the measurement library without a FirebaseApp (the screens log to it unchecked).
        analytics = FirebaseAnalytics.getInstance(this);
        if (!FirebaseApp.getApps(this).isEmpty()) {
            crashlytics = FirebaseCrashlytics.getInstance();
        }
        // The settings store (preference.db) that the getters above hand out.
        preferenceStore = PrefKeys.getInstance(this);
        getDatabase(); // and database.db: the screens take its executors from AppDatabase.databaseSettings, set as it is made
        systemLocale = getResources().getConfiguration().getLocales().get(0); // the phone's language as the process starts
        updateLocale(null);
        setBroadcastReceivers(preferenceStore, getSharedPreferences(this));
        initialized = true;
    }

    /** True once onCreate has set the app up: the receivers drop what arrives before. */
    public boolean isInitialized() {
        return initialized;
    }

    public static Object getApp() {
        return instance;
    }

    public static Object get() {
        return instance;
    }

    public static AppComponent getContext() {
        return instance;
    }

    public static AppComponent getMainComponent() {
        return instance;
    }

    /** The preference store under the name the main screen's chart loads (PeriodDataTask) read it by. */
    public PreferenceStore getChartSettings() {
        return getPreferenceStore();
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    /** The preference store of the running app; null before the app has started. */
    public static PreferenceStore getPreferences() {
        AppComponent app = instance;
        return app != null ? app.preferenceStore : null;
    }

    public PreferenceStore preferences() {
        return preferenceStore;
    }

    public PreferenceStore getSettings() {
        return preferenceStore;
    }

    /** The weather settings (unit system) that the watch-face preview reads: the preference store keeps them. */
    public PreferenceStore getWeatherSettings() {
        return preferenceStore;
    }

    /** Remote settings (feature flags and limits): none are fetched here, so every flag reads unset. */
    final config.ConfigReader configReader = new config.ConfigReader(null, null);
    /** The key the weather service last checked its licence with (none while the service is off). */
    public volatile String cachedKey;

    public config.ConfigReader getConfigReader() {
        return configReader;
    }

    /**
     * The integrity check's hidden names (the class, method and field of its debuggable-flag probe):
     * not recovered, as AppGuardNames' probe names, so that probe throws and its caller catches it.
     */
    public final String targetClassName = null;
    public final String methodName = null;
    public final String flagsField = null;

    /** The integrity check's hidden strings, decoded as PreferenceStore's: nothing is recovered. */
    public static String decodeString(int shift, byte[] bytes) {
        return PreferenceStore.decodeString(shift, bytes);
    }

    /** The stored purchase state (PreferenceStore.isPremium); unpaid while the store is not loaded. */
    public boolean isPremium() {
        return preferenceStore != null && preferenceStore.isPremium();
    }

    /** The stored device facts (name, address, parameters), which the preference store keeps. */
    public PreferenceStore getDeviceInfo() {
        return preferenceStore;
    }

    /** The stored device, as the scan screen reads it: its name (getNickname) and session (getUser). */
    public PreferenceStore getUserSession() {
        return getDeviceInfo();
    }

    /** The app state (connection, device, settings cache) that SharedHolder keeps in second; static, as the notification listener calls it on the class. */
    public static AppStateStore getState() {
        return SharedHolder.getAppState();
    }

    /** The connected device's model and what it supports (the app state's device). */
    public WatchConstants getCapabilities() {
        return getState().getDevice();
    }

    /** The same, under the blood pressure screen's name. */
    public WatchConstants getDevice() {
        return getCapabilities();
    }

    /** The blood pressure screen's subscription gate: the purchase state (isPremium), unpaid until known. */
    public boolean isSubscribed() {
        return isPremium();
    }

    /** The same, under the notification screens' name. */
    public WatchConstants getWatchConstants() {
        return getCapabilities();
    }

    /**
     * The stored settings under the integrity check's name: on a failed check it hands them on
     * with the purchase state to be taken back (IntegrityTask).
     */
    public PreferenceStore getConfiguration() {
        return preferenceStore;
    }

    /** The device settings the periodic work reads (WorkerMiB): the preference store keeps them. */
    public PreferenceStore getDeviceSettings() {
        return preferenceStore;
    }

    /**
     * Whether the watch keeps its records per data type, so that the periodic work syncs the
     * chosen types one by one (WorkerMiB); otherwise it asks for the whole fetch.
     */
    public boolean isAutoSyncSupported() {
        WatchConstants constants = getWatchConstants();
        return constants != null && constants.supportsDataType(DataType.ACTIVITY);
    }

    /** The connected device's settings model (the watch-face pages ask whether it is enabled). */
    public WatchConstants getConfig() {
        return getCapabilities();
    }

    /** The notification database, as the notification rows' chip close action takes it. */
    public hu.selronia.quatedex.db.NotificationDatabase notificationDatabase() {
        return hu.selronia.quatedex.db.NotificationDatabase.Companion.getInstance(this);
    }

    /** The health-data database (database.db), made on first use. */
    public hu.selronia.quatedex.db.AppDatabase getDatabase() {
        return hu.selronia.quatedex.db.AppDatabase.Companion.getInstance(this);
    }

    public hu.selronia.quatedex.db.AppDatabase getAppDatabase() {
        return getDatabase();
    }

    public hu.selronia.quatedex.db.AppDatabase getDatabaseComponent() {
        return getDatabase();
    }

    /** getDatabase under the name the chart pages' loaders use. */
    public hu.selronia.quatedex.db.AppDatabase database() {
        return getDatabase();
    }

    /** getDatabase under the name the health lists' delete and undo tasks use. */
    public hu.selronia.quatedex.db.AppDatabase appDatabase() {
        return getDatabase();
    }

    /** The notification-settings database, made on first use. */
    public hu.selronia.quatedex.db.NotificationDatabase getNotificationDatabase() {
        return hu.selronia.quatedex.db.NotificationDatabase.Companion.getInstance(this);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public boolean isServiceProcess() {
        return processInfo.isServiceMode;
    }

    public BluetoothManager getBluetoothManager() {
        return (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getExecutorService() {
        return executor;
    }

    public ExecutorService getBackgroundExecutor() {
        return executor;
    }

    public ExecutorService executor() {
        return executor;
    }

    /** The purchase check's per-product store (null values allowed: a product with nothing known). */
    final java.util.Map<String, Object> store = java.util.Collections.synchronizedMap(new java.util.HashMap<>());

    public java.util.Map<String, Object> getStore() {
        return store;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getSharedPrefs(Context context) {
        return getSharedPreferences(context);
    }

    /** True while a service of this class runs in the app's processes. */
    public boolean isServiceRunning(Class<?> serviceClass) {
        android.app.ActivityManager manager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // Logging. Every error goes to the log, and to crash reports where they are set up.

    /** The integrity checks' answer to a tampered or debuggable build: logs it and ends the process. */
    public void shutdown(String message, Throwable error) {
        logError(message != null ? message : "integrity check failed", error);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void init(String message, Throwable error) {
        shutdown(message, error);
    }

    /** The same, under the location screen's integrity checks' name. */
    public void onIntegrityFailure(String message, Throwable error) {
        shutdown(message, error);
    }

    /** The same, under the app chooser's integrity checks' name. */
    public void onCheckFailed(String message, Throwable error) {
        shutdown(message, error);
    }

    /** Logger2's error: logged and reported as logError does. */
    @Override
    public void error(String message, Throwable error) {
        logError(message, error);
    }

    public void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
        FirebaseCrashlytics reports = crashlytics;
        if (reports != null) {
            reports.log(message);
            if (error != null) {
                reports.recordException(error);
            }
        }
    }

    public void log(String message, Throwable error) {
        logError(message, error);
    }

    public void logException(String message, Throwable error) {
        logError(message, error);
    }

    public void reportError(String message, Throwable error) {
        logError(message, error);
    }

    public void recordException(String message, Throwable error) {
        logError(message, error);
    }

    public void dispatch(String message, Throwable error) {
        logError(message, error);
    }

    public void logEvent(Bundle params, String event) {
        FirebaseAnalytics events = analytics;
        if (events != null) {
            events.logEvent(event, params);
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public FirebaseCrashlytics getCrashlytics() {
        return crashlytics;
    }

    // The app language.

    /** The locale the app shows: the chosen language, or the system locale for "DEFAULT". */
    public static Locale getDefaultLocale() {
        AppComponent app = instance;
        if (app == null) {
            return systemLocale;
        }
        String tag = app.getSharedPreferences(app).getString(PREF_SCREEN_LANGUAGE, "DEFAULT");
        return "DEFAULT".equals(tag) ? systemLocale : Locale.forLanguageTag(tag);
    }

    /** Stores the language tag ("DEFAULT" follows the system) and applies it. */
    public void setLanguage(String tag) {
        getSharedPreferences(this).edit().putString(PREF_SCREEN_LANGUAGE, tag).commit();
        updateLocale(null);
    }

    /** Applies the given locale, or the stored language when it is null, to this process. */
    public void updateLocale(Locale locale) {
        Locale target = locale != null ? locale : getDefaultLocale();
        Locale.setDefault(target);
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(target);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * A configuration change (the phone's language, a turn) puts the phone's locale back on the process, its
     * default locale and resources: "DEFAULT" follows that locale from then on, and the app language is applied again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        systemLocale = newConfig.getLocales().get(0);
        super.onConfigurationChanged(newConfig);
        updateLocale(null);
    }

    /** A context for a component's attachBaseContext that shows the app language. */
    public Context wrapContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(getDefaultLocale());
        return base.createConfigurationContext(configuration);
    }

    /** What the paired watch offers to the health screens; all off while no watch is known. */
    public DeviceFeatures getFeatures() {
        AppStateStore state = SharedHolder.getAppStateStore();
        return new DeviceFeatures(state != null ? state.getDevice() : null);
    }

    /** The paired watch's type (null while none is paired). */
    public WatchConstants getDeviceType() {
        AppStateStore state = SharedHolder.getAppStateStore();
        return state != null ? state.getDevice() : null;
    }

    /** True while the watch (the activity tracker) is connected: only then can a screen fetch from it. */
    public boolean isActivityTrackerEnabled() {
        AppStateStore state = SharedHolder.getAppStateStore();
        return state != null && state.isConnected();
    }

    /** The purchase state (PreferenceStore.isPremium); unpaid while the store is not loaded. */
    public boolean isPro() {
        return preferenceStore != null && preferenceStore.isPremium();
    }

    /**
     * The call settings' hook on debuggable builds. Like the screens' other debug hooks (an
     * activity method looked up by a hidden name, which is not decoded here), it runs nothing.
     */
    public void runDebugAction(Object target, Object[] args) {
    }

    // Members that the watch link calls (its receivers, MiBandIntentService, AppStateStore).

    /** The running health-data fetch and firmware upload: their start and cancel broadcasts land here. */
    public final TransferTracker fetchManager = new TransferTracker();
    public final TransferTracker firmwareManager = new TransferTracker();
    /** Hands UIBroadcastReceiver's work to another thread; while it is null, the receiver works inline. */
    public volatile IntentDispatcher dispatcher;
    private BroadcastReceiver batteryReceiver;
    private BroadcastReceiver volumeReceiver;
    private Process logProcess;

    public TransferTracker getFetchManager() {
        return fetchManager;
    }

    public TransferTracker getFirmwareManager() {
        return firmwareManager;
    }

    public IntentDispatcher getDispatcher() {
        return dispatcher;
    }

    private DeviceService deviceService;

    public synchronized DeviceService getDeviceService() {
        if (deviceService == null) {
            deviceService = new DeviceService(this);
        }
        return deviceService;
    }

    /** FIRMWARE requests go to the same service as FETCH and RESTART. */
    public DeviceService getFirmwareService() {
        return getDeviceService();
    }

    public AppComponent getAppServices() {
        return this;
    }

    /** Gives a component that runs before onCreate has finished the application context. */
    public void initialize(Context base) {
        if (context == null && base != null) {
            context = base.getApplicationContext();
        }
    }

    public void initialize(AppComponent component) {
        initialize((Context) component);
    }

    /**
     * ACTION_BATTERY_CHANGED reaches only receivers registered at run time: while the stored flag asks
     * for it, AndroidBroadcastReceiver is registered for it (an app may not send that system action on).
     * Called as the app starts and as the settings change.
     */
    public synchronized void setBroadcastReceivers(PreferenceStore preferenceStore, SharedPreferences sharedPrefs) {
        batteryReceiver = keepRegistered(batteryReceiver, Intent.ACTION_BATTERY_CHANGED,
                sharedPrefs.getBoolean("pref_battery_phone_broadcast_enabled_action_battery_changed", false));
        // android.media.VOLUME_CHANGED_ACTION too: while the touch screen's music gesture is set, the music volume's
        // changes go on to the watch with the music state.
        volumeReceiver = keepRegistered(volumeReceiver, "android.media.VOLUME_CHANGED_ACTION",
                preferenceStore != null && preferenceStore.getTouchMusicPattern() != null);
    }

    /** Registers an AndroidBroadcastReceiver for the action while it is wanted, unregisters it when not; returns it or null. */
    private BroadcastReceiver keepRegistered(BroadcastReceiver receiver, String action, boolean wanted) {
        if (wanted && receiver == null) {
            receiver = new hu.selronia.quatedex.AndroidBroadcastReceiver();
            ContextCompat.registerReceiver(this, receiver, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
        } else if (!wanted && receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        return receiver;
    }

    /** Writes this process's log into the log folder that the feedback screen sends and deletes. */
    public synchronized void startLog() {
        if (logProcess != null || getExternalCacheDir() == null) {
            return;
        }
        File dir = new File(getExternalCacheDir(), "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            logProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-f",
                    new File(dir, "log_" + System.currentTimeMillis() + ".txt").getAbsolutePath()});
        } catch (IOException e) {
            logError("AppComponent.startLog()", e);
        }
    }

    public synchronized void stopLog() {
        if (logProcess != null) {
            logProcess.destroy();
            logProcess = null;
        }
    }

    // The watch protocol's view of the application (MainController), as in the built AppComponent.

    private final DataCollector dataCollector = new DataCollector();
    private final DataFetchingState transferState = new DataFetchingState();

    /** The raw-packet log of health-data transfers (on with the debug log setting). */
    @Override
    public DataCollector dataCollector() {
        return dataCollector;
    }

    /** The state of the running watch-face or firmware transfer. */
    @Override
    public DataFetchingState notificationState() {
        return transferState;
    }
}
