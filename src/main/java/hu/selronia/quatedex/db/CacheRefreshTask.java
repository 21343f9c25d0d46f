/*
 * Carries out one of three write steps on a list of items, chosen by kind. Kind 0 first runs a
 * separate task. It then inserts the items by invoking a new instance of this class with kind 1.
 * Kind 1 performs the insert on the given connection, and any other kind hands the items to a
 * delete-or-update adapter.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import kotlin.Unit;

public final class CacheRefreshTask implements Function1 {
  public final int kind;

  public final SleepDao database;

  public final ArrayList items;

  public CacheRefreshTask(SleepDao database, ArrayList items, int kind) {
    this.kind = kind;
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object invoke(final Object sqLiteConnection) {
    int kind = this.kind;
    androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) sqLiteConnection;
    switch (kind) {
      case 0: {
        SleepDao sleepDao = database;
        // This runs before the insert below, as a separate performBlocking call on the same database.
        androidx.room.util.DBUtil.performBlocking(sleepDao.database, false, true, new HealthQueryTask(28));
        ArrayList arrayList = items;
        androidx.room.util.DBUtil.performBlocking(sleepDao.database, false, true, new CacheRefreshTask(sleepDao, arrayList, 1));
        return Unit.INSTANCE;
      }
      case 1: {
        // Returns null rather than Unit; kind 0 ignores this result.
        database.insertAdapter1.insert(_connection, items);
        return null;
      }
      default: {
        SleepDao _this = database;
        EntityWriteAdapter entityDeleteOrUpdateAdapter = _this.deleteOrUpdateAdapter8;
        return entityDeleteOrUpdateAdapter.handleMultiple(_connection, items);
      }
    }
  }
}
