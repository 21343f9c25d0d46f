/*
 * Callable that, when called, builds a HealthDataQuery from its timestamp and runs it
 * synchronously against the app DAO's Room database. It returns the result cast to ReminderEntity,
 * and a null result passes that cast unchanged.
 */
package app.core2;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.SleepDao;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.Callable;

public final class BatteryStateLoader implements Callable {
    public final long timestamp;

    public BatteryStateLoader(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        final ConcurrentHashMap sharedMap = DeviceIntentService.sharedMap;
        final SleepDao dao = ((AppComponents) SharedHolder.getApp())
                .getDatabase()
                .getAppDao();
        final HealthDataQuery query = new HealthDataQuery(timestamp, 0);
        // The flags request a read-only call outside a transaction, and the calling thread blocks
        // until the query returns.
        return (ReminderEntity) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
    }
}
