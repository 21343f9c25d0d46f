/*
 * Describes, creates, drops and checks the SQLite schema of three Room databases, one instance per
 * database. The constructor called fixes a variant (0, 1 or 2) and passes that database's version
 * and identity hashes to RoomOpenDelegate. Every overridden method then switches on the variant.
 * createAllTables builds the tables, indices and the room_master_table row. dropAllTables removes
 * the same tables. onValidateSchema reads the live tables back and compares them with hand-built
 * TableInfo descriptions, while onOpen turns on foreign keys where needed and starts the
 * invalidation tracker.
 */
package hu.selronia.quatedex.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Both fields are final and only the constructors assign them, so one instance always answers for
 * the same database. Any change to a table has to be made in createAllTables, dropAllTables and
 * onValidateSchema together, because none of them derives its statements from the others.
 */
public final class SchemaCallback extends androidx.room.RoomOpenDelegate {
    /**
     * Stored as the base type and cast back in onOpen by variant. Each constructor pairs one
     * concrete database type with one variant value, so the cast matches the object that was
     * stored.
     */
    public final androidx.room.RoomDatabase database;
    // Selects the database this delegate serves: 0 app, 1 notification, 2 preference
    public final int variant;
    /**
     * Variant 0. The first string passed to super is the same hash that createAllTables writes into
     * room_master_table for this variant, so the two literals must be changed together.
     */
    public SchemaCallback(AppDatabase_Impl database){
        // 12 is the schema version for variant 0. Room compares it with the version stored in the
        // database file to decide whether the file is created, migrated or just opened. The two
        // hashes are plain literals that nothing in this class computes, so editing a CREATE
        // statement leaves them describing the old schema until they are replaced by hand.
        super(12, "328afc1441f68a64373aa6879b55adce", "9f6b54f561d7a7902d647acb69a4ea79");
        // The object stored is the AppDatabase_Impl passed in, which is what lets onOpen cast it
        // back to that type for variant 0 without a ClassCastException.
        this.database = database;
        // Assigned after the super call and never changed afterwards; each switch in the class
        // reads this value to pick its branch.
        this.variant=0;
    }
    /**
     * Variant 1. Its first super string must equal the hash inserted into room_master_table by
     * createAllTables for variant 1.
     */
    public SchemaCallback(NotificationDatabase_Impl database){
        // Version 2 belongs to the notification database and is compared by Room with the version
        // stored in that file, independently of the versions used by the other two variants.
        super(2, "0a8301a84883bab378e1296f4936104c", "0356f46fd3c798f14260c368f5fe6140");
        this.database = database;
        // Variant 1 sends onOpen's cast to NotificationDatabase_Impl and every other switch to its
        // notification branch.
        this.variant=1;
    }
    /**
     * Variant 2. Its first super string must equal the hash inserted into room_master_table by
     * createAllTables for the default branch.
     */
    public SchemaCallback(PreferenceDatabase_Impl database){
        // Version 1 for the preference database, whose schema in createAllTables is a single table
        // with no indices or foreign keys.
        super(1, "7e5359bec7dcd9aeeb68f6b0ee1ca48f", "2befe9e038b035a9602e70a7b38d55e1");
        this.database = database;
        // Variant 2 is handled by the default branch of each switch, since no case label names it.
        this.variant=2;
    }

    /**
     * Puts the last column into the map and returns a new foreign key set of the given capacity.
     */
    private static HashSet withLastColumn(HashMap columns, String name, androidx.room.util.TableInfo.Column column, int foreignKeys) {
        // HashMap.put replaces an entry with the same key, so passing a name already in the map
        // keeps only the newer Column and leaves the entry count unchanged.
        columns.put(name, column);
        // The argument only sets the initial capacity; the returned set is always empty, and 0 is
        // a legal capacity. Its raw type lets callers add TableInfo.ForeignKey objects to it
        // without a cast.
        return new HashSet(foreignKeys);
    }

    private final void emptyStep1(androidx.sqlite.SQLiteConnection connection){}
    private final void emptyStep2(androidx.sqlite.SQLiteConnection connection){}
    private final void emptyStep3(androidx.sqlite.SQLiteConnection connection){}
    private final void emptyStep4(androidx.sqlite.SQLiteConnection connection){}
    private final void emptyStep5(androidx.sqlite.SQLiteConnection connection){}
    private final void emptyStep6(androidx.sqlite.SQLiteConnection connection){}
    /**
     * Drops every table of the selected variant. IF EXISTS makes each statement a no-op when the
     * table is absent, so this can run on a file with some, all or none of the tables.
     * room_master_table is not dropped here; createAllTables creates it only if missing and overwrites its
     * one row.
     */
    @Override
    public final void dropAllTables(androidx.sqlite.SQLiteConnection connection) {
        // Only 0, 1 and 2 are ever assigned to variant, so the default branch runs for variant 2
        // alone.
        switch(variant) {
            case 0:
                // This list must name the same tables that createAllTables creates for variant 0. A table
                // missing here survives the drop, and the later CREATE TABLE IF NOT EXISTS keeps
                // its old shape unchanged.
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_battery`");
                // Dropping a table in SQLite also removes its indices, so no DROP INDEX statement
                // is needed for pulse_ix_1 or any other index that createAllTables makes.
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_pulse`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_activity`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_alarm`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_reminder`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_dnd`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_weather`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_sleep`");
                // hh_sleep_value is dropped after its parent hh_sleep. Its foreign key uses ON
                // DELETE CASCADE, so with foreign keys on, the parent's removal deletes the child
                // rows instead of failing, and with them off nothing is checked. hh_workout_value
                // follows hh_workout in the same way.
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_sleep_value`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_workout`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_workout_value`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_blood_oxygen`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_blood_pressure`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_contact`");
                // Without this break, variant 0 would go on to run the notification and preference
                // drops too, which IF EXISTS keeps harmless only while those tables are absent
                // from this file.
                break;
            // Variant 1 drops the group table first. Both child tables reference it with ON DELETE
            // CASCADE, so when foreign keys are on their rows go with the group rows, and the two
            // children are dropped right after.
            case 1:
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_notification_group`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_notification`");
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_notification_correction`");
                break;
            // Variant 2 owns a single table, hh_preference.
            default:
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hh_preference`");
                break;
        }
    }

    @Override
    public final void onCreate(androidx.sqlite.SQLiteConnection connection) {
        int variant=this.variant;
    }
    @Override
    public final void onPostMigrate(androidx.sqlite.SQLiteConnection connection) {
        int variant=this.variant;
    }

    @Override
    public final void onOpen(androidx.sqlite.SQLiteConnection connection) {
        // Runs when Room opens the database, after any create or migrate step. Each branch ends by
        // starting its own database's invalidation tracker on this connection through the stored
        // database field.
        switch(this.variant) {
            case 0:
                androidx.sqlite.SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                ((AppDatabase_Impl) this.database).initInvalidationTracker(connection);
                break;
            case 1:
                androidx.sqlite.SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                ((NotificationDatabase_Impl) this.database).initInvalidationTracker(connection);
                break;
            default:
                ((PreferenceDatabase_Impl) this.database).initInvalidationTracker(connection);
                break;
        }
    }

    @Override
    public final void onPreMigrate(androidx.sqlite.SQLiteConnection connection){
        // Each branch makes the same call, so the variant has no effect here.
        // DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers before migrations
        // run, and createAllTables defines no FTS tables or triggers for any variant.
        switch(variant) {
            case 0:
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
                break;
            case 1:
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
                break;
            default:
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
                break;
        }
    }

    @Override
    public final void createAllTables(androidx.sqlite.SQLiteConnection connection) {
        // Parent tables come before the tables that reference them, and each branch ends by
        // writing its own hash into room_master_table. Every statement carries IF NOT EXISTS, so a
        // second run on the same file adds only what is absent.
        switch(variant) {
            case 0:
                // onValidateSchema checks against these statements. Column names, types, NOT NULL flags,
                // DEFAULT texts, index names, uniqueness and index column order must agree in both
                // places, or a freshly created database fails validation.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_battery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
                // The index is named batter_ix_1, and onValidateSchema looks for exactly that name. Being
                // unique on (state, time), it makes SQLite reject a second row with the same state
                // and time.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `batter_ix_1` ON `hh_battery` (`state`, `time`)");
                // hh_pulse has the same ten columns as hh_blood_oxygen, down to the _synchronized
                // flag. A change to those shared columns has to be repeated in both CREATE
                // statements and both onValidateSchema blocks.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_pulse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
                // hour and minute are not part of the unique key. So two rows with equal time,
                // year, week, month and day conflict even when their hours differ: (time 7, day 3,
                // hour 1) and (time 7, day 3, hour 2), with the other key columns equal, cannot
                // both be stored.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `pulse_ix_1` ON `hh_pulse` (`time`, `year`, `week`, `month`, `day`)");
                // calorie has DEFAULT 0, so an insert that leaves it out stores 0. onValidateSchema expects
                // the default text "0" for this column.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calorie` INTEGER NOT NULL DEFAULT 0)");
                // Same five-column unique key as pulse_ix_1, but on hh_activity. SQLite index
                // names must be unique across the whole database, so each table carries its own
                // index name.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `activity_ix_1` ON `hh_activity` (`time`, `year`, `week`, `month`, `day`)");
                // The seven day_ columns are NOT NULL without a default, so an insert has to give
                // every weekday a value. The same holds for name, which is NOT NULL TEXT.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `time` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `enable_bluetooth` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
                // A plain index, not UNIQUE, so any number of alarms may share an enabled value;
                // onValidateSchema expects false for its uniqueness flag.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `alarm_ix_1` ON `hh_alarm` (`enabled`)");
                // device_ids is the only column of hh_reminder without NOT NULL, so it alone may
                // hold NULL. Every other column, type and name included, must be supplied on
                // insert.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `device_ids` TEXT, `name` TEXT NOT NULL, `notification` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
                // Column order is enabled then type. The validation entry lists the same two names
                // in the same order, and swapping them in only one place fails validation.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `reminder_ix_1` ON `hh_reminder` (`enabled`, `type`)");
                // hh_dnd repeats the weekday columns of hh_alarm and hh_reminder, with time_start
                // and time_end but no time column. Its only index is the non-unique one on
                // enabled.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_dnd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `name` TEXT NOT NULL, `enable_call` INTEGER NOT NULL, `enable_notification` INTEGER NOT NULL, `enable_bluetooth` INTEGER NOT NULL, `day_sunday` INTEGER NOT NULL, `day_monday` INTEGER NOT NULL, `day_tuesday` INTEGER NOT NULL, `day_wednesday` INTEGER NOT NULL, `day_thursday` INTEGER NOT NULL, `day_friday` INTEGER NOT NULL, `day_saturday` INTEGER NOT NULL)");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `dnd_ix_1` ON `hh_dnd` (`enabled`)");
                // hh_weather has 33 columns, the widest table of variant 0. It mixes INTEGER, REAL
                // and TEXT, and each column's type here must match the type string in its
                // onValidateSchema entry.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_weather` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `type` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `location_latitude` REAL NOT NULL, `location_longitude` REAL NOT NULL, `temperature` REAL NOT NULL, `temperature_min` REAL NOT NULL, `temperature_max` REAL NOT NULL, `humidity` INTEGER NOT NULL, `weather_id` INTEGER NOT NULL, `condition_id` INTEGER NOT NULL, `condition_main` TEXT NOT NULL, `condition_description` TEXT NOT NULL, `clouds_all` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` REAL NOT NULL, `precip_rain_value` REAL NOT NULL, `precip_rain_unit` TEXT NOT NULL, `precip_rain_probability` INTEGER NOT NULL, `precip_snow_value` REAL NOT NULL, `precip_snow_unit` TEXT NOT NULL, `precip_snow_probability` INTEGER NOT NULL, `sun_rise` INTEGER NOT NULL, `sun_set` INTEGER NOT NULL, `uv_index` INTEGER NOT NULL)");
                // Unlike pulse_ix_1, this unique key adds hour and type. One row per type can
                // therefore be kept for each hour of the same day values, while a second row with
                // the same seven values is rejected.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `weather_ix_1` ON `hh_weather` (`time`, `year`, `week`, `month`, `day`, `hour`, `type`)");
                // None of the eight columns is nullable or has a default. Nothing here checks that
                // time_start is below time_end; the table stores whatever pair it is given.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL)");
                // time_start ends the unique key, so several sleep rows may share the same time
                // and day values as long as their time_start values differ.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `sleep_ix_1` ON `hh_sleep` (`time`, `year`, `week`, `month`, `day`, `time_start`)");
                // hh_sleep is created before this table references it. sleep_id is NOT NULL, so
                // every value row must name a sleep row. Deleting that sleep row removes its
                // values only while foreign_keys is on, which onOpen sets.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_sleep_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sleep_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` TEXT NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`sleep_id`) REFERENCES `hh_sleep`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // sleep_id leads the unique key, so the same time and day values may repeat under
                // different sleep rows but not twice under one.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `sleep_value_ix_1` ON `hh_sleep_value` (`sleep_id`, `time`, `year`, `week`, `month`, `day`)");
                // hh_workout is the parent of hh_workout_value. Its calorie column, unlike
                // hh_activity's, has no DEFAULT, so its validation entry passes null as the
                // default text.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `type` TEXT NOT NULL, `step` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `heart_rate_min` INTEGER NOT NULL, `heart_rate_max` INTEGER NOT NULL, `heart_rate_avg` INTEGER NOT NULL)");
                // type and time_start both belong to the key, so workouts of different types can
                // start on the same day values, and so can two workouts of one type with different
                // start times.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `workout_ix_1` ON `hh_workout` (`time`, `year`, `week`, `month`, `day`, `type`, `time_start`)");
                // Same parent-child pattern as hh_sleep_value. While foreign keys are on,
                // workout_id must name an existing hh_workout id, and ON UPDATE NO ACTION rejects
                // a change to a parent id that value rows still reference.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_workout_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workout_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` INTEGER NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`workout_id`) REFERENCES `hh_workout`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The key starts with workout_id and ends with type, so a workout can hold one
                // value row per type for each combination of time and day values.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `workout_value_ix_1` ON `hh_workout_value` (`workout_id`, `time`, `year`, `week`, `month`, `day`, `type`)");
                // Columns and unique key match hh_pulse exactly; only the table and index names
                // differ.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_blood_oxygen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `blood_oxygen_ix_1` ON `hh_blood_oxygen` (`time`, `year`, `week`, `month`, `day`)");
                // Built like hh_blood_oxygen, but with the two columns value_systolic and
                // value_diastolic in place of value, so it has eleven columns instead of ten.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_blood_pressure` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `value_systolic` INTEGER NOT NULL, `value_diastolic` INTEGER NOT NULL, `_synchronized` INTEGER NOT NULL)");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `blood_pressure_ix_1` ON `hh_blood_pressure` (`time`, `year`, `week`, `month`, `day`)");
                // lookup_key is the only nullable column. _order has no default and is NOT NULL,
                // so every insert has to supply it.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `lookup_key` TEXT, `_order` INTEGER NOT NULL)");
                // Uniqueness is on the pair, so one name may appear with several phone numbers and
                // one number under several names, but the same pair only once.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `contact_ix_1` ON `hh_contact` (`name`, `phone_number`)");
                // A second unique index makes _order distinct across contacts. Inserting a row
                // with _order 3 fails while another row already holds 3, so reordering has to
                // avoid passing through a duplicate value.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `contact_ix_2` ON `hh_contact` (`_order`)");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps the table at one row, and a repeated
                // run overwrites the hash instead of adding a row. On later opens Room reads this
                // row and compares it with the identity hash given to super, so a stale value here
                // stops the open.
                androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '328afc1441f68a64373aa6879b55adce')");
                break;
            case 1:
                // vibration_times, group_display and group_order carry DEFAULTs. onValidateSchema expects
                // the texts "0", "'AUTO'" and "'NORMAL'" for them, with the single quotes
                // included.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_notification_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `monitoring` INTEGER NOT NULL, `alert` TEXT NOT NULL, `text_app_name` INTEGER NOT NULL, `text_name` INTEGER NOT NULL, `text_title` INTEGER NOT NULL, `text_content` INTEGER NOT NULL, `text_big_content` INTEGER NOT NULL, `text_content_size` INTEGER NOT NULL, `display_time` INTEGER NOT NULL, `vibration_times` INTEGER NOT NULL DEFAULT 0, `immediate` INTEGER NOT NULL, `connecting` INTEGER NOT NULL, `reminder` INTEGER NOT NULL, `ongoing` INTEGER NOT NULL, `screen_off` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `wakelock` INTEGER NOT NULL, `group_display` TEXT NOT NULL DEFAULT 'AUTO', `group_order` TEXT NOT NULL DEFAULT 'NORMAL', `remove_device` INTEGER NOT NULL, `remove_watch` INTEGER NOT NULL, `filter` INTEGER NOT NULL, `filter_title` INTEGER NOT NULL, `filter_content` INTEGER NOT NULL, `filter_regex` INTEGER NOT NULL, `filter_contains_text` TEXT, `filter_not_contains_text` TEXT, `correction` INTEGER NOT NULL, `correction_title` INTEGER NOT NULL, `correction_content` INTEGER NOT NULL, `correction_regex` INTEGER NOT NULL, `_order` INTEGER NOT NULL)");
                // A non-unique index on monitoring then _order. Unlike contact_ix_2, nothing here
                // stops two groups from sharing an _order value.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `notification_group_ix_1` ON `hh_notification_group` (`monitoring`, `_order`)");
                // group_id is NOT NULL, so every entry belongs to a group. With foreign keys on,
                // deleting a group deletes its hh_notification rows, and an insert naming a
                // missing group is rejected.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `_order` INTEGER NOT NULL, FOREIGN KEY(`group_id`) REFERENCES `hh_notification_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Not unique, so the same package_name can be listed more than once under one
                // group.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `notification_ix_1` ON `hh_notification` (`group_id`, `package_name`)");
                // find and replace are both nullable TEXT, so a correction row may lack either.
                // Like hh_notification, its rows are deleted with their group once foreign keys
                // are on.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_notification_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `find` TEXT, `replace` TEXT, FOREIGN KEY(`group_id`) REFERENCES `hh_notification_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexing group_id on the child table lets SQLite find a group's correction rows
                // for the cascade without scanning the whole table.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `notification_correction_ix_1` ON `hh_notification_correction` (`group_id`)");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a8301a84883bab378e1296f4936104c')");
                break;
            default:
                // The primary key is the TEXT column key, not an AUTOINCREMENT id, so each key
                // appears once and inserting an existing key fails unless the insert asks for
                // replacement. value_text alone may be NULL, so value_integer, value_real and
                // value_boolean must all be filled on every insert, whatever type the row has.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hh_preference` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `value_text` TEXT, `value_integer` INTEGER NOT NULL, `value_real` REAL NOT NULL, `value_boolean` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e5359bec7dcd9aeeb68f6b0ee1ca48f')");
                break;
        }
    }

    /**
     * Compares the live schema of the selected variant with the expected one, table by table in
     * the order createAllTables creates them. It stops at the first table that differs, so later tables
     * are not examined. A match yields ValidationResult(true, null). A mismatch yields ValidationResult(false, text)
     * naming the table, its entity class, and the expected and found descriptions.
     */
    @Override
    public final androidx.room.RoomOpenDelegate.ValidationResult onValidateSchema(androidx.sqlite.SQLiteConnection connection) {
        // Set only on the two success paths and on the hh_contact failure, each followed by break.
        // Every other path returns directly, so result always holds a value when the final return
        // is reached.
        androidx.room.RoomOpenDelegate.ValidationResult result;
        // In every case, each path ends in return or break, so no case falls through into the next
        // one.
        switch(variant) {
            case 0:

                // The capacity, 4 here, equals the table's column count. It only sizes the map and
                // plays no part in the comparison.
                final HashMap batteryColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                // In each column description, the fourth argument is 1 only for the column the
                // CREATE statement declares PRIMARY KEY. The fifth argument is the DEFAULT text
                // or null, and the third is true exactly where the statement says NOT NULL.
                batteryColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                batteryColumns.put("state", new androidx.room.util.TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                batteryColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                // The last column is put into the map by withLastColumn, and the
                // set it returns is used as the foreign key set. The final argument is 0 where no
                // foreign key follows and 1 where one is added on the next line, so keep the two
                // in step.
                final HashSet batteryForeignKeys = withLastColumn(batteryColumns, "level", new androidx.room.util.TableInfo.Column("level", "INTEGER", true, 0, null, 1), 0);
                // hh_battery expects exactly one index. An extra index in the file, or a missing
                // one, makes the two index sets differ.
                final HashSet<androidx.room.util.TableInfo.Index> batteryIndices = new HashSet<>(1);
                // Each index gives one sort order per column. The CREATE INDEX statements name no
                // order, so SQLite's default ascending order shows up as ASC, once for each of the
                // two columns.
                batteryIndices.add(new androidx.room.util.TableInfo.Index("batter_ix_1", true, Arrays.asList(new String[]{"state", "time"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                // Bundles name, columns, foreign keys and indices. TableInfo.equals compares them
                // with the values TableInfo.read finds in the file.
                final androidx.room.util.TableInfo batteryExpected = new androidx.room.util.TableInfo("hh_battery", batteryColumns, batteryForeignKeys, batteryIndices);
                // Reads the live definition of hh_battery through this connection. A table absent
                // from the file comes back with no columns and so never equals the expected
                // description.
                final androidx.room.util.TableInfo batteryFound = androidx.room.util.TableInfo.read(connection, "hh_battery");
                // Only a match moves on to the next table in the else branch; a mismatch returns
                // at once with the failure text.
                if (!batteryExpected.equals(batteryFound)) {
                    // The text names the table, then its entity class in parentheses, then the
                    // expected and found descriptions on separate lines. Only the first differing
                    // table is reported.
                    return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_battery(hu.selronia.quatedex.db.BatteryEntity).\n Expected:\n" + batteryExpected + "\n Found:\n" + batteryFound);
                }
                else {
                    // hh_pulse is checked only after hh_battery matched. Its ten entries match the
                    // ten columns in its CREATE statement.
                    final HashMap pulseColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
                    pulseColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    pulseColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                    pulseColumns.put("value", new androidx.room.util.TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                    // _synchronized is the last column of hh_pulse, so it goes through
                    // withLastColumn with 0, since the table has no foreign key.
                    final HashSet pulseForeignKeys = withLastColumn(pulseColumns, "_synchronized", new androidx.room.util.TableInfo.Column("_synchronized", "INTEGER", true, 0, null, 1), 0);
                    final HashSet<androidx.room.util.TableInfo.Index> pulseIndices = new HashSet<>(1);
                    pulseIndices.add(new androidx.room.util.TableInfo.Index("pulse_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"})));
                    final androidx.room.util.TableInfo pulseExpected = new androidx.room.util.TableInfo("hh_pulse", pulseColumns, pulseForeignKeys, pulseIndices);
                    final androidx.room.util.TableInfo pulseFound = androidx.room.util.TableInfo.read(connection, "hh_pulse");
                    if (!pulseExpected.equals(pulseFound)) {
                        return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_pulse(hu.selronia.quatedex.db.PulseEntity).\n Expected:\n" + pulseExpected + "\n Found:\n" + pulseFound);
                    }
                    else {
                        final HashMap activityColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                        activityColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        activityColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                        activityColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                        activityColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                        activityColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                        activityColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                        activityColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                        activityColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                        activityColumns.put("value", new androidx.room.util.TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                        activityColumns.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                        // The fifth argument "0" matches DEFAULT 0 on calorie. Every other column
                        // of this table passes null, because its CREATE text gives them no
                        // DEFAULT.
                        final HashSet activityForeignKeys = withLastColumn(activityColumns, "calorie", new androidx.room.util.TableInfo.Column("calorie", "INTEGER", true, 0, "0", 1), 0);
                        final HashSet<androidx.room.util.TableInfo.Index> activityIndices = new HashSet<>(1);
                        activityIndices.add(new androidx.room.util.TableInfo.Index("activity_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"})));
                        final androidx.room.util.TableInfo activityExpected = new androidx.room.util.TableInfo("hh_activity", activityColumns, activityForeignKeys, activityIndices);
                        final androidx.room.util.TableInfo activityFound = androidx.room.util.TableInfo.read(connection, "hh_activity");
                        if (!activityExpected.equals(activityFound)) {
                            return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_activity(hu.selronia.quatedex.db.ActivityEntity).\n Expected:\n" + activityExpected + "\n Found:\n" + activityFound);
                        }
                        else {
                            final HashMap alarmColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
                            alarmColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            alarmColumns.put("enabled", new androidx.room.util.TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("device_id", new androidx.room.util.TableInfo.Column("device_id", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                            alarmColumns.put("enable_bluetooth", new androidx.room.util.TableInfo.Column("enable_bluetooth", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("day_sunday", new androidx.room.util.TableInfo.Column("day_sunday", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("day_monday", new androidx.room.util.TableInfo.Column("day_monday", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("day_tuesday", new androidx.room.util.TableInfo.Column("day_tuesday", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("day_wednesday", new androidx.room.util.TableInfo.Column("day_wednesday", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("day_thursday", new androidx.room.util.TableInfo.Column("day_thursday", "INTEGER", true, 0, null, 1));
                            alarmColumns.put("day_friday", new androidx.room.util.TableInfo.Column("day_friday", "INTEGER", true, 0, null, 1));
                            final HashSet alarmForeignKeys = withLastColumn(alarmColumns, "day_saturday", new androidx.room.util.TableInfo.Column("day_saturday", "INTEGER", true, 0, null, 1), 0);
                            final HashSet<androidx.room.util.TableInfo.Index> alarmIndices = new HashSet<>(1);
                            // false matches the plain CREATE INDEX for alarm_ix_1. true would
                            // describe a UNIQUE index the file does not have, and validation would
                            // fail.
                            alarmIndices.add(new androidx.room.util.TableInfo.Index("alarm_ix_1", false, Arrays.asList(new String[]{"enabled"}), Arrays.asList(new String[]{"ASC"})));
                            final androidx.room.util.TableInfo alarmExpected = new androidx.room.util.TableInfo("hh_alarm", alarmColumns, alarmForeignKeys, alarmIndices);
                            final androidx.room.util.TableInfo alarmFound = androidx.room.util.TableInfo.read(connection, "hh_alarm");
                            if (!alarmExpected.equals(alarmFound)) {
                                return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_alarm(hu.selronia.quatedex.db.AlarmEntity).\n Expected:\n" + alarmExpected + "\n Found:\n" + alarmFound);
                            }
                            else {
                                final HashMap reminderColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(16);
                                reminderColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                reminderColumns.put("enabled", new androidx.room.util.TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                reminderColumns.put("time_start", new androidx.room.util.TableInfo.Column("time_start", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("time_end", new androidx.room.util.TableInfo.Column("time_end", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("repeat_interval", new androidx.room.util.TableInfo.Column("repeat_interval", "INTEGER", true, 0, null, 1));
                                // false as the third argument because the CREATE text for
                                // device_ids omits NOT NULL; it is the only such column in
                                // hh_reminder.
                                reminderColumns.put("device_ids", new androidx.room.util.TableInfo.Column("device_ids", "TEXT", false, 0, null, 1));
                                reminderColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                reminderColumns.put("notification", new androidx.room.util.TableInfo.Column("notification", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("day_sunday", new androidx.room.util.TableInfo.Column("day_sunday", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("day_monday", new androidx.room.util.TableInfo.Column("day_monday", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("day_tuesday", new androidx.room.util.TableInfo.Column("day_tuesday", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("day_wednesday", new androidx.room.util.TableInfo.Column("day_wednesday", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("day_thursday", new androidx.room.util.TableInfo.Column("day_thursday", "INTEGER", true, 0, null, 1));
                                reminderColumns.put("day_friday", new androidx.room.util.TableInfo.Column("day_friday", "INTEGER", true, 0, null, 1));
                                final HashSet reminderForeignKeys = withLastColumn(reminderColumns, "day_saturday", new androidx.room.util.TableInfo.Column("day_saturday", "INTEGER", true, 0, null, 1), 0);
                                final HashSet<androidx.room.util.TableInfo.Index> reminderIndices = new HashSet<>(1);
                                // Both the column list and the order list have two entries, in the
                                // same order as reminder_ix_1's CREATE statement.
                                reminderIndices.add(new androidx.room.util.TableInfo.Index("reminder_ix_1", false, Arrays.asList(new String[]{"enabled", "type"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                                final androidx.room.util.TableInfo reminderExpected = new androidx.room.util.TableInfo("hh_reminder", reminderColumns, reminderForeignKeys, reminderIndices);
                                final androidx.room.util.TableInfo reminderFound = androidx.room.util.TableInfo.read(connection, "hh_reminder");
                                if (!reminderExpected.equals(reminderFound)) {
                                    return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_reminder(hu.selronia.quatedex.db.ReminderEntity).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound);
                                }
                                else {
                                    final HashMap dndColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
                                    dndColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                    dndColumns.put("enabled", new androidx.room.util.TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("time_start", new androidx.room.util.TableInfo.Column("time_start", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("time_end", new androidx.room.util.TableInfo.Column("time_end", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                    dndColumns.put("enable_call", new androidx.room.util.TableInfo.Column("enable_call", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("enable_notification", new androidx.room.util.TableInfo.Column("enable_notification", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("enable_bluetooth", new androidx.room.util.TableInfo.Column("enable_bluetooth", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("day_sunday", new androidx.room.util.TableInfo.Column("day_sunday", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("day_monday", new androidx.room.util.TableInfo.Column("day_monday", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("day_tuesday", new androidx.room.util.TableInfo.Column("day_tuesday", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("day_wednesday", new androidx.room.util.TableInfo.Column("day_wednesday", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("day_thursday", new androidx.room.util.TableInfo.Column("day_thursday", "INTEGER", true, 0, null, 1));
                                    dndColumns.put("day_friday", new androidx.room.util.TableInfo.Column("day_friday", "INTEGER", true, 0, null, 1));
                                    final HashSet dndForeignKeys = withLastColumn(dndColumns, "day_saturday", new androidx.room.util.TableInfo.Column("day_saturday", "INTEGER", true, 0, null, 1), 0);
                                    final HashSet<androidx.room.util.TableInfo.Index> dndIndices = new HashSet<>(1);
                                    dndIndices.add(new androidx.room.util.TableInfo.Index("dnd_ix_1", false, Arrays.asList(new String[]{"enabled"}), Arrays.asList(new String[]{"ASC"})));
                                    final androidx.room.util.TableInfo dndExpected = new androidx.room.util.TableInfo("hh_dnd", dndColumns, dndForeignKeys, dndIndices);
                                    final androidx.room.util.TableInfo dndFound = androidx.room.util.TableInfo.read(connection, "hh_dnd");
                                    if (!dndExpected.equals(dndFound)) {
                                        return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_dnd(hu.selronia.quatedex.db.DndEntity).\n Expected:\n" + dndExpected + "\n Found:\n" + dndFound);
                                    }
                                    else {
                                        // 33 entries follow, one per column of hh_weather.
                                        final HashMap weatherColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(33);
                                        weatherColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                        weatherColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                        weatherColumns.put("city_id", new androidx.room.util.TableInfo.Column("city_id", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("city_name", new androidx.room.util.TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
                                        // The coordinate, temperature, wind and precipitation
                                        // value columns are declared REAL in the CREATE statement,
                                        // so their entries use "REAL" as the type.
                                        weatherColumns.put("location_latitude", new androidx.room.util.TableInfo.Column("location_latitude", "REAL", true, 0, null, 1));
                                        weatherColumns.put("location_longitude", new androidx.room.util.TableInfo.Column("location_longitude", "REAL", true, 0, null, 1));
                                        weatherColumns.put("temperature", new androidx.room.util.TableInfo.Column("temperature", "REAL", true, 0, null, 1));
                                        weatherColumns.put("temperature_min", new androidx.room.util.TableInfo.Column("temperature_min", "REAL", true, 0, null, 1));
                                        weatherColumns.put("temperature_max", new androidx.room.util.TableInfo.Column("temperature_max", "REAL", true, 0, null, 1));
                                        weatherColumns.put("humidity", new androidx.room.util.TableInfo.Column("humidity", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("weather_id", new androidx.room.util.TableInfo.Column("weather_id", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("condition_id", new androidx.room.util.TableInfo.Column("condition_id", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("condition_main", new androidx.room.util.TableInfo.Column("condition_main", "TEXT", true, 0, null, 1));
                                        weatherColumns.put("condition_description", new androidx.room.util.TableInfo.Column("condition_description", "TEXT", true, 0, null, 1));
                                        weatherColumns.put("clouds_all", new androidx.room.util.TableInfo.Column("clouds_all", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("wind_speed", new androidx.room.util.TableInfo.Column("wind_speed", "REAL", true, 0, null, 1));
                                        weatherColumns.put("wind_deg", new androidx.room.util.TableInfo.Column("wind_deg", "REAL", true, 0, null, 1));
                                        weatherColumns.put("precip_rain_value", new androidx.room.util.TableInfo.Column("precip_rain_value", "REAL", true, 0, null, 1));
                                        weatherColumns.put("precip_rain_unit", new androidx.room.util.TableInfo.Column("precip_rain_unit", "TEXT", true, 0, null, 1));
                                        weatherColumns.put("precip_rain_probability", new androidx.room.util.TableInfo.Column("precip_rain_probability", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("precip_snow_value", new androidx.room.util.TableInfo.Column("precip_snow_value", "REAL", true, 0, null, 1));
                                        weatherColumns.put("precip_snow_unit", new androidx.room.util.TableInfo.Column("precip_snow_unit", "TEXT", true, 0, null, 1));
                                        weatherColumns.put("precip_snow_probability", new androidx.room.util.TableInfo.Column("precip_snow_probability", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("sun_rise", new androidx.room.util.TableInfo.Column("sun_rise", "INTEGER", true, 0, null, 1));
                                        weatherColumns.put("sun_set", new androidx.room.util.TableInfo.Column("sun_set", "INTEGER", true, 0, null, 1));
                                        final HashSet weatherForeignKeys = withLastColumn(weatherColumns, "uv_index", new androidx.room.util.TableInfo.Column("uv_index", "INTEGER", true, 0, null, 1), 0);
                                        final HashSet<androidx.room.util.TableInfo.Index> weatherIndices = new HashSet<>(1);
                                        // Seven columns and seven ASC entries; the two lists must
                                        // stay the same length.
                                        weatherIndices.add(new androidx.room.util.TableInfo.Index("weather_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day", "hour", "type"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
                                        final androidx.room.util.TableInfo weatherExpected = new androidx.room.util.TableInfo("hh_weather", weatherColumns, weatherForeignKeys, weatherIndices);
                                        final androidx.room.util.TableInfo weatherFound = androidx.room.util.TableInfo.read(connection, "hh_weather");
                                        if (!weatherExpected.equals(weatherFound)) {
                                            return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_weather(hu.selronia.quatedex.db.WeatherEntity).\n Expected:\n" + weatherExpected + "\n Found:\n" + weatherFound);
                                        }
                                        else {
                                            final HashMap sleepColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                                            sleepColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                            sleepColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                            sleepColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                            sleepColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                            sleepColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                            sleepColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                            sleepColumns.put("time_start", new androidx.room.util.TableInfo.Column("time_start", "INTEGER", true, 0, null, 1));
                                            final HashSet sleepForeignKeys = withLastColumn(sleepColumns, "time_end", new androidx.room.util.TableInfo.Column("time_end", "INTEGER", true, 0, null, 1), 0);
                                            final HashSet<androidx.room.util.TableInfo.Index> sleepIndices = new HashSet<>(1);
                                            // time_start closes the column list, as in sleep_ix_1;
                                            // listing the columns in another order describes a
                                            // different index.
                                            sleepIndices.add(new androidx.room.util.TableInfo.Index("sleep_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day", "time_start"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
                                            final androidx.room.util.TableInfo sleepExpected = new androidx.room.util.TableInfo("hh_sleep", sleepColumns, sleepForeignKeys, sleepIndices);
                                            final androidx.room.util.TableInfo sleepFound = androidx.room.util.TableInfo.read(connection, "hh_sleep");
                                            if (!sleepExpected.equals(sleepFound)) {
                                                return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_sleep(hu.selronia.quatedex.db.SleepEntity).\n Expected:\n" + sleepExpected + "\n Found:\n" + sleepFound);
                                            }
                                            else {
                                                final HashMap sleepValueColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                                                sleepValueColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                sleepValueColumns.put("sleep_id", new androidx.room.util.TableInfo.Column("sleep_id", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                                                sleepValueColumns.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", true, 0, null, 1));
                                                final HashSet sleepValueForeignKeys = withLastColumn(sleepValueColumns, "duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", true, 0, null, 1), 1);
                                                // ForeignKey takes the referenced table, then the ON
                                                // DELETE action, then the ON UPDATE action, then the
                                                // child and parent column lists. So CASCADE comes
                                                // before NO ACTION here, the reverse of the order in
                                                // the SQL clause in createAllTables.
                                                sleepValueForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("hh_sleep", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"sleep_id"}), Arrays.asList(new String[]{"id"})));
                                                final HashSet<androidx.room.util.TableInfo.Index> sleepValueIndices = new HashSet<>(1);
                                                // sleep_id leads the expected columns, matching the
                                                // first column of sleep_value_ix_1.
                                                sleepValueIndices.add(new androidx.room.util.TableInfo.Index("sleep_value_ix_1", true, Arrays.asList(new String[]{"sleep_id", "time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
                                                final androidx.room.util.TableInfo sleepValueExpected = new androidx.room.util.TableInfo("hh_sleep_value", sleepValueColumns, sleepValueForeignKeys, sleepValueIndices);
                                                final androidx.room.util.TableInfo sleepValueFound = androidx.room.util.TableInfo.read(connection, "hh_sleep_value");
                                                if (!sleepValueExpected.equals(sleepValueFound)) {
                                                    return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_sleep_value(hu.selronia.quatedex.db.SleepValueEntity).\n Expected:\n" + sleepValueExpected + "\n Found:\n" + sleepValueFound);
                                                }
                                                else {
                                                    final HashMap workoutColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
                                                    workoutColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                    workoutColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("time_start", new androidx.room.util.TableInfo.Column("time_start", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("time_end", new androidx.room.util.TableInfo.Column("time_end", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                                    workoutColumns.put("step", new androidx.room.util.TableInfo.Column("step", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                                                    // calorie passes null as its default here, unlike
                                                    // hh_activity's calorie, because hh_workout's CREATE
                                                    // text gives it no DEFAULT.
                                                    workoutColumns.put("calorie", new androidx.room.util.TableInfo.Column("calorie", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("heart_rate_min", new androidx.room.util.TableInfo.Column("heart_rate_min", "INTEGER", true, 0, null, 1));
                                                    workoutColumns.put("heart_rate_max", new androidx.room.util.TableInfo.Column("heart_rate_max", "INTEGER", true, 0, null, 1));
                                                    final HashSet workoutForeignKeys = withLastColumn(workoutColumns, "heart_rate_avg", new androidx.room.util.TableInfo.Column("heart_rate_avg", "INTEGER", true, 0, null, 1), 0);
                                                    final HashSet<androidx.room.util.TableInfo.Index> workoutIndices = new HashSet<>(1);
                                                    workoutIndices.add(new androidx.room.util.TableInfo.Index("workout_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day", "type", "time_start"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
                                                    final androidx.room.util.TableInfo workoutExpected = new androidx.room.util.TableInfo("hh_workout", workoutColumns, workoutForeignKeys, workoutIndices);
                                                    final androidx.room.util.TableInfo workoutFound = androidx.room.util.TableInfo.read(connection, "hh_workout");
                                                    if (!workoutExpected.equals(workoutFound)) {
                                                        return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_workout(hu.selronia.quatedex.db.WorkoutEntity).\n Expected:\n" + workoutExpected + "\n Found:\n" + workoutFound);
                                                    }
                                                    else {
                                                        final HashMap workoutValueColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                                                        workoutValueColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                        workoutValueColumns.put("workout_id", new androidx.room.util.TableInfo.Column("workout_id", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                                                        workoutValueColumns.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                                        workoutValueColumns.put("value", new androidx.room.util.TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                                                        final HashSet workoutValueForeignKeys = withLastColumn(workoutValueColumns, "duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", true, 0, null, 1), 1);
                                                        // workout_id in hh_workout_value references
                                                        // hh_workout id with the same CASCADE and NO ACTION
                                                        // pair as the sleep values, in the same
                                                        // delete-then-update argument order.
                                                        workoutValueForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("hh_workout", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"workout_id"}), Arrays.asList(new String[]{"id"})));
                                                        final HashSet<androidx.room.util.TableInfo.Index> workoutValueIndices = new HashSet<>(1);
                                                        workoutValueIndices.add(new androidx.room.util.TableInfo.Index("workout_value_ix_1", true, Arrays.asList(new String[]{"workout_id", "time", "year", "week", "month", "day", "type"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
                                                        final androidx.room.util.TableInfo workoutValueExpected = new androidx.room.util.TableInfo("hh_workout_value", workoutValueColumns, workoutValueForeignKeys, workoutValueIndices);
                                                        final androidx.room.util.TableInfo workoutValueFound = androidx.room.util.TableInfo.read(connection, "hh_workout_value");
                                                        if (!workoutValueExpected.equals(workoutValueFound)) {
                                                            return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_workout_value(hu.selronia.quatedex.db.WorkoutValueEntity).\n Expected:\n" + workoutValueExpected + "\n Found:\n" + workoutValueFound);
                                                        }
                                                        else {
                                                            final HashMap bloodOxygenColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
                                                            bloodOxygenColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                            bloodOxygenColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                                                            bloodOxygenColumns.put("value", new androidx.room.util.TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                                                            final HashSet bloodOxygenForeignKeys = withLastColumn(bloodOxygenColumns, "_synchronized", new androidx.room.util.TableInfo.Column("_synchronized", "INTEGER", true, 0, null, 1), 0);
                                                            final HashSet<androidx.room.util.TableInfo.Index> bloodOxygenIndices = new HashSet<>(1);
                                                            bloodOxygenIndices.add(new androidx.room.util.TableInfo.Index("blood_oxygen_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"})));
                                                            final androidx.room.util.TableInfo bloodOxygenExpected = new androidx.room.util.TableInfo("hh_blood_oxygen", bloodOxygenColumns, bloodOxygenForeignKeys, bloodOxygenIndices);
                                                            final androidx.room.util.TableInfo bloodOxygenFound = androidx.room.util.TableInfo.read(connection, "hh_blood_oxygen");
                                                            if (!bloodOxygenExpected.equals(bloodOxygenFound)) {
                                                                return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_blood_oxygen(hu.selronia.quatedex.db.BloodOxygenEntity).\n Expected:\n" + bloodOxygenExpected + "\n Found:\n" + bloodOxygenFound);
                                                            }
                                                            else {
                                                                final HashMap bloodPressureColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                                                                bloodPressureColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                                bloodPressureColumns.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("month", new androidx.room.util.TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("hour", new androidx.room.util.TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("minute", new androidx.room.util.TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("value_systolic", new androidx.room.util.TableInfo.Column("value_systolic", "INTEGER", true, 0, null, 1));
                                                                bloodPressureColumns.put("value_diastolic", new androidx.room.util.TableInfo.Column("value_diastolic", "INTEGER", true, 0, null, 1));
                                                                final HashSet bloodPressureForeignKeys = withLastColumn(bloodPressureColumns, "_synchronized", new androidx.room.util.TableInfo.Column("_synchronized", "INTEGER", true, 0, null, 1), 0);
                                                                final HashSet<androidx.room.util.TableInfo.Index> bloodPressureIndices = new HashSet<>(1);
                                                                bloodPressureIndices.add(new androidx.room.util.TableInfo.Index("blood_pressure_ix_1", true, Arrays.asList(new String[]{"time", "year", "week", "month", "day"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"})));
                                                                final androidx.room.util.TableInfo bloodPressureExpected = new androidx.room.util.TableInfo("hh_blood_pressure", bloodPressureColumns, bloodPressureForeignKeys, bloodPressureIndices);
                                                                final androidx.room.util.TableInfo bloodPressureFound = androidx.room.util.TableInfo.read(connection, "hh_blood_pressure");
                                                                if (!bloodPressureExpected.equals(bloodPressureFound)) {
                                                                    return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_blood_pressure(hu.selronia.quatedex.db.BloodPressureEntity).\n Expected:\n" + bloodPressureExpected + "\n Found:\n" + bloodPressureFound);
                                                                }
                                                                else {
                                                                    // hh_contact is the last table of variant 0, so its
                                                                    // comparison decides between the failure text and
                                                                    // the success result.
                                                                    final HashMap contactColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
                                                                    contactColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                                    contactColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                                    contactColumns.put("phone_number", new androidx.room.util.TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
                                                                    // lookup_key is nullable, so its third argument is
                                                                    // false.
                                                                    contactColumns.put("lookup_key", new androidx.room.util.TableInfo.Column("lookup_key", "TEXT", false, 0, null, 1));
                                                                    final HashSet contactForeignKeys = withLastColumn(contactColumns, "_order", new androidx.room.util.TableInfo.Column("_order", "INTEGER", true, 0, null, 1), 0);
                                                                    // Capacity 2 for the two unique indices contact_ix_1
                                                                    // and contact_ix_2, which are both expected.
                                                                    final HashSet<androidx.room.util.TableInfo.Index> contactIndices = new HashSet<>(2);
                                                                    contactIndices.add(new androidx.room.util.TableInfo.Index("contact_ix_1", true, Arrays.asList(new String[]{"name", "phone_number"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                                                                    contactIndices.add(new androidx.room.util.TableInfo.Index("contact_ix_2", true, Arrays.asList(new String[]{"_order"}), Arrays.asList(new String[]{"ASC"})));
                                                                    final androidx.room.util.TableInfo contactExpected = new androidx.room.util.TableInfo("hh_contact", contactColumns, contactForeignKeys, contactIndices);
                                                                    final androidx.room.util.TableInfo contactFound = androidx.room.util.TableInfo.read(connection, "hh_contact");
                                                                    if (!contactExpected.equals(contactFound)) {
                                                                        // Unlike the earlier tables, this failure is stored
                                                                        // in result and leaves the switch through break; the
                                                                        // caller gets the same value as an immediate return
                                                                        // would give.
                                                                        result = new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_contact(hu.selronia.quatedex.db.ContactEntity).\n Expected:\n" + contactExpected + "\n Found:\n" + contactFound);
                                                                        break;
                                                                    }
                                                                    // Reached only when all fourteen variant-0 tables
                                                                    // matched, the same fourteen that dropAllTables
                                                                    // lists.
                                                                    result = new androidx.room.RoomOpenDelegate.ValidationResult(true, null);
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
            // Reached only for variant 1, because every path of case 0 returns or breaks. The
            // group table is checked first, then its two child tables.
            case 1:
                final HashMap notificationGroupColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(34);
                notificationGroupColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                notificationGroupColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                notificationGroupColumns.put("monitoring", new androidx.room.util.TableInfo.Column("monitoring", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("alert", new androidx.room.util.TableInfo.Column("alert", "TEXT", true, 0, null, 1));
                notificationGroupColumns.put("text_app_name", new androidx.room.util.TableInfo.Column("text_app_name", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("text_name", new androidx.room.util.TableInfo.Column("text_name", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("text_title", new androidx.room.util.TableInfo.Column("text_title", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("text_content", new androidx.room.util.TableInfo.Column("text_content", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("text_big_content", new androidx.room.util.TableInfo.Column("text_big_content", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("text_content_size", new androidx.room.util.TableInfo.Column("text_content_size", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("display_time", new androidx.room.util.TableInfo.Column("display_time", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("vibration_times", new androidx.room.util.TableInfo.Column("vibration_times", "INTEGER", true, 0, "0", 1));
                notificationGroupColumns.put("immediate", new androidx.room.util.TableInfo.Column("immediate", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("connecting", new androidx.room.util.TableInfo.Column("connecting", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("reminder", new androidx.room.util.TableInfo.Column("reminder", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("ongoing", new androidx.room.util.TableInfo.Column("ongoing", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("screen_off", new androidx.room.util.TableInfo.Column("screen_off", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("repeat", new androidx.room.util.TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("wakelock", new androidx.room.util.TableInfo.Column("wakelock", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("group_display", new androidx.room.util.TableInfo.Column("group_display", "TEXT", true, 0, "'AUTO'", 1));
                notificationGroupColumns.put("group_order", new androidx.room.util.TableInfo.Column("group_order", "TEXT", true, 0, "'NORMAL'", 1));
                notificationGroupColumns.put("remove_device", new androidx.room.util.TableInfo.Column("remove_device", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("remove_watch", new androidx.room.util.TableInfo.Column("remove_watch", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("filter", new androidx.room.util.TableInfo.Column("filter", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("filter_title", new androidx.room.util.TableInfo.Column("filter_title", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("filter_content", new androidx.room.util.TableInfo.Column("filter_content", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("filter_regex", new androidx.room.util.TableInfo.Column("filter_regex", "INTEGER", true, 0, null, 1));
                // filter_contains_text and filter_not_contains_text are the two nullable columns
                // of hh_notification_group, so both pass false.
                notificationGroupColumns.put("filter_contains_text", new androidx.room.util.TableInfo.Column("filter_contains_text", "TEXT", false, 0, null, 1));
                notificationGroupColumns.put("filter_not_contains_text", new androidx.room.util.TableInfo.Column("filter_not_contains_text", "TEXT", false, 0, null, 1));
                notificationGroupColumns.put("correction", new androidx.room.util.TableInfo.Column("correction", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("correction_title", new androidx.room.util.TableInfo.Column("correction_title", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("correction_content", new androidx.room.util.TableInfo.Column("correction_content", "INTEGER", true, 0, null, 1));
                notificationGroupColumns.put("correction_regex", new androidx.room.util.TableInfo.Column("correction_regex", "INTEGER", true, 0, null, 1));
                final HashSet notificationGroupForeignKeys = withLastColumn(notificationGroupColumns, "_order", new androidx.room.util.TableInfo.Column("_order", "INTEGER", true, 0, null, 1), 0);
                final HashSet<androidx.room.util.TableInfo.Index> notificationGroupIndices = new HashSet<>(1);
                // notification_group_ix_1 is non-unique, on monitoring then _order, matching its
                // CREATE INDEX.
                notificationGroupIndices.add(new androidx.room.util.TableInfo.Index("notification_group_ix_1", false, Arrays.asList(new String[]{"monitoring", "_order"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                final androidx.room.util.TableInfo notificationGroupExpected = new androidx.room.util.TableInfo("hh_notification_group", notificationGroupColumns, notificationGroupForeignKeys, notificationGroupIndices);
                final androidx.room.util.TableInfo notificationGroupFound = androidx.room.util.TableInfo.read(connection, "hh_notification_group");
                if (!notificationGroupExpected.equals(notificationGroupFound)) {
                    return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_notification_group(hu.selronia.quatedex.db.NotificationGroupEntity).\n Expected:\n" + notificationGroupExpected + "\n Found:\n" + notificationGroupFound);
                }
                else {
                    final HashMap notificationColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                    notificationColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    notificationColumns.put("group_id", new androidx.room.util.TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
                    notificationColumns.put("package_name", new androidx.room.util.TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                    // Passes 1 because the group_id foreign key is added on the next line.
                    final HashSet notificationForeignKeys = withLastColumn(notificationColumns, "_order", new androidx.room.util.TableInfo.Column("_order", "INTEGER", true, 0, null, 1), 1);
                    // References hh_notification_group id, with CASCADE on delete and NO ACTION on
                    // update, in the constructor's delete-then-update order.
                    notificationForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("hh_notification_group", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"group_id"}), Arrays.asList(new String[]{"id"})));
                    final HashSet<androidx.room.util.TableInfo.Index> notificationIndices = new HashSet<>(1);
                    notificationIndices.add(new androidx.room.util.TableInfo.Index("notification_ix_1", false, Arrays.asList(new String[]{"group_id", "package_name"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                    final androidx.room.util.TableInfo notificationExpected = new androidx.room.util.TableInfo("hh_notification", notificationColumns, notificationForeignKeys, notificationIndices);
                    final androidx.room.util.TableInfo notificationFound = androidx.room.util.TableInfo.read(connection, "hh_notification");
                    if (!notificationExpected.equals(notificationFound)) {
                        return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_notification(hu.selronia.quatedex.db.NotificationEntity).\n Expected:\n" + notificationExpected + "\n Found:\n" + notificationFound);
                    }
                    else {
                        final HashMap correctionColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                        correctionColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        correctionColumns.put("group_id", new androidx.room.util.TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
                        correctionColumns.put("find", new androidx.room.util.TableInfo.Column("find", "TEXT", false, 0, null, 1));
                        // find and replace both pass false for NOT NULL. replace is the last
                        // column, so it goes through withLastColumn with room for the one foreign
                        // key.
                        final HashSet correctionForeignKeys = withLastColumn(correctionColumns, "replace", new androidx.room.util.TableInfo.Column("replace", "TEXT", false, 0, null, 1), 1);
                        correctionForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("hh_notification_group", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"group_id"}), Arrays.asList(new String[]{"id"})));
                        final HashSet<androidx.room.util.TableInfo.Index> correctionIndices = new HashSet<>(1);
                        correctionIndices.add(new androidx.room.util.TableInfo.Index("notification_correction_ix_1", false, Arrays.asList(new String[]{"group_id"}), Arrays.asList(new String[]{"ASC"})));
                        final androidx.room.util.TableInfo correctionExpected = new androidx.room.util.TableInfo("hh_notification_correction", correctionColumns, correctionForeignKeys, correctionIndices);
                        final androidx.room.util.TableInfo correctionFound = androidx.room.util.TableInfo.read(connection, "hh_notification_correction");
                        if (!correctionExpected.equals(correctionFound)) {
                            return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_notification_correction(hu.selronia.quatedex.db.NotificationCorrectionEntity).\n Expected:\n" + correctionExpected + "\n Found:\n" + correctionFound);
                        }
                        else {
                            // All three notification tables matched; break leaves the switch with
                            // this success result.
                            result = new androidx.room.RoomOpenDelegate.ValidationResult(true, null);
                            break;
                        }
                    }
                }
            // Serves variant 2, the preference database. Cases 0 and 1 have already returned or
            // broken out, so they never reach this code.
            default:
                final HashMap preferenceColumns = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                // key is the primary key at position 1 and of TEXT type; no other column has a
                // nonzero position.
                preferenceColumns.put("key", new androidx.room.util.TableInfo.Column("key", "TEXT", true, 1, null, 1));
                preferenceColumns.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                preferenceColumns.put("value_text", new androidx.room.util.TableInfo.Column("value_text", "TEXT", false, 0, null, 1));
                preferenceColumns.put("value_integer", new androidx.room.util.TableInfo.Column("value_integer", "INTEGER", true, 0, null, 1));
                preferenceColumns.put("value_real", new androidx.room.util.TableInfo.Column("value_real", "REAL", true, 0, null, 1));
                final HashSet preferenceForeignKeys = withLastColumn(preferenceColumns, "value_boolean", new androidx.room.util.TableInfo.Column("value_boolean", "INTEGER", true, 0, null, 1), 0);
                // Capacity 0 and nothing added, because hh_preference has no CREATE INDEX and the
                // expected index set is empty.
                final HashSet<androidx.room.util.TableInfo.Index> preferenceIndices = new HashSet<>(0);
                final androidx.room.util.TableInfo preferenceExpected = new androidx.room.util.TableInfo("hh_preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                final androidx.room.util.TableInfo preferenceFound = androidx.room.util.TableInfo.read(connection, "hh_preference");
                if (!preferenceExpected.equals(preferenceFound)) {
                    return new androidx.room.RoomOpenDelegate.ValidationResult(false, "hh_preference(hu.selronia.quatedex.db.PreferenceEntity).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
                }
                else {
                    // This branch returns directly, so result is never read for variant 2.
                    return new androidx.room.RoomOpenDelegate.ValidationResult(true, null);
                }
        }
        // Holds the outcome for variants 0 and 1, assigned just before each break.
        return result;
    }

}
