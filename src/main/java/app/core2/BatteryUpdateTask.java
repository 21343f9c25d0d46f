/*
 * Records one battery reading. It loads the stored battery row and then either extends it or opens
 * a new charging or discharging row, depending on how the level moved. It saves the level to
 * preferences and raises or clears the low-battery alarm. The alarm goes to the phone through
 * DeviceIntentService or, when phone alerts are off, to the band through MiBandIntentService, at
 * most once per repeat interval. Finally it either fires a pending MiBandSupport.retryIntent or
 * broadcasts a result intent to the app's own package. The database work is synchronous on the
 * calling thread, and the row's state after the switch decides whether the alarm logic runs.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;

import broadcast.Broadcaster;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.ChargingState;
import hu.selronia.quatedex.db.HealthQueryTask;
import hu.selronia.quatedex.db.PreferenceCallback;
import hu.selronia.quatedex.db.SleepDao;
import notification.NotificationHelper;
import text.StringUtils;

import java.util.concurrent.TimeUnit;

public final class BatteryUpdateTask implements Runnable {
    public final long timestamp;
    public final int batteryLevel;
    public final AppDatabase database;
    public final PreferenceStore prefs;

    public BatteryUpdateTask(final AppDatabase database, final long timestamp, final int batteryLevel, final PreferenceStore prefs) {
        this.database = database;
        this.timestamp = timestamp;
        this.batteryLevel = batteryLevel;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        final AppDatabase db = database;
        final long sensorTimestamp = timestamp;
        final int batteryLevel = this.batteryLevel;
        final PreferenceStore device = prefs;
        final Object batteryLockObject = MiBandSupport$MiBandBluetoothGattCallback.waitLock;
        final SleepDao queryDao = db.getAppDao();
        final HealthQueryTask query = new HealthQueryTask(6);
        // Blocking read-only query for the row that the rest of run treats as the previous
        // reading.
        BatteryEntity lastBattery = (BatteryEntity) androidx.room.util.DBUtil.performBlocking(queryDao.database, true, false, query);
        // With no stored row, run starts from a new DISCHARGING entity at the current level, timed
        // five days earlier. Its level equals the reading, so the DISCHARGING case takes its
        // equal-level branch.
        if (lastBattery == null)
            lastBattery = new BatteryEntity(ChargingState.DISCHARGING, sensorTimestamp - TimeUnit.DAYS.toMillis(5L), batteryLevel);
        // The stored state is an ordinal, and a value outside ChargingState's range throws
        // ArrayIndexOutOfBoundsException. Any constant other than CHARGING or DISCHARGING leaves
        // the rows unchanged.
        switch (ChargingState.values()[lastBattery.state]) {
            case CHARGING:
                // While charging, a steady or rising level extends the same row, and a drop opens
                // a DISCHARGING row. Example: with the row CHARGING at 60, a reading of 65 moves
                // the row to 65 and the new time, while a reading of 55 inserts a DISCHARGING row
                // at 55.
                if (batteryLevel >= lastBattery.level) {
                    // A row already at 100, or an unchanged level, is left untouched, so the row
                    // keeps the time it first reached that level.
                    if (lastBattery.level != 100 && batteryLevel != lastBattery.level) {
                        lastBattery.time = sensorTimestamp;
                        lastBattery.level = batteryLevel;
                        // An id below 1 marks an entity that is not stored yet, so it is inserted.
                        // A stored entity is updated through PreferenceCallback, run as a write
                        // inside a transaction.
                        if (lastBattery.id < 1) db.getAppDao().insertEntry(lastBattery);
                        else {
                            final SleepDao dao = db.getAppDao();
                            androidx.room.util.DBUtil.performBlocking(dao.database, false, true, new PreferenceCallback(dao, lastBattery, 1));
                        }
                    }
                } else {
                    lastBattery = new BatteryEntity(ChargingState.DISCHARGING, sensorTimestamp, batteryLevel);
                    db.getAppDao().insertEntry(lastBattery);
                }
                break;
            case DISCHARGING:
                // Example with the row DISCHARGING at 50: a reading of 52 inserts a CHARGING row,
                // 50 refreshes this row's time, and 49 inserts a new DISCHARGING row. Each drop in
                // percent therefore adds a row.
                if (batteryLevel > lastBattery.level) {
                    lastBattery = new BatteryEntity(ChargingState.CHARGING, sensorTimestamp, batteryLevel);
                    db.getAppDao().insertEntry(lastBattery);
                } else if (batteryLevel == lastBattery.level) {
                    lastBattery.time = sensorTimestamp;
                    lastBattery.level = batteryLevel;
                    // An unstored entity here is inserted twice through the same object. The first
                    // insert is CHARGING at the reading time, and the second is DISCHARGING one
                    // minute later. lastBattery ends DISCHARGING, so the alarm check below still
                    // runs.
                    if (lastBattery.id < 1) {
                        lastBattery.state = ChargingState.CHARGING.ordinal();
                        db.getAppDao().insertEntry(lastBattery);
                        lastBattery.state = ChargingState.DISCHARGING.ordinal();
                        lastBattery.time = sensorTimestamp + TimeUnit.MINUTES.toMillis(1L);
                        db.getAppDao().insertEntry(lastBattery);
                    } else {
                        final SleepDao dao = db.getAppDao();
                        androidx.room.util.DBUtil.performBlocking(dao.database, false, true, new PreferenceCallback(dao, lastBattery, 1));
                    }
                } else {
                    lastBattery = new BatteryEntity(ChargingState.DISCHARGING, sensorTimestamp, batteryLevel);
                    db.getAppDao().insertEntry(lastBattery);
                }
                break;
            default:
                break;
        }
        final boolean notifyMiBand;
        final boolean notifyPhone;
        final long lastAlarmPref;
        final long repeatAlarmInterval;
        final Context context = SharedHolder.getContext();
        // The current level is stored for every reading, before any alarm decision.
        device.setInt("pref_battery_level_in_percent", batteryLevel);
        // The else further down pairs with the inner if, so it runs only when discharging above
        // the threshold. When the row is CHARGING, neither the alarm nor the reset runs.
        if (ChargingState.values()[lastBattery.state] == ChargingState.DISCHARGING)
            if (batteryLevel <= device.getInt("pref_battery_notification_level_in_percent", 15)) {
                lastAlarmPref = device.getLong("pref_battery_last_notification_time", 0);
                repeatAlarmInterval = device.getLong("pref_battery_notification_repeat_interval", 7200000);
                // The defaults are a 15 percent threshold and 7200000 ms (two hours) between
                // alarms. Example: with the last alarm at T, a reading at T + 1 h is skipped and
                // one at T + 2 h alarms again. With the stored time at its default of 0, the first
                // low reading alarms.
                if (sensorTimestamp >= lastAlarmPref + repeatAlarmInterval) {
                    notifyPhone = device.getBoolean(PreferenceStore.batteryNotifyPref, true);
                    notifyMiBand = device.getBoolean(PreferenceStore.batteryMiBandPref, false);
                    // The time is saved before sending, including when both alert preferences are
                    // off, so the interval restarts either way.
                    device.setLong("pref_battery_last_notification_time", sensorTimestamp);
                    if (notifyPhone) {
                        final Intent startIntent = new Intent(context, DeviceIntentService.class);
                        startIntent.setAction("hu.example.quatedex.action.BATTERY_ALARM");
                        DeviceIntentService.startServiceOrStartForegroundService(context, startIntent);
                    }
                    // The band gets the alert only when the phone alert is off, the band
                    // preference is on and the feature flag is true. A missing flag entry unboxes
                    // null and throws.
                    if (!notifyPhone && notifyMiBand && (Boolean) SharedHolder.getFeatureFlags().flags.get(PreferenceStore.miBandNotifyPref)) {
                        final Intent miBandIntent = new Intent(context, MiBandIntentService.class);
                        miBandIntent.setAction(AlertType.ALERT_DEFAULT.toString());
                        // The band text is the alarm title followed by the message template filled
                        // in with the level.
                        miBandIntent.putExtra("hu.exampledevs.quatedex.extra.TEXT", StringUtils.toBuilder(context.getString(R.string.batteryAlarmTitle) + "").append(context.getString(R.string.batteryAlarmMessageTemplate, batteryLevel)).toString());
                        MiBandIntentService.startServiceOrStartForegroundService(context, miBandIntent);
                    }
                }
            } else {
                // Back above the threshold, the last alarm time is set to 0 and the phone's alarm
                // notification, under its tag and id 9000, is cancelled.
                device.setInt("pref_battery_last_notification_time", 0);
                final NotificationHelper notificationHelper = new NotificationHelper(context);
                notificationHelper.manager.cancel("hu.example.quatedex.action.BATTERY_ALARM", 9000);
            }
        try {
            // A pending retry intent replaces the broadcast and is cleared after sending. If send
            // throws, the assignment is skipped and the intent stays set for the next update.
            if (MiBandSupport.retryIntent != null) {
                final Intent result = new Intent();
                MiBandSupport.retryIntent.send(
                        context,
                        0,
                        result
                );
                MiBandSupport.retryIntent = null;
            } else {
                final Intent result = new Intent("com.example.watchapp.action.READ_BATTERY_AND_TRACKER_RESULT");
                // setPackage limits the broadcast to receivers in this app's package.
                result.setPackage(context.getPackageName());
                Broadcaster.getInstance(context)
                        .send(result);
            }
        } catch (final Exception e) {
            // Any failure in either branch is logged and swallowed, so run does not throw from
            // this block.
            final AppComponents exceptionLogger = (AppComponents) SharedHolder.getApp();
            exceptionLogger.logError("MiBandSupport.GattCallBack.onCharacteristicChanged() ACTION_READ_BATTERY_AND_TRACKER", e);
        }
    }
}
