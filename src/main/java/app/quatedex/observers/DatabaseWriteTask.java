/*
 * Writes to the app database and then queues an AddEntryTask on the database executor. If the
 * activity id is non-negative, a blocking Room call runs AlarmQueryFunction in mode 1 against the
 * DAO. Otherwise the workout entity is inserted and the entity list is deleted, each only when it
 * is non-null. After either branch, the owner and activity are handed to AddEntryTask in mode 2,
 * along with the stored force flag, page index, page size and items.
 */
package app.quatedex.observers;

import app.chart.AddEntryTask;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import executor.DbExecutor;

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AlarmQueryFunction;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.WorkoutEntity;

import java.util.List;

public final class DatabaseWriteTask implements Runnable {
    public final StepDeleteClickListener owner;
    public final ActivityEntity activity;
    public final WorkoutEntity entity;
    public final List entities;
    public final boolean force;
    public final int pageIndex;
    public final int pageSize;
    public final List items;

    public DatabaseWriteTask(StepDeleteClickListener owner, ActivityEntity activity, WorkoutEntity entity, List entities, boolean force,
            int pageIndex, int pageSize, List items) {
        this.owner = owner;
        this.activity = activity;
        this.entity = entity;
        this.entities = entities;
        this.force = force;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.items = items;
    }

    @Override
    public final void run() {
        StepDeleteClickListener owner = this.owner;
        ActivityEntity alarm = this.activity;
        // Zero or any positive id takes the first branch. A negative id such as -1 goes to the
        // insert and delete branch, where both entity and entities are optional.
        if (alarm.id >= 0L) {
            SleepDao database = ((AppComponent) SharedHolder.get()).getDatabase().getAppDao();
            AlarmQueryFunction callable = new AlarmQueryFunction(database, alarm, 1);
            // Room's performBlocking runs the callable as a non-read-only call inside a
            // transaction and blocks until it finishes.
            androidx.room.util.DBUtil.performBlocking(database.database, false, true, callable);
        } else {
            WorkoutEntity measuredValue = this.entity;
            if (measuredValue != null) {
                ((AppComponent) SharedHolder.get()).getDatabase().getAppDao().insertSleepValue(measuredValue);
            }
            List entities = this.entities;
            if (entities != null) {
                ((AppComponent) SharedHolder.get()).getDatabase().getAppDao().deleteAll(entities);
            }
        }
        ((AppComponent) SharedHolder.get()).getDatabase();
        // The follow-up task always runs on the executor held in the static
        // AppDatabase.databaseSettings, whichever branch did the write, and the cast requires that
        // executor to be a DbExecutor.
        DbExecutor executor = (DbExecutor) AppDatabase.databaseSettings.dbExecutor;
        int pageSize = this.pageSize;
        List items = this.items;
        boolean force = this.force;
        int pageIndex = this.pageIndex;
        // The captured paging values pass through unchanged, and the trailing 2 selects the mode
        // of the follow-up task.
        executor.execute(new AddEntryTask(owner, force, pageIndex, alarm, pageSize, items, 2));
    }
}
