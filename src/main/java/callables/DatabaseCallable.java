package callables;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.SleepDao;

/**
 * A read of the app database run on its disk executor. Kind 13: the stored copy of a do-not-disturb
 * schedule (by the edited entity's id), or null when there is none.
 */
public final class DatabaseCallable implements Callable<Object> {
    public final Object entity;
    public final int kind;

    public DatabaseCallable(Object entity, int kind) {
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
        return DBUtil.performBlocking(dao.database, true, false,
                new HealthDataQuery(((DndEntity) entity).getId(), 1));
    }
}
