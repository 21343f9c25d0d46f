package app.core2;

import androidx.room.util.DBUtil;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;

import java.util.concurrent.Callable;

/**
 * Reads the newest stored record of one fetch type, so that a fetch asks the watch only for what
 * came after it: 0 activity, 1 pulse, 2 blood oxygen, 3 blood pressure, 4 sleep, 5 workout.
 * Returns null when the table is empty.
 */
public final class LastEntityQuery implements Callable<Object> {

    /** The HealthQueryTask that selects the newest row of each type, by the type number above. */
    private static final int[] LATEST_QUERY = {25, 18, 21, 23, 15, 17};

    public final AppDatabase database;
    public final int type;

    public LastEntityQuery(AppDatabase database, int type) {
        this.database = database;
        this.type = type;
    }

    @Override
    public Object call() {
        return DBUtil.performBlocking(database, true, false, new HealthQueryTask(LATEST_QUERY[type]));
    }
}
