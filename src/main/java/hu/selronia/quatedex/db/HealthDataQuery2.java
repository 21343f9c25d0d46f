/*
 * Runs one of sixteen read-only SQLite queries over health and weather tables and turns the rows
 * into model objects. A caller builds the object with a time window and a selector, then passes a
 * connection to invoke. invoke picks the query by classId, binds startTime and endTime to the two
 * placeholders, steps through the rows and closes the statement before it returns. Aggregate
 * selectors return a list with one item per calendar day or month. Selector 6 returns raw workout
 * rows. Selector 14 and every unmatched value return a single weather row or null. The three
 * fields are final, so calling invoke again, on any connection, repeats the same query.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import hu.selronia.quatedex.model.SleepEntityWeekMonthYearModel;
import hu.selronia.quatedex.model.WorkoutEntityWeekMonthYearModel;

import java.util.ArrayList;

/**
 * Implements the raw Kotlin Function1, so an instance can be passed wherever a one-argument
 * function is expected. Because the argument and result are both typed Object, invoke casts the
 * connection and callers cast the result.
 */
public final class HealthDataQuery2 implements Function1 {
    /**
     * Read only inside invoke. It also fixes the runtime type of the result, so the caller's cast
     * has to match the value passed here.
     */
    public final int classId;
    /**
     * Bound to the first placeholder. Every query compares it with >=, so a row whose time equals
     * startTime is included.
     */
    public final long startTime;
    /**
     * Bound to the second placeholder and compared with <=, so the window is closed at both ends.
     * If it is below startTime, nothing matches and invoke yields an empty list or null.
     */
    public final long endTime;

    /**
     * Takes the window before the selector, which is not the field order. Nothing is checked here,
     * so a wrong classId only shows up at invoke time, as a different query and result type.
     */
    public HealthDataQuery2(long startTime, long endTime, int classId) {
        this.classId = classId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The connection is cast to androidx.sqlite.SQLiteConnection in every case, so any other type throws
     * ClassCastException before a query runs. The declared return type is Object, so callers must
     * cast according to the classId they passed. List results are never null but may be empty.
     */
    @Override
    public final Object invoke(final Object connection) {
        // classId selects which query runs over the [startTime, endTime] range
        switch (this.classId) {
            // Daily blood oxygen: one row per distinct (year, month, day) among samples whose time
            // lies in the window. The zero literals fill the entity's id, week, hour, minute and
            // _synchronized slots so the column list lines up with the fixed indices below.
            case 0: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // Year is part of the grouping key, so the same month and day in two different
                // years stay separate. For example, samples on day 3 of month 5 in two years give
                // two rows, not one.
                String sql = "SELECT MIN(`time`) time, AVG(`value`) value, 0 id, `year` year, 0 week, `month` month, `day` day, 0 hour, 0 minute, 0 _synchronized FROM hh_blood_oxygen WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`, `day`";
                // prepare sits outside the try, so if it throws there is no statement to close.
                // Once it succeeds, the finally block closes the statement on both normal return
                // and exception.
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    // Placeholder indices start at 1: index 1 is the >= bound and index 2 the <=
                    // bound, matching their order in the WHERE clause.
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // These indices are fixed positions in the explicit SELECT list (time 0, value
                    // 1, and so on). Adding, removing or reordering a selected column means
                    // shifting every constant after it.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValue = 1;
                    final long _cursorIndexOfId = 2;
                    final long _cursorIndexOfYear = 3;
                    final long _cursorIndexOfWeek = 4;
                    final long _cursorIndexOfMonth = 5;
                    final long _cursorIndexOfDay = 6;
                    final long _cursorIndexOfHour = 7;
                    final long _cursorIndexOfMinute = 8;
                    final long _cursorIndexOfSynchronized = 9;
                    // A new list is made on every call and filled in the order rows are stepped.
                    // This object keeps no reference to it after returning.
                    final ArrayList<BloodOxygenEntity> _result = new ArrayList<BloodOxygenEntity>();
                    // step returns false once the rows run out. A window with no samples leaves
                    // the list empty, because GROUP BY over zero rows yields zero groups.
                    while (stmt.step()) {
                        final BloodOxygenEntity _item;
                        final long _tmpTime;
                        // MIN(time) cannot be NULL for a group, since each group holds at least
                        // one matching row. The item's time is therefore the earliest sample of
                        // that day.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        // year and month come from the table's own columns. id, week, hour and
                        // minute read the literal 0 from the query, so every item carries 0 in
                        // those fields.
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final boolean _tmpSynchronized;
                        final int _tmp;
                        _tmp = (int) (stmt.getLong((int) _cursorIndexOfSynchronized));
                        // Any nonzero stored value counts as true. The query selects the literal
                        // 0, so every item here ends up false.
                        _tmpSynchronized = _tmp != 0;
                        // The constructor takes no value argument. value is assigned through the
                        // field just after, so the item is complete only after that assignment.
                        _item = new BloodOxygenEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSynchronized);
                        final int _tmpValue;
                        // AVG yields a floating value, and getLong keeps only its integer part
                        // under SQLite's real-to-integer conversion. For example, readings 97 and
                        // 98 average 97.5 and are stored as 97.
                        _tmpValue = (int) (stmt.getLong((int) _cursorIndexOfValue));
                        _item.value = _tmpValue;
                        // Items are appended one per day group, in the order the statement
                        // produces them. The query has no ORDER BY clause.
                        _result.add(_item);
                    }
                    // The return is inside the try, so the finally still closes the statement
                    // before the caller gets the list.
                    return _result;
                } finally {
                    // Only the statement prepared above is closed. The connection is never closed
                    // here and stays with the caller.
                    stmt.close();
                }
            }
            // Daily workout totals, filtered on time_start rather than time. A workout counts when
            // its start lies in the window, and it is grouped by its own year, month and day
            // columns.
            case 1: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // Per day, duration sums each workout's time_end minus time_start; calorie, step
                // and distance are plain sums. heart_rate_min takes the lowest minimum,
                // heart_rate_max the highest maximum, and heart_rate_avg an unweighted mean of the
                // per-workout averages. For example, averages 120 and 140 give 130 whatever the
                // workouts' lengths.
                String sql = "SELECT MIN(`time`) time, SUM(`time_end` - `time_start`) duration,SUM(`calorie`) calorie, SUM(`step`) step, SUM(`distance`) distance, MIN(`heart_rate_min`) heart_rate_min, MAX(`heart_rate_max`) heart_rate_max, AVG(`heart_rate_avg`) heart_rate_avg  FROM hh_workout WHERE `time_start` >=? AND `time_start` <=? GROUP BY `year`, `month`, `day`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Eight columns with no grouping keys or id, so each model item gets only the
                    // earliest time plus the aggregates.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfDuration = 1;
                    final long _cursorIndexOfCalorie = 2;
                    final long _cursorIndexOfStep = 3;
                    final long _cursorIndexOfDistance = 4;
                    final long _cursorIndexOfHeartRateMin = 5;
                    final long _cursorIndexOfHeartRateMax = 6;
                    final long _cursorIndexOfHeartRateAvg = 7;
                    final ArrayList<WorkoutEntityWeekMonthYearModel> _result = new ArrayList<WorkoutEntityWeekMonthYearModel>();
                    while (stmt.step()) {
                        final WorkoutEntityWeekMonthYearModel _item;
                        final long _tmpTime;
                        // The earliest value of the time column among the day's workouts, even
                        // though the filter uses time_start.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpDuration;
                        // Duration stays a long. Spans of 1000 and 2500 from two workouts on the
                        // same day read back as 3500.
                        _tmpDuration = stmt.getLong((int) _cursorIndexOfDuration);
                        final int _tmpCalorie;
                        // Sums are narrowed from long to int, keeping only the low 32 bits, so a
                        // total above Integer.MAX_VALUE does not read back as the same number. A
                        // SUM over only NULL values is NULL, which getLong reads as 0.
                        _tmpCalorie = (int) (stmt.getLong((int) _cursorIndexOfCalorie));
                        final int _tmpStep;
                        _tmpStep = (int) (stmt.getLong((int) _cursorIndexOfStep));
                        final int _tmpDistance;
                        _tmpDistance = (int) (stmt.getLong((int) _cursorIndexOfDistance));
                        final int _tmpHeartRateMin;
                        _tmpHeartRateMin = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMin));
                        final int _tmpHeartRateMax;
                        _tmpHeartRateMax = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMax));
                        final int _tmpHeartRateAvg;
                        // The averaged heart rate loses its fraction the same way as the oxygen
                        // value. For example, 130.5 becomes 130.
                        _tmpHeartRateAvg = (int) (stmt.getLong((int) _cursorIndexOfHeartRateAvg));
                        // Arguments go in step, distance, calorie order, not the calorie, step,
                        // distance order of the SELECT list. Changing either side means keeping
                        // this mapping matched by hand.
                        _item = new WorkoutEntityWeekMonthYearModel(_tmpTime,_tmpDuration,_tmpStep,_tmpDistance,_tmpCalorie,_tmpHeartRateMin,_tmpHeartRateMax,_tmpHeartRateAvg);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Daily pulse: same filter, grouping and zero-filled columns as the daily oxygen
            // query, read from hh_pulse. Here the average goes through the constructor instead of
            // being set afterwards.
            case 2: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, AVG(`value`) value, 0 id, `year` year, 0 week, `month` month, `day` day, 0 hour, 0 minute, 0 _synchronized FROM hh_pulse WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`, `day`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Same positions as the daily oxygen query, because the two SELECT lists have
                    // the same shape.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValue = 1;
                    final long _cursorIndexOfId = 2;
                    final long _cursorIndexOfYear = 3;
                    final long _cursorIndexOfWeek = 4;
                    final long _cursorIndexOfMonth = 5;
                    final long _cursorIndexOfDay = 6;
                    final long _cursorIndexOfHour = 7;
                    final long _cursorIndexOfMinute = 8;
                    final long _cursorIndexOfSynchronized = 9;
                    final ArrayList<PulseEntity> _result = new ArrayList<PulseEntity>();
                    while (stmt.step()) {
                        final PulseEntity _item;
                        final long _tmpTime;
                        // The order of these reads against the statement does not matter, since
                        // each read is independent. Only the constructor's argument order has to
                        // match.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpValue;
                        // The per-day average is read with getLong, so its fraction is dropped
                        // before it reaches the entity. For example, 70 and 73 give 71.
                        _tmpValue = (int) (stmt.getLong((int) _cursorIndexOfValue));
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final boolean _tmpSynchronized;
                        final int _tmp;
                        _tmp = (int) (stmt.getLong((int) _cursorIndexOfSynchronized));
                        _tmpSynchronized = _tmp != 0;
                        // value is passed after minute and before the synchronized flag. That flag
                        // is false for every row because the query selects 0 for it.
                        _item = new PulseEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValue,_tmpSynchronized);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Daily sleep totals: rows are filtered by their time column, while duration is summed
            // from time_end minus time_start. A row whose time lies in the window therefore counts
            // in full, even if its span reaches outside it.
            case 3: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, SUM(`time_end` - `time_start`) duration  FROM hh_sleep WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`, `day`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Only two columns are selected, and the grouping keys are not returned. Each
                    // item carries only the day's earliest time and its total.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfDuration = 1;
                    final ArrayList<SleepEntityWeekMonthYearModel> _result = new ArrayList<SleepEntityWeekMonthYearModel>();
                    while (stmt.step()) {
                        final SleepEntityWeekMonthYearModel _item;
                        final long _tmpTime;
                        // The earliest time among that day's sleep rows stands for the whole day.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpDuration;
                        // A day with spans of 300 and 450 yields 750 here. The monthly sleep query
                        // averages these spans instead of summing them.
                        _tmpDuration = stmt.getLong((int) _cursorIndexOfDuration);
                        _item = new SleepEntityWeekMonthYearModel(_tmpTime,_tmpDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Daily blood pressure: systolic and diastolic are averaged independently per day. The
            // pair in one item need not come from the same reading.
            case 4: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // AVG skips NULLs per column, so a reading with a NULL systolic value still counts
                // toward that day's diastolic mean.
                String sql = "SELECT MIN(`time`) time, AVG(`value_systolic`) value_systolic, AVG(`value_diastolic`) value_diastolic, 0 id, `year` year, 0 week, `month` month, `day` day, 0 hour, 0 minute, 0 _synchronized FROM hh_blood_pressure WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`, `day`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // This SELECT has one more column than the oxygen and pulse queries, so every
                    // index from id onward is one higher than in those cases.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValueSystolic = 1;
                    final long _cursorIndexOfValueDiastolic = 2;
                    final long _cursorIndexOfId = 3;
                    final long _cursorIndexOfYear = 4;
                    final long _cursorIndexOfWeek = 5;
                    final long _cursorIndexOfMonth = 6;
                    final long _cursorIndexOfDay = 7;
                    final long _cursorIndexOfHour = 8;
                    final long _cursorIndexOfMinute = 9;
                    final long _cursorIndexOfSynchronized = 10;
                    final ArrayList<BloodPressureEntity> _result = new ArrayList<BloodPressureEntity>();
                    while (stmt.step()) {
                        final BloodPressureEntity _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpValueSystolic;
                        // Each averaged side is truncated to an int. For example, systolic
                        // readings 121 and 124 give 122.5, stored as 122.
                        _tmpValueSystolic = (int) (stmt.getLong((int) _cursorIndexOfValueSystolic));
                        final int _tmpValueDiastolic;
                        _tmpValueDiastolic = (int) (stmt.getLong((int) _cursorIndexOfValueDiastolic));
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final boolean _tmpSynchronized;
                        final int _tmp;
                        _tmp = (int) (stmt.getLong((int) _cursorIndexOfSynchronized));
                        _tmpSynchronized = _tmp != 0;
                        // Systolic is passed before diastolic, right after minute. The
                        // synchronized flag is false here for the same reason as in the other
                        // zero-filled queries.
                        _item = new BloodPressureEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValueSystolic,_tmpValueDiastolic,_tmpSynchronized);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Daily activity: value, distance and calorie are summed per day, not averaged. There
            // is no _synchronized column in this list, so the entity is built without one.
            case 5: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // year, month and day are selected as real columns. Only id, week, hour and minute
                // are literals.
                String sql = "SELECT MIN(`time`) time, SUM(`value`) value, SUM(`distance`) distance, SUM(`calorie`) calorie, 0 id, `year` year, 0 week, `month` month, `day` day, 0 hour, 0 minute  FROM hh_activity WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`, `day`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Eleven columns: the three sums sit at positions 1 to 3, so id through minute
                    // start at 4, one later than in the single-value oxygen and pulse queries.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValue = 1;
                    final long _cursorIndexOfDistance = 2;
                    final long _cursorIndexOfCalorie = 3;
                    final long _cursorIndexOfId = 4;
                    final long _cursorIndexOfYear = 5;
                    final long _cursorIndexOfWeek = 6;
                    final long _cursorIndexOfMonth = 7;
                    final long _cursorIndexOfDay = 8;
                    final long _cursorIndexOfHour = 9;
                    final long _cursorIndexOfMinute = 10;
                    final ArrayList<ActivityEntity> _result = new ArrayList<ActivityEntity>();
                    while (stmt.step()) {
                        final ActivityEntity _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final int _tmpValue;
                        // The day's sum is narrowed to int. Samples with value 4000 and 6500 on
                        // the same day produce 10500.
                        _tmpValue = (int) (stmt.getLong((int) _cursorIndexOfValue));
                        final int _tmpDistance;
                        _tmpDistance = (int) (stmt.getLong((int) _cursorIndexOfDistance));
                        final int _tmpCalorie;
                        _tmpCalorie = (int) (stmt.getLong((int) _cursorIndexOfCalorie));
                        // value, distance and calorie follow the date parts in the same order as
                        // the SELECT list.
                        _item = new ActivityEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValue,_tmpDistance,_tmpCalorie);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Raw workouts whose time_start lies in the window: one item per stored row, with no
            // grouping, using every column of hh_workout.
            case 6: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // With SELECT * the column order follows the table definition, so indices are
                // looked up by name instead of being fixed.
                String sql = "SELECT * FROM hh_workout WHERE `time_start` >=? AND `time_start` <=?";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // getColumnIndexOrThrow fails before any row is read if a named column is
                    // absent. Renaming a table column therefore breaks this case at once rather
                    // than silently reading the wrong column.
                    final long _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                    final long _cursorIndexOfTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
                    final long _cursorIndexOfYear = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "year");
                    final long _cursorIndexOfWeek = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "week");
                    final long _cursorIndexOfMonth = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "month");
                    final long _cursorIndexOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "day");
                    final long _cursorIndexOfTimeStart = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time_start");
                    final long _cursorIndexOfTimeEnd = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time_end");
                    final long _cursorIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
                    final long _cursorIndexOfStep = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "step");
                    final long _cursorIndexOfDistance = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "distance");
                    final long _cursorIndexOfCalorie = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "calorie");
                    final long _cursorIndexOfHeartRateMin = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "heart_rate_min");
                    final long _cursorIndexOfHeartRateMax = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "heart_rate_max");
                    final long _cursorIndexOfHeartRateAvg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "heart_rate_avg");
                    final ArrayList<WorkoutEntity> _result = new ArrayList<WorkoutEntity>();
                    while (stmt.step()) {
                        final WorkoutEntity _item;
                        final long _tmpTime;
                        // time, year, week, month and day are real stored values here, unlike the
                        // zero-filled aggregate queries.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final long _tmpTimeStart;
                        // time_start and time_end are kept exactly as stored, so an item's span is
                        // time_end minus time_start with no rounding.
                        _tmpTimeStart = stmt.getLong((int) _cursorIndexOfTimeStart);
                        final long _tmpTimeEnd;
                        _tmpTimeEnd = stmt.getLong((int) _cursorIndexOfTimeEnd);
                        final String _tmpType;
                        // type is the only text column here and may be NULL, so it is tested
                        // before getText. The numeric columns are read without a test and yield 0
                        // for NULL.
                        if (stmt.isNull((int) _cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = stmt.getText((int) _cursorIndexOfType);
                        }
                        final int _tmpStep;
                        // The numeric workout columns are narrowed from the stored long to int.
                        _tmpStep = (int) (stmt.getLong((int) _cursorIndexOfStep));
                        final int _tmpDistance;
                        _tmpDistance = (int) (stmt.getLong((int) _cursorIndexOfDistance));
                        final int _tmpCalorie;
                        _tmpCalorie = (int) (stmt.getLong((int) _cursorIndexOfCalorie));
                        final int _tmpHeartRateMin;
                        _tmpHeartRateMin = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMin));
                        final int _tmpHeartRateMax;
                        _tmpHeartRateMax = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMax));
                        final int _tmpHeartRateAvg;
                        _tmpHeartRateAvg = (int) (stmt.getLong((int) _cursorIndexOfHeartRateAvg));
                        // The constructor takes no id. The stored row id is assigned through the
                        // field right after, so each item keeps its real id.
                        _item = new WorkoutEntity(_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpTimeStart,_tmpTimeEnd,_tmpType,_tmpStep,_tmpDistance,_tmpCalorie,_tmpHeartRateMin,_tmpHeartRateMax,_tmpHeartRateAvg);
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly blood pressure: like the daily query but grouped only by year and month,
            // with day also set to literal 0. Each item carries year and month, and 0 for day,
            // week, hour and minute.
            case 7: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, AVG(`value_systolic`) value_systolic, AVG(`value_diastolic`) value_diastolic, 0 id, `year` year, 0 week, `month` month, 0 day, 0 hour, 0 minute, 0 _synchronized  FROM hh_blood_pressure WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Positions match the daily blood pressure query exactly, because the monthly
                    // list only swaps the day column for a literal.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValueSystolic = 1;
                    final long _cursorIndexOfValueDiastolic = 2;
                    final long _cursorIndexOfId = 3;
                    final long _cursorIndexOfYear = 4;
                    final long _cursorIndexOfWeek = 5;
                    final long _cursorIndexOfMonth = 6;
                    final long _cursorIndexOfDay = 7;
                    final long _cursorIndexOfHour = 8;
                    final long _cursorIndexOfMinute = 9;
                    final long _cursorIndexOfSynchronized = 10;
                    final ArrayList<BloodPressureEntity> _result = new ArrayList<BloodPressureEntity>();
                    while (stmt.step()) {
                        final BloodPressureEntity _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpValueSystolic;
                        // Readings of 118, 120 and 125 in a month average exactly 121. A
                        // fractional mean is truncated as in the daily query.
                        _tmpValueSystolic = (int) (stmt.getLong((int) _cursorIndexOfValueSystolic));
                        final int _tmpValueDiastolic;
                        _tmpValueDiastolic = (int) (stmt.getLong((int) _cursorIndexOfValueDiastolic));
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final boolean _tmpSynchronized;
                        final int _tmp;
                        _tmp = (int) (stmt.getLong((int) _cursorIndexOfSynchronized));
                        _tmpSynchronized = _tmp != 0;
                        _item = new BloodPressureEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValueSystolic,_tmpValueDiastolic,_tmpSynchronized);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly workout totals: same columns and time_start filter as the daily workout
            // query. Only the grouping drops the day, so all workouts started in one month
            // collapse into one item.
            case 8: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, SUM(`time_end` - `time_start`) duration,SUM(`calorie`) calorie, SUM(`step`) step, SUM(`distance`) distance, MIN(`heart_rate_min`) heart_rate_min, MAX(`heart_rate_max`) heart_rate_max, AVG(`heart_rate_avg`) heart_rate_avg  FROM hh_workout WHERE `time_start` >=? AND `time_start` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfDuration = 1;
                    final long _cursorIndexOfCalorie = 2;
                    final long _cursorIndexOfStep = 3;
                    final long _cursorIndexOfDistance = 4;
                    final long _cursorIndexOfHeartRateMin = 5;
                    final long _cursorIndexOfHeartRateMax = 6;
                    final long _cursorIndexOfHeartRateAvg = 7;
                    final ArrayList<WorkoutEntityWeekMonthYearModel> _result = new ArrayList<WorkoutEntityWeekMonthYearModel>();
                    while (stmt.step()) {
                        final WorkoutEntityWeekMonthYearModel _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpDuration;
                        // Duration sums every workout in the month. Spans of 1000, 2500 and 500
                        // give 4000.
                        _tmpDuration = stmt.getLong((int) _cursorIndexOfDuration);
                        final int _tmpCalorie;
                        _tmpCalorie = (int) (stmt.getLong((int) _cursorIndexOfCalorie));
                        final int _tmpStep;
                        _tmpStep = (int) (stmt.getLong((int) _cursorIndexOfStep));
                        final int _tmpDistance;
                        _tmpDistance = (int) (stmt.getLong((int) _cursorIndexOfDistance));
                        final int _tmpHeartRateMin;
                        _tmpHeartRateMin = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMin));
                        final int _tmpHeartRateMax;
                        _tmpHeartRateMax = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMax));
                        final int _tmpHeartRateAvg;
                        _tmpHeartRateAvg = (int) (stmt.getLong((int) _cursorIndexOfHeartRateAvg));
                        // Uses the same step, distance, calorie argument order as the daily
                        // workout mapping.
                        _item = new WorkoutEntityWeekMonthYearModel(_tmpTime,_tmpDuration,_tmpStep,_tmpDistance,_tmpCalorie,_tmpHeartRateMin,_tmpHeartRateMax,_tmpHeartRateAvg);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly blood oxygen: grouped by year and month with day set to 0. The average is
            // again assigned to value after construction.
            case 9: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, AVG(`value`) value, 0 id, `year` year, 0 week, `month` month, 0 day, 0 hour, 0 minute, 0 _synchronized  FROM hh_blood_oxygen WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValue = 1;
                    final long _cursorIndexOfId = 2;
                    final long _cursorIndexOfYear = 3;
                    final long _cursorIndexOfWeek = 4;
                    final long _cursorIndexOfMonth = 5;
                    final long _cursorIndexOfDay = 6;
                    final long _cursorIndexOfHour = 7;
                    final long _cursorIndexOfMinute = 8;
                    final long _cursorIndexOfSynchronized = 9;
                    final ArrayList<BloodOxygenEntity> _result = new ArrayList<BloodOxygenEntity>();
                    while (stmt.step()) {
                        final BloodOxygenEntity _item;
                        final long _tmpTime;
                        // The earliest sample time in the month represents the whole month.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final boolean _tmpSynchronized;
                        final int _tmp;
                        _tmp = (int) (stmt.getLong((int) _cursorIndexOfSynchronized));
                        _tmpSynchronized = _tmp != 0;
                        _item = new BloodOxygenEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSynchronized);
                        final int _tmpValue;
                        _tmpValue = (int) (stmt.getLong((int) _cursorIndexOfValue));
                        // 96, 97, 97 and 98 average exactly 97. 96 and 97 alone would give 96.5,
                        // stored as 96.
                        _item.value = _tmpValue;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly sleep: unlike the daily sleep query, duration here is AVG of time_end minus
            // time_start. Each item holds the mean span per sleep row in the month, not the
            // month's total.
            case 10: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, AVG(`time_end` - `time_start`) duration  FROM hh_sleep WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfDuration = 1;
                    final ArrayList<SleepEntityWeekMonthYearModel> _result = new ArrayList<SleepEntityWeekMonthYearModel>();
                    while (stmt.step()) {
                        final SleepEntityWeekMonthYearModel _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpDuration;
                        // AVG returns a floating value, and getLong keeps its integer part. Spans
                        // of 400 and 501 average 450.5 and read back as 450.
                        _tmpDuration = stmt.getLong((int) _cursorIndexOfDuration);
                        _item = new SleepEntityWeekMonthYearModel(_tmpTime,_tmpDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly pulse: same shape and mapping as the daily pulse query, grouped by year and
            // month with day 0.
            case 11: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, AVG(`value`) value, 0 id, `year` year, 0 week, `month` month, 0 day, 0 hour, 0 minute, 0 _synchronized  FROM hh_pulse WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValue = 1;
                    final long _cursorIndexOfId = 2;
                    final long _cursorIndexOfYear = 3;
                    final long _cursorIndexOfWeek = 4;
                    final long _cursorIndexOfMonth = 5;
                    final long _cursorIndexOfDay = 6;
                    final long _cursorIndexOfHour = 7;
                    final long _cursorIndexOfMinute = 8;
                    final long _cursorIndexOfSynchronized = 9;
                    final ArrayList<PulseEntity> _result = new ArrayList<PulseEntity>();
                    while (stmt.step()) {
                        final PulseEntity _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpValue;
                        // The monthly mean is truncated as in the daily case. For example, 70 and
                        // 73 average 71.5 and read back as 71.
                        _tmpValue = (int) (stmt.getLong((int) _cursorIndexOfValue));
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final boolean _tmpSynchronized;
                        final int _tmp;
                        _tmp = (int) (stmt.getLong((int) _cursorIndexOfSynchronized));
                        _tmpSynchronized = _tmp != 0;
                        _item = new PulseEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValue,_tmpSynchronized);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly activity: per-month sums of value, distance and calorie, in the same
            // eleven-column layout as the daily activity query, with day 0.
            case 12: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                String sql = "SELECT MIN(`time`) time, SUM(`value`) value, SUM(`distance`) distance, SUM(`calorie`) calorie, 0 id, `year` year, 0 week, `month` month, 0 day, 0 hour, 0 minute  FROM hh_activity WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfValue = 1;
                    final long _cursorIndexOfDistance = 2;
                    final long _cursorIndexOfCalorie = 3;
                    final long _cursorIndexOfId = 4;
                    final long _cursorIndexOfYear = 5;
                    final long _cursorIndexOfWeek = 6;
                    final long _cursorIndexOfMonth = 7;
                    final long _cursorIndexOfDay = 8;
                    final long _cursorIndexOfHour = 9;
                    final long _cursorIndexOfMinute = 10;
                    final ArrayList<ActivityEntity> _result = new ArrayList<ActivityEntity>();
                    while (stmt.step()) {
                        final ActivityEntity _item;
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final int _tmpValue;
                        // The month total is narrowed to int, the same as the daily sum.
                        _tmpValue = (int) (stmt.getLong((int) _cursorIndexOfValue));
                        final int _tmpDistance;
                        _tmpDistance = (int) (stmt.getLong((int) _cursorIndexOfDistance));
                        final int _tmpCalorie;
                        _tmpCalorie = (int) (stmt.getLong((int) _cursorIndexOfCalorie));
                        _item = new ActivityEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValue,_tmpDistance,_tmpCalorie);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Monthly workouts returned as WorkoutEntity rather than the summary model. Rows are
            // filtered on time instead of time_start. The query fills time_start, time_end, id,
            // week and day with 0 and type with the text 'UNKNOWN'.
            case 13: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // No duration column is produced. An item's time_start and time_end are both 0, so
                // subtracting them gives 0.
                String sql = "SELECT MIN(`time`) time, 0 time_start, 0 time_end, 'UNKNOWN' type, SUM(`calorie`) calorie, SUM(`step`) step, SUM(`distance`) distance, MIN(`heart_rate_min`) heart_rate_min, MAX(`heart_rate_max`) heart_rate_max, AVG(`heart_rate_avg`) heart_rate_avg,  0 id, `year` year, 0 week, `month` month, 0 day  FROM hh_workout WHERE `time` >=? AND `time` <=? GROUP BY `year`, `month`";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Fixed positions follow this SELECT list, which puts the aggregates before id
                    // and the date parts, not the table order that the raw workout case looks up
                    // by name.
                    final long _cursorIndexOfTime = 0;
                    final long _cursorIndexOfTimeStart = 1;
                    final long _cursorIndexOfTimeEnd = 2;
                    final long _cursorIndexOfType = 3;
                    final long _cursorIndexOfCalorie = 4;
                    final long _cursorIndexOfStep = 5;
                    final long _cursorIndexOfDistance = 6;
                    final long _cursorIndexOfHeartRateMin = 7;
                    final long _cursorIndexOfHeartRateMax = 8;
                    final long _cursorIndexOfHeartRateAvg = 9;
                    final long _cursorIndexOfId = 10;
                    final long _cursorIndexOfYear = 11;
                    final long _cursorIndexOfWeek = 12;
                    final long _cursorIndexOfMonth = 13;
                    final long _cursorIndexOfDay = 14;
                    final ArrayList<WorkoutEntity> _result = new ArrayList<WorkoutEntity>();
                    while (stmt.step()) {
                        final WorkoutEntity _item;
                        final long _tmpTime;
                        // MIN(time) over the month's workouts, the same column the WHERE clause
                        // filters on.
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final long _tmpTimeStart;
                        // Reads the literal 0 selected for both bounds.
                        _tmpTimeStart = stmt.getLong((int) _cursorIndexOfTimeStart);
                        final long _tmpTimeEnd;
                        _tmpTimeEnd = stmt.getLong((int) _cursorIndexOfTimeEnd);
                        final String _tmpType;
                        // The selected literal 'UNKNOWN' is never NULL, so the null branch cannot
                        // be taken for this query.
                        if (stmt.isNull((int) _cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = stmt.getText((int) _cursorIndexOfType);
                        }
                        final int _tmpStep;
                        _tmpStep = (int) (stmt.getLong((int) _cursorIndexOfStep));
                        final int _tmpDistance;
                        _tmpDistance = (int) (stmt.getLong((int) _cursorIndexOfDistance));
                        final int _tmpCalorie;
                        _tmpCalorie = (int) (stmt.getLong((int) _cursorIndexOfCalorie));
                        final int _tmpHeartRateMin;
                        _tmpHeartRateMin = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMin));
                        final int _tmpHeartRateMax;
                        _tmpHeartRateMax = (int) (stmt.getLong((int) _cursorIndexOfHeartRateMax));
                        final int _tmpHeartRateAvg;
                        _tmpHeartRateAvg = (int) (stmt.getLong((int) _cursorIndexOfHeartRateAvg));
                        _item = new WorkoutEntity(_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpTimeStart,_tmpTimeEnd,_tmpType,_tmpStep,_tmpDistance,_tmpCalorie,_tmpHeartRateMin,_tmpHeartRateMax,_tmpHeartRateAvg);
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        // id is read from the literal 0 and set after construction, so every item
                        // has id 0.
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Earliest forecast in the window: keeps only type 'FORECAST', sorts by time ascending
            // and takes one row. The result is a single WeatherEntry or null, not a list.
            case 14: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // The parentheses around the two bounds only make the grouping explicit. Since
                // every operator here is AND, the result is the same without them.
                String sql = "SELECT * FROM hh_weather WHERE (`time` >= ? AND `time` <= ?) AND `type` = 'FORECAST' ORDER BY `time` ASC LIMIT 1";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // Indices are looked up by name because every column of hh_weather is
                    // selected. The lookup happens before stepping, so a missing column fails even
                    // when no row matches.
                    final long _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                    final long _cursorIndexOfTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
                    final long _cursorIndexOfYear = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "year");
                    final long _cursorIndexOfWeek = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "week");
                    final long _cursorIndexOfMonth = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "month");
                    final long _cursorIndexOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "day");
                    final long _cursorIndexOfHour = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hour");
                    final long _cursorIndexOfMinute = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "minute");
                    final long _cursorIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
                    final long _cursorIndexOfCityId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "city_id");
                    final long _cursorIndexOfCityName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "city_name");
                    final long _cursorIndexOfLatitude = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_latitude");
                    final long _cursorIndexOfLongitude = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_longitude");
                    final long _cursorIndexOfTemperature = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "temperature");
                    final long _cursorIndexOfTemperatureMin = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "temperature_min");
                    final long _cursorIndexOfTemperatureMax = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "temperature_max");
                    final long _cursorIndexOfHumidity = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "humidity");
                    final long _cursorIndexOfWeatherId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "weather_id");
                    final long _cursorIndexOfConditionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "condition_id");
                    final long _cursorIndexOfConditionMain = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "condition_main");
                    final long _cursorIndexOfConditionDescription = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "condition_description");
                    final long _cursorIndexOfCloudsAll = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "clouds_all");
                    final long _cursorIndexOfWindSpeed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "wind_speed");
                    final long _cursorIndexOfWindDeg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "wind_deg");
                    final long _cursorIndexOfPrecipRainValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_rain_value");
                    final long _cursorIndexOfPrecipRainUnit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_rain_unit");
                    final long _cursorIndexOfPrecipRainProbability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_rain_probability");
                    final long _cursorIndexOfPrecipSnowValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_snow_value");
                    final long _cursorIndexOfPrecipSnowUnit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_snow_unit");
                    final long _cursorIndexOfPrecipSnowProbability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_snow_probability");
                    final long _cursorIndexOfSunRise = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sun_rise");
                    final long _cursorIndexOfSunSet = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sun_set");
                    final long _cursorIndexOfUvIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "uv_index");
                    final WeatherEntry _result;
                    // A single step is enough because LIMIT 1 returns at most one row.
                    if (stmt.step()) {
                        final long _tmpId;
                        // This is the stored row id, unlike the literal 0 ids of the aggregate
                        // queries.
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final String _tmpType;
                        if (stmt.isNull((int) _cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = stmt.getText((int) _cursorIndexOfType);
                        }
                        final long _tmpCityId;
                        _tmpCityId = stmt.getLong((int) _cursorIndexOfCityId);
                        final String _tmpCityName;
                        if (stmt.isNull((int) _cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = stmt.getText((int) _cursorIndexOfCityName);
                        }
                        final double _tmpLatitude;
                        // Coordinates keep full double precision, while the temperature and wind
                        // values below are narrowed to float.
                        _tmpLatitude = stmt.getDouble((int) _cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = stmt.getDouble((int) _cursorIndexOfLongitude);
                        final float _tmpTemperature;
                        // Narrowing to float keeps roughly seven significant digits. For example,
                        // 21.123456789 does not read back unchanged.
                        _tmpTemperature = (float) (stmt.getDouble((int) _cursorIndexOfTemperature));
                        final float _tmpTemperatureMin;
                        _tmpTemperatureMin = (float) (stmt.getDouble((int) _cursorIndexOfTemperatureMin));
                        final float _tmpTemperatureMax;
                        _tmpTemperatureMax = (float) (stmt.getDouble((int) _cursorIndexOfTemperatureMax));
                        final int _tmpHumidity;
                        // Integer weather fields such as humidity are narrowed from the stored
                        // long to int.
                        _tmpHumidity = (int) (stmt.getLong((int) _cursorIndexOfHumidity));
                        final byte _tmpWeatherId;
                        // weather_id is narrowed to a byte, keeping the low 8 bits. 100 reads back
                        // as 100, but 130 would read back as -126.
                        _tmpWeatherId = (byte) (stmt.getLong((int) _cursorIndexOfWeatherId));
                        final int _tmpConditionId;
                        _tmpConditionId = (int) (stmt.getLong((int) _cursorIndexOfConditionId));
                        final String _tmpConditionMain;
                        // Each text column is tested for NULL first, so the entry receives null
                        // for an absent value. Numeric columns are read without a test and come
                        // back as 0 for NULL.
                        if (stmt.isNull((int) _cursorIndexOfConditionMain)) {
                            _tmpConditionMain = null;
                        } else {
                            _tmpConditionMain = stmt.getText((int) _cursorIndexOfConditionMain);
                        }
                        final String _tmpConditionDescription;
                        if (stmt.isNull((int) _cursorIndexOfConditionDescription)) {
                            _tmpConditionDescription = null;
                        } else {
                            _tmpConditionDescription = stmt.getText((int) _cursorIndexOfConditionDescription);
                        }
                        final int _tmpCloudsAll;
                        _tmpCloudsAll = (int) (stmt.getLong((int) _cursorIndexOfCloudsAll));
                        final float _tmpWindSpeed;
                        _tmpWindSpeed = (float) (stmt.getDouble((int) _cursorIndexOfWindSpeed));
                        final float _tmpWindDeg;
                        _tmpWindDeg = (float) (stmt.getDouble((int) _cursorIndexOfWindDeg));
                        final float _tmpPrecipRainValue;
                        _tmpPrecipRainValue = (float) (stmt.getDouble((int) _cursorIndexOfPrecipRainValue));
                        final String _tmpPrecipRainUnit;
                        if (stmt.isNull((int) _cursorIndexOfPrecipRainUnit)) {
                            _tmpPrecipRainUnit = null;
                        } else {
                            _tmpPrecipRainUnit = stmt.getText((int) _cursorIndexOfPrecipRainUnit);
                        }
                        final int _tmpPrecipRainProbability;
                        _tmpPrecipRainProbability = (int) (stmt.getLong((int) _cursorIndexOfPrecipRainProbability));
                        final float _tmpPrecipSnowValue;
                        _tmpPrecipSnowValue = (float) (stmt.getDouble((int) _cursorIndexOfPrecipSnowValue));
                        final String _tmpPrecipSnowUnit;
                        if (stmt.isNull((int) _cursorIndexOfPrecipSnowUnit)) {
                            _tmpPrecipSnowUnit = null;
                        } else {
                            _tmpPrecipSnowUnit = stmt.getText((int) _cursorIndexOfPrecipSnowUnit);
                        }
                        final int _tmpPrecipSnowProbability;
                        _tmpPrecipSnowProbability = (int) (stmt.getLong((int) _cursorIndexOfPrecipSnowProbability));
                        final long _tmpSunRise;
                        // Sunrise and sunset stay long, like the other time values.
                        _tmpSunRise = stmt.getLong((int) _cursorIndexOfSunRise);
                        final long _tmpSunSet;
                        _tmpSunSet = stmt.getLong((int) _cursorIndexOfSunSet);
                        final int _tmpUvIndex;
                        _tmpUvIndex = (int) (stmt.getLong((int) _cursorIndexOfUvIndex));
                        // Arguments follow the lookups above one for one, from id to uv_index, 33
                        // values in all.
                        _result = new WeatherEntry(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpType,_tmpCityId,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpTemperature,_tmpTemperatureMin,_tmpTemperatureMax,_tmpHumidity,_tmpWeatherId,_tmpConditionId,_tmpConditionMain,_tmpConditionDescription,_tmpCloudsAll,_tmpWindSpeed,_tmpWindDeg,_tmpPrecipRainValue,_tmpPrecipRainUnit,_tmpPrecipRainProbability,_tmpPrecipSnowValue,_tmpPrecipSnowUnit,_tmpPrecipSnowProbability,_tmpSunRise,_tmpSunSet,_tmpUvIndex);
                    } else {
                        // No matching forecast gives null rather than an empty object; this
                        // includes startTime above endTime.
                        _result = null;
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            }
            // Reached for every classId outside 0 to 14, including negative values. ORDER BY type
            // ASC sorts 'CURRENT' before 'FORECAST', and time DESC then takes the newest. A
            // current row anywhere in the window therefore beats any forecast; the latest forecast
            // is returned only when there is no current row.
            default: {
                androidx.sqlite.SQLiteConnection sqliteConnection = (androidx.sqlite.SQLiteConnection) connection;
                // For example, with a CURRENT row at time 100 and FORECAST rows at 150 and 200,
                // the result is the row at 100. Without the CURRENT row it would be the row at
                // 200.
                String sql = "SELECT * FROM hh_weather WHERE (`time` >= ? AND `time` <= ?) AND `type` IN ('CURRENT', 'FORECAST') ORDER BY `type` ASC, `time` DESC LIMIT 1";
                androidx.sqlite.SQLiteStatement stmt = sqliteConnection.prepare(sql);
                try {
                    stmt.bindLong(1, this.startTime);
                    stmt.bindLong(2, this.endTime);
                    // These are the same named lookups as in the forecast case, and both cases
                    // build WeatherEntry identically. A column change in hh_weather must be made
                    // in both places.
                    final long _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                    final long _cursorIndexOfTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
                    final long _cursorIndexOfYear = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "year");
                    final long _cursorIndexOfWeek = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "week");
                    final long _cursorIndexOfMonth = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "month");
                    final long _cursorIndexOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "day");
                    final long _cursorIndexOfHour = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hour");
                    final long _cursorIndexOfMinute = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "minute");
                    final long _cursorIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
                    final long _cursorIndexOfCityId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "city_id");
                    final long _cursorIndexOfCityName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "city_name");
                    final long _cursorIndexOfLatitude = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_latitude");
                    final long _cursorIndexOfLongitude = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_longitude");
                    final long _cursorIndexOfTemperature = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "temperature");
                    final long _cursorIndexOfTemperatureMin = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "temperature_min");
                    final long _cursorIndexOfTemperatureMax = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "temperature_max");
                    final long _cursorIndexOfHumidity = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "humidity");
                    final long _cursorIndexOfWeatherId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "weather_id");
                    final long _cursorIndexOfConditionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "condition_id");
                    final long _cursorIndexOfConditionMain = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "condition_main");
                    final long _cursorIndexOfConditionDescription = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "condition_description");
                    final long _cursorIndexOfCloudsAll = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "clouds_all");
                    final long _cursorIndexOfWindSpeed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "wind_speed");
                    final long _cursorIndexOfWindDeg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "wind_deg");
                    final long _cursorIndexOfPrecipRainValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_rain_value");
                    final long _cursorIndexOfPrecipRainUnit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_rain_unit");
                    final long _cursorIndexOfPrecipRainProbability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_rain_probability");
                    final long _cursorIndexOfPrecipSnowValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_snow_value");
                    final long _cursorIndexOfPrecipSnowUnit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_snow_unit");
                    final long _cursorIndexOfPrecipSnowProbability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "precip_snow_probability");
                    final long _cursorIndexOfSunRise = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sun_rise");
                    final long _cursorIndexOfSunSet = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sun_set");
                    final long _cursorIndexOfUvIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "uv_index");
                    final WeatherEntry _result;
                    // Only the first ordered row is read; LIMIT 1 leaves no other.
                    if (stmt.step()) {
                        final long _tmpId;
                        _tmpId = stmt.getLong((int) _cursorIndexOfId);
                        final long _tmpTime;
                        _tmpTime = stmt.getLong((int) _cursorIndexOfTime);
                        final int _tmpYear;
                        _tmpYear = (int) (stmt.getLong((int) _cursorIndexOfYear));
                        final int _tmpWeek;
                        _tmpWeek = (int) (stmt.getLong((int) _cursorIndexOfWeek));
                        final int _tmpMonth;
                        _tmpMonth = (int) (stmt.getLong((int) _cursorIndexOfMonth));
                        final int _tmpDay;
                        _tmpDay = (int) (stmt.getLong((int) _cursorIndexOfDay));
                        final int _tmpHour;
                        _tmpHour = (int) (stmt.getLong((int) _cursorIndexOfHour));
                        final int _tmpMinute;
                        _tmpMinute = (int) (stmt.getLong((int) _cursorIndexOfMinute));
                        final String _tmpType;
                        if (stmt.isNull((int) _cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            // Because of the WHERE clause, type here is CURRENT or FORECAST.
                            // Callers can use it to tell which kind won the ordering.
                            _tmpType = stmt.getText((int) _cursorIndexOfType);
                        }
                        final long _tmpCityId;
                        _tmpCityId = stmt.getLong((int) _cursorIndexOfCityId);
                        final String _tmpCityName;
                        if (stmt.isNull((int) _cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = stmt.getText((int) _cursorIndexOfCityName);
                        }
                        final double _tmpLatitude;
                        _tmpLatitude = stmt.getDouble((int) _cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = stmt.getDouble((int) _cursorIndexOfLongitude);
                        final float _tmpTemperature;
                        _tmpTemperature = (float) (stmt.getDouble((int) _cursorIndexOfTemperature));
                        final float _tmpTemperatureMin;
                        _tmpTemperatureMin = (float) (stmt.getDouble((int) _cursorIndexOfTemperatureMin));
                        final float _tmpTemperatureMax;
                        _tmpTemperatureMax = (float) (stmt.getDouble((int) _cursorIndexOfTemperatureMax));
                        final int _tmpHumidity;
                        _tmpHumidity = (int) (stmt.getLong((int) _cursorIndexOfHumidity));
                        final byte _tmpWeatherId;
                        // Same byte narrowing of weather_id as in the forecast case.
                        _tmpWeatherId = (byte) (stmt.getLong((int) _cursorIndexOfWeatherId));
                        final int _tmpConditionId;
                        _tmpConditionId = (int) (stmt.getLong((int) _cursorIndexOfConditionId));
                        final String _tmpConditionMain;
                        if (stmt.isNull((int) _cursorIndexOfConditionMain)) {
                            _tmpConditionMain = null;
                        } else {
                            _tmpConditionMain = stmt.getText((int) _cursorIndexOfConditionMain);
                        }
                        final String _tmpConditionDescription;
                        if (stmt.isNull((int) _cursorIndexOfConditionDescription)) {
                            _tmpConditionDescription = null;
                        } else {
                            _tmpConditionDescription = stmt.getText((int) _cursorIndexOfConditionDescription);
                        }
                        final int _tmpCloudsAll;
                        _tmpCloudsAll = (int) (stmt.getLong((int) _cursorIndexOfCloudsAll));
                        final float _tmpWindSpeed;
                        _tmpWindSpeed = (float) (stmt.getDouble((int) _cursorIndexOfWindSpeed));
                        final float _tmpWindDeg;
                        _tmpWindDeg = (float) (stmt.getDouble((int) _cursorIndexOfWindDeg));
                        final float _tmpPrecipRainValue;
                        _tmpPrecipRainValue = (float) (stmt.getDouble((int) _cursorIndexOfPrecipRainValue));
                        final String _tmpPrecipRainUnit;
                        if (stmt.isNull((int) _cursorIndexOfPrecipRainUnit)) {
                            _tmpPrecipRainUnit = null;
                        } else {
                            _tmpPrecipRainUnit = stmt.getText((int) _cursorIndexOfPrecipRainUnit);
                        }
                        final int _tmpPrecipRainProbability;
                        _tmpPrecipRainProbability = (int) (stmt.getLong((int) _cursorIndexOfPrecipRainProbability));
                        final float _tmpPrecipSnowValue;
                        _tmpPrecipSnowValue = (float) (stmt.getDouble((int) _cursorIndexOfPrecipSnowValue));
                        final String _tmpPrecipSnowUnit;
                        if (stmt.isNull((int) _cursorIndexOfPrecipSnowUnit)) {
                            _tmpPrecipSnowUnit = null;
                        } else {
                            _tmpPrecipSnowUnit = stmt.getText((int) _cursorIndexOfPrecipSnowUnit);
                        }
                        final int _tmpPrecipSnowProbability;
                        _tmpPrecipSnowProbability = (int) (stmt.getLong((int) _cursorIndexOfPrecipSnowProbability));
                        final long _tmpSunRise;
                        _tmpSunRise = stmt.getLong((int) _cursorIndexOfSunRise);
                        final long _tmpSunSet;
                        _tmpSunSet = stmt.getLong((int) _cursorIndexOfSunSet);
                        final int _tmpUvIndex;
                        _tmpUvIndex = (int) (stmt.getLong((int) _cursorIndexOfUvIndex));
                        // Same 33-argument order as the forecast case.
                        _result = new WeatherEntry(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpType,_tmpCityId,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpTemperature,_tmpTemperatureMin,_tmpTemperatureMax,_tmpHumidity,_tmpWeatherId,_tmpConditionId,_tmpConditionMain,_tmpConditionDescription,_tmpCloudsAll,_tmpWindSpeed,_tmpWindDeg,_tmpPrecipRainValue,_tmpPrecipRainUnit,_tmpPrecipRainProbability,_tmpPrecipSnowValue,_tmpPrecipSnowUnit,_tmpPrecipSnowProbability,_tmpSunRise,_tmpSunSet,_tmpUvIndex);
                    } else {
                        // Null when the window holds neither a CURRENT nor a FORECAST row.
                        _result = null;
                    }
                    // As in every other case, the return is inside the try, so the finally closes
                    // the statement first.
                    return _result;
                } finally {
                    stmt.close();
                }
            }
        }
    }
}
