/*
 * Maps one nullable argument to one of thirty behaviours, picked once by the constructor index, so
 * each instance is fixed to a single action and fits anywhere a (Any?) -> Any? function is
 * expected. Indexes 0 to 3 inspect or step the value they are handed. The others each run one SQL
 * statement on the given connection against an hh_ table and return a list of entities or period
 * models, a count, one row as an entity or null, or null after a delete. Statements prepared here
 * are closed in a finally block, even when reading a column or building an object throws;
 * statements handed in to indexes 1 and 2 are stepped but left open for the caller.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import hu.selronia.quatedex.db.ActivityEntity
import hu.selronia.quatedex.db.AlarmEntity
import hu.selronia.quatedex.db.BloodOxygenEntity
import hu.selronia.quatedex.db.ContactEntity
import hu.selronia.quatedex.db.DndEntity
import hu.selronia.quatedex.db.PulseEntity
import hu.selronia.quatedex.db.ReminderEntity
import hu.selronia.quatedex.db.SleepEntity
import hu.selronia.quatedex.db.WorkoutEntity
import hu.selronia.quatedex.model.DailyPeriodModel
import hu.selronia.quatedex.model.MonthlyPeriodModel
import hu.selronia.quatedex.model.WeeklyPeriodModel
import watchface.YearlyPeriodModel

/**
 * Several merged callbacks; [index] selects the one applied to the argument.
 */
class QueryDispatcher(val index: Int) : (Any?) -> Any? {

    /**
     * Indexes 0 to 3 take a cursor, a Long or anything. Every other index casts the argument to
     * SQLiteConnection, so a wrong or null argument there throws ClassCastException or
     * NullPointerException before any query runs.
     */
    override fun invoke(container: Any?) = when (index) {
        // Returns a Boolean that is true only for a null argument; any non-null value, of any
        // type, gives false.
        0 -> container == null
        // Advances the caller's statement by one row and returns whether a row is now available,
        // so calling it again moves on rather than rereading; the statement is not closed here.
        1 -> (container as SQLiteStatement).step()
        // Drains every remaining row of the caller's statement into an IntArray, in the order the
        // statement yields them; a statement with no rows left gives an empty array.
        2 -> {
            val statement = container as SQLiteStatement
            ArrayList<Int>().apply {
                while (statement.step()) {
                    // Only column 0 is read, and the Long is narrowed by toInt, which keeps the
                    // low 32 bits: 4294967297 becomes 1 and 3000000000 becomes -1294967296.
                    add(statement.getLong(0).toInt())
                }
            }.toIntArray()
        }
        // Returns the argument unchanged as a Long; any other boxed type, including an Int, throws
        // ClassCastException, and null throws NullPointerException because Long is non-nullable.
        3 -> container as Long
        4 -> {
            val database = container as SQLiteConnection
            val list: MutableList<MonthlyPeriodModel> = ArrayList()
            // DISTINCT collapses rows to one per year and month pair, and the constant -1 is
            // selected as a third column so every model gets the same weekCounter of -1.
            val cursor = database.prepare("SELECT DISTINCT year, month, -1 weekCounter FROM hh_sleep ORDER BY `time` DESC")
            try {
                while (cursor.step()) {
                    // Columns are read by position, so these indexes must stay in step with the
                    // order of the SELECT list above.
                    val year = cursor.getLong(0).toInt()
                    val month = cursor.getLong(1).toInt()
                    val weekCounter = cursor.getLong(2).toInt()
                    list.add(MonthlyPeriodModel(year, month, weekCounter))
                }
                // An empty hh_sleep table yields an empty list, not null.
                list
            } finally {
                // Runs after both a normal return and an exception, so the prepared statement is
                // always released before the branch exits.
                cursor.close()
            }
        }
        5 -> {
            // Deletes every row of hh_dnd, since the statement has no WHERE clause.
            val cursor = (container as SQLiteConnection).prepare("DELETE FROM hh_dnd")
            try {
                // A single step executes the DELETE; its Boolean result is ignored and the branch
                // returns null.
                cursor.step()
                null
            } finally {
                cursor.close()
            }
        }
        6 -> {
            // COUNT(0) counts every row, because the literal 0 is never NULL.
            val cursor = (container as SQLiteConnection).prepare("SELECT COUNT(0) FROM hh_reminder")
            try {
                // The count arrives in column 0 of the single result row and is narrowed to Int;
                // if step returns false the branch falls back to 0.
                if (cursor.step()) cursor.getLong(0).toInt() else 0
            } finally {
                cursor.close()
            }
        }
        7 -> {
            val database = container as SQLiteConnection
            val list: MutableList<ContactEntity> = ArrayList()
            // Lists every contact in ascending _order, with the five columns aliased so that
            // positions 0 to 4 line up with the reads below.
            val query = database.prepare("SELECT `hh_contact`.`id` AS `id`, `hh_contact`.`name` AS `name`, `hh_contact`.`phone_number` AS `phone_number`, `hh_contact`.`lookup_key` AS `lookup_key`, `hh_contact`.`_order` AS `_order` FROM hh_contact ORDER BY `_order` ASC")
            try {
                while (query.step()) {
                    val id = query.getLong(0)
                    // SQL NULL is checked with isNull before getText, so a NULL text column
                    // becomes a Kotlin null instead of being read as text.
                    val name = if (query.isNull(1)) null else query.getText(1)
                    val phone_number = if (query.isNull(2)) null else query.getText(2)
                    val lookup_key = if (query.isNull(3)) null else query.getText(3)
                    val order = query.getLong(4).toInt()
                    // A row whose name or phone_number is NULL throws NullPointerException at the
                    // !! and ends the whole read; lookup_key may stay null.
                    list.add(ContactEntity(id, name!!, phone_number!!, lookup_key, order))
                }
                list
            } finally {
                query.close()
            }
        }
        8 -> {
            // Deletes every row of hh_reminder; like the hh_dnd delete, it steps once and returns
            // null.
            val cursor = (container as SQLiteConnection).prepare("DELETE FROM hh_reminder")
            try {
                cursor.step()
                null
            } finally {
                cursor.close()
            }
        }
        9 -> {
            // Same count pattern as hh_reminder, applied to hh_alarm.
            val cursor = (container as SQLiteConnection).prepare("SELECT COUNT(0) FROM hh_alarm")
            try {
                if (cursor.step()) cursor.getLong(0).toInt() else 0
            } finally {
                cursor.close()
            }
        }
        10 -> {
            val database = container as SQLiteConnection
            val list: MutableList<ReminderEntity> = ArrayList()
            // Only rows with enabled equal to 1 are returned, earliest time_start first; disabled
            // reminders never reach the list.
            val query = database.prepare("SELECT `hh_reminder`.`id` AS `id`, `hh_reminder`.`enabled` AS `enabled`, `hh_reminder`.`type` AS `type`, `hh_reminder`.`time_start` AS `time_start`, `hh_reminder`.`time_end` AS `time_end`, `hh_reminder`.`repeat_interval` AS `repeat_interval`, `hh_reminder`.`device_ids` AS `device_ids`, `hh_reminder`.`name` AS `name`, `hh_reminder`.`notification` AS `notification`, `hh_reminder`.`day_sunday` AS `day_sunday`, `hh_reminder`.`day_monday` AS `day_monday`, `hh_reminder`.`day_tuesday` AS `day_tuesday`, `hh_reminder`.`day_wednesday` AS `day_wednesday`, `hh_reminder`.`day_thursday` AS `day_thursday`, `hh_reminder`.`day_friday` AS `day_friday`, `hh_reminder`.`day_saturday` AS `day_saturday` FROM hh_reminder WHERE `enabled` = 1 ORDER BY `time_start` ASC")
            try {
                while (query.step()) {
                    val id = query.getLong(0)
                    // Integer columns become Booleans by testing for non-zero, so any value other
                    // than 0, such as 2 or -1, reads as true.
                    val enabled = query.getLong(1).toInt() != 0
                    val type = if (query.isNull(2)) null else query.getText(2)
                    val time_start = query.getLong(3)
                    val time_end = query.getLong(4)
                    val repeat_interval = query.getLong(5)
                    val device_ids = if (query.isNull(6)) null else query.getText(6)
                    val name = if (query.isNull(7)) null else query.getText(7)
                    // notification and the seven day flags use the same non-zero test, with one
                    // column per weekday from Sunday at position 9 to Saturday at position 15.
                    val notification = query.getLong(8).toInt() != 0
                    val day_sunday = query.getLong(9).toInt() != 0
                    val day_monday = query.getLong(10).toInt() != 0
                    val day_tuesday = query.getLong(11).toInt() != 0
                    val day_wednesday = query.getLong(12).toInt() != 0
                    val day_thursday = query.getLong(13).toInt() != 0
                    val day_friday = query.getLong(14).toInt() != 0
                    val day_saturday = query.getLong(15).toInt() != 0
                    // type and name must be non-NULL or the !! throws NullPointerException;
                    // device_ids alone is passed on as nullable text.
                    list.add(
                        ReminderEntity(
                            id,
                            enabled,
                            type!!,
                            time_start,
                            time_end,
                            repeat_interval,
                            device_ids,
                            name!!,
                            notification,
                            day_sunday,
                            day_monday,
                            day_tuesday,
                            day_wednesday,
                            day_thursday,
                            day_friday,
                            day_saturday
                        )
                    )
                }
                list
            } finally {
                query.close()
            }
        }
        11 -> {
            // Same count pattern as hh_reminder, applied to hh_contact.
            val cursor = (container as SQLiteConnection).prepare("SELECT COUNT(0) FROM hh_contact")
            try {
                if (cursor.step()) cursor.getLong(0).toInt() else 0
            } finally {
                cursor.close()
            }
        }
        12 -> {
            val database = container as SQLiteConnection
            val list: MutableList<WeeklyPeriodModel> = ArrayList()
            // DISTINCT gives one entry per calendar day recorded in hh_activity, and the selected
            // constant 0 becomes the id of every model.
            val cursor = database.prepare("SELECT DISTINCT year, month, day, 0 id FROM hh_activity ORDER BY `time` DESC")
            try {
                while (cursor.step()) {
                    val year = cursor.getLong(0).toInt()
                    val month = cursor.getLong(1).toInt()
                    val day = cursor.getLong(2).toInt()
                    // Read as a Long without narrowing, unlike the date parts, which are narrowed
                    // to Int.
                    val id = cursor.getLong(3)
                    list.add(WeeklyPeriodModel(year, month, day, id))
                }
                list
            } finally {
                cursor.close()
            }
        }
        13 -> {
            val cursor = (container as SQLiteConnection).prepare("DELETE FROM hh_contact")
            try {
                cursor.step()
                null
            } finally {
                cursor.close()
            }
        }
        14 -> {
            val database = container as SQLiteConnection
            val list: MutableList<AlarmEntity> = ArrayList()
            // Returns all alarms, enabled and disabled, with enabled ones first and each group
            // sorted by ascending time.
            val query = database.prepare("SELECT `hh_alarm`.`id` AS `id`, `hh_alarm`.`enabled` AS `enabled`, `hh_alarm`.`time` AS `time`, `hh_alarm`.`device_id` AS `device_id`, `hh_alarm`.`name` AS `name`, `hh_alarm`.`enable_bluetooth` AS `enable_bluetooth`, `hh_alarm`.`day_sunday` AS `day_sunday`, `hh_alarm`.`day_monday` AS `day_monday`, `hh_alarm`.`day_tuesday` AS `day_tuesday`, `hh_alarm`.`day_wednesday` AS `day_wednesday`, `hh_alarm`.`day_thursday` AS `day_thursday`, `hh_alarm`.`day_friday` AS `day_friday`, `hh_alarm`.`day_saturday` AS `day_saturday` FROM hh_alarm ORDER BY `enabled` DESC, `time` ASC")
            try {
                while (query.step()) {
                    val id = query.getLong(0)
                    val enabled = query.getLong(1).toInt() != 0
                    val time = query.getLong(2)
                    // device_id is narrowed to Int, so values outside the Int range wrap the same
                    // way as the other narrowed columns.
                    val device_id = query.getLong(3).toInt()
                    val name = if (query.isNull(4)) null else query.getText(4)
                    // enable_bluetooth and the day flags from position 6 onward use the non-zero
                    // test, with Sunday at 6 and Saturday at 12.
                    val enable_bluetooth = query.getLong(5).toInt() != 0
                    val day_sunday = query.getLong(6).toInt() != 0
                    val day_monday = query.getLong(7).toInt() != 0
                    val day_tuesday = query.getLong(8).toInt() != 0
                    val day_wednesday = query.getLong(9).toInt() != 0
                    val day_thursday = query.getLong(10).toInt() != 0
                    val day_friday = query.getLong(11).toInt() != 0
                    val day_saturday = query.getLong(12).toInt() != 0
                    // Only name is forced non-null here, so a NULL name throws
                    // NullPointerException and abandons the list built so far.
                    list.add(
                        AlarmEntity(
                            id,
                            enabled,
                            time,
                            device_id,
                            name!!,
                            enable_bluetooth,
                            day_sunday,
                            day_monday,
                            day_tuesday,
                            day_wednesday,
                            day_thursday,
                            day_friday,
                            day_saturday
                        )
                    )
                }
                list
            } finally {
                query.close()
            }
        }
        15 -> {
            val database = container as SQLiteConnection
            val list: MutableList<DndEntity> = ArrayList()
            // Like the reminder query, this keeps only rows with enabled equal to 1, ordered by
            // time_start ascending.
            val query = database.prepare("SELECT `hh_dnd`.`id` AS `id`, `hh_dnd`.`enabled` AS `enabled`, `hh_dnd`.`time_start` AS `time_start`, `hh_dnd`.`time_end` AS `time_end`, `hh_dnd`.`name` AS `name`, `hh_dnd`.`enable_call` AS `enable_call`, `hh_dnd`.`enable_notification` AS `enable_notification`, `hh_dnd`.`enable_bluetooth` AS `enable_bluetooth`, `hh_dnd`.`day_sunday` AS `day_sunday`, `hh_dnd`.`day_monday` AS `day_monday`, `hh_dnd`.`day_tuesday` AS `day_tuesday`, `hh_dnd`.`day_wednesday` AS `day_wednesday`, `hh_dnd`.`day_thursday` AS `day_thursday`, `hh_dnd`.`day_friday` AS `day_friday`, `hh_dnd`.`day_saturday` AS `day_saturday` FROM hh_dnd WHERE `enabled` = 1 ORDER BY `time_start` ASC")
            try {
                while (query.step()) {
                    val id = query.getLong(0)
                    val enabled = query.getLong(1).toInt() != 0
                    val time_start = query.getLong(2)
                    val time_end = query.getLong(3)
                    val name = if (query.isNull(4)) null else query.getText(4)
                    val enable_call = query.getLong(5).toInt() != 0
                    val enable_notification = query.getLong(6).toInt() != 0
                    val enable_bluetooth = query.getLong(7).toInt() != 0
                    val day_sunday = query.getLong(8).toInt() != 0
                    val day_monday = query.getLong(9).toInt() != 0
                    val day_tuesday = query.getLong(10).toInt() != 0
                    val day_wednesday = query.getLong(11).toInt() != 0
                    val day_thursday = query.getLong(12).toInt() != 0
                    val day_friday = query.getLong(13).toInt() != 0
                    val day_saturday = query.getLong(14).toInt() != 0
                    // Arguments follow the SELECT order: the three enable flags sit at positions 5
                    // to 7, ahead of the day flags at 8 to 14.
                    val entity = DndEntity(
                        id,
                        enabled,
                        time_start,
                        time_end,
                        name!!,
                        enable_call,
                        enable_notification,
                        enable_bluetooth,
                        day_sunday,
                        day_monday,
                        day_tuesday,
                        day_wednesday,
                        day_thursday,
                        day_friday,
                        day_saturday
                    )
                    list.add(entity)
                }
                list
            } finally {
                query.close()
            }
        }
        16 -> {
            // One DailyPeriodModel per distinct year, month and day in hh_pulse, each with id 0,
            // latest first by time.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, month, day, 0 id FROM hh_pulse ORDER BY `time` DESC")
            try {
                ArrayList<DailyPeriodModel>().also {
                    // Reads the four columns positionally in a single call and keeps appending
                    // until step returns false.
                    while (cursor.step()) it.add(DailyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
        17 -> {
            // Same day-level query as the one for hh_pulse, but it reads hh_sleep and builds
            // WeeklyPeriodModel objects.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, month, day, 0 id FROM hh_sleep ORDER BY `time` DESC")
            try {
                ArrayList<WeeklyPeriodModel>().also {
                    while (cursor.step()) it.add(WeeklyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
        18 -> {
            // One entry per distinct year in hh_workout, each carrying the selected constant -1 as
            // its second value.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, -1 monthCounter FROM hh_workout ORDER BY `time` DESC")
            try {
                ArrayList<YearlyPeriodModel>().also {
                    // Both columns are narrowed to Int, so the second argument is always -1 here.
                    while (cursor.step()) it.add(YearlyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt()))
                }
            } finally {
                cursor.close()
            }
        }
        19 -> {
            // Day-level distinct query over hh_blood_oxygen, producing WeeklyPeriodModel objects
            // with id 0.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, month, day, 0 id FROM hh_blood_oxygen ORDER BY `time` DESC")
            try {
                ArrayList<WeeklyPeriodModel>().also {
                    while (cursor.step()) it.add(WeeklyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
        20 -> {
            // ORDER BY time ASC with LIMIT 1 picks the row with the smallest time in hh_workout,
            // so at most one row comes back.
            val cursor = (container as SQLiteConnection).prepare("SELECT `hh_workout`.`id` AS `id`, `hh_workout`.`time` AS `time`, `hh_workout`.`year` AS `year`, `hh_workout`.`week` AS `week`, `hh_workout`.`month` AS `month`, `hh_workout`.`day` AS `day`, `hh_workout`.`time_start` AS `time_start`, `hh_workout`.`time_end` AS `time_end`, `hh_workout`.`type` AS `type`, `hh_workout`.`step` AS `step`, `hh_workout`.`distance` AS `distance`, `hh_workout`.`calorie` AS `calorie`, `hh_workout`.`heart_rate_min` AS `heart_rate_min`, `hh_workout`.`heart_rate_max` AS `heart_rate_max`, `hh_workout`.`heart_rate_avg` AS `heart_rate_avg` FROM hh_workout ORDER BY `time` ASC LIMIT 1")
            try {
                // An empty table gives null. Otherwise columns 1 to 14 feed the constructor, and
                // id from column 0 is assigned afterwards in apply, so it is set before the object
                // is returned.
                if (cursor.step()) WorkoutEntity(
                    cursor.getLong(1), cursor.getLong(2).toInt(), cursor.getLong(3).toInt(), cursor.getLong(4).toInt(), cursor.getLong(5).toInt(), cursor.getLong(6), cursor.getLong(7),
                    if (cursor.isNull(8)) null else cursor.getText(8),
                    cursor.getLong(9).toInt(), cursor.getLong(10).toInt(), cursor.getLong(11).toInt(), cursor.getLong(12).toInt(), cursor.getLong(13).toInt(), cursor.getLong(14).toInt()
                ).apply { id = cursor.getLong(0) } else null
            } finally {
                cursor.close()
            }
        }
        21 -> {
            // Fetches the hh_blood_oxygen row with the smallest time, or nothing when the table is
            // empty.
            val cursor = (container as SQLiteConnection).prepare("SELECT `hh_blood_oxygen`.`id` AS `id`, `hh_blood_oxygen`.`time` AS `time`, `hh_blood_oxygen`.`year` AS `year`, `hh_blood_oxygen`.`week` AS `week`, `hh_blood_oxygen`.`month` AS `month`, `hh_blood_oxygen`.`day` AS `day`, `hh_blood_oxygen`.`hour` AS `hour`, `hh_blood_oxygen`.`minute` AS `minute`, `hh_blood_oxygen`.`value` AS `value`, `hh_blood_oxygen`.`_synchronized` AS `_synchronized` FROM hh_blood_oxygen ORDER BY `time` ASC LIMIT 1")
            try {
                // The constructor takes columns 0 to 7 and then column 9 as a non-zero Boolean;
                // value from column 8 is set afterwards in also, before the object is returned.
                if (cursor.step()) BloodOxygenEntity(
                    cursor.getLong(0), cursor.getLong(1), cursor.getLong(2).toInt(), cursor.getLong(3).toInt(), cursor.getLong(4).toInt(), cursor.getLong(5).toInt(), cursor.getLong(6).toInt(), cursor.getLong(7).toInt(),
                    cursor.getLong(9).toInt() != 0
                ).also { bo -> bo.value = cursor.getLong(8).toInt() } else null
            } finally {
                cursor.close()
            }
        }
        22 -> {
            // Earliest hh_sleep row by time, limited to one.
            val cursor = (container as SQLiteConnection).prepare("SELECT `hh_sleep`.`id` AS `id`, `hh_sleep`.`time` AS `time`, `hh_sleep`.`year` AS `year`, `hh_sleep`.`week` AS `week`, `hh_sleep`.`month` AS `month`, `hh_sleep`.`day` AS `day`, `hh_sleep`.`time_start` AS `time_start`, `hh_sleep`.`time_end` AS `time_end` FROM hh_sleep ORDER BY `time` ASC LIMIT 1")
            try {
                // Columns 0 to 7 map straight to constructor arguments in SELECT order, narrowing
                // the date parts to Int and keeping time_start and time_end as Long; an empty
                // table gives null.
                if (cursor.step()) SleepEntity(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2).toInt(), cursor.getLong(3).toInt(), cursor.getLong(4).toInt(), cursor.getLong(5).toInt(), cursor.getLong(6), cursor.getLong(7)) else null
            } finally {
                cursor.close()
            }
        }
        23 -> {
            // Without DISTINCT, each workout row yields its own model with its real id, so a day
            // with three workouts appears three times, latest time_start first.
            val cursor = (container as SQLiteConnection).prepare("SELECT year, month, day, id FROM hh_workout ORDER BY `time_start` DESC")
            try {
                ArrayList<DailyPeriodModel>().also {
                    // The fourth argument is the row's id here, not a constant as in the distinct
                    // day queries.
                    while (cursor.step()) it.add(DailyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
        24 -> {
            // DISTINCT spans id as well as the date, so two hh_sleep rows on the same day with
            // different ids both appear.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, month, day, id FROM hh_sleep ORDER BY `time` DESC")
            try {
                ArrayList<DailyPeriodModel>().also {
                    while (cursor.step()) it.add(DailyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
        25 -> {
            // One entry per distinct year in hh_pulse, each with -1 as its second value.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, -1 monthCounter FROM hh_pulse ORDER BY `time` DESC")
            try {
                ArrayList<YearlyPeriodModel>().also {
                    while (cursor.step()) it.add(YearlyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt()))
                }
            } finally {
                cursor.close()
            }
        }
        26 -> {
            // Earliest hh_activity row by time, or nothing when the table is empty.
            val cursor = (container as SQLiteConnection).prepare("SELECT `hh_activity`.`id` AS `id`, `hh_activity`.`time` AS `time`, `hh_activity`.`year` AS `year`, `hh_activity`.`week` AS `week`, `hh_activity`.`month` AS `month`, `hh_activity`.`day` AS `day`, `hh_activity`.`hour` AS `hour`, `hh_activity`.`minute` AS `minute`, `hh_activity`.`value` AS `value`, `hh_activity`.`distance` AS `distance`, `hh_activity`.`calorie` AS `calorie` FROM hh_activity ORDER BY `time` ASC LIMIT 1")
            try {
                // All eleven columns go into the constructor in SELECT order; every column after
                // id and time is narrowed to Int, including distance and calorie.
                if (cursor.step()) ActivityEntity(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2).toInt(), cursor.getLong(3).toInt(), cursor.getLong(4).toInt(), cursor.getLong(5).toInt(), cursor.getLong(6).toInt(), cursor.getLong(7).toInt(), cursor.getLong(8).toInt(), cursor.getLong(9).toInt(), cursor.getLong(10).toInt()) else null
            } finally {
                cursor.close()
            }
        }
        27 -> {
            // Earliest hh_pulse row by time, limited to one.
            val cursor = (container as SQLiteConnection).prepare("SELECT `hh_pulse`.`id` AS `id`, `hh_pulse`.`time` AS `time`, `hh_pulse`.`year` AS `year`, `hh_pulse`.`week` AS `week`, `hh_pulse`.`month` AS `month`, `hh_pulse`.`day` AS `day`, `hh_pulse`.`hour` AS `hour`, `hh_pulse`.`minute` AS `minute`, `hh_pulse`.`value` AS `value`, `hh_pulse`.`_synchronized` AS `_synchronized` FROM hh_pulse ORDER BY `time` ASC LIMIT 1")
            try {
                // The first nine columns are passed in order, narrowing from position 2 onward,
                // and _synchronized at position 9 becomes true for any non-zero value; an empty
                // table gives null.
                if (cursor.step()) PulseEntity(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2).toInt(), cursor.getLong(3).toInt(), cursor.getLong(4).toInt(), cursor.getLong(5).toInt(), cursor.getLong(6).toInt(), cursor.getLong(7).toInt(), cursor.getLong(8).toInt(), cursor.getLong(9).toInt() != 0) else null
            } finally {
                cursor.close()
            }
        }
        28 -> {
            // Day-level distinct query over hh_blood_oxygen, this time producing DailyPeriodModel
            // objects with id 0.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, month, day, 0 id FROM hh_blood_oxygen ORDER BY `time` DESC")
            try {
                ArrayList<DailyPeriodModel>().also {
                    while (cursor.step()) it.add(DailyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
        else -> {
            // Handles every index not listed above, including negatives and anything above 28,
            // with the day-level distinct query over hh_activity.
            val cursor = (container as SQLiteConnection).prepare("SELECT DISTINCT year, month, day, 0 id FROM hh_activity ORDER BY `time` DESC")
            try {
                ArrayList<DailyPeriodModel>().also {
                    while (cursor.step()) it.add(DailyPeriodModel(cursor.getLong(0).toInt(), cursor.getLong(1).toInt(), cursor.getLong(2).toInt(), cursor.getLong(3)))
                }
            } finally {
                cursor.close()
            }
        }
    }
}
