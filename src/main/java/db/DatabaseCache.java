package db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wrapper of an open SQLiteDatabase, cached by its holder while it wraps that same database.
 */
public final class DatabaseCache {
    public final SQLiteDatabase providerId;

    public DatabaseCache(SQLiteDatabase database) {
        this.providerId = database;
    }
}
