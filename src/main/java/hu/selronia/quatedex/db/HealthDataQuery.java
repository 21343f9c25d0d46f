/*
 * Maps rows from the hh_ tables for reminders, do-not-disturb, alarms, battery, workouts, sleep,
 * activity, pulse, blood oxygen and notification groups into entity objects, and can also delete
 * one group's notification corrections. A caller builds an instance from a value and a selector,
 * then calls invoke with an androidx SQLiteConnection. The instance keeps nothing between calls
 * except its two final fields, so it can run more than once and each run reads the rows as they
 * are at that moment. The inline switch arms and the private load helpers all follow the same
 * steps: prepare the statement, bind parameter 1, resolve column positions by name, step through
 * the rows, build entities, then close the statement in a finally block. Any failure leaves invoke
 * through rethrow with its original exception type.
 */
package hu.selronia.quatedex.db;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

/**
 * One Function1 type serves many queries, selected by kind. Every query binds exactly one
 * parameter, always taken from threshold. Depending on kind, that value is used as a row id, a
 * group_id, a sleep_id, a workout_id or an inclusive lower bound on `time`. Each call prepares a
 * fresh statement and closes it before returning.
 */
public final class HealthDataQuery implements Function1 {
    // Selects which query invoke() runs.
    public final int kind;
    // Value bound to the query's single parameter.
    public final long threshold;

    /**
     * The parameters come in the order threshold then kind, the reverse of the field declarations.
     * Both are plain numbers, so a call with the arguments swapped still compiles and runs a
     * different query with a different bound value.
     */
    public HealthDataQuery(long threshold, int kind) {
        this.kind = kind;
        this.threshold = threshold;
    }

    /**
     * Runs the query chosen by kind and returns its result. Single-row kinds return an entity, or
     * null when no row matches. List kinds return an ArrayList, empty when nothing matches. Kind
     * 15 returns a String[], kind 16 an Integer, and kind 17 always returns null. The argument
     * must be an androidx.sqlite.SQLiteConnection, otherwise the cast fails with a
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object connection) {
        // Function1.invoke declares no checked exceptions, but the helpers below declare
        // Exception. Catching Throwable here and handing it to rethrow lets checked and unchecked
        // failures leave unchanged and unwrapped, so callers see the same exception type the
        // database layer raised.
        try {
            // Kinds 0 to 5, 14 and 17, and the default branch, run inline. Kinds 6 to 13, 15, 16
            // and 18 delegate to helpers. Any kind outside 0 to 18, including 19 and negative
            // numbers, falls to the default branch and reads one notification group by id.
            switch (this.kind) {
                case 0:
                    long threshold = this.threshold;
                    androidx.sqlite.SQLiteConnection connection2 = (androidx.sqlite.SQLiteConnection) connection;
                    // The id is matched by equality. Only the first row that step produces is
                    // mapped, and any further matching rows are ignored.
                    String query = "SELECT * FROM hh_reminder WHERE id = ?";
                    // Prepare runs before the try, so if prepare itself fails there is no
                    // statement to close. Once it succeeds, the finally below closes the statement
                    // on every path, including both returns and any exception thrown while reading
                    // columns.
                    androidx.sqlite.SQLiteStatement statement = connection2.prepare(query);
                    try {
                        // SQLite numbers bind parameters from 1, so index 1 is the only ? in the
                        // query. The value is this instance's threshold, used here as a row id.
                        statement.bindLong(1, threshold);
                        // Column positions are looked up by name once, before any row is read,
                        // because SELECT * fixes no column order in this code. If a named column
                        // is absent from the result, the lookup fails here, before stepping, and
                        // the failure reaches the caller through rethrow.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int enabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int timeStartIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_start");
                        int timeEndIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_end");
                        int repeatIntervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "repeat_interval");
                        int deviceIdsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_ids");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int notificationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notification");
                        int daySundayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_sunday");
                        int dayMondayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_monday");
                        int dayTuesdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_tuesday");
                        int dayWednesdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_wednesday");
                        int dayThursdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_thursday");
                        int dayFridayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_friday");
                        int daySaturdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_saturday");
                        // step returns true when a row is available. A false result means no
                        // reminder has this id, and the method returns null instead of an entity.
                        if (statement.step()) {
                            String name = null;
                            long id = statement.getLong(idIndex);
                            // Flags are stored as integers: the long is narrowed to int and
                            // compared with zero, so a stored 1 gives true and a stored 0 gives
                            // false. Every flag column in this file is read the same way.
                            boolean enabled = ((int) statement.getLong(enabledIndex)) != 0;
                            // Nullable text columns are checked with isNull first, so a SQL NULL
                            // becomes a Java null rather than being read as text.
                            String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                            long timeStart = statement.getLong(timeStartIndex);
                            long timeEnd = statement.getLong(timeEndIndex);
                            long repeatInterval = statement.getLong(repeatIntervalIndex);
                            String deviceIds = statement.isNull(deviceIdsIndex) ? null : statement.getText(deviceIdsIndex);
                            // name starts as null and is only overwritten when the column holds a
                            // value, so a NULL name reaches the entity as null.
                            if (!statement.isNull(nameIndex)) {
                                name = statement.getText(nameIndex);
                            }
                            // Arguments follow the entity's parameter order. After the
                            // notification flag come the seven day flags, Sunday first through
                            // Saturday last, matching the lookups above. Because all eight are
                            // booleans, a swap between them would still compile and attach a flag
                            // to the wrong day.
                            ReminderEntity reminderEntity = new ReminderEntity(id, enabled, type, timeStart, timeEnd, repeatInterval, deviceIds, name, ((int) statement.getLong(notificationIndex)) != 0, ((int) statement.getLong(daySundayIndex)) != 0, ((int) statement.getLong(dayMondayIndex)) != 0, ((int) statement.getLong(dayTuesdayIndex)) != 0, ((int) statement.getLong(dayWednesdayIndex)) != 0, ((int) statement.getLong(dayThursdayIndex)) != 0, ((int) statement.getLong(dayFridayIndex)) != 0, ((int) statement.getLong(daySaturdayIndex)) != 0);
                            return reminderEntity;
                        }
                        return null;
                    } finally {
                        // Closing in finally releases the prepared statement whether a row was
                        // found, none was found, or a read threw.
                        statement.close();
                    }
                case 1:
                    long threshold2 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection3 = (androidx.sqlite.SQLiteConnection) connection;
                    // Kind 1 reads one do-not-disturb entry by id and returns null when none
                    // matches, following the same steps as kind 0.
                    String query2 = "SELECT * FROM hh_dnd WHERE id = ?";
                    androidx.sqlite.SQLiteStatement statement2 = connection3.prepare(query2);
                    try {
                        statement2.bindLong(1, threshold2);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                        int enabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "enabled");
                        int timeStartIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "time_start");
                        int timeEndIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "time_end");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "name");
                        int enableCallIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "enable_call");
                        int enableNotificationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "enable_notification");
                        int enableBluetoothIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "enable_bluetooth");
                        int daySundayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_sunday");
                        int dayMondayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_monday");
                        int dayTuesdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_tuesday");
                        int dayWednesdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_wednesday");
                        int dayThursdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_thursday");
                        int dayFridayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_friday");
                        int daySaturdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "day_saturday");
                        // Only the first row is read. With no match the method skips to the null
                        // return, and the finally still closes the statement.
                        if (statement2.step()) {
                            String name2 = null;
                            long id2 = statement2.getLong(idIndex);
                            boolean enabled = ((int) statement2.getLong(enabledIndex)) != 0;
                            long timeStart2 = statement2.getLong(timeStartIndex);
                            long timeEnd2 = statement2.getLong(timeEndIndex);
                            if (!statement2.isNull(nameIndex)) {
                                name2 = statement2.getText(nameIndex);
                            }
                            // The three enable flags (call, notification, bluetooth) come before
                            // the seven day flags, Sunday to Saturday. All ten are booleans, so
                            // their relative order is checked only by the entity's parameter list.
                            DndEntity dndEntity = new DndEntity(id2, enabled, timeStart2, timeEnd2, name2, ((int) statement2.getLong(enableCallIndex)) != 0, ((int) statement2.getLong(enableNotificationIndex)) != 0, ((int) statement2.getLong(enableBluetoothIndex)) != 0, ((int) statement2.getLong(daySundayIndex)) != 0, ((int) statement2.getLong(dayMondayIndex)) != 0, ((int) statement2.getLong(dayTuesdayIndex)) != 0, ((int) statement2.getLong(dayWednesdayIndex)) != 0, ((int) statement2.getLong(dayThursdayIndex)) != 0, ((int) statement2.getLong(dayFridayIndex)) != 0, ((int) statement2.getLong(daySaturdayIndex)) != 0);
                            return dndEntity;
                        }
                        return null;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    long threshold3 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection4 = (androidx.sqlite.SQLiteConnection) connection;
                    // Returns the newest battery reading whose time is at or after the bound
                    // value. Rows below the value are excluded, the rest are sorted newest first,
                    // and LIMIT 1 keeps one row. Example: readings at times 100, 200 and 300 with
                    // a threshold of 150 give the row at 300, while a threshold of 400 gives null.
                    String query3 = "SELECT * FROM hh_battery WHERE `time` >= ? ORDER BY `time` DESC LIMIT 1";
                    androidx.sqlite.SQLiteStatement statement3 = connection4.prepare(query3);
                    try {
                        statement3.bindLong(1, threshold3);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "id");
                        int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "state");
                        int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "time");
                        int levelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "level");
                        if (statement3.step()) {
                            long id3 = statement3.getLong(idIndex);
                            int state = (int) statement3.getLong(stateIndex);
                            long time = statement3.getLong(timeIndex);
                            // BatteryEntity takes state and level first and id and time last,
                            // which is not the lookup order. state and level are both ints, so
                            // swapping them would compile and quietly exchange the two values.
                            BatteryEntity batteryEntity = new BatteryEntity(state, (int) statement3.getLong(levelIndex), id3, time);
                            return batteryEntity;
                        }
                        return null;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    long threshold4 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection5 = (androidx.sqlite.SQLiteConnection) connection;
                    // Kind 3 fetches a single workout by id. Kind 7 lists workouts by a time lower
                    // bound using the same column mapping.
                    String query4 = "SELECT * FROM hh_workout WHERE `id`=?";
                    androidx.sqlite.SQLiteStatement statement4 = connection5.prepare(query4);
                    try {
                        statement4.bindLong(1, threshold4);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "id");
                        int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "time");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "year");
                        int weekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "week");
                        int monthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "month");
                        int dayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "day");
                        int timeStartIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "time_start");
                        int timeEndIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "time_end");
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "type");
                        int stepIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "step");
                        int distanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "distance");
                        int calorieIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "calorie");
                        int heartRateMinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "heart_rate_min");
                        int heartRateMaxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "heart_rate_max");
                        int heartRateAvgIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "heart_rate_avg");
                        // With no matching row the method returns null. Otherwise the fourteen
                        // non-id columns are read into locals before the entity is built.
                        if (statement4.step()) {
                            long time2 = statement4.getLong(timeIndex);
                            int year = (int) statement4.getLong(yearIndex);
                            int week = (int) statement4.getLong(weekIndex);
                            int month = (int) statement4.getLong(monthIndex);
                            int day = (int) statement4.getLong(dayIndex);
                            long timeStart3 = statement4.getLong(timeStartIndex);
                            long timeEnd3 = statement4.getLong(timeEndIndex);
                            String type2 = statement4.isNull(typeIndex) ? null : statement4.getText(typeIndex);
                            int step = (int) statement4.getLong(stepIndex);
                            int distance = (int) statement4.getLong(distanceIndex);
                            int calorie = (int) statement4.getLong(calorieIndex);
                            int heartRateMin = (int) statement4.getLong(heartRateMinIndex);
                            int heartRateMax = (int) statement4.getLong(heartRateMaxIndex);
                            int heartRateAvg = (int) statement4.getLong(heartRateAvgIndex);
                            // The constructor takes time and the calendar fields first, then start
                            // and end, type, and the six measurement ints. The six ints sit next
                            // to each other, so their order is checked only by the parameter list.
                            WorkoutEntity workoutEntity = new WorkoutEntity(time2, year, week, month, day, timeStart3, timeEnd3, type2, step, distance, calorie, heartRateMin, heartRateMax, heartRateAvg);
                            // The constructor has no id parameter, so the row's id reaches the
                            // entity only through this assignment. Loading a workout without it
                            // would lose the link to the stored row.
                            workoutEntity.id = statement4.getLong(idIndex);
                            return workoutEntity;
                        }
                        return null;
                    } finally {
                        statement4.close();
                    }
                case 4:
                    long threshold5 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection6 = (androidx.sqlite.SQLiteConnection) connection;
                    // Returns every sample of one sleep session, oldest first. An unknown sleep_id
                    // gives an empty list, not null. Kind 11 reads the same table and filter
                    // without ORDER BY, so only this kind guarantees time order.
                    String query5 = "SELECT hh_sleep_value.* FROM hh_sleep_value WHERE `sleep_id` = ? ORDER BY `time` ASC";
                    androidx.sqlite.SQLiteStatement statement5 = connection6.prepare(query5);
                    try {
                        statement5.bindLong(1, threshold5);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "id");
                        int sleepIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "sleep_id");
                        int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "time");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "year");
                        int weekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "week");
                        int monthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "month");
                        int dayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "day");
                        int hourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "hour");
                        int minuteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "minute");
                        int valueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "value");
                        int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "duration");
                        // The list is created before the loop, so zero matching rows still return
                        // an empty ArrayList that the caller can iterate.
                        ArrayList list = new ArrayList();
                        while (statement5.step()) {
                            long id4 = statement5.getLong(idIndex);
                            long sleepId = statement5.getLong(sleepIdIndex);
                            long time3 = statement5.getLong(timeIndex);
                            int year = (int) statement5.getLong(yearIndex);
                            int week = (int) statement5.getLong(weekIndex);
                            int month = (int) statement5.getLong(monthIndex);
                            int day = (int) statement5.getLong(dayIndex);
                            int hour = (int) statement5.getLong(hourIndex);
                            int minute = (int) statement5.getLong(minuteIndex);
                            // In this table value is nullable text, unlike the integer value
                            // columns of the activity, pulse and workout value tables.
                            String value = statement5.isNull(valueIndex) ? null : statement5.getText(valueIndex);
                            long duration = statement5.getLong(durationIndex);
                            SleepValueEntity sleepValueEntity = new SleepValueEntity(id4, sleepId, time3, year, week, month, day, hour, minute, value, duration);
                            list.add(sleepValueEntity);
                        }
                        return list;
                    } finally {
                        statement5.close();
                    }
                case 5:
                    long threshold6 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection7 = (androidx.sqlite.SQLiteConnection) connection;
                    // Kind 5 reads one sleep session by id and returns null when none matches.
                    // Kind 8 lists sessions by a time lower bound.
                    String query6 = "SELECT * FROM hh_sleep WHERE `id` =?";
                    androidx.sqlite.SQLiteStatement statement6 = connection7.prepare(query6);
                    try {
                        statement6.bindLong(1, threshold6);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "id");
                        int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "time");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "year");
                        int weekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "week");
                        int monthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "month");
                        int dayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "day");
                        int timeStartIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "time_start");
                        int timeEndIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "time_end");
                        if (statement6.step()) {
                            long id5 = statement6.getLong(idIndex);
                            long time4 = statement6.getLong(timeIndex);
                            // The arguments are id and time as longs, then year, week, month and
                            // day narrowed to int, then time_start and time_end as longs. Each
                            // column is read inline in that order.
                            SleepEntity sleepEntity = new SleepEntity(id5, time4, (int) statement6.getLong(yearIndex), (int) statement6.getLong(weekIndex), (int) statement6.getLong(monthIndex), (int) statement6.getLong(dayIndex), statement6.getLong(timeStartIndex), statement6.getLong(timeEndIndex));
                            return sleepEntity;
                        }
                        return null;
                    } finally {
                        statement6.close();
                    }
                case 6:
                    // The argument is cast here, before the helper runs, so an argument that is
                    // not a SQLiteConnection fails with ClassCastException before any statement is
                    // prepared. The helper then reads threshold itself.
                    return loadAlarm((androidx.sqlite.SQLiteConnection) connection);
                case 7:
                    // Kind 7 lists workouts at or after the bound time, newest first. Kind 3
                    // fetches one workout by id.
                    return loadWorkouts((androidx.sqlite.SQLiteConnection) connection);
                case 8:
                    // Kind 8 lists sleep sessions at or after the bound time, newest first.
                    return loadSleeps((androidx.sqlite.SQLiteConnection) connection);
                case 9:
                    // Kind 9 lists the values recorded for one workout, using threshold as the
                    // workout_id.
                    return loadWorkoutValues((androidx.sqlite.SQLiteConnection) connection);
                case 10:
                    // Kind 10 lists activity rows at or after the bound time, newest first.
                    return loadActivities((androidx.sqlite.SQLiteConnection) connection);
                case 11:
                    // Kind 11 lists the samples of one sleep session without ordering. Kind 4
                    // returns the same rows sorted by time.
                    return loadSleepValues((androidx.sqlite.SQLiteConnection) connection);
                case 12:
                    // Kind 12 lists pulse rows at or after the bound time, newest first.
                    return loadPulses((androidx.sqlite.SQLiteConnection) connection);
                case 13:
                    // Kind 13 lists blood oxygen rows at or after the bound time, newest first.
                    return loadBloodOxygen((androidx.sqlite.SQLiteConnection) connection);
                case 14:
                    long threshold7 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection8 = (androidx.sqlite.SQLiteConnection) connection;
                    // Lists the package entries of one notification group, ordered by id
                    // ascending. A group with no entries gives an empty list.
                    String query7 = "SELECT * FROM hh_notification WHERE `group_id` = ? ORDER BY id ASC";
                    androidx.sqlite.SQLiteStatement statement7 = connection8.prepare(query7);
                    try {
                        statement7.bindLong(1, threshold7);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "id");
                        int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "group_id");
                        int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "package_name");
                        int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "_order");
                        ArrayList list2 = new ArrayList();
                        while (statement7.step()) {
                            long id6 = statement7.getLong(idIndex);
                            long groupId = statement7.getLong(groupIdIndex);
                            String packageName = statement7.isNull(packageNameIndex) ? null : statement7.getText(packageNameIndex);
                            // PackageGroupItem is built from id, group id and package name only.
                            // The _order column is not a constructor argument.
                            PackageGroupItem packageGroupItem = new PackageGroupItem(id6, groupId, packageName);
                            // The order value is assigned after construction, so without this line
                            // every item would keep whatever order the constructor leaves, not the
                            // stored one.
                            packageGroupItem.order = (int) statement7.getLong(orderIndex);
                            list2.add(packageGroupItem);
                        }
                        return list2;
                    } finally {
                        statement7.close();
                    }
                case 15:
                    // Kind 15 returns only the package names of the group as a String[], while
                    // kind 14 returns full PackageGroupItem objects in id order.
                    return loadPackageNames((androidx.sqlite.SQLiteConnection) connection);
                case 16:
                    // Kind 16 returns how many notification rows belong to the group, boxed as an
                    // Integer.
                    return countNotifications((androidx.sqlite.SQLiteConnection) connection);
                case 17:
                    long threshold8 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection9 = (androidx.sqlite.SQLiteConnection) connection;
                    // Deletes every correction row of the group whose id is threshold. When no row
                    // matches, nothing is removed and no error is raised.
                    String query8 = "DELETE FROM hh_notification_correction WHERE `group_id` = ?";
                    androidx.sqlite.SQLiteStatement statement8 = connection9.prepare(query8);
                    try {
                        statement8.bindLong(1, threshold8);
                        // A single step runs the DELETE. A DELETE produces no result rows, so
                        // step's return value carries nothing useful and is ignored.
                        statement8.step();
                        // Always returns null, however many rows were removed, so a caller cannot
                        // learn the count from this result.
                        return null;
                    } finally {
                        statement8.close();
                    }
                case 18:
                    return loadNotificationCorrections((androidx.sqlite.SQLiteConnection) connection);
                default:
                    long threshold9 = this.threshold;
                    androidx.sqlite.SQLiteConnection connection10 = (androidx.sqlite.SQLiteConnection) connection;
                    // Default branch: reads one notification group by id and returns null when
                    // none matches. It is reached by kind 19 and by any other value outside 0 to
                    // 18.
                    String query9 = "SELECT * FROM hh_notification_group WHERE id = ?";
                    androidx.sqlite.SQLiteStatement statement9 = connection10.prepare(query9);
                    try {
                        statement9.bindLong(1, threshold9);
                        // All 34 columns are resolved before stepping, so an absent column fails
                        // before any row is read. Each position is then used exactly once to build
                        // the entity.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "name");
                        int monitoringIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "monitoring");
                        int alertIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "alert");
                        int textAppNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "text_app_name");
                        int textNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "text_name");
                        int textTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "text_title");
                        int textContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "text_content");
                        int textBigContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "text_big_content");
                        int textContentSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "text_content_size");
                        int displayTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "display_time");
                        int vibrationTimesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "vibration_times");
                        int immediateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "immediate");
                        int connectingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "connecting");
                        int reminderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "reminder");
                        int ongoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "ongoing");
                        int screenOffIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "screen_off");
                        int repeatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "repeat");
                        int wakelockIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "wakelock");
                        int groupDisplayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "group_display");
                        int groupOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "group_order");
                        int removeDeviceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "remove_device");
                        int removeWatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "remove_watch");
                        int filterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "filter");
                        int filterTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "filter_title");
                        int filterContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "filter_content");
                        int filterRegexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "filter_regex");
                        int filterContainsTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "filter_contains_text");
                        int filterNotContainsTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "filter_not_contains_text");
                        int correctionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "correction");
                        int correctionTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "correction_title");
                        int correctionContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "correction_content");
                        int correctionRegexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "correction_regex");
                        int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "_order");
                        // Only the first row is mapped. With no row the method returns null, and
                        // the finally still closes the statement.
                        if (statement9.step()) {
                            long id7 = statement9.getLong(idIndex);
                            String name3 = statement9.isNull(nameIndex) ? null : statement9.getText(nameIndex);
                            boolean monitoring = ((int) statement9.getLong(monitoringIndex)) != 0;
                            String alert2 = statement9.isNull(alertIndex) ? null : statement9.getText(alertIndex);
                            boolean textAppName = ((int) statement9.getLong(textAppNameIndex)) != 0;
                            boolean textName = ((int) statement9.getLong(textNameIndex)) != 0;
                            boolean textTitle = ((int) statement9.getLong(textTitleIndex)) != 0;
                            boolean textContent = ((int) statement9.getLong(textContentIndex)) != 0;
                            boolean textBigContent = ((int) statement9.getLong(textBigContentIndex)) != 0;
                            int textContentSize = (int) statement9.getLong(textContentSizeIndex);
                            int displayTime = (int) statement9.getLong(displayTimeIndex);
                            int vibrationTimes = (int) statement9.getLong(vibrationTimesIndex);
                            boolean immediate = ((int) statement9.getLong(immediateIndex)) != 0;
                            boolean connecting = ((int) statement9.getLong(connectingIndex)) != 0;
                            boolean reminder = ((int) statement9.getLong(reminderIndex)) != 0;
                            boolean ongoing = ((int) statement9.getLong(ongoingIndex)) != 0;
                            boolean screenOff = ((int) statement9.getLong(screenOffIndex)) != 0;
                            // repeat is read as an int count, unlike the neighbouring immediate,
                            // ongoing and wakelock columns, which are flags.
                            int repeat = (int) statement9.getLong(repeatIndex);
                            boolean wakelock = ((int) statement9.getLong(wakelockIndex)) != 0;
                            // group_display and group_order are nullable text columns, not flags
                            // or numbers, so they go through the isNull check.
                            String groupDisplay = statement9.isNull(groupDisplayIndex) ? null : statement9.getText(groupDisplayIndex);
                            String groupOrder = statement9.isNull(groupOrderIndex) ? null : statement9.getText(groupOrderIndex);
                            boolean removeDevice = ((int) statement9.getLong(removeDeviceIndex)) != 0;
                            boolean removeWatch = ((int) statement9.getLong(removeWatchIndex)) != 0;
                            boolean filter = ((int) statement9.getLong(filterIndex)) != 0;
                            boolean filterTitle = ((int) statement9.getLong(filterTitleIndex)) != 0;
                            boolean filterContent = ((int) statement9.getLong(filterContentIndex)) != 0;
                            boolean filterRegex = ((int) statement9.getLong(filterRegexIndex)) != 0;
                            String filterContainsText = statement9.isNull(filterContainsTextIndex) ? null : statement9.getText(filterContainsTextIndex);
                            String filterNotContainsText = statement9.isNull(filterNotContainsTextIndex) ? null : statement9.getText(filterNotContainsTextIndex);
                            boolean correction = ((int) statement9.getLong(correctionIndex)) != 0;
                            boolean correctionTitle = ((int) statement9.getLong(correctionTitleIndex)) != 0;
                            boolean correctionContent = ((int) statement9.getLong(correctionContentIndex)) != 0;
                            boolean correctionRegex = ((int) statement9.getLong(correctionRegexIndex)) != 0;
                            int order = (int) statement9.getLong(orderIndex);
                            // The 34 arguments must match the entity's parameter order exactly.
                            // Long runs of adjacent booleans, such as the five text flags or the
                            // four filter flags, would still compile if two were swapped, so any
                            // reordering here needs a check against the constructor.
                            return new NotificationGroupEntity(id7, name3, monitoring, alert2, textAppName, textName, textTitle, textContent, textBigContent, textContentSize, displayTime, vibrationTimes, immediate, connecting, reminder, ongoing, screenOff, repeat, wakelock, groupDisplay, groupOrder, removeDevice, removeWatch, filter, filterTitle, filterContent, filterRegex, filterContainsText, filterNotContainsText, correction, correctionTitle, correctionContent, correctionRegex, order);
                        }
                        return null;
                    } finally {
                        statement9.close();
                    }
            }
        } catch (Throwable t) {
            // rethrow never returns normally. Its RuntimeException return type only lets this line
            // be written as a throw, so the compiler accepts that every path through invoke ends
            // in a return or a throw.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no type check runs and the original throwable
        // is thrown unchanged. At the call site T is inferred as RuntimeException, which is why
        // invoke needs no throws clause even when a checked exception passes through.
        throw (T) thrown;
    }

    /**
     * Kind 6: reads one alarm by id and returns an AlarmEntity, or null when no row matches. It
     * follows the prepare, bind, map and close steps of the inline branches.
     */
    private final Object loadAlarm(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_alarm WHERE id = ?";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            // The local variables i through z, and saturdayIndex, hold column positions resolved
            // by name before the first step. Each is read once for the single row.
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_id");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_bluetooth");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_sunday");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_monday");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_tuesday");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_wednesday");
            int y = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_thursday");
            int z = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_friday");
            int saturdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_saturday");
            if (statement.step()) {
                long id = statement.getLong(i);
                boolean enabled = ((int) statement.getLong(j)) != 0;
                long time = statement.getLong(k);
                // device_id is a single number narrowed to int, unlike the reminder table's
                // device_ids, which is read as nullable text.
                int deviceId = (int) statement.getLong(l);
                String name = statement.isNull(m) ? null : statement.getText(m);
                boolean enableBluetooth = ((int) statement.getLong(n)) != 0;
                boolean daySunday = ((int) statement.getLong(u)) != 0;
                boolean dayMonday = ((int) statement.getLong(v)) != 0;
                boolean dayTuesday = ((int) statement.getLong(w)) != 0;
                boolean dayWednesday = ((int) statement.getLong(x)) != 0;
                boolean dayThursday = ((int) statement.getLong(y)) != 0;
                boolean dayFriday = ((int) statement.getLong(z)) != 0;
                boolean daySaturday = ((int) statement.getLong(saturdayIndex)) != 0;
                // After the enable flag come the seven day flags, Sunday to Saturday, matching the
                // lookup order above.
                return new AlarmEntity(id, enabled, time, deviceId, name, enableBluetooth, daySunday, dayMonday, dayTuesday, dayWednesday, dayThursday, dayFriday, daySaturday);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 10: returns every activity row whose time is at or after threshold, newest first.
     * Example: rows at times 10, 20 and 30 with a threshold of 20 give the rows at 30 and 20, in
     * that order. No match gives an empty list.
     */
    private final Object loadActivities(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_activity WHERE `time` >= ? ORDER BY `time` DESC";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hour");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minute");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "distance");
            int y = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "calorie");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long time = statement.getLong(j);
                int year = (int) statement.getLong(k);
                int week = (int) statement.getLong(l);
                int month = (int) statement.getLong(m);
                int day = (int) statement.getLong(n);
                int hour = (int) statement.getLong(u);
                int minute = (int) statement.getLong(v);
                // value, distance and calorie are all narrowed to int, and they are passed to the
                // entity in that order after hour and minute.
                int value = (int) statement.getLong(w);
                int distance = (int) statement.getLong(x);
                int calorie = (int) statement.getLong(y);
                ActivityEntity activityEntity = new ActivityEntity(id, time, year, week, month, day, hour, minute, value, distance, calorie);
                list.add(activityEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 13: returns blood oxygen rows at or after threshold, newest first, as a list that is
     * empty when nothing matches.
     */
    private final Object loadBloodOxygen(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_blood_oxygen WHERE `time` >= ? ORDER BY `time` DESC";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hour");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minute");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_synchronized");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long time = statement.getLong(j);
                int year = (int) statement.getLong(k);
                int week = (int) statement.getLong(l);
                int month = (int) statement.getLong(m);
                int day = (int) statement.getLong(n);
                int hour = (int) statement.getLong(u);
                int minute = (int) statement.getLong(v);
                // The _synchronized flag is read like every other flag: nonzero after narrowing to
                // int gives true.
                boolean isSynchronized = ((int) statement.getLong(x)) != 0;
                // The constructor takes no value argument, so the reading itself is set on the
                // next line.
                BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity(id, time, year, week, month, day, hour, minute, isSynchronized);
                // Without this assignment each entity would carry no stored reading. Column
                // position w is read here, after construction, rather than among the constructor
                // arguments.
                bloodOxygenEntity.value = (int) statement.getLong(w);
                list.add(bloodOxygenEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 18: returns every correction of the group whose id is threshold, sorted by the find
     * text ascending. SQLite places NULL values first in an ascending sort, so entries with a NULL
     * find come before the others.
     */
    private final Object loadNotificationCorrections(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_notification_correction WHERE `group_id` = ? ORDER BY `find` ASC";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_id");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "find");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replace");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long groupId = statement.getLong(j);
                String find = statement.isNull(k) ? null : statement.getText(k);
                String replace = statement.isNull(l) ? null : statement.getText(l);
                // The constructor takes find and replace first and id and groupId last, the
                // reverse of the column order. find and replace are both Strings, so swapping them
                // would compile.
                NotificationCorrection notificationCorrection = new NotificationCorrection(find, replace, id, groupId);
                list.add(notificationCorrection);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 15: collects the package_name values of one notification group into a String[]. Unlike
     * kind 14, no ORDER BY is applied, so SQLite guarantees no element order.
     */
    private final Object loadPackageNames(androidx.sqlite.SQLiteConnection connection) throws Exception {
        String query = "SELECT `package_name` FROM hh_notification WHERE `group_id` = ?";
        long threshold = this.threshold;
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            ArrayList list = new ArrayList();
            while (statement.step()) {
                // Column position 0 is used directly because the query selects exactly one column.
                // A NULL package name becomes a null element rather than being skipped.
                String packageName = statement.isNull(0) ? null : statement.getText(0);
                list.add(packageName);
            }
            // toArray with a zero-length array returns a new String[] sized to the list. Example:
            // three rows give a String[3], and no rows give an empty array, not null.
            String[] arr = (String[]) list.toArray(new String[0]);
            return arr;
        } finally {
            statement.close();
        }
    }

    private final Object loadPulses(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_pulse WHERE `time` >= ? ORDER BY `time` DESC";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hour");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minute");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_synchronized");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long time = statement.getLong(j);
                int year = (int) statement.getLong(k);
                int week = (int) statement.getLong(l);
                int month = (int) statement.getLong(m);
                int day = (int) statement.getLong(n);
                int hour = (int) statement.getLong(u);
                int minute = (int) statement.getLong(v);
                int value = (int) statement.getLong(w);
                boolean isSynchronized = ((int) statement.getLong(x)) != 0;
                PulseEntity pulseEntity = new PulseEntity(id, time, year, week, month, day, hour, minute, value, isSynchronized);
                list.add(pulseEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 16: counts the notification rows of one group. An aggregate COUNT without GROUP BY
     * yields exactly one row even when nothing matches, so the count itself is normally what is
     * returned.
     */
    private final Object countNotifications(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT COUNT(0) FROM hh_notification WHERE `group_id` = ?";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            // Starts at 0, the result used if step produces no row at all.
            int emptyType = 0;
            // isEmpty holds step's result, which is true when the count row is present and its
            // value can be read.
            boolean isEmpty = statement.step();
            if (isEmpty) {
                emptyType = (int) statement.getLong(0);
            }
            // Example: four rows with this group_id return Integer 4, and a group with no rows
            // returns Integer 0.
            return Integer.valueOf(emptyType);
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 11: returns the samples of one sleep session as SleepValueEntity objects. Without ORDER
     * BY, the list order is whatever SQLite produces. Kind 4 returns the same rows sorted by time.
     */
    private final Object loadSleepValues(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_sleep_value WHERE `sleep_id` =?";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sleep_id");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hour");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minute");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int y = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long sleepId = statement.getLong(j);
                long time = statement.getLong(k);
                int year = (int) statement.getLong(l);
                int week = (int) statement.getLong(m);
                int month = (int) statement.getLong(n);
                int day = (int) statement.getLong(u);
                int hour = (int) statement.getLong(v);
                int minute = (int) statement.getLong(w);
                // value is nullable text here, read through isNull the same way as in kind 4.
                String value = statement.isNull(x) ? null : statement.getText(x);
                long duration = statement.getLong(y);
                SleepValueEntity sleepValueEntity = new SleepValueEntity(id, sleepId, time, year, week, month, day, hour, minute, value, duration);
                list.add(sleepValueEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 8: returns every sleep session whose time is at or after threshold, newest first, as a
     * list that is empty when nothing matches.
     */
    private final Object loadSleeps(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_sleep WHERE `time` >= ? ORDER BY `time` DESC";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_start");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_end");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long time = statement.getLong(j);
                int year = (int) statement.getLong(k);
                int week = (int) statement.getLong(l);
                int month = (int) statement.getLong(m);
                int day = (int) statement.getLong(n);
                long timeStart = statement.getLong(u);
                long timeEnd = statement.getLong(v);
                // The arguments follow the same order as the single-session read of kind 5: id,
                // time, the four calendar ints, then start and end.
                SleepEntity sleepEntity = new SleepEntity(id, time, year, week, month, day, timeStart, timeEnd);
                list.add(sleepEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 9: returns the recorded values of the workout whose id is threshold. Without ORDER BY
     * the row order is not fixed, and an unknown workout gives an empty list.
     */
    private final Object loadWorkoutValues(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_workout_value WHERE `workout_id` =?";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_id");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hour");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minute");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int y = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int z = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(i);
                long workoutId = statement.getLong(j);
                long time = statement.getLong(k);
                int year = (int) statement.getLong(l);
                int week = (int) statement.getLong(m);
                int month = (int) statement.getLong(n);
                int day = (int) statement.getLong(u);
                int hour = (int) statement.getLong(v);
                int minute = (int) statement.getLong(w);
                // type is nullable text. value, read next, is an int in this table.
                String type = statement.isNull(x) ? null : statement.getText(x);
                int value = (int) statement.getLong(y);
                long duration = statement.getLong(z);
                // The duration column is kept as a long, while the calendar and value fields are
                // narrowed to int.
                WorkoutValueEntity workoutValueEntity = new WorkoutValueEntity(id, workoutId, time, year, week, month, day, hour, minute, type, value, duration);
                list.add(workoutValueEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Kind 7: returns every workout whose time is at or after threshold, newest first. It uses the
     * same column mapping as the single-workout read of kind 3.
     */
    private final Object loadWorkouts(androidx.sqlite.SQLiteConnection connection) throws Exception {
        long threshold = this.threshold;
        String query = "SELECT * FROM hh_workout WHERE `time` >= ? ORDER BY `time` DESC";
        androidx.sqlite.SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindLong(1, threshold);
            int i = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int j = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int k = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int l = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
            int m = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
            int n = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
            int u = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_start");
            int v = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_end");
            int w = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int x = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "step");
            int y = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "distance");
            int z = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "calorie");
            int i2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "heart_rate_min");
            int i3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "heart_rate_max");
            int i4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "heart_rate_avg");
            ArrayList list = new ArrayList();
            // Each row is read into locals in constructor order. The id is read after
            // construction, once per row.
            while (statement.step()) {
                long time = statement.getLong(j);
                int year = (int) statement.getLong(k);
                int week = (int) statement.getLong(l);
                int month = (int) statement.getLong(m);
                int day = (int) statement.getLong(n);
                long timeStart = statement.getLong(u);
                long timeEnd = statement.getLong(v);
                String type = statement.isNull(w) ? null : statement.getText(w);
                int step = (int) statement.getLong(x);
                int distance = (int) statement.getLong(y);
                int calorie = (int) statement.getLong(z);
                int heartRateMin = (int) statement.getLong(i2);
                int heartRateMax = (int) statement.getLong(i3);
                int heartRateAvg = (int) statement.getLong(i4);
                WorkoutEntity workoutEntity = new WorkoutEntity(time, year, week, month, day, timeStart, timeEnd, type, step, distance, calorie, heartRateMin, heartRateMax, heartRateAvg);
                // The constructor has no id parameter, so each listed workout gets its row id only
                // through this assignment, as in kind 3.
                workoutEntity.id = statement.getLong(i);
                list.add(workoutEntity);
            }
            // No matching rows give an empty list. The finally still closes the statement before
            // the list reaches the caller.
            return list;
        } finally {
            statement.close();
        }
    }
}
