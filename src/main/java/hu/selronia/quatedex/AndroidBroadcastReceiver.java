/*
 * Routes system and app broadcasts to the app's services and shared state for one stored wearable
 * device. The static send helpers build explicit broadcasts back to this receiver. onReceive first
 * rewrites its own STATE_CHANGED_STATE_ON and STATE_CHANGED_STATE_OFF actions into the Bluetooth
 * ACL connect and disconnect actions, so both kinds of event follow one path, and then switches on
 * the action. Most cases rebuild an intent and start MiBandIntentService, DeviceIntentService,
 * AndroidNotificationListenerService or WeatherIntentService. Other cases edit preferences, cancel
 * alarms or notifications, or call managers taken from SharedHolder's component. Static timestamps
 * damp repeated boot, Bluetooth state and incoming call events.
 */
package hu.selronia.quatedex;

import geo.ChainCleaner;

import androidx.core.content.PermissionChecker;

import android.Manifest;
import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.fragment.app.com7_2;

import com.google.android.gms.internal.ads.cOm1_2;
import com.google.android.gms.location.LocationResult;

import app.core2.AlertType;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.FeedbackActionTask;
import app.core2.DeviceSyncHelper;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.ServiceMessageHandler;
import app.core2.ServiceStartTask;
import app.core2.SharedHolder;

import hu.selronia.quatedex.weather.WeatherIntentService;

import notification.NotificationHelper;

public final class AndroidBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_INT = 0;

    /**
     * The four timestamps are static, so they keep their values across receiver instances within
     * one process. Each starts at 0, so the first event of each kind always passes its time
     * window, because the current time is far past 0 plus any of the windows used below.
     */
    public static long lastBootTime = 0;
    public static long lastIncomingCallTime = 0;
    public static long lastStateOnTime = 0;
    public static long lastStateOffTime = 0;

    /**
     * Reads the connection flag from the shared app state; a null app state would throw here.
     */
    public static boolean isConnectionActive() {
        return SharedHolder.getAppState().isConnected();
    }

    /**
     * Targets this receiver by class. onReceive maps the action to the com.example
     * CONNECTION_CLOSE action and starts MiBandIntentService with it, copying the extras across.
     */
    public static void sendConnectionClose(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.CONNECTION_CLOSE");
        context.getApplicationContext().sendBroadcast(intent);
    }

    public static void sendSetBonded(Context context, boolean pref_call) {
        Intent intent = com7_2.default__2(context, AndroidBroadcastReceiver.class, "hu.selronia.quatedex.action.CONNECTION_SET_BONDED");
        // Limits delivery to this app's package. onReceive forwards the action, with the
        // hu.selronia prefix swapped for com.example, and the boolean extra on to
        // MiBandIntentService.
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.example.quatedex.extra.CONNECTION_SET_BONDED_ENABLED", pref_call);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /** The pairing task's name for sendStateChangedOn (a device was chosen: connect to it). */
    public static void sendDeviceUpdate(Context context, String macAddress, String deviceName, boolean onlyConnect, boolean standalone, boolean immediately) {
        sendStateChangedOn(context, macAddress, deviceName, onlyConnect, standalone, immediately);
    }

    /**
     * Sends a connect request to this receiver. onReceive handles it as an ACL connect for the
     * given address. A null address or name is left out of the intent, and the handler then falls
     * back to the stored MAC address.
     */
    public static void sendStateChangedOn(Context context, String macAddress, String stateChangedStateOnDeviceName, boolean onlyConnect, boolean standalone, boolean immediately) {
        if (SharedHolder.getAppState() != null && SharedHolder.getAppState().settings.debugConnect) {
            Log.e("QuateDex", "connect() onlyConnect: " + onlyConnect + ", setStandalonePrefs: " + standalone + ", immediately: " + immediately + ", macAddress: " + macAddress + ", bondedName: " + stateChangedStateOnDeviceName);
        }
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.STATE_CHANGED_STATE_ON");
        if (macAddress != null) {
            // The address goes in as a String under EXTRA_DEVICE, the key that system ACL
            // broadcasts use for a BluetoothDevice object, so one lookup in onReceive reads both.
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, macAddress);
        }
        if (stateChangedStateOnDeviceName != null) {
            intent.putExtra("hu.selronia.quatedex.extra.STATE_CHANGED_STATE_ON_DEVICE_NAME", stateChangedStateOnDeviceName);
        }
        intent.putExtra("com.example.quatedex.extra.STATE_CHANGED_STATE_ON_ONLY_CONNECT", onlyConnect);
        intent.putExtra("com.example.quatedex.extra.STATE_CHANGED_STATE_ON_STANDALONE", standalone);
        // The immediately flag later lets the connect task run at once instead of after the 2000
        // ms delay.
        intent.putExtra("hu.selronia.quatedex.extra.CONNECTION_IMMEDIATELY", immediately);
        context.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public final void onReceive(final Context receiverContext, final Intent receivedIntent) {
        // Broadcasts that arrive before the application reports itself initialized are dropped,
        // not queued. Everything below relies on SharedHolder's state and component.
        if (SharedHolder.getApplication() == null || !SharedHolder.getApplication().isInitialized()) {
            return;
        }
        SharedPreferences sharedPrefs = ((AppComponent) SharedHolder.getComponent()).getSharedPreferences(receiverContext);

        // Own state broadcasts are handled as the matching ACL events
        if (receivedIntent.getAction().equals("hu.selronia.quatedex.action.STATE_CHANGED_STATE_ON")) {
            // The action is rewritten in place, so the switch below treats this request exactly
            // like a system ACL_CONNECTED broadcast.
            receivedIntent.setAction(BluetoothDevice.ACTION_ACL_CONNECTED);

            String paramAddress = MiBandSupport.getDeviceAddress(receivedIntent);
            if (paramAddress != null) {
                // The stored MAC is read before saveDevice runs, so the comparison below is
                // against the address held before this request.
                String macAddress = SharedHolder.getAppState().settings.macAddress;
                String deviceName = receivedIntent.getStringExtra("hu.selronia.quatedex.extra.STATE_CHANGED_STATE_ON_DEVICE_NAME");
                (SharedHolder.getAppState()).saveDevice(deviceName, paramAddress);

                // When the device changes, all queued callbacks and messages on the listener
                // service's handler are removed, and MiBandSupport.closeAlways is called before
                // the new device is handled.
                if (!paramAddress.equals(macAddress)) {
                    if (AndroidNotificationListenerService.getLooperHolder() != null
                            && AndroidNotificationListenerService.instance != null
                            && AndroidNotificationListenerService.instance.looperHolder != null) {
                        ServiceMessageHandler handler = (ServiceMessageHandler) AndroidNotificationListenerService
                                .instance.looperHolder.handler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    }

                    MiBandSupport.closeAlways();
                }
            } else {
                // When the request has no address, the stored MAC is put in its place, so the
                // address match in the ACL case can succeed.
                receivedIntent.putExtra(BluetoothDevice.EXTRA_DEVICE, SharedHolder.getAppState().settings.macAddress);
            }
        } else if (receivedIntent.getAction().equals("hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF")) {
            // A STATE_CHANGED_STATE_OFF broadcast, such as the one sent when the adapter turns
            // off, is handled as an ACL disconnect.
            receivedIntent.setAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        }

        // Read again after the rewrite above, so a device saved by saveDevice is the one compared
        // in the ACL case.
        String macAddress = SharedHolder.getAppState().settings.macAddress;
        int api = Build.VERSION.SDK_INT;
        // Only the switch is inside this try. Any exception from a case, such as a missing extra,
        // is passed to logError and the broadcast ends.
        try {
            PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
            Context applicationContext = receiverContext.getApplicationContext();
            switch (receivedIntent.getAction()) {

                case BluetoothDevice.ACTION_ACL_CONNECTED:
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    boolean verboseLogging = SharedHolder.getAppState() != null && SharedHolder.getAppState().isDebugLogging();
                    // The priority is INFO when debug logging is on and DEBUG otherwise; it is
                    // only used inside the verboseLogging block.
                    int priorityLevel = SharedHolder.getAppState() != null && SharedHolder.getAppState().isDebugLogging() ? Log.INFO : Log.DEBUG;

                    String paramAddress = MiBandSupport.getDeviceAddress(receivedIntent);

                    if (verboseLogging) {
                        Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver*** " + receivedIntent.getAction());
                        Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.onReceive() " + receivedIntent.getAction()
                                + ", paramAddress: " + paramAddress
                                + ", macAddress: " + macAddress
                                + ", immediately: " + receivedIntent.getBooleanExtra("hu.selronia.quatedex.extra.CONNECTION_IMMEDIATELY", false));

                        // System ACL broadcasts carry a BluetoothDevice under this key, while this
                        // app's own broadcasts carry a String. The instanceof check lets only the
                        // system form reach the device details.
                        Object bluetoothDevice = receivedIntent.getExtras().get(BluetoothDevice.EXTRA_DEVICE);
                        if (bluetoothDevice instanceof BluetoothDevice) {
                            Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() " + bluetoothDevice.getClass());

                            if (cOm1_2.class_((BluetoothDevice) bluetoothDevice)) {
                                BluetoothDevice btDevice = (BluetoothDevice) bluetoothDevice;
                                Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() name:       " + btDevice.getName());
                                Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() address:    " + btDevice.getAddress());
                                String deviceType = null;
                                // Turns the numeric device type into a readable label for the log;
                                // a value outside the four constants is logged as UNKNOWN VALUE.
                                switch (btDevice.getType()) {
                                    case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                                        deviceType = "DEVICE_TYPE_CLASSIC";
                                        break;
                                    case BluetoothDevice.DEVICE_TYPE_DUAL:
                                        deviceType = "DEVICE_TYPE_DUAL";
                                        break;
                                    case BluetoothDevice.DEVICE_TYPE_LE:
                                        deviceType = "DEVICE_TYPE_LE";
                                        break;
                                    case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
                                        deviceType = "DEVICE_TYPE_UNKNOWN";
                                        break;
                                    default:
                                        deviceType = "UNKNOWN VALUE";
                                }
                                Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() deviceType: " + deviceType);
                                if (btDevice.getBluetoothClass() != null) {
                                    Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() majorClass: " + btDevice.getBluetoothClass().getMajorDeviceClass());
                                    Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() devicClass: " + btDevice.getBluetoothClass().getDeviceClass());
                                }
                                Log.println(priorityLevel, "QuateDex", "AndroidBroadcastReceiver.isMacAddressConnected() hashCode:   " + btDevice.hashCode());
                            }
                        }
                    }

                    // Events for any other Bluetooth device are ignored. Only the stored MAC
                    // triggers connect or disconnect work and the forward to the UI receiver.
                    if ((macAddress != null && macAddress.equals(paramAddress))) {
                        // Called with the receiver's context, a tag and 4000 before the connect or
                        // disconnect work is started or posted.
                        AppGuardNames.acquire(receiverContext, "AndroidBroadcastReceiver", 4000);
                        switch (receivedIntent.getAction()) {
                            case BluetoothDevice.ACTION_ACL_CONNECTED: {
                                if (verboseLogging) {
                                    MiBandSupport.isConnectedState();
                                }
                                // The connect time is recorded before the task is built, whether
                                // that task runs now or later.
                                MiBandSupport.connectedAt = System.currentTimeMillis();
                                ServiceStartTask connectedTask =
                                        new ServiceStartTask(receiverContext, receivedIntent, 0);

                                // The task runs at once when the request asked for it or
                                // autoConnect is on. Otherwise it is posted on the listener
                                // service's handler to run after 2000 ms.
                                if (receivedIntent.getBooleanExtra("hu.selronia.quatedex.extra.CONNECTION_IMMEDIATELY", false) ||
                                        SharedHolder.getAppState().settings.autoConnect) {
                                    connectedTask.run();
                                } else {
                                    AndroidNotificationListenerService.getIntentServiceHandler().postDelayed(connectedTask, 2000);
                                }
                                break;
                            }

                            case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                                // Disconnect work is started only when MiBandSupport reports it is
                                // not in the connected state. Otherwise the event is only logged
                                // when verbose logging is on.
                                boolean connectedState = MiBandSupport.isConnectedState();
                                if (!connectedState) {
                                    MiBandSupport.disconnectedAt = System.currentTimeMillis();
                                    ServiceStartTask disconnectedTask =
                                            new ServiceStartTask(receiverContext, receivedIntent, 1);

                                    // On disconnect only autoConnect decides whether the task runs
                                    // now or after 2000 ms; the immediately extra is not checked
                                    // here.
                                    if (SharedHolder.getAppState().settings.autoConnect) {
                                        disconnectedTask.run();
                                    } else {
                                        AndroidNotificationListenerService.getIntentServiceHandler().postDelayed(disconnectedTask, 2000);
                                    }
                                } else {
                                    if (verboseLogging) {
                                        Log.w("QuateDex", "AndroidBroadcastReceiver.ACL_DISCONNECTED nem kell kapcsolatot bontani, ha BTCall lett kikapcsolva");
                                    }
                                }
                                break;
                            }
                        }

                        Intent intent = new Intent(receiverContext, UIBroadcastReceiver.class);
                        // fillIn copies fields from the received intent that the new one lacks,
                        // plus its selector because of FILL_IN_SELECTOR. putExtras then copies all
                        // extras.
                        intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                        intent.putExtras(receivedIntent);
                        // The UI receiver always gets this app's own state actions, not the ACL
                        // actions, whichever form came in.
                        if (receivedIntent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                            intent.setAction("hu.selronia.quatedex.action.STATE_CHANGED_STATE_ON");
                        } else if (receivedIntent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                            intent.setAction("hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF");
                        }
                        receiverContext.sendBroadcast(intent);
                    }

                    break;
                }

                case "hu.selronia.quatedex.action.CONNECTION_CLOSE": {
                    Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                    intent.setAction("com.example.quatedex.action.CONNECTION_CLOSE");
                    intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                    intent.putExtras(receivedIntent);
                    MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "hu.selronia.quatedex.action.CONNECTION_REMOVE":
                case "hu.selronia.quatedex.action.CONNECTION_SET_BONDED": {
                    Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                    // Maps the action into the service's namespace by swapping the prefix. For
                    // example, hu.selronia.quatedex.action.CONNECTION_REMOVE becomes
                    // com.example.quatedex.action.CONNECTION_REMOVE.
                    intent.setAction(receivedIntent.getAction().replace("hu.selronia.", "com.example."));
                    intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                    intent.putExtras(receivedIntent);
                    MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "hu.selronia.quatedex.action.SEND_UI_TO_SERVICE": {

                    // The target intent travels as a Parcelable inside a Bundle extra. A missing
                    // bundle or inner intent throws here and ends in the outer catch.
                    final Bundle bundleIntent = receivedIntent.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
                    Intent intent = ((Intent) bundleIntent.getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE"));
                    try {
                        // Puts an empty Intent under the same key on the inner intent, replacing
                        // any nested intent stored there. A failure is only logged, and handling
                        // goes on.
                        intent.putExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE", new Intent());
                    } catch (Exception e) {
                        Log.e("QuateDex", "AndroidBroadcastReceiver.onReceive()", e);
                    }
                    // An inner intent whose explicit component belongs to another package is
                    // dropped without starting anything.
                    if (intent.getComponent() != null
                            && !receiverContext.getPackageName().equals(intent.getComponent().getPackageName())) {
                        break;
                    }
                    // Before dispatch the selector is cleared and the package is fixed to this
                    // app, so resolution stays inside this package. The four URI grant flags are
                    // cleared so the start passes on no URI permissions.
                    intent.setSelector(null);
                    intent.setPackage(receiverContext.getPackageName());
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

                    final String intentServiceTag = receivedIntent.getStringExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG");
                    // Picks the service from the tag extra. An unknown tag starts nothing, and a
                    // missing tag makes the string switch throw into the catch block.
                    switch (intentServiceTag) {
                        case "TAG_NLS_INTENT_SERVICE": {
                            AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext, intent, false);
                            break;
                        }
                        case "TAG_MIBAND_INTENT_SERVICE": {
                            MiBandIntentService.startServiceOrStartForegroundService(receiverContext, intent);
                            break;
                        }
                        case "TAG_DEVICE_INTENT_SERVICE": {
                            DeviceIntentService.startServiceOrStartForegroundService(receiverContext, intent);
                            break;
                        }
                        case "TAG_WEATHER_INTENT_SERVICE": {
                            WeatherIntentService.startServiceOrForeground(receiverContext, intent);
                            break;
                        }
                    }
                    break;
                }


                case Intent.ACTION_BOOT_COMPLETED:
                case "android.intent.action.QUICKBOOT_POWERON":
                case Intent.ACTION_REBOOT:
                case "hu.selronia.quatedex.action.SERVICE_RESTART": {
                    // Repeated boot or restart broadcasts within 20000 ms are ignored. For
                    // example, a boot at t=100000 sets lastBootTime, and a reboot action at
                    // t=110000 fails 110000 > 120000, so nothing is posted.
                    long now = System.currentTimeMillis();
                    if (now > lastBootTime + 20000) {
                        lastBootTime = now;
                        // Three FeedbackActionTask instances, numbered 0, 1 and 2, are posted on
                        // the listener service's handler at 200, 500 and 600 ms. The rising delays
                        // fix the order in which they start.
                        AndroidNotificationListenerService.getIntentServiceHandler().postDelayed(new FeedbackActionTask(applicationContext, 0), 200);
                        AndroidNotificationListenerService.getIntentServiceHandler().postDelayed(new FeedbackActionTask(applicationContext, 1), 500);
                        AndroidNotificationListenerService.getIntentServiceHandler().postDelayed(new FeedbackActionTask(applicationContext, 2), 600);
                    }
                    break;
                }

                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED: {
                    // A clock or time zone change sends the com.example SET_CURRENT_TIME action to
                    // MiBandIntentService with no extras.
                    Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                    intent.setAction("com.example.quatedex.action.SET_CURRENT_TIME");
                    MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED": {
                    MiBandIntentService.onExactAlarmPermissionChanged(receiverContext, preferenceStore);
                    break;
                }

                case "hu.selronia.quatedex.action.SET_PULSE":
                case "hu.selronia.quatedex.action.SET_BLOOD_OXYGEN":
                case "hu.selronia.quatedex.action.SET_LIFT_WRIST": {
                    Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                    intent.setAction(receivedIntent.getAction().replace("hu.selronia.", "com.example."));
                    intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                    intent.putExtras(receivedIntent);
                    MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "hu.selronia.quatedex.action.REMINDER":
                case "hu.selronia.quatedex.action.DND": {
                    Intent intent = new Intent(receiverContext, DeviceIntentService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                    intent.putExtras(receivedIntent);
                    DeviceIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "hu.selronia.quatedex.action.CHECK_NOTIFICATION_LISTENER_SERVICE": {
                    Intent intent = new Intent(SharedHolder.getApplication(), AndroidNotificationListenerService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.putExtras(receivedIntent);
                    // The third argument is true for this forward, as for most of the listener
                    // service forwards below; ACTION_UPDATE_THEME_LANGUAGE and the
                    // TAG_NLS_INTENT_SERVICE path pass false.
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent, true);
                    break;
                }

                case "hu.selronia.quatedex.action.ACTION_GET_ACTIVE_NOTIFICATIONS":
                case "hu.selronia.quatedex.action.ONGOING_NOTIFICATION_UPDATE": {
                    Intent intent = new Intent(SharedHolder.getApplication(), AndroidNotificationListenerService.class);
                    intent.setAction(receivedIntent.getAction());
                    // Only ACTION_GET_ACTIVE_NOTIFICATIONS passes its extras on;
                    // ONGOING_NOTIFICATION_UPDATE is forwarded with the action alone.
                    if (receivedIntent.getAction().equals("hu.selronia.quatedex.action.ACTION_GET_ACTIVE_NOTIFICATIONS")) {
                        intent.putExtras(receivedIntent);
                    }
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent, true);
                    break;
                }

                case "hu.selronia.quatedex.action.ALARM_TO_MI_BAND_SIGNAL": {
                    Intent intent = new Intent(SharedHolder.getApplication(), AndroidNotificationListenerService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                    intent.putExtras(receivedIntent);
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent, true);
                    break;
                }

                case "hu.selronia.quatedex.action.ACTION_TOUCH_MUSIC_SETTING": {
                    // setBroadcastReceivers is re-run with the current preferences before the
                    // listener service receives the action.
                    SharedHolder.getApplication().setBroadcastReceivers(preferenceStore, sharedPrefs);
                    Intent intent = new Intent(SharedHolder.getApplication(), AndroidNotificationListenerService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.putExtras(receivedIntent);
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent, true);
                    break;
                }

                case "hu.selronia.quatedex.action.ACTION_UPDATE_THEME_LANGUAGE": {
                    ((AppComponent) SharedHolder.getComponent()).updateLocale(null);
                    Intent intent = new Intent(SharedHolder.getApplication(), AndroidNotificationListenerService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.putExtras(receivedIntent);
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent, false);
                    break;
                }

                case "hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_ON":
                case "hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF":
                case "hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM": {
                    // The three reminder alarm actions are forwarded with the action only; no
                    // extras or selector are copied.
                    Intent intent = new Intent(SharedHolder.getApplication(), AndroidNotificationListenerService.class);
                    intent.setAction(receivedIntent.getAction());
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent, true);
                    break;
                }

                case "android.media.VOLUME_CHANGED_ACTION": {

                    Bundle extras = receivedIntent.getExtras();
                    if (extras != null) {
                        int streamType = receivedIntent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                        // Only music stream volume changes are forwarded, and a missing stream
                        // type extra reads as -1, which never matches.
                        if (streamType == AudioManager.STREAM_MUSIC) {
                            Intent intent = new Intent(receiverContext, DeviceIntentService.class);
                            intent.fillIn(receivedIntent, Intent.FILL_IN_SELECTOR);
                            intent.putExtras(receivedIntent);
                            // On API 26 and above the method returns without starting
                            // DeviceIntentService when the listener service instance or its looper
                            // holder is null.
                            if (api >= Build.VERSION_CODES.O &&
                                    (AndroidNotificationListenerService.getInstance() == null ||
                                            AndroidNotificationListenerService.getLooperHolder() == null)) {
                                return;
                            }
                            DeviceIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                        }
                    }
                    break;
                }

                case "hu.selronia.quatedex.action.READ_BATTERY_AND_TRACKER": {
                    Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                    intent.setAction("com.example.quatedex.action.READ_BATTERY_AND_TRACKER");
                    MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "hu.selronia.quatedex.action.BATTERY_ALARM_DISMISS": {
                    // A cancel only matches a notification posted with this same tag and id, so
                    // both must stay in step with the code that posts the battery alarm.
                    new NotificationHelper(receiverContext).manager
                            .cancel("hu.example.quatedex.action.BATTERY_ALARM", 9000);
                    break;
                }

                case "hu.selronia.quatedex.action.BACKUP_AUTO": {
                    Intent intent = new Intent(receiverContext, DeviceIntentService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.putExtras(receivedIntent);
                    DeviceIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case "hu.selronia.quatedex.action.BATTERY_PHONE_CHANGED":
                case Intent.ACTION_POWER_CONNECTED: {
                    // commit writes synchronously, so setBroadcastReceivers below already reads
                    // the cleared notification time and the battery-changed flag set to true.
                    sharedPrefs.edit()
                            .remove("pref_battery_phone_last_notification_time")
                            .putBoolean("pref_battery_phone_broadcast_enabled_action_battery_changed", true).commit();
                    SharedHolder.getApplication().setBroadcastReceivers(preferenceStore, sharedPrefs);

                    break;
                }

                case Intent.ACTION_POWER_DISCONNECTED: {
                    sharedPrefs.edit()
                            .remove("pref_battery_phone_last_notification_time").commit();
                    // Cancels the alarm whose PendingIntent matches the one from
                    // getBatteryPhoneIntent, and clears the last notification time.
                    AlarmManager alarmMgr = (AlarmManager) receiverContext.getSystemService(Context.ALARM_SERVICE);
                    alarmMgr.cancel(DeviceIntentService.getBatteryPhoneIntent(receiverContext));
                    break;
                }

                case Intent.ACTION_BATTERY_CHANGED: {
                    // Resets the flag set on power connection and re-runs setBroadcastReceivers,
                    // then forwards the battery intent with its extras to DeviceIntentService.
                    sharedPrefs.edit()
                            .putBoolean("pref_battery_phone_broadcast_enabled_action_battery_changed", false).commit();
                    SharedHolder.getApplication().setBroadcastReceivers(preferenceStore, sharedPrefs);

                    Intent intent = new Intent(receiverContext, DeviceIntentService.class);
                    intent.setAction(receivedIntent.getAction());
                    intent.putExtras(receivedIntent);
                    DeviceIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                    break;
                }

                case TelephonyManager.ACTION_PHONE_STATE_CHANGED: {
                    BluetoothAdapter mBtAdapter = ((AppComponent) SharedHolder.getComponent()).getBluetoothManager().getAdapter();

                    // The three preferences are cast to Boolean and unboxed; a null value would
                    // throw into the catch block.
                    boolean preferenceBtCall = (Boolean) SharedHolder.getAppState().getPref(PreferenceStore.PREF_BT_CALL);
                    boolean pref_call = (Boolean) SharedHolder.getAppState().getPref("pref_call");
                    boolean pref_call_text = (Boolean) SharedHolder.getAppState().getPref("pref_call_text");

                    // have MAC?
                    if (macAddress != null &&
                            // isBluetoothOn?
                            (mBtAdapter == null || mBtAdapter.isEnabled()) &&
                            // is BTCall mode ON?
                            preferenceBtCall &&
                            // is pref_call ON, vagyis el küldjük a BTCall?
                            pref_call) {

                        boolean verboseLogging = (SharedHolder.getAppState() != null && SharedHolder.getAppState().isDebugLogging());
                        String extra = receivedIntent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                        if (verboseLogging) {
                            Log.i("QuateDex", "phoneStateChanged: " + extra);
                        }

                        // Both IDLE and OFFHOOK send ALERT_CALL_TEXT_STOP, so the device alert
                        // ends when a call is hung up or answered.
                        if (extra.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                            Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                            intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                            MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);

                        } else if (extra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            String callerNumber = receivedIntent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                            if (pref_call_text) {
                                if (verboseLogging) {
                                    Log.i("QuateDex", "phoneStateChanged: callerNumber: " + callerNumber);
                                }

                                if (callerNumber != null) {
                                    String callerName = null;
                                    // The contact lookup runs only with READ_CONTACTS granted and
                                    // takes DISPLAY_NAME from the first matching row. Without the
                                    // permission, or with no match or an empty name, the number
                                    // itself is shown.
                                    if (PermissionChecker.checkSelfPermission(receiverContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                                        Uri lookupUri = Uri.withAppendedPath(
                                                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                                Uri.encode(callerNumber));
                                        String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
                                        Cursor cur = receiverContext.getContentResolver().query(lookupUri, mPhoneNumberProjection,
                                                null, null, null);

                                        if (cur != null && cur.moveToFirst()) {
                                            callerName = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                        }

                                        if (cur != null && !cur.isClosed()) {
                                            cur.close();
                                        }
                                    }

                                    if (callerName == null || callerName.isEmpty()) {
                                        callerName = callerNumber;
                                    }

                                    if (preferenceStore.getBoolean("pref_call_notification_end", false)) {
                                        // Stored as three fields joined by bars,
                                        // phone|name|number, for later use when
                                        // pref_call_notification_end is on.
                                        sharedPrefs.edit().putString("pref_incoming_call", "phone|" + callerName + "|" + callerNumber).apply();
                                    }

                                    if (verboseLogging) {
                                        Log.i("QuateDex", "phoneStateChanged: callerName: " + callerName);
                                    }
                                    Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                    intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", callerName);
                                    MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);

                                } else {
                                    final int ANDROID_VER = Build.VERSION.SDK_INT;
                                    long lastIntCallT = System.currentTimeMillis();
                                    TelecomManager manager = (TelecomManager) receiverContext.getSystemService(Context.TELECOM_SERVICE);
                                    String defaultDialerPackage = manager.getDefaultDialerPackage();
                                    String defaultDialerPackage2 = null;
                                    if (ANDROID_VER >= Build.VERSION_CODES.Q) {
                                        defaultDialerPackage2 = manager.getSystemDialerPackage();
                                    }

                                    if (verboseLogging) {
                                        Log.i("QuateDex", "phoneStateChanged2: callerNumber: " + null);
                                        Log.i("QuateDex", "phoneStateChanged2: defaultDialerPackage:" + defaultDialerPackage);
                                        Log.i("QuateDex", "phoneStateChanged2: defaultDialerPackage:" + defaultDialerPackage2);
                                    }
                                    // With no number, an alert is sent only if a second numberless
                                    // RINGING comes within 1500 ms of the previous one. For
                                    // example, one at t=10000 fails 10000 <= 1500 and only records
                                    // 10000; one at t=10800 passes 10800 <= 11500 and sends the
                                    // generic call text.
                                    if (lastIntCallT <= lastIncomingCallTime + 1500) {
                                        if (preferenceStore.getBoolean("pref_call_notification_end", false)) {
                                            sharedPrefs.edit().remove("pref_incoming_call").apply();
                                        }
                                        Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                        intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", receiverContext.getString(R.string.phone_call_text));
                                        MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                                    }
                                    // The timestamp is updated whether or not an alert was sent,
                                    // so each numberless ringing event restarts the 1500 ms
                                    // window.
                                    lastIncomingCallTime = lastIntCallT;
                                }

                            } else {
                                // With pref_call_text off, the device gets the number, or the
                                // generic call text when there is no number. The stored record
                                // always uses the generic text as its name and an empty number
                                // when none is known.
                                if (preferenceStore.getBoolean("pref_call_notification_end", false)) {
                                    sharedPrefs.edit()
                                            .putString("pref_incoming_call", "phone|" + receiverContext.getString(R.string.phone_call_text)
                                                    + "|" + (callerNumber == null ? "" : callerNumber)).apply();
                                }

                                Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT",
                                        (callerNumber == null ? receiverContext.getString(R.string.phone_call_text) : callerNumber));
                                MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                            }

                        } else if (extra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            Intent intent = new Intent(receiverContext, MiBandIntentService.class);
                            intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                            MiBandIntentService.startServiceOrStartForegroundService(receiverContext.getApplicationContext(), intent);
                        }
                    }
                    break;
                }

                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    final int stateExtra = receivedIntent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE);
                    switch (stateExtra) {
                        case BluetoothAdapter.STATE_ON:
                            // With autoConnect on and a MAC stored, adapter-on events at least
                            // 4000 ms apart trigger a connect request. The request has a null
                            // address, which onReceive replaces with the stored MAC, and sets
                            // standalone to true.
                            if (SharedHolder.getAppState().settings.autoConnect) {
                                long now = System.currentTimeMillis();
                                if (macAddress != null && now >= lastStateOnTime + 4000) {
                                    lastStateOnTime = now;
                                    AndroidBroadcastReceiver.sendStateChangedOn(SharedHolder.getApplication(), null, null, false, true, false);
                                }
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            long now = System.currentTimeMillis();
                            // MAC is valid?
                            if (macAddress != null && now >= lastStateOffTime + 4000) {
                                lastStateOffTime = now;
                                Intent intent = new Intent(receiverContext, AndroidBroadcastReceiver.class);
                                intent.setAction("hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF");
                                intent.putExtra(BluetoothDevice.EXTRA_DEVICE, macAddress);
                                receiverContext.sendBroadcast(intent);
                            }
                            break;
                    }
                    break;
                }

                case "hu.selronia.quatedex.action.ACTION_START_LOG": {
                    SharedHolder.getApplication().startLog();
                    break;
                }

                case "hu.selronia.quatedex.action.ACTION_STOP_LOG": {
                    SharedHolder.getApplication().stopLog();
                    break;
                }

                case "hu.selronia.quatedex.action.WEATHER_LOCATION": {
                    Location location = null;
                    // A LocationResult in the intent is used first. The older single-location
                    // extra is read only when that yields no location.
                    if (LocationResult.hasResult(receivedIntent)) {
                        final LocationResult locationResult = LocationResult.extractResult(receivedIntent);
                        if (locationResult != null) {
                            location = locationResult.getLastLocation();
                        }
                    }
                    if (location == null && receivedIntent.getExtras().containsKey("com.google.android.location.LOCATION")) {
                        location = (Location) receivedIntent.getExtras().get("com.google.android.location.LOCATION");
                    }

                    if (location != null) {
                        // The limit comes from preferences with a default of 10000. When
                        // shouldUpdate returns true, a weather update is started for the
                        // coordinates; otherwise the coordinates are only stored as floats, losing
                        // precision beyond float range.
                        long delta = preferenceStore.getLong(PreferenceStore.PREF_WEATHER_LOCATION_LIMIT, 10000L);
                        if (ChainCleaner.shouldUpdate(location, delta)) {
                            ChainCleaner.updateWeather(receiverContext, location.getLatitude(), location.getLongitude());
                        } else {
                            preferenceStore.setFloat("pref_weather_latitude", Double.valueOf(location.getLatitude()).floatValue());
                            preferenceStore.setFloat("pref_weather_longitude", Double.valueOf(location.getLongitude()).floatValue());
                        }
                    }
                    break;
                }

                case "hu.selronia.quatedex.action.FETCH_CANCEL": {
                    ((AppComponent) SharedHolder.getComponent()).getFetchManager().cancel();
                    break;
                }

                case "hu.selronia.quatedex.action.FETCH_IS_STARTED": {
                    ((AppComponent) SharedHolder.getComponent()).getFetchManager().onStarted(receivedIntent);
                    break;
                }

                case "hu.selronia.quatedex.action.FIRMWARE_CANCEL": {
                    ((AppComponent) SharedHolder.getComponent()).getFirmwareManager().cancel();
                    break;
                }
                // After starting firmware upload
                case "hu.selronia.quatedex.action.FIRMWARE_IS_STARTED": {
                    ((AppComponent) SharedHolder.getComponent()).getFirmwareManager().onStarted(receivedIntent);
                    break;
                }

                case "hu.selronia.quatedex.action.DO_WORK_SERVICE": {
                    // Calls DeviceSyncHelper.startWork with true.
                    DeviceSyncHelper.startWork(true);
                    break;
                }

                case "hu.selronia.quatedex.action.APP_SET_BROADCAST_RECEIVER": {
                    SharedHolder.getApplication().setBroadcastReceivers(preferenceStore, sharedPrefs);
                    break;
                }

                case "hu.selronia.quatedex.action.APP_CLEAR_INTENT_SERVICE_QUEUE": {
                    // Removes all queued callbacks and messages on the listener service's handler
                    // when the service instance and its looper holder exist; otherwise does
                    // nothing.
                    if (AndroidNotificationListenerService.instance != null &&
                            AndroidNotificationListenerService.instance.looperHolder != null) {
                        ServiceMessageHandler handler = (ServiceMessageHandler) AndroidNotificationListenerService
                                .instance.looperHolder.handler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                    break;
                }

                case "hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA": {
                    // Passes the broadcast's extras bundle to restoreState on the shared app
                    // state.
                    SharedHolder.getAppState().restoreState(receivedIntent.getExtras());
                    break;
                }
                case "hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA_CONNECTED_DISCONNECTION_TIMES": {
                    // Reloads the stored connect and disconnect times from the preference store
                    // into the shared app state.
                    SharedHolder.getAppState().loadLastTimes(preferenceStore);
                    break;
                }

            }
        } catch (Exception e) {
            ((AppComponent) SharedHolder.getComponent()).logError("AndroidBroadcastReceiver.onReceive()", e);
        }
    }
}
