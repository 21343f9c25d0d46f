/*
 * Runnable that writes a fetched buffer of sleep or workout values through the Room database. A
 * mode of 0 selects sleep, and any other value selects workout. Before writing, it walks the
 * values and, for each parent entity whose id is still 0, runs a blocking per-day operation and
 * then inserts the parent, keeping the new id. Each value then takes its parent's id, and the
 * whole buffer goes to one DAO call. A failure in that final call is logged with the data type and
 * the first parent's description.
 */
package app.core2;

import androidx.room.util.DBUtil;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthDayReader;
import hu.selronia.quatedex.db.EntityQuery;
import hu.selronia.quatedex.db.NotificationCallback;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutDeleter;
import hu.selronia.quatedex.db.WorkoutValueEntity;

public final class SaveTask implements Runnable {
    /**
     * Any value other than 0, such as 1 or -1, selects the workout path.
     */
    public final int mode; // 0=sleep, else workout
    public final FetchServiceHelperAbstract source;
    public final AppDatabase database;
    /**
     * Used only in the error log message.
     */
    public final DataType state;

    public SaveTask(FetchServiceHelperAbstract source, AppDatabase database, DataType dataType, int mode) {
        super();
        this.mode = mode;
        this.source = source;
        this.database = database;
        this.state = dataType;
    }

    private void runSleep() {
        SleepEntity sleep = null;
        // Values are compared by reference to their parent object, so the steps below run once per
        // run of values sharing a parent. A parent met again later already has a non-zero id and
        // is not inserted twice.
        for (SleepValueEntity v : source.sleepBuffer) {
            if (sleep != v.type) {
                sleep = v.type;
                // An id of 0 marks a parent not yet stored. The blocking call for its date (code
                // 13) runs first, then EntityQuery inserts the parent and returns the Long id.
                if (sleep.id == 0) {
                    SleepDao appDao = database.getAppDao();
                    DBUtil.performBlocking(appDao.db, false, true, new HealthDayReader(sleep.year, sleep.month, sleep.day, 13));
                    SleepDao appDao2 = database.getAppDao();
                    sleep.id = (Long) DBUtil.performBlocking(appDao2.db, false, true, new EntityQuery(appDao2, sleep, 1));
                }
            }
            v.sleepId = sleep.id;
        }

        // Only the batch write is guarded, so an exception in the per-parent steps above leaves
        // run uncaught.
        try {
            SleepDao appDao = database.getAppDao();
            DBUtil.performBlocking(appDao.db, false, true, new NotificationCallback(appDao, source.sleepBuffer, 6));
        } catch (Exception e) {

            // An empty buffer or a first value without a parent gives an empty detail string.
            String sleepInfo = source.sleepBuffer.isEmpty() || source.sleepBuffer.get(0).type == null ? "" : source.sleepBuffer.get(0).type.toString();
            ((Holder3) SharedHolder.getFirst()).logError("FetchServiceHelperBase.save: " + state + ", " + sleepInfo, e);
        }
    }

    private void runWorkout() {

        WorkoutEntity workout = null;

        for (WorkoutValueEntity v : source.workoutBuffer) {
            WorkoutEntity current = v.info;
            if (workout != current) {
                workout = current;

                // Same as the sleep path, but the blocking call is keyed by date, start time and
                // workout type, and insertSleepValue returns the new id.
                if (workout.id == 0) {

                    SleepDao appDao = database.getAppDao();
                    DBUtil.performBlocking(appDao.db, false, true, new WorkoutDeleter(workout.year, workout.month, workout.day, workout.timeStart, workout.type));
                    workout.id = database.getAppDao().insertSleepValue(workout);
                }
            }

            v.workoutId = workout.id;
        }

        try {
            // The whole buffer, with parent ids filled in, goes to a single DAO call.
            database.getAppDao().deleteAll(source.workoutBuffer);
        } catch (Exception e) {

            String workoutInfo = source.workoutBuffer.isEmpty() || source.workoutBuffer.get(0).info == null ? "" : source.workoutBuffer.get(0).info.toString();
            ((Holder3) SharedHolder.getFirst()).logError("FetchServiceHelperBase.save: " + state + ", " + workoutInfo, e);
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.runSleep();
                break;
            default:
                this.runWorkout();
        }
    }
}
