/*
 * Deletes hh_workout rows that match a given year, month, day, start time and type on a SQLite
 * connection passed in as the function argument, and returns null. The statement is prepared,
 * bound, stepped once and closed in finally, and failures are rethrown unchanged.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

public final class WorkoutDeleter implements Function1 {
    public final int day;
    public final int month;
    public final long timeStart;
    public final String type;

    public final int year;

    public WorkoutDeleter(int year, int month, int day, long timeStart, String type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.timeStart = timeStart;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
            int year = this.year;
            int month = this.month;
            int day = this.day;
            long timeStart = this.timeStart;
            String type = this.type;
            // All five conditions must match; year, month and day are bound as integers widened to
            // long.
            String sql = "DELETE FROM hh_workout WHERE `year` =? AND `month` =? AND `day` =? AND `time_start` =? AND `type` =?";
            androidx.sqlite.SQLiteStatement prepare = connection.prepare(sql);
            try {
                prepare.bindLong(1, year);
                prepare.bindLong(2, month);
                prepare.bindLong(3, day);
                prepare.bindLong(4, timeStart);
                // A null type binds SQL NULL, and `type` = NULL is never true in SQL, so a null
                // type deletes nothing.
                if (type == null) {
                    prepare.bindNull(5);
                } else {
                    prepare.bindText(5, type);
                }
                // One step runs the whole DELETE; the affected row count is not read.
                prepare.step();
                return null;
            } finally {
                prepare.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
