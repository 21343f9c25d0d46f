/*
 * Runs one of six fixed health-database queries as a Callable: the constructor fixes which one by
 * index, and call() builds the matching HealthQueryTask and runs it through Room, blocking until
 * the result is ready.
 */
package app.core2;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;
import hu.selronia.quatedex.db.SleepDao;

import java.util.concurrent.Callable;

public final class DatabaseQuery implements Callable {
    public final int index;
    public final AppDatabase database;
    public DatabaseQuery(AppDatabase database, int index) {
        this.index = index;
        this.database = database;
    }
    @Override
    public final Object call() {
        // Indices 0 to 4 each pick their own task code, and any other value, negative or above 4,
        // takes the default branch. Every branch fetches the DAO anew and passes the same two
        // flags, which Room's performBlocking takes as read-only and in-transaction.
        switch (this.index) {
            case 0: {
                SleepDao dao = this.database.getAppDao();
                HealthQueryTask task = new HealthQueryTask(25);
                // performBlocking returns only once the task has finished, so call() blocks its
                // caller and returns the task's result as a plain Object.
                return androidx.room.util.DBUtil.performBlocking(dao.database, true, false, task);
            }
            case 1: {
                SleepDao dao = this.database.getAppDao();
                HealthQueryTask task = new HealthQueryTask(18);
                return androidx.room.util.DBUtil.performBlocking(dao.database, true, false, task);
            }
            case 2: {
                SleepDao dao = this.database.getAppDao();
                HealthQueryTask task = new HealthQueryTask(21);
                return androidx.room.util.DBUtil.performBlocking(dao.database, true, false, task);
            }
            case 3: {
                SleepDao dao = this.database.getAppDao();
                HealthQueryTask task = new HealthQueryTask(23);
                return androidx.room.util.DBUtil.performBlocking(dao.database, true, false, task);
            }
            case 4: {
                SleepDao dao = this.database.getAppDao();
                HealthQueryTask task = new HealthQueryTask(15);
                return androidx.room.util.DBUtil.performBlocking(dao.database, true, false, task);
            }
            default: {
                SleepDao dao = this.database.getAppDao();
                HealthQueryTask task = new HealthQueryTask(17);
                return androidx.room.util.DBUtil.performBlocking(dao.database, true, false, task);
            }
        }
    }
}
