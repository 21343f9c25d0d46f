/*
 * Applies one write for a single SleepEntity on the connection it is invoked with. Kind 0 inserts
 * through insertAdapter11 and returns the insertAndReturnId result. Every other kind passes the
 * entity to deleteOrUpdateAdapter5 and returns its handle result.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

public final class QueryDelegateTask implements Function1 {
  public final int kind;

  public final SleepDao database;

  public final SleepEntity query;

  public QueryDelegateTask(SleepDao database, SleepEntity query, int kind) {
    this.kind = kind;
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object invoke(final Object sqLiteConnection) {
    int kind = this.kind;
    androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) sqLiteConnection;
    switch (kind) {
      case 0: {
        SleepEntity sleepEntity = query;
        TableInsertionAdapter sleepEntityInsertAdapter = database.insertAdapter11;
        return sleepEntityInsertAdapter.insertAndReturnId(_connection, sleepEntity);
      }
      // Any nonzero kind takes this branch, not only 1.
      default: {
        SleepEntity sleepEntity = query;
        EntityWriteAdapter sleepEntityDeleteAdapter = database.deleteOrUpdateAdapter5;
        return sleepEntityDeleteAdapter.handle(_connection, sleepEntity);
      }
    }
  }
}
