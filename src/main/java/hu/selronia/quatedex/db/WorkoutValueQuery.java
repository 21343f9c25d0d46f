/*
 * Backs two workout value operations keyed by a workout id, picked by which constructor built the
 * instance. The type-taking constructor sets kind 0. That kind selects the workout's rows of one
 * measurement type with value above 30, in time order, and maps each row to a WorkoutValueEntity.
 * The other constructor sets kind 1, which computes a window from the start of a day to two hours
 * ahead and runs a delete task over it for the workout. Any throwable from either branch is
 * rethrown as is.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Calendar;
import kotlin.Unit;

public final class WorkoutValueQuery implements Function1 {
  public final int kind;

  /**
   * Holds the SleepDao for kind 1 but the MeasurementType for kind 0, so invoke casts it according
   * to kind.
   */
  public final Object entity;

  public final long workoutId;

  public WorkoutValueQuery(SleepDao database, long workoutId) {
    this.kind = 1;
    this.entity = database;
    this.workoutId = workoutId;
  }

  /**
   * The database argument is not stored; kind 0 only needs the connection passed to invoke.
   */
  public WorkoutValueQuery(SleepDao database, long workoutId, MeasurementType type) {
    this.kind = 0;
    this.workoutId = workoutId;
    this.entity = type;
  }

  @Override
  public final Object invoke(final Object sqLiteConnection) {
    try {
      switch(kind) {
        case 0 : {
          long workoutId = this.workoutId;
          final String _sql = "SELECT * FROM hh_workout_value WHERE `workout_id` = ? AND `type` = ? AND `value` > 30  ORDER BY `time` ASC";
          final androidx.sqlite.SQLiteStatement _stmt = ((androidx.sqlite.SQLiteConnection) sqLiteConnection).prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, workoutId);
            _argIndex = 2;
            MeasurementType type = (MeasurementType) entity;
            // A null type binds SQL NULL, and `type` = NULL matches no row, so the result is then
            // an empty list.
            if (type == null) {
              _stmt.bindNull(_argIndex);
            } else {
              // Only HEART_RATE maps to text; any other value throws here, before any row is read,
              // and the finally block still closes the statement.
              switch (type) {
                case HEART_RATE : {
                  _stmt.bindText(_argIndex, "HEART_RATE");
                  break;
                }
                default: {
                  throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                      + type);
                }
              }
            }
            // Column positions are resolved by name once before the loop; a missing column makes
            // getColumnIndexOrThrow throw.
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfWorkoutId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workout_id");
            final int _columnIndexOfTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final int _columnIndexOfYear = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
            final int _columnIndexOfWeek = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
            final int _columnIndexOfMonth = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
            final int _columnIndexOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
            final int _columnIndexOfHour = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hour");
            final int _columnIndexOfMinute = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minute");
            final int _columnIndexOfType2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            final int _columnIndexOfDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final ArrayList _result = new ArrayList();
            while (_stmt.step()) {
              final WorkoutValueEntity _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final long _tmpWorkoutId;
              _tmpWorkoutId = _stmt.getLong(_columnIndexOfWorkoutId);
              final long _tmpTime;
              _tmpTime = _stmt.getLong(_columnIndexOfTime);
              final int _tmpYear;
              // Integer columns are read as long and narrowed with a cast, so a stored value
              // outside int range would wrap.
              _tmpYear = (int) (_stmt.getLong(_columnIndexOfYear));
              final int _tmpWeek;
              _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
              final int _tmpMonth;
              _tmpMonth = (int) (_stmt.getLong(_columnIndexOfMonth));
              final int _tmpDay;
              _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
              final int _tmpHour;
              _tmpHour = (int) (_stmt.getLong(_columnIndexOfHour));
              final int _tmpMinute;
              _tmpMinute = (int) (_stmt.getLong(_columnIndexOfMinute));
              final String _tmpType;
              // type is the only column read with a null check; the others are read directly.
              if (_stmt.isNull(_columnIndexOfType2)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType2);
              }
              final int _tmpValue;
              _tmpValue = (int) (_stmt.getLong(_columnIndexOfValue));
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
              _item = new WorkoutValueEntity(_tmpId,_tmpWorkoutId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpType,_tmpValue,_tmpDuration);
              _result.add(_item);
            }
            // Rows arrive in ascending time order from the query, and no rows gives an empty list.
            return _result;
          } finally {
            _stmt.close();
          }
        }
        default: {
          SleepDao sleepDao;
          WorkoutValueQuery workoutValueQuery;
          long workoutId2;
          workoutValueQuery = this;
          workoutId2 = workoutValueQuery.workoutId;
          sleepDao = (SleepDao) workoutValueQuery.entity;
          androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection)sqLiteConnection;
          Calendar localeList = Calendar.getInstance();
          long timeMs = 2;
          localeList.add(Calendar.HOUR_OF_DAY, (int)timeMs);
          // The window end is captured here, two hours ahead, before the truncation
          // below changes the calendar.
          long timeInMillis2 = localeList.getTimeInMillis();
          // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the calendar drops
          // to midnight of the day reached after the two-hour shift. At 14:20 the window is 00:00
          // to 16:20 today, while at 23:00 it is 00:00 to 01:00 the next day.
          localeList.set(11, localeList.getActualMinimum(11));
        localeList.set(12, localeList.getActualMinimum(12));
          timeMs = localeList.getActualMinimum(13);
          localeList.set(13, (int)timeMs);
          long actualMinimum2 = localeList.getActualMinimum(14);
          localeList.set(14, (int)actualMinimum2);
          long timeInMillis3 = localeList.getTimeInMillis();
          // Arguments go start, end, then workout id.
          DeleteOldWeatherTask deleteOldWeatherTask = new DeleteOldWeatherTask(timeInMillis3,
              timeInMillis2, workoutId2);
          // This delete runs through its own performBlocking call and returns no rows. The caller only
          // receives Unit.
          androidx.room.util.DBUtil.performBlocking(((SleepDao) sleepDao).database, false, true, deleteOldWeatherTask);
          return Unit.INSTANCE;
        }
      }
    } catch (Throwable error) {
      // sneakyThrow never returns; the throw statement only satisfies the compiler, and the
      // original throwable, including the IllegalArgumentException above, reaches the caller
      // unwrapped.
      throw sneakyThrow(error);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so no check happens and the same object is thrown.
    throw (T) thrown;
  }
}
