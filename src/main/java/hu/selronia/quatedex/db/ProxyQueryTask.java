package hu.selronia.quatedex.db;

import app.callback2.Transformer;

/**
 * Inserts the item when kind is 0. Any other kind passes it to the write adapter.
 */
public final class ProxyQueryTask implements Transformer {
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
    AppDatabase2.SqliteConnection _connection = (AppDatabase2.SqliteConnection) sqLiteConnection;
    switch (kind) {
      case 0: {
        PackageGroupItem packageGroupItem = query;
        // The casts fail at runtime if the DAO's adapters are of a different type.
        EntityInsertionAdapter entityInsertionAdapter = (EntityInsertionAdapter) database.insertAdapter;
        return entityInsertionAdapter.insert(_connection, packageGroupItem);
      }
      default: {
        PackageGroupItem packageGroupItem = query;
        EntityWriteAdapter entityWriteAdapter = (EntityWriteAdapter) database.writeAdapter;
        return entityWriteAdapter.write(_connection, packageGroupItem);
      }
    }
  }
}
