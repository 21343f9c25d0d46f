/*
 * Runs as a function over an open SQLiteConnection: it prepares the delete, binds the key as its
 * only argument, steps once and returns null.
 */
package tasks;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Deletes the hh_preference row of one key on the given connection.
 */
public final class KeyStatementTask implements Function1 {
    public final String key;

    public final int mode;

    public KeyStatementTask(String key, int mode) {
        this.key = key;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM hh_preference WHERE `key` = ?");
        try {
            statement.bindText(1, key);
            statement.step();
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
        return null;
    }
}
