package hu.selronia.quatedex.db;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Deletes the preference row of the entity's key through the DAO's delete adapter on the given
 * connection.
 */
public final class PreferenceEntityTask implements Function1 {
    public final BatchDao dao;

    public final PreferenceEntity entity;

    public PreferenceEntityTask(BatchDao dao, PreferenceEntity entity, int mode) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object invoke(Object connection) {
        return ((EntityWriteAdapter) dao.deleteAdapter).handle((SQLiteConnection) connection, entity);
    }
}
