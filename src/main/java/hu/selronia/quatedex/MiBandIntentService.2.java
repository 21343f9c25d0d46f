package hu.selronia.quatedex;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.LPt6;

import cleanup.ChainCleaner;
import app.core2.AlertType;
import app.core2.AppComponent;
import core.AppContainer;
import app.core2.AppStateStore;
import app.core2.DeviceSupportBase;
import app.core2.DeviceSyncHelper;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.WatchCommand;
import app.core2.WatchConstants;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.ReminderEntity;
import weather.api.DatabaseCallable;
import ui.AuthResultReceiver;

import j$.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Intent service for the band whose work runs in the static handleIntent. That method is static
 * synchronized, so it takes the class lock and handles only one intent at a time, whichever caller
 * started it.
 */
public class MiBandIntentService extends IntentService {
    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap<>();
    public static boolean initialized = false;

    /**
     * Runs the action of the given intent against the band and the support layer.
     */
    public static synchronized void handleIntent(ContextWrapper start_service_context, Intent intent) {
        // Everything below uses the application context. The wrapper passed in is then not held by
        // any intent or broadcast started here.
        Context context = start_service_context.getApplicationContext();
        // Both checks must stay before the try. The switch on a null String would throw
        // NullPointerException, and the outer catch reads intent.getAction() for its log message.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            PreferenceStore prefs = ((AppComponent) AppContainer.getComponent()).getPreferenceStore();
            ((AppComponent) AppContainer.getComponent()).initialize(context);
            // While the flag is false, each handled intent reloads the character replacement map
            // before dispatch.
            if (!initialized) {
                setCharacterReplacementMap(prefs);
            }
            WatchConstants device = AppContainer.getDeviceManager().getDevice();

            // A disabled device ignores every action, including restart, connection removal and
            // pending-intent replies. Callers waiting on a pending intent get no answer.
            if (!device.isEnabled())
                return;

            String action = intent.getAction();
            switch (action) {
                // A restart only queues the character replacement map load as a separate intent.
                // The connection is left alone.
                case "com.example.quatedex.action.SERVICE_RESTART": {
                    Intent replacementIntent = new Intent(context.getApplicationContext(), MiBandIntentService.class);
                    replacementIntent.setAction("com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN");
                    startServiceOrStartForegroundService(context, replacementIntent);
                    break;
                }
                // The auth flags are read by index: [0] is auth by Mi Fit, [1] is authenticated,
                // and [2] is the auth-succeeded flag, as the log labels below show. When Mi Fit
                // does not own auth, the succeeded flag is reset before connecting so that this
                // connection records a fresh outcome. Connect is only told that the app already
                // authenticated when it manages auth itself and the stored flag is set.
                case "android.bluetooth.device.action.ACL_CONNECTED": {
                    if (AppContainer.getDeviceManager() != null && AppContainer.getDeviceManager().isDebugLogging()) {
                        Log.i("QuateDex", "***MiBandIntentService ACTION_ACL_CONNECTED isConnected: "
                                + AppContainer.getDeviceManager().isConnected()
                                + ", isConnected: " + MiBandSupport.isConnected()
                                + ", isConnectedState: " + MiBandSupport.isConnectedState());
                    }
                    boolean[] authState = prefs.getAuthState();
                    boolean authByMiFit = authState[0];
                    boolean authenticated = authState[1];
                    if (!authByMiFit) {
                        prefs.putBoolean(PreferenceStore.KEY_AUTH_SUCCEEDED, false);
                    }
                    if (MiBandSupport.connect(prefs, device, !authByMiFit && authenticated)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppContainer.getDeviceManager().setConnectedLastTime(currentTimeMillis);
                        AppContainer.getDeviceManager();
                        AppStateStore.broadcastConnectionTimesUpdate(context);
                        boolean onlyConnect = intent.getBooleanExtra("com.example.quatedex.extra.STATE_CHANGED_STATE_ON_ONLY_CONNECT", false);
                        boolean setStandalonePrefs = intent.getBooleanExtra("com.example.quatedex.extra.STATE_CHANGED_STATE_ON_STANDALONE", false);
                        if (AppContainer.getDeviceManager() != null && AppContainer.getDeviceManager().isDebugLogging()) {
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isConnectedState: "
                                    + MiBandSupport.isConnectedState());
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isConnected     : "
                                    + AppContainer.getDeviceManager().isConnected());
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isOnlyConnect   : "
                                    + onlyConnect);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isSetStandalonePrefs: "
                                    + setStandalonePrefs);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED authByMiFit     : "
                                    + authByMiFit);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED authenticated  old: "
                                    + authState[1]);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED auth_succeeded old: "
                                    + authState[2]);
                            boolean[] newAuthState = prefs.getAuthState();
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED authenticated  new: "
                                    + newAuthState[1]);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED auth_succeeded new: "
                                    + newAuthState[2]);
                        }
                        // An "only connect" request without standalone preferences ends once the
                        // link is up and its time is broadcast. No init, read or notification
                        // intents are queued.
                        if (onlyConnect && !setStandalonePrefs) {
                            return;
                        }
                        // The auth state is read again because connect may have changed it. Every
                        // branch below uses these values, not the ones read before connecting.
                        boolean[] currentAuthState = prefs.getAuthState();
                        boolean currentAuthByMiFit = currentAuthState[0];
                        boolean currentAuthenticated = currentAuthState[1];
                        // Each step is queued as its own intent instead of running inline. Every
                        // step then gets its own connection check and error handling, and they are
                        // issued in the order written here.
                        if (currentAuthenticated) {
                            Intent initAlwaysIntent = new Intent(context, MiBandIntentService.class);
                            initAlwaysIntent.setAction("com.example.quatedex.action.INIT_DEVICE_ALWAYS");
                            startServiceOrStartForegroundService(context, initAlwaysIntent);
                            Intent readParametersIntent = new Intent(context, MiBandIntentService.class);
                            readParametersIntent.setAction("com.example.quatedex.action.READ_DEVICE_PARAMETERS");
                            startServiceOrStartForegroundService(context, readParametersIntent);
                        }
                        // The app only initialises the band and sets its clock itself when the
                        // band is authenticated and Mi Fit does not own it.
                        if (currentAuthenticated && !currentAuthByMiFit) {
                            Intent standaloneIntent = new Intent(context, MiBandIntentService.class);
                            standaloneIntent.setAction("com.example.quatedex.action.INIT_DEVICE_STANDALONE");
                            startServiceOrStartForegroundService(context, standaloneIntent);
                            Intent currentTimeIntent = new Intent(context, MiBandIntentService.class);
                            currentTimeIntent.setAction("com.example.quatedex.action.SET_CURRENT_TIME");
                            startServiceOrStartForegroundService(context.getApplicationContext(), currentTimeIntent);
                            // The full preference push, covering user info, units, goal,
                            // sedentary, DND and optional features, only happens when the caller
                            // asked for standalone preferences.
                            if (setStandalonePrefs) {
                                Intent standaloneSetIntent = new Intent(context, MiBandIntentService.class);
                                standaloneSetIntent.setAction("com.example.quatedex.action.INIT_DEVICE_STANDALONE_SET");
                                startServiceOrStartForegroundService(context, standaloneSetIntent);
                                Intent userInfoIntent = new Intent(context, MiBandIntentService.class);
                                userInfoIntent.setAction("com.example.quatedex.action.SET_USER_INFO");
                                startServiceOrStartForegroundService(context.getApplicationContext(), userInfoIntent);
                                Intent languageIntent = new Intent(context, MiBandIntentService.class);
                                languageIntent.setAction("com.example.quatedex.action.SET_LANGUAGE");
                                startServiceOrStartForegroundService(context, languageIntent);
                                Intent time24hIntent = new Intent(context, MiBandIntentService.class);
                                time24hIntent.setAction("com.example.quatedex.action.SET_TIME24H");
                                startServiceOrStartForegroundService(context, time24hIntent);
                                Intent distanceUnitIntent = new Intent(context, MiBandIntentService.class);
                                distanceUnitIntent.setAction("com.example.quatedex.action.SET_DISTANCE_UNIT");
                                startServiceOrStartForegroundService(context.getApplicationContext(), distanceUnitIntent);
                                Intent weatherUnitIntent = new Intent(context, MiBandIntentService.class);
                                weatherUnitIntent.setAction("com.example.quatedex.action.SET_WEATHER_UNIT");
                                startServiceOrStartForegroundService(context.getApplicationContext(), weatherUnitIntent);
                                // This is called inline, not queued, and only for a device that is
                                // not yet configured but already holds alarms.
                                if (!AppContainer.getDeviceManager().getDevice().isConfigured()
                                        && AppContainer.getDeviceManager().getDevice().getAlarmCount() > 0) {
                                    setAlarm(context, null, true);
                                }
                                Intent goalIntent = new Intent(context, MiBandIntentService.class);
                                goalIntent.setAction("com.example.quatedex.action.SET_GOAL");
                                startServiceOrStartForegroundService(context, goalIntent);
                                Intent sedentaryIntent = new Intent(context, MiBandIntentService.class);
                                sedentaryIntent.setAction("com.example.quatedex.action.SET_SEDENTARY");
                                startServiceOrStartForegroundService(context, sedentaryIntent);
                                Intent dndIntent = new Intent(context, MiBandIntentService.class);
                                dndIntent.setAction("com.example.quatedex.action.SET_DND");
                                startServiceOrStartForegroundService(context, dndIntent);
                                if (device.supportsBloodOxygen()) {
                                    Intent bloodOxygenIntent = new Intent(context, MiBandIntentService.class);
                                    bloodOxygenIntent.setAction("com.example.quatedex.action.SET_BLOOD_OXYGEN");
                                    startServiceOrStartForegroundService(context, bloodOxygenIntent);
                                }
                                if (device.getShortcutId() != null) {
                                    Intent shortcutIntent = new Intent(context, MiBandIntentService.class);
                                    shortcutIntent.setAction("com.example.quatedex.action.SET_SHORTCUT");
                                    startServiceOrStartForegroundService(context, shortcutIntent);
                                }
                            }
                        }
                        // An "only connect" request that did push standalone preferences stops
                        // here too. So does an unauthenticated band. Neither gets notifications,
                        // timed reads or sync.
                        if (onlyConnect || !currentAuthenticated) {
                            return;
                        }
                        boolean restartListener = (Boolean) AppContainer.getDeviceManager()
                                .getSetting(PreferenceStore.KEY_NOTIFICATION_LISTENER);
                        Intent notificationIntent = new Intent(context, MiBandIntentService.class);
                        notificationIntent.setAction("com.example.quatedex.action.NOTIFICATION_MAIN");
                        startServiceOrStartForegroundService(context.getApplicationContext(), notificationIntent);
                        // Timed reads, heart rate notification, the listener restart and sync
                        // scheduling only run after a full, authenticated connect.
                        scheduleTimedReads(context, prefs);
                        AppContainer.getDeviceManager().getDevice();
                        if (device.supportsHeartRateNotification()) {
                            requestHeartRateNotification(context);
                        }
                        if (restartListener) {
                            // The listener service receives the ACL_CONNECTED action unchanged.
                            Intent listenerIntent = new Intent(context, AndroidNotificationListenerService.class);
                            listenerIntent.setAction(intent.getAction());
                            AndroidNotificationListenerService.startListenerService(context, listenerIntent, true);
                        }
                        AndroidNotificationListenerService.updateConnectionState(context, prefs);
                        DeviceSyncHelper.scheduleSync(context);
                        // Cleanup only runs when the store reports support for it and the user
                        // enabled it. It is the last step of a connect.
                        if (prefs.isCleanupSupported() && prefs.getBoolean(PreferenceStore.KEY_CLEANUP, false)) {
                            ChainCleaner.clean();
                            return;
                        }
                    }
                    break;
                }
                // Disconnect closes the link only when the adapter is off. It then cancels any
                // running fetch by broadcast and turns off the notification reminder alarm before
                // the listener's connection state is refreshed.
                case "android.bluetooth.device.action.ACL_DISCONNECTED": {
                    if (AppContainer.getDeviceManager() != null && AppContainer.getDeviceManager().isDebugLogging()) {
                        Log.i("QuateDex", "***MiBandIntentService ACTION_ACL_DISCONNECTED isConnected: "
                                + AppContainer.getDeviceManager().isConnected()
                                + ", isConnected: " + MiBandSupport.isConnected()
                                + ", isConnectedState: " + MiBandSupport.isConnectedState());
                    }
                    Intent closeIntent = new Intent(context, MiBandIntentService.class);
                    closeIntent.setAction("com.example.quatedex.action.CONNECTION_CLOSE_IF_ADAPTER_DISABLED");
                    startServiceOrStartForegroundService(context.getApplicationContext(), closeIntent);
                    int resultCode = AuthResultReceiver.resultCode;
                    Intent fetchCancelIntent = new Intent(context, AndroidBroadcastReceiver.class);
                    fetchCancelIntent.setAction("com.example.quatedex.action.FETCH_CANCEL");
                    context.sendBroadcast(fetchCancelIntent);
                    Intent reminderOffIntent = new Intent(context.getApplicationContext(), AndroidNotificationListenerService.class);
                    reminderOffIntent.setAction("com.example.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF");
                    AndroidNotificationListenerService.startListenerService(context.getApplicationContext(), reminderOffIntent, true);
                    AndroidNotificationListenerService.updateConnectionState(context, prefs);
                    break;
                }
                case "com.example.quatedex.action.CONNECTION_CLOSE":
                    MiBandSupport.closeAlways2();
                    break;
                case "com.example.quatedex.action.CONNECTION_CLOSE_IF_ADAPTER_DISABLED":
                    MiBandSupport.closeIfAdapterDisabled2();
                    break;
                // Removing the connection clears the saved device, resets the connected time to 0
                // and stamps the disconnected time with now, so the two times never both show a
                // live link.
                case "com.example.quatedex.action.CONNECTION_REMOVE":
                    AppContainer.getDeviceManager().saveDevice(null, null);
                    AppContainer.getDeviceManager().setConnectedLastTime(0L);
                    AppContainer.getDeviceManager().setDisconnectedLastTime(System.currentTimeMillis());
                    break;
                case "com.example.quatedex.action.CONNECTION_SET_BONDED": {
                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                    // When the extra is absent, bonding is enabled.
                    boolean enableBonded = intent.getBooleanExtra("com.example.quatedex.extra.CONNECTION_SET_BONDED_ENABLED", true);
                    ms.setBonded(enableBonded);
                    break;
                }
                case "com.example.quatedex.action.NOTIFICATION_MAIN":
                    try {
                        try {
                            MiBandSupport.showMainNotification(prefs, device);
                        } catch (WatchException e) {
                            // a band that cannot be reached gets no notification
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                // Heart rate notification stays on while either the notification preference or the
                // alert preference is set. It is only sent to bands that support it.
                case "com.example.quatedex.action.NOTIFICATION_HEART_RATE":
                    try {
                        try {
                            if (device.supportsHeartRateNotification()) {
                                MiBandSupport.setHeartRateNotification(prefs, device,
                                        prefs.getBoolean(PreferenceStore.KEY_HEART_RATE_NOTIFICATION, false)
                                                || prefs.getBoolean(PreferenceStore.KEY_HEART_RATE_ALERT, false));
                            }
                        } catch (WatchException e) {
                            // a band that cannot be reached keeps its setting
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                case "com.example.quatedex.action.NOTIFICATION_TOUCH_ON":
                    try {
                        try {
                            MiBandSupport.touchOn();
                        } catch (WatchException e) {
                            // a band that cannot be reached keeps its setting
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                case "com.example.quatedex.action.NOTIFICATION_TOUCH_DISABLE_RECOGNITION":
                    try {
                        try {
                            MiBandSupport.disableTouchRecognition();
                        } catch (WatchException e) {
                            // a band that cannot be reached keeps its setting
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                case "com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN":
                    setCharacterReplacementMap(prefs);
                    break;
                // Clearing batteryPendingIntent first means an attempt that fails before the write
                // leaves no reply target from an earlier request. When the write succeeds, nothing
                // is sent from this method. The pending intent stays in
                // MiBandSupport.batteryPendingIntent for the band's response.
                case "com.example.quatedex.action.READ_BATTERY_AND_TRACKER": {
                    boolean success = false;
                    try {
                        MiBandSupport.batteryPendingIntent = null;
                        DeviceSupportBase supportBase = device.getDeviceSupport();
                        WatchCommand command = WatchCommand.QUERY_BATTERY;
                        byte[][] battery = supportBase.buildBattery(command);
                        if (battery != null) {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            MiBandSupport.batteryPendingIntent = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                            success = ms.writeCharacteristic(command, device, battery[0], battery[1]);
                            // A successful write counts as proof of a link. The connected time is
                            // only moved forward when the receiver does not already see an active
                            // connection.
                            if (success && !AndroidBroadcastReceiver.isConnectionActive()) {
                                AppContainer.getDeviceManager().setConnectedLastTime(System.currentTimeMillis());
                                AppContainer.getDeviceManager();
                                AppStateStore.broadcastConnectionTimesUpdate(context);
                            }
                        }
                    } catch (WatchException e) {
                        // a failed read is always answered
                        success = false;
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                    } catch (Exception ee) {
                        success = false;
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // This covers a null battery payload as well as both caught exception
                        // types. The caller gets an empty intent through its pending intent, or a
                        // broadcast limited to this package by setPackage when no pending intent
                        // was given.
                        if (!success) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    pending.send(context, 0, new Intent());
                                } else {
                                    Intent result = new Intent("com.example.quatedex.action.READ_BATTERY_AND_TRACKER_RESULT");
                                    result.setPackage(context.getPackageName());
                                    BroadcastSender.Broadcaster.getInstance(context).send(result);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // RSSI is only read over an active connection, and failures are not reported.
                case "com.example.quatedex.action.READ_RSSI":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport.getInstanceWithPermission(prefs).readRssi();
                        } catch (Exception e) {
                            // a failed RSSI read is not reported
                        }
                    }
                    break;
                // Firmware is only reported on success. A read that throws or returns null sends
                // nothing, not even a negative answer, and there is no broadcast fallback.
                case "com.example.quatedex.action.READ_FIRMWARE": {
                    String resFw;
                    try {
                        resFw = device.getDeviceSupport().readFirmware();
                    } catch (Exception e) {
                        // an unreadable firmware version is not reported
                        break;
                    }
                    if (resFw == null) {
                        break;
                    }
                    try {
                        // Only the firmware string travels back in the extra. Without a pending
                        // intent, the result is dropped.
                        PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                        if (pending != null) {
                            Intent result = new Intent();
                            result.putExtra("com.example.quatedex.extra.READ_FIRMWARE_RESULT", resFw);
                            pending.send(context, 0, result);
                        }
                    } catch (Exception e17) {
                        try {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onCharacteristicChanged() ACTION_READ_FIRMWARE", e17);
                        } catch (Exception exception) {
                            // logging failures are ignored here
                        }
                    }
                    break;
                }
                // Each non-null payload is written in turn, and the loop stops at the first write
                // that fails. rsetOK holds the result of the last write made. If the band is not
                // connected, the builder returns null, or every entry is null, it stays false and
                // the caller gets a negative answer. For example, with three payloads where the
                // second write fails, the third is never written and the failure is reported.
                case "com.example.quatedex.action.READ_DEVICE_PARAMETERS": {
                    boolean rsetOK = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.QUERY_DEVICE_PARAMETERS;
                            byte[][][] arr = supportBase.buildDeviceParams(command);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    if (data != null) {
                                        rsetOK = ms.writeCharacteristic(command, device, data[0], data[1]);
                                        if (!rsetOK) break;
                                    }
                                }
                            }
                        }
                    } catch (WatchException e16) {
                        // a failed read is always answered
                        rsetOK = false;
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e16);
                    } catch (Exception ee) {
                        rsetOK = false;
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        if (!rsetOK) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    pending.send(context, 0, new Intent());
                                } else {
                                    Intent result = new Intent("com.example.quatedex.action.READ_DEVICE_PARAMETERS_RESULT");
                                    result.setPackage(context.getPackageName());
                                    BroadcastSender.Broadcaster.getInstance(context).send(result);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // This follows the same rule as READ_DEVICE_PARAMETERS. Null entries are skipped,
                // writing stops at the first failed write, and only a run where every attempted
                // write succeeds leaves the caller unanswered here.
                case "com.example.quatedex.action.QUERY_TODAY_DATA": {
                    boolean rsetOK = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.QUERY_TODAY_DATA;
                            byte[][][] todays = supportBase.buildTodayData(command);
                            if (todays != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : todays) {
                                    if (data != null) {
                                        rsetOK = ms.writeCharacteristic(command, device, data[0], data[1]);
                                        if (!rsetOK) break;
                                    }
                                }
                            }
                        }
                    } catch (WatchException e2) {
                        // a failed query is always answered
                        rsetOK = false;
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e2);
                    } catch (Exception ee) {
                        rsetOK = false;
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        if (!rsetOK) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    pending.send(context, 0, new Intent());
                                } else {
                                    Intent result = new Intent("com.example.quatedex.action.QUERY_TODAY_DATA_RESULT");
                                    result.setPackage(context.getPackageName());
                                    BroadcastSender.Broadcaster.getInstance(context).send(result);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // Auth goes through getInstance, not getInstanceWithPermission. The request is
                // written only when updateAuthenticated accepts the device. The payload comes from
                // the command itself with no second part.
                case "com.example.quatedex.action.AUTH_REQUEST":
                    try {
                        MiBandSupport ms = MiBandSupport.getInstance();
                        if (ms.updateAuthenticated(device)) {
                            WatchCommand command = WatchCommand.AUTH_REQUEST;
                            ms.writeCharacteristic(command, device, command.getBytes(device), null);
                        }
                    } catch (Exception e) {
                        // a failed request is not reported
                    }
                    break;
                // Unpair is only written for a device that updateAuthenticated accepts and whose
                // support layer builds an unpair payload. Failures are not reported.
                case "com.example.quatedex.action.AUTH_UNPAIR":
                    try {
                        MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                        if (ms.updateAuthenticated(device)) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.AUTH_UNPAIR;
                            byte[][] unpair = supportBase.buildUnpair(command);
                            if (unpair != null) {
                                ms.writeCharacteristic(command, device, unpair[0], unpair[1]);
                            }
                        }
                    } catch (Exception e) {
                        // a failed unpair is not reported
                    }
                    break;
                case "com.example.quatedex.action.FETCH":
                    ((AppComponent) AppContainer.getComponent()).getDeviceService().handleFetch(intent);
                    break;
                case "com.example.quatedex.action.RESTART":
                    ((AppComponent) AppContainer.getComponent()).getDeviceService().handleRestart(intent);
                    break;
                // The device description is set or cleared on every firmware request, so turning
                // the preference off never reuses a description from an earlier run.
                case "com.example.quatedex.action.FIRMWARE":
                    if (prefs.shouldAttachDeviceInfo()) {
                        AppContainer.getFirmwareManager().deviceDescription = AppContainer.getDeviceManager().getDevice().toString();
                    } else {
                        AppContainer.getFirmwareManager().deviceDescription = null;
                    }
                    ((AppComponent) AppContainer.getComponent()).getFirmwareService().handleFirmware(intent);
                    break;
                // Init steps only run over an active connection. A WatchException goes to logcat,
                // and any other exception goes to the app's error log.
                case "com.example.quatedex.action.INIT_DEVICE_ALWAYS":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            device.getDeviceSupport().initDeviceAlways(ms);
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e);
                        }
                    }
                    break;
                case "com.example.quatedex.action.INIT_DEVICE_STANDALONE":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            device.getDeviceSupport().initDeviceStandalone(ms);
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.INIT_DEVICE_STANDALONE_SET":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport.getInstanceWithPermission(prefs);
                            device.getDeviceSupport();
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e2) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e2);
                        }
                    }
                    break;
                // Each SET_* action writes nothing when the band is not connected or when the
                // support layer returns null for the command. A WatchException only goes to
                // logcat, while any other exception goes to the app's error log.
                case "com.example.quatedex.action.SET_USER_INFO":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_USER_INFO;
                            byte[][] buildUserInfo = supportBase.buildUserInfo(command);
                            if (buildUserInfo != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, buildUserInfo[0], buildUserInfo[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_CURRENT_TIME":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_CURRENT_TIME;
                            byte[][] buildCurrentTime = supportBase.buildCurrentTime(command);
                            if (buildCurrentTime != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, buildCurrentTime[0], buildCurrentTime[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_TIME24H":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_TIME_FORMAT;
                            byte[][] timeFormat = supportBase.buildTimeFormat(command);
                            if (timeFormat != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, timeFormat[0], timeFormat[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_DISTANCE_UNIT":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_DISTANCE_UNIT;
                            byte[][] distanceData = supportBase.buildDistanceUnit(command);
                            if (distanceData != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, distanceData[0], distanceData[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_WEATHER_UNIT":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_WEATHER_UNIT;
                            byte[][] weatherData = supportBase.buildWeatherUnit(command);
                            if (weatherData != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, weatherData[0], weatherData[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                // Language is only sent to bands that report support for it, and only over an
                // active connection.
                case "com.example.quatedex.action.SET_LANGUAGE":
                    if (device.isLanguageSupported()) {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            try {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                WatchCommand command = WatchCommand.SET_LANGUAGE;
                                byte[][] languageData = supportBase.buildLanguage(command);
                                if (languageData != null) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    ms.writeCharacteristic(command, device, languageData[0], languageData[1]);
                                }
                            } catch (WatchException e) {
                                Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                            } catch (Exception e3) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                            }
                        }
                    }
                    break;
                // Every goal payload is written whatever the previous write returned. Entries are
                // dereferenced without a null check, so the builder must not return null entries
                // here.
                case "com.example.quatedex.action.SET_GOAL":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] goalData = supportBase.buildGoal(WatchCommand.SET_GOAL);
                            if (goalData != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : goalData) {
                                    ms.writeCharacteristic(WatchCommand.SET_GOAL, device, data[0], data[1]);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e4) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e4);
                        }
                    }
                    break;
                // With no pulse preference stored, nothing happens. A band with pulse enabled gets
                // the heart rate payloads directly. Otherwise, the pulse value goes to
                // schedulePulse.
                case "com.example.quatedex.action.SET_PULSE":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            String pulse = prefs.getString("pref_pulse", null);
                            if (pulse != null) {
                                if (device.isPulseEnabled()) {
                                    DeviceSupportBase supportBase = device.getDeviceSupport();
                                    byte[][][] heartData = supportBase.buildHeartRate(WatchCommand.SET_HEART_RATE, pulse);
                                    if (heartData != null) {
                                        MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                        for (byte[][] data : heartData) {
                                            ms.writeCharacteristic(WatchCommand.SET_HEART_RATE, device, data[0], data[1]);
                                        }
                                    }
                                } else {
                                    boolean alarm = false;
                                    if (intent.getExtras() != null && intent.getExtras().containsKey(Intent.EXTRA_ALARM_COUNT)) {
                                        alarm = true;
                                    }
                                    schedulePulse(context, prefs, device, MiBandSupport.getInstanceWithPermission(prefs), pulse);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                // The stored blood oxygen value only decides whether anything is sent. The payload
                // is built without it.
                case "com.example.quatedex.action.SET_BLOOD_OXYGEN":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            String bloodOxygen = prefs.getString("pref_blood_oxygen", null);
                            if (bloodOxygen != null) {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                byte[][][] oxygenData = supportBase.buildBloodOxygen(WatchCommand.SET_BLOOD_OXYGEN);
                                if (oxygenData != null) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    for (byte[][] data : oxygenData) {
                                        ms.writeCharacteristic(WatchCommand.SET_BLOOD_OXYGEN, device, data[0], data[1]);
                                    }
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                // With no lift-wrist preference stored, nothing happens. Otherwise, the value goes
                // to scheduleLiftWrist.
                case "com.example.quatedex.action.SET_LIFT_WRIST":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            String liftWrist = prefs.getLiftWrist();
                            if (liftWrist != null) {
                                boolean alarm = false;
                                if (intent.getExtras() != null && intent.getExtras().containsKey(Intent.EXTRA_ALARM_COUNT)) {
                                    alarm = true;
                                }
                                scheduleLiftWrist(context, prefs, device, MiBandSupport.getInstanceWithPermission(prefs), liftWrist);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                case "com.example.quatedex.action.INCOMING_CALL":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            prefs.prepareIncomingCall();
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.NOTIFICATION_GENERIC;
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                // The result is false unless the support layer reports success over an active
                // connection.
                case "com.example.quatedex.action.SET_ALARM": {
                    boolean result = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            AlarmEntity setAlarm = (AlarmEntity) intent.getSerializableExtra("com.example.quatedex.extra.SET_ALARM");
                            String setAlarmAction = intent.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION");
                            result = device.getDeviceSupport().setAlarm(ms, WatchCommand.SET_ALARM, setAlarmAction, setAlarm);
                        }
                    } catch (WatchException e) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // the caller always gets the outcome
                        PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                        // The reply repeats the alarm and its action from the request so the
                        // caller can match the outcome to what it sent. Without a pending intent,
                        // the outcome is not reported.
                        if (pending != null) {
                            Intent intentResult = new Intent();
                            intentResult.putExtra("com.example.quatedex.extra.SET_ALARM_RESULT", result);
                            intentResult.putExtra("com.example.quatedex.extra.SET_ALARM", (AlarmEntity) intent.getSerializableExtra("com.example.quatedex.extra.SET_ALARM"));
                            intentResult.putExtra("com.example.quatedex.extra.SET_ALARM_ACTION", intent.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION"));
                            pending.send(context, 0, intentResult);
                        }
                    }
                    break;
                }
                // Alarms are only queried on a configured device. On a successful write, the
                // pending intent is left in MiBandSupport.alarmPendingIntent for the band's
                // response. Every other path answers false here.
                case "com.example.quatedex.action.GET_ALARM": {
                    boolean result = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()
                                && AppContainer.getDeviceManager().getDevice().isConfigured()) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.QUERY_ALARM;
                            byte[][] alarms = supportBase.buildQueryAlarm(command);
                            if (alarms != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                MiBandSupport.alarmPendingIntent = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                result = ms.writeCharacteristic(command, device, alarms[0], alarms[1]);
                            }
                        }
                    } catch (WatchException e) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        if (!result) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", false);
                                    pending.send(context, 0, intentResult);
                                } else {
                                    Intent intentResult = new Intent("com.example.quatedex.action.GET_ALARM_RESULT");
                                    intentResult.setPackage(context.getPackageName());
                                    intentResult.putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", false);
                                    BroadcastSender.Broadcaster.getInstance(context).send(intentResult);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // Reminders are answered with success straight away, echoing the reminder and
                // action. The band is not contacted and the connection state is not checked.
                case "com.example.quatedex.action.SET_REMINDER": {
                    PendingIntent reminder = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                    if (reminder != null) {
                        Intent result = new Intent();
                        result.putExtra("com.example.quatedex.extra.SET_REMINDER_RESULT", true);
                        result.putExtra("com.example.quatedex.extra.SET_REMINDER", (ReminderEntity) intent.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER"));
                        result.putExtra("com.example.quatedex.extra.SET_REMINDER_ACTION", intent.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
                        reminder.send(context, 0, result);
                    }
                    break;
                }
                case "com.example.quatedex.action.SET_SEDENTARY":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildSedentary(WatchCommand.SET_SEDENTARY);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    ms.writeCharacteristic(WatchCommand.SET_SEDENTARY, device, data[0], data[1]);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                        }
                    }
                    break;
                // DND is only sent when it is enabled in settings. The payload is only written if
                // the DatabaseCallable check returns true within 5 seconds. A timeout or any other
                // failure of that check is logged and nothing is written.
                case "com.example.quatedex.action.SET_DND":
                    if (AppContainer.getDeviceManager().settings.dndEnabled) {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            try {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                byte[][][] arr = supportBase.buildDnd(WatchCommand.SET_DND);
                                if (arr != null
                                        && (Boolean) ((AppComponent) AppContainer.getComponent()).getAppServices().getExecutor().getExecutor()
                                        .submit(new DatabaseCallable(3))
                                        .get(5L, TimeUnit.SECONDS)) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    for (byte[][] data : arr)
                                        ms.writeCharacteristic(WatchCommand.SET_DND, device, data[0], data[1]);
                                }
                            } catch (WatchException e) {
                                Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                // Music state only goes to bands that support it. Null payload entries are
                // skipped.
                case "com.example.quatedex.action.ACTION_SET_DEVICE_MUSIC_STATE":
                    if (device.supportsMusicState()) {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            try {
                                LPt6 musicState = DeviceIntentService.getMusicState(context, prefs);
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                byte[][][] arr = supportBase.buildMusicState(WatchCommand.SET_MUSIC_STATE, musicState);
                                if (arr != null) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    for (byte[][] data : arr) {
                                        if (data != null)
                                            ms.writeCharacteristic(WatchCommand.SET_MUSIC_STATE, device, data[0], data[1]);
                                    }
                                }
                            } catch (WatchException e) {
                                Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                // A missing extra is read as "not searching".
                case "com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            boolean isSearchingPhone = intent.getBooleanExtra("com.example.quatedex.extra.SEARCH_PHONE_STATE", false);
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildSearchPhone(WatchCommand.SET_SEARCH_PHONE_STATE, isSearchingPhone);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    if (data != null)
                                        ms.writeCharacteristic(WatchCommand.SET_SEARCH_PHONE_STATE, device, data[0], data[1]);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                        }
                    }
                    break;
                // The weather sync time is stored whenever a payload array was built, whatever the
                // individual writes returned.
                case "com.example.quatedex.action.SET_WEATHER":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildWeather(WatchCommand.SET_WEATHER);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    if (data != null)
                                        ms.writeCharacteristic(WatchCommand.SET_WEATHER, device, data[0], data[1]);
                                }
                                prefs.setLong("pref_weather_sync_device_last_time", System.currentTimeMillis());
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_SHORTCUT":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        if (device.getShortcutId() != null) {
                            try {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                WatchCommand command = WatchCommand.NOTIFICATION_GENERIC;
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                // Contacts are only written when the device reports a count above zero and the
                // connection is active. The caller always gets the true or false outcome.
                case "com.example.quatedex.action.SET_CONTACTS": {
                    boolean result = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive() && device.getCount() > 0) {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            result = device.getDeviceSupport().setContacts(ms, WatchCommand.SET_CONTACTS);
                        }
                    } catch (WatchException e15) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e15);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // the caller always gets the outcome
                        PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                        if (pending != null) {
                            Intent intentResult = new Intent();
                            intentResult.putExtra("com.example.quatedex.extra.SET_CONTACTS_RESULT", result);
                            pending.send(context, 0, intentResult);
                        }
                    }
                    break;
                }
                case "com.example.quatedex.action.GET_CONTACTS":
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive() && device.getCount() > 0) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildQueryContacts(WatchCommand.QUERY_CONTACTS);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                // The pending intent is stored before the first query write, so it
                                // is already in place whenever a reply from the band is handled.
                                MiBandSupport.contactsPendingIntent = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                for (byte[][] data : arr) {
                                    ms.writeCharacteristic(WatchCommand.QUERY_CONTACTS, device, data[0], data[1]);
                                }
                            }
                        }
                    } catch (WatchException e11) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e11);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // the caller is always answered with a negative result here
                        try {
                            PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                            if (pending != null) {
                                Intent result = new Intent();
                                result.putExtra("com.example.quatedex.extra.GET_CONTACTS_RESULT", false);
                                pending.send(context, 0, result);
                            } else {
                                Intent result = new Intent("com.example.quatedex.action.GET_CONTACTS_RESULT");
                                result.setPackage(context.getPackageName());
                                result.putExtra("com.example.quatedex.extra.GET_CONTACTS_RESULT", false);
                                BroadcastSender.Broadcaster.getInstance(context).send(result);
                            }
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                        }
                    }
                    break;
                // Any other action must be the name of an AlertType. An unknown action makes
                // valueOf throw IllegalArgumentException, which is logged below, and nothing is
                // shown.
                default:
                    try {
                        MiBandSupport mbs = MiBandSupport.getInstanceWithPermission(prefs);
                        AlertType type = AlertType.valueOf(intent.getAction());
                        DeviceSupportBase ds;
                        switch (type) {
                            // The ringer state is saved before the call text is shown, so that
                            // ALERT_CALL_TEXT_STOP can restore it.
                            case ALERT_CALL_TEXT:
                                DeviceIntentService.saveRingerState(context);
                                showText(prefs, intent, device, WatchCommand.ALERT_CALL_TEXT, mbs);
                                break;
                            // The ringer mode is restored and call intents are reset before the
                            // band alert stops. This holds even if stopping the alert then throws.
                            case ALERT_CALL_TEXT_STOP:
                                DeviceIntentService.restoreRingerMode(context);
                                DeviceIntentService.resetCallIntents();
                                ds = device.getDeviceSupport();
                                ds.stopAlert(mbs, WatchCommand.ALERT_CALL_TEXT_STOP);
                                break;
                            case ALERT_SEARCH_WATCH:
                                showText(prefs, intent, device, WatchCommand.ALERT_SEARCH_WATCH, mbs);
                                break;
                            case ALERT_SEARCH_WATCH_STOP: {
                                ds = device.getDeviceSupport();
                                WatchCommand command = WatchCommand.NOTIFICATION_GENERIC;
                                ds.stopSearchWatch(mbs);
                                break;
                            }
                            // Every other alert type is mapped to a command by its enum name.
                            default:
                                showText(prefs, intent, device, WatchCommand.parseAlert(device, type.name()), mbs);
                                break;
                        }
                    } catch (WatchException e) {
                        // the alert is dropped; the reason is not acted on
                        WatchException.Reason reason = WatchException.Reason.BLUETOOTH_DISABLED;
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    // Alerts that fail with a WatchException are dropped without logging. Other
                    // failures are logged.
                    break;
            }
        } catch (Exception ee) {
            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
        }
    }
}
