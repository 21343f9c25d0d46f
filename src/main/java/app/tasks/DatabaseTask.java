package app.tasks;

import androidx.room.util.DBUtil;

import app.core2.SharedHolder;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;

/**
 * A database job run on the database executor. Kind 1: the weather location was switched off
 * (MapVisibilityObserver clears the stored city and position), so the stored weather rows go too
 * (HealthQueryTask 20: DELETE FROM hh_weather).
 */
public final class DatabaseTask implements Runnable {
    public final int kind;

    public DatabaseTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AppDatabase database = AppDatabase.Companion.getInstance(SharedHolder.getComponent());
            DBUtil.performBlocking(database, false, true, new HealthQueryTask(20));
        }
    }
}
