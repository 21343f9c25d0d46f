/*
 * Reads battery rows for one state between two exclusive time bounds, on the SQLiteConnection
 * passed to invoke. The constructor fixes the state, query kind and bounds, and invoke picks the
 * SQL from the kind. Kind 0 yields the newest matching BatteryEntity or null; any other kind
 * yields every match oldest first, possibly as an empty list. In both cases the prepared statement
 * is closed in a finally block, so it is released even if binding or reading throws.
 */
package hu.selronia.quatedex.db;

import androidx.room.util.SQLiteStatementUtil;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery queries in a time range: the latest entry of a state (kind 0) or all its entries.
 */
public final class BatteryQuery implements Function1 {
  public final long fromTime;

  public final int queryKind;

  public final int state;

  public final long toTime;

  public BatteryQuery(final int state, final int queryKind, final long fromTime,
      final long toTime) {
    this.queryKind = queryKind;
    this.state = state;
    this.fromTime = fromTime;
    this.toTime = toTime;
  }

  @SuppressWarnings({"deprecation", "removal"})
  @Override
  public Object invoke(final Object p0) {
    // Example: with fromTime 100 and toTime 200, rows at 100 and 200 are excluded. For rows at 150
    // and 199, kind 0 returns the row at 199 and other kinds return both, in that order.
    switch (this.queryKind) {
      case 0: {
        final String _sql = "SELECT * FROM hh_battery WHERE `state` = ? AND `time` > ?  AND `time` < ? ORDER BY `time` DESC LIMIT 1";
        final SQLiteStatement statement = ((SQLiteConnection) p0).prepare(_sql);
        int _argIndex_1 = 1;
        try {
          statement.bindLong(_argIndex_1,state);
          _argIndex_1 = 2;
          statement.bindLong(_argIndex_1,fromTime);
          _argIndex_1 = 3;
          statement.bindLong(_argIndex_1,toTime);
          // Columns are found by name, so a missing column throws here rather than returning wrong
          // data. The lookup does not depend on the column order of SELECT *.
          final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
          final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
          final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
          final int _cursorIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
          final BatteryEntity _result;
          if (statement.step()) {
            final long _tmpId;
            _tmpId = (long) (statement.getLong(_cursorIndexOfId));
            final int _tmpState;
            // The stored value is read as a long and narrowed to int, which keeps only its low 32
            // bits.
            _tmpState = (int) (statement.getLong(_cursorIndexOfState));
            final long _tmpTime;
            _tmpTime = statement.getLong(_cursorIndexOfTime);
            final int _tmpLevel;
            _tmpLevel = (int) (statement.getLong(_cursorIndexOfLevel));
            // The constructor takes state, level, id, time, which is not the column order, so the
            // arguments must stay in this sequence.
            _result = new BatteryEntity(_tmpState,_tmpLevel,_tmpId,_tmpTime);
          } else {
            // No matching row gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          statement.close();
        }
      }
      default: {
        final String _sql_1 = "SELECT * FROM hh_battery WHERE `state` = ? AND `time` > ?  AND `time` < ? ORDER BY `time` ASC";
        final SQLiteStatement statement_1 = ((SQLiteConnection) p0).prepare(_sql_1);
        int _argIndex_3 = 1;
        try {
          statement_1.bindLong(_argIndex_3,state);
          _argIndex_3 = 2;
          statement_1.bindLong(_argIndex_3,fromTime);
          _argIndex_3 = 3;
          statement_1.bindLong(_argIndex_3,toTime);
          final int _cursorIndexOfId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement_1, "id");
          final int _cursorIndexOfState_1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement_1, "state");
          final int _cursorIndexOfTime_1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement_1, "time");
          final int _cursorIndexOfLevel_1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement_1, "level");
          final List<BatteryEntity> _result_1;
          _result_1 = new ArrayList<BatteryEntity>();
          // Each step advances one row, and the loop ends when step reports no more rows.
          while (statement_1.step()) {
            final BatteryEntity _item_1;
            final long _tmpId_1;
            _tmpId_1 = (long) (statement_1.getLong(_cursorIndexOfId_1));
            final int _tmpState_1;
            _tmpState_1 = (int) (statement_1.getLong(_cursorIndexOfState_1));
            final long _tmpTime_1;
            _tmpTime_1 = statement_1.getLong(_cursorIndexOfTime_1);
            final int _tmpLevel_1;
            _tmpLevel_1 = (int) (statement_1.getLong(_cursorIndexOfLevel_1));
            _item_1 = new BatteryEntity(_tmpState_1,_tmpLevel_1,_tmpId_1,_tmpTime_1);
            _result_1.add(_item_1);
          }
          return _result_1;
        } finally {
          statement_1.close();
        }
      }
    }
  }
}
