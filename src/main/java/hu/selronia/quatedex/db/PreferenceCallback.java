package hu.selronia.quatedex.db;

import app.callback2.Transformer;
import hu.selronia.quatedex.db.SqliteConnection;

/**
 * Runs a single write on target through the given connection. Mode 0 inserts, mode 1 updates, and
 * any other mode deletes.
 */
public final class PreferenceCallback implements Transformer {

  public final int mode;

  public final SleepDao owner;

  public final BatteryEntity target;

  public PreferenceCallback(final SleepDao owner,
      final BatteryEntity target,
      final int mode) {
    this.mode = mode;
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final Object invoke(final Object param) {
    switch (mode) {
      case 0: {
        final SqliteConnection _param = (SqliteConnection) param;
        return owner.insertHelper.apply(_param, target);
      }
      case 1: {
        final SqliteConnection _param = (SqliteConnection) param;
        return owner.updateHelper.apply(_param, target);
      }
      default:
        final SqliteConnection _param = (SqliteConnection) param;
        return owner.deleteHelper.handle(_param, target);
    }
  }
}
