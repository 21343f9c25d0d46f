/*
 * Routes Bluetooth, boot and app-internal broadcasts to the code that handles them. onReceive
 * handles work-scheduling and state-refresh actions itself and returns. It renames the app's own
 * state-off and state-on actions to ACL disconnect and connect. For those and any other action it
 * calls goAsync, stores the PendingResult in pendingResults under a fresh id and puts that id in
 * the intent. The intent then goes to the dispatcher, or straight to handleIntent, whose last step
 * removes that id and finishes the broadcast. handleIntent can also broadcast a state-off intent
 * back to this receiver, so one adapter shutdown passes through both methods twice.
 */
package hu.selronia.quatedex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.multiprocess.RemoteWorkManager;

import com.google.android.gms.internal.ads.cOm1_2;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.AppStateStore;
import app.core2.DeviceSyncHelper;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import broadcast.Broadcaster;

public final class UIBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds each broadcast that went async, keyed by the id written into its intent, until
     * handleIntent removes and finishes it.
     */
    public static final ConcurrentHashMap<Long, PendingResult> pendingResults = new ConcurrentHashMap<>();
    /**
     * Only ever incremented, so ids start at 1 and never repeat within a process; -1 therefore
     * never matches an entry.
     */
    public static final AtomicLong pendingResultIds = new AtomicLong();

    /**
     * Time in milliseconds of the last state-off that was forwarded; dropped events do not update
     * it.
     */
    public static long lastStateOffTime;

    /**
     * Synchronized on the class, so concurrent callers handle one intent at a time and share
     * lastStateOffTime safely.
     */
    public static synchronized void handleIntent(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            try {
                // A null address makes both Bluetooth branches do nothing, but the pending result
                // below is still finished.
                String macAddress = SharedHolder.getAppState().settings.macAddress;
                switch (intent.getAction()) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        if (intent.getExtras() != null) {
                            if (intent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE) == BluetoothAdapter.STATE_OFF) {
                                long currentTime = System.currentTimeMillis();
                                // Forwards only when a device address is stored and the app state
                                // still reports a connection, so there is a disconnect to report.
                                if (macAddress == null || !isBluetoothOn()) {
                                    break;
                                }
                                // Drops repeats within 4000 ms: after a forward at 10000, an event
                                // at 12500 is dropped (12500 < 14000) and one at 14500 goes
                                // through.
                                if (currentTime < lastStateOffTime + 4000L) {
                                    break;
                                }
                                lastStateOffTime = currentTime;

                                Intent stateOffIntent = new Intent(context, UIBroadcastReceiver.class); // forward as state-off to this receiver
                                stateOffIntent.setAction("hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF");
                                stateOffIntent.putExtra(BluetoothDevice.EXTRA_DEVICE, macAddress);
                                context.sendBroadcast(stateOffIntent);
                            }
                        }
                        break;
                    // All three boot actions are answered the same way, with a SERVICE_RESTART
                    // broadcast to AndroidBroadcastReceiver.
                    case Intent.ACTION_BOOT_COMPLETED:
                    case "android.intent.action.QUICKBOOT_POWERON":
                    case Intent.ACTION_REBOOT:
                        Intent restartIntent = new Intent(context, AndroidBroadcastReceiver.class);
                        restartIntent.setAction("hu.selronia.quatedex.action.SERVICE_RESTART");
                        context.sendBroadcast(restartIntent);
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        final String extraDeviceAddress = MiBandSupport.getDeviceAddress(intent);
                        // ACL events from any other device are ignored.
                        if (macAddress == null || !macAddress.equals(extraDeviceAddress)) {
                            break;
                        }
                        switch (intent.getAction()) {
                            case BluetoothDevice.ACTION_ACL_CONNECTED:
                                AppStateStore state = SharedHolder.getAppState();
                                PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
                                PreferenceManager.getDefaultSharedPreferences(context);

                                // Both ACL branches reload the stored last times from the
                                // preference store before the Broadcaster gets the intent.
                                state.loadLastTimes(preferenceStore);
                                Broadcaster.getInstance(SharedHolder.getComponentOrNull()).handle(intent);
                                break;
                            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                                AppStateStore state2 = SharedHolder.getAppState();
                                PreferenceStore preferenceStore2 = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
                                PreferenceManager.getDefaultSharedPreferences(context);

                                state2.loadLastTimes(preferenceStore2);
                                // The disconnect path calls closeAlways before the broadcaster
                                // sees the event. The connect path does not.
                                MiBandSupport.closeAlways();
                                Broadcaster.getInstance(SharedHolder.getComponentOrNull()).handle(intent);
                                break;
                        }
                        break;
                }
            } catch (Exception e) {
                ((AppComponent) SharedHolder.getComponent()).logError(
                        "UIBroadcastReceiver.onHandleIntent() " + intent.getAction(), e);
            }
        }

        // Each break above exits only the switch, so this step runs for every intent, including
        // ones that failed in the try.
        PendingResult pendingResult;
        if (pendingResults != null && intent != null) {
            // Intents that never went through onReceive carry no id; the default -1 finds no
            // entry, and nothing is finished.
            pendingResult = pendingResults.remove(intent.getLongExtra("hu.selronia.quatedex.extra.PENDING_RESULT_ID", -1L));
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }

    /** True while the app's screens can be seen (its process is visible or in the foreground). */
    public static boolean isUiVisible() {
        // Lower importance values mean higher priority, so the check accepts foreground and
        // visible processes and rejects service and cached ones.
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance <= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Reads the app state's connection flag instead of asking the BluetoothAdapter.
     */
    public static boolean isBluetoothOn() {
        return SharedHolder.getAppState().isConnected();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Broadcasts are dropped until the component exists and is initialized; this return
        // happens before goAsync, so no pending result is left open.
        if (SharedHolder.getComponentOrNull() == null || !SharedHolder.getComponentOrNull().isInitialized()) {
            return;
        }
        // Requested with this tag and a 3000 ms duration before any action is handled.
        AppGuardNames.acquireWakeLock(context, "UIBroadcastReceiver", 3000L);

        switch (intent.getAction()) {
            case "hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF":
                // The renamed action falls through to the async path, where handleIntent treats it
                // as a disconnect of the stored device.
                intent.setAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                break;

            case "hu.selronia.quatedex.action.STATE_CHANGED_STATE_ON":
                intent.setAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                break;

            // Cases that end in return are handled synchronously and never register a pending
            // result.
            case "hu.selronia.quatedex.action.CREATE_WORK_MANAGER": {
                DeviceSyncHelper workManager = DeviceSyncHelper.INSTANCE;
                if (SharedHolder.getAppState() != null && SharedHolder.getAppState().settings.debugLogging) {
                    Log.i("QuateDex", "WorkManagerMiB.onCreateUI() mainProcess: " + AppComponent.processInfo.mainProcess);
                    Log.i("QuateDex",
                            "WorkManagerMiB.onCreateUI() mainThread : " + ((AppComponent) SharedHolder.getComponent()).isMainThread());
                    Log.i("QuateDex",
                            "WorkManagerMiB.onCreateUI() processName: "
                            + ((AppComponent) SharedHolder.getComponent()).getProcessName());
                }
                // An empty builder adds no constraints, so the work may run under any device
                // condition.
                Constraints constraints = new Constraints.Builder().build();
                // A 30 minute period with a 5 minute flex lets each run happen in the last 5
                // minutes of its window; the first run waits at least 1 minute.
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WorkerMiB.class, 30L,
                        TimeUnit.MINUTES, 5L, TimeUnit.MINUTES).setInitialDelay(1L, TimeUnit.MINUTES)
                        .addTag(context.getPackageName()).setConstraints(constraints).build();
                try {
                    // CANCEL_AND_REENQUEUE cancels any existing work of this unique name and
                    // enqueues the new request.
                    RemoteWorkManager.getInstance(context.getApplicationContext())
                            .enqueueUniquePeriodicWork("MI_BANDAGE_TAG_WORKER_PERIODIC",
                            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request);
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getComponent()).logError(
                            "WorkManagerMiB.onCreate() WorkManager.enqueueUniquePeriodicWork(): ExistingPeriodicWorkPolicy.KEEP"
                            + e.getMessage(), e);
                    // retry with the UPDATE policy
                    try {
                        // UPDATE keeps the existing work and applies the new request's spec to it;
                        // a second failure is only logged.
                        RemoteWorkManager.getInstance(context.getApplicationContext())
                                .enqueueUniquePeriodicWork("MI_BANDAGE_TAG_WORKER_PERIODIC",
                                ExistingPeriodicWorkPolicy.UPDATE, request);
                    } catch (Exception e1) {
                        ((AppComponent) SharedHolder.getComponent()).logError(
                                "WorkManagerMiB.onCreate() WorkManager.enqueueUniquePeriodicWork(): ExistingPeriodicWorkPolicy.REPLACE"
                                + e1.getMessage(), e1);
                    }
                }
                return;
            }

            case "hu.selronia.quatedex.action.DESTROY_WORK_MANAGER": {
                DeviceSyncHelper workManager = DeviceSyncHelper.INSTANCE;
                // Cancellation is skipped when cOm1_2.catch_() returns true, and a failed cancel
                // is only logged.
                if (!cOm1_2.catch_()) {
                    try {
                        RemoteWorkManager.getInstance(context.getApplicationContext())
                                .cancelUniqueWork("MI_BANDAGE_TAG_WORKER_PERIODIC");
                    } catch (Exception e) {
                        Log.e("QuateDex", "WorkManagerMiB.onDestroyUI() ", e);
                    }
                }
                return;
            }

            case "hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA":
                // Replaces the app state with the values carried in the intent's extras.
                SharedHolder.getAppState().restoreState(intent.getExtras());
                return;

            case "hu.selronia.quatedex.action.ACTION_UPDATE_APP_DATA_CONNECTED_DISCONNECTION_TIMES":
                AppStateStore state = SharedHolder.getAppState();
                PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
                PreferenceManager.getDefaultSharedPreferences(context);

                // Refreshes the stored connect and disconnect times without dispatching the
                // intent.
                state.loadLastTimes(preferenceStore);
                return;
        }

        // goAsync keeps the broadcast alive after onReceive returns; it stays open until
        // handleIntent finishes it.
        PendingResult pendingResult = goAsync(); // go async and proccess data in background
        long id = pendingResultIds.incrementAndGet();
        // The id must be in the intent before dispatch, because handleIntent uses it to find this
        // result.
        intent.putExtra("hu.selronia.quatedex.extra.PENDING_RESULT_ID", id);
        // Stored before dispatch so the entry exists even if handleIntent runs at once on this
        // thread.
        pendingResults.put(id, pendingResult);


        intent.putExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG", "TAG_UI_ONLINE_INTENT_SERVICE");
        // Without a dispatcher the intent is handled inline, and the pending result is finished
        // before onReceive returns.
        if (((AppComponent) SharedHolder.getComponent()).getDispatcher() != null)
            ((AppComponent) SharedHolder.getComponent()).getDispatcher()
                    .dispatch(intent);
        else UIBroadcastReceiver.handleIntent(context, intent);
    }
}
