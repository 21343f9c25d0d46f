package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Runs one of several DAO operations on the given connection, selected by the opcode.
 */
public final class DaoTask implements Function1 {
  public final Object argument;

  public final Object target;

  /**
   * Selects the case in invoke. target and argument must match it, or invoke throws
   * ClassCastException. target is a SleepDao for 0, 1 and 3 to 6, the SQL string for 2, a
   * EntityDao for 7 to 9, and a BatchDao for anything else.
   */
  public final int opcode;

  public DaoTask(final int opcode, final Object target, final Object argument) {
    this.opcode = opcode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public Object invoke(final Object p0) {
    final SQLiteConnection connection = (SQLiteConnection) p0;
    switch (this.opcode) {
      case 0:
        return ((SleepDao) target).deleteOrUpdateAdapter7.handleMultiple(connection, (WorkoutValueEntity[]) argument);
      case 1:
        return ((SleepDao) target).deleteOrUpdateAdapter6.handleMultiple(connection, (WorkoutEntity[]) argument);
      case 2: {
        // target holds the SQL, argument the ids to bind; no ids binds NULL to the first parameter
        final SQLiteStatement statement = connection.prepare((String) target);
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
        return ((SleepDao) target).insertAdapter14.insertAndReturnId(connection, (WorkoutValueEntity) argument);
      case 4:
        return ((SleepDao) target).insertAdapter5.insertAndReturnId(connection, (WeatherEntry) argument);
      case 5:
        return ((SleepDao) target).insertAdapter13.insertAndReturnId(connection, (WorkoutEntity) argument);
      case 6:
        return ((SleepDao) target).deleteOrUpdateAdapter11.handle(connection, (ContactEntity) argument);
      case 7:
        return ((TableInsertionAdapter) ((EntityDao) target).insertAdapter3).insertAndReturnId(connection, (NotificationCorrection) argument);
      case 8:
        ((TableInsertionAdapter) ((EntityDao) target).insertAdapter2).insert(connection, (PackageGroupItem[]) argument);
        return null;
      case 9:
        ((TableInsertionAdapter) ((EntityDao) target).insertAdapter3).insert(connection, (NotificationCorrection[]) argument);
        return null;
      // Every opcode outside 0 to 9, negative ones included, lands here as a list insert.
      default:
        ((TableInsertionAdapter) ((BatchDao) target).entryAdapter).insert(connection, (ArrayList) argument);
        return null;
    }
  }
}
