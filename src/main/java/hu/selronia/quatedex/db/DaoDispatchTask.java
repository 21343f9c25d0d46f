package hu.selronia.quatedex.db;

import app.callback2.Transformer;
import hu.selronia.quatedex.db.AppDatabase2.SqliteConnection;

/**
 * Kind 0 inserts the blood pressure entity and returns the adapter's id result. Any other kind
 * deletes or updates it through the other adapter.
 */
public final class DaoDispatchTask implements Transformer {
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
    final SqliteConnection connection = (SqliteConnection) p0;
    switch (this.kind) {
      case 0:
        return dao.bloodPressureAdapter.insertAndReturnId(connection,entity);
      default:
        return dao.bloodPressureDeleteOrUpdateAdapter.deleteOrUpdate(connection,entity);
    }
  }
}
