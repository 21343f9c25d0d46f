package hu.selronia.quatedex.db;

import app.callback2.Transformer;

/**
 * Inserts the entity when kind is 0. Any other kind deletes it.
 */
public final class QueryDelegateTask implements Transformer {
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
    AppDatabase2.SqliteConnection _connection = (AppDatabase2.SqliteConnection) sqLiteConnection;
    switch (kind) {
      case 0: {
        SleepEntity sleepEntity = query;
        SleepEntityInsertAdapter sleepEntityInsertAdapter = database.sleepInsertAdapter;
        // Returns whatever the adapter's insert returns, not a fixed result.
        return sleepEntityInsertAdapter.insert(_connection, sleepEntity);
      }
      default: {
        SleepEntity sleepEntity = query;
        SleepEntityDeleteAdapter sleepEntityDeleteAdapter = database.sleepDeleteAdapter;
        return sleepEntityDeleteAdapter.delete(_connection, sleepEntity);
      }
    }
  }
}
