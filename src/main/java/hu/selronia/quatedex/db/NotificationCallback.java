package hu.selronia.quatedex.db;

import app.callback2.Transformer;
import app.db.query.QueryDispatcher;
import app.task.result.VoidResult;
import hu.selronia.quatedex.db.SqliteConnection;

import java.util.List;

/**
 * Runs a bulk write or a query over items, chosen by mode. Modes 3 to 9 each use their own writer,
 * and any mode outside 0 to 9 goes to yearWriter.
 */
public final class NotificationCallback implements Transformer {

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
    switch (mode) {
      // Runs task 13 first, then re-enters with mode 1 to insert items. Each step goes through its
      // own write call, and the connection passed in here is not used.
      case 0: {
        final SqliteConnection _param = (SqliteConnection) param;
        final QueryDispatcher task = new QueryDispatcher(13);
        androidx.room.util.Com1_2.volatile_(owner.database, false, true, task);
        final NotificationCallback task_1 = new NotificationCallback(owner, items, 1);
        androidx.room.util.Com1_2.volatile_(owner.database, false, true, task_1);
        return VoidResult.INSTANCE;
      }
      case 1: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.sleepValueWriter.insert(_param, items);
        // Writer modes return null. Only mode 0 returns VoidResult.INSTANCE.
        return null;
      }
      case 2: {
        final SqliteConnection _param = (SqliteConnection) param;
        // This is the only mode that returns rows read back from the database.
        return owner.sleepQuery.query(_param, items);
      }
      case 3: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.entryWriter.insert(_param, items);
        return null;
      }
      case 4: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.valueWriter.insert(_param, items);
        return null;
      }
      case 5: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.listWriter.insert(_param, items);
        return null;
      }
      case 6: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.dayWriter.insert(_param, items);
        return null;
      }
      case 7: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.hourWriter.insert(_param, items);
        return null;
      }
      case 8: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.minuteWriter.insert(_param, items);
        return null;
      }
      case 9: {
        final SqliteConnection _param = (SqliteConnection) param;
        owner.monthWriter.insert(_param, items);
        return null;
      }
      default:
        final SqliteConnection _param = (SqliteConnection) param;
        owner.yearWriter.insert(_param, items);
        return null;
    }
  }
}
