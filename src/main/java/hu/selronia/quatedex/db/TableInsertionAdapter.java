/*
 * Builds the SQLite INSERT text and fills its parameters for eighteen fixed table layouts plus a
 * fallback preference layout, all through one adapter class whose constructor argument picks the
 * layout. Room's insertion flow first asks createQuery for the statement text and prepares it,
 * then calls bind with one entity to fill the placeholders before the statement runs. Both methods
 * switch on the same final index, so an adapter built with one index always pairs a statement with
 * the binding code written for it. Flags go in as 1 or 0, nullable strings as SQL NULL, and a zero
 * id becomes NULL through nullif.
 */
package hu.selronia.quatedex.db;

/**
 * Insertion adapter shared by all tables; {@link #$tableIndex} selects the table.
 */
public final class TableInsertionAdapter extends androidx.room.EntityInsertAdapter<Object> {
    /**
     * Set once in the constructor and never changed, so every createQuery and bind call on one
     * instance takes the same branch. Values 0 to 17 pick a named table; any other value, negative
     * or above 17, falls to the hh_preference branch in both methods.
     */
    public final int $tableIndex;

    /**
     * No range check happens here. An unlisted index such as 18 selects the preference layout, and
     * bind then throws ClassCastException unless the entity passed in is a PreferenceEntity.
     */
    public TableInsertionAdapter(final int tableIndex) {

        this.$tableIndex = tableIndex;
    }

    /**
     * Returns the insert statement for this adapter's table. Each column list needs exactly one
     * placeholder per column, and the bind positions in bind for the same index must follow
     * that column order. For example, hh_battery lists 4 columns, has 4 placeholders, and is bound
     * at positions 1 to 4.
     */
    @Override
    public final String createQuery() {
        // Assigned exactly once by whichever branch runs; the default branch ensures it is set for
        // every possible index, so the final local is always initialised before the return.
        final String sql;
        switch (this.$tableIndex) {
            case 0: {
                // OR IGNORE makes SQLite skip this row without error when it would break a
                // uniqueness or primary key constraint, leaving the stored row as it was.
                // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through, so
                // an id of 7 is inserted as 7 while an id of 0 is inserted as NULL.
                sql = "INSERT OR IGNORE INTO `hh_alarm` (`id`,`enabled`,`time`,`device_id`,`name`,`enable_bluetooth`,`day_sunday`,`day_monday`,`day_tuesday`,`day_wednesday`,`day_thursday`,`day_friday`,`day_saturday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 1: {
                // Same table, columns and placeholder count as index 0, and bind uses identical
                // positions for both, so the two adapters differ only in conflict handling: OR
                // REPLACE deletes the conflicting row and inserts this one, whereas index 0 keeps
                // the old row. Choosing index 0 or 1 is how a caller picks between keeping and
                // overwriting an existing alarm.
                sql = "INSERT OR REPLACE INTO `hh_alarm` (`id`,`enabled`,`time`,`device_id`,`name`,`enable_bluetooth`,`day_sunday`,`day_monday`,`day_tuesday`,`day_wednesday`,`day_thursday`,`day_friday`,`day_saturday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 2: {
                // Sixteen columns and sixteen placeholders; bind fills them in this order, ending
                // with the seven day flags at positions 10 to 16. A conflicting row is skipped
                // rather than overwritten.
                sql = "INSERT OR IGNORE INTO `hh_reminder` (`id`,`enabled`,`type`,`time_start`,`time_end`,`repeat_interval`,`device_ids`,`name`,`notification`,`day_sunday`,`day_monday`,`day_tuesday`,`day_wednesday`,`day_thursday`,`day_friday`,`day_saturday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 3: {
                // Fifteen columns. There is no time or device column here, so the three enable
                // flags sit at positions 6 to 8 and the day flags shift to 9 to 15.
                sql = "INSERT OR IGNORE INTO `hh_dnd` (`id`,`enabled`,`time_start`,`time_end`,`name`,`enable_call`,`enable_notification`,`enable_bluetooth`,`day_sunday`,`day_monday`,`day_tuesday`,`day_wednesday`,`day_thursday`,`day_friday`,`day_saturday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 4: {
                // Five columns. With OR REPLACE, a contact that conflicts with a stored row on a
                // constraint replaces that row instead of being dropped.
                sql = "INSERT OR REPLACE INTO `hh_contact` (`id`,`name`,`phone_number`,`lookup_key`,`_order`) VALUES (nullif(?, 0),?,?,?,?)";
                break;
            }
            case 5: {
                // The second widest statement, with 33 columns and 33 placeholders. Adding or
                // removing a column means changing this list, the placeholder count and every
                // later position in bind case 5, because positions there are written as fixed
                // integers and are not derived from this list.
                sql = "INSERT OR REPLACE INTO `hh_weather` (`id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`type`,`city_id`,`city_name`,`location_latitude`,`location_longitude`,`temperature`,`temperature_min`,`temperature_max`,`humidity`,`weather_id`,`condition_id`,`condition_main`,`condition_description`,`clouds_all`,`wind_speed`,`wind_deg`,`precip_rain_value`,`precip_rain_unit`,`precip_rain_probability`,`precip_snow_value`,`precip_snow_unit`,`precip_snow_probability`,`sun_rise`,`sun_set`,`uv_index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 6: {
                // All four values, including state and level, are bound as integers with bindLong.
                sql = "INSERT OR REPLACE INTO `hh_battery` (`id`,`state`,`time`,`level`) VALUES (nullif(?, 0),?,?,?)";
                break;
            }
            case 7: {
                // Shares its ten-column shape with hh_blood_oxygen at index 8, and the last column
                // receives the synchronized flag as 1 or 0. The separate year, week, month, day,
                // hour and minute columns are copied from the entity by bind, not computed from
                // the time column.
                sql = "INSERT OR REPLACE INTO `hh_pulse` (`id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`value`,`_synchronized`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 8: {
                // Same column list as hh_pulse apart from the table name, so the two bind branches
                // mirror each other position for position.
                sql = "INSERT OR REPLACE INTO `hh_blood_oxygen` (`id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`value`,`_synchronized`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 9: {
                // Eleven columns: the single value column of the pulse layout is split into
                // systolic and diastolic, which pushes the synchronized flag to position 11.
                sql = "INSERT OR REPLACE INTO `hh_blood_pressure` (`id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`value_systolic`,`value_diastolic`,`_synchronized`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 10: {
                // Eleven columns; value, distance and calorie occupy positions 9 to 11 and are all
                // bound as integers.
                sql = "INSERT OR REPLACE INTO `hh_activity` (`id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`value`,`distance`,`calorie`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 11: {
                // Eight columns with no hour or minute column; the span is kept as time_start and
                // time_end at positions 7 and 8.
                sql = "INSERT OR REPLACE INTO `hh_sleep` (`id`,`time`,`year`,`week`,`month`,`day`,`time_start`,`time_end`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
                break;
            }
            case 12: {
                // sleep_id at position 2 is bound from the entity exactly as given; no other table
                // is read or checked by this adapter.
                sql = "INSERT OR REPLACE INTO `hh_sleep_value` (`id`,`sleep_id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`value`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 13: {
                // Fifteen columns; type is the only text column, at position 9, and the three
                // heart rate figures end the list at 13 to 15.
                sql = "INSERT OR REPLACE INTO `hh_workout` (`id`,`time`,`year`,`week`,`month`,`day`,`time_start`,`time_end`,`type`,`step`,`distance`,`calorie`,`heart_rate_min`,`heart_rate_max`,`heart_rate_avg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 14: {
                // Twelve columns; workout_id sits at position 2, and type moves to position 10
                // because hour and minute come before it.
                sql = "INSERT OR REPLACE INTO `hh_workout_value` (`id`,`workout_id`,`time`,`year`,`week`,`month`,`day`,`hour`,`minute`,`type`,`value`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 15: {
                // The widest layout at 34 columns and 34 placeholders. OR IGNORE means a group
                // that conflicts with an existing row leaves the stored group unchanged, and the
                // insert raises no error.
                sql = "INSERT OR IGNORE INTO `hh_notification_group` (`id`,`name`,`monitoring`,`alert`,`text_app_name`,`text_name`,`text_title`,`text_content`,`text_big_content`,`text_content_size`,`display_time`,`vibration_times`,`immediate`,`connecting`,`reminder`,`ongoing`,`screen_off`,`repeat`,`wakelock`,`group_display`,`group_order`,`remove_device`,`remove_watch`,`filter`,`filter_title`,`filter_content`,`filter_regex`,`filter_contains_text`,`filter_not_contains_text`,`correction`,`correction_title`,`correction_content`,`correction_regex`,`_order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            }
            case 16: {
                // Four columns tying a package name to a group id and an order; conflicting rows
                // are skipped.
                sql = "INSERT OR IGNORE INTO `hh_notification` (`id`,`group_id`,`package_name`,`_order`) VALUES (nullif(?, 0),?,?,?)";
                break;
            }
            case 17: {
                // Four columns holding a find and replace text pair under a group id. The column
                // named replace is backquoted like every other column, which lets SQLite read it
                // as a column name rather than the REPLACE keyword.
                sql = "INSERT OR IGNORE INTO `hh_notification_correction` (`id`,`group_id`,`find`,`replace`) VALUES (nullif(?, 0),?,?,?)";
                break;
            }
            default: {
                // Reached for every index other than 0 to 17. This is the only statement without
                // nullif: key is text bound as given, so the caller's key, not a generated id,
                // names the row. With OR REPLACE, a second insert whose key conflicts with a
                // stored row on a constraint replaces that row, so the latest values win.
                sql = "INSERT OR REPLACE INTO `hh_preference` (`key`,`type`,`value_text`,`value_integer`,`value_real`,`value_boolean`) VALUES (?,?,?,?,?,?)";
                break;
            }
        }
        return sql;
    }

    /**
     * Binds the entity's fields to the statement built from createQuery for the same index, using
     * 1-based positions. The entity must be the type cast in the matching case, otherwise the cast
     * throws ClassCastException. Binding a position the SQL lacks, or leaving one unbound, breaks
     * the insert.
     */
    @Override
    public final void bind(final androidx.sqlite.SQLiteStatement statement, final Object entity) {
        // Must take the same branch that createQuery took for the statement passed in, which holds
        // because both switch on the same final field. Each branch casts once, then binds every
        // placeholder from 1 upward in the column order of its SQL.
        switch (this.$tableIndex) {
            case 0: {
                // Any other entity type fails this cast with ClassCastException; a null entity
                // passes the cast and then fails with NullPointerException at the first getter.
                final AlarmEntity alarm = (AlarmEntity)entity;
                // Position 1 feeds nullif(?, 0) in the SQL, so an id of 0 here is stored as NULL
                // while any other value is stored unchanged.
                statement.bindLong(1, alarm.getId());
                int enabled;
                // SQLite has no separate boolean type, so each flag is bound as the integer 1 for
                // true and 0 for false; an enabled alarm binds 1 at position 2.
                enabled = (alarm.isEnabled()) ? 1 : 0;
                statement.bindLong(2, enabled);
                statement.bindLong(3, alarm.getTime());
                // bindLong takes a long, so an int result from a getter is widened without loss.
                statement.bindLong(4, alarm.getDeviceId());
                // bindText takes a non-null string, so a missing name is written as SQL NULL
                // through bindNull instead of being handed to bindText.
                if (alarm.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, alarm.getName());
                }

                int enableBluetooth;
                enableBluetooth = alarm.isEnableBluetooth() ? 1 : 0;
                statement.bindLong(6, enableBluetooth);
                // The seven day flags run Sunday to Saturday at positions 7 to 13, matching the
                // day_sunday to day_saturday order of the column list; swapping two positions
                // would store one day's setting under another day's column.
                int daySunday;
                daySunday = alarm.isDaySunday() ? 1 : 0;
                statement.bindLong(7, daySunday);
                int dayMonday;
                dayMonday = alarm.isDayMonday() ? 1 : 0;
                statement.bindLong(8, dayMonday);
                int dayTuesday;
                dayTuesday = alarm.isDayTuesday() ? 1 : 0;
                statement.bindLong(9, dayTuesday);
                int dayWednesday;
                dayWednesday = alarm.isDayWednesday() ? 1 : 0;
                statement.bindLong(10, dayWednesday);
                int dayThursday;
                dayThursday = alarm.isDayThursday() ? 1 : 0;
                statement.bindLong(11, dayThursday);
                int dayFriday;
                dayFriday = alarm.isDayFriday() ? 1 : 0;
                statement.bindLong(12, dayFriday);
                int daySaturday;
                daySaturday = alarm.isDaySaturday() ? 1 : 0;
                statement.bindLong(13, daySaturday);
                break;
            }
            // Binds exactly as case 0 does, because both statements list the same 13 columns; a
            // change to one branch's positions has to be copied to the other.
            case 1: {
                final AlarmEntity alarm = (AlarmEntity)entity;
                statement.bindLong(1, alarm.getId());
                int enabled;
                enabled = (alarm.isEnabled()) ? 1 : 0;
                statement.bindLong(2, enabled);
                statement.bindLong(3, alarm.getTime());
                statement.bindLong(4, alarm.getDeviceId());
                if (alarm.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, alarm.getName());
                }

                int enableBluetooth;
                enableBluetooth = alarm.isEnableBluetooth() ? 1 : 0;
                statement.bindLong(6, enableBluetooth);
                int daySunday;
                daySunday = alarm.isDaySunday() ? 1 : 0;
                statement.bindLong(7, daySunday);
                int dayMonday;
                dayMonday = alarm.isDayMonday() ? 1 : 0;
                statement.bindLong(8, dayMonday);
                int dayTuesday;
                dayTuesday = alarm.isDayTuesday() ? 1 : 0;
                statement.bindLong(9, dayTuesday);
                int dayWednesday;
                dayWednesday = alarm.isDayWednesday() ? 1 : 0;
                statement.bindLong(10, dayWednesday);
                int dayThursday;
                dayThursday = alarm.isDayThursday() ? 1 : 0;
                statement.bindLong(11, dayThursday);
                int dayFriday;
                dayFriday = alarm.isDayFriday() ? 1 : 0;
                statement.bindLong(12, dayFriday);
                int daySaturday;
                daySaturday = alarm.isDaySaturday() ? 1 : 0;
                statement.bindLong(13, daySaturday);
                break;
            }
            case 2: {
                final ReminderEntity reminder = (ReminderEntity)entity;
                statement.bindLong(1, reminder.getId());
                int enabled;
                enabled = (reminder.isEnabled()) ? 1 : 0;
                statement.bindLong(2, enabled);
                // type, device_ids and name are nullable text and each gets its own null check,
                // while the three time values between them are always bound as integers.
                if (reminder.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, reminder.getType());
                }

                statement.bindLong(4, reminder.getTimeStart());
                statement.bindLong(5, reminder.getTimeEnd());
                statement.bindLong(6, reminder.getRepeatInterval());
                if (reminder.getDeviceIds() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, reminder.getDeviceIds());
                }

                if (reminder.getName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, reminder.getName());
                }

                // The notification flag comes before the day flags, so Sunday starts at position
                // 10 here instead of 7 as for alarms.
                int notification;
                notification = (reminder.isNotification()) ? 1 : 0;
                statement.bindLong(9, notification);
                int daySunday;
                daySunday = reminder.isDaySunday() ? 1 : 0;
                statement.bindLong(10, daySunday);
                int dayMonday;
                dayMonday = reminder.isDayMonday() ? 1 : 0;
                statement.bindLong(11, dayMonday);
                int dayTuesday;
                dayTuesday = reminder.isDayTuesday() ? 1 : 0;
                statement.bindLong(12, dayTuesday);
                int dayWednesday;
                dayWednesday = reminder.isDayWednesday() ? 1 : 0;
                statement.bindLong(13, dayWednesday);
                int dayThursday;
                dayThursday = reminder.isDayThursday() ? 1 : 0;
                statement.bindLong(14, dayThursday);
                int dayFriday;
                dayFriday = reminder.isDayFriday() ? 1 : 0;
                statement.bindLong(15, dayFriday);
                int daySaturday;
                daySaturday = reminder.isDaySaturday() ? 1 : 0;
                statement.bindLong(16, daySaturday);
                break;
            }
            case 3: {
                final DndEntity dnd = (DndEntity)entity;
                statement.bindLong(1, dnd.getId());
                int enabled;
                enabled = (dnd.isEnabled()) ? 1 : 0;
                statement.bindLong(2, enabled);
                // Start and end times take positions 3 and 4, and no device id is bound, unlike
                // the alarm layout.
                statement.bindLong(3, dnd.getTimeStart());
                statement.bindLong(4, dnd.getTimeEnd());
                if (dnd.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, dnd.getName());
                }

                // The three enable flags fill positions 6 to 8 in the order call, notification,
                // bluetooth, matching the column list.
                int enableCall;
                enableCall = dnd.isEnableCall() ? 1 : 0;
                statement.bindLong(6, enableCall);
                int enableNotification;
                enableNotification = dnd.isEnableNotification() ? 1 : 0;
                statement.bindLong(7, enableNotification);
                int enableBluetooth;
                enableBluetooth = dnd.isEnableBluetooth() ? 1 : 0;
                statement.bindLong(8, enableBluetooth);
                int daySunday;
                daySunday = dnd.isDaySunday() ? 1 : 0;
                statement.bindLong(9, daySunday);
                int dayMonday;
                dayMonday = dnd.isDayMonday() ? 1 : 0;
                statement.bindLong(10, dayMonday);
                int dayTuesday;
                dayTuesday = dnd.isDayTuesday() ? 1 : 0;
                statement.bindLong(11, dayTuesday);
                int dayWednesday;
                dayWednesday = dnd.isDayWednesday() ? 1 : 0;
                statement.bindLong(12, dayWednesday);
                int dayThursday;
                dayThursday = dnd.isDayThursday() ? 1 : 0;
                statement.bindLong(13, dayThursday);
                int dayFriday;
                dayFriday = dnd.isDayFriday() ? 1 : 0;
                statement.bindLong(14, dayFriday);
                int daySaturday;
                daySaturday = dnd.isDaySaturday() ? 1 : 0;
                statement.bindLong(15, daySaturday);
                break;
            }
            case 4: {
                final ContactEntity contact = (ContactEntity)entity;
                statement.bindLong(1, contact.getId());
                // name, phone_number and lookup_key are each nullable text, so a contact with only
                // a name binds text at 2 and NULL at positions 3 and 4.
                if (contact.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, contact.getName());
                }

                if (contact.getPhoneNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, contact.getPhoneNumber());
                }

                if (contact.getLookupKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, contact.getLookupKey());
                }

                // getOrder fills the _order column, the last of the five placeholders.
                statement.bindLong(5, contact.getOrder());
                break;
            }
            case 5: {
                // This branch reads the entity's fields directly instead of calling getters.
                final WeatherEntry weather = (WeatherEntry)entity;
                statement.bindLong(1, weather.id);
                statement.bindLong(2, weather.time);
                statement.bindLong(3, weather.year);
                statement.bindLong(4, weather.week);
                statement.bindLong(5, weather.month);
                statement.bindLong(6, weather.day);
                statement.bindLong(7, weather.hour);
                statement.bindLong(8, weather.minute);
                if (weather.type == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, weather.type);
                }

                statement.bindLong(10, weather.cityId);
                if (weather.cityName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, weather.cityName);
                }

                // Coordinates and temperatures go through bindDouble, so fractional values such as
                // a latitude are kept; the count-like fields around them use bindLong.
                statement.bindDouble(12, weather.locationLatitude);
                statement.bindDouble(13, weather.locationLongitude);
                // The field temperatureCurrent fills the column named temperature.
                statement.bindDouble(14, weather.temperatureCurrent);
                statement.bindDouble(15, weather.temperatureMin);
                statement.bindDouble(16, weather.temperatureMax);
                statement.bindLong(17, weather.humidity);
                statement.bindLong(18, weather.weatherId);
                statement.bindLong(19, weather.conditionId);
                if (weather.conditionMain == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, weather.conditionMain);
                }

                if (weather.conditionDescription == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, weather.conditionDescription);
                }

                // cloudsAll is bound as an integer, while wind speed and direction that follow are
                // bound as doubles.
                statement.bindLong(22, weather.cloudsAll);
                statement.bindDouble(23, weather.windSpeed);
                statement.bindDouble(24, weather.windDeg);
                // Rain and snow each use three columns in the order value, unit, probability:
                // value as a double, unit as nullable text, probability as an integer. Rain fills
                // positions 25 to 27 and snow 28 to 30.
                statement.bindDouble(25, weather.rainValue);
                if (weather.rainUnit == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, weather.rainUnit);
                }

                statement.bindLong(27, weather.rainProbability);
                statement.bindDouble(28, weather.snowValue);
                if (weather.snowUnit == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, weather.snowUnit);
                }

                statement.bindLong(30, weather.snowProbability);
                // sun_rise, sun_set and uv_index close the list at 31 to 33, matching the 33
                // placeholders.
                statement.bindLong(31, weather.sunRise);
                statement.bindLong(32, weather.sunSet);
                statement.bindLong(33, weather.uvIndex);
                break;
            }
            case 6: {
                final BatteryEntity battery = (BatteryEntity)entity;
                statement.bindLong(1, battery.id);
                // state and level are bound as plain integers with no conversion.
                statement.bindLong(2, battery.state);
                statement.bindLong(3, battery.time);
                statement.bindLong(4, battery.level);
                break;
            }
            case 7: {
                final PulseEntity pulse = (PulseEntity)entity;
                statement.bindLong(1, pulse.id);
                statement.bindLong(2, pulse.time);
                statement.bindLong(3, pulse.year);
                statement.bindLong(4, pulse.week);
                statement.bindLong(5, pulse.month);
                statement.bindLong(6, pulse.day);
                statement.bindLong(7, pulse.hour);
                statement.bindLong(8, pulse.minute);
                statement.bindLong(9, pulse.value);
                // The field isSynchronized fills the _synchronized column as 1 or 0 at the last
                // position.
                final int synced = pulse.isSynchronized ? 1 : 0;
                statement.bindLong(10, synced);
                break;
            }
            case 8: {
                final BloodOxygenEntity bloodOxygen = (BloodOxygenEntity)entity;
                statement.bindLong(1, bloodOxygen.id);
                statement.bindLong(2, bloodOxygen.time);
                statement.bindLong(3, bloodOxygen.year);
                statement.bindLong(4, bloodOxygen.week);
                statement.bindLong(5, bloodOxygen.month);
                statement.bindLong(6, bloodOxygen.day);
                statement.bindLong(7, bloodOxygen.hour);
                statement.bindLong(8, bloodOxygen.minute);
                statement.bindLong(9, bloodOxygen.value);
                // The same _synchronized column is filled here from a field named synced.
                final int synced = bloodOxygen.synced ? 1 : 0;
                statement.bindLong(10, synced);
                break;
            }
            case 9: {
                final BloodPressureEntity bloodPressure = (BloodPressureEntity)entity;
                statement.bindLong(1, bloodPressure.id);
                statement.bindLong(2, bloodPressure.time);
                statement.bindLong(3, bloodPressure.year);
                statement.bindLong(4, bloodPressure.week);
                statement.bindLong(5, bloodPressure.month);
                statement.bindLong(6, bloodPressure.day);
                statement.bindLong(7, bloodPressure.hour);
                statement.bindLong(8, bloodPressure.minute);
                statement.bindLong(9, bloodPressure.valueSystolic);
                statement.bindLong(10, bloodPressure.valueDiastolic);
                // Here the flag comes from synchronizedFlag; the three measurement types name the
                // field differently but all bind it last.
                final int synced = bloodPressure.synchronizedFlag ? 1 : 0;
                statement.bindLong(11, synced);
                break;
            }
            case 10: {
                final ActivityEntity activity = (ActivityEntity)entity;
                statement.bindLong(1, activity.id);
                statement.bindLong(2, activity.time);
                statement.bindLong(3, activity.year);
                statement.bindLong(4, activity.week);
                statement.bindLong(5, activity.month);
                statement.bindLong(6, activity.day);
                statement.bindLong(7, activity.hour);
                statement.bindLong(8, activity.minute);
                statement.bindLong(9, activity.value);
                // distance and calorie are bound with bindLong, so only whole numbers reach these
                // columns through this path.
                statement.bindLong(10, activity.distance);
                statement.bindLong(11, activity.calorie);
                break;
            }
            case 11: {
                final SleepEntity sleep = (SleepEntity)entity;
                statement.bindLong(1, sleep.id);
                statement.bindLong(2, sleep.time);
                statement.bindLong(3, sleep.year);
                statement.bindLong(4, sleep.week);
                statement.bindLong(5, sleep.month);
                statement.bindLong(6, sleep.day);
                // The start and end times fill the last two positions and are stored exactly as
                // given.
                statement.bindLong(7, sleep.timeStart);
                statement.bindLong(8, sleep.timeEnd);
                break;
            }
            case 12: {
                final SleepValueEntity sleepValue = (SleepValueEntity)entity;
                statement.bindLong(1, sleepValue.id);
                statement.bindLong(2, sleepValue.sleepId);
                statement.bindLong(3, sleepValue.time);
                statement.bindLong(4, sleepValue.year);
                statement.bindLong(5, sleepValue.week);
                statement.bindLong(6, sleepValue.month);
                statement.bindLong(7, sleepValue.day);
                statement.bindLong(8, sleepValue.hour);
                statement.bindLong(9, sleepValue.minute);
                // The sleep value is text, unlike the numeric value columns of pulse and activity,
                // so it goes through a null check and bindText.
                if (sleepValue.value == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, sleepValue.value);
                }

                // duration follows as an integer at position 11, the final placeholder.
                statement.bindLong(11, sleepValue.duration);
                break;
            }
            case 13: {
                final WorkoutEntity workout = (WorkoutEntity)entity;
                statement.bindLong(1, workout.id);
                statement.bindLong(2, workout.time);
                statement.bindLong(3, workout.year);
                statement.bindLong(4, workout.week);
                statement.bindLong(5, workout.month);
                statement.bindLong(6, workout.day);
                statement.bindLong(7, workout.timeStart);
                statement.bindLong(8, workout.timeEnd);
                // type is the only nullable text in a workout row.
                if (workout.type == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, workout.type);
                }

                statement.bindLong(10, workout.step);
                statement.bindLong(11, workout.distance);
                statement.bindLong(12, workout.calorie);
                // The heart rate minimum, maximum and average are bound in that order to match the
                // column list.
                statement.bindLong(13, workout.heartRateMin);
                statement.bindLong(14, workout.heartRateMax);
                statement.bindLong(15, workout.heartRateAvg);
                break;
            }
            case 14: {
                final WorkoutValueEntity workoutValue = (WorkoutValueEntity)entity;
                statement.bindLong(1, workoutValue.id);
                // workoutId is bound as a plain number at position 2, before the time columns.
                statement.bindLong(2, workoutValue.workoutId);
                statement.bindLong(3, workoutValue.time);
                statement.bindLong(4, workoutValue.year);
                statement.bindLong(5, workoutValue.week);
                statement.bindLong(6, workoutValue.month);
                statement.bindLong(7, workoutValue.day);
                statement.bindLong(8, workoutValue.hour);
                statement.bindLong(9, workoutValue.minute);
                // type is nullable text at position 10, between minute and value.
                if (workoutValue.type == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, workoutValue.type);
                }

                statement.bindLong(11, workoutValue.value);
                statement.bindLong(12, workoutValue.duration);
                break;
            }
            case 15: {
                final NotificationGroupEntity group = (NotificationGroupEntity)entity;
                statement.bindLong(1, group.getId());
                if (group.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, group.getName());
                }

                // Each flag in this branch becomes 1 or 0, as in the other branches.
                int monitoring;
                monitoring = (group.isMonitoring()) ? 1 : 0;
                statement.bindLong(3, monitoring);
                // alert is text rather than a flag, so it gets a null check while its neighbours
                // are bound as 1 or 0.
                if (group.getAlert() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, group.getAlert());
                }

                // Five text-part flags fill positions 5 to 9 in the column order app name, name,
                // title, content, big content.
                int textAppName;
                textAppName = (group.isTextAppName()) ? 1 : 0;
                statement.bindLong(5, textAppName);
                int textName;
                textName = (group.isTextName()) ? 1 : 0;
                statement.bindLong(6, textName);
                int textTitle;
                textTitle = (group.isTextTitle()) ? 1 : 0;
                statement.bindLong(7, textTitle);
                int textContent;
                textContent = (group.isTextContent()) ? 1 : 0;
                statement.bindLong(8, textContent);
                int textBigContent;
                textBigContent = (group.isTextBigContent()) ? 1 : 0;
                statement.bindLong(9, textBigContent);
                // Three numeric settings follow at positions 10 to 12 and are bound as integers
                // without conversion.
                statement.bindLong(10, group.getTextContentSize());
                statement.bindLong(11, group.getDisplayTime());
                statement.bindLong(12, group.getVibrationTimes());
                int immediate;
                immediate = (group.isImmediate()) ? 1 : 0;
                statement.bindLong(13, immediate);
                int connecting;
                connecting = (group.isConnecting()) ? 1 : 0;
                statement.bindLong(14, connecting);
                int reminder;
                reminder = (group.isReminder()) ? 1 : 0;
                statement.bindLong(15, reminder);
                int ongoing;
                ongoing = (group.isOngoing()) ? 1 : 0;
                statement.bindLong(16, ongoing);
                int screenOff;
                screenOff = (group.isScreenOff()) ? 1 : 0;
                statement.bindLong(17, screenOff);
                // repeat is a number, not a flag, so it is bound directly at position 18 between
                // two boolean columns.
                statement.bindLong(18, group.getRepeat());
                int wakelock;
                wakelock = (group.isWakelock()) ? 1 : 0;
                statement.bindLong(19, wakelock);
                // group_display and group_order are both nullable text, at positions 20 and 21.
                if (group.getGroupDisplay() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, group.getGroupDisplay());
                }

                if (group.getGroupOrder() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, group.getGroupOrder());
                }

                int removeDevice;
                removeDevice = (group.isRemoveDevice()) ? 1 : 0;
                statement.bindLong(22, removeDevice);
                int removeWatch;
                removeWatch = (group.isRemoveWatch()) ? 1 : 0;
                statement.bindLong(23, removeWatch);
                // The filter block is four flags at positions 24 to 27, then the contains and
                // not-contains texts at 28 and 29.
                int filter;
                filter = (group.isFilter()) ? 1 : 0;
                statement.bindLong(24, filter);
                int filterTitle;
                filterTitle = (group.isFilterTitle()) ? 1 : 0;
                statement.bindLong(25, filterTitle);
                int filterContent;
                filterContent = (group.isFilterContent()) ? 1 : 0;
                statement.bindLong(26, filterContent);
                int filterRegex;
                filterRegex = (group.isFilterRegex()) ? 1 : 0;
                statement.bindLong(27, filterRegex);
                if (group.getFilterContainsText() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, group.getFilterContainsText());
                }

                if (group.getFilterNotContainsText() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, group.getFilterNotContainsText());
                }

                // The four correction flags take positions 30 to 33.
                int correction;
                correction = (group.isCorrection()) ? 1 : 0;
                statement.bindLong(30, correction);
                int correctionTitle;
                correctionTitle = (group.isCorrectionTitle()) ? 1 : 0;
                statement.bindLong(31, correctionTitle);
                int correctionContent;
                correctionContent = (group.isCorrectionContent()) ? 1 : 0;
                statement.bindLong(32, correctionContent);
                int correctionRegex;
                correctionRegex = (group.isCorrectionRegex()) ? 1 : 0;
                statement.bindLong(33, correctionRegex);
                // The order value closes the row at position 34, matching the 34 placeholders.
                statement.bindLong(34, group.getOrder());
                break;
            }
            case 16: {
                final PackageGroupItem item = (PackageGroupItem)entity;
                statement.bindLong(1, item.id);
                // groupId is bound as a plain number; no group lookup happens here.
                statement.bindLong(2, item.groupId);
                if (item.packageName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, item.packageName);
                }

                // order fills the _order column, the fourth and last placeholder.
                statement.bindLong(4, item.order);
                break;
            }
            case 17: {
                final NotificationCorrection correction = (NotificationCorrection)entity;
                statement.bindLong(1, correction.id);
                // groupId is bound as a plain number at position 2.
                statement.bindLong(2, correction.groupId);
                if (correction.find == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, correction.find);
                }

                // Both find and replace are nullable text and are checked separately, so either
                // can be stored as NULL while the other holds text.
                if (correction.replace == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, correction.replace);
                }

                break;
            }
            default: {
                // Any index outside 0 to 17 lands here, so the entity must then be a
                // PreferenceEntity.
                final PreferenceEntity preference = (PreferenceEntity)entity;
                // Unlike every other branch there is no numeric id: key at position 1 is bound
                // directly with no nullif, and a null key is bound as NULL.
                if (preference.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, preference.key);
                }

                if (preference.valueType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, preference.valueType);
                }

                if (preference.stringValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, preference.stringValue);
                }

                // All three typed value columns are written on every insert, whichever valueType
                // names, so the long and double columns always receive whatever those fields
                // currently hold.
                statement.bindLong(4, preference.longValue);
                statement.bindDouble(5, preference.doubleValue);
                // The boolean value is stored as 1 or 0 in the last of the six columns.
                final int valueBoolean = preference.booleanValue ? 1 : 0;
                statement.bindLong(6, valueBoolean);
                break;
            }
        }

    }
}
