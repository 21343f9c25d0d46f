/*
 * Packs one database write over a fixed list of items as a function of a SQLiteConnection, so
 * Room's blocking runner can call it; the constructor fixes owner, items and mode, and invoke
 * picks which of owner's adapters gets the list. Mode 0 is the one compound job: it runs
 * QueryDispatcher(13) and then a mode-1 copy of itself, each through its own blocking write call
 * on owner.database, so the insert starts only after the first step returns.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import app.db.query.QueryDispatcher;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

/**
 * Runs a bulk write or a query over items, chosen by mode. Modes 3 to 9 each use their own writer,
 * and any mode outside 0 to 9 goes to insertAdapter7.
 */
public final class NotificationCallback implements Function1 {

  /**
   * Set once in the constructor, so a given instance always takes the same branch of invoke.
   */
  public final int mode;

  public final SleepDao owner;

  public final List items;

  public NotificationCallback(final SleepDao owner,
      final List items,
      final int mode) {
    this.mode = mode;
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final Object invoke(final Object param) {
    // Every branch casts param to SQLiteConnection first, so a non-connection argument throws
    // ClassCastException in any mode, even mode 0, which does not use it.
    switch (mode) {
      case 0: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        final QueryDispatcher task = new QueryDispatcher(13);
        // Each step is a performBlocking call of its own with read-only false and in-transaction
        // true.
        androidx.room.util.DBUtil.performBlocking(owner.database, false, true, task);
        // The copy shares owner and the same items list, so step two writes exactly the list this
        // instance was given.
        final NotificationCallback task_1 = new NotificationCallback(owner, items, 1);
        androidx.room.util.DBUtil.performBlocking(owner.database, false, true, task_1);
        return Unit.INSTANCE;
      }
      case 1: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter4.insert(_param, items);
        // Writer modes return null. Only mode 0 returns Unit.INSTANCE.
        return null;
      }
      case 2: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        // This is the only mode that returns the new rows' ids.
        return owner.insertAdapter11.insertAndReturnIdsList(_param, items);
      }
      case 3: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter13.insert(_param, items);
        return null;
      }
      case 4: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter5.insert(_param, items);
        return null;
      }
      case 5: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter14.insert(_param, items);
        return null;
      }
      case 6: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter12.insert(_param, items);
        return null;
      }
      case 7: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter8.insert(_param, items);
        return null;
      }
      case 8: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter10.insert(_param, items);
        return null;
      }
      case 9: {
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter9.insert(_param, items);
        return null;
      }
      default:
        final SQLiteConnection _param = (SQLiteConnection) param;
        owner.insertAdapter7.insert(_param, items);
        return null;
    }
  }
}
