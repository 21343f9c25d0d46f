/*
 * Room database implementation over three notification tables. It supplies a SchemaCallback as the
 * open delegate and an invalidation tracker watching hh_notification_group, hh_notification and
 * hh_notification_correction. It also clears those tables and creates one EntityDao lazily, shared
 * by all callers. No type converters, auto-migration specs or auto-migrations are declared, so the
 * collections it returns for them are empty.
 */
package hu.selronia.quatedex.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * Volatile so that a thread reading it without the lock sees a fully built DAO.
   */
  public volatile EntityDao _notificationDao;

  @Override
  public final androidx.room.RoomOpenDelegate createOpenDelegate() {
    final androidx.room.RoomOpenDelegate _openDelegate = new SchemaCallback(this);
    return _openDelegate;
  }

  @Override
  public final androidx.room.InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must stay in step with the ones cleared below.
    return new androidx.room.InvalidationTracker(this, shadowTablesMap, _viewTables, "hh_notification_group","hh_notification","hh_notification_correction");
  }

  @Override
  public final void clearAllTables() {
    // Clears the same three tables the tracker watches; the true flag tells Room these tables use
    // foreign keys.
    performClear(true, "hh_notification_group","hh_notification","hh_notification_correction");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EntityDao.class, Collections.<Class<?>>emptyList());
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
  public final EntityDao getNotificationDao() {
    // Double-checked creation: the unlocked read serves the common case, and the second check
    // under the lock keeps two racing threads from building two DAOs.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new EntityDao(this);
        }
        return _notificationDao;
      }
    }
  }

  /** Lets the shared open delegate start the invalidation tracker once the database is open. */
  final void initInvalidationTracker(final androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
