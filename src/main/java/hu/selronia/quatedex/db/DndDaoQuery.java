package hu.selronia.quatedex.db;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * One write of a do-not-disturb period, run on the database's connection: kind 0 updates the
 * stored row (hh_dnd, by id), kind 2 inserts a new one and gives its id.
 */
public final class DndDaoQuery implements Function1 {
    public final int kind;
    public final SleepDao dao;
    public final DndEntity entity;

    public DndDaoQuery(SleepDao dao, DndEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return dao.deleteOrUpdateAdapter15.handle((SQLiteConnection) connection, entity);
            case 2:
                return dao.insertAdapter3.insertAndReturnId((SQLiteConnection) connection, entity);
            default:
                throw new IllegalArgumentException("no DND write of kind " + kind);
        }
    }
}
