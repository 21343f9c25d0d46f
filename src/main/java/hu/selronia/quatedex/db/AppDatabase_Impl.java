/*
 * Supplies Room with the concrete database: the same fourteen tables are watched for changes and
 * wiped by clearAllTables, opening is handed to a SchemaCallback bound to this instance, and one
 * SleepDao is built on first use and then shared. SleepDao is declared to need no type converters,
 * no auto-migration specs are required, and two VersionedMigration entries are returned.
 */
package hu.selronia.quatedex.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, volatile so that a thread reading it as non-null also sees the fully built
   * SleepDao.
   */
  public volatile SleepDao healthDao_access$getAppDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The two empty maps register no shadow tables and no views. The table names here must match
    // those cleared in clearAllTables.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "hh_battery", "hh_pulse", "hh_activity", "hh_alarm", "hh_reminder", "hh_dnd", "hh_weather", "hh_sleep", "hh_sleep_value", "hh_workout", "hh_workout_value", "hh_blood_oxygen", "hh_blood_pressure", "hh_contact");
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Passing this lets the callback reach initInvalidationTracker once the connection is open.
    return new SchemaCallback(this);
  }

  @Override
  public final void clearAllTables() {
    super.performClear(true, "hh_battery", "hh_pulse", "hh_activity", "hh_alarm", "hh_reminder", "hh_dnd", "hh_weather", "hh_sleep", "hh_sleep_value", "hh_workout", "hh_workout_value", "hh_blood_oxygen", "hh_blood_pressure", "hh_contact");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list records that SleepDao needs no type converters.
    _typeConvertersMap.put(SleepDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecsMap) {
    final List _autoMigrations = new ArrayList();
    _autoMigrations.add(new VersionedMigration(10, 11, 9));
    _autoMigrations.add(new VersionedMigration(11, 12, 10));
    return _autoMigrations;
  }

  @Override
  public final SleepDao getAppDao() {
    if (healthDao_access$getAppDao != null) {
      return healthDao_access$getAppDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both pass the first check still
        // create only one SleepDao.
        if(healthDao_access$getAppDao == null) {
          healthDao_access$getAppDao = new SleepDao(this);
        }
        return healthDao_access$getAppDao;
      }
    }
  }

  /** Lets the shared open delegate start the invalidation tracker once the database is open. */
  final void initInvalidationTracker(final androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
