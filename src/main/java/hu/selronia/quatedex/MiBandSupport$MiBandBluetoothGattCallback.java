/*
 * Receives every Bluetooth LE event for the watch connection and turns it into shared state or app
 * actions. Each request result is written to a volatile status field, and threads waiting on the
 * static waitLock are woken, so a caller sends a request, waits, then reads the matching field.
 * Watch notifications are sorted by the current watch's support object: battery values are saved
 * to the database, step counts trigger no-movement alerts, and button and touch presses start
 * DeviceIntentService actions. Alarm and contact results go out as a broadcast or a pending
 * intent. Notifications or disconnects from a gatt that is no longer current close that gatt, and
 * resetCallBack must run before a new request sequence so the sentinels read -1 again.
 */
package hu.selronia.quatedex;

import androidx.core.content.PermissionChecker;

import app.ui3.TimeUtils;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Keep;

import broadcast.Broadcaster;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.MiBandSupport;
import app.core2.AlertType;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.BatteryUpdateTask;
import app.core2.DeviceSupportBase;
import core.DeviceType;

import hu.selronia.quatedex.db.AppDatabase;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MiBandSupport$MiBandBluetoothGattCallback extends BluetoothGattCallback {

    /**
     * Each int status below uses -1 to mean no result has arrived since construction or the last
     * resetCallBack; waiters compare against -1 to see whether their callback has fired.
     */
    public volatile int connectionState = -1;
    public volatile int servicesDiscoveredStatus = -1;
    public volatile int writeStatus = -1;
    public volatile int responseStatus = -1;
    /**
     * Raw bytes of the most recent notification treated as a response (battery, alarms, contacts
     * or service-UUID data), set before waitLock is notified so the woken thread reads the new
     * value.
     */
    public volatile byte[] lastValue = null;
    public volatile int descriptorWriteStatus = -1;
    public volatile int charReadStatus = -1;
    public volatile int mtuStatus = -1;
    /**
     * Starts at the BLE default ATT MTU of 23 bytes and is replaced by onMtuChanged once a
     * negotiation reports back.
     */
    public volatile int mtu = 23;
    public volatile int phyReadStatus = -1;
    public volatile int phyUpdateStatus = -1;
    public volatile int pendingStatus = -1;
    /**
     * Static, so every callback instance wakes the same waiters; a notifyAll from any callback
     * wakes all threads blocked on any request, and each must recheck its own status field.
     */
    public static final Object waitLock = new Object();
    /**
     * Once true, onConnectionStateChange only closes the gatt it is given and records nothing;
     * resetCallBack does not clear it.
     */
    public volatile boolean destroyed;
    public volatile int connectionUpdateStatus = -1;
    public volatile long connectionUpdateTime = 0;
    /**
     * Connection interval in BLE units of 1.25 ms; the initial 252 units are 315 ms.
     */
    public volatile int connectionInterval = 252;
    /**
     * Derived once at construction and recomputed in onConnectionUpdated and resetCallBack; the
     * int cast truncates, e.g. 7 units gives 8.75 and so 8 ms.
     */
    public volatile int connectionIntervalMs = (int)(connectionInterval * 1.25);
    /**
     * Separate from waitLock so that threads waiting for a connection-parameter update are not
     * woken by ordinary request results, and the reverse.
     */
    public static final Object connectionUpdateLock = new Object();
    /**
     * onConnectionUpdated only notifies connectionUpdateLock while this is true, so it must be set
     * before the update is requested.
     */
    public volatile boolean connectionUpdatePending = false;

    /**
     * Sorts a notification by asking the current support object which kind it is, in a fixed
     * order: battery, in-range step count, call button, alarms, contacts, search phone, the music
     * actions, service-UUID data, and finally anything else. Any exception is caught and logged
     * with the value in hex, so a bad packet never escapes into the Bluetooth stack.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        final BluetoothGattCharacteristic characteristic) {
        if (SharedHolder.getSettings() != null && SharedHolder.getSettings().isVerboseLogging()) {
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: gatt: " + gatt + ", instance gatt: " + MiBandSupport.bluetoothGatt);
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: param device  : " + gatt.getDevice().getName() + ", " + gatt.getDevice().getAddress());
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: characteristic: " + characteristic);
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: getUuid() : " + characteristic.getUuid());
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: getValue(): " + Arrays.toString(characteristic.getValue()));
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: getValue(): " + MiBandSupport.bytesToHex(characteristic.getValue()));
            Log.i("QuateDex", "GattCallBack.onCharacteristicChanged: getValue(): " + MiBandSupport.bytesToUtf8(characteristic.getValue()));
        }
        try {
            // A notification from any gatt other than the current one is closed and dropped, so a
            // leftover connection cannot drive alerts or actions.
            if (!gatt.equals(MiBandSupport.bluetoothGatt)) {
                if (SharedHolder.getSettings() != null && SharedHolder.getSettings().isVerboseLogging()) {
                    Log.i("QuateDex", "MiBandSupport" + "*** CLOSE GATT .onCharacteristicChanged()" + gatt);
                }
                gatt.close();
                return;
            }

            DeviceSupportBase support = SharedHolder.getSettings().getWatch().getSupport();

            // The response fields are set before notifyAll so that a thread waiting for a battery
            // reply finds its value as soon as it wakes.
            if (support.isBatteryInfo(characteristic)) {
                responseStatus = BluetoothGatt.GATT_SUCCESS;
                lastValue = characteristic.getValue();
                synchronized (waitLock) {
                    waitLock.notifyAll();
                }

                long currentTime = System.currentTimeMillis();
                // battery level is stored at most every 5 minutes
                if (MiBandSupport.lastRequestTime + 300000L <= currentTime) {
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    int batteryLevel = support.parseBatteryLevel(characteristic.getValue());
                    // A parsed value below 0 stores nothing and leaves lastRequestTime unchanged,
                    // so the next battery notification tries again straight away.
                    if (batteryLevel > -1) {
                        MiBandSupport.lastRequestTime = currentTime;
                        AppDatabase database = ((AppComponent)SharedHolder.getApp()).getDatabase();
                        Future<?> future = database.getExecutors().diskIO()
                                .submit(new BatteryUpdateTask(database, currentTime, batteryLevel, prefs));
                        try {
                            // Blocks this Bluetooth callback thread for up to 5 seconds while the
                            // database task runs; a timeout, interruption or task failure is only
                            // logged, and lastRequestTime stays updated.
                            future.get(5, TimeUnit.SECONDS);
                        }
                        catch (ExecutionException | InterruptedException | TimeoutException e) {
                            ((AppComponent)SharedHolder.getApp()).logException("MiBandSupport.GattCallBack.onCharacteristicChanged() ACTION_READ_BATTERY_AND_TRACKER", e);
                        }
                    }
                } else {
                    // Inside the five-minute window, a pending retryIntent is fired once and then
                    // cleared; if send throws, the field is not cleared and the intent stays
                    // pending for the next reading.
                    try {
                        if (MiBandSupport.retryIntent != null) {
                            Intent intent = new Intent();
                            MiBandSupport.retryIntent.send(SharedHolder.getContext(), 0, intent);
                            MiBandSupport.retryIntent = null;
                        }
                    }
                    catch (Exception e) {
                        ((AppComponent)SharedHolder.getApp()).logException("MiBandSupport.GattCallBack.onCharacteristicChanged() ACTION_READ_BATTERY_AND_TRACKER", e);
                    }
                }
            } else {
                if (support.isStepsMeasurement(characteristic)) {
                    byte[] bytes = characteristic.getValue();
                    int steps = support.parseSteps(bytes);
                    // Only counts from 11 to 239 are handled here; any other count falls through
                    // to the call-button and later checks below.
                    if (steps > 10 && steps < 240) {
                        long currentTime = System.currentTimeMillis();
                        Boolean notify = null;
                        // at most one notification every 2 minutes
                        if (MiBandSupport.lastWriteTime + TimeUnit.MINUTES.toMillis(2) <= currentTime) {
                            // If the previous reading came less than 1 minute ago, both the
                            // previous count and this one must pass the same threshold; a previous
                            // counter of 0 means no reading is stored, and no alert follows.
                            if (MiBandSupport.lastScanTime + TimeUnit.MINUTES.toMillis(1) > currentTime) {
                                if (SharedHolder.getSettings().isAlertEnabled() && MiBandSupport.counter != 0) {
                                    int alertHigh = SharedHolder.getSettings().getAlertHigh();
                                    int alertLow = SharedHolder.getSettings().getAlertLow();
                                    // Example: alertHigh 50 and alertLow 150, counter 40 and steps
                                    // 30 gives notify true; counter 200 and steps 180 gives false;
                                    // counter 40 and steps 180 matches neither, so notify stays
                                    // null.
                                    if (MiBandSupport.counter <= alertHigh && steps <= alertHigh) {
                                        notify = true;
                                    } else if (MiBandSupport.counter >= alertLow && steps >= alertLow) {
                                        notify = false;
                                    }
                                }
                            }
                            else if (MiBandSupport.lastScanTime + TimeUnit.MINUTES.toMillis(5) < currentTime) {
                                if (SharedHolder.getSettings().isTimedAlertEnabled()) {
                                    int alertHigh = SharedHolder.getSettings().getTimedAlertHigh();
                                    int alertLow = SharedHolder.getSettings().getTimedAlertLow();
                                    Calendar c = Calendar.getInstance();
                                    // Both limits are times of day applied to today's date, taken
                                    // from the same Calendar instance.
                                    long startTime = TimeUtils.atTimeOfDay(c, SharedHolder.getSettings().getTimedAlertStart()).getTime();
                                    long endTime = TimeUtils.atTimeOfDay(c, SharedHolder.getSettings().getTimedAlertEnd()).getTime();
                                    // Between start and end time
                                    if ((currentTime >= startTime && currentTime <= endTime)) {

                                        // Here only the current count is compared, because the
                                        // last reading is more than 5 minutes old.
                                        if (steps <= alertHigh) {
                                            notify = true;
                                        } else if (steps >= alertLow) {
                                            notify = false;
                                        }
                                    }
                                }
                            }

                            // lastWriteTime is updated whenever an alert is chosen, even when the
                            // no-move preference is off, so the 2-minute limit applies either way.
                            if (notify != null) {
                                // send notification
                                if ((Boolean)SharedHolder.getSettings().getPreference(PreferenceStore.PREF_NO_MOVE_ALERT)) {
                                    Intent intent = new Intent(SharedHolder.getContext(), MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_DEFAULT.toString());
                                    // Title and body are joined by a NUL character into one string
                                    // extra.
                                    String message = SharedHolder.getContext().getString(R.string.no_move_title) + "\0";
                                    // notify true selects the alertLow text and false the
                                    // alertHigh text; both show the current step count.
                                    message += (notify
                                            ? (SharedHolder.getContext().getString(R.string.notmove_alertLow) + ": " + steps + " " + SharedHolder.getContext().getString(R.string.steps))
                                            : (SharedHolder.getContext().getString(R.string.notmove_alertHigh) + ": " + steps + " " + SharedHolder.getContext().getString(R.string.steps)));
                                    intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", message);
                                    MiBandIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                                }


                                MiBandSupport.lastWriteTime = currentTime;
                            }
                        }
                        // Runs for every in-range reading, including throttled ones, so the next
                        // reading is always compared with this one.
                        MiBandSupport.counter = steps;
                        MiBandSupport.lastScanTime = currentTime;
                        // Returning here keeps an in-range step reading from also reaching the
                        // button and touch handlers below.
                        return;
                    }
                }
                if (support.isCallButton(characteristic)) {
                    if ((Boolean)SharedHolder.getSettings().getPreference(PreferenceStore.PREF_CALL_BUTTON)) {

                        TelephonyManager mgr = (TelephonyManager) SharedHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        boolean isRinging;
                        // From Android 12 (S), getCallState needs READ_PHONE_STATE, so without
                        // that permission the phone is treated as not ringing; on older releases
                        // the state is read anyway.
                        boolean permissionsGranted = (PermissionChecker.checkSelfPermission(SharedHolder.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
                        if (permissionsGranted) {
                            isRinging = (mgr.getCallState() == TelephonyManager.CALL_STATE_RINGING);
                        } else {
                            isRinging = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) && (mgr.getCallState() == TelephonyManager.CALL_STATE_RINGING);
                        }
                        // Acts when a call is ringing and pref_call is on, or when no call is
                        // ringing, pref_call_net_text is on and DeviceIntentService holds an end
                        // or answer intent.
                        if ((isRinging && (Boolean)SharedHolder.getSettings().getPreference("pref_call"))
                                || (!isRinging && (Boolean)SharedHolder.getSettings().getPreference("pref_call_net_text") &&
                                (DeviceIntentService.endCallIntent != null || DeviceIntentService.answerIntent != null))) {
                            // A missing preference gives "REJECT", and any value other than ANSWER
                            // or MUTE also ends up at hang-up through the default case.
                            String buttonAction = ((AppComponent)SharedHolder.getApp()).getPreferences().getString("pref_call_button_reject_action", "REJECT");
                            String prefCallAction = null;
                            switch (buttonAction) {
                                case "ANSWER":
                                    // Pick up
                                    prefCallAction = "com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_ANSWER";
                                    break;
                                case "MUTE":
                                    // Mute
                                    prefCallAction = "com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_MUTE";
                                    break;
                                case "REJECT":
                                default:
                                    // Hangup
                                    prefCallAction = "com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_END";
                                    break;
                            }
                            Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                            intent.setAction(prefCallAction);
                            DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                        }
                    }
                } else if (support.isAlarmsResult(characteristic)) {
                    responseStatus = BluetoothGatt.GATT_SUCCESS;
                    lastValue = characteristic.getValue();
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                    try {
                        Context context = SharedHolder.getContext();
                        if (MiBandSupport.connectIntent == null) {
                            Intent intent = new Intent("com.example.quatedex.action.GET_ALARM_RESULT");
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", true);
                            Broadcaster.getInstance(context).sendBroadcast(intent);
                        }
                        else {
                            Intent intent = new Intent();
                            intent.putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", true);
                            MiBandSupport.connectIntent.send(context, 0, intent);
                            MiBandSupport.connectIntent = null;
                        }
                    }
                    catch (Exception e) {
                        ((AppComponent)SharedHolder.getApp()).logException("MiBandSupport.GattCallBack.onCharacteristicChanged() QUERY_ALARM", e);
                    }
                } else if (support.isContactsResult(characteristic)) {
                    responseStatus = BluetoothGatt.GATT_SUCCESS;
                    lastValue = characteristic.getValue();
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                    try {
                        Context context = SharedHolder.getContext();
                        if (MiBandSupport.disconnectIntent == null) {
                            Intent intent = new Intent("com.example.quatedex.action.GET_CONTACTS_RESULT");
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("com.example.quatedex.extra.GET_CONTACTS_RESULT", true);
                            Broadcaster.getInstance(context).sendBroadcast(intent);
                        }
                        else {
                            Intent intent = new Intent();
                            intent.putExtra("com.example.quatedex.extra.GET_CONTACTS_RESULT", true);
                            MiBandSupport.disconnectIntent.send(context, 0, intent);
                            MiBandSupport.disconnectIntent = null;
                        }
                    }
                    catch (Exception e) {
                        ((AppComponent)SharedHolder.getApp()).logException("MiBandSupport.GattCallBack.onCharacteristicChanged() QUERY_CONTACTS", e);
                    }
                } else if (support.isSearchPhone(characteristic)) {
                    // Search phone
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    // Goes through the touch-pattern handler, with this event's bit flag, when
                    // touch events are off, no search-phone pattern is set, or patterns are
                    // enabled; only otherwise is the action started directly.
                    if(!MiBandSupport.touchEventsEnabled || prefs.getString("pref_touch_search_phone_pattern", null) == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00000020L);
                    }
                    else {
                        Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                        intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE");
                        DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                    }
                } else if (support.isSearchPhoneStop(characteristic)) {
                    // Search phone stop
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    String touch_action_pattern = prefs.getString("pref_touch_search_phone_pattern", null);
                    if(!MiBandSupport.touchEventsEnabled || touch_action_pattern == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        // Uses the same decision as search phone, with a different single-bit
                        // flag, so the pattern handler can tell the two apart.
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00000040L);
                    }
                    else {
                        Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                        intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE_STOP");
                        DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                    }
                } else if (support.isMusicPlayPause(characteristic)) {
                    // Touch event touch play/pause
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    // Music touches check the music pattern instead of the search-phone pattern;
                    // each music action passes its own distinct bit flag.
                    if (!MiBandSupport.touchEventsEnabled || prefs.getTouchMusicPattern() == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00000080L);
                    } else {
                        long now = System.currentTimeMillis();
                        // ignore repeated touches within the minimum interval
                        if (now - MiBandSupport.lastConnectTime >= MiBandSupport.connectTimeout) {
                            Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                            intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_PLAY_PAUSE");
                            DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                        }
                        MiBandSupport.lastConnectTime = now;
                    }
                } else if (support.isMusicNext(characteristic)) {
                    // Touch event touch next
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    if(!MiBandSupport.touchEventsEnabled || prefs.getTouchMusicPattern() == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00000200L);
                    }
                    else {
                        long now = System.currentTimeMillis();
                        // Same debounce as play/pause, sharing lastConnectTime, so a skip-next
                        // shortly after a play/pause is also ignored.
                        if (now - MiBandSupport.lastConnectTime >= MiBandSupport.connectTimeout) {
                            Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                            intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_NEXT");
                            DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                        }
                        MiBandSupport.lastConnectTime = now;
                    }
                } else if (support.isMusicPrevious(characteristic)) {
                    // Touch event touch previous
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    if(!MiBandSupport.touchEventsEnabled || prefs.getTouchMusicPattern() == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00000400L);
                    }
                    else {
                        long now = System.currentTimeMillis();
                        // Shares the same debounce timestamp as the other music actions.
                        if (now - MiBandSupport.lastConnectTime >= MiBandSupport.connectTimeout) {
                            Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                            intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_PREVIOUS");
                            DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                        }
                        MiBandSupport.lastConnectTime = now;
                    }
                } else if (support.isMusicVolumeUp(characteristic)) {
                    // Touch event touch volume up
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    if(!MiBandSupport.touchEventsEnabled || prefs.getTouchMusicPattern() == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00000800L);
                    }
                    else {
                        // Volume steps are not debounced, so every touch starts an action.
                        Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                        intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_UP");
                        DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                    }
                } else if (support.isMusicVolumeDown(characteristic)) {
                    // Touch event touch volume down
                    PreferenceStore prefs = ((AppComponent)SharedHolder.getApp()).getPreferences();
                    if(!MiBandSupport.touchEventsEnabled || prefs.getTouchMusicPattern() == null || MiBandSupport.hasTouchPatternsEnabled(prefs)) {
                        MiBandSupport.onTouchEvent(prefs, (DeviceType) support.deviceType, System.currentTimeMillis(), 0x00001000L);
                    }
                    else {
                        Intent intent = new Intent(SharedHolder.getContext(), DeviceIntentService.class);
                        intent.setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_DOWN");
                        DeviceIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), intent);
                    }
                } else if (characteristic.getUuid().equals(support.getServiceUuid())) {
                    responseStatus = BluetoothGatt.GATT_SUCCESS;
                    lastValue = characteristic.getValue();
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                    support.handleCharacteristicChanged(this, characteristic);
                } else {
                    // Any other notification goes only to the support object, with no status set
                    // and no waiter woken.
                    support.handleCharacteristicChanged(this, characteristic);
                }
            }
        } catch (Exception e) {
            ((AppComponent)SharedHolder.getApp()).logException("GattCallBack.onCharacteristicChanged()" + (characteristic != null && characteristic.getValue() != null ? MiBandSupport.bytesToHex(characteristic.getValue()) : ""), e);
        }
    }

    /**
     * Status is recorded and waiters are woken for any gatt, but the read value is only passed to
     * the support object when it comes from the current gatt.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
        charReadStatus = status;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
        try {
            if (gatt.equals(MiBandSupport.bluetoothGatt)) {
                SharedHolder.getSettings().getWatch().getSupport().handleCharacteristicRead(characteristic);
            }
        }
        catch (Exception e) {
            ((AppComponent)SharedHolder.getApp()).logException("GattCallBack.onCharacteristicRead()" + (characteristic != null && characteristic.getValue() != null ? MiBandSupport.bytesToHex(characteristic.getValue()) : ""), e);
        }
    }

    /**
     * Records only the status; the written value is not checked here, so the waiting thread
     * decides what a failure means.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
        writeStatus = status;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    @Override
    @Keep
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        connectionUpdateStatus = status;
        connectionUpdateTime = System.currentTimeMillis();
        connectionInterval = interval;
        // Example: an interval of 24 units is 30 ms; 39 units is 48.75 ms, stored as 48.
        connectionIntervalMs = (int)(interval * 1.25);
        if (SharedHolder.getSettings() != null && SharedHolder.getSettings().debug.enabled) {
            Log.i("QuateDex", "GattCallBack.onConnectionUpdated: gatt  : " + gatt + ", instance gatt: " + MiBandSupport.bluetoothGatt);
            Log.i("QuateDex", "GattCallBack.onConnectionUpdated: status: " + (status == BluetoothGatt.GATT_SUCCESS) + ", " + status);
            Log.i("QuateDex", "GattCallBack.onConnectionUpdated: param device: " + gatt.getDevice().getName() + ", " + gatt.getDevice().getAddress());
            // The supervision timeout arrives in 10 ms units, hence the multiplication for the
            // log.
            Log.i("QuateDex", "GattCallBack.onConnectionUpdated: interval=" + interval + "@" + connectionIntervalMs + "ms latency=" + latency + " timeout=" + timeout*10 + "ms status=" + (status == BluetoothGatt.GATT_SUCCESS));
        }
        // All parameters are stored before the pending check, so a waiter woken here sees the new
        // interval and status.
        if (connectionUpdatePending) {
            synchronized (connectionUpdateLock) {
                connectionUpdateLock.notifyAll();
            }
        }
    }

    /**
     * Records the new state and reacts: on connect it starts or skips service discovery, and on
     * disconnect it stamps the time and closes gatts that are neither current nor previous.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (SharedHolder.getSettings() != null && SharedHolder.getSettings().debug.enabled) {
            Log.i("QuateDex", "GattCallBack.onConnectionStateChange this        : " + this);
            Log.i("QuateDex", "GattCallBack.onConnectionStateChange param gatt  : " + gatt + ", instance gatt: " + MiBandSupport.bluetoothGatt + ", previous gatt: " + MiBandSupport.bluetoothGattPrevious + ", instance: " + MiBandSupport.instance);
            Log.i("QuateDex", "GattCallBack.onConnectionStateChange param device: " + gatt.getDevice().getName() + ", " + gatt.getDevice().getAddress());
            if (destroyed) {
                Log.e("QuateDex", "GattCallBack.onConnectionStateChange" + " param destroyed: " + destroyed);
            } else {
                Log.i("QuateDex", "GattCallBack.onConnectionStateChange" + " param destroyed: " + destroyed);
            }
            String stateString = "UNKNOWN";
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED: stateString = "STATE_CONNECTED"; break;
                case BluetoothProfile.STATE_CONNECTING: stateString = "STATE_CONNECTING"; break;
                case BluetoothProfile.STATE_DISCONNECTED: stateString = "STATE_DISCONNECTED"; break;
                case BluetoothProfile.STATE_DISCONNECTING: stateString = "STATE_DISCONNECTING"; break;
            }
            Log.i("QuateDex", "GattCallBack.onConnectionStateChange" + " status: " + status + ", newState: " + newState + ":" + stateString);
            Log.i("QuateDex", "GattCallBack.onConnectionStateChange" + " isDeviceIdleMode: " + AppGuardNames.isDeviceIdleMode(SharedHolder.getContext()));
            if (MiBandSupport.bluetoothManager != null) {
                int currentState = MiBandSupport.bluetoothManager.getConnectionState(gatt.getDevice(), BluetoothProfile.GATT);
                if (currentState != newState) {
                    Log.e("QuateDex", "GattCallBack.onConnectionStateChange connectionState: " + currentState);
                }
            }
            List<BluetoothGattService> services = gatt.getServices();
            services.size();
            String serviceUuids = services.stream().map(service -> service.getUuid().toString()).reduce("", (s1, s2) -> s1 + ", " + s2);
            gatt.getDevice().hashCode();
            (MiBandSupport.bluetoothDevice != null ? Integer.valueOf(MiBandSupport.bluetoothDevice.hashCode()) : "null").toString();
        }
        // A destroyed callback only closes the gatt, leaving connectionState and the
        // connect/disconnect timestamps unchanged.
        if (destroyed) {
            gatt.close();
            return;
        }
        connectionState = newState;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Acts only on a successful connect of the current gatt, or when none is set yet; the
            // 3000 ms wake lock keeps the device awake while the connection setup continues.
            if (status == BluetoothGatt.GATT_SUCCESS && (MiBandSupport.bluetoothGatt == null || gatt.equals(MiBandSupport.bluetoothGatt))) {
                AppGuardNames.acquireWakeLock(SharedHolder.getContext(), "MiBandSupport", 3000L);
                MiBandSupport.connectedAt = System.currentTimeMillis();
                List<BluetoothGattService> services = gatt.getServices();
                // More than 3 cached services counts as discovery already done, so
                // onServicesDiscovered is called directly; with 3 or fewer, a real discovery is
                // requested.
                if (services != null && services.size() > 3) {
                    // services are already known, skip discovery
                    onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
                } else {
                    gatt.discoverServices();
                }
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The disconnect time and wake lock apply to the current gatt, or to any gatt when
            // none is set.
            if (MiBandSupport.bluetoothGatt == null || gatt.equals(MiBandSupport.bluetoothGatt)) {
                AppGuardNames.acquireWakeLock(SharedHolder.getContext(), "MiBandSupport", 3000L);
                MiBandSupport.disconnectedAt = System.currentTimeMillis();
            }
            // Closing a gatt that is neither current nor previous also marks this callback
            // destroyed, so every later state change it receives just closes its gatt.
            if (! gatt.equals(MiBandSupport.bluetoothGatt) && ! gatt.equals(MiBandSupport.bluetoothGattPrevious)) {
                if (SharedHolder.getSettings() != null && SharedHolder.getSettings().debug.enabled) {
                    Log.i("QuateDex", "*** CLOSE GATT" + " GattCallBack.onConnectionStateChange() gatt: " + gatt);
                }
                gatt.close();
                destroyed = true;
            }
            // If the adapter is off, the disconnect came from Bluetooth being disabled, and the
            // shared connection objects are closed.
            if (MiBandSupport.bluetoothAdapter != null && !MiBandSupport.bluetoothAdapter.isEnabled()) {
                MiBandSupport.closeIfAdapterDisabled();
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    /**
     * Only the first result after a reset wakes waiters; later results update the status silently.
     * Example: after resetCallBack the status is -1, so a reply of 0 notifies, and a second
     * write's reply finds 0 and does not.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
                                  BluetoothGattDescriptor descriptor, int status) {
        int previousStatus = descriptorWriteStatus;
        descriptorWriteStatus = status;
        if (previousStatus == -1) {
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // The previous status is captured before the fields change so that, as for descriptor
        // writes, only the first MTU result after a reset wakes waiters.
        int previousStatus = mtuStatus;
        if (SharedHolder.getSettings() != null && SharedHolder.getSettings().debug.enabled) {
            Log.i("QuateDex", "GattCallBack.onMtuChanged: status      : " + (status == BluetoothGatt.GATT_SUCCESS) + ", " + status);
            Log.i("QuateDex", "GattCallBack.onMtuChanged: mtu         : " + mtu + ", watchMtu: " + SharedHolder.getSettings().getWatch().getMtu());
            Log.i("QuateDex", "GattCallBack.onMtuChanged: param device: " + gatt.getDevice().getName() + ", " + gatt.getDevice().getAddress());
        }
        mtuStatus = status;
        // The MTU is stored whatever the status, so callers should check mtuStatus before trusting
        // it.
        this.mtu = mtu;
        if (previousStatus == -1) {
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    }

    @Override
    public void onPhyRead(BluetoothGatt gatt,
                          int txPhy, int rxPhy, int status) {
        int previousStatus = phyReadStatus;
        // ready is true only on success with the LE 2M bit set in both the transmit and receive
        // PHY masks; any other result clears it.
        if (status == BluetoothGatt.GATT_SUCCESS && (rxPhy & BluetoothDevice.PHY_LE_2M_MASK) > 0 && (txPhy & BluetoothDevice.PHY_LE_2M_MASK) > 0) {
            MiBandSupport.ready = true;
        } else {
            MiBandSupport.ready = false;
        }
        phyReadStatus = status;
        if (SharedHolder.getSettings() != null && SharedHolder.getSettings().debug.enabled) {
            Log.i("QuateDex", "GattCallBack.onPhyRead: status       : " + (status == BluetoothGatt.GATT_SUCCESS) + ", " + status);
            Log.i("QuateDex", "GattCallBack.onPhyRead: txPhy        : " + txPhy);
            Log.i("QuateDex", "GattCallBack.onPhyRead: rxPhy        : " + rxPhy);
            Log.i("QuateDex", "GattCallBack.onPhyRead: isSupportBLE5: " + MiBandSupport.ready);
        }
        if (previousStatus == -1) {
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    }

    @Override
    public void onPhyUpdate(BluetoothGatt gatt,
                            int txPhy, int rxPhy, int status) {
        int previousStatus = phyUpdateStatus;
        // Unlike onPhyRead, a GATT_REQUEST_NOT_SUPPORTED status also counts, as long as both
        // directions report LE 2M.
        if ((status == BluetoothGatt.GATT_SUCCESS || status == BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED) && (rxPhy & BluetoothDevice.PHY_LE_2M_MASK) > 0 && (txPhy & BluetoothDevice.PHY_LE_2M_MASK) > 0) {
            MiBandSupport.ready = true;
        } else {
            MiBandSupport.ready = false;
        }
        phyUpdateStatus = status;
        if (SharedHolder.getSettings() != null && SharedHolder.getSettings().debug.enabled) {
            Log.i("QuateDex", "GattCallBack.onPhyUpdate: status       : " + (status == BluetoothGatt.GATT_SUCCESS) + ", " + status);
            Log.i("QuateDex", "GattCallBack.onPhyUpdate: txPhy        : " + txPhy);
            Log.i("QuateDex", "GattCallBack.onPhyUpdate: rxPhy        : " + rxPhy);
            Log.i("QuateDex", "GattCallBack.onPhyUpdate: isSupportBLE5: " + MiBandSupport.ready);
        }
        // Like onPhyRead, only the first result after a reset notifies waitLock.
        if (previousStatus == -1) {
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // Failed RSSI reads send nothing; a successful one is broadcast only to this app's own
        // package.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            gatt.getDevice().getName();
            gatt.getDevice().getAddress();

            Intent intent = new Intent("com.example.app.action.READ_RSSI_RESULT");
             intent.putExtra("com.example.quatedex.extra.RSSI", rssi);
            intent.setPackage(SharedHolder.getContext().getPackageName());
             SharedHolder.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
    }

    /**
     * Only records the status and does not notify waitLock, so the value is read later by the code
     * that requested discovery. It is also called directly from onConnectionStateChange when
     * services are cached.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        servicesDiscoveredStatus = status;
    }

    /**
     * After this, the next onConnectionStateChange closes its gatt and returns without updating
     * state.
     */
    public void onDestroy() {
        destroyed = true;
    }

    /**
     * Restores every request field to its initial value, which re-arms the first-result-only
     * notify in the descriptor, MTU and PHY callbacks; destroyed is left as it is.
     */
    public void resetCallBack() {
        connectionState = -1;
        servicesDiscoveredStatus = -1;
        writeStatus = -1;
        responseStatus = -1;
        lastValue = null;
        descriptorWriteStatus = -1;
        charReadStatus = -1;
        mtuStatus = -1;
        mtu = 23;
        phyReadStatus = -1;
        phyUpdateStatus = -1;
        pendingStatus = -1;

        connectionUpdateStatus = -1;
        connectionUpdateTime = 0;
        connectionInterval = 252;
        // Recomputed from the restored 252 units, giving 315 ms again.
        connectionIntervalMs = (int)(connectionInterval * 1.25);
        connectionUpdatePending = false;
    }
}
