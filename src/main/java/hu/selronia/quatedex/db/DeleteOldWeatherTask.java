/*
 * Deletes hh_weather rows on the connection it is invoked with, keeping only one city's rows
 * inside a half-open time window. Any failure, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

public final class DeleteOldWeatherTask implements Function1 {
  public final long windowStart;

  public final long windowEnd;

  public final long cityId;

  public DeleteOldWeatherTask(long windowStart, long windowEnd, long cityId) {
    this.windowStart = windowStart;
    this.windowEnd = windowEnd;
    this.cityId = cityId;
  }

  @Override
  public final Object invoke(final Object sqLiteConnection) {
    try {
      long windowStart = this.windowStart;
      long windowEnd = this.windowEnd;
      long cityId = this.cityId;
      // A row survives only if windowStart <= time < windowEnd, city_id equals cityId, and type is
      // neither 'DAILY' nor 'CURRENT'; every other row is removed.
      final String _sql = "DELETE FROM hh_weather WHERE (`time` < ? OR `time` >= ?) OR `city_id` <> ? OR `type` = 'DAILY' OR `type` = 'CURRENT' ";
      final androidx.sqlite.SQLiteStatement _stmt = ((androidx.sqlite.SQLiteConnection) sqLiteConnection).prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, windowStart);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, windowEnd);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, cityId);
        _stmt.step();
        return null;
      } finally {
        // The statement is closed even when binding or stepping throws.
        _stmt.close();
      }
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
