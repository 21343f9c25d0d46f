/*
 * Runs one row operation for a single BatteryEntity on a SQLiteConnection, chosen by mode. Modes 0
 * and 1 pass it to two delete-or-update adapters of the owner DAO, and any other mode inserts it
 * and returns the new row id.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class PreferenceCallback implements Function1 {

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
        final SQLiteConnection _param = (SQLiteConnection) param;
        return owner.deleteOrUpdateAdapter0.handle(_param, target);
      }
      case 1: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        return owner.deleteOrUpdateAdapter12.handle(_param, target);
      }
      default:
        final SQLiteConnection _param = (SQLiteConnection) param;
        return owner.insertAdapter6.insertAndReturnId(_param, target);
    }
  }
}
