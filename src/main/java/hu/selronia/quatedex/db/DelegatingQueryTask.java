/*
 * Applies one write for a single ReminderEntity on the given connection, chosen by kind. Kind 0
 * inserts through insertAdapter2 and returns the insertAndReturnId result. Kind 1 passes the
 * entity to deleteOrUpdateAdapter14, and every other kind passes it to deleteOrUpdateAdapter9;
 * both return the adapter's handle result.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

public final class DelegatingQueryTask implements Function1 {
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
    androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) sqLiteConnection;
    switch (kind) {
      case 0: {
        ReminderEntity reminderEntity = query;
        TableInsertionAdapter reminderEntityInsertAdapter = database.insertAdapter2;
        return reminderEntityInsertAdapter.insertAndReturnId(_connection, reminderEntity);
      }
      case 1: {
        ReminderEntity reminderEntity = query;
        EntityWriteAdapter reminderEntityUpdateAdapter = database.deleteOrUpdateAdapter14;
        return reminderEntityUpdateAdapter.handle(_connection, reminderEntity);
      }
      // Any kind other than 0 or 1 lands here, so an unexpected value reaches
      // deleteOrUpdateAdapter9 instead of failing.
      default: {
        ReminderEntity reminderEntity = query;
        EntityWriteAdapter reminderEntityDeleteAdapter = database.deleteOrUpdateAdapter9;
        return reminderEntityDeleteAdapter.handle(_connection, reminderEntity);
      }
    }
  }
}
