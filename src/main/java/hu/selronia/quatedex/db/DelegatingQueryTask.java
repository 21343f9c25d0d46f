package hu.selronia.quatedex.db;

import app.callback2.Transformer;

/**
 * Inserts when kind is 0 and updates when it is 1. Any other kind deletes.
 */
public final class DelegatingQueryTask implements Transformer {
  public final int kind;

  public final SleepDao database;

  public final ReminderEntity query;

  public DelegatingQueryTask(SleepDao database, ReminderEntity query, int kind) {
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
        ReminderEntity reminderEntity = query;
        ReminderEntityInsertAdapter reminderEntityInsertAdapter = database.reminderInsertAdapter;
        // Each branch returns the adapter's own result unchanged.
        return reminderEntityInsertAdapter.insert(_connection, reminderEntity);
      }
      case 1: {
        ReminderEntity reminderEntity = query;
        ReminderEntityUpdateAdapter reminderEntityUpdateAdapter = database.reminderUpdateAdapter;
        return reminderEntityUpdateAdapter.update(_connection, reminderEntity);
      }
      default: {
        ReminderEntity reminderEntity = query;
        ReminderEntityDeleteAdapter reminderEntityDeleteAdapter = database.reminderDeleteAdapter;
        return reminderEntityDeleteAdapter.delete(_connection, reminderEntity);
      }
    }
  }
}
