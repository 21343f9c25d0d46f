/*
 * Turns one calendar day of measurements into a time series by grouping rows into buckets of
 * minuteInterval minutes within each hour and collapsing each bucket into one entity. Each entity
 * carries the bucket's latest time, its average reading and its smallest id, and holds the bucket
 * number in place of the minute. Every entity comes back with its synchronized flag false, and
 * rows are ordered by time ascending. All parameters are fixed at construction, and invoke
 * prepares, reads and closes its statement in one call.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Runs one grouped per-day query chosen by type: 0 reads hh_pulse, 1 reads hh_blood_oxygen, and
 * any other value reads hh_blood_pressure. The connection must be a SQLiteConnection, and the
 * result is a List of the matching entity, empty when the day has no rows.
 */
public final class MeasurementSeriesQuery implements Function1 {
  public final int type;

  /**
   * Width of each bucket in minutes. It is bound twice, as the divisor in both the SELECT list and
   * the GROUP BY, so the reported minute always matches the grouping key.
   */
  public final int minuteInterval;

  public final int year;

  public final int month;

  public final int day;

  /**
   * The argument order differs from the field order: type comes last, after the three date parts.
   */
  public MeasurementSeriesQuery(final int minuteInterval, final int year, final int month,
      final int day, final int type) {
    this.type = type;
    this.minuteInterval = minuteInterval;
    this.year = year;
    this.month = month;
    this.day = day;
  }

  @Override
  public final Object invoke(final Object _connection) {
    switch (type) {
      case 0: {
        final Object _result;
        final SQLiteConnection _connection_1 = (SQLiteConnection)_connection;
        // SQLite divides the two integers with integer division. With minuteInterval 15, the
        // minutes 30 to 44 all give 2, so they fall in one group whose minute field reads 2, not
        // 30. A minuteInterval of 0 makes the division NULL, which merges each hour into a single
        // group.
        final String _sql = "SELECT MAX(`time`) time, AVG(`value`) value, MIN(`id`) id, `year` year, `week` week, `month` month, `day` day, `hour` hour, `minute` / ? minute, 0 _synchronized FROM hh_pulse WHERE `year` =? AND `month` =? AND `day` =? GROUP BY `year`, `week`, `month`, `day`, `hour`, `minute` / ? ORDER BY `time` ASC ";
        final SQLiteStatement _stmt = _connection_1.prepare(_sql);
        try {
          // Placeholder order is divisor, year, month, day, divisor. Binding these out of order
          // would filter on the wrong values or group by a different width.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, minuteInterval);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, year);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, month);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, day);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, minuteInterval);
          final List<PulseEntity> _result_1 = new ArrayList<PulseEntity>();
          while (_stmt.step()) {
            final PulseEntity _item;
            final long _tmpTime;
            // Columns are read by position, matching the SELECT list: index 0 is time, 1 the
            // average, 2 the id and so on. Reordering that list means changing these indices.
            _tmpTime = _stmt.getLong(0);
            final int _tmpValue;
            // AVG yields a real and getLong drops the fraction: readings 70 and 73 average 71.5
            // and arrive as 71.
            _tmpValue = (int) (_stmt.getLong(1));
            final long _tmpId;
            _tmpId = _stmt.getLong(2);
            final int _tmpYear;
            _tmpYear = (int) (_stmt.getLong(3));
            final int _tmpWeek;
            _tmpWeek = (int) (_stmt.getLong(4));
            final int _tmpMonth;
            _tmpMonth = (int) (_stmt.getLong(5));
            final int _tmpDay;
            _tmpDay = (int) (_stmt.getLong(6));
            final int _tmpHour;
            _tmpHour = (int) (_stmt.getLong(7));
            final int _tmpMinute;
            _tmpMinute = (int) (_stmt.getLong(8));
            final boolean _tmpSynchronized;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(9));
            // The query selects the constant 0 for this column, so the flag is always false for
            // aggregated rows.
            _tmpSynchronized = _tmp != 0;
            _item = new PulseEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpValue,_tmpSynchronized);
            _result_1.add(_item);
          }
          _result = _result_1;
        } finally {
          _stmt.close();
        }
        return _result;
      }
      case 1: {
        final Object _result;
        final SQLiteConnection _connection_1 = (SQLiteConnection)_connection;
        final String _sql = "SELECT MAX(`time`) time, AVG(`value`) value, MIN(`id`) id, `year` year, `week` week, `month` month, `day` day, `hour` hour, `minute` / ? minute, 0 _synchronized FROM hh_blood_oxygen WHERE `year` =? AND `month` =? AND `day` =? GROUP BY `year`, `week`, `month`, `day`, `hour`, `minute` / ? ORDER BY `time` ASC ";
        final SQLiteStatement _stmt = _connection_1.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, minuteInterval);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, year);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, month);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, day);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, minuteInterval);
          final List<BloodOxygenEntity> _result_1 = new ArrayList<BloodOxygenEntity>();
          while (_stmt.step()) {
            final BloodOxygenEntity _item;
            final long _tmpTime;
            _tmpTime = _stmt.getLong(0);
            final long _tmpId;
            _tmpId = _stmt.getLong(2);
            final int _tmpYear;
            _tmpYear = (int) (_stmt.getLong(3));
            final int _tmpWeek;
            _tmpWeek = (int) (_stmt.getLong(4));
            final int _tmpMonth;
            _tmpMonth = (int) (_stmt.getLong(5));
            final int _tmpDay;
            _tmpDay = (int) (_stmt.getLong(6));
            final int _tmpHour;
            _tmpHour = (int) (_stmt.getLong(7));
            final int _tmpMinute;
            _tmpMinute = (int) (_stmt.getLong(8));
            final boolean _tmpSynchronized;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(9));
            _tmpSynchronized = _tmp != 0;
            // This entity's constructor takes no value, so the average is assigned to the public
            // value field after construction.
            _item = new BloodOxygenEntity(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpSynchronized);
            final int _tmpValue;
            _tmpValue = (int) (_stmt.getLong(1));
            _item.value = _tmpValue;
            _result_1.add(_item);
          }
          _result = _result_1;
        } finally {
          _stmt.close();
        }
        return _result;
      }
      default: {
        final Object _result;
        final SQLiteConnection _connection_1 = (SQLiteConnection)_connection;
        // Two averaged columns come before id here, so every later index below is one higher than
        // in the other two branches: id is at 3 and _synchronized at 10.
        final String _sql_1 = "SELECT MAX(`time`) time, AVG(`value_systolic`) value_systolic, AVG(`value_diastolic`) value_diastolic, MIN(`id`) id, `year` year, `week` week, `month` month, `day` day, `hour` hour, `minute` / ? minute, 0 _synchronized FROM hh_blood_pressure WHERE `year` =? AND `month` =? AND `day` =? GROUP BY `year`, `week`, `month`, `day`, `hour`, `minute` / ? ORDER BY `time` ASC ";
        final SQLiteStatement _stmt_1 = _connection_1.prepare(_sql_1);
        try {
          int _argIndex_1 = 1;
          _stmt_1.bindLong(_argIndex_1, minuteInterval);
          _argIndex_1 = 2;
          _stmt_1.bindLong(_argIndex_1, year);
          _argIndex_1 = 3;
          _stmt_1.bindLong(_argIndex_1, month);
          _argIndex_1 = 4;
          _stmt_1.bindLong(_argIndex_1, day);
          _argIndex_1 = 5;
          _stmt_1.bindLong(_argIndex_1, minuteInterval);
          final List<BloodPressureEntity> _result_2 = new ArrayList<BloodPressureEntity>();
          while (_stmt_1.step()) {
            final BloodPressureEntity _item_1;
            final long _tmpTime_1;
            _tmpTime_1 = _stmt_1.getLong(0);
            final int _tmpValueSystolic;
            // Systolic and diastolic are averaged independently per bucket, and each is truncated
            // to an int as in the single-value branches.
            _tmpValueSystolic = (int) (_stmt_1.getLong(1));
            final int _tmpValueDiastolic;
            _tmpValueDiastolic = (int) (_stmt_1.getLong(2));
            final long _tmpId_1;
            _tmpId_1 = _stmt_1.getLong(3);
            final int _tmpYear_1;
            _tmpYear_1 = (int) (_stmt_1.getLong(4));
            final int _tmpWeek_1;
            _tmpWeek_1 = (int) (_stmt_1.getLong(5));
            final int _tmpMonth_1;
            _tmpMonth_1 = (int) (_stmt_1.getLong(6));
            final int _tmpDay_1;
            _tmpDay_1 = (int) (_stmt_1.getLong(7));
            final int _tmpHour_1;
            _tmpHour_1 = (int) (_stmt_1.getLong(8));
            final int _tmpMinute_1;
            _tmpMinute_1 = (int) (_stmt_1.getLong(9));
            final boolean _tmpSynchronized_1;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt_1.getLong(10));
            _tmpSynchronized_1 = _tmp_1 != 0;
            _item_1 = new BloodPressureEntity(_tmpId_1,_tmpTime_1,_tmpYear_1,_tmpWeek_1,_tmpMonth_1,_tmpDay_1,_tmpHour_1,_tmpMinute_1,_tmpValueSystolic,_tmpValueDiastolic,_tmpSynchronized_1);
            _result_2.add(_item_1);
          }
          _result = _result_2;
        } finally {
          _stmt_1.close();
        }
        return _result;
      }
    }
  }
}
