/*
 * Queries the hh_battery table on a SQLite connection passed in as the function argument, keeping
 * only rows with a fixed state value. Mode 0 returns an ArrayList of every matching BatteryEntity,
 * newest time first. Any other mode returns only the newest one, or null when none match. Each
 * branch prepares, binds, steps and closes its own statement, and checked exceptions are rethrown
 * unchanged without being declared.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * The argument is cast to SQLiteConnection in both branches, so any other type fails with
 * ClassCastException.
 */
public final class BatteryStateQuery implements Function1 {
    public final int mode;

    public final int state;

    /**
     * Note the parameter order: state comes first, mode second.
     */
    public BatteryStateQuery(int state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // mode 0 lists every entry of the state, any other mode returns only the latest one
            switch (this.mode) {
                case 0:
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    int currentState = this.state;
                    // Sorting by time descending puts the newest entry at index 0 of the list.
                    final String sql = "SELECT * FROM hh_battery WHERE `state` = ? ORDER BY `time` DESC";
                    androidx.sqlite.SQLiteStatement prepare = connection.prepare(sql);
                    try {
                        // Bind indexes are 1-based, and the single placeholder is the state.
                        prepare.bindLong(1, currentState);
                        // Columns are looked up by name because SELECT * gives no fixed column
                        // order; a missing column throws.
                        int columnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                        int columnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "state");
                        int columnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time");
                        int columnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "level");
                        ArrayList arrayList = new ArrayList();
                        while (prepare.step()) {
                            // Arguments go in as state, level, id, time, with state and level
                            // narrowed from long to int.
                            arrayList.add(new BatteryEntity((int) prepare.getLong(columnIndexOrThrow2), (int) prepare.getLong(columnIndexOrThrow4), prepare.getLong(columnIndexOrThrow), prepare.getLong(columnIndexOrThrow3)));
                        }
                        // No matching rows gives an empty list, not null.
                        return arrayList;
                    } finally {
                        // Closing in finally releases the statement after a return or a failed
                        // step alike.
                        prepare.close();
                    }
                default:
                    androidx.sqlite.SQLiteConnection connection2 = (androidx.sqlite.SQLiteConnection) obj;
                    long currentState2 = this.state;
                    final String sql2 = "SELECT * FROM hh_battery WHERE `state` = ? ORDER BY `time` DESC LIMIT 1";
                    androidx.sqlite.SQLiteStatement prepare2 = connection2.prepare(sql2);
                    try {
                        prepare2.bindLong(1, currentState2);
                        int columnIndexOrThrow5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "id");
                        int columnIndexOrThrow6 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "state");
                        int columnIndexOrThrow7 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "time");
                        int columnIndexOrThrow8 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "level");
                        // Stays null when the query finds no row, and that null is returned.
                        BatteryEntity batteryEntity = null;
                        if (prepare2.step()) {
                            batteryEntity = new BatteryEntity((int) prepare2.getLong(columnIndexOrThrow6), (int) prepare2.getLong(columnIndexOrThrow8), prepare2.getLong(columnIndexOrThrow5), prepare2.getLong(columnIndexOrThrow7));
                        }
                        return batteryEntity;
                    } finally {
                        prepare2.close();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at run time, so the original throwable propagates with its own
        // type; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
