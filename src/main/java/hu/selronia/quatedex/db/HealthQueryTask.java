/*
 * Runs one read or delete against an SQLite health and settings database, picked by an integer
 * code fixed when the object is built. invoke casts its argument to SQLiteConnection and switches
 * on that code. Each branch turns its rows into one of four things: an entity, a list of entities
 * or period models, a Boolean, or an Integer count. Branches with nothing to return give null.
 * Codes 25 to 28 hand the raw argument to private helpers, which cast it again and follow the same
 * prepare, step, read and close pattern. The return type is Object, so each caller must already
 * know which type its code produces. Any Throwable raised along the way leaves invoke unchanged
 * through sneakyThrow.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.model.MonthlyPeriodModel;
import hu.selronia.quatedex.model.WeeklyPeriodModel;
import watchface.YearlyPeriodModel;

import java.util.ArrayList;

/**
 * Runs one fixed query against an SQLiteConnection, chosen by taskId when invoke is called. Each branch
 * opens its own statement and closes it in a finally block, so the task keeps no database state
 * between calls.
 */
public final class HealthQueryTask implements Function1 {
  /**
   * Selects the branch in invoke and never changes after construction. Codes 0 to 28 each have
   * their own branch; any other value, negative ones included, runs the default branch.
   */
  public final int taskId;

  /**
   * Takes any int without checking it. An out-of-range code is not rejected here; it shows up only
   * when invoke runs the default query.
   */
  public HealthQueryTask(int taskId) {
    this.taskId = taskId;
  }

  /**
   * Backs code 25: returns the hh_activity row with the greatest time as an entity, or null when
   * the table is empty. The argument arrives as the uncast Object from invoke, so a wrong type
   * fails at the cast below. Rows that tie on time leave the choice of row to SQLite.
   */
  private final Object loadLatestActivity(Object db) throws Exception {
    final SQLiteConnection _db = (SQLiteConnection) db;
    // Each column is aliased to its own name and listed in a fixed order. The reads below use
    // positions, not names, so the column list and the index constants must change together.
    final String _sql_17 = "SELECT `hh_activity`.`id` AS `id`, `hh_activity`.`time` AS `time`, `hh_activity`.`year` AS `year`, `hh_activity`.`week` AS `week`, `hh_activity`.`month` AS `month`, `hh_activity`.`day` AS `day`, `hh_activity`.`hour` AS `hour`, `hh_activity`.`minute` AS `minute`, `hh_activity`.`value` AS `value`, `hh_activity`.`distance` AS `distance`, `hh_activity`.`calorie` AS `calorie` FROM hh_activity ORDER BY `time` DESC LIMIT 1";
    final SQLiteStatement _stmt_17 = _db.prepare(_sql_17);
    try {
      // The indices follow the SELECT list from 0 to 10. Inserting a column before calorie shifts
      // every later index by one.
      final int _columnIndexOfId = 0;
      final int _columnIndexOfTime = 1;
      final int _columnIndexOfYear = 2;
      final int _columnIndexOfWeek = 3;
      final int _columnIndexOfMonth = 4;
      final int _columnIndexOfDay = 5;
      final int _columnIndexOfHour = 6;
      final int _columnIndexOfMinute = 7;
      final int _columnIndexOfValue = 8;
      final int _columnIndexOfDistance = 9;
      final int _columnIndexOfCalorie = 10;
      final ActivityEntity _result_17;
      // step returns false only when the query produced no row, which here means hh_activity is
      // empty; that case yields null rather than an entity.
      if (_stmt_17.step()) {
        final long _tmpId;
        _tmpId = _stmt_17.getLong(_columnIndexOfId);
        final long _tmpTime;
        _tmpTime = _stmt_17.getLong(_columnIndexOfTime);
        final int _tmpYear_17;
        // SQLite integers are read as long and narrowed with an int cast, which keeps only the low
        // 32 bits. A stored 4294967297 would come back as 1, so larger values do not survive this
        // path.
        _tmpYear_17 = (int) (_stmt_17.getLong(_columnIndexOfYear));
        final int _tmpWeek_6;
        _tmpWeek_6 = (int) (_stmt_17.getLong(_columnIndexOfWeek));
        final int _tmpMonth_17;
        _tmpMonth_17 = (int) (_stmt_17.getLong(_columnIndexOfMonth));
        final int _tmpDay_6;
        _tmpDay_6 = (int) (_stmt_17.getLong(_columnIndexOfDay));
        final int _tmpHour;
        _tmpHour = (int) (_stmt_17.getLong(_columnIndexOfHour));
        final int _tmpMinute;
        _tmpMinute = (int) (_stmt_17.getLong(_columnIndexOfMinute));
        final int _tmpValue;
        _tmpValue = (int) (_stmt_17.getLong(_columnIndexOfValue));
        final int _tmpDistance;
        _tmpDistance = (int) (_stmt_17.getLong(_columnIndexOfDistance));
        final int _tmpCalorie;
        _tmpCalorie = (int) (_stmt_17.getLong(_columnIndexOfCalorie));
        // Arguments are passed in the same order as the selected columns, id first and calorie
        // last; a reordered SELECT must not reorder this call by accident.
        _result_17 = new ActivityEntity(_tmpId,_tmpTime,_tmpYear_17,_tmpWeek_6,_tmpMonth_17,_tmpDay_6,_tmpHour,_tmpMinute,_tmpValue,_tmpDistance,_tmpCalorie);
      } else {
        _result_17 = null;
      }
      return _result_17;
    } finally {
      // The finally block closes the statement on both the normal return and any exception from a
      // getter, before that exception reaches invoke's catch.
      _stmt_17.close();
    }
  }

  /**
   * Backs code 27 and returns the number of rows in hh_dnd as a boxed Integer. COUNT(0) counts
   * every row, because the literal 0 is never NULL.
   */
  private final Object countDnd(Object db) throws Exception {
    final SQLiteConnection _db = (SQLiteConnection) db;
    final String _sql = "SELECT COUNT(0) FROM hh_dnd";
    // The statement is prepared before the try, so a failure in prepare leaves nothing to close.
    // The same order is used in every branch of this class.
    final SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      final int _result;
      if (_stmt.step()) {
        // An aggregate with no GROUP BY always returns exactly one row, so this branch runs even
        // for an empty table, where it reads 0. The int cast would wrap a count above 2147483647.
        _result = (int) (_stmt.getLong(0));
      } else {
        // Reached only if step reports no row, which the single-row aggregate above does not
        // produce in ordinary use; the count then defaults to 0.
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Backs code 28: removes every row of hh_alarm, since the DELETE has no WHERE clause, and
   * returns null.
   */
  private final Object deleteAllAlarms(Object db) throws Exception {
    final SQLiteConnection _db = (SQLiteConnection) db;
    final String _sql = "DELETE FROM hh_alarm";
    final SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      // A DELETE yields no result rows, so one step call runs the whole statement and its boolean
      // result has nothing to report.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // The return sits after the finally, so it is reached only when step and close both succeed;
    // otherwise the exception goes up to invoke.
    return null;
  }

  /**
   * Backs code 26: returns every hh_dnd row as a list, never null, and empty when the table is.
   * Enabled rows come first, then rows by ascending time_start. For example, rows (enabled 0,
   * start 300), (1, 900) and (1, 100) come back as (1, 100), (1, 900), (0, 300).
   */
  private final Object loadDndList(Object db) throws Exception {
    final SQLiteConnection _db = (SQLiteConnection) db;
    final String _sql_32 = "SELECT `hh_dnd`.`id` AS `id`, `hh_dnd`.`enabled` AS `enabled`, `hh_dnd`.`time_start` AS `time_start`, `hh_dnd`.`time_end` AS `time_end`, `hh_dnd`.`name` AS `name`, `hh_dnd`.`enable_call` AS `enable_call`, `hh_dnd`.`enable_notification` AS `enable_notification`, `hh_dnd`.`enable_bluetooth` AS `enable_bluetooth`, `hh_dnd`.`day_sunday` AS `day_sunday`, `hh_dnd`.`day_monday` AS `day_monday`, `hh_dnd`.`day_tuesday` AS `day_tuesday`, `hh_dnd`.`day_wednesday` AS `day_wednesday`, `hh_dnd`.`day_thursday` AS `day_thursday`, `hh_dnd`.`day_friday` AS `day_friday`, `hh_dnd`.`day_saturday` AS `day_saturday` FROM hh_dnd ORDER BY `enabled` DESC, `time_start` ASC";
    final SQLiteStatement _stmt_32 = _db.prepare(_sql_32);
    try {
      // Positions 0 to 14 follow the SELECT list; the seven day flags occupy 8 to 14, Sunday
      // through Saturday.
      final int _columnIndexOfId_8 = 0;
      final int _columnIndexOfEnabled_1 = 1;
      final int _columnIndexOfTimeStart_3 = 2;
      final int _columnIndexOfTimeEnd_3 = 3;
      final int _columnIndexOfName_1 = 4;
      final int _columnIndexOfEnableCall = 5;
      final int _columnIndexOfEnableNotification = 6;
      final int _columnIndexOfEnableBluetooth = 7;
      final int _columnIndexOfDaySunday_1 = 8;
      final int _columnIndexOfDayMonday_1 = 9;
      final int _columnIndexOfDayTuesday_1 = 10;
      final int _columnIndexOfDayWednesday_1 = 11;
      final int _columnIndexOfDayThursday_1 = 12;
      final int _columnIndexOfDayFriday_1 = 13;
      final int _columnIndexOfDaySaturday_1 = 14;
      // A fresh list is built on each call, so callers never share a result list between
      // invocations.
      final ArrayList<DndEntity> _result_33 = new ArrayList<DndEntity>();
      // Each step moves to the next row, in the ORDER BY sequence, until step returns false. Each
      // pass adds exactly one entity.
      while (_stmt_32.step()) {
        final DndEntity _item_33;
        final long _tmpId_12;
        _tmpId_12 = _stmt_32.getLong(_columnIndexOfId_8);
        final boolean _tmpEnabled;
        // Flags are stored as integers. Any nonzero value after the int cast counts as true, so 1
        // and 2 both give true. The cast comes before the comparison, so only the low 32 bits
        // decide.
        _tmpEnabled = ((int) (_stmt_32.getLong(_columnIndexOfEnabled_1))) != 0;
        final long _tmpTimeStart_3;
        // time_start and time_end stay as long with no narrowing, unlike the flag and int columns.
        _tmpTimeStart_3 = _stmt_32.getLong(_columnIndexOfTimeStart_3);
        final long _tmpTimeEnd_3;
        _tmpTimeEnd_3 = _stmt_32.getLong(_columnIndexOfTimeEnd_3);
        final String _tmpName_1;
        // The NULL check comes before getText, so a NULL name becomes a Java null in the entity.
        // name is the only column in this query read with that check.
        if (_stmt_32.isNull(_columnIndexOfName_1)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _stmt_32.getText(_columnIndexOfName_1);
        }
        final boolean _tmpEnableCall;
        _tmpEnableCall = ((int) (_stmt_32.getLong(_columnIndexOfEnableCall))) != 0;
        final boolean _tmpEnableNotification;
        _tmpEnableNotification = ((int) (_stmt_32.getLong(_columnIndexOfEnableNotification))) != 0;
        final boolean _tmpEnableBluetooth;
        _tmpEnableBluetooth = ((int) (_stmt_32.getLong(_columnIndexOfEnableBluetooth))) != 0;
        final boolean _tmpDaySunday_1;
        _tmpDaySunday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDaySunday_1))) != 0;
        final boolean _tmpDayMonday_1;
        _tmpDayMonday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDayMonday_1))) != 0;
        final boolean _tmpDayTuesday_1;
        _tmpDayTuesday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDayTuesday_1))) != 0;
        final boolean _tmpDayWednesday_1;
        _tmpDayWednesday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDayWednesday_1))) != 0;
        final boolean _tmpDayThursday_1;
        _tmpDayThursday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDayThursday_1))) != 0;
        final boolean _tmpDayFriday_1;
        _tmpDayFriday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDayFriday_1))) != 0;
        final boolean _tmpDaySaturday_1;
        _tmpDaySaturday_1 = ((int) (_stmt_32.getLong(_columnIndexOfDaySaturday_1))) != 0;
        // The fifteen values go into DndEntity in SELECT order: id, enabled, the two times, name,
        // the three enable flags, then the seven days from Sunday.
        _item_33 = new DndEntity(_tmpId_12,_tmpEnabled,_tmpTimeStart_3,_tmpTimeEnd_3,_tmpName_1,_tmpEnableCall,_tmpEnableNotification,_tmpEnableBluetooth,_tmpDaySunday_1,_tmpDayMonday_1,_tmpDayTuesday_1,_tmpDayWednesday_1,_tmpDayThursday_1,_tmpDayFriday_1,_tmpDaySaturday_1);
        _result_33.add(_item_33);
      }
      return _result_33;
    } finally {
      _stmt_32.close();
    }
  }

  /**
   * Dispatches on taskId; the argument type stays Object because the Function1 interface used here
   * is the raw, non-generic form.
   */
  @Override
  public final Object invoke(Object db) {
    // The try covers the cast and the whole switch, so a ClassCastException or any SQLite error
    // ends up in the same catch.
    try {
      // A value that is not an SQLiteConnection throws ClassCastException here, before any
      // statement is prepared.
      final SQLiteConnection _db = (SQLiteConnection) db;
      switch (this.taskId) {
        case 0: {
          // Code 0: one YearlyPeriodModel per distinct year in hh_sleep. The second column is the
          // literal -1, so DISTINCT effectively groups by year alone. Every model gets a
          // monthCounter of -1 no matter how many rows share that year.
          final String _sql_15 = "SELECT DISTINCT year, -1 monthCounter FROM hh_sleep ORDER BY `time` DESC";
          final SQLiteStatement _stmt_15 = _db.prepare(_sql_15);
          try {
            // The list is empty, not null, when hh_sleep has no rows.
            final ArrayList<YearlyPeriodModel> _result_15 = new ArrayList<YearlyPeriodModel>();
            while (_stmt_15.step()) {
              final int _tmpYear_15;
              // time appears only in ORDER BY and not in the selected columns. Which row's time
              // ranks each distinct year is therefore left to SQLite.
              _tmpYear_15 = (int) (_stmt_15.getLong(0));
              final int _tmpMonthCounter_15;
              // Column 1 is the constant from the SQL, so this always reads -1.
              _tmpMonthCounter_15 = (int) (_stmt_15.getLong(1));
              final YearlyPeriodModel _item_15 = new YearlyPeriodModel(_tmpYear_15, _tmpMonthCounter_15);
              _result_15.add(_item_15);
            }
            return _result_15;
          } finally {
            _stmt_15.close();
          }
        }
        case 1: {
          // Code 1: one WeeklyPeriodModel per distinct year, month and day found in hh_workout.
          // For example, three workouts spread over two days give two models. The id column is the
          // literal 0, so every model gets id 0.
          final String _sql_1 = "SELECT DISTINCT year, month, day, 0 id FROM hh_workout ORDER BY `time` DESC";
          final SQLiteStatement _stmt_1 = _db.prepare(_sql_1);
          try {
            final ArrayList<WeeklyPeriodModel> _result_1 = new ArrayList<WeeklyPeriodModel>();
            while (_stmt_1.step()) {
              final int _tmpYear_1;
              _tmpYear_1 = (int) (_stmt_1.getLong(0));
              final int _tmpMonth_1;
              _tmpMonth_1 = (int) (_stmt_1.getLong(1));
              final int _tmpDay_1;
              _tmpDay_1 = (int) (_stmt_1.getLong(2));
              final long _tmpId_1;
              // Column 3 is the constant 0 and is read as long to match the id parameter; it never
              // carries a real row id.
              _tmpId_1 = _stmt_1.getLong(3);
              final WeeklyPeriodModel _item_1 = new WeeklyPeriodModel(_tmpYear_1, _tmpMonth_1, _tmpDay_1, _tmpId_1);
              _result_1.add(_item_1);
            }
            return _result_1;
          } finally {
            _stmt_1.close();
          }
        }
        case 2: {
          // Code 2: the same day-level grouping as code 1, taken from hh_pulse; each
          // WeeklyPeriodModel again has id 0.
          final String _sql_2 = "SELECT DISTINCT year, month, day, 0 id FROM hh_pulse ORDER BY `time` DESC";
          final SQLiteStatement _stmt_2 = _db.prepare(_sql_2);
          try {
            final ArrayList<WeeklyPeriodModel> _result_2 = new ArrayList<WeeklyPeriodModel>();
            while (_stmt_2.step()) {
              final int _tmpYear_2;
              _tmpYear_2 = (int) (_stmt_2.getLong(0));
              final int _tmpMonth_2;
              _tmpMonth_2 = (int) (_stmt_2.getLong(1));
              final int _tmpDay_2;
              _tmpDay_2 = (int) (_stmt_2.getLong(2));
              final long _tmpId_2;
              _tmpId_2 = _stmt_2.getLong(3);
              // Year, month and day are narrowed to int; the literal id stays long.
              final WeeklyPeriodModel _item_2 = new WeeklyPeriodModel(_tmpYear_2, _tmpMonth_2, _tmpDay_2, _tmpId_2);
              _result_2.add(_item_2);
            }
            return _result_2;
          } finally {
            _stmt_2.close();
          }
        }
        case 3: {
          // Code 3: one YearlyPeriodModel per distinct year in hh_blood_oxygen, each with
          // monthCounter -1, built the same way as code 0.
          final String _sql_13 = "SELECT DISTINCT year, -1 monthCounter FROM hh_blood_oxygen ORDER BY `time` DESC";
          final SQLiteStatement _stmt_13 = _db.prepare(_sql_13);
          try {
            final ArrayList<YearlyPeriodModel> _result_13 = new ArrayList<YearlyPeriodModel>();
            while (_stmt_13.step()) {
              final int _tmpYear_13;
              _tmpYear_13 = (int) (_stmt_13.getLong(0));
              final int _tmpMonthCounter_13;
              _tmpMonthCounter_13 = (int) (_stmt_13.getLong(1));
              final YearlyPeriodModel _item_13 = new YearlyPeriodModel(_tmpYear_13, _tmpMonthCounter_13);
              _result_13.add(_item_13);
            }
            return _result_13;
          } finally {
            _stmt_13.close();
          }
        }
        case 4: {
          // Code 4: every hh_contact row as a ContactEntity, sorted by _order ascending. The list
          // is empty when there are no contacts.
          final String _sql_33 = "SELECT `hh_contact`.`id` AS `id`, `hh_contact`.`name` AS `name`, `hh_contact`.`phone_number` AS `phone_number`, `hh_contact`.`lookup_key` AS `lookup_key`, `hh_contact`.`_order` AS `_order` FROM hh_contact ORDER BY `_order` ASC";
          final SQLiteStatement _stmt_33 = _db.prepare(_sql_33);
          try {
            final int _columnIndexOfId_9 = 0;
            final int _columnIndexOfName_2 = 1;
            final int _columnIndexOfPhoneNumber = 2;
            final int _columnIndexOfLookupKey = 3;
            // Column 4 holds _order; it is the fifth argument to ContactEntity.
            final int _columnIndexOfOrderIndex = 4;
            final ArrayList<ContactEntity> _result_34 = new ArrayList<ContactEntity>();
            while (_stmt_33.step()) {
              final ContactEntity _item_34;
              final long _tmpId_13;
              _tmpId_13 = _stmt_33.getLong(_columnIndexOfId_9);
              final String _tmpName_2;
              // name, phone_number and lookup_key each go through the NULL check, so any of them
              // can be Java null in the entity while id and _order cannot.
              if (_stmt_33.isNull(_columnIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _stmt_33.getText(_columnIndexOfName_2);
              }
              final String _tmpPhoneNumber;
              if (_stmt_33.isNull(_columnIndexOfPhoneNumber)) {
                _tmpPhoneNumber = null;
              } else {
                _tmpPhoneNumber = _stmt_33.getText(_columnIndexOfPhoneNumber);
              }
              final String _tmpLookupKey;
              if (_stmt_33.isNull(_columnIndexOfLookupKey)) {
                _tmpLookupKey = null;
              } else {
                _tmpLookupKey = _stmt_33.getText(_columnIndexOfLookupKey);
              }
              final int _tmpOrderIndex;
              // _order is narrowed to int, so only its low 32 bits reach the entity.
              _tmpOrderIndex = (int) (_stmt_33.getLong(_columnIndexOfOrderIndex));
              _item_34 = new ContactEntity(_tmpId_13,_tmpName_2,_tmpPhoneNumber,_tmpLookupKey,_tmpOrderIndex);
              _result_34.add(_item_34);
            }
            return _result_34;
          } finally {
            _stmt_33.close();
          }
        }
        case 5: {
          // Code 5: true when at least one hh_dnd row has enabled = 1. The aggregate always
          // returns one row. Two enabled rows give COUNT 2, the CASE gives 1, and the result is
          // true; no enabled rows give 0 and false.
          final String _sql_31 = "SELECT CASE WHEN COUNT(0) > 0 THEN 1 ELSE 0 END FROM hh_dnd WHERE `enabled` = 1";
          final SQLiteStatement _stmt_31 = _db.prepare(_sql_31);
          try {
            final boolean _result_32;
            if (_stmt_31.step()) {
              final int _tmp_2;
              _tmp_2 = (int) (_stmt_31.getLong(0));
              // The CASE only ever yields 0 or 1, so this comparison is the whole conversion to
              // boolean.
              _result_32 = _tmp_2 != 0;
            } else {
              // Fallback for a missing row. The single-row aggregate does not normally reach it,
              // but false is the answer that fits "none enabled".
              _result_32 = false;
            }
            return _result_32;
          } finally {
            _stmt_31.close();
          }
        }
        case 6: {
          // Code 6: the hh_battery row with the greatest time, or null if the table is empty.
          final String _sql_18 = "SELECT `hh_battery`.`id` AS `id`, `hh_battery`.`state` AS `state`, `hh_battery`.`time` AS `time`, `hh_battery`.`level` AS `level` FROM hh_battery ORDER BY `time` DESC LIMIT 1";
          final SQLiteStatement _stmt_18 = _db.prepare(_sql_18);
          try {
            final int _columnIndexOfId_1 = 0;
            final int _columnIndexOfState = 1;
            final int _columnIndexOfTime_1 = 2;
            final int _columnIndexOfLevel = 3;
            // The result stays null if step finds no row, so callers of code 6 must handle null.
            final BatteryEntity _result_18;
            if (_stmt_18.step()) {
              final long _tmpId_6;
              _tmpId_6 = _stmt_18.getLong(_columnIndexOfId_1);
              final int _tmpState;
              _tmpState = (int) (_stmt_18.getLong(_columnIndexOfState));
              final long _tmpTime_1;
              _tmpTime_1 = _stmt_18.getLong(_columnIndexOfTime_1);
              final int _tmpLevel;
              _tmpLevel = (int) (_stmt_18.getLong(_columnIndexOfLevel));
              // The BatteryEntity constructor takes state, level, id, time. That order differs
              // from the SELECT order of id, state, time, level, so the arguments are rearranged
              // here and not passed in column order.
              _result_18 = new BatteryEntity(_tmpState,_tmpLevel,_tmpId_6,_tmpTime_1);
            } else {
              _result_18 = null;
            }
            return _result_18;
          } finally {
            _stmt_18.close();
          }
        }
        case 7: {
          // Code 7: all hh_reminder rows as ReminderEntity, enabled ones first and then by
          // ascending time_start. The order rule is the same as in loadDndList.
          final String _sql_29 = "SELECT `hh_reminder`.`id` AS `id`, `hh_reminder`.`enabled` AS `enabled`, `hh_reminder`.`type` AS `type`, `hh_reminder`.`time_start` AS `time_start`, `hh_reminder`.`time_end` AS `time_end`, `hh_reminder`.`repeat_interval` AS `repeat_interval`, `hh_reminder`.`device_ids` AS `device_ids`, `hh_reminder`.`name` AS `name`, `hh_reminder`.`notification` AS `notification`, `hh_reminder`.`day_sunday` AS `day_sunday`, `hh_reminder`.`day_monday` AS `day_monday`, `hh_reminder`.`day_tuesday` AS `day_tuesday`, `hh_reminder`.`day_wednesday` AS `day_wednesday`, `hh_reminder`.`day_thursday` AS `day_thursday`, `hh_reminder`.`day_friday` AS `day_friday`, `hh_reminder`.`day_saturday` AS `day_saturday` FROM hh_reminder ORDER BY `enabled` DESC, `time_start` ASC";
          final SQLiteStatement _stmt_29 = _db.prepare(_sql_29);
          try {
            final int _columnIndexOfId_6 = 0;
            final int _columnIndexOfEnabled = 1;
            final int _columnIndexOfType = 2;
            final int _columnIndexOfTimeStart_1 = 3;
            final int _columnIndexOfTimeEnd_1 = 4;
            // repeat_interval sits at position 5 and is read as long below, not narrowed like the
            // flags.
            final int _columnIndexOfRepeatInterval = 5;
            final int _columnIndexOfDeviceIds = 6;
            final int _columnIndexOfName = 7;
            final int _columnIndexOfNotification = 8;
            final int _columnIndexOfDaySunday = 9;
            final int _columnIndexOfDayMonday = 10;
            final int _columnIndexOfDayTuesday = 11;
            final int _columnIndexOfDayWednesday = 12;
            final int _columnIndexOfDayThursday = 13;
            final int _columnIndexOfDayFriday = 14;
            final int _columnIndexOfDaySaturday = 15;
            final ArrayList<ReminderEntity> _result_30 = new ArrayList<ReminderEntity>();
            while (_stmt_29.step()) {
              final ReminderEntity _item_30;
              final long _tmpId_11;
              _tmpId_11 = _stmt_29.getLong(_columnIndexOfId_6);
              final boolean _tmp_1;
              // enabled is converted with the same nonzero-is-true rule used for every flag column
              // in this class.
              _tmp_1 = ((int) (_stmt_29.getLong(_columnIndexOfEnabled))) != 0;
              final String _tmpType;
              // type, device_ids and name are the nullable text columns here. Each gets its own
              // NULL check so NULL maps to Java null.
              if (_stmt_29.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt_29.getText(_columnIndexOfType);
              }
              final long _tmpTimeStart_1;
              _tmpTimeStart_1 = _stmt_29.getLong(_columnIndexOfTimeStart_1);
              final long _tmpTimeEnd_1;
              _tmpTimeEnd_1 = _stmt_29.getLong(_columnIndexOfTimeEnd_1);
              final long _tmpRepeatInterval;
              _tmpRepeatInterval = _stmt_29.getLong(_columnIndexOfRepeatInterval);
              final String _tmpDeviceIds;
              if (_stmt_29.isNull(_columnIndexOfDeviceIds)) {
                _tmpDeviceIds = null;
              } else {
                // device_ids arrives as one text value, and this method does not split or parse
                // it.
                _tmpDeviceIds = _stmt_29.getText(_columnIndexOfDeviceIds);
              }
              final String _tmpName;
              if (_stmt_29.isNull(_columnIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt_29.getText(_columnIndexOfName);
              }
              final boolean _tmpNotification;
              // notification and the seven day flags that follow all use the integer-to-boolean
              // rule.
              _tmpNotification = ((int) (_stmt_29.getLong(_columnIndexOfNotification))) != 0;
              final boolean _tmpDaySunday;
              _tmpDaySunday = ((int) (_stmt_29.getLong(_columnIndexOfDaySunday))) != 0;
              final boolean _tmpDayMonday;
              _tmpDayMonday = ((int) (_stmt_29.getLong(_columnIndexOfDayMonday))) != 0;
              final boolean _tmpDayTuesday;
              _tmpDayTuesday = ((int) (_stmt_29.getLong(_columnIndexOfDayTuesday))) != 0;
              final boolean _tmpDayWednesday;
              _tmpDayWednesday = ((int) (_stmt_29.getLong(_columnIndexOfDayWednesday))) != 0;
              final boolean _tmpDayThursday;
              _tmpDayThursday = ((int) (_stmt_29.getLong(_columnIndexOfDayThursday))) != 0;
              final boolean _tmpDayFriday;
              _tmpDayFriday = ((int) (_stmt_29.getLong(_columnIndexOfDayFriday))) != 0;
              final boolean _tmpDaySaturday;
              _tmpDaySaturday = ((int) (_stmt_29.getLong(_columnIndexOfDaySaturday))) != 0;
              // Sixteen values go into ReminderEntity in SELECT order, ending with the
              // Sunday-to-Saturday flags.
              _item_30 = new ReminderEntity(_tmpId_11,_tmp_1,_tmpType,_tmpTimeStart_1,_tmpTimeEnd_1,_tmpRepeatInterval,_tmpDeviceIds,_tmpName,_tmpNotification,_tmpDaySunday,_tmpDayMonday,_tmpDayTuesday,_tmpDayWednesday,_tmpDayThursday,_tmpDayFriday,_tmpDaySaturday);
              _result_30.add(_item_30);
            }
            return _result_30;
          } finally {
            _stmt_29.close();
          }
        }
        case 8: {
          // Code 8: one YearlyPeriodModel per distinct year in hh_activity, each with monthCounter
          // -1.
          final String _sql_14 = "SELECT DISTINCT year, -1 monthCounter FROM hh_activity ORDER BY `time` DESC";
          final SQLiteStatement _stmt_14 = _db.prepare(_sql_14);
          try {
            final ArrayList<YearlyPeriodModel> _result_14 = new ArrayList<YearlyPeriodModel>();
            while (_stmt_14.step()) {
              final int _tmpYear_14;
              _tmpYear_14 = (int) (_stmt_14.getLong(0));
              final int _tmpMonthCounter_14;
              _tmpMonthCounter_14 = (int) (_stmt_14.getLong(1));
              final YearlyPeriodModel _item_14 = new YearlyPeriodModel(_tmpYear_14, _tmpMonthCounter_14);
              _result_14.add(_item_14);
            }
            return _result_14;
          } finally {
            _stmt_14.close();
          }
        }
        case 9: {
          // Code 9: only hh_alarm rows with enabled = 1. There is no ORDER BY, so the list follows
          // whatever order SQLite returns.
          final String _sql_35 = "SELECT `hh_alarm`.`id` AS `id`, `hh_alarm`.`enabled` AS `enabled`, `hh_alarm`.`time` AS `time`, `hh_alarm`.`device_id` AS `device_id`, `hh_alarm`.`name` AS `name`, `hh_alarm`.`enable_bluetooth` AS `enable_bluetooth`, `hh_alarm`.`day_sunday` AS `day_sunday`, `hh_alarm`.`day_monday` AS `day_monday`, `hh_alarm`.`day_tuesday` AS `day_tuesday`, `hh_alarm`.`day_wednesday` AS `day_wednesday`, `hh_alarm`.`day_thursday` AS `day_thursday`, `hh_alarm`.`day_friday` AS `day_friday`, `hh_alarm`.`day_saturday` AS `day_saturday` FROM hh_alarm WHERE `enabled` = 1";
          final SQLiteStatement _stmt_35 = _db.prepare(_sql_35);
          try {
            final int _columnIndexOfId_11 = 0;
            final int _columnIndexOfEnabled_2 = 1;
            final int _columnIndexOfTime_8 = 2;
            final int _columnIndexOfDeviceId = 3;
            final int _columnIndexOfName_3 = 4;
            final int _columnIndexOfEnableBluetooth_1 = 5;
            final int _columnIndexOfDaySunday_2 = 6;
            final int _columnIndexOfDayMonday_2 = 7;
            final int _columnIndexOfDayTuesday_2 = 8;
            final int _columnIndexOfDayWednesday_2 = 9;
            final int _columnIndexOfDayThursday_2 = 10;
            final int _columnIndexOfDayFriday_2 = 11;
            final int _columnIndexOfDaySaturday_2 = 12;
            final ArrayList<AlarmEntity> _result_36 = new ArrayList<AlarmEntity>();
            while (_stmt_35.step()) {
              final AlarmEntity _item_36;
              final long _tmpId_15;
              _tmpId_15 = _stmt_35.getLong(_columnIndexOfId_11);
              final boolean _tmpEnabled_1;
              // The WHERE clause lets only rows with enabled = 1 through, so this flag is true for
              // every alarm this branch returns.
              _tmpEnabled_1 = ((int) (_stmt_35.getLong(_columnIndexOfEnabled_2))) != 0;
              final long _tmpTime_8;
              _tmpTime_8 = _stmt_35.getLong(_columnIndexOfTime_8);
              final int _tmpDeviceId;
              // device_id is narrowed to int, unlike id and time, which stay long.
              _tmpDeviceId = (int) (_stmt_35.getLong(_columnIndexOfDeviceId));
              final String _tmpName_3;
              if (_stmt_35.isNull(_columnIndexOfName_3)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _stmt_35.getText(_columnIndexOfName_3);
              }
              final boolean _tmpEnableBluetooth_1;
              _tmpEnableBluetooth_1 = ((int) (_stmt_35.getLong(_columnIndexOfEnableBluetooth_1))) != 0;
              final boolean _tmpDaySunday_2;
              _tmpDaySunday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDaySunday_2))) != 0;
              final boolean _tmpDayMonday_2;
              _tmpDayMonday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDayMonday_2))) != 0;
              final boolean _tmpDayTuesday_2;
              _tmpDayTuesday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDayTuesday_2))) != 0;
              final boolean _tmpDayWednesday_2;
              _tmpDayWednesday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDayWednesday_2))) != 0;
              final boolean _tmpDayThursday_2;
              _tmpDayThursday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDayThursday_2))) != 0;
              final boolean _tmpDayFriday_2;
              _tmpDayFriday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDayFriday_2))) != 0;
              final boolean _tmpDaySaturday_2;
              _tmpDaySaturday_2 = ((int) (_stmt_35.getLong(_columnIndexOfDaySaturday_2))) != 0;
              // Thirteen values go into AlarmEntity in SELECT order: id, enabled, time, device_id,
              // name, enable_bluetooth, then Sunday through Saturday.
              _item_36 = new AlarmEntity(_tmpId_15,_tmpEnabled_1,_tmpTime_8,_tmpDeviceId,_tmpName_3,_tmpEnableBluetooth_1,_tmpDaySunday_2,_tmpDayMonday_2,_tmpDayTuesday_2,_tmpDayWednesday_2,_tmpDayThursday_2,_tmpDayFriday_2,_tmpDaySaturday_2);
              _result_36.add(_item_36);
            }
            return _result_36;
          } finally {
            _stmt_35.close();
          }
        }
        case 10: {
          // Code 10: one MonthlyPeriodModel per distinct year and month in hh_workout. The third
          // column is the literal -1, so weekCounter is always -1 and DISTINCT groups by year and
          // month only.
          final String _sql_6 = "SELECT DISTINCT year, month, -1 weekCounter FROM hh_workout ORDER BY `time` DESC";
          final SQLiteStatement _stmt_6 = _db.prepare(_sql_6);
          try {
            final ArrayList<MonthlyPeriodModel> _result_6 = new ArrayList<MonthlyPeriodModel>();
            while (_stmt_6.step()) {
              final int _tmpYear_6;
              _tmpYear_6 = (int) (_stmt_6.getLong(0));
              final int _tmpMonth_6;
              _tmpMonth_6 = (int) (_stmt_6.getLong(1));
              final int _tmpWeekCounter;
              // Column 2 is the constant from the SQL, so this always reads -1.
              _tmpWeekCounter = (int) (_stmt_6.getLong(2));
              final MonthlyPeriodModel _item_6 = new MonthlyPeriodModel(_tmpYear_6, _tmpMonth_6, _tmpWeekCounter);
              _result_6.add(_item_6);
            }
            return _result_6;
          } finally {
            _stmt_6.close();
          }
        }
        case 11: {
          // Code 11: year and month pairs from hh_blood_oxygen, each with weekCounter -1, built as
          // in code 10.
          final String _sql_9 = "SELECT DISTINCT year, month, -1 weekCounter FROM hh_blood_oxygen ORDER BY `time` DESC";
          final SQLiteStatement _stmt_9 = _db.prepare(_sql_9);
          try {
            final ArrayList<MonthlyPeriodModel> _result_9 = new ArrayList<MonthlyPeriodModel>();
            while (_stmt_9.step()) {
              final int _tmpYear_9;
              _tmpYear_9 = (int) (_stmt_9.getLong(0));
              final int _tmpMonth_9;
              _tmpMonth_9 = (int) (_stmt_9.getLong(1));
              final int _tmpWeekCounter_3;
              _tmpWeekCounter_3 = (int) (_stmt_9.getLong(2));
              final MonthlyPeriodModel _item_9 = new MonthlyPeriodModel(_tmpYear_9, _tmpMonth_9, _tmpWeekCounter_3);
              _result_9.add(_item_9);
            }
            return _result_9;
          } finally {
            _stmt_9.close();
          }
        }
        case 12: {
          // Code 12: year and month pairs from hh_pulse, each with weekCounter -1.
          final String _sql_8 = "SELECT DISTINCT year, month, -1 weekCounter FROM hh_pulse ORDER BY `time` DESC";
          final SQLiteStatement _stmt_8 = _db.prepare(_sql_8);
          try {
            final ArrayList<MonthlyPeriodModel> _result_8 = new ArrayList<MonthlyPeriodModel>();
            while (_stmt_8.step()) {
              final int _tmpYear_8;
              _tmpYear_8 = (int) (_stmt_8.getLong(0));
              final int _tmpMonth_8;
              _tmpMonth_8 = (int) (_stmt_8.getLong(1));
              final int _tmpWeekCounter_2;
              _tmpWeekCounter_2 = (int) (_stmt_8.getLong(2));
              final MonthlyPeriodModel _item_8 = new MonthlyPeriodModel(_tmpYear_8, _tmpMonth_8, _tmpWeekCounter_2);
              _result_8.add(_item_8);
            }
            return _result_8;
          } finally {
            _stmt_8.close();
          }
        }
        case 13: {
          // Code 13: year and month pairs from hh_activity, each with weekCounter -1.
          final String _sql_10 = "SELECT DISTINCT year, month, -1 weekCounter FROM hh_activity ORDER BY `time` DESC";
          final SQLiteStatement _stmt_10 = _db.prepare(_sql_10);
          try {
            final ArrayList<MonthlyPeriodModel> _result_10 = new ArrayList<MonthlyPeriodModel>();
            while (_stmt_10.step()) {
              final int _tmpYear_10;
              _tmpYear_10 = (int) (_stmt_10.getLong(0));
              final int _tmpMonth_10;
              _tmpMonth_10 = (int) (_stmt_10.getLong(1));
              final int _tmpWeekCounter_4;
              _tmpWeekCounter_4 = (int) (_stmt_10.getLong(2));
              final MonthlyPeriodModel _item_10 = new MonthlyPeriodModel(_tmpYear_10, _tmpMonth_10, _tmpWeekCounter_4);
              _result_10.add(_item_10);
            }
            return _result_10;
          } finally {
            _stmt_10.close();
          }
        }
        case 14: {
          // Code 14: distinct years from hh_blood_pressure, each as a YearlyPeriodModel with
          // monthCounter -1.
          final String _sql_12 = "SELECT DISTINCT year, -1 monthCounter FROM hh_blood_pressure ORDER BY `time` DESC";
          final SQLiteStatement _stmt_12 = _db.prepare(_sql_12);
          try {
            final ArrayList<YearlyPeriodModel> _result_12 = new ArrayList<YearlyPeriodModel>();
            while (_stmt_12.step()) {
              final int _tmpYear_12;
              _tmpYear_12 = (int) (_stmt_12.getLong(0));
              final int _tmpMonthCounter_12;
              _tmpMonthCounter_12 = (int) (_stmt_12.getLong(1));
              final YearlyPeriodModel _item_12 = new YearlyPeriodModel(_tmpYear_12, _tmpMonthCounter_12);
              _result_12.add(_item_12);
            }
            return _result_12;
          } finally {
            _stmt_12.close();
          }
        }
        case 15: {
          // Code 15: the hh_sleep row with the greatest time as a SleepEntity, or null when there
          // are no sleep rows.
          final String _sql_22 = "SELECT `hh_sleep`.`id` AS `id`, `hh_sleep`.`time` AS `time`, `hh_sleep`.`year` AS `year`, `hh_sleep`.`week` AS `week`, `hh_sleep`.`month` AS `month`, `hh_sleep`.`day` AS `day`, `hh_sleep`.`time_start` AS `time_start`, `hh_sleep`.`time_end` AS `time_end` FROM hh_sleep ORDER BY `time` DESC LIMIT 1";
          final SQLiteStatement _stmt_22 = _db.prepare(_sql_22);
          try {
            final int _columnIndexOfId_5 = 0;
            final int _columnIndexOfTime_5 = 1;
            final int _columnIndexOfYear_4 = 2;
            final int _columnIndexOfWeek_4 = 3;
            final int _columnIndexOfMonth_4 = 4;
            final int _columnIndexOfDay_4 = 5;
            final int _columnIndexOfTimeStart = 6;
            final int _columnIndexOfTimeEnd = 7;
            final SleepEntity _result_22;
            if (_stmt_22.step()) {
              final long _tmpId_10;
              _tmpId_10 = _stmt_22.getLong(_columnIndexOfId_5);
              final long _tmpTime_5;
              _tmpTime_5 = _stmt_22.getLong(_columnIndexOfTime_5);
              final int _tmpYear_21;
              _tmpYear_21 = (int) (_stmt_22.getLong(_columnIndexOfYear_4));
              final int _tmpWeek_10;
              _tmpWeek_10 = (int) (_stmt_22.getLong(_columnIndexOfWeek_4));
              final int _tmpMonth_21;
              _tmpMonth_21 = (int) (_stmt_22.getLong(_columnIndexOfMonth_4));
              final int _tmpDay_10;
              _tmpDay_10 = (int) (_stmt_22.getLong(_columnIndexOfDay_4));
              final long _tmpTimeStart;
              // time_start and time_end are kept as long; only year, week, month and day are
              // narrowed to int.
              _tmpTimeStart = _stmt_22.getLong(_columnIndexOfTimeStart);
              final long _tmpTimeEnd;
              _tmpTimeEnd = _stmt_22.getLong(_columnIndexOfTimeEnd);
              // Eight values go in SELECT order, id first and time_end last.
              _result_22 = new SleepEntity(_tmpId_10,_tmpTime_5,_tmpYear_21,_tmpWeek_10,_tmpMonth_21,_tmpDay_10,_tmpTimeStart,_tmpTimeEnd);
            } else {
              _result_22 = null;
            }
            return _result_22;
          } finally {
            _stmt_22.close();
          }
        }
        case 16: {
          final String _sql_7 = "SELECT DISTINCT year, month, -1 weekCounter FROM hh_blood_pressure ORDER BY `time` DESC";
          final SQLiteStatement _stmt_7 = _db.prepare(_sql_7);
          try {
            final ArrayList<MonthlyPeriodModel> _result_7 = new ArrayList<MonthlyPeriodModel>();
            while (_stmt_7.step()) {
              final int _tmpYear_7;
              _tmpYear_7 = (int) (_stmt_7.getLong(0));
              final int _tmpMonth_7;
              _tmpMonth_7 = (int) (_stmt_7.getLong(1));
              final int _tmpWeekCounter_1;
              _tmpWeekCounter_1 = (int) (_stmt_7.getLong(2));
              final MonthlyPeriodModel _item_7 = new MonthlyPeriodModel(_tmpYear_7, _tmpMonth_7, _tmpWeekCounter_1);
              _result_7.add(_item_7);
            }
            return _result_7;
          } finally {
            _stmt_7.close();
          }
        }
        case 17: {
          // Code 17: the newest hh_workout row, ranked by time_start rather than time as the other
          // latest-row queries are. It returns null when the table is empty.
          final String _sql_30 = "SELECT `hh_workout`.`id` AS `id`, `hh_workout`.`time` AS `time`, `hh_workout`.`year` AS `year`, `hh_workout`.`week` AS `week`, `hh_workout`.`month` AS `month`, `hh_workout`.`day` AS `day`, `hh_workout`.`time_start` AS `time_start`, `hh_workout`.`time_end` AS `time_end`, `hh_workout`.`type` AS `type`, `hh_workout`.`step` AS `step`, `hh_workout`.`distance` AS `distance`, `hh_workout`.`calorie` AS `calorie`, `hh_workout`.`heart_rate_min` AS `heart_rate_min`, `hh_workout`.`heart_rate_max` AS `heart_rate_max`, `hh_workout`.`heart_rate_avg` AS `heart_rate_avg` FROM hh_workout ORDER BY `time_start` DESC LIMIT 1";
          final SQLiteStatement _stmt_30 = _db.prepare(_sql_30);
          try {
            final int _columnIndexOfId_7 = 0;
            final int _columnIndexOfTime_6 = 1;
            final int _columnIndexOfYear_5 = 2;
            final int _columnIndexOfWeek_5 = 3;
            final int _columnIndexOfMonth_5 = 4;
            final int _columnIndexOfDay_5 = 5;
            final int _columnIndexOfTimeStart_2 = 6;
            final int _columnIndexOfTimeEnd_2 = 7;
            final int _columnIndexOfType_1 = 8;
            final int _columnIndexOfStep = 9;
            final int _columnIndexOfDistance_1 = 10;
            final int _columnIndexOfCalorie_1 = 11;
            final int _columnIndexOfHeartRateMin = 12;
            final int _columnIndexOfHeartRateMax = 13;
            final int _columnIndexOfHeartRateAvg = 14;
            // id is read at index 0 but is not among the constructor arguments below; it is
            // applied separately afterwards.
            final WorkoutEntity _result_31;
            if (_stmt_30.step()) {
              final long _tmpTime_6;
              _tmpTime_6 = _stmt_30.getLong(_columnIndexOfTime_6);
              final int _tmpYear_22;
              _tmpYear_22 = (int) (_stmt_30.getLong(_columnIndexOfYear_5));
              final int _tmpWeek_11;
              _tmpWeek_11 = (int) (_stmt_30.getLong(_columnIndexOfWeek_5));
              final int _tmpMonth_22;
              _tmpMonth_22 = (int) (_stmt_30.getLong(_columnIndexOfMonth_5));
              final int _tmpDay_11;
              _tmpDay_11 = (int) (_stmt_30.getLong(_columnIndexOfDay_5));
              final long _tmpTimeStart_2;
              _tmpTimeStart_2 = _stmt_30.getLong(_columnIndexOfTimeStart_2);
              final long _tmpTimeEnd_2;
              _tmpTimeEnd_2 = _stmt_30.getLong(_columnIndexOfTimeEnd_2);
              final String _tmpType_1;
              if (_stmt_30.isNull(_columnIndexOfType_1)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _stmt_30.getText(_columnIndexOfType_1);
              }
              final int _tmpStep;
              _tmpStep = (int) (_stmt_30.getLong(_columnIndexOfStep));
              final int _tmpDistance_1;
              _tmpDistance_1 = (int) (_stmt_30.getLong(_columnIndexOfDistance_1));
              final int _tmpCalorie_1;
              _tmpCalorie_1 = (int) (_stmt_30.getLong(_columnIndexOfCalorie_1));
              final int _tmpHeartRateMin;
              _tmpHeartRateMin = (int) (_stmt_30.getLong(_columnIndexOfHeartRateMin));
              final int _tmpHeartRateMax;
              _tmpHeartRateMax = (int) (_stmt_30.getLong(_columnIndexOfHeartRateMax));
              final int _tmpHeartRateAvg;
              _tmpHeartRateAvg = (int) (_stmt_30.getLong(_columnIndexOfHeartRateAvg));
              // The fourteen constructor arguments start at time and skip id, so everything from
              // index 1 to 14 is passed in SELECT order.
              _result_31 = new WorkoutEntity(_tmpTime_6,_tmpYear_22,_tmpWeek_11,_tmpMonth_22,_tmpDay_11,_tmpTimeStart_2,_tmpTimeEnd_2,_tmpType_1,_tmpStep,_tmpDistance_1,_tmpCalorie_1,_tmpHeartRateMin,_tmpHeartRateMax,_tmpHeartRateAvg);
              // WorkoutEntity receives its id by direct field assignment after construction,
              // because its constructor takes no id.
              _result_31.id = _stmt_30.getLong(_columnIndexOfId_7);
            } else {
              _result_31 = null;
            }
            return _result_31;
          } finally {
            _stmt_30.close();
          }
        }
        case 18: {
          // Code 18: the newest hh_pulse row by time as a PulseEntity, or null if there is none.
          final String _sql_19 = "SELECT `hh_pulse`.`id` AS `id`, `hh_pulse`.`time` AS `time`, `hh_pulse`.`year` AS `year`, `hh_pulse`.`week` AS `week`, `hh_pulse`.`month` AS `month`, `hh_pulse`.`day` AS `day`, `hh_pulse`.`hour` AS `hour`, `hh_pulse`.`minute` AS `minute`, `hh_pulse`.`value` AS `value`, `hh_pulse`.`_synchronized` AS `_synchronized` FROM hh_pulse ORDER BY `time` DESC LIMIT 1";
          final SQLiteStatement _stmt_19 = _db.prepare(_sql_19);
          try {
            final int _columnIndexOfId_2 = 0;
            final int _columnIndexOfTime_2 = 1;
            final int _columnIndexOfYear_1 = 2;
            final int _columnIndexOfWeek_1 = 3;
            final int _columnIndexOfMonth_1 = 4;
            final int _columnIndexOfDay_1 = 5;
            final int _columnIndexOfHour_1 = 6;
            final int _columnIndexOfMinute_1 = 7;
            final int _columnIndexOfValue_1 = 8;
            final int _columnIndexOfSynchronized = 9;
            final PulseEntity _result_19;
            if (_stmt_19.step()) {
              final long _tmpId_7;
              _tmpId_7 = _stmt_19.getLong(_columnIndexOfId_2);
              final long _tmpTime_2;
              _tmpTime_2 = _stmt_19.getLong(_columnIndexOfTime_2);
              final int _tmpYear_18;
              _tmpYear_18 = (int) (_stmt_19.getLong(_columnIndexOfYear_1));
              final int _tmpWeek_7;
              _tmpWeek_7 = (int) (_stmt_19.getLong(_columnIndexOfWeek_1));
              final int _tmpMonth_18;
              _tmpMonth_18 = (int) (_stmt_19.getLong(_columnIndexOfMonth_1));
              final int _tmpDay_7;
              _tmpDay_7 = (int) (_stmt_19.getLong(_columnIndexOfDay_1));
              final int _tmpHour_1;
              _tmpHour_1 = (int) (_stmt_19.getLong(_columnIndexOfHour_1));
              final int _tmpMinute_1;
              _tmpMinute_1 = (int) (_stmt_19.getLong(_columnIndexOfMinute_1));
              final int _tmpValue_1;
              _tmpValue_1 = (int) (_stmt_19.getLong(_columnIndexOfValue_1));
              final boolean _tmpSynchronized;
              // _synchronized is stored as an integer and becomes a boolean by the nonzero rule.
              _tmpSynchronized = ((int) (_stmt_19.getLong(_columnIndexOfSynchronized))) != 0;
              _result_19 = new PulseEntity(_tmpId_7,_tmpTime_2,_tmpYear_18,_tmpWeek_7,_tmpMonth_18,_tmpDay_7,_tmpHour_1,_tmpMinute_1,_tmpValue_1,_tmpSynchronized);
            } else {
              _result_19 = null;
            }
            return _result_19;
          } finally {
            _stmt_19.close();
          }
        }
        case 19: {
          // Code 19: every hh_alarm row, enabled or not, sorted by device_id ascending. Unlike
          // code 9 there is no enabled filter, so the enabled flag below can be false.
          final String _sql_36 = "SELECT `hh_alarm`.`id` AS `id`, `hh_alarm`.`enabled` AS `enabled`, `hh_alarm`.`time` AS `time`, `hh_alarm`.`device_id` AS `device_id`, `hh_alarm`.`name` AS `name`, `hh_alarm`.`enable_bluetooth` AS `enable_bluetooth`, `hh_alarm`.`day_sunday` AS `day_sunday`, `hh_alarm`.`day_monday` AS `day_monday`, `hh_alarm`.`day_tuesday` AS `day_tuesday`, `hh_alarm`.`day_wednesday` AS `day_wednesday`, `hh_alarm`.`day_thursday` AS `day_thursday`, `hh_alarm`.`day_friday` AS `day_friday`, `hh_alarm`.`day_saturday` AS `day_saturday` FROM hh_alarm ORDER BY `device_id` ASC";
          final SQLiteStatement _stmt_36 = _db.prepare(_sql_36);
          try {
            final int _columnIndexOfId_12 = 0;
            final int _columnIndexOfEnabled_3 = 1;
            final int _columnIndexOfTime_9 = 2;
            final int _columnIndexOfDeviceId_1 = 3;
            final int _columnIndexOfName_4 = 4;
            final int _columnIndexOfEnableBluetooth_2 = 5;
            final int _columnIndexOfDaySunday_3 = 6;
            final int _columnIndexOfDayMonday_3 = 7;
            final int _columnIndexOfDayTuesday_3 = 8;
            final int _columnIndexOfDayWednesday_3 = 9;
            final int _columnIndexOfDayThursday_3 = 10;
            final int _columnIndexOfDayFriday_3 = 11;
            final int _columnIndexOfDaySaturday_3 = 12;
            final ArrayList<AlarmEntity> _result_37 = new ArrayList<AlarmEntity>();
            while (_stmt_36.step()) {
              final AlarmEntity _item_37;
              final long _tmpId_16;
              _tmpId_16 = _stmt_36.getLong(_columnIndexOfId_12);
              final boolean _tmpEnabled_2;
              // Disabled alarms are included in this branch, so this value comes from the row and
              // can be false.
              _tmpEnabled_2 = ((int) (_stmt_36.getLong(_columnIndexOfEnabled_3))) != 0;
              final long _tmpTime_9;
              _tmpTime_9 = _stmt_36.getLong(_columnIndexOfTime_9);
              final int _tmpDeviceId_1;
              _tmpDeviceId_1 = (int) (_stmt_36.getLong(_columnIndexOfDeviceId_1));
              final String _tmpName_4;
              if (_stmt_36.isNull(_columnIndexOfName_4)) {
                _tmpName_4 = null;
              } else {
                _tmpName_4 = _stmt_36.getText(_columnIndexOfName_4);
              }
              final boolean _tmpEnableBluetooth_2;
              _tmpEnableBluetooth_2 = ((int) (_stmt_36.getLong(_columnIndexOfEnableBluetooth_2))) != 0;
              final boolean _tmpDaySunday_3;
              _tmpDaySunday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDaySunday_3))) != 0;
              final boolean _tmpDayMonday_3;
              _tmpDayMonday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDayMonday_3))) != 0;
              final boolean _tmpDayTuesday_3;
              _tmpDayTuesday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDayTuesday_3))) != 0;
              final boolean _tmpDayWednesday_3;
              _tmpDayWednesday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDayWednesday_3))) != 0;
              final boolean _tmpDayThursday_3;
              _tmpDayThursday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDayThursday_3))) != 0;
              final boolean _tmpDayFriday_3;
              _tmpDayFriday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDayFriday_3))) != 0;
              final boolean _tmpDaySaturday_3;
              _tmpDaySaturday_3 = ((int) (_stmt_36.getLong(_columnIndexOfDaySaturday_3))) != 0;
              // Argument order matches the AlarmEntity call in code 9, so both branches build
              // alarms the same way.
              _item_37 = new AlarmEntity(_tmpId_16,_tmpEnabled_2,_tmpTime_9,_tmpDeviceId_1,_tmpName_4,_tmpEnableBluetooth_2,_tmpDaySunday_3,_tmpDayMonday_3,_tmpDayTuesday_3,_tmpDayWednesday_3,_tmpDayThursday_3,_tmpDayFriday_3,_tmpDaySaturday_3);
              _result_37.add(_item_37);
            }
            return _result_37;
          } finally {
            _stmt_36.close();
          }
        }
        case 20: {
          // Code 20: removes every hh_weather row and returns null.
          final String _sql_28 = "DELETE FROM hh_weather";
          final SQLiteStatement _stmt_28 = _db.prepare(_sql_28);
          try {
            // One step runs the DELETE; the statement is closed in the finally before null is
            // returned.
            _stmt_28.step();
          } finally {
            _stmt_28.close();
          }
          return null;
        }
        case 21: {
          // Code 21: the newest hh_blood_oxygen row by time as a BloodOxygenEntity, or null if the
          // table is empty.
          final String _sql_20 = "SELECT `hh_blood_oxygen`.`id` AS `id`, `hh_blood_oxygen`.`time` AS `time`, `hh_blood_oxygen`.`year` AS `year`, `hh_blood_oxygen`.`week` AS `week`, `hh_blood_oxygen`.`month` AS `month`, `hh_blood_oxygen`.`day` AS `day`, `hh_blood_oxygen`.`hour` AS `hour`, `hh_blood_oxygen`.`minute` AS `minute`, `hh_blood_oxygen`.`value` AS `value`, `hh_blood_oxygen`.`_synchronized` AS `_synchronized` FROM hh_blood_oxygen ORDER BY `time` DESC LIMIT 1";
          final SQLiteStatement _stmt_20 = _db.prepare(_sql_20);
          try {
            final int _columnIndexOfId_3 = 0;
            final int _columnIndexOfTime_3 = 1;
            final int _columnIndexOfYear_2 = 2;
            final int _columnIndexOfWeek_2 = 3;
            final int _columnIndexOfMonth_2 = 4;
            final int _columnIndexOfDay_2 = 5;
            final int _columnIndexOfHour_2 = 6;
            final int _columnIndexOfMinute_2 = 7;
            // value is read at index 8 but is left out of the constructor call below; it is set
            // afterwards.
            final int _columnIndexOfValue_2 = 8;
            final int _columnIndexOfSynchronized_1 = 9;
            final BloodOxygenEntity _result_20;
            if (_stmt_20.step()) {
              final long _tmpId_8;
              _tmpId_8 = _stmt_20.getLong(_columnIndexOfId_3);
              final long _tmpTime_3;
              _tmpTime_3 = _stmt_20.getLong(_columnIndexOfTime_3);
              final int _tmpYear_19;
              _tmpYear_19 = (int) (_stmt_20.getLong(_columnIndexOfYear_2));
              final int _tmpWeek_8;
              _tmpWeek_8 = (int) (_stmt_20.getLong(_columnIndexOfWeek_2));
              final int _tmpMonth_19;
              _tmpMonth_19 = (int) (_stmt_20.getLong(_columnIndexOfMonth_2));
              final int _tmpDay_8;
              _tmpDay_8 = (int) (_stmt_20.getLong(_columnIndexOfDay_2));
              final int _tmpHour_2;
              _tmpHour_2 = (int) (_stmt_20.getLong(_columnIndexOfHour_2));
              final int _tmpMinute_2;
              _tmpMinute_2 = (int) (_stmt_20.getLong(_columnIndexOfMinute_2));
              final boolean _tmpSynchronized_1;
              _tmpSynchronized_1 = ((int) (_stmt_20.getLong(_columnIndexOfSynchronized_1))) != 0;
              // The constructor takes nine values in SELECT order but without value.
              _result_20 = new BloodOxygenEntity(_tmpId_8,_tmpTime_3,_tmpYear_19,_tmpWeek_8,_tmpMonth_19,_tmpDay_8,_tmpHour_2,_tmpMinute_2,_tmpSynchronized_1);
              // value reaches the entity by direct field assignment, narrowed to int like the
              // other integer columns.
              _result_20.value = (int) (_stmt_20.getLong(_columnIndexOfValue_2));
            } else {
              _result_20 = null;
            }
            return _result_20;
          } finally {
            _stmt_20.close();
          }
        }
        case 22: {
          // Code 22: one DailyPeriodModel per distinct year, month and day in hh_blood_pressure.
          // Each model has id 0 from the literal column.
          final String _sql = "SELECT DISTINCT year, month, day, 0 id FROM hh_blood_pressure ORDER BY `time` DESC";
          final SQLiteStatement _stmt = _db.prepare(_sql);
          try {
            // An empty hh_blood_pressure gives an empty list.
            final ArrayList<DailyPeriodModel> _result = new ArrayList<DailyPeriodModel>();
            while (_stmt.step()) {
              final int _tmpYear;
              _tmpYear = (int) (_stmt.getLong(0));
              final int _tmpMonth;
              _tmpMonth = (int) (_stmt.getLong(1));
              final int _tmpDay;
              _tmpDay = (int) (_stmt.getLong(2));
              final long _tmpId;
              _tmpId = _stmt.getLong(3);
              final DailyPeriodModel _item = new DailyPeriodModel(_tmpYear, _tmpMonth, _tmpDay, _tmpId);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }
        case 23: {
          // Code 23: the newest hh_blood_pressure row by time, or null. It carries separate
          // systolic and diastolic values, both narrowed to int.
          final String _sql_21 = "SELECT `hh_blood_pressure`.`id` AS `id`, `hh_blood_pressure`.`time` AS `time`, `hh_blood_pressure`.`year` AS `year`, `hh_blood_pressure`.`week` AS `week`, `hh_blood_pressure`.`month` AS `month`, `hh_blood_pressure`.`day` AS `day`, `hh_blood_pressure`.`hour` AS `hour`, `hh_blood_pressure`.`minute` AS `minute`, `hh_blood_pressure`.`value_systolic` AS `value_systolic`, `hh_blood_pressure`.`value_diastolic` AS `value_diastolic`, `hh_blood_pressure`.`_synchronized` AS `_synchronized` FROM hh_blood_pressure ORDER BY `time` DESC LIMIT 1";
          final SQLiteStatement _stmt_21 = _db.prepare(_sql_21);
          try {
            final int _columnIndexOfId_4 = 0;
            final int _columnIndexOfTime_4 = 1;
            final int _columnIndexOfYear_3 = 2;
            final int _columnIndexOfWeek_3 = 3;
            final int _columnIndexOfMonth_3 = 4;
            final int _columnIndexOfDay_3 = 5;
            final int _columnIndexOfHour_3 = 6;
            final int _columnIndexOfMinute_3 = 7;
            final int _columnIndexOfValueSystolic = 8;
            final int _columnIndexOfValueDiastolic = 9;
            final int _columnIndexOfSynchronized_2 = 10;
            final BloodPressureEntity _result_21;
            if (_stmt_21.step()) {
              final long _tmpId_9;
              _tmpId_9 = _stmt_21.getLong(_columnIndexOfId_4);
              final long _tmpTime_4;
              _tmpTime_4 = _stmt_21.getLong(_columnIndexOfTime_4);
              final int _tmpYear_20;
              _tmpYear_20 = (int) (_stmt_21.getLong(_columnIndexOfYear_3));
              final int _tmpWeek_9;
              _tmpWeek_9 = (int) (_stmt_21.getLong(_columnIndexOfWeek_3));
              final int _tmpMonth_20;
              _tmpMonth_20 = (int) (_stmt_21.getLong(_columnIndexOfMonth_3));
              final int _tmpDay_9;
              _tmpDay_9 = (int) (_stmt_21.getLong(_columnIndexOfDay_3));
              final int _tmpHour_3;
              _tmpHour_3 = (int) (_stmt_21.getLong(_columnIndexOfHour_3));
              final int _tmpMinute_3;
              _tmpMinute_3 = (int) (_stmt_21.getLong(_columnIndexOfMinute_3));
              final int _tmpValueSystolic;
              _tmpValueSystolic = (int) (_stmt_21.getLong(_columnIndexOfValueSystolic));
              final int _tmpValueDiastolic;
              _tmpValueDiastolic = (int) (_stmt_21.getLong(_columnIndexOfValueDiastolic));
              final boolean _tmpSynchronized_2;
              _tmpSynchronized_2 = ((int) (_stmt_21.getLong(_columnIndexOfSynchronized_2))) != 0;
              // Eleven values go in SELECT order, with systolic before diastolic and the
              // synchronized flag last.
              _result_21 = new BloodPressureEntity(_tmpId_9,_tmpTime_4,_tmpYear_20,_tmpWeek_9,_tmpMonth_20,_tmpDay_9,_tmpHour_3,_tmpMinute_3,_tmpValueSystolic,_tmpValueDiastolic,_tmpSynchronized_2);
            } else {
              _result_21 = null;
            }
            return _result_21;
          } finally {
            _stmt_21.close();
          }
        }
        case 24: {
          // Code 24: true when hh_activity has at least one row, by the same CASE-over-COUNT
          // pattern as code 5 but with no filter.
          final String _sql_23 = "SELECT CASE WHEN COUNT(0) > 0 THEN 1 ELSE 0 END FROM hh_activity";
          final SQLiteStatement _stmt_23 = _db.prepare(_sql_23);
          try {
            final boolean _result_23;
            if (_stmt_23.step()) {
              final int _tmp;
              _tmp = (int) (_stmt_23.getLong(0));
              // 1 becomes true and 0 becomes false. No other value can come from the CASE.
              _result_23 = _tmp != 0;
            } else {
              // The single-row aggregate does not normally reach this fallback.
              _result_23 = false;
            }
            return _result_23;
          } finally {
            _stmt_23.close();
          }
        }
        // Codes 25 to 28 pass the original argument, not the cast _db, so each helper does its own
        // cast. Their exceptions still reach the catch below, because the calls sit inside the
        // same try.
        case 25:
          return loadLatestActivity(db);
        case 26:
          return loadDndList(db);
        case 27:
          return countDnd(db);
        case 28:
          return deleteAllAlarms(db);
        // Taken for every code outside 0 to 28, such as 29 or -1. It runs the same SQL as code 22
        // but builds WeeklyPeriodModel objects, so the result type differs from code 22 even
        // though the rows are the same.
        default: {
          final String _sql_37 = "SELECT DISTINCT year, month, day, 0 id FROM hh_blood_pressure ORDER BY `time` DESC";
          final SQLiteStatement _stmt_37 = _db.prepare(_sql_37);
          try {
            final ArrayList<WeeklyPeriodModel> _result_38 = new ArrayList<WeeklyPeriodModel>();
            while (_stmt_37.step()) {
              final int _tmpYear_23;
              _tmpYear_23 = (int) (_stmt_37.getLong(0));
              final int _tmpMonth_23;
              _tmpMonth_23 = (int) (_stmt_37.getLong(1));
              final int _tmpDay_12;
              _tmpDay_12 = (int) (_stmt_37.getLong(2));
              final long _tmpId_17;
              _tmpId_17 = _stmt_37.getLong(3);
              // Each model gets the year, month and day of one distinct blood-pressure date, plus
              // the constant id 0.
              final WeeklyPeriodModel _item_38 = new WeeklyPeriodModel(_tmpYear_23, _tmpMonth_23, _tmpDay_12, _tmpId_17);
              _result_38.add(_item_38);
            }
            return _result_38;
          } finally {
            _stmt_37.close();
          }
        }
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws and never returns. Writing throw before the call lets invoke end
      // here without a return value. The exception that escapes is the original Throwable, not a
      // wrapper.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions from the statement without declaring them on invoke.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic casts are erased at runtime, so this cast performs no check. The same Throwable
    // object is rethrown, checked exception or not, with its type and stack trace unchanged.
    throw (T) thrown;
  }
}
