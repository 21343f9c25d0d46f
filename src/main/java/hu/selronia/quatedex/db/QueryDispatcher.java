package hu.selronia.quatedex.db;

import app.callback2.Transformer;

/**
 * This inserts (kind 0) or updates (any other kind) the held PulseEntity through the dao's
 * adapters, against the database passed in.
 */
public final class QueryDispatcher implements Transformer {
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
        Sqlite.AppDatabase appDatabase = (Sqlite.AppDatabase) obj;
        switch (i) {
            case 0:
                return this.dao.insertAdapter.insert(appDatabase, this.log);
            default:
                return this.dao.updateAdapter.update(appDatabase, this.log);
        }
    }
}
