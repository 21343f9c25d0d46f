package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/**
 * This deletes (kind 0) or inserts (any other kind) the held PulseEntity through the dao's
 * adapters, against the database passed in.
 */
public final class QueryDispatcher implements Function1 {
    public final int queryKind;
    public final SleepDao dao;
    public final PulseEntity log;

    public QueryDispatcher(SleepDao sleepDao, PulseEntity pulseEntity, int i) {
        this.queryKind = i;
        this.dao = sleepDao;
        this.log = pulseEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.queryKind;
        androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
        switch (i) {
            case 0:
                return this.dao.deleteOrUpdateAdapter1.handle(appDatabase, this.log);
            default:
                return this.dao.insertAdapter7.insertAndReturnId(appDatabase, this.log);
        }
    }
}
