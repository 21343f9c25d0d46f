/*
 * Runs one of two read-only lookups on the sleep database when invoked, chosen by kind. Kind 0
 * loads the charging battery rows and fills each row's levelDelta from a second query. That query
 * is keyed on the row's own time and, past the first row, also on the previous row's time; the
 * list is then returned. Any other kind searches a window around the current minute for a weather
 * entry and, if none is found, a later window. The passed connection is cast but never used, since
 * each query runs through its own performBlocking call.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.Calendar;
import java.util.List;

public final class BatteryDeltaTask implements Function1 {
  /**
   * Selects the branch in invoke: 0 for the battery list, any other value for the weather lookup.
   */
  public final int kind;

  public final SleepDao database;

  public BatteryDeltaTask(SleepDao database, int kind) {
    this.kind = kind;
    this.database = database;
  }

  @Override
  public final Object invoke(final Object sqLiteConnection) {
    int kind = this.kind;
    androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) sqLiteConnection;
    SleepDao sleepDao = database;
    switch (kind) {
      case 0: {
        ChargingState chargingState = ChargingState.CHARGING;
        int i = chargingState.ordinal();
        BatteryStateQuery batteryStateQuery = new BatteryStateQuery(i, 0);
        // The two booleans open this call read-only and outside a transaction, as with every
        // lookup in this class.
        List list = (List) androidx.room.util.DBUtil.performBlocking(sleepDao.database, true, false, batteryStateQuery);
        if (!list.isEmpty()) {
          int i2 = 0;
          for (int s = list.size(); i2 < s; i2 = i2 + 1) {
            Object entity = list.get(i2);
            BatteryEntity batteryEntity = (BatteryEntity) entity;
            // The first row has no predecessor, so it is looked up by its own time alone; later
            // rows use the span back to the previous row.
            if (i2 == 0) {
              long entityTime = batteryEntity.time;
              HealthDataQuery healthDataQuery = new HealthDataQuery(entityTime, 2);
              Object localeList = androidx.room.util.DBUtil.performBlocking(sleepDao.database, true, false,
                  healthDataQuery);
              BatteryEntity localeList2 = (BatteryEntity) localeList;
              if (localeList2 != null) {
                BatteryEntity localeList3 = localeList2;
                // levelDelta receives the found row's level as is; when no row matches it keeps
                // whatever value the entity already had.
                batteryEntity.levelDelta = localeList3.level;
              }
            } else {
              ChargingState chargingState2 = ChargingState.DISCHARGING;
              int i4 = chargingState2.ordinal();
              long entityTime = batteryEntity.time;
              Object entityGetComponent2 = list.get(i2 - 1);
              BatteryEntity batteryEntity2 = (BatteryEntity) entityGetComponent2;
              long entityTime2 = batteryEntity2.time;
              // Passes the discharging state ordinal, then this row's time, then the previous
              // row's time.
              BatteryQuery batteryQuery = new BatteryQuery(i4, 0, entityTime, entityTime2);
              Object batteryQuery2 = androidx.room.util.DBUtil.performBlocking(sleepDao.database, true, false,
                  batteryQuery);
              BatteryEntity batteryEntity3 = (BatteryEntity) batteryQuery2;
              if (batteryEntity3 != null) {
                BatteryEntity batteryEntity4 = batteryEntity3;
                batteryEntity.levelDelta = batteryEntity4.level;
              }
            }
          }
        }
        // Returns the same list with its entries updated in place; an empty result comes back
        // untouched.
        return list;
      }
      default: {
        SleepDao sleepDao2 = sleepDao;
        Calendar localeList4 = Calendar.getInstance();
        // Fields 13 and 14 are SECOND and MILLISECOND, so this truncates the current time to the
        // whole minute, e.g. 10:00:42.517 becomes 10:00:00.000.
        localeList4.set(13, localeList4.getActualMinimum(13));
        localeList4.set(14, localeList4.getActualMinimum(14));
        // Worked example: if the calendar reads 10:00 after the truncation, the first window is 09:30 to
        // 10:30.
        long timeMs = -30;
        localeList4.add(Calendar.MINUTE, (int) timeMs);
        long timeInMillis = localeList4.getTimeInMillis();
        timeMs = 60;
        localeList4.add(Calendar.MINUTE, (int) timeMs);
        long timeInMillis2 = localeList4.getTimeInMillis();
        HealthDataQuery2 healthDataQuery2 = new HealthDataQuery2(timeInMillis, timeInMillis2, 15);
        Object query2 = androidx.room.util.DBUtil.performBlocking(sleepDao2.database, true, false, healthDataQuery2);
        WeatherEntry weatherEntry = (WeatherEntry) query2;
        if (weatherEntry == null) {
          // The calendar already sits at the first window's end, so adding 180 minutes makes the
          // fallback window start where the first ended: for 10:00 it spans 10:30 to 13:30.
          timeMs = 60 + 120;
          localeList4.add(Calendar.MINUTE, (int) timeMs);
          long timeInMillis3 = localeList4.getTimeInMillis();
          HealthDataQuery2 healthDataQuery3 = new HealthDataQuery2(timeInMillis2,
              timeInMillis3, 14);
          Object query3 = androidx.room.util.DBUtil.performBlocking(sleepDao2.database, true, false, healthDataQuery3);
          weatherEntry = (WeatherEntry) query3;
        }

        // Null only when neither window yielded an entry.
        return weatherEntry;
      }
    }
  }
}
