package app.ui2;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import hu.selronia.quatedex.db.HealthDayReader;
import hu.selronia.quatedex.model.DailyPeriodModel;

/**
 * A database write run on a database executor, chosen by the selector that the caller passes last
 * (owner, database, item, selector). Each selector's write comes in with the database classes that
 * it writes through (notification groups: 3 deletes a group and offers undo, 4 adds an app to a
 * group, 5 puts a removed app back).
 */
public final class TaskRunnable2 implements Runnable {
    public final Object owner;
    public final Object database;
    public final Object item;
    public final int selector;

    public TaskRunnable2(Object owner, Object database, Object item, int selector) {
        this.owner = owner;
        this.database = database;
        this.item = item;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            // A day deleted from a daily list's menu (item: its DailyPeriodModel): pulse 6, sleep 9,
            // steps 11, blood oxygen 18, blood pressure 20. The lists follow through Room's
            // invalidation of the table.
            case 6:
                deleteDay(4);
                return;
            case 9:
                deleteDay(13);
                return;
            case 11:
                deleteDay(3);
                return;
            case 18:
                deleteDay(5);
                return;
            case 20:
                deleteDay(6);
                return;
            default:
                throw new IllegalArgumentException("TaskRunnable2: no task " + selector);
        }
    }

    /** Deletes the item's day from one health table (a HealthDayReader delete type). */
    private void deleteDay(int deleteType) {
        DailyPeriodModel day = (DailyPeriodModel) item;
        DBUtil.performBlocking((RoomDatabase) database, false, true,
                new HealthDayReader(day.year, day.month, day.day, deleteType));
    }
}
