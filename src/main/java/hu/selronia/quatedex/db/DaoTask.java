package hu.selronia.quatedex.db;

import app.callback2.Transformer;
import hu.selronia.quatedex.db.AppDatabase2.SqliteConnection;
import hu.selronia.quatedex.db.AppDatabase2.SqliteStatement;

import java.util.ArrayList;

/**
 * Runs one of several DAO operations on the given connection, selected by the opcode.
 */
public final class DaoTask implements Transformer {
  public final Object argument;

  public final Object target;

  /**
   * Selects the case in invoke. target and argument must match it, or invoke throws
   * ClassCastException. target is a SleepDao for 0, 1 and 3 to 6, the SQL string for 2, a
   * SessionDao for 7 to 9, and an EntryDao for anything else.
   */
  public final int opcode;

  public DaoTask(final int opcode, final Object target, final Object argument) {
    this.opcode = opcode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public Object invoke(final Object p0) {
    final SqliteConnection connection = (SqliteConnection) p0;
    switch (this.opcode) {
      case 0:
        return ((SleepDao) target).sampleBatchAdapter.insertAndReturnIds(connection, (SampleEntity[]) argument);
      case 1:
        return ((SleepDao) target).valueBatchAdapter.insertAndReturnIds(connection, (ValueEntity[]) argument);
      case 2: {
        // target holds the SQL, argument the ids to bind; no ids binds NULL to the first parameter
        final SqliteStatement statement = connection.prepare((String) target);
        // Parameters are 1-based and ids bind in array order, so the SQL needs one placeholder per
        // id. An empty array binds nothing.
        int argIndex = 1;
        final int[] ids = (int[]) argument;
        // Binding and step sit inside try so the statement is closed even when either throws.
        try {
          if (ids == null) {
            statement.bindNull(1);
          } else {
            for (int id : ids) {
              statement.bindLong(argIndex, id);
              argIndex++;
            }
          }
          statement.step();
        } finally {
          statement.close();
        }
        return null;
      }
      case 3:
        return ((SleepDao) target).sampleAdapter.insertAndReturnId(connection, (SampleEntity) argument);
      case 4:
        return ((SleepDao) target).recordAdapter.insertAndReturnId(connection, (RecordEntity) argument);
      case 5:
        return ((SleepDao) target).valueAdapter.insertAndReturnId(connection, (ValueEntity) argument);
      case 6:
        return ((SleepDao) target).contactDeleteOrUpdateAdapter.deleteOrUpdate(connection, (ContactEntity) argument);
      case 7:
        return ((InsertAdapter) ((SessionDao) target).sessionAdapter).insertAndReturnId(connection, (SessionEntity) argument);
      case 8:
        ((InsertAdapter) ((SessionDao) target).sessionValueAdapter).insertArray(connection, (SessionValueEntity[]) argument);
        return null;
      case 9:
        ((InsertAdapter) ((SessionDao) target).sessionAdapter).insertArray(connection, (SessionEntity[]) argument);
        return null;
      // Every opcode outside 0 to 9, negative ones included, lands here as a list insert.
      default:
        ((InsertAdapter) ((EntryDao) target).entryAdapter).insertList(connection, (ArrayList) argument);
        return null;
    }
  }
}
