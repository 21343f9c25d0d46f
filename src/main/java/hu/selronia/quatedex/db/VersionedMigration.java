/*
 * Builds the app's SQLite schema one step at a time: each version value names one step that
 * creates tables with their indexes or adds a column. The create statements use IF NOT EXISTS, so
 * running such a step where the table or index already exists does nothing. Version 6 also
 * rewrites existing activity rows. It computes distance and calories from the user's stored
 * profile and the current device's step model, both read from SharedHolder at migration time. The
 * switch cases alone fix which step each version runs.
 */
package hu.selronia.quatedex.db;

import app.core2.StepType;
import app.core2.AppComponent;
import app.core2.DeviceSupportBase;
import app.core2.DeviceModel;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One schema step, selected by version. startVersion and endVersion go to the base class. Versions
 * 0-8 and 11 run on a SupportSQLiteDatabase, 9 and 10 on a SQLiteConnection. Any other version, in
 * either method, defers to the base class.
 */
public final class VersionedMigration extends androidx.room.migration.Migration {
  /**
   * Chooses the switch case in both migrate methods. It is not derived from the start and end
   * versions handed to the base class.
   */
  public final int version;

  public VersionedMigration(final int startVersion, final int endVersion, final int version) {
    super(startVersion, endVersion);
    this.version = version;
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    switch (version) {
      case 0: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_pulse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
        // The unique index allows only one pulse row per combination of time, year, week, month
        // and day.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `pulse_ix_1` ON `hh_pulse` (`time`, `year`, `week`, `month`, `day`)");
        break;
      }
      case 1: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `distance` INTEGER NOT NULL)");
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `activity_ix_1` ON `hh_activity` (`time`, `year`, `week`, `month`, `day`)");
        break;
      }
      case 2: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `time` INTEGER NOT NULL, `name` TEXT NOT NULL, `device_id` INTEGER NOT NULL, `enable_bluetooth` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `alarm_ix_1` ON `hh_alarm` (`enabled`)");
        break;
      }
      case 3: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_dnd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `name` TEXT NOT NULL, `enable_call` INTEGER NOT NULL, `enable_notification` INTEGER NOT NULL, `enable_bluetooth` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `dnd_ix_1` ON `hh_dnd` (`enabled`)");
        break;
      }
      case 4: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_weather` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `type` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `location_latitude` REAL NOT NULL, `location_longitude` REAL NOT NULL, `temperature` REAL NOT NULL, `temperature_min` REAL NOT NULL, `temperature_max` REAL NOT NULL, `humidity` INTEGER NOT NULL, `weather_id` INTEGER NOT NULL, `condition_id` INTEGER NOT NULL, `condition_main` TEXT NOT NULL, `condition_description` TEXT NOT NULL, `clouds_all` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` REAL NOT NULL, `precip_rain_value` REAL NOT NULL, `precip_rain_unit` TEXT NOT NULL, `precip_rain_probability` INTEGER NOT NULL, `precip_snow_value` REAL NOT NULL, `precip_snow_unit` TEXT NOT NULL, `precip_snow_probability` INTEGER NOT NULL, `sun_rise` INTEGER NOT NULL, `sun_set` INTEGER NOT NULL, `uv_index` INTEGER NOT NULL)");
        // Hour and type are part of the weather key, so rows for the same time can coexist when
        // their type differs.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `weather_ix_1` ON `hh_weather` (`time`, `year`, `week`, `month`, `day`, `hour`, `type`)");
        break;
      }
      case 5: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL)");
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `sleep_ix_1` ON `hh_sleep` (`time`, `year`, `week`, `month`, `day`, `time_start`)");
        // ON DELETE CASCADE removes a sleep's value rows when its hh_sleep row is deleted,
        // provided SQLite foreign-key enforcement is on for the connection.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_sleep_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sleep_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` TEXT NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`sleep_id`) REFERENCES `hh_sleep`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `sleep_value_ix_1` ON `hh_sleep_value` (`sleep_id`, `time`, `year`, `week`, `month`, `day`)");
        break;
      }
      case 6: {
        // SQLite needs a default to add a NOT NULL column to a table that may already have rows.
        // Every existing row starts at 0 until the backfill at the end of this step.
        db.execSQL("ALTER TABLE `hh_activity` ADD COLUMN `calorie` INTEGER NOT NULL DEFAULT 0");
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `type` TEXT NOT NULL, `step` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `heart_rate_min` INTEGER NOT NULL, `heart_rate_max` INTEGER NOT NULL, `heart_rate_avg` INTEGER NOT NULL)");
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `workout_ix_1` ON `hh_workout` (`time`, `year`, `week`, `month`, `day`, `type`, `time_start`)");
        // Same cascade rule as the sleep values: deleting a workout deletes its value rows.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_workout_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workout_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` INTEGER NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`workout_id`) REFERENCES `hh_workout`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `workout_value_ix_1` ON `hh_workout_value` (`workout_id`, `time`, `year`, `week`, `month`, `day`, `type`)");
        // Backfill distance and calories of the existing activity rows from the user's profile
        final String gender = ((AppComponent)SharedHolder.getFirst()).getPreferences().getString("pref_user_gender", "MALE");
        final int height = ((AppComponent)SharedHolder.getFirst()).getPreferences().getHeight();
        final int weight = ((AppComponent)SharedHolder.getFirst()).getPreferences().getWeight();
        final WatchConstants watchPrefs = SharedHolder.getSecond().getDevice();
        DeviceSupportBase deviceSupportBase;
        // With no device, or one that reports itself unsupported, the step and calorie model of
        // NO_WATCH is used instead, so the backfill still runs.
        if (watchPrefs != null && watchPrefs.isSupported()) {
          deviceSupportBase = watchPrefs.getDeviceSupport();
        } else {
          deviceSupportBase = DeviceModel.NO_WATCH.getDeviceSupport();
        }
        final float step = deviceSupportBase.getStepLength(StepType.WALK, gender, height);
        final float calorie = deviceSupportBase.getCaloriesPerUnit(StepType.WALK, gender, weight);
        // The stored value is multiplied by the step length, divided by 100 and rounded: a step
        // length of 72.5 and a value of 1000 give ROUND(72500 / 100) = 725. This update must run
        // before the calorie update, which reads the new distance.
        db.execSQL("UPDATE `hh_activity` SET `distance` = ROUND(? * `value` / 100 )", new Object[]{step});
        // Calories are the per-unit rate times the new distance: a rate of 0.05 and a distance of
        // 725 store ROUND(36.25) = 36.
        db.execSQL("UPDATE `hh_activity` SET `calorie` = ROUND(? * `distance`)", new Object[]{calorie});
        break;
      }
      case 7: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `device_ids` TEXT, `name` TEXT NOT NULL, `notification` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
        // The index covers enabled then type, so lookups filtering on enabled alone or on both
        // columns can use it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `reminder_ix_1` ON `hh_reminder` (`enabled`, `type`)");
        break;
      }
      case 8: {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hh_blood_oxygen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `blood_oxygen_ix_1` ON `hh_blood_oxygen` (`time`, `year`, `week`, `month`, `day`)");
        break;
      }
      case 11: {
        // Existing notification group rows receive 0 for the new column.
        db.execSQL("ALTER TABLE `hh_notification_group` ADD COLUMN `vibration_times` INTEGER NOT NULL DEFAULT 0");
        break;
      }
      default: {
        super.migrate(db);
      }
    }
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    switch (version) {
      case 9: {
        // Each blood pressure row stores two readings, systolic and diastolic, under the same
        // unique time key as the pulse table.
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_blood_pressure` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value_systolic` INTEGER NOT NULL, `value_diastolic` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
        androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `blood_pressure_ix_1` ON `hh_blood_pressure` (`time`, `year`, `week`, `month`, `day`)");
        break;
      }
      case 10: {
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `lookup_key` TEXT, `_order` INTEGER NOT NULL)");
        androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `contact_ix_1` ON `hh_contact` (`name`, `phone_number`)");
        // This second unique index means no two contacts can share an _order position, in addition
        // to each name and phone pair being unique.
        androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `contact_ix_2` ON `hh_contact` (`_order`)");
        break;
      }
      default: {
        super.migrate(connection);
      }
    }
  }
}
