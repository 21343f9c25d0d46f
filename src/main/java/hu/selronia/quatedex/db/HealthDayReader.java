/*
 * Runs one SQL statement scoped to a single calendar day of health data and maps any resulting
 * rows into entity objects. The statement is chosen by an integer code fixed at construction. A
 * caller builds an instance holding year, month and day, then passes an androidx SQLiteConnection
 * to invoke; the Function1 interface lets the instance be passed around as a one-argument
 * function. invoke switches on queryType across fifteen branches. Some read every row of one table
 * in time order, some collapse rows into per-hour averages, one sums activity and workout columns
 * into a DayTotals, and the rest delete that day's rows from one table. Each branch prepares its
 * own statement, binds year, month and day to the 1-based placeholders in that order, and closes
 * the statement in a finally block. All fields are final, so an instance can be invoked repeatedly
 * with the same result shape.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Implements the raw Function1 type, so invoke both takes and returns Object. Callers must cast
 * the result to the shape that matches queryType: a List of entities, a DayTotals or null, or null
 * for deletes.
 */
public final class HealthDayReader
        implements Function1 {
    // Selects which query invoke runs
    public final int queryType;

    /**
     * Bound to every `year` placeholder. It is widened from int to long by bindLong, so any int
     * value reaches SQLite unchanged.
     */
    public final int year;

    /**
     * Bound to every `month` placeholder, always second in each year, month, day triple.
     */
    public final int month;

    /**
     * Bound to every `day` placeholder, always last in each year, month, day triple.
     */
    public final int day;

    /**
     * queryType is the last parameter here but the first field. No value is range-checked, so any
     * code outside 0 to 13 reaches the default branch of invoke.
     */
    public HealthDayReader(int year, int month, int day, int queryType) {
        this.queryType = queryType;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Removes every hh_sleep row whose year, month and day all equal the stored fields. Zero
     * matching rows is not an error. Only queryType 13 reaches this method.
     */
    private Object deleteSleepDay(final Object _connection) {
        // The cast throws ClassCastException before prepare when the argument is not a
        // SQLiteConnection.
        final SQLiteConnection _connection_9 = (SQLiteConnection) _connection;
        final String _sql_9 = "DELETE FROM hh_sleep WHERE `year` =? AND `month` =? AND `day` =?";
        final SQLiteStatement _stmt_9 = _connection_9.prepare(_sql_9);
        try {
            // Placeholder indices start at 1, and the order year, month, day must match the order
            // of the `=?` marks in the SQL.
            int _argIndex_9 = 1;
            _stmt_9.bindLong(_argIndex_9, this.year);
            _argIndex_9 = 2;
            _stmt_9.bindLong(_argIndex_9, this.month);
            _argIndex_9 = 3;
            _stmt_9.bindLong(_argIndex_9, this.day);
            // A DELETE yields no result rows, so one step executes it and the returned boolean is
            // not read.
            _stmt_9.step();
            // null is the only return value of this method, matching the other delete branches of
            // invoke.
            return null;
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws.
            _stmt_9.close();
        }
    }

    /**
     * Casts the argument to SQLiteConnection, so any other object fails with ClassCastException
     * before a statement is prepared. Returns a List for the read queries, a DayTotals or null for
     * the totals query, and null for the deletes.
     */
    @Override
    public final Object invoke(final Object _connection) {
        // Each case returns from inside its own try block, so no case falls through to the next.
        // Codes 0 to 13 are handled explicitly, and any other value, negatives included, runs the
        // default blood-oxygen read.
        switch (this.queryType) {
            case 0: {
                // Blood pressure averaged per hour
                final SQLiteConnection _connection_13 = (SQLiteConnection) _connection;
                // Rows are grouped per hour of the day; because year, month and day are already
                // fixed by the WHERE clause, each group is one hour. Example: readings at 08:05
                // (id 7, systolic 118, diastolic 78) and 08:40 (id 9, systolic 123, diastolic 81)
                // become one row with the 08:40 time, id 7, systolic 120.5 and diastolic 79.5
                // before truncation. minute and _synchronized are constant 0.
                final String _sql_13 = "SELECT MAX(`time`) time, AVG(`value_systolic`) value_systolic, AVG(`value_diastolic`) value_diastolic, MIN(`id`) id, `year` year, `week` week, `month` month, `day` day, `hour` hour, 0 minute, 0 _synchronized FROM hh_blood_pressure WHERE `year` =? AND `month` =? AND `day` =? GROUP BY `year`, `week`, `month`, `day`, `hour` ORDER BY `time` ASC ";
                final SQLiteStatement _stmt_13 = _connection_13.prepare(_sql_13);
                try {
                    // The three placeholders are bound in SQL text order: year, then month, then
                    // day.
                    int _argIndex_13 = 1;
                    _stmt_13.bindLong(_argIndex_13, this.year);
                    _argIndex_13 = 2;
                    _stmt_13.bindLong(_argIndex_13, this.month);
                    _argIndex_13 = 3;
                    _stmt_13.bindLong(_argIndex_13, this.day);
                    // Stays empty, not null, when the day has no readings, because the loop body
                    // never runs.
                    final List<BloodPressureEntity> _result_13 = new ArrayList<BloodPressureEntity>();
                    while (_stmt_13.step()) {
                        final long _tmpTime_13;
                        // Columns are read by position because the select list is fixed: 0 time, 1
                        // systolic, 2 diastolic, 3 id, 4 year, 5 week, 6 month, 7 day, 8 hour, 9
                        // minute, 10 _synchronized. Reordering the SELECT would silently shift
                        // every value.
                        _tmpTime_13 = _stmt_13.getLong(0);
                        final int _tmpValueSystolic_13;
                        // AVG returns a real value; reading it as a long truncates toward zero, so
                        // an average of 120.5 is stored as 120.
                        _tmpValueSystolic_13 = ((int) (_stmt_13.getLong(1)));
                        final int _tmpValueDiastolic_13;
                        _tmpValueDiastolic_13 = ((int) (_stmt_13.getLong(2)));
                        final long _tmpId_13;
                        // MIN(`id`) makes the smallest id in the hour stand for the whole group,
                        // so the id matches only one of the underlying rows.
                        _tmpId_13 = _stmt_13.getLong(3);
                        final int _tmpYear_13;
                        _tmpYear_13 = ((int) (_stmt_13.getLong(4)));
                        final int _tmpWeek_13;
                        _tmpWeek_13 = ((int) (_stmt_13.getLong(5)));
                        final int _tmpMonth_13;
                        _tmpMonth_13 = ((int) (_stmt_13.getLong(6)));
                        final int _tmpDay_13;
                        _tmpDay_13 = ((int) (_stmt_13.getLong(7)));
                        final int _tmpHour_13;
                        _tmpHour_13 = ((int) (_stmt_13.getLong(8)));
                        final int _tmpMinute_13;
                        // Always 0 here, taken from the literal in the select list, not from
                        // stored minutes.
                        _tmpMinute_13 = ((int) (_stmt_13.getLong(9)));
                        final boolean _tmpSynchronized_13;
                        // The literal 0 in the select list makes this false for every hourly row.
                        _tmpSynchronized_13 = ((int) (_stmt_13.getLong(10))) != 0;
                        // The constructor takes id first, although the query returns time first.
                        // Its argument order follows the entity, not the select list.
                        _result_13.add(new BloodPressureEntity(_tmpId_13, _tmpTime_13, _tmpYear_13, _tmpWeek_13, _tmpMonth_13, _tmpDay_13, _tmpHour_13, _tmpMinute_13, _tmpValueSystolic_13, _tmpValueDiastolic_13, _tmpSynchronized_13));
                    }
                    return _result_13;
                } finally {
                    _stmt_13.close();
                }
            }
            case 1: {
                // Blood oxygen averaged per hour
                final SQLiteConnection _connection_14 = (SQLiteConnection) _connection;
                // Same hourly grouping as the blood-pressure case, over hh_blood_oxygen with one
                // averaged value column. Example: 97 and 98 in the same hour average to 97.5,
                // which is read back as 97.
                final String _sql_14 = "SELECT MAX(`time`) time, AVG(`value`) value, MIN(`id`) id, `year` year, `week` week, `month` month, `day` day, `hour` hour, 0 minute, 0 _synchronized FROM hh_blood_oxygen WHERE `year` =? AND `month` =? AND `day` =? GROUP BY `year`, `week`, `month`, `day`, `hour` ORDER BY `time` ASC ";
                final SQLiteStatement _stmt_14 = _connection_14.prepare(_sql_14);
                try {
                    int _argIndex_14 = 1;
                    _stmt_14.bindLong(_argIndex_14, this.year);
                    _argIndex_14 = 2;
                    _stmt_14.bindLong(_argIndex_14, this.month);
                    _argIndex_14 = 3;
                    _stmt_14.bindLong(_argIndex_14, this.day);
                    final List<BloodOxygenEntity> _result_14 = new ArrayList<BloodOxygenEntity>();
                    // step returns false once the rows are exhausted, so the loop ends after the
                    // last hour of the day.
                    while (_stmt_14.step()) {
                        final long _tmpTime_14;
                        _tmpTime_14 = _stmt_14.getLong(0);
                        final long _tmpId_14;
                        // id sits at index 2 because value occupies index 1. Every later column is
                        // shifted by one compared with the blood-pressure select.
                        _tmpId_14 = _stmt_14.getLong(2);
                        final int _tmpYear_14;
                        _tmpYear_14 = ((int) (_stmt_14.getLong(3)));
                        final int _tmpWeek_14;
                        _tmpWeek_14 = ((int) (_stmt_14.getLong(4)));
                        final int _tmpMonth_14;
                        _tmpMonth_14 = ((int) (_stmt_14.getLong(5)));
                        final int _tmpDay_14;
                        _tmpDay_14 = ((int) (_stmt_14.getLong(6)));
                        final int _tmpHour_14;
                        _tmpHour_14 = ((int) (_stmt_14.getLong(7)));
                        final int _tmpMinute_14;
                        _tmpMinute_14 = ((int) (_stmt_14.getLong(8)));
                        final boolean _tmpSynchronized_14;
                        _tmpSynchronized_14 = ((int) (_stmt_14.getLong(9))) != 0;
                        final BloodOxygenEntity _item_14;
                        // This constructor has no value parameter, so the averaged value is
                        // assigned on the next line after the object exists.
                        _item_14 = new BloodOxygenEntity(_tmpId_14, _tmpTime_14, _tmpYear_14, _tmpWeek_14, _tmpMonth_14, _tmpDay_14, _tmpHour_14, _tmpMinute_14, _tmpSynchronized_14);
                        // Column 1 holds AVG(`value`); the long read truncates the fraction before
                        // the int cast.
                        _item_14.value = ((int) (_stmt_14.getLong(1)));
                        _result_14.add(_item_14);
                    }
                    return _result_14;
                } finally {
                    _stmt_14.close();
                }
            }
            case 2: {
                final SQLiteConnection _connection_4 = (SQLiteConnection) _connection;
                // SELECT * returns stored rows unaggregated in time order. Because column
                // positions are not written in the query, this branch resolves them by name.
                final String _sql_4 = "SELECT * FROM hh_blood_pressure WHERE `year` =? AND `month` =? AND `day` =? ORDER BY `time` ASC";
                final SQLiteStatement _stmt_4 = _connection_4.prepare(_sql_4);
                try {
                    int _argIndex_4 = 1;
                    _stmt_4.bindLong(_argIndex_4, this.year);
                    _argIndex_4 = 2;
                    _stmt_4.bindLong(_argIndex_4, this.month);
                    _argIndex_4 = 3;
                    _stmt_4.bindLong(_argIndex_4, this.day);
                    // Each column index comes from getColumnIndexOrThrow with the column name. The
                    // indices are resolved once before stepping, then reused for every row.
                    final int _columnIndexOfId_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "id");
                    final int _columnIndexOfTime_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "time");
                    final int _columnIndexOfYear_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "year");
                    final int _columnIndexOfWeek_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "week");
                    final int _columnIndexOfMonth_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "month");
                    final int _columnIndexOfDay_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "day");
                    final int _columnIndexOfHour_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "hour");
                    final int _columnIndexOfMinute_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "minute");
                    // If the table has no column with this name, the lookup throws before any row
                    // is read. A renamed column therefore fails at this point instead of producing
                    // wrong data.
                    final int _columnIndexOfValueSystolic = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "value_systolic");
                    final int _columnIndexOfValueDiastolic = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "value_diastolic");
                    final int _columnIndexOfSynchronized_4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "_synchronized");
                    // Filled in ascending time order as returned by the query; empty when no rows
                    // match.
                    final List<BloodPressureEntity> _result_4 = new ArrayList<BloodPressureEntity>();
                    while (_stmt_4.step()) {
                        final long _tmpId_4;
                        _tmpId_4 = _stmt_4.getLong(_columnIndexOfId_4);
                        final long _tmpTime_4;
                        _tmpTime_4 = _stmt_4.getLong(_columnIndexOfTime_4);
                        final int _tmpYear_4;
                        // getLong returns a 64-bit value. The int cast keeps its low 32 bits,
                        // which is exact for any value that fits in an int.
                        _tmpYear_4 = ((int) (_stmt_4.getLong(_columnIndexOfYear_4)));
                        final int _tmpWeek_4;
                        _tmpWeek_4 = ((int) (_stmt_4.getLong(_columnIndexOfWeek_4)));
                        final int _tmpMonth_4;
                        _tmpMonth_4 = ((int) (_stmt_4.getLong(_columnIndexOfMonth_4)));
                        final int _tmpDay_4;
                        _tmpDay_4 = ((int) (_stmt_4.getLong(_columnIndexOfDay_4)));
                        final int _tmpHour_3;
                        _tmpHour_3 = ((int) (_stmt_4.getLong(_columnIndexOfHour_3)));
                        final int _tmpMinute_3;
                        _tmpMinute_3 = ((int) (_stmt_4.getLong(_columnIndexOfMinute_3)));
                        final int _tmpValueSystolic;
                        _tmpValueSystolic = ((int) (_stmt_4.getLong(_columnIndexOfValueSystolic)));
                        final int _tmpValueDiastolic;
                        _tmpValueDiastolic = ((int) (_stmt_4.getLong(_columnIndexOfValueDiastolic)));
                        final boolean _tmpSynchronized_4;
                        // Any nonzero stored value maps to true; for example, both 1 and 2 become
                        // true, and only 0 becomes false.
                        _tmpSynchronized_4 = ((int) (_stmt_4.getLong(_columnIndexOfSynchronized_4))) != 0;
                        // Stored minute and _synchronized values are passed through here, unlike
                        // the hourly variant, where both are forced to 0.
                        _result_4.add(new BloodPressureEntity(_tmpId_4, _tmpTime_4, _tmpYear_4, _tmpWeek_4, _tmpMonth_4, _tmpDay_4, _tmpHour_3, _tmpMinute_3, _tmpValueSystolic, _tmpValueDiastolic, _tmpSynchronized_4));
                    }
                    return _result_4;
                } finally {
                    _stmt_4.close();
                }
            }
            case 3: {
                final SQLiteConnection _connection_8 = (SQLiteConnection) _connection;
                // Removes the day's hh_activity rows. This affects both the raw activity read
                // (code 8) and the activity sums in the totals query (code 11).
                final String _sql_8 = "DELETE FROM hh_activity WHERE `year` =? AND `month` =? AND `day` =?";
                final SQLiteStatement _stmt_8 = _connection_8.prepare(_sql_8);
                try {
                    int _argIndex_8 = 1;
                    _stmt_8.bindLong(_argIndex_8, this.year);
                    _argIndex_8 = 2;
                    _stmt_8.bindLong(_argIndex_8, this.month);
                    _argIndex_8 = 3;
                    _stmt_8.bindLong(_argIndex_8, this.day);
                    // Executes the DELETE; the number of rows removed is not read.
                    _stmt_8.step();
                    // Delete branches always return null, so callers cannot tell from the result
                    // whether any rows matched.
                    return null;
                } finally {
                    _stmt_8.close();
                }
            }
            case 4: {
                final SQLiteConnection _connection_12 = (SQLiteConnection) _connection;
                // Removes the day's hh_pulse rows, which both pulse reads (codes 7 and 12) draw
                // on.
                final String _sql_12 = "DELETE FROM hh_pulse WHERE `year` =? AND `month` =? AND `day` =?";
                final SQLiteStatement _stmt_12 = _connection_12.prepare(_sql_12);
                try {
                    int _argIndex_12 = 1;
                    _stmt_12.bindLong(_argIndex_12, this.year);
                    _argIndex_12 = 2;
                    _stmt_12.bindLong(_argIndex_12, this.month);
                    _argIndex_12 = 3;
                    _stmt_12.bindLong(_argIndex_12, this.day);
                    // Executes the DELETE once; the boolean result is not read.
                    _stmt_12.step();
                    return null;
                } finally {
                    _stmt_12.close();
                }
            }
            case 5: {
                final SQLiteConnection _connection_11 = (SQLiteConnection) _connection;
                // Removes the day's hh_blood_oxygen rows, which feed code 1 and the default
                // branch.
                final String _sql_11 = "DELETE FROM hh_blood_oxygen WHERE `year` =? AND `month` =? AND `day` =?";
                final SQLiteStatement _stmt_11 = _connection_11.prepare(_sql_11);
                try {
                    int _argIndex_11 = 1;
                    _stmt_11.bindLong(_argIndex_11, this.year);
                    _argIndex_11 = 2;
                    _stmt_11.bindLong(_argIndex_11, this.month);
                    _argIndex_11 = 3;
                    _stmt_11.bindLong(_argIndex_11, this.day);
                    // Executes the DELETE once; the boolean result is not read.
                    _stmt_11.step();
                    return null;
                } finally {
                    _stmt_11.close();
                }
            }
            case 6: {
                final SQLiteConnection _connection_7 = (SQLiteConnection) _connection;
                // Removes the day's hh_blood_pressure rows, which feed codes 0 and 2.
                final String _sql_7 = "DELETE FROM hh_blood_pressure WHERE `year` =? AND `month` =? AND `day` =?";
                final SQLiteStatement _stmt_7 = _connection_7.prepare(_sql_7);
                try {
                    int _argIndex_7 = 1;
                    _stmt_7.bindLong(_argIndex_7, this.year);
                    _argIndex_7 = 2;
                    _stmt_7.bindLong(_argIndex_7, this.month);
                    _argIndex_7 = 3;
                    _stmt_7.bindLong(_argIndex_7, this.day);
                    // Executes the DELETE once; the boolean result is not read.
                    _stmt_7.step();
                    return null;
                } finally {
                    _stmt_7.close();
                }
            }
            case 7: {
                final SQLiteConnection _connection_2 = (SQLiteConnection) _connection;
                // Raw pulse rows for the day in ascending time order. Unlike code 12, this keeps
                // every reading and its stored minute.
                final String _sql_2 = "SELECT * FROM hh_pulse WHERE `year` =? AND `month` =? AND `day` =? ORDER BY `time` ASC";
                final SQLiteStatement _stmt_2 = _connection_2.prepare(_sql_2);
                try {
                    int _argIndex_2 = 1;
                    _stmt_2.bindLong(_argIndex_2, this.year);
                    _argIndex_2 = 2;
                    _stmt_2.bindLong(_argIndex_2, this.month);
                    _argIndex_2 = 3;
                    _stmt_2.bindLong(_argIndex_2, this.day);
                    // Column positions are looked up by name once, before the loop, and reused for
                    // each row.
                    final int _columnIndexOfId_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "id");
                    final int _columnIndexOfTime_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "time");
                    final int _columnIndexOfYear_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "year");
                    final int _columnIndexOfWeek_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "week");
                    final int _columnIndexOfMonth_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "month");
                    final int _columnIndexOfDay_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "day");
                    final int _columnIndexOfHour_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "hour");
                    final int _columnIndexOfMinute_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "minute");
                    final int _columnIndexOfValue_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "value");
                    final int _columnIndexOfSynchronized_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "_synchronized");
                    final List<PulseEntity> _result_2 = new ArrayList<PulseEntity>();
                    while (_stmt_2.step()) {
                        final long _tmpId_2;
                        _tmpId_2 = _stmt_2.getLong(_columnIndexOfId_2);
                        final long _tmpTime_2;
                        _tmpTime_2 = _stmt_2.getLong(_columnIndexOfTime_2);
                        final int _tmpYear_2;
                        _tmpYear_2 = ((int) (_stmt_2.getLong(_columnIndexOfYear_2)));
                        final int _tmpWeek_2;
                        _tmpWeek_2 = ((int) (_stmt_2.getLong(_columnIndexOfWeek_2)));
                        final int _tmpMonth_2;
                        _tmpMonth_2 = ((int) (_stmt_2.getLong(_columnIndexOfMonth_2)));
                        final int _tmpDay_2;
                        _tmpDay_2 = ((int) (_stmt_2.getLong(_columnIndexOfDay_2)));
                        final int _tmpHour_1;
                        _tmpHour_1 = ((int) (_stmt_2.getLong(_columnIndexOfHour_1)));
                        final int _tmpMinute_1;
                        _tmpMinute_1 = ((int) (_stmt_2.getLong(_columnIndexOfMinute_1)));
                        final int _tmpValue_1;
                        // The stored pulse value is read directly here, so there is no averaging
                        // or truncation of a fraction as in the hourly query.
                        _tmpValue_1 = ((int) (_stmt_2.getLong(_columnIndexOfValue_1)));
                        final boolean _tmpSynchronized_2;
                        _tmpSynchronized_2 = ((int) (_stmt_2.getLong(_columnIndexOfSynchronized_2))) != 0;
                        // PulseEntity takes value as an argument, unlike BloodOxygenEntity, which
                        // needs it assigned after construction.
                        _result_2.add(new PulseEntity(_tmpId_2, _tmpTime_2, _tmpYear_2, _tmpWeek_2, _tmpMonth_2, _tmpDay_2, _tmpHour_1, _tmpMinute_1, _tmpValue_1, _tmpSynchronized_2));
                    }
                    return _result_2;
                } finally {
                    _stmt_2.close();
                }
            }
            case 8: {
                final SQLiteConnection _connection_1 = (SQLiteConnection) _connection;
                // Raw activity rows for the day in time order. This table has distance and calorie
                // columns but no _synchronized column is read.
                final String _sql_1 = "SELECT * FROM hh_activity WHERE `year` =? AND `month` =? AND `day` =? ORDER BY `time` ASC";
                final SQLiteStatement _stmt_1 = _connection_1.prepare(_sql_1);
                try {
                    int _argIndex_1 = 1;
                    _stmt_1.bindLong(_argIndex_1, this.year);
                    _argIndex_1 = 2;
                    _stmt_1.bindLong(_argIndex_1, this.month);
                    _argIndex_1 = 3;
                    _stmt_1.bindLong(_argIndex_1, this.day);
                    final int _columnIndexOfId_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "id");
                    final int _columnIndexOfTime_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "time");
                    final int _columnIndexOfYear_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "year");
                    final int _columnIndexOfWeek_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "week");
                    final int _columnIndexOfMonth_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "month");
                    final int _columnIndexOfDay_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "day");
                    final int _columnIndexOfHour = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "hour");
                    final int _columnIndexOfMinute = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "minute");
                    final int _columnIndexOfValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "value");
                    // distance and calorie are resolved by name like the other columns. A table
                    // missing either one throws here.
                    final int _columnIndexOfDistance = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "distance");
                    final int _columnIndexOfCalorie = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "calorie");
                    final List<ActivityEntity> _result_1 = new ArrayList<ActivityEntity>();
                    while (_stmt_1.step()) {
                        final long _tmpId_1;
                        _tmpId_1 = _stmt_1.getLong(_columnIndexOfId_1);
                        final long _tmpTime_1;
                        _tmpTime_1 = _stmt_1.getLong(_columnIndexOfTime_1);
                        final int _tmpYear_1;
                        _tmpYear_1 = ((int) (_stmt_1.getLong(_columnIndexOfYear_1)));
                        final int _tmpWeek_1;
                        _tmpWeek_1 = ((int) (_stmt_1.getLong(_columnIndexOfWeek_1)));
                        final int _tmpMonth_1;
                        _tmpMonth_1 = ((int) (_stmt_1.getLong(_columnIndexOfMonth_1)));
                        final int _tmpDay_1;
                        _tmpDay_1 = ((int) (_stmt_1.getLong(_columnIndexOfDay_1)));
                        final int _tmpHour;
                        _tmpHour = ((int) (_stmt_1.getLong(_columnIndexOfHour)));
                        final int _tmpMinute;
                        _tmpMinute = ((int) (_stmt_1.getLong(_columnIndexOfMinute)));
                        final int _tmpValue;
                        // The activity count is stored in the `value` column; the totals query
                        // sums this same column as activity_step.
                        _tmpValue = ((int) (_stmt_1.getLong(_columnIndexOfValue)));
                        final int _tmpDistance;
                        _tmpDistance = ((int) (_stmt_1.getLong(_columnIndexOfDistance)));
                        final int _tmpCalorie;
                        _tmpCalorie = ((int) (_stmt_1.getLong(_columnIndexOfCalorie)));
                        // Eleven arguments with no synchronized flag, in contrast to the pulse and
                        // blood-pressure entities.
                        _result_1.add(new ActivityEntity(_tmpId_1, _tmpTime_1, _tmpYear_1, _tmpWeek_1, _tmpMonth_1, _tmpDay_1, _tmpHour, _tmpMinute, _tmpValue, _tmpDistance, _tmpCalorie));
                    }
                    return _result_1;
                } finally {
                    _stmt_1.close();
                }
            }
            case 9: {
                final SQLiteConnection _connection_5 = (SQLiteConnection) _connection;
                // Workouts are ordered by time_start instead of time, so the list follows when
                // each workout began.
                final String _sql_5 = "SELECT * FROM hh_workout WHERE `year` =? AND `month` =? AND `day` =? ORDER BY `time_start` ASC";
                final SQLiteStatement _stmt_5 = _connection_5.prepare(_sql_5);
                try {
                    int _argIndex_5 = 1;
                    _stmt_5.bindLong(_argIndex_5, this.year);
                    _argIndex_5 = 2;
                    _stmt_5.bindLong(_argIndex_5, this.month);
                    _argIndex_5 = 3;
                    _stmt_5.bindLong(_argIndex_5, this.day);
                    // id is resolved here but read only after the entity is built, because the
                    // constructor used below has no id parameter.
                    final int _columnIndexOfId_5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "id");
                    final int _columnIndexOfTime_5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "time");
                    final int _columnIndexOfYear_5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "year");
                    final int _columnIndexOfWeek_5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "week");
                    final int _columnIndexOfMonth_5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "month");
                    final int _columnIndexOfDay_5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "day");
                    final int _columnIndexOfTimeStart_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "time_start");
                    final int _columnIndexOfTimeEnd_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "time_end");
                    final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "type");
                    final int _columnIndexOfStep = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "step");
                    final int _columnIndexOfDistance_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "distance");
                    final int _columnIndexOfCalorie_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "calorie");
                    final int _columnIndexOfHeartRateMin = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "heart_rate_min");
                    final int _columnIndexOfHeartRateMax = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "heart_rate_max");
                    final int _columnIndexOfHeartRateAvg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "heart_rate_avg");
                    final List<WorkoutEntity> _result_5 = new ArrayList<WorkoutEntity>();
                    while (_stmt_5.step()) {
                        final long _tmpTime_5;
                        _tmpTime_5 = _stmt_5.getLong(_columnIndexOfTime_5);
                        final int _tmpYear_5;
                        _tmpYear_5 = ((int) (_stmt_5.getLong(_columnIndexOfYear_5)));
                        final int _tmpWeek_5;
                        _tmpWeek_5 = ((int) (_stmt_5.getLong(_columnIndexOfWeek_5)));
                        final int _tmpMonth_5;
                        _tmpMonth_5 = ((int) (_stmt_5.getLong(_columnIndexOfMonth_5)));
                        final int _tmpDay_5;
                        _tmpDay_5 = ((int) (_stmt_5.getLong(_columnIndexOfDay_5)));
                        final long _tmpTimeStart_1;
                        // time_start and time_end are kept as long, unlike the other numeric
                        // columns, which are narrowed to int.
                        _tmpTimeStart_1 = _stmt_5.getLong(_columnIndexOfTimeStart_1);
                        final long _tmpTimeEnd_1;
                        _tmpTimeEnd_1 = _stmt_5.getLong(_columnIndexOfTimeEnd_1);
                        final String _tmpType;
                        // type is the only column in this file checked for NULL. A NULL type
                        // becomes a Java null instead of passing through getText.
                        if (_stmt_5.isNull(_columnIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt_5.getText(_columnIndexOfType);
                        }
                        final int _tmpStep;
                        // The `step` column name is unrelated to the statement's step() method. It
                        // is also the column summed as workout_step in the totals query.
                        _tmpStep = ((int) (_stmt_5.getLong(_columnIndexOfStep)));
                        final int _tmpDistance_1;
                        _tmpDistance_1 = ((int) (_stmt_5.getLong(_columnIndexOfDistance_1)));
                        final int _tmpCalorie_1;
                        _tmpCalorie_1 = ((int) (_stmt_5.getLong(_columnIndexOfCalorie_1)));
                        final int _tmpHeartRateMin;
                        _tmpHeartRateMin = ((int) (_stmt_5.getLong(_columnIndexOfHeartRateMin)));
                        final int _tmpHeartRateMax;
                        _tmpHeartRateMax = ((int) (_stmt_5.getLong(_columnIndexOfHeartRateMax)));
                        final int _tmpHeartRateAvg;
                        _tmpHeartRateAvg = ((int) (_stmt_5.getLong(_columnIndexOfHeartRateAvg)));
                        final WorkoutEntity _item;
                        // Fourteen arguments with no id. The id is assigned on the entity after
                        // construction.
                        _item = new WorkoutEntity(_tmpTime_5, _tmpYear_5, _tmpWeek_5, _tmpMonth_5, _tmpDay_5, _tmpTimeStart_1, _tmpTimeEnd_1, _tmpType, _tmpStep, _tmpDistance_1, _tmpCalorie_1, _tmpHeartRateMin, _tmpHeartRateMax, _tmpHeartRateAvg);
                        final long _tmpId_5;
                        _tmpId_5 = _stmt_5.getLong(_columnIndexOfId_5);
                        // Without this assignment the entity would keep whatever id its
                        // constructor sets, not the stored row id.
                        _item.id = _tmpId_5;
                        _result_5.add(_item);
                    }
                    return _result_5;
                } finally {
                    _stmt_5.close();
                }
            }
            case 10: {
                final SQLiteConnection _connection_ = (SQLiteConnection) _connection;
                // Sleep rows for the day in time order. Only id, time, the date fields, time_start
                // and time_end are mapped; no hour, minute or value column is read.
                final String _sql = "SELECT * FROM hh_sleep WHERE `year` =? AND `month` =? AND `day` =? ORDER BY `time` ASC";
                final SQLiteStatement _stmt = _connection_.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, this.year);
                    _argIndex = 2;
                    _stmt.bindLong(_argIndex, this.month);
                    _argIndex = 3;
                    _stmt.bindLong(_argIndex, this.day);
                    // Names are resolved once before the loop, as in the other SELECT * branches.
                    final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                    final int _columnIndexOfYear = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
                    final int _columnIndexOfWeek = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
                    final int _columnIndexOfMonth = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
                    final int _columnIndexOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
                    final int _columnIndexOfTimeStart = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_start");
                    final int _columnIndexOfTimeEnd = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_end");
                    final List<SleepEntity> _result = new ArrayList<SleepEntity>();
                    while (_stmt.step()) {
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                        final long _tmpTime;
                        _tmpTime = _stmt.getLong(_columnIndexOfTime);
                        final int _tmpYear;
                        _tmpYear = ((int) (_stmt.getLong(_columnIndexOfYear)));
                        final int _tmpWeek;
                        _tmpWeek = ((int) (_stmt.getLong(_columnIndexOfWeek)));
                        final int _tmpMonth;
                        _tmpMonth = ((int) (_stmt.getLong(_columnIndexOfMonth)));
                        final int _tmpDay;
                        _tmpDay = ((int) (_stmt.getLong(_columnIndexOfDay)));
                        final long _tmpTimeStart;
                        // The start and end times are read as long, with no int narrowing.
                        _tmpTimeStart = _stmt.getLong(_columnIndexOfTimeStart);
                        final long _tmpTimeEnd;
                        _tmpTimeEnd = _stmt.getLong(_columnIndexOfTimeEnd);
                        // SleepEntity is built entirely from constructor arguments, with no fields
                        // assigned afterwards.
                        _result.add(new SleepEntity(_tmpId, _tmpTime, _tmpYear, _tmpWeek, _tmpMonth, _tmpDay, _tmpTimeStart, _tmpTimeEnd));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 11: {
                final SQLiteConnection _connection_6 = (SQLiteConnection) _connection;
                // Six scalar subqueries, each filtered by the same year, month and day, give one
                // row with six sums. That makes eighteen placeholders in groups of three: activity
                // value, distance and calorie, then workout step, distance and calorie. Activity
                // and workout sums stay separate and are never added together.
                final String _sql_6 = "SELECT    (SELECT SUM(`value`) FROM hh_activity WHERE `year` =? AND `month` =? AND `day` =?) activity_step , (SELECT SUM(`distance`) FROM hh_activity WHERE `year` =? AND `month` =? AND `day` =?) activity_distance , (SELECT SUM(`calorie`) FROM hh_activity WHERE `year` =? AND `month` =? AND `day` =?) activity_calorie , (SELECT SUM(`step`) FROM hh_workout WHERE `year` =? AND `month` =? AND `day` =?) workout_step , (SELECT SUM(`distance`) FROM hh_workout WHERE `year` =? AND `month` =? AND `day` =?) workout_distance , (SELECT SUM(`calorie`) FROM hh_workout WHERE `year` =? AND `month` =? AND `day` =?) workout_calorie";
                final SQLiteStatement _stmt_6 = _connection_6.prepare(_sql_6);
                try {
                    // Each of the six groups repeats year, month, day; for example, placeholders
                    // 10, 11 and 12 belong to the workout step subquery. Skipping or reordering
                    // one group would filter that subquery by the wrong date parts.
                    int _argIndex_6 = 1;
                    _stmt_6.bindLong(_argIndex_6, this.year);
                    _argIndex_6 = 2;
                    _stmt_6.bindLong(_argIndex_6, this.month);
                    _argIndex_6 = 3;
                    _stmt_6.bindLong(_argIndex_6, this.day);
                    _argIndex_6 = 4;
                    _stmt_6.bindLong(_argIndex_6, this.year);
                    _argIndex_6 = 5;
                    _stmt_6.bindLong(_argIndex_6, this.month);
                    _argIndex_6 = 6;
                    _stmt_6.bindLong(_argIndex_6, this.day);
                    _argIndex_6 = 7;
                    _stmt_6.bindLong(_argIndex_6, this.year);
                    _argIndex_6 = 8;
                    _stmt_6.bindLong(_argIndex_6, this.month);
                    _argIndex_6 = 9;
                    _stmt_6.bindLong(_argIndex_6, this.day);
                    _argIndex_6 = 10;
                    _stmt_6.bindLong(_argIndex_6, this.year);
                    _argIndex_6 = 11;
                    _stmt_6.bindLong(_argIndex_6, this.month);
                    _argIndex_6 = 12;
                    _stmt_6.bindLong(_argIndex_6, this.day);
                    _argIndex_6 = 13;
                    _stmt_6.bindLong(_argIndex_6, this.year);
                    _argIndex_6 = 14;
                    _stmt_6.bindLong(_argIndex_6, this.month);
                    _argIndex_6 = 15;
                    _stmt_6.bindLong(_argIndex_6, this.day);
                    _argIndex_6 = 16;
                    _stmt_6.bindLong(_argIndex_6, this.year);
                    _argIndex_6 = 17;
                    _stmt_6.bindLong(_argIndex_6, this.month);
                    _argIndex_6 = 18;
                    _stmt_6.bindLong(_argIndex_6, this.day);
                    // Either a single DayTotals or null; no list is built, because the query
                    // yields at most one row.
                    final DayTotals _result_6;
                    // Only the first row is read; the statement is not stepped again.
                    if (_stmt_6.step()) {
                        _result_6 = new DayTotals();
                        // In SQL, SUM over zero matching rows is NULL, and SQLite's integer read
                        // turns NULL into 0. Example: activity rows with value 3000 and 1500 give
                        // activityStep 4500, and a day with no activity rows gives 0.
                        _result_6.activityStep = ((int) (_stmt_6.getLong(0)));
                        _result_6.activityDistance = ((int) (_stmt_6.getLong(1)));
                        _result_6.activityCalorie = ((int) (_stmt_6.getLong(2)));
                        // Workout sums come from hh_workout; for example, two workouts with step
                        // 2000 and 800 give workoutStep 2800, independent of activityStep.
                        _result_6.workoutStep = ((int) (_stmt_6.getLong(3)));
                        _result_6.workoutDistance = ((int) (_stmt_6.getLong(4)));
                        // A sum beyond the int range would keep only its low 32 bits after this
                        // cast.
                        _result_6.workoutCalorie = ((int) (_stmt_6.getLong(5)));
                    } else {
                        // null is returned only when step produces no row at all.
                        _result_6 = null;
                    }
                    return _result_6;
                } finally {
                    _stmt_6.close();
                }
            }
            case 12: {
                // Pulse averaged per hour
                final SQLiteConnection _connection_15 = (SQLiteConnection) _connection;
                // Hourly pulse: same grouping and column layout as the hourly blood-oxygen query,
                // but the value is passed to the PulseEntity constructor. Example: readings of 70
                // and 75 in one hour produce 72.5, stored as 72.
                final String _sql_15 = "SELECT MAX(`time`) time, AVG(`value`) value, MIN(`id`) id, `year` year, `week` week, `month` month, `day` day, `hour` hour, 0 minute, 0 _synchronized FROM hh_pulse WHERE `year` =? AND `month` =? AND `day` =? GROUP BY `year`, `week`, `month`, `day`, `hour` ORDER BY `time` ASC ";
                final SQLiteStatement _stmt_15 = _connection_15.prepare(_sql_15);
                try {
                    int _argIndex_15 = 1;
                    _stmt_15.bindLong(_argIndex_15, this.year);
                    _argIndex_15 = 2;
                    _stmt_15.bindLong(_argIndex_15, this.month);
                    _argIndex_15 = 3;
                    _stmt_15.bindLong(_argIndex_15, this.day);
                    final List<PulseEntity> _result_15 = new ArrayList<PulseEntity>();
                    while (_stmt_15.step()) {
                        final long _tmpTime_15;
                        // Positional reads follow the select list: 0 time, 1 value, 2 id, then the
                        // date fields from index 3.
                        _tmpTime_15 = _stmt_15.getLong(0);
                        final int _tmpValue_15;
                        // AVG returns a real value; getLong drops the fraction before the int
                        // cast.
                        _tmpValue_15 = ((int) (_stmt_15.getLong(1)));
                        final long _tmpId_15;
                        _tmpId_15 = _stmt_15.getLong(2);
                        final int _tmpYear_15;
                        _tmpYear_15 = ((int) (_stmt_15.getLong(3)));
                        final int _tmpWeek_15;
                        _tmpWeek_15 = ((int) (_stmt_15.getLong(4)));
                        final int _tmpMonth_15;
                        _tmpMonth_15 = ((int) (_stmt_15.getLong(5)));
                        final int _tmpDay_15;
                        _tmpDay_15 = ((int) (_stmt_15.getLong(6)));
                        final int _tmpHour_15;
                        _tmpHour_15 = ((int) (_stmt_15.getLong(7)));
                        final int _tmpMinute_15;
                        _tmpMinute_15 = ((int) (_stmt_15.getLong(8)));
                        final boolean _tmpSynchronized_15;
                        // Always false, because the select list supplies the literal 0.
                        _tmpSynchronized_15 = ((int) (_stmt_15.getLong(9))) != 0;
                        _result_15.add(new PulseEntity(_tmpId_15, _tmpTime_15, _tmpYear_15, _tmpWeek_15, _tmpMonth_15, _tmpDay_15, _tmpHour_15, _tmpMinute_15, _tmpValue_15, _tmpSynchronized_15));
                    }
                    // One entity per hour that has readings, in ascending order of each hour's
                    // latest time; empty when the day has none.
                    return _result_15;
                } finally {
                    _stmt_15.close();
                }
            }
            case 13:
                // Delegates to deleteSleepDay, which uses the same stored date and returns null
                // like the other deletes.
                return deleteSleepDay(_connection);
            // Reached by every code that is not 0 to 13. It reads raw blood-oxygen rows, the
            // unaggregated counterpart of code 1.
            default: {
                final SQLiteConnection _connection_3 = (SQLiteConnection) _connection;
                // Raw hh_blood_oxygen rows for the day in ascending time order.
                final String _sql_3 = "SELECT * FROM hh_blood_oxygen WHERE `year` =? AND `month` =? AND `day` =? ORDER BY `time` ASC";
                final SQLiteStatement _stmt_3 = _connection_3.prepare(_sql_3);
                try {
                    int _argIndex_3 = 1;
                    _stmt_3.bindLong(_argIndex_3, this.year);
                    _argIndex_3 = 2;
                    _stmt_3.bindLong(_argIndex_3, this.month);
                    _argIndex_3 = 3;
                    _stmt_3.bindLong(_argIndex_3, this.day);
                    // Column positions are resolved by name once, before any row is stepped.
                    final int _columnIndexOfId_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "id");
                    final int _columnIndexOfTime_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "time");
                    final int _columnIndexOfYear_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "year");
                    final int _columnIndexOfWeek_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "week");
                    final int _columnIndexOfMonth_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "month");
                    final int _columnIndexOfDay_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "day");
                    final int _columnIndexOfHour_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "hour");
                    final int _columnIndexOfMinute_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "minute");
                    final int _columnIndexOfValue_2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "value");
                    final int _columnIndexOfSynchronized_3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "_synchronized");
                    final List<BloodOxygenEntity> _result_3 = new ArrayList<BloodOxygenEntity>();
                    while (_stmt_3.step()) {
                        final long _tmpId_3;
                        _tmpId_3 = _stmt_3.getLong(_columnIndexOfId_3);
                        final long _tmpTime_3;
                        _tmpTime_3 = _stmt_3.getLong(_columnIndexOfTime_3);
                        final int _tmpYear_3;
                        _tmpYear_3 = ((int) (_stmt_3.getLong(_columnIndexOfYear_3)));
                        final int _tmpWeek_3;
                        _tmpWeek_3 = ((int) (_stmt_3.getLong(_columnIndexOfWeek_3)));
                        final int _tmpMonth_3;
                        _tmpMonth_3 = ((int) (_stmt_3.getLong(_columnIndexOfMonth_3)));
                        final int _tmpDay_3;
                        _tmpDay_3 = ((int) (_stmt_3.getLong(_columnIndexOfDay_3)));
                        final int _tmpHour_2;
                        _tmpHour_2 = ((int) (_stmt_3.getLong(_columnIndexOfHour_2)));
                        final int _tmpMinute_2;
                        _tmpMinute_2 = ((int) (_stmt_3.getLong(_columnIndexOfMinute_2)));
                        final boolean _tmpSynchronized_3;
                        _tmpSynchronized_3 = ((int) (_stmt_3.getLong(_columnIndexOfSynchronized_3))) != 0;
                        final BloodOxygenEntity _item_3;
                        // The constructor takes no value argument, so the stored value is assigned
                        // on the entity right after construction.
                        _item_3 = new BloodOxygenEntity(_tmpId_3, _tmpTime_3, _tmpYear_3, _tmpWeek_3, _tmpMonth_3, _tmpDay_3, _tmpHour_2, _tmpMinute_2, _tmpSynchronized_3);
                        // The value column is read by name here, whereas the hourly query reads
                        // its average from index 1.
                        _item_3.value = ((int) (_stmt_3.getLong(_columnIndexOfValue_2)));
                        _result_3.add(_item_3);
                    }
                    // Empty when the day has no oxygen rows, never null.
                    return _result_3;
                } finally {
                    _stmt_3.close();
                }
            }
        }
    }

    // Always runs the daily totals query; the DAO argument is not used
    public HealthDayReader(SleepDao dao, int year, int month, int day) {
        // queryType is fixed at 11, so invoke on this instance returns either a DayTotals or null.
        this.queryType = 11;
        // The date fields are assigned just as in the other constructor, so these three values are
        // bound to all eighteen placeholders of the totals query.
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
