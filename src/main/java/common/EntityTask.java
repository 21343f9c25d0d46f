package common;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.SleepDao;

/**
 * A read of the app database run on its executor. Kind 11: the stored copy of an alarm (by the
 * edited entity's id), or null when there is none.
 */
public final class EntityTask implements Callable<Object> {
    public final Object entity;
    public final int kind;

    public EntityTask(Object entity, int kind) {
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
        return DBUtil.performBlocking(dao.database, true, false,
                new HealthDataQuery(((AlarmEntity) entity).getId(), 6));
    }
}
