/*
 * Room database implementation for the single hh_preference table. SchemaCallback serves as the
 * open delegate and the invalidation tracker watches hh_preference. Clearing empties that table,
 * and one BatchDao is created lazily and shared. No type converters, auto-migration specs or
 * auto-migrations are declared, so those collections come back empty.
 */
package hu.selronia.quatedex.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PreferenceDatabase_Impl extends PreferenceDatabase {
  /**
   * Volatile so that a thread reading it outside the lock sees a fully built DAO.
   */
  public volatile BatchDao _preferenceDao;

  @Override
  public final androidx.room.RoomOpenDelegate createOpenDelegate() {
    final androidx.room.RoomOpenDelegate _openDelegate = new SchemaCallback(this);
    return _openDelegate;
  }

  @Override
  public final androidx.room.InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The one watched table; it must match the table cleared below.
    return new androidx.room.InvalidationTracker(this, shadowTablesMap, _viewTables, "hh_preference");
  }

  @Override
  public final void clearAllTables() {
    // The false flag tells Room the table needs no foreign-key handling while clearing; the
    // notification database passes true.
    performClear(false, "hh_preference");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BatchDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final BatchDao getPreferenceDao() {
    // Double-checked creation: the unlocked read serves later calls, and the second check inside
    // the lock keeps racing threads from creating two DAOs.
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new BatchDao(this);
        }
        return _preferenceDao;
      }
    }
  }

  /** Lets the shared open delegate start the invalidation tracker once the database is open. */
  final void initInvalidationTracker(final androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
