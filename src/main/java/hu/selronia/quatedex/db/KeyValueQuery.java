/*
 * Runs a caller-supplied SQL string on a SQLiteConnection, binding each string in args in order as
 * text, or as NULL where an entry is null. With type 0 it reads every result row into a
 * PreferenceEntity and returns them as an array. With any other type it steps the statement once
 * and returns null. The statement is prepared and closed within the same invoke call, so nothing
 * stays open between calls.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class KeyValueQuery implements Function1 {
  public final int type;

  public final String sql;

  public final String[] args;

  public KeyValueQuery(final String sql, final String[] args, final int type) {
    this.type = type;
    this.sql = sql;
    this.args = args;
  }

  @Override
  public final Object invoke(final Object _connection) {
    switch (type) {
      case 0: {
        final Object _result;
        final SQLiteConnection _connection_1 = (SQLiteConnection)_connection;
        final SQLiteStatement _stmt = _connection_1.prepare(sql);
        try {
          // A null args array still binds parameter 1 to NULL, which needs the SQL to contain at
          // least one placeholder.
          if (args == null) {
            _stmt.bindNull(1);
          } else {
            // Placeholders are numbered from 1: args {"a", null} binds 1 to the text a and 2 to
            // NULL.
            int _argIndex = 1;
            for (String _item : args) {
              if (_item == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindText(_argIndex, _item);
              }
              _argIndex++;
            }
          }
          // Each lookup throws when the result lacks that column name, so the caller's SELECT must
          // return all six columns under exactly these names, in any order.
          final int _columnIndexOfKey = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
          final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfValueText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value_text");
          final int _columnIndexOfValueInteger = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value_integer");
          final int _columnIndexOfValueReal = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value_real");
          final int _columnIndexOfValueBoolean = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value_boolean");
          final List<PreferenceEntity> _result_1 = new ArrayList<PreferenceEntity>();
          while (_stmt.step()) {
            final PreferenceEntity _item_1;
            _item_1 = new PreferenceEntity();
            final String _tmpKey;
            if (_stmt.isNull(_columnIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _stmt.getText(_columnIndexOfKey);
            }
            _item_1.key = _tmpKey;
            final String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType);
            }
            _item_1.valueType = _tmpType;
            final String _tmpValueText;
            if (_stmt.isNull(_columnIndexOfValueText)) {
              _tmpValueText = null;
            } else {
              _tmpValueText = _stmt.getText(_columnIndexOfValueText);
            }
            _item_1.stringValue = _tmpValueText;
            // The integer, real and boolean columns are read without a null check, unlike the
            // three text columns above.
            final long _tmpValueInteger;
            _tmpValueInteger = _stmt.getLong(_columnIndexOfValueInteger);
            _item_1.longValue = _tmpValueInteger;
            final double _tmpValueReal;
            _tmpValueReal = _stmt.getDouble(_columnIndexOfValueReal);
            _item_1.doubleValue = _tmpValueReal;
            final boolean _tmpValueBoolean;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfValueBoolean));
            // Any nonzero stored value counts as true: 1 and 2 both give true, and only 0 gives
            // false.
            _tmpValueBoolean = _tmp != 0;
            _item_1.booleanValue = _tmpValueBoolean;
            _result_1.add(_item_1);
          }
          // The list is copied into an array of exactly its size, so no matching rows gives an
          // empty array rather than null.
          _result = _result_1.toArray(new PreferenceEntity[0]);
        } finally {
          _stmt.close();
        }
        return _result;
      }
      default: {
        final SQLiteConnection _connection_1 = (SQLiteConnection)_connection;
        final SQLiteStatement _stmt = _connection_1.prepare(sql);
        try {
          // This branch has no null check on args, so a null array can only be passed with type 0.
          int _argIndex = 1;
          for (String _item : args) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          // A single step executes the statement; any rows it would return are not read.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return null;
      }
    }
  }
}
