/*
 * Keeps one Bluetooth LE GATT connection to a watch in static fields, so every caller shares the
 * same connection, device, callback and flags. acquireInstance tears down a stale connection,
 * connects in up to two attempts through connect, tunes PHY, MTU and connection priority, then
 * authenticates. The request methods set a gattCallback status field to -1, issue the call, then
 * wait on the callback's waitLock until a real status arrives or a deadline passes. Touch events
 * build up a timed history in touchHistory that is matched against comma-separated patterns, and
 * the matches are sent as a delayed TouchEventTask. The remaining static helpers convert numbers,
 * dates and byte arrays for the watch protocol.
 */
package app.core2;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.Log;

import com.google.common.primitives.Bytes;

import androidx.core.content.PermissionChecker;

import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;
import hu.selronia.quatedex.WatchException;
import hu.selronia.quatedex.db.PreferenceDatabase;

import java.util.Objects;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

import text.StringUtils;

/**
 * The instance holds no state of its own: every field is static, so closing any instance or
 * creating a new one resets the connection for all callers.
 */
public final class MiBandSupport implements AutoCloseable {

    public static final byte[] classNameBytes = new byte[] {87, 96, 81, 62};
    /** Bytes shared with the watch-face fingerprint; the first commit gives none. */
    public static final byte[] sharedBytes = {};
    public static final byte[] constantBytes = new byte[] {119, 107, 110, 117, 115, 126, 111, 56, 112, 124, 111, 111, 110,
            121, 119};
    public static final byte[] finalBytes = new byte[] {
        109, 121, 119, 56, 107, 120, 110, 124, 121, 115, 110, 56, -128, 111, 120, 110, 115,
        120, 113, 56, 108, 115, 118, 118, 115, 120, 113, 56, 83, 120, 75, 122, 122, 76, 115,
        118, 118, 115, 120, 113, 93, 111, 124, -128, 115, 109, 111, 56, 86
    };
    public static final byte[] nativeBytes = new byte[] {
        109, 121, 119, 56, 107, 120, 110, 124, 121, 115, 110, 56, -128, 111, 120, 110, 115, 120,
        113, 56, 108, 115, 118, 118, 115, 120, 113, 56, 83, 120, 75, 122, 122, 76, 115, 118, 118,
        115, 120, 113, 93, 111, 124, -128, 115, 109, 111, 56, 77, 86
    };
    public static final byte[] publicBytes = new byte[] {
        109, 121, 119, 56, 107, 120, 110, 124, 121, 115, 110, 56, -128, 111, 120, 110, 115, 120,
        113, 56, 108, 115, 118, 118, 115, 120, 113, 56, 83, 120, 75, 122, 122, 76, 115, 118, 118,
        115, 120, 113, 93, 111, 124, -128, 115, 109, 111, 56, 77, 89, 83, 88
    };
    public static final byte[] returnBytes = new byte[] {56, 118, 107, 109, 117, -125, 122, 107, 126, 109, 114};
    public static final byte[] staticBytes = new byte[] {56, 118, 127, 109, 117, -125, 122, 107, 126, 109, 114};
    public static final byte[] ifBytes = new byte[] {121, 124, 113, 56, 109, 124, 111, 111, 122, 118, 107, -125, 125, 56,
            114, 107, 109, 117};
    public static final byte[] forBytes = new byte[] {107, 122, 122, 125, 56, -124, 114, 107, 125, 115, 117, 58, 58, 65,
            56, 114, 107, 109, 117};
    public static final byte[] newBytes = new byte[] {109, 121, 119, 56, 118, 111, 121, 56, 122, 118, 107, -125, 109,
            107, 124, 110};
    /**
     * Event values of the touch sequence in progress, in order of arrival; onTouchEvent clears it
     * when the gap since lastTouchTime reaches the detection time.
     */
    public static final ArrayList<Long> touchHistory = new ArrayList<>();
    /**
     * Broadcast once per touch event, before any pattern matching; the static block restricts it
     * to this app's own package.
     */
    public static final Intent touchEventIntent = new Intent("hu.selronia.quatedex.action.MI_BAND_TOUCH_EVENT");
    /**
     * Time passed as currentTime by the previous onTouchEvent call that got past both early
     * returns; it measures the gap that decides whether a new sequence starts.
     */
    public static long lastTouchTime;
    /**
     * Recognition task still waiting on handler; each new touch event removes it, so only the most
     * recent set of matches runs.
     */
    public static TouchEventTask touchTask;
    public static Handler handler;
    public static volatile BluetoothManager bluetoothManager;
    public static volatile BluetoothAdapter bluetoothAdapter;
    public static volatile BluetoothDevice bluetoothDevice;
    public static volatile BluetoothGatt bluetoothGatt;
    /**
     * A GATT kept open from a failed first autoConnect attempt on an unbonded device; close,
     * closeIfAdapterDisabled and a later bonded connect close it, while disconnectAndClose leaves
     * it alone.
     */
    public static volatile BluetoothGatt bluetoothGattPrevious;
    /**
     * Shared callback whose status fields the request methods reset to -1 and then poll; replaced
     * for each connection attempt and flagged destroyed when dropped.
     */
    public static volatile MiBandSupport$MiBandBluetoothGattCallback gattCallback;
    public static volatile PendingIntent connectIntent;
    public static volatile PendingIntent disconnectIntent;
    public static volatile PendingIntent retryIntent;
    public static int counter;
    public static long lastRequestTime;
    public static long lastScanTime;
    public static long lastConnectTime;
    public static long lastWriteTime;
    public static volatile MiBandSupport instance;
    /**
     * Cleared by disconnectAndClose; isReady reports it, and setPreferredPhy asks for a new MTU
     * only while it is true.
     */
    public static volatile boolean ready = false;
    /**
     * Earliest wall-clock time for the next write; writeDescriptor moves it 20 ms ahead and
     * waitForDeadline sleeps until it passes.
     */
    public static volatile long writeDeadline = 0L;
    /**
     * Mirrors the last checkAuth result; writeCharacteristicWithTimeouts re-checks authentication
     * before writing whenever it is false.
     */
    public static volatile boolean authenticated = false;
    /**
     * When false, onTouchEvent still sends the raw touch broadcast but skips pattern matching.
     */
    public static volatile boolean touchEventsEnabled = true;
    public static final long connectTimeout = 2000L;
    /** Called once a message of more than two chunks is written; nothing keeps it. */
    public static void setExtendedTimeout(boolean extended) {
    }
    /**
     * isConnectionEstablished compares this time with disconnectedAt; zero means no connection has
     * been recorded.
     */
    public static volatile long connectedAt = 0L;
    public static volatile long disconnectedAt = 0L;

    static {
        // setPackage limits delivery of the touch broadcast to receivers inside this app's
        // package.
        touchEventIntent.setPackage(AppContainer.getAppContext()
                .getPackageName());
        // instance is still null at this point, so the constructor skips its teardown step on this
        // first creation.
        instance = new MiBandSupport();
    }

    /**
     * Because the connection lives in static fields, creating a second object first tears down the
     * whole existing connection; a failure there is only logged, and the new object still picks up
     * the manager and adapter.
     */
    public MiBandSupport() {
        if(instance != null) {
            try {
                MiBandSupport.closeAlways();
            } catch(Exception e) {
                Log.e("QuateDex", "new MiBandSupport()", e);
            }
        }

        bluetoothManager = ((AppComponent) AppContainer.getController()).getBluetoothManager();
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public final synchronized void close() {
        if (AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** close() isMainProcess: "
                    + ((AppComponent) AppContainer.getController()).processInfo.mainProcess
                    + ", bluetoothGatt: "
                    + (bluetoothGatt != null
                            ? bluetoothGatt.getDevice().getName() + "#"
                            : "")
                    + bluetoothGatt
                    + ", bluetoothGattPrevious: "
                    + (bluetoothGattPrevious != null
                            && bluetoothGattPrevious.getDevice() != null
                                    ? bluetoothGattPrevious.getDevice()
                                                              .getName() + "#"
                                    : "")
                    + ", instance:" + instance);
        }

        disconnectAndClose(true);

        if (bluetoothGattPrevious != null) {
            if (AppContainer.getCurrentDevice() != null
                    && AppContainer
                            .getCurrentDevice().settings.debugLogging) {
                Log.i("QuateDex", "*** close() CLOSE GATT PREVIOUS: "
                        + bluetoothGattPrevious);
            }
            try {
                bluetoothGattPrevious.close();
            } catch (Exception e) {
                Log.w("QuateDex", "MiBandSupport.close() ", e);
            }
            bluetoothGattPrevious = null;
        }
        instance = null;

        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            Log.e("QuateDex", "*** close() CLOSE GATT", e);
        }
    }

    /**
     * Only checks that an object exists; it never connects, so callers get the not-valid-watch
     * error when nothing has been acquired yet.
     */
    public static MiBandSupport getInstance() throws WatchException {
        if(instance == null) {
            throw  WatchException.newNotValidWatch();
        }
        return instance;
    }

    /**
     * Both flags are false, so autoConnect is false and no authentication runs; a new connection
     * is still opened when no live GATT exists.
     */
    public static synchronized MiBandSupport getInstanceNoAuth() {
        MiBandSupport instance = acquireInstance(AppContainer.getCurrentDevice().settings.macAddress, false, false, AppContainer.getCurrentDevice().getDevice(), null);
        return instance;
    }

    /**
     * Delegates to the device support's checkAuth and copies the result into the shared
     * authenticated flag, in both directions.
     */
    public final synchronized boolean updateAuthenticated(WatchConstants deviceType) {
        boolean success = deviceType.getDeviceSupport().checkAuth(this);
        if(success) {
            authenticated = true;
        }
        else {
            authenticated = false;
        }
        return success;
    }

    public static synchronized MiBandSupport getInstanceWithPermission(PreferenceStore appStore) throws WatchException {
        try {
            // On Android 12 and later a missing BLUETOOTH_SCAN grant stops here;
            // checkSelfPermission returns 0 only for a granted permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && PermissionChecker.checkSelfPermission(AppContainer.getAppContext(), "android.permission.BLUETOOTH_SCAN") != 0) {
                throw WatchException.newPermissionDenied();
            }
            // Connects and authenticates for the current device's stored MAC address and device
            // type.
            return acquireInstance(AppContainer.getCurrentDevice().settings.macAddress, true, true, AppContainer.getCurrentDevice().getDevice(), appStore);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so a WatchException reaches callers as
            // itself and is not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Goes through the same connect-and-authenticate path as getInstanceWithPermission, which
     * takes the MAC address and device type from the current device's settings.
     */
    public static synchronized void refreshAuth(PreferenceStore appStore, WatchConstants deviceType, boolean connectNew) throws WatchException {
        DeviceSupportBase deviceSupport = deviceType.getDeviceSupport();
        MiBandSupport.getInstanceWithPermission(appStore);
    }

    /**
     * Returns the shared object, reusing a live connection or opening a new one, and authenticates
     * when authNew is set; any failure leaves through sneakyThrow with its original type.
     */
    public static synchronized MiBandSupport acquireInstance(String mac, boolean connectNew, boolean authNew, WatchConstants deviceType, PreferenceStore appStore) {
        try {
            boolean autoConnect;
            // With a store and both flags set, autoConnect is true only when cooperation auth is
            // off and KEY_AUTH_BY_MI_FIT is true (true when unset); for example cooperation off
            // and the key unset give true, cooperation on gives false; in every other case
            // autoConnect just copies connectNew.
            if(connectNew && authNew && appStore != null) {
                autoConnect = (!appStore.isCooperationAuth() && appStore.getBoolean(PreferenceStore.KEY_AUTH_BY_MI_FIT, true));
            }
            else {
                autoConnect = connectNew;
            }

            if(AppContainer.getCurrentDevice() != null
                    && AppContainer
                            .getCurrentDevice().settings.debugLogging) {
                Log.i("QuateDex", "getInstance: instance: " + instance);
                Log.i("QuateDex", "getInstance: bluetoothGattCallback: " + gattCallback);
                Log.i("QuateDex", "getInstance: bluetoothGatt: " + bluetoothGatt);
                Log.i("QuateDex", "getInstance: bluetoothGattPrevious: " + bluetoothGattPrevious);
                Log.i("QuateDex", "getInstance: bluetoothDevice: " + bluetoothDevice);
                Log.i("QuateDex", "getInstance: macAddress: " + mac
                    + ", autoConnect parameter: " + connectNew
                    + ", autoConnect new: " + autoConnect
                    + ", authIfNeed: " + authNew);
            }

            if(mac == null) {
                throw WatchException.newMacAddressNull();
            }

            if(instance == null) {
                instance = new MiBandSupport();
            }

            // A new connection is made when any piece of state is missing or the manager reports
            // the device as disconnected; otherwise the existing GATT is kept and only the
            // authentication step below runs.
            if(bluetoothGatt == null || bluetoothDevice == null || gattCallback == null || bluetoothManager.getConnectionState(bluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_DISCONNECTED) {
                // Forced teardown clears the half-dead GATT, device and callback so the retry loop
                // starts from null.
                disconnectAndClose(true);

                if(bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                    throw WatchException.newBluetoothDisabled();
                }

                // The stored authenticated flag is reset before connecting, so it can only become
                // true again through authenticate.
                if(authNew && autoConnect) {
                    appStore.setBoolean(PreferenceStore.KEY_AUTHENTICATED, false);
                }

                // Counter values 1 and 2 run, so there are at most two attempts; the first one
                // gets the longer wait inside connect.
                int counterConnectingTry = 1;

                while(counterConnectingTry < 3 && bluetoothGatt == null) {
                    try {
                        // getRemoteDevice rejects a malformed address with
                        // IllegalArgumentException, which the outer catch rethrows unchanged.
                        bluetoothDevice = bluetoothAdapter.getRemoteDevice(mac);
                        // The previous attempt's callback is flagged destroyed and dropped, so
                        // each attempt works with a callback whose status fields start fresh.
                        if(gattCallback != null) {
                            if(gattCallback != null) {
                                gattCallback.destroyed = true;
                                gattCallback = null;
                            }
                        }

                        gattCallback = new MiBandSupport$MiBandBluetoothGattCallback();

                        if (AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.i("QuateDex", "getInstance: connect START, counterConnectingTry: " + counterConnectingTry);
                            Log.i("QuateDex", "getInstance: connect START, bluetoothAdapter.isDiscovering(): " + bluetoothAdapter.isDiscovering());
                        }

                        // Discovery is cancelled and then polled every 10 ms for up to 3 s until
                        // the adapter reports it stopped; an interrupt ends the wait early and the
                        // attempt still goes ahead.
                        if(bluetoothAdapter.isDiscovering()) {
                            bluetoothAdapter.cancelDiscovery();
                        }

                        long callbackDeadline = System.currentTimeMillis() + 3000;

                        while(bluetoothAdapter.isDiscovering() && System.currentTimeMillis() < callbackDeadline) {
                            try {
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                Log.e("QuateDex", "MiBandSupport.getInstance() ", e);
                                break;
                            }
                        }

                        if(gattCallback == null) {
                            gattCallback = new MiBandSupport$MiBandBluetoothGattCallback();
                        }

                        // connect returns null whenever connecting or service discovery did not
                        // succeed.
                        bluetoothGatt = connect(autoConnect, deviceType, counterConnectingTry, gattCallback);

                        // A failed attempt drops the device and callback and moves on to the next
                        // try; after the second try the loop ends.
                        if(bluetoothGatt == null) {
                            bluetoothDevice = null;
                            if(gattCallback != null) {
                                gattCallback.destroyed = true;
                                gattCallback = null;
                            }
                            counterConnectingTry++;
                            continue;
                        }

                        if (AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.i("QuateDex", "getInstance: bluetoothGatt new: " + bluetoothGatt);
                        }

                        // Once connected, the 2M PHY is requested where supported (which can also
                        // raise the MTU) and the connection is moved to balanced priority.
                        MiBandSupport.setPreferredPhy(deviceType);
                        MiBandSupport.setConnectionPriorityBalanced();
                    } catch (WatchException e) {
                        Log.e("QuateDex", "getInstance: counterConnectingTry: " + counterConnectingTry, e);
                        // counterConnectingTry is at least 1 here, so a WatchException from any
                        // attempt is rethrown at once and only null results lead to another try.
                        if(counterConnectingTry >= 1) {
                            throw e;
                        }
                        continue;
                    }
                    // Reached only after a successful connect, ending the loop with bluetoothGatt
                    // set.
                    break;
                }

                // Both attempts returned null, so the caller gets the not-valid-watch error.
                if(bluetoothGatt == null) {
                    throw WatchException.newNotValidWatch();
                }
            }

            // Authentication runs for reused and new connections alike; with no store passed, the
            // application's own PreferenceStore is used.
            if(bluetoothGatt != null && bluetoothAdapter.isEnabled() && authNew) {
                if (appStore == null) {
                    appStore = ((AppComponent) AppContainer.getController()).getPreferenceStore();
                }

                boolean[] authFlags = appStore.getFlags();
                // The third stored flag, which authenticate receives as isAuthenticatedSucceeded,
                // skips authentication entirely when it is set.
                if(!authFlags[2]) {
                    authenticate(appStore, deviceType, authFlags[0], authFlags[1], authFlags[2]);
                }
            }
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The ready and authenticated flags are always cleared; only with force are the GATT closed
     * and the device and callback dropped, and the callback is flagged destroyed first so a late
     * event can be told apart from the new connection's events.
     */
    public static synchronized void disconnectAndClose(boolean force) {
        ready = false;
        authenticated = false;

        if(force) {
            if (bluetoothGatt != null) {
                if (AppContainer.getCurrentDevice() != null
                        && AppContainer.getCurrentDevice().settings.debugLogging) {
                    Log.i("QuateDex", "*** closeDefault() CLOSE GATT: " + bluetoothGatt);
                }
                bluetoothGatt.close();
            }
            bluetoothGatt = null;
            bluetoothDevice = null;

            if(gattCallback != null) {
                gattCallback.destroyed = true;
                gattCallback = null;
            }
        }
    }

    /**
     * Full teardown, including the kept previous GATT and the shared instance, happens only while
     * the adapter is off; with the adapter on, just the ready and authenticated flags are cleared.
     */
    public static synchronized void closeIfAdapterDisabled() {
        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** closeIfAdapterDisabled() isMainProcess: "
                    + ((AppComponent) AppContainer.getController()).processInfo.mainProcess
                    + ", bluetoothGatt: "
                    + (bluetoothGatt != null
                            ? bluetoothGatt.getDevice().getName() + "#"
                            : "")
                    + bluetoothGatt
                    + ", bluetoothGattPrevious: "
                    + (bluetoothGattPrevious != null
                            && bluetoothGattPrevious.getDevice() != null
                                    ? bluetoothGattPrevious.getDevice()
                                                              .getName() + "#"
                                    : "")
                    + ", instance: " + instance
                    + ", adapter enabled: " + bluetoothAdapter.isEnabled());
        }

        if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            disconnectAndClose(true);
            if(bluetoothGattPrevious != null) {
                if (AppContainer.getCurrentDevice() != null
                        && AppContainer
                                .getCurrentDevice().settings.debugLogging) {
                    Log.i("QuateDex", "*** closeIfAdapterDisabled() CLOSE GATT PREVIOUS: " + bluetoothGattPrevious);
                }
                try {
                    bluetoothGattPrevious.close();
                } catch (Exception e) {
                    Log.w("QuateDex", "MiBandSupport.closeIfAdapterDisabled() ", e);
                }
                bluetoothGattPrevious = null;
            }

            instance = null;
        }
        else {
            disconnectAndClose(false);
        }
    }

    /**
     * Unlike close, this leaves bluetoothGattPrevious open and does not pause afterwards.
     */
    public static void closeAlways() {
        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** closeAlways() isMainProcess: "
                    + ((AppComponent) AppContainer.getController()).processInfo.mainProcess
                    + ", bluetoothGatt: "
                    + (bluetoothGatt != null
                            ? bluetoothGatt.getDevice().getName() + "#"
                            : "")
                    + bluetoothGatt
                    + ", bluetoothGattPrevious: "
                    + (bluetoothGattPrevious != null
                            && bluetoothGattPrevious.getDevice() != null
                                    ? bluetoothGattPrevious.getDevice()
                                                              .getName() + "#"
                                    : "")
                    + ", instance:" + instance);
        }

        disconnectAndClose(true);
        instance = null;
    }

    /**
     * Does nothing without a GATT and callback; the outcome is only logged, and the negotiated
     * size stays in gattCallback.mtu.
     */
    public static void setMtu(int mtuSize) {
        if (bluetoothGatt == null || gattCallback == null) {
            return;
        }

        if (AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "setMtu() START size: " + mtuSize);
        }

        // The status is reset before the request so that a result from an earlier request cannot
        // count as this one's success.
        gattCallback.mtuStatus = -1;
        boolean requestMtu = bluetoothGatt.requestMtu(mtuSize);

        // Waits only when the request was queued and the callback has not already reported
        // success; a single wait of up to 1 s that ends early on a notify from waitLock.
        if (requestMtu && gattCallback.mtuStatus != BluetoothGatt.GATT_SUCCESS) {
            synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                try {
                    MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(1000L);
                } catch (InterruptedException e) {
                    Log.e("QuateDex", "MiBandSupport.setMtu() ", e);
                }
            }
        }

        if (AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "setMtu() END success: "
                    + requestMtu
                    + ", mtu: " + gattCallback.mtu);
        }
    }

    public static void setPreferredPhy(WatchConstants deviceType) {
        if (bluetoothGatt == null || gattCallback == null) return;

        // The PHY is changed only on Android 8.0 or later, for LE device types that support PHY
        // updates, on adapters that support the LE 2M PHY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (deviceType.supportsPhyUpdate()
                    && deviceType.isLeDevice()
                    && bluetoothAdapter.isLe2MPhySupported()) {
                gattCallback.phyUpdateStatus = -1;
                BluetoothHelper.setPreferredPhy(bluetoothGatt);

                // If the callback has not already reported a result, waits up to 1.5 s once on
                // waitLock for the PHY update.
                if (gattCallback.phyUpdateStatus != BluetoothGatt.GATT_SUCCESS) {
                    synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                        try {
                            MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(1500);
                        } catch (InterruptedException e) {
                            Log.e("QuateDex", "MiBandSupport.setPreferredPhy() ", e);
                        }
                    }
                }

                // gattCallback is checked again because a teardown may have cleared it during the
                // wait; the MTU goes to the device type's value only after a successful PHY change
                // on a ready connection.
                if (gattCallback != null
                        && gattCallback.phyUpdateStatus == BluetoothGatt.GATT_SUCCESS
                        && ready) {
                    setMtu(deviceType.getMtu());
                }
            }
        }
    }

    /**
     * Reads the current PHY under the same version and capability checks as setPreferredPhy, then
     * always requests the preferred PHY, whatever the read returned.
     */
    public static void readPhy(WatchConstants deviceType) {
        if (bluetoothGatt == null || gattCallback == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (deviceType.supportsPhyUpdate()
                    && deviceType.isLeDevice()
                    && bluetoothAdapter.isLe2MPhySupported()) {
                gattCallback.phyReadStatus = -1;
                bluetoothGatt.readPhy();

                if (gattCallback.phyReadStatus != BluetoothGatt.GATT_SUCCESS) {
                    synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                        try {
                            MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(1500);
                        } catch (InterruptedException e) {
                            Log.e("QuateDex", "MiBandSupport.readPhy() ", e);
                        }
                    }
                }

                setPreferredPhy(deviceType);
            }
        }
    }

    /**
     * Returns true without asking when there is no connection or the current interval is already
     * low and was updated recently; when awaitResponse is set and the request was queued, the
     * result is the callback's reported status, otherwise it is whether the request was queued.
     */
    public static boolean setConnectionPriorityHigh(boolean awaitResponse) {
        if (bluetoothGatt == null || gattCallback == null) return true;

        // A request goes out when the interval is above 20 or the last update is more than 5 s
        // old; for example interval 15 updated 2 s ago skips it, and interval 30 always asks.
        if ((gattCallback.connectionInterval > 20)
                || (gattCallback.connectionUpdateTime + 5000L < System.currentTimeMillis())) {
            boolean queued = false;
            try {
                gattCallback.connectionUpdateStatus = -1;
                // Tells the callback whether a thread waits on connectionUpdateLock for this
                // request.
                gattCallback.connectionUpdatePending = awaitResponse;
                queued = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            } catch (Exception e) {
                ((AppComponent) AppContainer.getController()).logError("MiBandSupport.setConnectionPriorityHigh()", e);
                // queued is still false here, so a failed request reports false.
                return queued;
            }

            try {
                if (queued && awaitResponse) {
                    if (gattCallback.connectionUpdateStatus != BluetoothGatt.GATT_SUCCESS) {
                        synchronized (MiBandSupport$MiBandBluetoothGattCallback.connectionUpdateLock) {
                            try {
                                MiBandSupport$MiBandBluetoothGattCallback.connectionUpdateLock.wait(5000L);
                            } catch (InterruptedException e) {
                                Log.e("QuateDex", "MiBandSupport.setConnectionPriorityHigh() ", e);
                            }
                        }
                    }
                    return gattCallback != null && gattCallback.connectionUpdateStatus == BluetoothGatt.GATT_SUCCESS;
                }
                // Without waiting for the callback, a fixed 500 ms pause follows the request
                // before the queued result is returned.
                Thread.sleep(500L);
                return queued;
            } catch (Exception e) {
                ((AppComponent) AppContainer.getController()).logError("MiBandSupport.setConnectionPriorityHigh()", e);
                return queued;
            }
        }
        return true;
    }

    /**
     * Same skip rule as the high-priority request but with a threshold of 46; it never waits for
     * the callback, just pauses 500 ms, and only logs errors.
     */
    public static void setConnectionPriorityBalanced() {
        if (bluetoothGatt == null || gattCallback == null) return;

        if ((gattCallback.connectionInterval > 46)
                || (gattCallback.connectionUpdateTime + 5000L < System.currentTimeMillis())) {
            try {
                gattCallback.connectionUpdateStatus = -1;
                gattCallback.connectionUpdatePending = false;
                bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                Thread.sleep(500L);
            } catch (Exception e) {
                ((AppComponent) AppContainer.getController()).logError("MiBandSupport.setConnectionPriorityBalanced()", e);
            }
        }
    }

    /**
     * The RSSI arrives later through the callback; nothing here waits for it.
     */
    public static void readRssi() {
        if (bluetoothGatt != null) {
            bluetoothGatt.readRemoteRssi();
        }
    }

    public static boolean isReady(WatchConstants deviceType) {
        return deviceType.isLeDevice() && ready;
    }

    public static boolean isDeviceBonded() {
        // 10 is BluetoothDevice.BOND_NONE, so both bonding and bonded count as bonded here.
        return bluetoothDevice != null && bluetoothDevice.getBondState() != 10;
    }

    /**
     * true starts bonding unless the device is already bonded; false calls the removeBond method
     * through reflection and drops its result; any failure, including a missing method, is only
     * logged.
     */
    public static void setBonded(boolean status) {
        if (bluetoothDevice != null) {
            try {
                if(status) {
                    if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                        bluetoothDevice.createBond();
                    }
                } else {
                    ((Boolean) bluetoothDevice.getClass().getMethod("removeBond", (Class<?>[]) null)
                            .invoke(bluetoothDevice, (Object[]) null)).booleanValue();
                }
            } catch (Exception e) {
                ((AppComponent) AppContainer.getController()).logError(("MiBandSupport.setBonded() enabled: " + status),
                                                      e);
            }
        }
    }

    public static boolean isConnectionEstablished() {
        // Equal timestamps count as connected: connectedAt 5000 and disconnectedAt 5000 give true,
        // while connectedAt 0 always gives false.
        return connectedAt != 0L && connectedAt >= disconnectedAt;
    }

    /**
     * A connection that is still being set up counts too; false whenever manager, GATT or device
     * is missing.
     */
    public static boolean isConnectedState() {
        boolean res = false;
        if(bluetoothManager != null && bluetoothGatt != null && bluetoothDevice != null) {
            int connectionState = bluetoothManager.getConnectionState(bluetoothDevice, BluetoothGatt.GATT);
            res = (connectionState == BluetoothGatt.STATE_CONNECTED || connectionState == BluetoothGatt.STATE_CONNECTING);
        }
        return res;
    }

    /**
     * First tries to reconnect the existing GATT and authenticate on it, tearing everything down
     * when either step fails; if no connection remains afterwards, it builds a new one; the result
     * says only whether a GATT and callback exist, not whether authentication succeeded.
     */
    public static synchronized boolean connectRenew(PreferenceStore appStore, WatchConstants deviceType, boolean connectNew) {
        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** CONNECT connectRenew: isMainProcess: "
                  + ((AppComponent) AppContainer.getController()).processInfo.mainProcess
                  + ", bluetoothGatt: "
                  + (bluetoothGatt != null
                          ? bluetoothGatt.getDevice().getName() + "#"
                          : "")
                  + bluetoothGatt
                  + ", bluetoothGattPrevious: "
                  + (bluetoothGattPrevious != null
                          && bluetoothGattPrevious.getDevice() != null
                                  ? bluetoothGattPrevious.getDevice().getName()
                                                            + "#"
                                  : "")
                  + bluetoothGattPrevious
                  + ", adapter enabled: " + bluetoothAdapter.isEnabled()
                  + ", autoConnect: " + connectNew + ", watchType: " + deviceType);
        }

        if(bluetoothAdapter.isEnabled() && instance != null && bluetoothGatt != null && bluetoothDevice != null) {
            if(gattCallback != null) {
                // The callback's state is reset before the GATT reconnects, so no results left
                // from the old link are read as new ones.
                gattCallback.resetCallBack();
            }

            boolean localSuccess = bluetoothGatt.connect();

            if (localSuccess) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (deviceType.supportsPhyUpdate()
                            && deviceType.isLeDevice()
                            && bluetoothAdapter.isLe2MPhySupported()) {
                        // readPhy also ends by requesting the preferred PHY and possibly a new
                        // MTU.
                        readPhy(deviceType);
                    }
                }
            }

            if(AppContainer.getCurrentDevice() != null
                    && AppContainer
                            .getCurrentDevice().settings.debugLogging) {
                Log.i("QuateDex", "*** CONNECT connectRenew OLD GATT success: " + localSuccess);
            }

            if(localSuccess) {
                boolean[] authFlags = appStore.getFlags();
                boolean authSuccess = authenticate(appStore, deviceType, authFlags[0], authFlags[1], authFlags[2]);
                // A failed authentication on the reused link tears it down, so the block below
                // builds a fresh connection.
                if(instance != null && !authSuccess) {
                    closeAlways();
                }
            }
            else if(instance != null) {
                closeAlways();
            }
        }

        if(instance == null || bluetoothGatt == null) {
            MiBandSupport service = null;
            try {
                // getInstanceWithPermission throws WatchException without declaring it
                if (false) {
                    throw (WatchException) null;
                }
                // A WatchException from the new connection is only logged; the caller sees it only
                // through the false return value.
                service = getInstanceWithPermission(appStore);

                if(service != null) {
                    boolean[] authFlags = appStore.getFlags();
                    if(!authFlags[2]) {
                        authenticate(appStore, deviceType, authFlags[0], authFlags[1], authFlags[2]);
                    }
                }
            } catch (WatchException e) {
                if (AppContainer.getCurrentDevice() != null
                        && AppContainer
                                .getCurrentDevice().settings.debugLogging) {
                    Log.i("QuateDex", "*** CONNECT connectRenew NEW GATT error: ", e);
                }
            }

            if(AppContainer.getCurrentDevice() != null
                    && AppContainer
                            .getCurrentDevice().settings.debugLogging) {
                Log.i("QuateDex", "*** CONNECT connectRenew NEW GATT success: " + (service != null));
            }
        }
        return instance != null && bluetoothGatt != null && gattCallback != null;
    }

    /**
     * Opens one GATT connection, waits for it and for service discovery, and returns the GATT only
     * when services were found; on failure it closes the GATT or keeps it as bluetoothGattPrevious
     * and returns null.
     */
    public static BluetoothGatt connect(boolean autoConnect, WatchConstants deviceType, int counterConnectingTry, MiBandSupport$MiBandBluetoothGattCallback gattCallback) throws WatchException {
        BluetoothGatt bluetoothGattTemp = null;

        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** CONNECT connect: isMainProcess: "
                    + ((AppComponent) AppContainer.getController()).processInfo.mainProcess
                    + ", autoConnect: " + autoConnect
                    + ", bluetoothGatt: "
                    + (bluetoothGatt != null
                            ? bluetoothGatt.getDevice().getName() + "#"
                            : "")
                    + bluetoothGatt
                    + ", bluetoothGattPrevious: "
                    + (bluetoothGattPrevious != null
                            && bluetoothGattPrevious.getDevice() != null
                                    ? bluetoothGattPrevious.getDevice()
                                                              .getName() + "#"
                                    : "")
                    + bluetoothGattPrevious
                    + ", bluetoothGattCallback: " + gattCallback);
        }

        // Both results start at -1 so the wait loops can tell "no callback yet" apart from any
        // real state or status.
        gattCallback.connectionState = -1;
        gattCallback.servicesDiscoveredStatus = -1;
        long deadlineConnected, deadlineServices;

        // With 2M PHY support the helper opens the connection; from Android 7.0 the LE transport
        // is forced; older versions use the plain connectGatt overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (deviceType.supportsPhyUpdate() && deviceType.isLeDevice() && bluetoothAdapter.isLe2MPhySupported()) {
                bluetoothGattTemp = BluetoothHelper.connectGatt(bluetoothDevice, ((AppComponent) AppContainer.getController()).context, autoConnect, gattCallback);
            } else {
                bluetoothGattTemp = bluetoothDevice.connectGatt(((AppComponent) AppContainer.getController()).context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bluetoothGattTemp = bluetoothDevice.connectGatt(((AppComponent) AppContainer.getController()).context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGattTemp = bluetoothDevice.connectGatt(((AppComponent) AppContainer.getController()).context, autoConnect, gattCallback);
        }

        // The first attempt waits 6000 ms for each stage and later attempts 3000 ms, for the
        // connection and for service discovery.
        final int WAIT = 3000 * (counterConnectingTry == 1 ? 2 : 1);
        long start = System.currentTimeMillis();
        deadlineConnected = start + WAIT;

        while (true) {
            if (gattCallback.connectionState != -1) {
                break;
            }
            if (System.currentTimeMillis() >= deadlineConnected) {
                break;
            }
            // Polls every 10 ms; a callback that reports disconnected or is missing makes
            // waitForCallback throw, which ends connect with a WatchException instead of a null
            // result.
            waitForCallback(gattCallback);
        }

        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** CONNECT connect: bluetoothGattTemp      : " + bluetoothGattTemp);
            Log.i("QuateDex", "*** CONNECT connect: onServicesDiscovered   : " + gattCallback.servicesDiscoveredStatus);
            Log.i("QuateDex", "*** CONNECT connect: onConnectionStateChange: " + gattCallback.connectionState);
            Log.i("QuateDex", "*** CONNECT connect: getConnectionState     : " + bluetoothManager.getConnectionState(bluetoothDevice, BluetoothProfile.GATT));
            Log.i("QuateDex", "*** CONNECT connect: wait elapsed/max       : " + (System.currentTimeMillis() - start)+ "/" + WAIT);
        }

        if (gattCallback.connectionState == BluetoothProfile.STATE_CONNECTED) {
            start = System.currentTimeMillis();
            deadlineServices = start + WAIT;

            while (true) {
                if (gattCallback.servicesDiscoveredStatus != -1) {
                    break;
                }
                if (System.currentTimeMillis() >= deadlineServices) {
                    break;
                }
                waitForCallback(gattCallback);
            }

            if (AppContainer.getCurrentDevice() != null && AppContainer.getCurrentDevice().settings.debugLogging) {
                Log.i("QuateDex", "*** CONNECT discover: isDiscovering       : " + bluetoothAdapter.isDiscovering());
                Log.i("QuateDex", "*** CONNECT discover: onServicesDiscovered: " + (gattCallback.servicesDiscoveredStatus == BluetoothGatt.GATT_SUCCESS));
                Log.i("QuateDex", "*** CONNECT discover: wait elapsed/max    : " + (System.currentTimeMillis() - start)+ "/" + WAIT);
                if (bluetoothDevice != null) {
                    Log.i("QuateDex", "*** CONNECT discover: name/address        : " + bluetoothDevice.getName() + "/" + bluetoothDevice.getAddress());
                }
            }

            // If no success was reported in time but the GATT already lists services, discovery
            // counts as done; an exception from that check is ignored.
            if (gattCallback.servicesDiscoveredStatus != BluetoothGatt.GATT_SUCCESS) {
                try {
                    if (!bluetoothGattTemp.getServices().isEmpty()) {
                        gattCallback.servicesDiscoveredStatus = BluetoothGatt.GATT_SUCCESS;
                    }
                } catch (Exception ex) { }
            }
        }

        if (gattCallback.servicesDiscoveredStatus == BluetoothGatt.GATT_SUCCESS && bluetoothGattTemp != null) {
            // After a successful connection, a GATT kept from an earlier failed attempt is closed
            // once the device is bonded or bonding.
            if(bluetoothGattPrevious != null && getInstance().isDeviceBonded()) {
                if(AppContainer.getCurrentDevice() != null
                        && AppContainer
                                .getCurrentDevice().settings.debugLogging) {
                    Log.i("QuateDex", "*** CONNECT connect:  CLOSE GATT PREVIOUS: " + bluetoothGattPrevious + ", counterConnectingTry: " + counterConnectingTry + ", bonded: " + getInstance().isDeviceBonded());
                }

                try {
                    bluetoothGattPrevious.close();
                } catch (Exception ex) {
                    Log.w("QuateDex", "MiBandSupport.connect() ", ex);
                }
                bluetoothGattPrevious = null;
            }
        } else {
            if (autoConnect) {
                // On the first autoConnect attempt, an unbonded device's pending GATT is kept open
                // as bluetoothGattPrevious and the shared callback is dropped; in every other
                // failure case the new GATT is closed.
                if (counterConnectingTry == 1) {
                    if(bluetoothGattPrevious != null) {
                        if(AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.i("QuateDex", "*** CONNECT CLOSE GATT PREVIOUS: " + bluetoothGattPrevious + ", counterConnectingTry: " + counterConnectingTry + ", bonded: " + getInstance().isDeviceBonded());
                        }

                        try {
                            bluetoothGattPrevious.close();
                        } catch (Exception e) {
                            Log.w("QuateDex", "MiBandSupport*** CONNECT CLOSE GATT PREVIOUS", e);
                        }
                    }

                    if(!getInstance().isDeviceBonded()) {
                        if(AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.e("QuateDex", "*** CONNECT STORE PREVIOUS: " + bluetoothGattTemp + ", counterConnectingTry: " + counterConnectingTry + ", bonded: " + getInstance().isDeviceBonded());
                        }
                        bluetoothGattPrevious = bluetoothGattTemp;
                        MiBandSupport.gattCallback = null;
                    }
                    else if(bluetoothGattTemp != null) {
                        if(AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.e("QuateDex", "*** close() CLOSE GATT: " + bluetoothGattTemp + ", counterConnectingTry: " + counterConnectingTry + ", bonded: " + getInstance().isDeviceBonded());
                        }
                        bluetoothGattTemp.close();
                    }
                } else {
                    if (bluetoothGattTemp != null) {
                        if(AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.e("QuateDex", "*** close() CLOSE GATT: " + bluetoothGattTemp + ", counterConnectingTry: " + counterConnectingTry + ", bonded: " + getInstance().isDeviceBonded());
                        }
                        bluetoothGattTemp.close();
                    }
                }
            } else {
                if (bluetoothGattTemp != null) {
                    if(AppContainer.getCurrentDevice() != null
                            && AppContainer
                                    .getCurrentDevice().settings.debugLogging) {
                        Log.e("QuateDex", "*** close() CLOSE GATT: " + bluetoothGattTemp + ", counterConnectingTry: " + counterConnectingTry + ", bonded: " + getInstance().isDeviceBonded());
                    }
                    bluetoothGattTemp.close();
                }
            }
            // Every failure path returns null, whether the GATT was closed or kept as previous.
            bluetoothGattTemp = null;
        }

        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** CONNECT connect: finished: bluetoothGatt: " + bluetoothGattTemp + ", bluetoothGattPrevious: " + bluetoothGattPrevious);
            Log.i("QuateDex", "*** CONNECT connect: getConnectionState: " + bluetoothManager.getConnectionState(bluetoothDevice, BluetoothGatt.GATT));
            Log.i("QuateDex", "*** CONNECT connect: isDiscovering: " + bluetoothAdapter.isDiscovering());
            if (bluetoothDevice != null) {
                Log.i("QuateDex", "*** CONNECT connect: getBondState: " + (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED ? "BONDED" : bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDING ? "BONDING" : bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE ? "NONE" : "UNKNOWN"));
            }
        }

        return bluetoothGattTemp;
    }

    /**
     * Issues a read only for a readable characteristic and waits up to 1.5 s, in 300 ms slices,
     * for the callback to report success; the value read stays with the callback, and nothing is
     * returned.
     */
    public final synchronized void readCharacteristic(UUID serviceUuid, UUID charUuid) {
        BluetoothGattService service = MiBandSupport.getService(serviceUuid);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = MiBandSupport.getCharacteristic(service, charUuid);
            if (characteristic != null
                    && bluetoothGatt != null
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                gattCallback.charReadStatus = -1;
                if (bluetoothGatt.readCharacteristic(characteristic)) {
                    synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                        try {
                            long readDeadline = System.currentTimeMillis() + 1500;
                            while (gattCallback != null && gattCallback.charReadStatus != BluetoothGatt.GATT_SUCCESS && System.currentTimeMillis() < readDeadline) {
                                MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(300L);
                            }
                        } catch (InterruptedException e) {
                            Log.e("QuateDex", "MiBandSupport.read() ", e);
                        }
                    }
                    if(gattCallback != null && gattCallback.charReadStatus == BluetoothGatt.GATT_SUCCESS) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * getInstanceWithPermission may connect and authenticate first; the flag then copies
     * checkAuth's result either way.
     */
    public static synchronized void updateAuthState(PreferenceStore appStore, WatchConstants deviceType) throws WatchException {
        if(deviceType.getDeviceSupport().checkAuth(getInstanceWithPermission(appStore))) {
            authenticated = true;
        }
        else {
            authenticated = false;
        }
    }

    /**
     * Uses 3000 ms for the write callback and 4000 ms for the expected reply.
     */
    public final boolean writeCharacteristic(WatchCommand functionUUID, WatchConstants deviceType, byte[] startBytes, byte[] checkBytes) {
        return writeCharacteristicWithTimeouts(functionUUID, deviceType, startBytes, checkBytes, 3000, 4000);
    }

    /**
     * Sends one value to the characteristic that the device support maps to the command and
     * reports true only when the write callback succeeded and, if checkBytes is given, the
     * expected reply came in; a missing service, characteristic or map entry gives false.
     */
    public final synchronized boolean writeCharacteristicWithTimeouts(WatchCommand functionUUID, WatchConstants deviceType, byte[] startBytes, byte[] checkBytes, int timeoutWriteMilliseconds, int timeoutCheckBytesMilliseconds) {
        boolean success = false;
        BluetoothGattService service = getService(functionUUID.getUuid(deviceType));

        if(service != null) {
            CharacteristicWrite characteristicType = deviceType.getDeviceSupport().characteristicBytes.get(functionUUID);
            BluetoothGattCharacteristic characteristic = MiBandSupport.getCharacteristic(service, characteristicType != null ? characteristicType.characteristicUuid : null);

            if(characteristic != null) {
                // Runs the authentication check, which may reconnect, only while the shared flag
                // is false.
                if(!authenticated) {
                    // updateAuthState's WatchException goes on to the caller unchecked, as the connection's own do
                    try {
                    updateAuthState(((AppComponent) AppContainer.getController()).getPreferenceStore(), deviceType);
                    } catch (WatchException e) {
                        throw sneakyThrow(e);
                    }
                }

                int properties = characteristic.getProperties();
                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0 ||
                        (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    // Writes are spaced: this waits until writeDeadline has passed.
                    waitForDeadline();

                    characteristic.setValue(startBytes);

                    characteristicType = deviceType.getDeviceSupport().characteristicBytes.get(functionUUID);

                    // A non-zero write type in the device support's map wins; otherwise
                    // write-without-response is preferred over a normal write, so a characteristic
                    // offering both gets WRITE_TYPE_NO_RESPONSE.
                    int flags = characteristicType != null ? characteristicType.flags : 0;
                    if(flags != 0) {
                        characteristic.setWriteType(flags);
                    }
                    else {
                        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                            flags = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                        } else if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            flags = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
                        }
                        characteristic.setWriteType(flags);
                    }

                    if (gattCallback != null) {
                        // All three results are cleared before writing so the waits below only
                        // accept results from this write.
                        gattCallback.writeStatus = -1;
                        gattCallback.responseStatus = -1;
                        gattCallback.lastValue = null;

                        success = bluetoothGatt.writeCharacteristic(characteristic);

                        if (success) {
                            boolean postWaitForCallback, postWaitForCallbackSuccess;

                            // For writes without response the write callback is awaited first, for
                            // normal writes the reply is awaited first; both must succeed for the
                            // whole call to succeed.
                            if ((flags & BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) > 0) {
                                postWaitForCallback = waitForWriteCallback(functionUUID, characteristic, timeoutWriteMilliseconds);
                                postWaitForCallbackSuccess = waitForCheckBytes(functionUUID, deviceType, checkBytes, timeoutCheckBytesMilliseconds);
                            } else if ((flags & BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) > 0) {
                                postWaitForCallbackSuccess = waitForCheckBytes(functionUUID, deviceType, checkBytes, timeoutCheckBytesMilliseconds);
                                postWaitForCallback = waitForWriteCallback(functionUUID, characteristic, timeoutWriteMilliseconds);
                            } else {
                                postWaitForCallback = waitForWriteCallback(functionUUID, characteristic, timeoutWriteMilliseconds);
                                postWaitForCallbackSuccess = waitForCheckBytes(functionUUID, deviceType, checkBytes, timeoutCheckBytesMilliseconds);
                            }
                            success = postWaitForCallback && postWaitForCallbackSuccess;
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * Turns notifications or indications for the command's characteristic on or off, both locally
     * and in the characteristic's descriptors; the result reflects the last descriptor written, or
     * only the local switch when no descriptor was written.
     */
    public final synchronized boolean writeDescriptor(WatchCommand functionUUID, WatchConstants deviceType, boolean enabled) {
        try {
            boolean success = false;
            boolean successWriteDescriptor = false;

            BluetoothGattService service = getService(functionUUID.getUuid(deviceType));
            if (service != null) {
                CharacteristicWrite characteristicType = deviceType.getDeviceSupport().characteristicBytes.get(functionUUID);
                BluetoothGattCharacteristic characteristic = MiBandSupport.getCharacteristic(service, characteristicType != null ? characteristicType.characteristicUuid : null);

                if(characteristic != null && bluetoothGatt != null) {
                    waitForDeadline();

                    success = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

                    if (success) {
                        int properties = characteristic.getProperties();
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            // Notify is preferred over indicate; a characteristic with neither
                            // ends the call with newInterrupted, which sneakyThrow passes on
                            // unchanged.
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                            } else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                                descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                            } else {
                                Log.e("QuateDex", "MiBandSupport.writeDescriptor() characteristic.getProperties(): " + properties);
                                throw WatchException.newInterrupted();
                            }

                            // UUIDs beginning 00002901 are the standard Characteristic User
                            // Description descriptor, which does not take the notification value,
                            // so it is skipped.
                            if (!descriptor.getUuid().toString().startsWith("00002901")) {
                                gattCallback.descriptorWriteStatus = -1;
                                successWriteDescriptor = bluetoothGatt.writeDescriptor(descriptor);

                                long readDeadline = System.currentTimeMillis() + 3000;
                                synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                                    try {
                                        // Waits up to 3 s in 500 ms slices; status 3,
                                        // GATT_WRITE_NOT_PERMITTED, makes it reset the status and
                                        // write the descriptor again within the same deadline.
                                        while (gattCallback.descriptorWriteStatus != BluetoothGatt.GATT_SUCCESS && System.currentTimeMillis() < readDeadline) {
                                            MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(500L);
                                            if (gattCallback.descriptorWriteStatus == 3) {
                                                gattCallback.descriptorWriteStatus = -1;
                                                successWriteDescriptor = bluetoothGatt.writeDescriptor(descriptor);
                                            }
                                        }
                                    } catch (InterruptedException e) {
                                        Log.e("QuateDex", "MiBandSupport.writeDescriptor() ", e);
                                    }
                                }
                                // Each descriptor overwrites success, so an earlier descriptor's
                                // failure is lost when a later one succeeds.
                                success = successWriteDescriptor && gattCallback != null && gattCallback.descriptorWriteStatus == BluetoothGatt.GATT_SUCCESS;
                                if (AppContainer.getCurrentDevice() != null && AppContainer.getCurrentDevice().settings.debugLogging) {
                                    if (success) {
                                        Log.i("QuateDex", "MiBandSupport.writeDescriptor() function: " + functionUUID + ", UUID: " + characteristic.getUuid() + ", enabled: " + enabled + ", success: " + success + ", successWriteDescriptor: " + successWriteDescriptor + ", result: " + gattCallback.descriptorWriteStatus);
                                    }
                                    else {
                                        Log.e("QuateDex", "MiBandSupport.writeDescriptor() function: " + functionUUID + ", UUID: " + characteristic.getUuid() + ", enabled: " + enabled + ", success: " + success + ", successWriteDescriptor: " + successWriteDescriptor + ", result: " + gattCallback.descriptorWriteStatus);
                                    }
                                }

                            }
                        }

                        // The next write must wait at least 20 ms after this one.
                        writeDeadline = System.currentTimeMillis() + 20L;
                    } else {
                        if (AppContainer.getCurrentDevice() != null
                                && AppContainer
                                        .getCurrentDevice().settings.debugLogging) {
                            Log.e("QuateDex", "MiBandSupport.writeDescriptor() function: " + functionUUID + ", UUID: " + characteristic.getUuid() + ", enabled: " + enabled + ", success: " + success);
                        }
                    }

                    return success;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes up to 100 lookups 4 ms apart while the characteristic is missing; a
     * NullPointerException triggers a reconnect through getInstanceWithPermission before the next
     * try, and a WatchException from that stops the search; a null uuid gives null at once.
     */
    public static BluetoothGattCharacteristic getCharacteristic(BluetoothGattService service, UUID uuid) {
        BluetoothGattCharacteristic characteristic = null;

        if(uuid != null) {
            int attemptsRestart = 0;
            do {
                try {
                    characteristic = service.getCharacteristic(uuid);
                    if (characteristic == null) {
                        Thread.sleep(4L);
                    }
                } catch (InterruptedException | ConcurrentModificationException ex) {
                } catch (NullPointerException ex) {
                    try {
                        // getInstanceWithPermission throws WatchException without declaring it
                        if (false) {
                            throw (WatchException) null;
                        }
                        MiBandSupport.getInstanceWithPermission(((AppComponent) AppContainer.getController()).getPreferenceStore());
                    } catch (WatchException e) {
                        break;
                    }
                }
            } while (++attemptsRestart < 100 && characteristic == null);
        }
        return characteristic;
    }

    /**
     * Same retry scheme as getCharacteristic, but against the shared GATT; a NullPointerException
     * from a missing GATT reconnects, so the next try uses the new bluetoothGatt.
     */
    public static BluetoothGattService getService(UUID uuid) {
        BluetoothGattService service = null;

        if(uuid != null) {
            int attemptsRestart = 0;
            do {
                try {
                    service = bluetoothGatt.getService(uuid);
                    if (service == null) {
                        Thread.sleep(4L);
                    }
                } catch (InterruptedException | ConcurrentModificationException ex) {
                } catch (NullPointerException ex) {
                    try {
                        // getInstanceWithPermission throws WatchException without declaring it
                        if (false) {
                            throw (WatchException) null;
                        }
                        MiBandSupport.getInstanceWithPermission(((AppComponent) AppContainer.getController()).getPreferenceStore());
                    } catch (WatchException e) {
                        break;
                    }
                }
            } while (++attemptsRestart < 100 && service == null);
        }
        return service;
    }

    /**
     * Keeps the low 8 bits, which the cast reads as signed: 300 gives 44 and 200 gives -56.
     */
    public static byte intToByte(int value) {
        return (byte) value;
    }

    /**
     * Copies the low byte into the high byte: 0x1234 becomes 0x3434.
     */
    public static short repeatLowByte(short value) {
        int low = value & 0xff;
        return (short) (low | low << 8);
    }

    /**
     * Keeps only the low 16 bits, low byte first: 0x1234 gives {0x34, 0x12}, and 0x12345 gives
     * {0x45, 0x23}.
     */
    public static byte[] intToBytes16LE(int value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) value).array();
    }

    /**
     * Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] intToBytes16BE(int value) {
        return ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort((short) value).array();
    }

    /**
     * The CRC-32 comes back as an unsigned value between 0 and 2^32 - 1 held in a long.
     */
    public static long crc32(byte[] value) {
        CRC32 crc = new CRC32();
        crc.update(value);
        return crc.getValue();
    }

    /**
     * Only the low 32 bits are kept, low byte first: 0x01020304 gives {4, 3, 2, 1}.
     */
    public static byte[] longToBytesLittleEndian(long value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
    }

    public static synchronized void disableTouchEvents() {
        touchEventsEnabled = false;
    }

    public static synchronized void enableTouchEvents() {
        touchEventsEnabled = true;
    }

    // The watch's notification channels that MiBandIntentService's NOTIFICATION_* actions switch.
    /** Subscribes to the main characteristic, through which the watch sends its events. */
    public static void showMainNotification(PreferenceStore appStore, WatchConstants deviceType) throws WatchException {
        getInstanceWithPermission(appStore).writeDescriptor(WatchCommand.NOTIFICATION_MAIN, deviceType, true);
    }

    /** Subscribes to (or leaves) the heart-rate characteristic. */
    public static void setHeartRateNotification(PreferenceStore appStore, WatchConstants deviceType, boolean enabled) throws WatchException {
        getInstanceWithPermission(appStore).writeDescriptor(WatchCommand.NOTIFICATION_HEART_RATE, deviceType, enabled);
    }

    /** Touch events from a connected watch are recognised again. */
    public static void touchOn() throws WatchException {
        // getInstance throws when no object exists, so the flag then stays as it was.
        getInstance();
        enableTouchEvents();
    }

    /** Touch events from a connected watch are no longer matched against the touch patterns. */
    public static void disableTouchRecognition() throws WatchException {
        // As in touchOn, the flag changes only if getInstance did not throw.
        getInstance();
        disableTouchEvents();
    }

    /**
     * The EXTRA_DEVICE extra is accepted as a BluetoothDevice, as any other Parcelable through its
     * toString, or as a String; otherwise the string extra of that name is read, which may be
     * null.
     */
    public static String getDeviceAddress(Intent intent) {
        Object extras = intent.getExtras().get(BluetoothDevice.EXTRA_DEVICE);
        String address;
        if (extras instanceof Parcelable) {
            if (extras instanceof BluetoothDevice) {
                address = ((BluetoothDevice)extras).getAddress();
            } else {
                address = extras.toString();
            }
        } else if (extras instanceof String) {
            address = (String)extras;
        } else {
            address = intent.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
        }

        return address;
    }

    /**
     * Reads 2 to 4 bytes, lowest first: {0x34, 0x12} gives 4660; with 4 bytes a top bit of 1 gives
     * a negative int, and any other length throws IllegalArgumentException.
     */
    public static int bytesToIntLittleEndian(byte... bytes) {
        int ret = 0;
        if(bytes.length == 2 ) {
            ret = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8);
        }
        else if(bytes.length == 3) {
            ret = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16);
        }
        else if(bytes.length == 4) {
            ret = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
        }
        else {
            throw  new IllegalArgumentException("hibás byte hossz: " + bytes.length);
        }
        return ret;
    }

    /**
     * Reads 2 to 4 bytes, highest first: {0x01, 0x02} gives 258; any other length throws
     * IllegalArgumentException.
     */
    public static int bytesToInt(byte... bytes) {
        int ret = 0;
        if(bytes.length == 2 ) {
            ret = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        }
        else if(bytes.length == 3) {
            ret = ((bytes[0] & 0xFF) << 16) | ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        }
        else if(bytes.length == 4) {
            ret = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        }
        else {
            throw  new IllegalArgumentException("hibás byte hossz: " + bytes.length);
        }
        return ret;
    }

    public static String bytesToBraceString(byte[] bytes) {
        // Arrays.toString output with braces, so {1, -2} comes out as the text "{1, -2}".
        return Arrays.toString(bytes).replace('[', '{').replace(']', '}');
    }

    public static String bytesToUtf8(byte[] bytes) {
        return  new String(bytes, StandardCharsets.UTF_8);
    }

    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /**
     * Expects at least 6 bytes: a big-endian year, then 1-based month, day, hour and minute, with
     * optional seconds in byte 6; month byte 1 becomes Calendar's 0, and the result uses the
     * default time zone.
     */
    public static GregorianCalendar parseDateTime(byte[] data) {
        int year = bytesToInt(data[0], data[1]);
        GregorianCalendar ret = new GregorianCalendar(year, toUnsigned(data[2]) - 1, toUnsigned(data[3]), toUnsigned(data[4]), toUnsigned(data[5]));
        if(data.length >= 7) {
            ret.set(GregorianCalendar.SECOND, toUnsigned(data[6]));
        }
        else {
            ret.set(GregorianCalendar.SECOND, ret.getActualMinimum(GregorianCalendar.SECOND));
        }
        // Milliseconds are forced to their minimum, and seconds too when absent, so equal watch
        // times give equal calendars.
        ret.set(GregorianCalendar.MILLISECOND, ret.getActualMinimum(GregorianCalendar.MILLISECOND));
        return ret;
    }

    /**
     * Writes the same six-byte layout that parseDateTime reads, without seconds: year 300 becomes
     * {0x01, 0x2C}, and the 0-based month goes out 1-based.
     */
    public static byte[] calendarToBytes(Calendar deviceTime) {
        byte[] year = intToBytes16BE(deviceTime.get(Calendar.YEAR));
        return new byte[] {year[0], year[1],
                                  (byte) ((deviceTime.get(Calendar.MONTH) + 1) & 0xff),
                                  (byte) (deviceTime.get(Calendar.DAY_OF_MONTH) & 0xff),
                                  (byte) (deviceTime.get(Calendar.HOUR_OF_DAY) & 0xff),
                                  (byte) (deviceTime.get(Calendar.MINUTE) & 0xff) };
    }

    public static byte[] concat(byte[]... arrays) {
        // Guava's Bytes.concat joins the arrays in argument order into one new array.
        return Bytes.concat(arrays);
    }

    /**
     * hasPreferences must return a value for each of these four keys, since each one is unboxed. The
     * result is true when at least one is set.
     */
    public static boolean hasTouchPatternsEnabled(PreferenceStore appStore) {
        String[] keys = PreferenceStore.TOUCH_PATTERN_KEYS;
        ArrayMap<String, Boolean> values;
        // The preference map is read while holding the store's monitor.
        synchronized (appStore) {
            values = (ArrayMap) PreferenceDatabase.hasPreferences(keys);
        }
        boolean[] booleans = new boolean[] { values.get("pref_touch_music_volume_up_pattern"),
                                           values.get("pref_touch_music_volume_down_pattern"),
                                           values.get("pref_touch_mute_toggle_pattern"),
                                           values.get("pref_touch_flashlight_pattern") };
        int count = 0;
        for(int i = 0; i < 4; i++) {
            if(booleans[i]) {
                count++;
            }
        }
        return count > 0;
    }

    /**
     * True only when the history equals the pattern value by value and in length: pattern "1,2"
     * gives false for history [1], true for [1, 2] and false for [1, 2, 3]; an empty pattern is
     * always false, and a non-numeric entry throws NumberFormatException.
     */
    public static boolean matchesTouchPattern(String[] touchPatternArray, List<Long> history) {
        if(touchPatternArray.length == 0) {
            return false;
        }
        boolean returnValue = true;
        for(int i = 0; i < touchPatternArray.length; i++) {
            // history.get(i) needs a non-empty history; onTouchEvent adds the new event before any
            // matching.
            if(Long.parseLong(touchPatternArray[i]) != history.get(i)) {
                returnValue = false;
                break;
            }
            if(history.size() - 1 == i) {
                break;
            }
        }
        if(returnValue && touchPatternArray.length != history.size()) {
            return false;
        }
        return returnValue;
    }

    /**
     * Records one touch value, matches the sequence so far against every configured pattern, and
     * schedules the matched actions after the detection delay, so a longer pattern can still
     * replace a shorter one.
     */
    public static void onTouchEvent(PreferenceStore appStore, WatchConstants deviceType, long currentTime, long eventValue) {
        touchEventIntent.putExtra("com.example.bandapp.extra.MI_BAND_TOUCH_EVENT_VALUE", eventValue);

        AppContainer.getAppContext().sendBroadcast(touchEventIntent);

        if(!touchEventsEnabled) {
            return;
        }

        ArrayMap<String, String> syncValues = (ArrayMap) appStore.getAllSyncValues();
        String searchPhoneValue = syncValues.get("pref_touch_search_phone_pattern");
        // Stop, previous and next use fixed values, and each is matched only when the
        // corresponding search or play/pause pattern is set; the volume values are fixed too when
        // the device type supports music touch and play/pause is set.
        String searchPhoneStopValue = String.valueOf(64L);
        String musicPlayPauseValue = syncValues.get("pref_touch_music_pattern");
        String musicPreviousValue = String.valueOf(1024L);
        String musicNextValue = String.valueOf(512L);
        String musicVolumeUpValue;
        if (deviceType.supportsMusicTouch() && musicPlayPauseValue != null) {
            musicVolumeUpValue = String.valueOf(2048L);
        } else {
            musicVolumeUpValue = syncValues.get("pref_touch_music_volume_up_pattern");
        }
        String musicVolumeDownValue;
        if (deviceType.supportsMusicTouch() && musicPlayPauseValue != null) {
            musicVolumeDownValue = String.valueOf(4096L);
        } else {
            musicVolumeDownValue = syncValues.get("pref_touch_music_volume_down_pattern");
        }
        String muteToggleValue = syncValues.get("pref_touch_mute_toggle_pattern");
        String flashlightValue = syncValues.get("pref_touch_flashlight_pattern");

        // recognition runs only when a volume, mute or flashlight pattern is set
        if (musicVolumeUpValue == null
                && musicVolumeDownValue == null
                && muteToggleValue == null
                && flashlightValue == null) {
            return;
        }

        String[] searchPhonePattern = searchPhoneValue != null ? searchPhoneValue.split(",") : new String[0];
        String[] searchPhoneStopPattern = searchPhoneValue != null && searchPhoneStopValue != null ? searchPhoneStopValue.split(",") : new String[0];
        String[] musicPlayPausePattern = musicPlayPauseValue != null ? musicPlayPauseValue.split(",") : new String[0];
        String[] musicPreviousPattern = musicPlayPauseValue != null && musicPreviousValue != null ? musicPreviousValue.split(",") : new String[0];
        String[] musicNextPattern = musicPlayPauseValue != null && musicNextValue != null ? musicNextValue.split(",") : new String[0];
        String[] musicVolumeUpPattern = musicVolumeUpValue != null ? musicVolumeUpValue.split(",") : new String[0];
        String[] musicVolumeDownPattern = musicVolumeDownValue != null ? musicVolumeDownValue.split(",") : new String[0];
        String[] muteTogglePattern = muteToggleValue != null ? muteToggleValue.split(",") : new String[0];
        String[] flashlightPattern = flashlightValue != null ? flashlightValue.split(",") : new String[0];

        Handler currentHandler = handler;
        // The pending task is cancelled first; for patterns "1" and "1,1", a first tap schedules
        // the "1" action, and a second tap within the delay cancels it, so history [1, 1] fires
        // only the "1,1" action.
        if (currentHandler != null) {
            currentHandler.removeCallbacks(touchTask);
            handler = null;
            touchTask = null;
        }
        // The gap that starts a new sequence is also the delay before actions run; it defaults to
        // 1200 ms.
        long delayMillis = appStore.getLong("pref_touch_detection_time", 1200L);

        // With 1200 ms, a previous touch at 10000 and this one at 11300 leave a 1300 ms gap, so
        // the history starts again from this event.
        if (currentTime - lastTouchTime >= delayMillis) {
            touchHistory.clear();
        }

        touchHistory.add(eventValue);

        ArrayList<String> touchResultList = new ArrayList<>();

        long max = 0L;
        if (matchesTouchPattern(searchPhonePattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE");
        } else {
            if (searchPhonePattern.length > 0) {
                max = searchPhonePattern.length;
            }
        }

        if (matchesTouchPattern(searchPhoneStopPattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE_STOP");
        } else {
            if (searchPhoneStopPattern.length > max) {
                max = searchPhoneStopPattern.length;
            }
        }

        if (matchesTouchPattern(musicPlayPausePattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_PLAY_PAUSE");
        } else {
            if (musicPlayPausePattern.length > max) {
                max = musicPlayPausePattern.length;
            }
        }

        if (matchesTouchPattern(musicPreviousPattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_PREVIOUS");
        } else {
            if (musicPreviousPattern.length > max) {
                max = musicPreviousPattern.length;
            }
        }

        if (matchesTouchPattern(musicNextPattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_NEXT");
        } else {
            if (musicNextPattern.length > max) {
                max = musicNextPattern.length;
            }
        }

        if (matchesTouchPattern(musicVolumeUpPattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_UP");
        } else {
            if (musicVolumeUpPattern.length > max) {
                max = musicVolumeUpPattern.length;
            }
        }

        if (matchesTouchPattern(musicVolumeDownPattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_DOWN");
        } else {
            if (musicVolumeDownPattern.length > max) {
                max = musicVolumeDownPattern.length;
            }
        }

        if (matchesTouchPattern(muteTogglePattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUTE_TOGGLE");
        }

        if (matchesTouchPattern(flashlightPattern, touchHistory)) {
            touchResultList.add("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_FLASHLIGHT");
        }

        if (!touchResultList.isEmpty()) {
            // A detection time of 0 runs the matched actions at once on the calling thread;
            // otherwise they are posted to the application's handler.
            boolean instantAction = delayMillis == 0L;
            touchTask = new TouchEventTask(touchResultList, 0);
            if (instantAction) {
                touchTask.run();
            } else {
                handler = ((AppComponent) AppContainer.getController()).handler;
                handler.postDelayed(touchTask, delayMillis);
            }
        }
        // Updated whether or not any pattern matched, so each event restarts the gap measured by
        // the next one.
        lastTouchTime = currentTime;
    }

    /**
     * Only the low 32 bits are kept, high byte first: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] longToBytesBigEndian(long value) {
        return new byte[] { (byte) ((value >> 24) & 0xFF), (byte) ((value >> 16) & 0xFF), (byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF) };
    }

    /**
     * Waits up to writeTimeout in 300 ms slices for the write callback; status 3,
     * GATT_WRITE_NOT_PERMITTED, clears the results and writes the same characteristic again, with
     * that write's return value ignored; true only for GATT_SUCCESS on a callback that still
     * exists.
     */
    public static boolean waitForWriteCallback(WatchCommand functionUUID, BluetoothGattCharacteristic characteristic, int writeTimeout) {
        synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
            try {
                long deadline = System.currentTimeMillis() + writeTimeout;

                while (gattCallback != null && gattCallback.writeStatus != BluetoothGatt.GATT_SUCCESS && System.currentTimeMillis() < deadline) {
                    MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(300L);

                    if(gattCallback != null && gattCallback.writeStatus == 3) {
                        gattCallback.writeStatus = -1;
                        gattCallback.responseStatus = -1;
                        gattCallback.lastValue = null;
                        bluetoothGatt.writeCharacteristic(characteristic);
                        Objects.toString(functionUUID);
                    }
                }
            } catch (InterruptedException e) {
                Log.e("QuateDex", "MiBandSupport.writePostWaitForCallback() function: " + functionUUID, e);
            }
        }

        return gattCallback != null && gattCallback.writeStatus == BluetoothGatt.GATT_SUCCESS;
    }

    /**
     * No checkBytes means no reply is expected, so the result is true at once; otherwise it waits
     * up to checkTimeout in 300 ms slices until a response has arrived and the device support
     * accepts checkBytes as a known reply, then checks both once more.
     */
    public static boolean waitForCheckBytes(WatchCommand functionUUID, WatchConstants deviceType, byte[] checkBytes, int checkTimeout) {
        boolean status = true;

        if(checkBytes != null) {
            synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                try {
                    long deadline = System.currentTimeMillis() + checkTimeout;
                    while (gattCallback != null && (gattCallback.responseStatus != BluetoothGatt.GATT_SUCCESS || !deviceType.getDeviceSupport().isKnownDeviceReply(checkBytes))
                            && System.currentTimeMillis() < deadline) {
                        MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(300L);
                    }
                } catch (InterruptedException e) {
                    Log.e("QuateDex", "MiBandSupport.writePostWaitForCallbackCheckBytes() checkBytes function: " + functionUUID, e);
                }
            }

            boolean responseReceived = gattCallback != null && gattCallback.responseStatus == BluetoothGatt.GATT_SUCCESS;
            boolean bytesMatch = deviceType.getDeviceSupport().isKnownDeviceReply(checkBytes);
            status = responseReceived && bytesMatch;
        }
        return status;
    }

    /**
     * Sleeps 10 ms; a missing callback or one that reports disconnected raises
     * newStateDisconnected inside the try, and the catch logs exceptions and throws
     * newInterrupted.
     */
    public static void waitForCallback(MiBandSupport$MiBandBluetoothGattCallback callback) throws WatchException {
        try {
            if(Thread.currentThread().isAlive()) {
                Thread.sleep(10);
            }
            if(callback == null || callback.connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                throw WatchException.newStateDisconnected();
            }
        } catch (Exception e) {
            Log.e("QuateDex", "MiBandSupport.waitForCallback() ", e);
            throw WatchException.newInterrupted();
        }
    }

    /**
     * Remaining times above 80 ms and below 20000 ms are slept in 5 ms steps, capped both by count
     * and by elapsed time (100 ms gives at most 20 steps); any other positive time, 20000 ms or
     * more included, is one plain sleep, and an interrupt just ends the wait.
     */
    public static void waitForDeadline() {
        long waitMilliseconds = writeDeadline - System.currentTimeMillis();
        try {
            if (waitMilliseconds > 80L && waitMilliseconds < 20000L) {
                long start = System.currentTimeMillis();
                int iterations = (int) (waitMilliseconds / 5L);
                for(int i = 0; i < iterations && (System.currentTimeMillis() - start) < waitMilliseconds; i++) {
                    Thread.sleep(5L);
                }
            } else if (waitMilliseconds > 0L) {
                Thread.sleep(waitMilliseconds);
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Each byte becomes two uppercase hex digits; after every second digit the text so far is
     * passed to StringUtils.separatedBy, so the separator layout depends on that helper; a null
     * array gives the text "null".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes != null) {
            char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[bytes.length * 2];

            for(int j = 0; j < bytes.length; ++j) {
                int v = bytes[j] & 255;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 15];
            }
            String hex = "";
            for (int i = 0; i < hexChars.length; i++) {
                hex = hex + hexChars[i];
                if (i % 2 == 1) {
                    hex = StringUtils.separatedBy(hex, ", ");
                }
            }
            return hex;
        }
        return "null";
    }

    public static int getCallbackValue() {
        return gattCallback.connectionIntervalMs;
    }

    /**
     * Subtracts shift from each byte with byte wrap-around and reads the result as UTF-8; with
     * shift 1 the byte 66 becomes 65; any exception gives null.
     */
    public static final String decodeShiftedString(int shift, byte[] base64s) {
        try {
            byte[] arr = new byte[base64s.length];
            for(int i = 0; i < base64s.length; i++) {
                arr[i] = (byte) (base64s[i] - shift);
                byte b = base64s[i];
            }
            return new String(arr, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return null;
        }
    }

    /** The step details menu's name for decodeShiftedString. */
    public static String decodeString(int shift, byte[] data) {
        return decodeShiftedString(shift, data);
    }

    /** The app chooser's name for decodeShiftedString. */
    public static String decode(int shift, byte[] data) {
        return decodeShiftedString(shift, data);
    }

    /** The call settings' name for decodeShiftedString. */
    public static String dece(int shift, byte[] data) {
        return decodeShiftedString(shift, data);
    }

    /**
     * pref_auth_key holds comma-separated "mac;key" entries, and the key of the first entry whose
     * mac equals the current device's is returned: with "X;k1,Y;k2" and device Y the result is
     * "k2"; an entry without ';' met first ends the search with an empty string.
     */
    public static String getAuthKey(PreferenceStore appStore) {
        String authKey = "";
        String keyDevice = AppContainer.getCurrentDevice().settings.macAddress;
        String authKeys = appStore.getString("pref_auth_key", null);

        if (authKeys != null) {
            String[] authKeyArray = authKeys.split(",");
            for(String value : authKeyArray) {
                // The -1 limit keeps an empty key, so "Y;" still splits in two and yields an empty
                // key.
                String[] keyValue = value.split(";", -1);
                if(keyValue.length > 1) {
                    if(keyValue[0].equals(keyDevice)) {
                        authKey = keyValue[1];
                        break;
                    }
                }
                else {
                    return "";
                }
            }
        }
        return authKey;
    }

    /**
     * Needs an object, a GATT and a callback; otherwise it returns false without touching the
     * store; on every other path the store's KEY_AUTHENTICATED ends up holding the result.
     */
    public static boolean authenticate(PreferenceStore appStore, WatchConstants deviceType, boolean isAuthByMiFit, boolean isAuthenticated, boolean isAuthenticatedSucceeded) {
        boolean success = false;

        if(AppContainer.getCurrentDevice() != null
                && AppContainer
                        .getCurrentDevice().settings.debugLogging) {
            Log.i("QuateDex", "*** AUTH standalone:");
            Log.i("QuateDex", "*** AUTH standalone: isAuthByMiFit           :" + isAuthByMiFit);
            Log.i("QuateDex", "*** AUTH standalone: isAuthRequired          : " + AppContainer.getCurrentDevice().getDevice().isAuthRequired());
            Log.i("QuateDex", "*** AUTH standalone: isAuthenticated         : " + isAuthenticated);
            Log.i("QuateDex", "*** AUTH standalone: isAuthenticatedSucceeded: " + isAuthenticatedSucceeded);
            Log.i("QuateDex", "*** AUTH standalone: bluetoothGatt           : " + bluetoothGatt);
            Log.i("QuateDex", "*** AUTH standalone: bluetoothGattPrevious   : " + bluetoothGattPrevious);
            Log.i("QuateDex", "*** AUTH standalone: bluetoothGattCallback   : " + gattCallback);
        }

        if(instance != null && bluetoothGatt != null && gattCallback != null) {
            boolean isAuthRequired = AppContainer.getCurrentDevice().getDevice().isAuthRequired();
            if(isAuthRequired) {
                try {
                    // With isAuthByMiFit set, authentication counts as done without any exchange
                    // with the watch.
                    if(!isAuthByMiFit) {
                        boolean authSuccess = instance.updateAuthenticated(deviceType);
                        if(authSuccess) {
                            // -1 means no auth answer yet; the callback sets a real status, and 0
                            // means success.
                            gattCallback.pendingStatus = -1;
                            String authKey = getAuthKey(appStore);
                            // Only a key of exactly 4 characters is sent; any other length, or no
                            // stored key, fails authentication.
                            if (authKey == null || authKey.isEmpty() || authKey.length() != 4) {
                                authSuccess = false;
                            }
                            if(authSuccess) {
                                DeviceSupportBase deviceSupport = deviceType.getDeviceSupport();
                                WatchCommand command = WatchCommand.AUTH_SEND_KEY;
                                // The first array is the value written and the second is the reply
                                // the write must receive.
                                byte[][] bytes = deviceSupport.buildAuthPayload(command, authKey);
                                if (bytes != null) {
                                    authSuccess = instance.writeCharacteristic(command, deviceType, bytes[0], bytes[1]);
                                    if (AppContainer.getCurrentDevice() != null
                                            && AppContainer
                                                    .getCurrentDevice().settings.debugLogging) {
                                        Log.i("QuateDex", "*** AUTH standalone AUTH_SEND_KEY first success: " + authSuccess + ", isConnectedState(): " + isConnectedState());
                                    }
                                    // A failed first try is retried once with 1 s timeouts, and
                                    // only while the link is connected or still connecting.
                                    if (!authSuccess) {
                                        if (isConnectedState()) {
                                            authSuccess = instance.writeCharacteristicWithTimeouts(command, deviceType, bytes[0], bytes[1], 1000, 1000);
                                        }
                                        if (AppContainer.getCurrentDevice() != null
                                                && AppContainer
                                                        .getCurrentDevice().settings.debugLogging) {
                                            Log.i("QuateDex", "*** AUTH standalone second success: " + authSuccess + ", getConnectionState(): " + isConnectedState());
                                        }
                                    }
                                    if (authSuccess) {
                                        long deadline = System.currentTimeMillis() + 6000L;
                                        synchronized (MiBandSupport$MiBandBluetoothGattCallback.waitLock) {
                                            // After a successful write, waits up to 6 s in 50 ms
                                            // slices for the watch's answer to the key.
                                            while (gattCallback.pendingStatus == -1 && System.currentTimeMillis() < deadline) {
                                                MiBandSupport$MiBandBluetoothGattCallback.waitLock.wait(50L);
                                            }
                                        }
                                        if(authSuccess && gattCallback.pendingStatus == 0) {
                                            deviceType.getDeviceSupport().onAuthSuccess(instance);
                                        }
                                        authSuccess = gattCallback.pendingStatus == 0;
                                    }
                                }
                            }
                            if (AppContainer.getCurrentDevice() != null
                                    && AppContainer
                                            .getCurrentDevice().settings.debugLogging) {
                                if (authSuccess) {
                                    Log.i("QuateDex", "MiBandSupport*** AUTH standalone START: AUTH_SEND_KEY success: " + authSuccess);
                                } else {
                                    Log.e("QuateDex", "MiBandSupport*** AUTH standalone START: AUTH_SEND_KEY success: " + authSuccess);
                                }
                            }
                        }
                        // A successful exchange sets KEY_AUTH_BY_MI_FIT, which acquireInstance
                        // reads when choosing autoConnect.
                        if(authSuccess) {
                            appStore.setBoolean(PreferenceStore.KEY_AUTH_BY_MI_FIT, authSuccess);
                        }

                        // The result is broadcast within this app's package after every attempt,
                        // whether it succeeded or failed.
                        Intent authResultIntent = new Intent("com.example.watchapp.action.AUTH_RESULT");
                        authResultIntent.putExtra("com.example.bandapp.extra.EXTRA_AUTH_RESULT", authSuccess ? "com.example.bandapp.extra.AUTH_RESULT_ENUM_PAIR_SUCCESS" : "com.example.bandapp.extra.AUTH_RESULT_ENUM_PAIR_ERROR");
                        authResultIntent.setPackage(AppContainer.getAppContext().getPackageName());

                        AppContainer.getAppContext().sendBroadcast(authResultIntent);

                        success = authSuccess;
                    }
                    else {
                        Log.i("QuateDex", "*** AUTH standalone START: auth NOT need");
                        success = true;
                    }
                } catch (Exception ex) {
                    Log.e("QuateDex", "*** AUTH standalone START: error: ", ex);
                    Intent authResultIntent = new Intent("com.example.watchapp.action.AUTH_RESULT");
                    authResultIntent.putExtra("com.example.bandapp.extra.EXTRA_AUTH_RESULT", "com.example.bandapp.extra.AUTH_RESULT_ENUM_PAIR_ERROR");
                    authResultIntent.setPackage(AppContainer.getAppContext().getPackageName());

                    AppContainer.getAppContext().sendBroadcast(authResultIntent);
                }
            }
            else {
                // Device types that need no authentication count as authenticated right away.
                appStore.setBoolean(PreferenceStore.KEY_AUTH_BY_MI_FIT, true);
                success = true;
            }

            appStore.setBoolean(PreferenceStore.KEY_AUTHENTICATED, success);
        }

        return success;
    }

    /**
     * An empty list gives null; otherwise each value is appended through
     * StringUtils.separatedByBuilder with "," and the first character of the built text is then
     * dropped.
     */
    public static String joinLongs(ArrayList<Long> touchHistory) {
        String ret = null;
        if(!touchHistory.isEmpty()) {
            ret = "";
            for (Long val : touchHistory) {
                ret = StringUtils.separatedByBuilder(ret, ",").append(Long.toString(val)).toString();
            }
            ret = ret.substring(1);
        }
        return ret;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable leaves unchanged and
     * unwrapped; the RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
     * compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
