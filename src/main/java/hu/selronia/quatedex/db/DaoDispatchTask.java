/*
 * Runs one blood pressure write on the SQLiteConnection passed to invoke. Kind 0 inserts the
 * entity through the dao's insertAdapter9 and returns the new row id; any other kind passes the
 * entity to deleteOrUpdateAdapter3.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class DaoDispatchTask implements Function1 {
  public final int kind;

  public final BloodPressureEntity entity;

  public final SleepDao dao;

  public DaoDispatchTask(final SleepDao dao, final BloodPressureEntity entity, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object invoke(final Object p0) {
    final SQLiteConnection connection = (SQLiteConnection) p0;
    switch (this.kind) {
      case 0:
        return dao.insertAdapter9.insertAndReturnId(connection,entity);
      default:
        return dao.deleteOrUpdateAdapter3.handle(connection,entity);
    }
  }
}
