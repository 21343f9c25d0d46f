/*
 * Runs a periodic background job that, at most once every 20 minutes, starts the app's
 * notification and companion services and then queues fetch and weather sync jobs for a connected
 * watch. doWork, called by WorkManager, either sends a broadcast to AndroidBroadcastReceiver when
 * running in the main process, or calls doWorkService directly and keeps the device awake for a
 * time scaled to the jobs it started. doWorkService is throttled twice: by the static lastRunTime
 * inside the process and by a timestamp stored in PreferenceStore. It returns the number of jobs
 * it started, which callers use to size wake locks and waits.
 */
package hu.selronia.quatedex;

import services.WakeupIntentService;

import fetch.FetchActivityIntentService;

import app.ui3.TimeUtils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.DataType;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchCommand;
import app.core2.WatchConstants;

import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WorkerMiB extends Worker {

    /**
     * Minimum gap between runs, shared by both throttle checks in doWorkService: 20 minutes, or
     * 1,200,000 ms.
     */
    public static final long workIntervalMillis = TimeUnit.MINUTES.toMillis(20L);

    /**
     * Static, so every call in this process shares it; a new process starts at 0, passes the
     * in-memory check, and then relies on the stored preference timestamp.
     */
    public static long lastRunTime;

    public WorkerMiB(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    @NonNull
    public final ListenableWorker.Result doWork() {

        // Logging is gated on the SharedHolder instance existing, so these lines are skipped
        // before it is set up.
        if (SharedHolder.getInstance() != null && SharedHolder.getInstance().config.logging) {
            Log.i("QuateDex", "WorkerMiB.doWork() START");
            Log.i("QuateDex", "WorkerMiB.doWork() mainprocess: " + AppComponent.processInfo.mainProcess);
            Log.i("QuateDex", "WorkerMiB.doWork() mainthread : " + ((AppComponent) SharedHolder.getAppComponent()).isMainThread());
            Log.i("QuateDex", "WorkerMiB.doWork() processName: " + ((AppComponent) SharedHolder.getAppComponent()).getProcessName());
        }


        // The main process delegates the work by broadcast and only stays awake briefly; any other
        // process runs doWorkService itself.
        if (AppComponent.processInfo.mainProcess) {


            // The work is handed to AndroidBroadcastReceiver with the DO_WORK_SERVICE action
            // instead of calling doWorkService from this worker.
            Intent intent = new Intent(getApplicationContext(), AndroidBroadcastReceiver.class);
            intent.setAction("hu.selronia.quatedex.action.DO_WORK_SERVICE");
            getApplicationContext().sendBroadcast(intent);


            PowerManager.WakeLock wakeLock = null;


            try {

                wakeLock = AppGuardNames.acquireWakeLock(getApplicationContext(), "WorkerMiB", 2000L);

                // Sleeping under the wake lock gives the broadcast about two seconds to be handled
                // before the worker returns.
                Thread.sleep(2000L);

                // The lock was acquired with a 2000 ms argument and may no longer be held after
                // the sleep, so release only when isHeld reports true.
                if (wakeLock.isHeld()) {
                    try {
                        wakeLock.release();
                    } catch (Exception ex) {
                        ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.doWork()", ex);
                    }
                }

            } catch (InterruptedException ex) {
                ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.doWork()", ex);
            }


        } else {

            // The returned job count sizes the wait. For example, 3 jobs give a 6000 ms wake lock
            // and a 7000 ms sleep, the extra second covering the last job.
            int countWorks = doWorkService(getApplicationContext(), true);
            PowerManager.WakeLock wakeLock = null;
            try {

                wakeLock = AppGuardNames.acquireWakeLock(getApplicationContext(), "WorkerMiB", countWorks * 2000L);

                Thread.sleep(countWorks * 2000L + 1000L);

            } catch (Exception ex) {
                ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.doWork()", ex);
            }
            // wakeLock stays null when acquiring it threw, so both the null and the held checks
            // are needed before release.
            if (wakeLock != null && wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (Exception ex) {
                    ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.doWork()", ex);
                }
            }

        }

        if (SharedHolder.getInstance() != null && SharedHolder.getInstance().config.logging) {
            Log.i("QuateDex", "WorkerMiB.doWork() FINISHED");
        }

        // Success is returned in every branch, even after logged exceptions, so WorkManager does
        // not retry this run.
        return Result.success();
    }

    @Override
    public final void onStopped() {
    }

    /**
     * workManagerStarted is true when called from doWork. It enables the connection-state
     * consistency check below, and when false this method acquires the wake lock itself.
     */
    public static int doWorkService(Context context, boolean workManagerStarted) {

        if (SharedHolder.getInstance() != null && SharedHolder.getInstance().config.logging) {
            Log.i("QuateDex", "WorkerMiB.doWorkService() mainprocess       : " + AppComponent.processInfo.mainProcess);
            Log.i("QuateDex", "WorkerMiB.doWorkService() mainthread        : " + ((AppComponent) SharedHolder.getAppComponent()).isMainThread());
            Log.i("QuateDex", "WorkerMiB.doWorkService() processName       : " + ((AppComponent) SharedHolder.getAppComponent()).getProcessName());
            Log.i("QuateDex", "WorkerMiB.doWorkService() workManagerStarted: " + workManagerStarted);
        }


        // Every early return below yields 0, meaning no job was started and callers wait only
        // their fixed minimum.
        int countWorker = 0;



        long currentTimeMillis = System.currentTimeMillis();
        // In-memory throttle. With lastRunTime at 10:00, a call at 10:19 returns 0, and a call at
        // exactly 10:20 proceeds because the comparison is strict.
        if (lastRunTime + workIntervalMillis > currentTimeMillis) return countWorker;

        // The time is recorded before the support check, so an unsupported watch still uses up the
        // 20-minute window.
        lastRunTime = currentTimeMillis;

        WatchConstants mWatchConstants = SharedHolder.getInstance().getWatchConstants();
        if (!mWatchConstants.isSupported()) return countWorker;

        try {


            PreferenceStore preferences = ((AppComponent) SharedHolder.getAppComponent()).getPreferenceStore();
            // Persisted throttle; the default 0 means no recorded run, so the check passes.
            long lastTime = preferences.getLong("pref_work_manager_do_work_last_time", 0L);

            // Unlike the in-memory check this uses >=, so a call exactly 20 minutes after the
            // stored time is still refused here.
            if (lastTime + workIntervalMillis >= currentTimeMillis) {

                // Nincs 20 perc
                if (SharedHolder.getInstance() != null && SharedHolder.getInstance().config.logging) {
                    // Elapsed minutes are computed here but not reported
                    (lastTime != 0L
                            ? Integer.valueOf(TimeUtils.countUnits(null, lastTime, currentTimeMillis, 12))
                            : "").toString();
                    TimeUnit.MILLISECONDS.toMinutes(workIntervalMillis);
                }

                return countWorker;
            }

            // Stored before any job starts, so a run that later fails still blocks the next 20
            // minutes.
            preferences.setLong("pref_work_manager_do_work_last_time", currentTimeMillis);


            SharedPreferences sharedPrefs = ((AppComponent) SharedHolder.getAppComponent()).getSharedPreferences(context);
            try {
                // Each service start has its own try block so a failure in the notification
                // service does not prevent the companion service from starting.
                WakeupIntentService.startNotificationService(context);
            } catch (Exception ex) {
                ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.startServicesWhenNotRunning() - Notification service", ex);
            }
            try {
                WakeupIntentService.startCompanionService(context);
            } catch (Exception ex) {
                ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.startServicesWhenNotRunning() - Companion service", ex);
            }

            // A phone-battery broadcast is sent only when a battery option is on and no
            // last-notification time has been stored yet.
            if (preferences.getBoolean(PreferenceStore.batteryPhoneEnabled, false)
                    || preferences.getBoolean(PreferenceStore.batteryPhoneCallEnabled, false)) {

                if (!sharedPrefs.contains("pref_battery_phone_last_notification_time")) {

                    Intent batteryChangedIntent = DeviceIntentService.createBatteryPhoneChangedIntent(context);
                    context.sendBroadcast(batteryChangedIntent);
                }
            }


            BluetoothAdapter bluetoothAdapter = ((AppComponent) SharedHolder.getAppComponent()).getBluetoothManager().getAdapter();

            // Nothing is done with the device while Bluetooth is switched off
            if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {

                // If WorkerMiB.doWork() started, check that the connection states are OK
                if (workManagerStarted) {

                    // A mismatch where the receiver reports no active connection but MiBandSupport
                    // reports a connected state is logged and followed by a state-changed
                    // broadcast.
                    if (!AndroidBroadcastReceiver.isConnectionActive() && MiBandSupport.isConnectedState() == true) {
                        if (SharedHolder.getInstance() != null && SharedHolder.getInstance().config.logging) {
                            Log.e("QuateDex", "WorkerMiB reconnect "
                                    + "INVALID STATE "
                                    + "AB.isConnected: " + (AndroidBroadcastReceiver.isConnectionActive())
                                    + ", MS.isConnected: " + (MiBandSupport.isConnectionEstablished())
                                    + ", MS.isConnectedState: " + MiBandSupport.isConnectedState()
                            );
                        }

                        AndroidBroadcastReceiver.sendStateChangedOn(SharedHolder.getContext(), null, null, true, false, true);
                    }

                }


                // Can't work without connection
                if (AndroidBroadcastReceiver.isConnectionActive()) {

                    Calendar nowCalender = Calendar.getInstance();

                    // Autosync
                    if (!SharedHolder.getInstance().isAutoSyncSupported()) {
                        countWorker = countWorker + 1;
                        MiBandIntentService.startFetchService(context);
                    } else {

                        // The later of the activity and pulse fetch times counts as the last sync.
                        // For example, activity at 10:00, pulse at 10:30 and a 60-minute interval
                        // allow the next sync after 11:30.
                        long lastSuccessfulSync = Math.max(
                                preferences.getLong("pref_fetch_activity_last_time", 0L),
                                preferences.getLong("pref_fetch_pulse_last_time", 0L));

                        if (!((AppComponent) SharedHolder.getAppComponent()).getDeviceSettings().isFetchDisabled() && currentTimeMillis > (lastSuccessfulSync + preferences.getLong("pref_fetch_sync_interval", PreferenceStore.defaultFetchSyncInterval))) {


                            // Only data types in the user's auto-sync set are fetched, and each
                            // fetch started adds one to the returned count.
                            AbstractCollection<DataType> fetchSyncAutoItems = preferences.getFetchSyncAutoItems();

                            if (fetchSyncAutoItems.contains(DataType.ACTIVITY)) {
                                countWorker = countWorker + 1;
                                FetchActivityIntentService.syncDataType(context, DataType.ACTIVITY);
                            }

                            if (fetchSyncAutoItems.contains(DataType.PULSE)) {
                                countWorker = countWorker + 1;
                                FetchActivityIntentService.syncDataType(context, DataType.PULSE);
                            }

                            if (mWatchConstants.hasBloodOxygen() && fetchSyncAutoItems.contains(DataType.BLOOD_OXYGEN)) {
                                countWorker = countWorker + 1;
                                FetchActivityIntentService.syncDataType(context, DataType.BLOOD_OXYGEN);
                            }
                            if (mWatchConstants.hasBloodPressure() && fetchSyncAutoItems.contains(DataType.BLOOD_PRESSURE)) {
                                countWorker = countWorker + 1;
                                FetchActivityIntentService.syncDataType(context, DataType.BLOOD_PRESSURE);
                            }

                            if (fetchSyncAutoItems.contains(DataType.PULSE)) {
                                // Measured pulse data is fetched only when the watch defines a
                                // command UUID for it; a null UUID skips the type.
                                if (WatchCommand.FETCH_DATA_START_PULSE_MEASURED.getUuid(mWatchConstants) != null) {
                                    countWorker = countWorker + 1;
                                    FetchActivityIntentService.syncDataType(context, DataType.PULSE_MEASURED);
                                }
                            }

                            if (mWatchConstants.hasBloodOxygen() && fetchSyncAutoItems.contains(DataType.BLOOD_OXYGEN)) {
                                if (WatchCommand.FETCH_DATA_START_BLOOD_OXYGEN_MEASURED.getUuid(mWatchConstants) != null) {
                                    countWorker = countWorker + 1;
                                    FetchActivityIntentService.syncDataType(context, DataType.BLOOD_OXYGEN_MEASURED);
                                }
                            }
                            if (mWatchConstants.hasBloodPressure() && fetchSyncAutoItems.contains(DataType.BLOOD_PRESSURE)) {
                                if (WatchCommand.FETCH_DATA_START_BLOOD_PRESSURE_MEASURED.getUuid(mWatchConstants) != null) {
                                    countWorker = countWorker + 1;
                                    FetchActivityIntentService.syncDataType(context, DataType.BLOOD_PRESSURE_MEASURED);
                                }
                            }

                            // Sleep has its own 4-hour throttle on top of the sync interval: a
                            // last sleep fetch at 08:00 blocks sleep sync until after 12:00.
                            if (fetchSyncAutoItems.contains(DataType.SLEEP) && currentTimeMillis > preferences.getLong("pref_fetch_sleep_last_time", 0L) + TimeUnit.HOURS.toMillis(4L)) {
                                countWorker = countWorker + 1;
                                FetchActivityIntentService.syncDataType(context, DataType.SLEEP);
                            }

                            // Workout uses the same 4-hour rule with its own timestamp.
                            if (fetchSyncAutoItems.contains(DataType.WORKOUT) && currentTimeMillis > preferences.getLong("pref_fetch_workout_last_time", 0L) + TimeUnit.HOURS.toMillis(4L)) {
                                countWorker = countWorker + 1;
                                FetchActivityIntentService.syncDataType(context, DataType.WORKOUT);
                            }
                        }

                    }


                    // Weather sync is started on every run that reaches this point with an active
                    // connection.
                    countWorker = countWorker + 1;
                    MiBandIntentService.startWeatherSync(context);


                    // When const is enabled and more than 19 minutes have passed since the last
                    // device weather sync, the count grows by one, or by two when
                    // shouldSyncWeatherFirst returns true.
                    if (preferences.isConstEnabled() && currentTimeMillis > preferences.getLong("pref_weather_sync_device_last_time", 0L) + TimeUnit.MINUTES.toMillis(19L)) {
                        if (WakeupIntentService.shouldSyncWeatherFirst(SharedHolder.getContext(), preferences)) {
                            countWorker = countWorker + 1;
                        }
                        countWorker = countWorker + 1;
                    }
                }
            }


            // Callers other than doWork get a wake lock from here of 2000 ms per started job,
            // while doWork acquires its own.
            if (!workManagerStarted) {

                try {
                    AppGuardNames.acquireWakeLock(context, "WorkerMiB", countWorker * 2000L);
                } catch (Exception ex) {
                    ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.doWorkService()", ex);
                }

            }




            if (SharedHolder.getInstance() != null && SharedHolder.getInstance().config.logging) {
                Log.i("QuateDex", "WorkerMiB.doWorkService() FINISHED");
            }
        } catch (Exception ex) {
            ((AppComponent) SharedHolder.getAppComponent()).logException("WorkerMiB.doWorkService()", ex);
        }

        return countWorker;

    }
}
