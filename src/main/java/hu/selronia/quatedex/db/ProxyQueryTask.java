/*
 * Applies one write for a single PackageGroupItem on the connection it is invoked with, using the
 * EntityDao's adapters. Both branches cast an untyped adapter field first, so a field holding
 * another type fails with ClassCastException when invoke runs.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/**
 * Deletes the item when kind is 0. Any other kind inserts it through the insert adapter.
 */
public final class ProxyQueryTask implements Function1 {
  public final int kind;

  public final EntityDao database;

  public final PackageGroupItem query;

  public ProxyQueryTask(EntityDao database, PackageGroupItem query, int kind) {
    this.kind = kind;
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object invoke(final Object sqLiteConnection) {
    int kind = this.kind;
    androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) sqLiteConnection;
    switch (kind) {
      case 0: {
        PackageGroupItem packageGroupItem = query;
        EntityWriteAdapter entityWriteAdapter = (EntityWriteAdapter) database.writeAdapter2;
        return entityWriteAdapter.handle(_connection, packageGroupItem);
      }
      default: {
        PackageGroupItem packageGroupItem = query;
        TableInsertionAdapter tableInsertionAdapter = (TableInsertionAdapter) database.insertAdapter2;
        // Returns whatever insertAndReturnId gives for the item.
        return tableInsertionAdapter.insertAndReturnId(_connection, packageGroupItem);
      }
    }
  }
}
