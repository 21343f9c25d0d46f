/*
 * Runs one blocking write through a NotificationCallback on the app DAO. The list is passed
 * through unchanged, and kind picks the callback's mode argument. Each case runs the callback as a
 * non-read-only block inside a transaction and returns only after it completes.
 */
package app.chart;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationCallback;
import hu.selronia.quatedex.db.SleepDao;

import java.util.List;

public final class AppDatabaseTask implements Runnable {
    public final int kind;
    public final AppDatabase database;
    public final List list;

    public AppDatabaseTask(AppDatabase database, List list, int kind) {
        this.kind = kind;
        this.database = database;
        this.list = list;
    }

    @Override
    public final void run() {
        // Kind 0 passes 10, kind 1 passes 7 and any other kind passes 9 to the callback; the cases
        // differ in nothing else.
        switch (this.kind) {
            case 0:
                SleepDao dao = this.database.getAppDao();
                NotificationCallback callback = new NotificationCallback(dao, list, 10);
                androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
                return;
            case 1:
                dao = this.database.getAppDao();
                callback = new NotificationCallback(dao, list, 7);
                androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
                return;
            default:
                dao = this.database.getAppDao();
                callback = new NotificationCallback(dao, list, 9);
                androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
                return;
        }
    }
}
