package hu.selronia.quatedex.db;

import app.chart.util.ChartUtils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema delegate shared by three databases, with no table in common between them. Every method
 * switches on variant, and default handles any value other than 0 and 1. The constructors only
 * ever set 0, 1 or 2. A table added to one method of a variant has to be added to the drop list,
 * the create list and the check list of that same variant.
 */
public final class SchemaCallback extends androidx.room.CoM6_2 {
    /**
     * Stored as the base type and cast back in finally_ by variant. Each constructor pairs one
     * concrete database type with one variant value, so the cast matches the object that was
     * stored.
     */
    public final androidx.room.coM6_2 database;
    // Selects the database this delegate serves: 0 app, 1 notification, 2 preference
    public final int variant;
    /**
     * Variant 0. The second string passed to super is the same hash that throws_ writes into
     * room_master_table for this variant, so the two literals must be changed together.
     */
    public SchemaCallback(AppDatabase_Impl database){
        super(12, "328afc1441f68a64373aa6879b55adce", "9f85c6912c193be2bec8f689b9342cda");
        this.database = database;
        this.variant=0;
    }
    /**
     * Variant 1. Its second super string must equal the hash inserted into room_master_table by
     * throws_ for variant 1.
     */
    public SchemaCallback(NotificationDatabase_Impl database){
        super(2, "0a8301a84883bab378e1296f4936104c", "037a4099ed25eddcd4f94371a4fa2a26");
        this.database = database;
        this.variant=1;
    }
    /**
     * Variant 2. Its second super string must equal the hash inserted into room_master_table by
     * throws_ for the default branch.
     */
    public SchemaCallback(PreferenceDatabase_Impl database){
        super(1, "7e5359bec7dcd9aeeb68f6b0ee1ca48f", "2b8ea3d8aa965f2b6792bcb8b9fe2702");
        this.database = database;
        this.variant=2;
    }

    private final void emptyStep1(AppDatabase2.SqliteConnection connection){}
    private final void emptyStep2(AppDatabase2.SqliteConnection connection){}
    private final void emptyStep3(AppDatabase2.SqliteConnection connection){}
    private final void emptyStep4(AppDatabase2.SqliteConnection connection){}
    private final void emptyStep5(AppDatabase2.SqliteConnection connection){}
    private final void emptyStep6(AppDatabase2.SqliteConnection connection){}
    /**
     * Drops every table of the selected variant. IF EXISTS makes each statement a no-op when the
     * table is absent, so this can run on a file with some, all or none of the tables.
     * room_master_table is not dropped here; throws_ creates it only if missing and overwrites its
     * one row.
     */
    @Override
    public final void default__2(AppDatabase2.SqliteConnection connection) {
        switch(variant) {
            case 0:
                // This list must name the same tables that throws_ creates for variant 0. A table
                // missing here survives the drop, and the later CREATE TABLE IF NOT EXISTS keeps
                // its old shape unchanged.
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_battery`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_pulse`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_activity`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_alarm`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_reminder`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_dnd`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_weather`");
                // hh_sleep_value references hh_sleep with ON DELETE CASCADE. With enforcement on,
                // dropping hh_sleep first deletes its rows, the cascade removes the matching
                // hh_sleep_value rows, and the child table is then dropped empty. The same holds
                // for hh_workout and hh_workout_value below.
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_sleep`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_sleep_value`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_workout`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_workout_value`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_blood_oxygen`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_blood_pressure`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_contact`");
                break;
            case 1:
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_notification_group`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_notification`");
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_notification_correction`");
                break;
            default:
                ChartUtils.executeStatement(connection, "DROP TABLE IF EXISTS `hh_preference`");
                break;
        }
    }

    @Override
    public final void extends_(AppDatabase2.SqliteConnection connection) {
        int variant=this.variant;
    }
    @Override
    public final void super_(AppDatabase2.SqliteConnection connection) {
        int variant=this.variant;
    }

    @Override
    public final void finally_(AppDatabase2.SqliteConnection connection) {
        switch(this.variant) {
            case 0:
                ChartUtils.executeStatement(connection, "PRAGMA foreign_keys = ON");
                ((AppDatabase_Impl) this.database).internalInitInvalidationTracker(connection);
                break;
            case 1:
                ChartUtils.executeStatement(connection, "PRAGMA foreign_keys = ON");
                ((NotificationDatabase_Impl) this.database).internalInitInvalidationTracker(connection);
                break;
            default:
                ((PreferenceDatabase_Impl) this.database).internalInitInvalidationTracker(connection);
                break;
        }
    }

    @Override
    public final void throw_(AppDatabase2.SqliteConnection connection){
        switch(variant) {
            case 0:
                androidx.room.util.Com1_2.super_(connection);
                break;
            case 1:
                androidx.room.util.Com1_2.super_(connection);
                break;
            default:
                androidx.room.util.Com1_2.super_(connection);
                break;
        }
    }

    /**
     * Creates the tables and indexes of the selected variant, then records the identity hash.
     * Every statement is CREATE ... IF NOT EXISTS or INSERT OR REPLACE, so a second run on an
     * existing schema only rewrites the row with id 42.
     */
    @Override
    public final void throws_(AppDatabase2.SqliteConnection connection) {
        switch(variant) {
            case 0:
                // while_ checks against these statements. Column names, types, NOT NULL flags,
                // DEFAULT texts, index names, uniqueness and index column order must agree in both
                // places, or a freshly created database fails validation.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_battery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
                // The index is named batter_ix_1, and while_ looks for exactly that name. Being
                // unique on (state, time), it makes SQLite reject a second row with the same state
                // and time.
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `batter_ix_1` ON `hh_battery` (`state`, `time`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_pulse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
                // Uniqueness covers only time, year, week, month and day. Two rows that agree on
                // these but differ in hour or minute still collide.
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `pulse_ix_1` ON `hh_pulse` (`time`, `year`, `week`, `month`, `day`)");
                // calorie has DEFAULT 0, so an insert that leaves it out stores 0. while_ expects
                // the default text "0" for this column.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calorie` INTEGER NOT NULL DEFAULT 0)");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `activity_ix_1` ON `hh_activity` (`time`, `year`, `week`, `month`, `day`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `time` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `enable_bluetooth` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE INDEX IF NOT EXISTS `alarm_ix_1` ON `hh_alarm` (`enabled`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `device_ids` TEXT, `name` TEXT NOT NULL, `notification` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE INDEX IF NOT EXISTS `reminder_ix_1` ON `hh_reminder` (`enabled`, `type`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_dnd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `name` TEXT NOT NULL, `enable_call` INTEGER NOT NULL, `enable_notification` INTEGER NOT NULL, `enable_bluetooth` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE INDEX IF NOT EXISTS `dnd_ix_1` ON `hh_dnd` (`enabled`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_weather` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `type` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `location_latitude` REAL NOT NULL, `location_longitude` REAL NOT NULL, `temperature` REAL NOT NULL, `temperature_min` REAL NOT NULL, `temperature_max` REAL NOT NULL, `humidity` INTEGER NOT NULL, `weather_id` INTEGER NOT NULL, `condition_id` INTEGER NOT NULL, `condition_main` TEXT NOT NULL, `condition_description` TEXT NOT NULL, `clouds_all` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` REAL NOT NULL, `precip_rain_value` REAL NOT NULL, `precip_rain_unit` TEXT NOT NULL, `precip_rain_probability` INTEGER NOT NULL, `precip_snow_value` REAL NOT NULL, `precip_snow_unit` TEXT NOT NULL, `precip_snow_probability` INTEGER NOT NULL, `sun_rise` INTEGER NOT NULL, `sun_set` INTEGER NOT NULL, `uv_index` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `weather_ix_1` ON `hh_weather` (`time`, `year`, `week`, `month`, `day`, `hour`, `type`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `sleep_ix_1` ON `hh_sleep` (`time`, `year`, `week`, `month`, `day`, `time_start`)");
                // hh_sleep is created before this table references it. sleep_id is NOT NULL, so
                // every value row must name a sleep row. Deleting that sleep row removes its
                // values only while foreign_keys is on, which finally_ sets.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_sleep_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sleep_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` TEXT NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`sleep_id`) REFERENCES `hh_sleep`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `sleep_value_ix_1` ON `hh_sleep_value` (`sleep_id`, `time`, `year`, `week`, `month`, `day`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `type` TEXT NOT NULL, `step` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `heart_rate_min` INTEGER NOT NULL, `heart_rate_max` INTEGER NOT NULL, `heart_rate_avg` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `workout_ix_1` ON `hh_workout` (`time`, `year`, `week`, `month`, `day`, `type`, `time_start`)");
                // Same parent/child rule as hh_sleep_value: each row needs a workout_id, and it is
                // removed with its hh_workout row when foreign keys are enforced.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_workout_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workout_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` INTEGER NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`workout_id`) REFERENCES `hh_workout`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `workout_value_ix_1` ON `hh_workout_value` (`workout_id`, `time`, `year`, `week`, `month`, `day`, `type`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_blood_oxygen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `blood_oxygen_ix_1` ON `hh_blood_oxygen` (`time`, `year`, `week`, `month`, `day`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_blood_pressure` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value_systolic` INTEGER NOT NULL, `value_diastolic` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `blood_pressure_ix_1` ON `hh_blood_pressure` (`time`, `year`, `week`, `month`, `day`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `lookup_key` TEXT, `_order` INTEGER NOT NULL)");
                // Unique on the pair (name, phone_number). The same name with a different number
                // is accepted, but the same pair twice is rejected. lookup_key is the only
                // nullable column of hh_contact.
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `contact_ix_1` ON `hh_contact` (`name`, `phone_number`)");
                // contact_ix_2 makes _order unique, so no two contacts can hold the same position.
                // SQLite checks this row by row during an UPDATE. For example, swapping positions
                // 1 and 2 in one statement fails, unless one row first moves to a free value such
                // as 3.
                ChartUtils.executeStatement(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `contact_ix_2` ON `hh_contact` (`_order`)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites it
                // on each run instead of adding rows. This literal must equal the second super
                // argument of the variant 0 constructor.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ChartUtils.executeStatement(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '328afc1441f68a64373aa6879b55adce')");
                break;
            case 1:
                // vibration_times, group_display and group_order carry DEFAULTs. while_ expects
                // the texts "0", "'AUTO'" and "'NORMAL'" for them, with the single quotes
                // included.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_notification_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `monitoring` INTEGER NOT NULL, `alert` TEXT NOT NULL, `text_app_name` INTEGER NOT NULL, `text_name` INTEGER NOT NULL, `text_title` INTEGER NOT NULL, `text_content` INTEGER NOT NULL, `text_big_content` INTEGER NOT NULL, `text_content_size` INTEGER NOT NULL, `display_time` INTEGER NOT NULL, `vibration_times` INTEGER NOT NULL DEFAULT 0, `immediate` INTEGER NOT NULL, `connecting` INTEGER NOT NULL, `reminder` INTEGER NOT NULL, `ongoing` INTEGER NOT NULL, `screen_off` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `wakelock` INTEGER NOT NULL, `group_display` TEXT NOT NULL DEFAULT 'AUTO', `group_order` TEXT NOT NULL DEFAULT 'NORMAL', `remove_device` INTEGER NOT NULL, `remove_watch` INTEGER NOT NULL, `filter` INTEGER NOT NULL, `filter_title` INTEGER NOT NULL, `filter_content` INTEGER NOT NULL, `filter_regex` INTEGER NOT NULL, `filter_contains_text` TEXT, `filter_not_contains_text` TEXT, `correction` INTEGER NOT NULL, `correction_title` INTEGER NOT NULL, `correction_content` INTEGER NOT NULL, `correction_regex` INTEGER NOT NULL, `_order` INTEGER NOT NULL)");
                ChartUtils.executeStatement(connection, "CREATE INDEX IF NOT EXISTS `notification_group_ix_1` ON `hh_notification_group` (`monitoring`, `_order`)");
                // hh_notification and hh_notification_correction both reference
                // hh_notification_group with ON DELETE CASCADE. When foreign keys are enforced,
                // deleting a group also removes its package entries and its corrections.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `_order` INTEGER NOT NULL, FOREIGN KEY(`group_id`) REFERENCES `hh_notification_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // notification_ix_1 is not unique, so the same package_name may appear more than
                // once in one group.
                ChartUtils.executeStatement(connection, "CREATE INDEX IF NOT EXISTS `notification_ix_1` ON `hh_notification` (`group_id`, `package_name`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_notification_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `find` TEXT, `replace` TEXT, FOREIGN KEY(`group_id`) REFERENCES `hh_notification_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                ChartUtils.executeStatement(connection, "CREATE INDEX IF NOT EXISTS `notification_correction_ix_1` ON `hh_notification_correction` (`group_id`)");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the second super argument of the variant 1 constructor.
                ChartUtils.executeStatement(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a8301a84883bab378e1296f4936104c')");
                break;
            default:
                // This is the only table keyed by TEXT and with no AUTOINCREMENT id, and it has no
                // index beyond its primary key. value_text is the only nullable value column.
                // value_integer, value_real and value_boolean need a value even when the entry is
                // of another type.
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `hh_preference` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `value_text` TEXT, `value_integer` INTEGER NOT NULL, `value_real` REAL NOT NULL, `value_boolean` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                ChartUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the second super argument of the variant 2 constructor.
                ChartUtils.executeStatement(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e5359bec7dcd9aeeb68f6b0ee1ca48f')");
                break;
        }
    }

    /**
     * Compares the live schema of the selected variant with the expected one, table by table in
     * the order throws_ creates them. It stops at the first table that differs, so later tables
     * are not examined. A match yields CoM5(true, null). A mismatch yields CoM5(false, text)
     * naming the table, its entity class, and the expected and found descriptions.
     */
    @Override
    public final androidx.appcompat.app.CoM5 while_(AppDatabase2.SqliteConnection connection) {
        androidx.appcompat.app.CoM5 result;
        switch(variant) {
            case 0:

                // Map capacity equals the column count, here 4: id, state, time and level.
                final HashMap batteryColumns = new HashMap<String, androidx.room.util.cOm2_2>(4);
                // In each column description, the first argument is 1 only for the column the
                // CREATE statement declares PRIMARY KEY. The fourth argument is the DEFAULT text
                // or null, and the fifth is true exactly where the statement says NOT NULL.
                batteryColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                batteryColumns.put("state", new androidx.room.util.cOm2_2(0, "state", "INTEGER", null, true, 1));
                batteryColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                // The last column is handed to break_ instead of being put into the map, and the
                // set it returns is used as the foreign key set. The final argument is 0 where no
                // foreign key follows and 1 where one is added on the next line, so keep the two
                // in step.
                final HashSet batteryForeignKeys = androidx.fragment.app.com7_2.break_(batteryColumns, "level", new androidx.room.util.cOm2_2(0, "level", "INTEGER", null, true, 1), 0);
                final HashSet<androidx.room.util.coM2> batteryIndices = new HashSet<>(1);
                // true matches CREATE UNIQUE INDEX. The column list and the ASC list run in the
                // same order as the index definition, one ASC entry per column.
                batteryIndices.add(new androidx.room.util.coM2("batter_ix_1", Arrays.asList(new String[]{"state", "time"}), Arrays.asList(new String[]{"ASC", "ASC"}), true));
                final androidx.room.util.CoM2_2 batteryExpected = new androidx.room.util.CoM2_2("hh_battery", batteryColumns, batteryForeignKeys, batteryIndices);
                // Variant 0 reads the found table through CoM2_2.throws_, while variants 1 and 2
                // use Com1_2.transient_.
                final androidx.room.util.CoM2_2 batteryFound = androidx.room.util.CoM2_2.throws_(connection, "hh_battery");
                if (!batteryExpected.equals(batteryFound)) {
                    return new androidx.appcompat.app.CoM5(false, "hh_battery(hu.selronia.quatedex.db.BatteryEntity).\n Expected:\n" + batteryExpected + "\n Found:\n" + batteryFound);
                }
                else {
                    final HashMap pulseColumns = new HashMap<String, androidx.room.util.cOm2_2>(10);
                    pulseColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                    pulseColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                    pulseColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                    pulseColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                    pulseColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                    pulseColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                    pulseColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                    pulseColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                    pulseColumns.put("value", new androidx.room.util.cOm2_2(0, "value", "INTEGER", null, true, 1));
                    final HashSet pulseForeignKeys = androidx.fragment.app.com7_2.break_(pulseColumns, "_synchronized", new androidx.room.util.cOm2_2(0, "_synchronized", "INTEGER", null, true, 1), 0);
                    final HashSet<androidx.room.util.coM2> pulseIndices = new HashSet<>(1);
                    pulseIndices.add(new androidx.room.util.coM2("pulse_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                    final androidx.room.util.CoM2_2 pulseExpected = new androidx.room.util.CoM2_2("hh_pulse", pulseColumns, pulseForeignKeys, pulseIndices);
                    final androidx.room.util.CoM2_2 pulseFound = androidx.room.util.CoM2_2.throws_(connection, "hh_pulse");
                    if (!pulseExpected.equals(pulseFound)) {
                        return new androidx.appcompat.app.CoM5(false, "hh_pulse(hu.selronia.quatedex.db.PulseEntity).\n Expected:\n" + pulseExpected + "\n Found:\n" + pulseFound);
                    }
                    else {
                        final HashMap activityColumns = new HashMap<String, androidx.room.util.cOm2_2>(11);
                        activityColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                        activityColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                        activityColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                        activityColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                        activityColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                        activityColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                        activityColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                        activityColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                        activityColumns.put("value", new androidx.room.util.cOm2_2(0, "value", "INTEGER", null, true, 1));
                        activityColumns.put("distance", new androidx.room.util.cOm2_2(0, "distance", "INTEGER", null, true, 1));
                        // "0" mirrors DEFAULT 0 in the CREATE statement. A null here would not
                        // match a database created with that default.
                        final HashSet activityForeignKeys = androidx.fragment.app.com7_2.break_(activityColumns, "calorie", new androidx.room.util.cOm2_2(0, "calorie", "INTEGER", "0", true, 1), 0);
                        final HashSet<androidx.room.util.coM2> activityIndices = new HashSet<>(1);
                        activityIndices.add(new androidx.room.util.coM2("activity_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                        final androidx.room.util.CoM2_2 activityExpected = new androidx.room.util.CoM2_2("hh_activity", activityColumns, activityForeignKeys, activityIndices);
                        final androidx.room.util.CoM2_2 activityFound = androidx.room.util.CoM2_2.throws_(connection, "hh_activity");
                        if (!activityExpected.equals(activityFound)) {
                            return new androidx.appcompat.app.CoM5(false, "hh_activity(hu.selronia.quatedex.db.ActivityEntity).\n Expected:\n" + activityExpected + "\n Found:\n" + activityFound);
                        }
                        else {
                            final HashMap alarmColumns = new HashMap<String, androidx.room.util.cOm2_2>(13);
                            alarmColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                            alarmColumns.put("enabled", new androidx.room.util.cOm2_2(0, "enabled", "INTEGER", null, true, 1));
                            alarmColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                            alarmColumns.put("device_id", new androidx.room.util.cOm2_2(0, "device_id", "INTEGER", null, true, 1));
                            alarmColumns.put("name", new androidx.room.util.cOm2_2(0, "name", "TEXT", null, true, 1));
                            alarmColumns.put("enable_bluetooth", new androidx.room.util.cOm2_2(0, "enable_bluetooth", "INTEGER", null, true, 1));
                            alarmColumns.put("day_sunday", new androidx.room.util.cOm2_2(0, "day_sunday", "INTEGER", null, true, 1));
                            alarmColumns.put("day_monday", new androidx.room.util.cOm2_2(0, "day_monday", "INTEGER", null, true, 1));
                            alarmColumns.put("day_tuesday", new androidx.room.util.cOm2_2(0, "day_tuesday", "INTEGER", null, true, 1));
                            alarmColumns.put("day_wednesday", new androidx.room.util.cOm2_2(0, "day_wednesday", "INTEGER", null, true, 1));
                            alarmColumns.put("day_thursday", new androidx.room.util.cOm2_2(0, "day_thursday", "INTEGER", null, true, 1));
                            alarmColumns.put("day_friday", new androidx.room.util.cOm2_2(0, "day_friday", "INTEGER", null, true, 1));
                            final HashSet alarmForeignKeys = androidx.fragment.app.com7_2.break_(alarmColumns, "day_saturday", new androidx.room.util.cOm2_2(0, "day_saturday", "INTEGER", null, true, 1), 0);
                            final HashSet<androidx.room.util.coM2> alarmIndices = new HashSet<>(1);
                            // false: alarm_ix_1 is a plain index, as are reminder_ix_1 and
                            // dnd_ix_1.
                            alarmIndices.add(new androidx.room.util.coM2("alarm_ix_1", Arrays.asList(new String[]{"enabled"}), Arrays.asList(new String[]{"ASC"}), false));
                            final androidx.room.util.CoM2_2 alarmExpected = new androidx.room.util.CoM2_2("hh_alarm", alarmColumns, alarmForeignKeys, alarmIndices);
                            final androidx.room.util.CoM2_2 alarmFound = androidx.room.util.CoM2_2.throws_(connection, "hh_alarm");
                            if (!alarmExpected.equals(alarmFound)) {
                                return new androidx.appcompat.app.CoM5(false, "hh_alarm(hu.selronia.quatedex.db.AlarmEntity).\n Expected:\n" + alarmExpected + "\n Found:\n" + alarmFound);
                            }
                            else {
                                final HashMap reminderColumns = new HashMap<String, androidx.room.util.cOm2_2>(16);
                                reminderColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                reminderColumns.put("enabled", new androidx.room.util.cOm2_2(0, "enabled", "INTEGER", null, true, 1));
                                reminderColumns.put("type", new androidx.room.util.cOm2_2(0, "type", "TEXT", null, true, 1));
                                reminderColumns.put("time_start", new androidx.room.util.cOm2_2(0, "time_start", "INTEGER", null, true, 1));
                                reminderColumns.put("time_end", new androidx.room.util.cOm2_2(0, "time_end", "INTEGER", null, true, 1));
                                reminderColumns.put("repeat_interval", new androidx.room.util.cOm2_2(0, "repeat_interval", "INTEGER", null, true, 1));
                                // device_ids is the only nullable column of hh_reminder, so its
                                // not-null flag is false.
                                reminderColumns.put("device_ids", new androidx.room.util.cOm2_2(0, "device_ids", "TEXT", null, false, 1));
                                reminderColumns.put("name", new androidx.room.util.cOm2_2(0, "name", "TEXT", null, true, 1));
                                reminderColumns.put("notification", new androidx.room.util.cOm2_2(0, "notification", "INTEGER", null, true, 1));
                                reminderColumns.put("day_sunday", new androidx.room.util.cOm2_2(0, "day_sunday", "INTEGER", null, true, 1));
                                reminderColumns.put("day_monday", new androidx.room.util.cOm2_2(0, "day_monday", "INTEGER", null, true, 1));
                                reminderColumns.put("day_tuesday", new androidx.room.util.cOm2_2(0, "day_tuesday", "INTEGER", null, true, 1));
                                reminderColumns.put("day_wednesday", new androidx.room.util.cOm2_2(0, "day_wednesday", "INTEGER", null, true, 1));
                                reminderColumns.put("day_thursday", new androidx.room.util.cOm2_2(0, "day_thursday", "INTEGER", null, true, 1));
                                reminderColumns.put("day_friday", new androidx.room.util.cOm2_2(0, "day_friday", "INTEGER", null, true, 1));
                                final HashSet reminderForeignKeys = androidx.fragment.app.com7_2.break_(reminderColumns, "day_saturday", new androidx.room.util.cOm2_2(0, "day_saturday", "INTEGER", null, true, 1), 0);
                                final HashSet<androidx.room.util.coM2> reminderIndices = new HashSet<>(1);
                                reminderIndices.add(new androidx.room.util.coM2("reminder_ix_1", Arrays.asList(new String[]{"enabled", "type"}), Arrays.asList(new String[]{"ASC", "ASC"}), false));
                                final androidx.room.util.CoM2_2 reminderExpected = new androidx.room.util.CoM2_2("hh_reminder", reminderColumns, reminderForeignKeys, reminderIndices);
                                final androidx.room.util.CoM2_2 reminderFound = androidx.room.util.CoM2_2.throws_(connection, "hh_reminder");
                                if (!reminderExpected.equals(reminderFound)) {
                                    return new androidx.appcompat.app.CoM5(false, "hh_reminder(hu.selronia.quatedex.db.ReminderEntity).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound);
                                }
                                else {
                                    final HashMap dndColumns = new HashMap<String, androidx.room.util.cOm2_2>(15);
                                    dndColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                    dndColumns.put("enabled", new androidx.room.util.cOm2_2(0, "enabled", "INTEGER", null, true, 1));
                                    dndColumns.put("time_start", new androidx.room.util.cOm2_2(0, "time_start", "INTEGER", null, true, 1));
                                    dndColumns.put("time_end", new androidx.room.util.cOm2_2(0, "time_end", "INTEGER", null, true, 1));
                                    dndColumns.put("name", new androidx.room.util.cOm2_2(0, "name", "TEXT", null, true, 1));
                                    dndColumns.put("enable_call", new androidx.room.util.cOm2_2(0, "enable_call", "INTEGER", null, true, 1));
                                    dndColumns.put("enable_notification", new androidx.room.util.cOm2_2(0, "enable_notification", "INTEGER", null, true, 1));
                                    dndColumns.put("enable_bluetooth", new androidx.room.util.cOm2_2(0, "enable_bluetooth", "INTEGER", null, true, 1));
                                    dndColumns.put("day_sunday", new androidx.room.util.cOm2_2(0, "day_sunday", "INTEGER", null, true, 1));
                                    dndColumns.put("day_monday", new androidx.room.util.cOm2_2(0, "day_monday", "INTEGER", null, true, 1));
                                    dndColumns.put("day_tuesday", new androidx.room.util.cOm2_2(0, "day_tuesday", "INTEGER", null, true, 1));
                                    dndColumns.put("day_wednesday", new androidx.room.util.cOm2_2(0, "day_wednesday", "INTEGER", null, true, 1));
                                    dndColumns.put("day_thursday", new androidx.room.util.cOm2_2(0, "day_thursday", "INTEGER", null, true, 1));
                                    dndColumns.put("day_friday", new androidx.room.util.cOm2_2(0, "day_friday", "INTEGER", null, true, 1));
                                    final HashSet dndForeignKeys = androidx.fragment.app.com7_2.break_(dndColumns, "day_saturday", new androidx.room.util.cOm2_2(0, "day_saturday", "INTEGER", null, true, 1), 0);
                                    final HashSet<androidx.room.util.coM2> dndIndices = new HashSet<>(1);
                                    dndIndices.add(new androidx.room.util.coM2("dnd_ix_1", Arrays.asList(new String[]{"enabled"}), Arrays.asList(new String[]{"ASC"}), false));
                                    final androidx.room.util.CoM2_2 dndExpected = new androidx.room.util.CoM2_2("hh_dnd", dndColumns, dndForeignKeys, dndIndices);
                                    final androidx.room.util.CoM2_2 dndFound = androidx.room.util.CoM2_2.throws_(connection, "hh_dnd");
                                    if (!dndExpected.equals(dndFound)) {
                                        return new androidx.appcompat.app.CoM5(false, "hh_dnd(hu.selronia.quatedex.db.DndEntity).\n Expected:\n" + dndExpected + "\n Found:\n" + dndFound);
                                    }
                                    else {
                                        // 33 entries, one per column of hh_weather from id to
                                        // uv_index.
                                        final HashMap weatherColumns = new HashMap<String, androidx.room.util.cOm2_2>(33);
                                        weatherColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                        weatherColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                        weatherColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                        weatherColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                        weatherColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                        weatherColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                        weatherColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                                        weatherColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                                        weatherColumns.put("type", new androidx.room.util.cOm2_2(0, "type", "TEXT", null, true, 1));
                                        weatherColumns.put("city_id", new androidx.room.util.cOm2_2(0, "city_id", "INTEGER", null, true, 1));
                                        weatherColumns.put("city_name", new androidx.room.util.cOm2_2(0, "city_name", "TEXT", null, true, 1));
                                        weatherColumns.put("location_latitude", new androidx.room.util.cOm2_2(0, "location_latitude", "REAL", null, true, 1));
                                        weatherColumns.put("location_longitude", new androidx.room.util.cOm2_2(0, "location_longitude", "REAL", null, true, 1));
                                        weatherColumns.put("temperature", new androidx.room.util.cOm2_2(0, "temperature", "REAL", null, true, 1));
                                        weatherColumns.put("temperature_min", new androidx.room.util.cOm2_2(0, "temperature_min", "REAL", null, true, 1));
                                        weatherColumns.put("temperature_max", new androidx.room.util.cOm2_2(0, "temperature_max", "REAL", null, true, 1));
                                        weatherColumns.put("humidity", new androidx.room.util.cOm2_2(0, "humidity", "INTEGER", null, true, 1));
                                        weatherColumns.put("weather_id", new androidx.room.util.cOm2_2(0, "weather_id", "INTEGER", null, true, 1));
                                        weatherColumns.put("condition_id", new androidx.room.util.cOm2_2(0, "condition_id", "INTEGER", null, true, 1));
                                        weatherColumns.put("condition_main", new androidx.room.util.cOm2_2(0, "condition_main", "TEXT", null, true, 1));
                                        weatherColumns.put("condition_description", new androidx.room.util.cOm2_2(0, "condition_description", "TEXT", null, true, 1));
                                        weatherColumns.put("clouds_all", new androidx.room.util.cOm2_2(0, "clouds_all", "INTEGER", null, true, 1));
                                        weatherColumns.put("wind_speed", new androidx.room.util.cOm2_2(0, "wind_speed", "REAL", null, true, 1));
                                        weatherColumns.put("wind_deg", new androidx.room.util.cOm2_2(0, "wind_deg", "REAL", null, true, 1));
                                        weatherColumns.put("precip_rain_value", new androidx.room.util.cOm2_2(0, "precip_rain_value", "REAL", null, true, 1));
                                        weatherColumns.put("precip_rain_unit", new androidx.room.util.cOm2_2(0, "precip_rain_unit", "TEXT", null, true, 1));
                                        weatherColumns.put("precip_rain_probability", new androidx.room.util.cOm2_2(0, "precip_rain_probability", "INTEGER", null, true, 1));
                                        weatherColumns.put("precip_snow_value", new androidx.room.util.cOm2_2(0, "precip_snow_value", "REAL", null, true, 1));
                                        weatherColumns.put("precip_snow_unit", new androidx.room.util.cOm2_2(0, "precip_snow_unit", "TEXT", null, true, 1));
                                        weatherColumns.put("precip_snow_probability", new androidx.room.util.cOm2_2(0, "precip_snow_probability", "INTEGER", null, true, 1));
                                        weatherColumns.put("sun_rise", new androidx.room.util.cOm2_2(0, "sun_rise", "INTEGER", null, true, 1));
                                        weatherColumns.put("sun_set", new androidx.room.util.cOm2_2(0, "sun_set", "INTEGER", null, true, 1));
                                        final HashSet weatherForeignKeys = androidx.fragment.app.com7_2.break_(weatherColumns, "uv_index", new androidx.room.util.cOm2_2(0, "uv_index", "INTEGER", null, true, 1), 0);
                                        final HashSet<androidx.room.util.coM2> weatherIndices = new HashSet<>(1);
                                        // Seven index columns, so seven ASC entries. The unique
                                        // key takes in hour and type but not minute.
                                        weatherIndices.add(new androidx.room.util.coM2("weather_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day", "hour", "type"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                        final androidx.room.util.CoM2_2 weatherExpected = new androidx.room.util.CoM2_2("hh_weather", weatherColumns, weatherForeignKeys, weatherIndices);
                                        final androidx.room.util.CoM2_2 weatherFound = androidx.room.util.CoM2_2.throws_(connection, "hh_weather");
                                        if (!weatherExpected.equals(weatherFound)) {
                                            return new androidx.appcompat.app.CoM5(false, "hh_weather(hu.selronia.quatedex.db.WeatherEntity).\n Expected:\n" + weatherExpected + "\n Found:\n" + weatherFound);
                                        }
                                        else {
                                            final HashMap sleepColumns = new HashMap<String, androidx.room.util.cOm2_2>(8);
                                            sleepColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                            sleepColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                            sleepColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                            sleepColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                            sleepColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                            sleepColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                            sleepColumns.put("time_start", new androidx.room.util.cOm2_2(0, "time_start", "INTEGER", null, true, 1));
                                            final HashSet sleepForeignKeys = androidx.fragment.app.com7_2.break_(sleepColumns, "time_end", new androidx.room.util.cOm2_2(0, "time_end", "INTEGER", null, true, 1), 0);
                                            final HashSet<androidx.room.util.coM2> sleepIndices = new HashSet<>(1);
                                            sleepIndices.add(new androidx.room.util.coM2("sleep_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day", "time_start"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                            final androidx.room.util.CoM2_2 sleepExpected = new androidx.room.util.CoM2_2("hh_sleep", sleepColumns, sleepForeignKeys, sleepIndices);
                                            final androidx.room.util.CoM2_2 sleepFound = androidx.room.util.CoM2_2.throws_(connection, "hh_sleep");
                                            if (!sleepExpected.equals(sleepFound)) {
                                                return new androidx.appcompat.app.CoM5(false, "hh_sleep(hu.selronia.quatedex.db.SleepEntity).\n Expected:\n" + sleepExpected + "\n Found:\n" + sleepFound);
                                            }
                                            else {
                                                final HashMap sleepValueColumns = new HashMap<String, androidx.room.util.cOm2_2>(11);
                                                sleepValueColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("sleep_id", new androidx.room.util.cOm2_2(0, "sleep_id", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                                                sleepValueColumns.put("value", new androidx.room.util.cOm2_2(0, "value", "TEXT", null, true, 1));
                                                // The trailing 1 pairs with the single foreign key
                                                // added on the next line.
                                                final HashSet sleepValueForeignKeys = androidx.fragment.app.com7_2.break_(sleepValueColumns, "duration", new androidx.room.util.cOm2_2(0, "duration", "INTEGER", null, true, 1), 1);
                                                // Arguments follow the CREATE statement: the
                                                // referenced table, the ON DELETE action, the ON
                                                // UPDATE action, then the child and parent column
                                                // lists.
                                                sleepValueForeignKeys.add(new androidx.room.util.COm2_2("hh_sleep", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"sleep_id"}), Arrays.asList(new String[]{"id"})));
                                                final HashSet<androidx.room.util.coM2> sleepValueIndices = new HashSet<>(1);
                                                sleepValueIndices.add(new androidx.room.util.coM2("sleep_value_ix_1", Arrays.asList(new String[]{"sleep_id", "time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                                final androidx.room.util.CoM2_2 sleepValueExpected = new androidx.room.util.CoM2_2("hh_sleep_value", sleepValueColumns, sleepValueForeignKeys, sleepValueIndices);
                                                final androidx.room.util.CoM2_2 sleepValueFound = androidx.room.util.CoM2_2.throws_(connection, "hh_sleep_value");
                                                if (!sleepValueExpected.equals(sleepValueFound)) {
                                                    return new androidx.appcompat.app.CoM5(false, "hh_sleep_value(hu.selronia.quatedex.db.SleepValueEntity).\n Expected:\n" + sleepValueExpected + "\n Found:\n" + sleepValueFound);
                                                }
                                                else {
                                                    final HashMap workoutColumns = new HashMap<String, androidx.room.util.cOm2_2>(15);
                                                    workoutColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                                    workoutColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                                    workoutColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                                    workoutColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                                    workoutColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                                    workoutColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                                    workoutColumns.put("time_start", new androidx.room.util.cOm2_2(0, "time_start", "INTEGER", null, true, 1));
                                                    workoutColumns.put("time_end", new androidx.room.util.cOm2_2(0, "time_end", "INTEGER", null, true, 1));
                                                    workoutColumns.put("type", new androidx.room.util.cOm2_2(0, "type", "TEXT", null, true, 1));
                                                    workoutColumns.put("step", new androidx.room.util.cOm2_2(0, "step", "INTEGER", null, true, 1));
                                                    workoutColumns.put("distance", new androidx.room.util.cOm2_2(0, "distance", "INTEGER", null, true, 1));
                                                    workoutColumns.put("calorie", new androidx.room.util.cOm2_2(0, "calorie", "INTEGER", null, true, 1));
                                                    workoutColumns.put("heart_rate_min", new androidx.room.util.cOm2_2(0, "heart_rate_min", "INTEGER", null, true, 1));
                                                    workoutColumns.put("heart_rate_max", new androidx.room.util.cOm2_2(0, "heart_rate_max", "INTEGER", null, true, 1));
                                                    final HashSet workoutForeignKeys = androidx.fragment.app.com7_2.break_(workoutColumns, "heart_rate_avg", new androidx.room.util.cOm2_2(0, "heart_rate_avg", "INTEGER", null, true, 1), 0);
                                                    final HashSet<androidx.room.util.coM2> workoutIndices = new HashSet<>(1);
                                                    workoutIndices.add(new androidx.room.util.coM2("workout_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day", "type", "time_start"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                                    final androidx.room.util.CoM2_2 workoutExpected = new androidx.room.util.CoM2_2("hh_workout", workoutColumns, workoutForeignKeys, workoutIndices);
                                                    final androidx.room.util.CoM2_2 workoutFound = androidx.room.util.CoM2_2.throws_(connection, "hh_workout");
                                                    if (!workoutExpected.equals(workoutFound)) {
                                                        return new androidx.appcompat.app.CoM5(false, "hh_workout(hu.selronia.quatedex.db.WorkoutEntity).\n Expected:\n" + workoutExpected + "\n Found:\n" + workoutFound);
                                                    }
                                                    else {
                                                        final HashMap workoutValueColumns = new HashMap<String, androidx.room.util.cOm2_2>(12);
                                                        workoutValueColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("workout_id", new androidx.room.util.cOm2_2(0, "workout_id", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                                                        workoutValueColumns.put("type", new androidx.room.util.cOm2_2(0, "type", "TEXT", null, true, 1));
                                                        workoutValueColumns.put("value", new androidx.room.util.cOm2_2(0, "value", "INTEGER", null, true, 1));
                                                        final HashSet workoutValueForeignKeys = androidx.fragment.app.com7_2.break_(workoutValueColumns, "duration", new androidx.room.util.cOm2_2(0, "duration", "INTEGER", null, true, 1), 1);
                                                        // Same shape as the hh_sleep_value key: workout_id
                                                        // refers to hh_workout.id, CASCADE on delete and NO
                                                        // ACTION on update.
                                                        workoutValueForeignKeys.add(new androidx.room.util.COm2_2("hh_workout", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"workout_id"}), Arrays.asList(new String[]{"id"})));
                                                        final HashSet<androidx.room.util.coM2> workoutValueIndices = new HashSet<>(1);
                                                        workoutValueIndices.add(new androidx.room.util.coM2("workout_value_ix_1", Arrays.asList(new String[]{"workout_id", "time", "year", "week", "month", "day", "type"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                                        final androidx.room.util.CoM2_2 workoutValueExpected = new androidx.room.util.CoM2_2("hh_workout_value", workoutValueColumns, workoutValueForeignKeys, workoutValueIndices);
                                                        final androidx.room.util.CoM2_2 workoutValueFound = androidx.room.util.CoM2_2.throws_(connection, "hh_workout_value");
                                                        if (!workoutValueExpected.equals(workoutValueFound)) {
                                                            return new androidx.appcompat.app.CoM5(false, "hh_workout_value(hu.selronia.quatedex.db.WorkoutValueEntity).\n Expected:\n" + workoutValueExpected + "\n Found:\n" + workoutValueFound);
                                                        }
                                                        else {
                                                            final HashMap bloodOxygenColumns = new HashMap<String, androidx.room.util.cOm2_2>(10);
                                                            bloodOxygenColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                                                            bloodOxygenColumns.put("value", new androidx.room.util.cOm2_2(0, "value", "INTEGER", null, true, 1));
                                                            final HashSet bloodOxygenForeignKeys = androidx.fragment.app.com7_2.break_(bloodOxygenColumns, "_synchronized", new androidx.room.util.cOm2_2(0, "_synchronized", "INTEGER", null, true, 1), 0);
                                                            final HashSet<androidx.room.util.coM2> bloodOxygenIndices = new HashSet<>(1);
                                                            bloodOxygenIndices.add(new androidx.room.util.coM2("blood_oxygen_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                                            final androidx.room.util.CoM2_2 bloodOxygenExpected = new androidx.room.util.CoM2_2("hh_blood_oxygen", bloodOxygenColumns, bloodOxygenForeignKeys, bloodOxygenIndices);
                                                            final androidx.room.util.CoM2_2 bloodOxygenFound = androidx.room.util.CoM2_2.throws_(connection, "hh_blood_oxygen");
                                                            if (!bloodOxygenExpected.equals(bloodOxygenFound)) {
                                                                return new androidx.appcompat.app.CoM5(false, "hh_blood_oxygen(hu.selronia.quatedex.db.BloodOxygenEntity).\n Expected:\n" + bloodOxygenExpected + "\n Found:\n" + bloodOxygenFound);
                                                            }
                                                            else {
                                                                final HashMap bloodPressureColumns = new HashMap<String, androidx.room.util.cOm2_2>(11);
                                                                bloodPressureColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("time", new androidx.room.util.cOm2_2(0, "time", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("year", new androidx.room.util.cOm2_2(0, "year", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("week", new androidx.room.util.cOm2_2(0, "week", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("month", new androidx.room.util.cOm2_2(0, "month", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("day", new androidx.room.util.cOm2_2(0, "day", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("hour", new androidx.room.util.cOm2_2(0, "hour", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("minute", new androidx.room.util.cOm2_2(0, "minute", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("value_systolic", new androidx.room.util.cOm2_2(0, "value_systolic", "INTEGER", null, true, 1));
                                                                bloodPressureColumns.put("value_diastolic", new androidx.room.util.cOm2_2(0, "value_diastolic", "INTEGER", null, true, 1));
                                                                final HashSet bloodPressureForeignKeys = androidx.fragment.app.com7_2.break_(bloodPressureColumns, "_synchronized", new androidx.room.util.cOm2_2(0, "_synchronized", "INTEGER", null, true, 1), 0);
                                                                final HashSet<androidx.room.util.coM2> bloodPressureIndices = new HashSet<>(1);
                                                                bloodPressureIndices.add(new androidx.room.util.coM2("blood_pressure_ix_1", Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"}), true));
                                                                final androidx.room.util.CoM2_2 bloodPressureExpected = new androidx.room.util.CoM2_2("hh_blood_pressure", bloodPressureColumns, bloodPressureForeignKeys, bloodPressureIndices);
                                                                final androidx.room.util.CoM2_2 bloodPressureFound = androidx.room.util.CoM2_2.throws_(connection, "hh_blood_pressure");
                                                                if (!bloodPressureExpected.equals(bloodPressureFound)) {
                                                                    return new androidx.appcompat.app.CoM5(false, "hh_blood_pressure(hu.selronia.quatedex.db.BloodPressureEntity).\n Expected:\n" + bloodPressureExpected + "\n Found:\n" + bloodPressureFound);
                                                                }
                                                                else {
                                                                    final HashMap contactColumns = new HashMap<String, androidx.room.util.cOm2_2>(5);
                                                                    contactColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                                                                    contactColumns.put("name", new androidx.room.util.cOm2_2(0, "name", "TEXT", null, true, 1));
                                                                    contactColumns.put("phone_number", new androidx.room.util.cOm2_2(0, "phone_number", "TEXT", null, true, 1));
                                                                    contactColumns.put("lookup_key", new androidx.room.util.cOm2_2(0, "lookup_key", "TEXT", null, false, 1));
                                                                    final HashSet contactForeignKeys = androidx.fragment.app.com7_2.break_(contactColumns, "_order", new androidx.room.util.cOm2_2(0, "_order", "INTEGER", null, true, 1), 0);
                                                                    // Capacity 2, for contact_ix_1 and contact_ix_2,
                                                                    // both unique.
                                                                    final HashSet<androidx.room.util.coM2> contactIndices = new HashSet<>(2);
                                                                    contactIndices.add(new androidx.room.util.coM2("contact_ix_1", Arrays.asList(new String[]{"name", "phone_number"}), Arrays.asList(new String[]{"ASC", "ASC"}), true));
                                                                    contactIndices.add(new androidx.room.util.coM2("contact_ix_2", Arrays.asList(new String[]{"_order"}), Arrays.asList(new String[]{"ASC"}), true));
                                                                    final androidx.room.util.CoM2_2 contactExpected = new androidx.room.util.CoM2_2("hh_contact", contactColumns, contactForeignKeys, contactIndices);
                                                                    final androidx.room.util.CoM2_2 contactFound = androidx.room.util.CoM2_2.throws_(connection, "hh_contact");
                                                                    if (!contactExpected.equals(contactFound)) {
                                                                        // The last table of variant 0 sets result and breaks
                                                                        // instead of returning. The outcome still leaves
                                                                        // through the final return.
                                                                        result = new androidx.appcompat.app.CoM5(false, "hh_contact(hu.selronia.quatedex.db.ContactEntity).\n Expected:\n" + contactExpected + "\n Found:\n" + contactFound);
                                                                        break;
                                                                    }
                                                                    // Reached only when all fourteen tables of variant 0
                                                                    // matched.
                                                                    result = new androidx.appcompat.app.CoM5(true, null);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            // Nothing falls through from case 0: every path in it either returns or breaks out of
            // the switch.
            case 1:
                // 34 entries, one per column of hh_notification_group from id to _order.
                final HashMap notificationGroupColumns = new HashMap<String, androidx.room.util.cOm2_2>(34);
                notificationGroupColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                notificationGroupColumns.put("name", new androidx.room.util.cOm2_2(0, "name", "TEXT", null, true, 1));
                notificationGroupColumns.put("monitoring", new androidx.room.util.cOm2_2(0, "monitoring", "INTEGER", null, true, 1));
                notificationGroupColumns.put("alert", new androidx.room.util.cOm2_2(0, "alert", "TEXT", null, true, 1));
                notificationGroupColumns.put("text_app_name", new androidx.room.util.cOm2_2(0, "text_app_name", "INTEGER", null, true, 1));
                notificationGroupColumns.put("text_name", new androidx.room.util.cOm2_2(0, "text_name", "INTEGER", null, true, 1));
                notificationGroupColumns.put("text_title", new androidx.room.util.cOm2_2(0, "text_title", "INTEGER", null, true, 1));
                notificationGroupColumns.put("text_content", new androidx.room.util.cOm2_2(0, "text_content", "INTEGER", null, true, 1));
                notificationGroupColumns.put("text_big_content", new androidx.room.util.cOm2_2(0, "text_big_content", "INTEGER", null, true, 1));
                notificationGroupColumns.put("text_content_size", new androidx.room.util.cOm2_2(0, "text_content_size", "INTEGER", null, true, 1));
                notificationGroupColumns.put("display_time", new androidx.room.util.cOm2_2(0, "display_time", "INTEGER", null, true, 1));
                notificationGroupColumns.put("vibration_times", new androidx.room.util.cOm2_2(0, "vibration_times", "INTEGER", "0", true, 1));
                notificationGroupColumns.put("immediate", new androidx.room.util.cOm2_2(0, "immediate", "INTEGER", null, true, 1));
                notificationGroupColumns.put("connecting", new androidx.room.util.cOm2_2(0, "connecting", "INTEGER", null, true, 1));
                notificationGroupColumns.put("reminder", new androidx.room.util.cOm2_2(0, "reminder", "INTEGER", null, true, 1));
                notificationGroupColumns.put("ongoing", new androidx.room.util.cOm2_2(0, "ongoing", "INTEGER", null, true, 1));
                notificationGroupColumns.put("screen_off", new androidx.room.util.cOm2_2(0, "screen_off", "INTEGER", null, true, 1));
                notificationGroupColumns.put("repeat", new androidx.room.util.cOm2_2(0, "repeat", "INTEGER", null, true, 1));
                notificationGroupColumns.put("wakelock", new androidx.room.util.cOm2_2(0, "wakelock", "INTEGER", null, true, 1));
                // The default text keeps its single quotes, as written in the CREATE statement.
                notificationGroupColumns.put("group_display", new androidx.room.util.cOm2_2(0, "group_display", "TEXT", "'AUTO'", true, 1));
                notificationGroupColumns.put("group_order", new androidx.room.util.cOm2_2(0, "group_order", "TEXT", "'NORMAL'", true, 1));
                notificationGroupColumns.put("remove_device", new androidx.room.util.cOm2_2(0, "remove_device", "INTEGER", null, true, 1));
                notificationGroupColumns.put("remove_watch", new androidx.room.util.cOm2_2(0, "remove_watch", "INTEGER", null, true, 1));
                notificationGroupColumns.put("filter", new androidx.room.util.cOm2_2(0, "filter", "INTEGER", null, true, 1));
                notificationGroupColumns.put("filter_title", new androidx.room.util.cOm2_2(0, "filter_title", "INTEGER", null, true, 1));
                notificationGroupColumns.put("filter_content", new androidx.room.util.cOm2_2(0, "filter_content", "INTEGER", null, true, 1));
                notificationGroupColumns.put("filter_regex", new androidx.room.util.cOm2_2(0, "filter_regex", "INTEGER", null, true, 1));
                notificationGroupColumns.put("filter_contains_text", new androidx.room.util.cOm2_2(0, "filter_contains_text", "TEXT", null, false, 1));
                notificationGroupColumns.put("filter_not_contains_text", new androidx.room.util.cOm2_2(0, "filter_not_contains_text", "TEXT", null, false, 1));
                notificationGroupColumns.put("correction", new androidx.room.util.cOm2_2(0, "correction", "INTEGER", null, true, 1));
                notificationGroupColumns.put("correction_title", new androidx.room.util.cOm2_2(0, "correction_title", "INTEGER", null, true, 1));
                notificationGroupColumns.put("correction_content", new androidx.room.util.cOm2_2(0, "correction_content", "INTEGER", null, true, 1));
                notificationGroupColumns.put("correction_regex", new androidx.room.util.cOm2_2(0, "correction_regex", "INTEGER", null, true, 1));
                final HashSet notificationGroupForeignKeys = androidx.fragment.app.com7_2.break_(notificationGroupColumns, "_order", new androidx.room.util.cOm2_2(0, "_order", "INTEGER", null, true, 1), 0);
                final HashSet<androidx.room.util.coM2> notificationGroupIndices = new HashSet<>(1);
                notificationGroupIndices.add(new androidx.room.util.coM2("notification_group_ix_1", Arrays.asList(new String[]{"monitoring", "_order"}), Arrays.asList(new String[]{"ASC", "ASC"}), false));
                final androidx.room.util.CoM2_2 notificationGroupExpected = new androidx.room.util.CoM2_2("hh_notification_group", notificationGroupColumns, notificationGroupForeignKeys, notificationGroupIndices);
                final androidx.room.util.CoM2_2 notificationGroupFound = androidx.room.util.Com1_2.transient_(connection, "hh_notification_group");
                if (!notificationGroupExpected.equals(notificationGroupFound)) {
                    return new androidx.appcompat.app.CoM5(false, "hh_notification_group(hu.selronia.quatedex.db.NotificationGroupEntity).\n Expected:\n" + notificationGroupExpected + "\n Found:\n" + notificationGroupFound);
                }
                else {
                    final HashMap notificationColumns = new HashMap<String, androidx.room.util.cOm2_2>(4);
                    notificationColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                    notificationColumns.put("group_id", new androidx.room.util.cOm2_2(0, "group_id", "INTEGER", null, true, 1));
                    notificationColumns.put("package_name", new androidx.room.util.cOm2_2(0, "package_name", "TEXT", null, true, 1));
                    // The trailing 1 pairs with the foreign key to hh_notification_group added
                    // next.
                    final HashSet notificationForeignKeys = androidx.fragment.app.com7_2.break_(notificationColumns, "_order", new androidx.room.util.cOm2_2(0, "_order", "INTEGER", null, true, 1), 1);
                    notificationForeignKeys.add(new androidx.room.util.COm2_2("hh_notification_group", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"group_id"}), Arrays.asList(new String[]{"id"})));
                    final HashSet<androidx.room.util.coM2> notificationIndices = new HashSet<>(1);
                    notificationIndices.add(new androidx.room.util.coM2("notification_ix_1", Arrays.asList(new String[]{"group_id", "package_name"}), Arrays.asList(new String[]{"ASC", "ASC"}), false));
                    final androidx.room.util.CoM2_2 notificationExpected = new androidx.room.util.CoM2_2("hh_notification", notificationColumns, notificationForeignKeys, notificationIndices);
                    final androidx.room.util.CoM2_2 notificationFound = androidx.room.util.Com1_2.transient_(connection, "hh_notification");
                    if (!notificationExpected.equals(notificationFound)) {
                        return new androidx.appcompat.app.CoM5(false, "hh_notification(hu.selronia.quatedex.db.NotificationEntity).\n Expected:\n" + notificationExpected + "\n Found:\n" + notificationFound);
                    }
                    else {
                        final HashMap correctionColumns = new HashMap<String, androidx.room.util.cOm2_2>(4);
                        correctionColumns.put("id", new androidx.room.util.cOm2_2(1, "id", "INTEGER", null, true, 1));
                        correctionColumns.put("group_id", new androidx.room.util.cOm2_2(0, "group_id", "INTEGER", null, true, 1));
                        correctionColumns.put("find", new androidx.room.util.cOm2_2(0, "find", "TEXT", null, false, 1));
                        // find and replace are both nullable, so both flags are false.
                        final HashSet correctionForeignKeys = androidx.fragment.app.com7_2.break_(correctionColumns, "replace", new androidx.room.util.cOm2_2(0, "replace", "TEXT", null, false, 1), 1);
                        correctionForeignKeys.add(new androidx.room.util.COm2_2("hh_notification_group", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"group_id"}), Arrays.asList(new String[]{"id"})));
                        final HashSet<androidx.room.util.coM2> correctionIndices = new HashSet<>(1);
                        correctionIndices.add(new androidx.room.util.coM2("notification_correction_ix_1", Arrays.asList(new String[]{"group_id"}), Arrays.asList(new String[]{"ASC"}), false));
                        final androidx.room.util.CoM2_2 correctionExpected = new androidx.room.util.CoM2_2("hh_notification_correction", correctionColumns, correctionForeignKeys, correctionIndices);
                        final androidx.room.util.CoM2_2 correctionFound = androidx.room.util.Com1_2.transient_(connection, "hh_notification_correction");
                        if (!correctionExpected.equals(correctionFound)) {
                            return new androidx.appcompat.app.CoM5(false, "hh_notification_correction(hu.selronia.quatedex.db.NotificationCorrectionEntity).\n Expected:\n" + correctionExpected + "\n Found:\n" + correctionFound);
                        }
                        else {
                            // Reached only when all three notification tables matched.
                            result = new androidx.appcompat.app.CoM5(true, null);
                            break;
                        }
                    }
                }
            default:
                final HashMap preferenceColumns = new HashMap<String, androidx.room.util.cOm2_2>(6);
                // key carries the primary key flag and is TEXT, unlike the INTEGER id of every
                // other table.
                preferenceColumns.put("key", new androidx.room.util.cOm2_2(1, "key", "TEXT", null, true, 1));
                preferenceColumns.put("type", new androidx.room.util.cOm2_2(0, "type", "TEXT", null, true, 1));
                preferenceColumns.put("value_text", new androidx.room.util.cOm2_2(0, "value_text", "TEXT", null, false, 1));
                preferenceColumns.put("value_integer", new androidx.room.util.cOm2_2(0, "value_integer", "INTEGER", null, true, 1));
                preferenceColumns.put("value_real", new androidx.room.util.cOm2_2(0, "value_real", "REAL", null, true, 1));
                final HashSet preferenceForeignKeys = androidx.fragment.app.com7_2.break_(preferenceColumns, "value_boolean", new androidx.room.util.cOm2_2(0, "value_boolean", "INTEGER", null, true, 1), 0);
                // Capacity 0, since hh_preference declares no index and the expected index set
                // stays empty.
                final HashSet<androidx.room.util.coM2> preferenceIndices = new HashSet<>(0);
                final androidx.room.util.CoM2_2 preferenceExpected = new androidx.room.util.CoM2_2("hh_preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                final androidx.room.util.CoM2_2 preferenceFound = androidx.room.util.Com1_2.transient_(connection, "hh_preference");
                if (!preferenceExpected.equals(preferenceFound)) {
                    return new androidx.appcompat.app.CoM5(false, "hh_preference(hu.selronia.quatedex.db.PreferenceEntity).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
                }
                else {
                    return new androidx.appcompat.app.CoM5(true, null);
                }
        }
        // Only case 0 and case 1 reach this line, through their break; every other path returns
        // inside the switch.
        return result;
    }

}
