/*
 * Gives Room one parameterised SQL statement per adapter instance and binds an entity's fields
 * into it. createQuery picks the statement text from statementType, and bind writes the matching
 * values, so the two switches must stay in step case by case. Most types delete a row by its id.
 * Types 12 to 15 and 18 rewrite a whole row with UPDATE OR REPLACE, and any unlisted type deletes
 * a preference row by its text key. The object passed to bind must be the class that the current
 * statementType casts to, or the cast throws ClassCastException.
 */
package hu.selronia.quatedex.db;

/**
 * Typed on Object so that one class can serve every table; the type checking happens only in the
 * casts inside bind.
 */
public final class EntityWriteAdapter extends androidx.room.EntityDeleteOrUpdateAdapter<Object> {
    // Selects the table and statement (delete or update) this adapter handles.
    public final int statementType;

    /**
     * Any int is accepted. A value outside 0 to 18 is not rejected; both switches send it to the
     * preference-key delete.
     */
    public EntityWriteAdapter(int i) {
        this.statementType = i;
    }

    @Override
    public final String createQuery() {
        // Each delete takes a single parameter. For example, new EntityWriteAdapter(3) yields the
        // hh_blood_pressure delete, and bind then puts BloodPressureEntity.id into parameter 1.
        switch (this.statementType) {
            case 0:
                return "DELETE FROM `hh_battery` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `hh_pulse` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `hh_blood_oxygen` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `hh_blood_pressure` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `hh_activity` WHERE `id` = ?";
            case 5:
                return "DELETE FROM `hh_sleep` WHERE `id` = ?";
            case 6:
                return "DELETE FROM `hh_workout` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `hh_workout_value` WHERE `id` = ?";
            case 8:
                return "DELETE FROM `hh_alarm` WHERE `id` = ?";
            case 9:
                return "DELETE FROM `hh_reminder` WHERE `id` = ?";
            case 10:
                return "DELETE FROM `hh_dnd` WHERE `id` = ?";
            case 11:
                return "DELETE FROM `hh_contact` WHERE `id` = ?";
            case 12:
                // Five parameters. The id appears both as the first SET value and as the WHERE
                // value, so the row keeps its key. With OR REPLACE, SQLite settles a uniqueness
                // conflict caused by the update by deleting the conflicting row instead of
                // failing.
                return "UPDATE OR REPLACE `hh_battery` SET `id` = ?,`state` = ?,`time` = ?,`level` = ? WHERE `id` = ?";
            case 13:
                // Fourteen parameters: thirteen SET columns, then the WHERE id. The seven day
                // flags run from Sunday to Saturday, and bind fills them in that same order.
                return "UPDATE OR REPLACE `hh_alarm` SET `id` = ?,`enabled` = ?,`time` = ?,`device_id` = ?,`name` = ?,`enable_bluetooth` = ?,`day_sunday` = ?,`day_monday` = ?,`day_tuesday` = ?,`day_wednesday` = ?,`day_thursday` = ?,`day_friday` = ?,`day_saturday` = ? WHERE `id` = ?";
            case 14:
                // Seventeen parameters: sixteen SET columns, then the WHERE id.
                return "UPDATE OR REPLACE `hh_reminder` SET `id` = ?,`enabled` = ?,`type` = ?,`time_start` = ?,`time_end` = ?,`repeat_interval` = ?,`device_ids` = ?,`name` = ?,`notification` = ?,`day_sunday` = ?,`day_monday` = ?,`day_tuesday` = ?,`day_wednesday` = ?,`day_thursday` = ?,`day_friday` = ?,`day_saturday` = ? WHERE `id` = ?";
            case 15:
                // Sixteen parameters: fifteen SET columns, then the WHERE id.
                return "UPDATE OR REPLACE `hh_dnd` SET `id` = ?,`enabled` = ?,`time_start` = ?,`time_end` = ?,`name` = ?,`enable_call` = ?,`enable_notification` = ?,`enable_bluetooth` = ?,`day_sunday` = ?,`day_monday` = ?,`day_tuesday` = ?,`day_wednesday` = ?,`day_thursday` = ?,`day_friday` = ?,`day_saturday` = ? WHERE `id` = ?";
            case 16:
                // Uses the same table as case 18, but removes the row instead of rewriting it.
                return "DELETE FROM `hh_notification_group` WHERE `id` = ?";
            case 17:
                // bind fills this id from a PackageGroupItem, so rows in hh_notification are
                // deleted through that class.
                return "DELETE FROM `hh_notification` WHERE `id` = ?";
            case 18:
                // 35 parameters: 34 SET columns, then the WHERE id. The order of this column list
                // must match the bind indices in bind exactly.
                return "UPDATE OR REPLACE `hh_notification_group` SET `id` = ?,`name` = ?,`monitoring` = ?,`alert` = ?,`text_app_name` = ?,`text_name` = ?,`text_title` = ?,`text_content` = ?,`text_big_content` = ?,`text_content_size` = ?,`display_time` = ?,`vibration_times` = ?,`immediate` = ?,`connecting` = ?,`reminder` = ?,`ongoing` = ?,`screen_off` = ?,`repeat` = ?,`wakelock` = ?,`group_display` = ?,`group_order` = ?,`remove_device` = ?,`remove_watch` = ?,`filter` = ?,`filter_title` = ?,`filter_content` = ?,`filter_regex` = ?,`filter_contains_text` = ?,`filter_not_contains_text` = ?,`correction` = ?,`correction_title` = ?,`correction_content` = ?,`correction_regex` = ?,`_order` = ? WHERE `id` = ?";
            // Reached by every statementType not listed above, including negative values. This
            // table is keyed by a text key rather than a numeric id.
            default:
                return "DELETE FROM `hh_preference` WHERE `key` = ?";
        }
    }

    @Override
    public final void bind(final androidx.sqlite.SQLiteStatement sqliteStatement, final Object obj) {
        // Parameter indices start at 1 and must match the position of each ? in createQuery for
        // the same statementType. A shifted index puts a value into the wrong column.
        switch (this.statementType) {
            case 0:
                // Delete cases bind only the id. Cases 0 to 7 read a public id field, while cases
                // 8 to 11 call getId().
                sqliteStatement.bindLong(1, ((BatteryEntity) obj).id);
                return;
            case 1:
                sqliteStatement.bindLong(1, ((PulseEntity) obj).id);
                return;
            case 2:
                sqliteStatement.bindLong(1, ((BloodOxygenEntity) obj).id);
                return;
            case 3:
                sqliteStatement.bindLong(1, ((BloodPressureEntity) obj).id);
                return;
            case 4:
                sqliteStatement.bindLong(1, ((ActivityEntity) obj).id);
                return;
            case 5:
                sqliteStatement.bindLong(1, ((SleepEntity) obj).id);
                return;
            case 6:
                sqliteStatement.bindLong(1, ((WorkoutEntity) obj).id);
                return;
            case 7:
                sqliteStatement.bindLong(1, ((WorkoutValueEntity) obj).id);
                return;
            case 8:
                sqliteStatement.bindLong(1, ((AlarmEntity) obj).getId());
                return;
            case 9:
                sqliteStatement.bindLong(1, ((ReminderEntity) obj).getId());
                return;
            case 10:
                sqliteStatement.bindLong(1, ((DndEntity) obj).getId());
                return;
            case 11:
                sqliteStatement.bindLong(1, ((ContactEntity) obj).getId());
                return;
            case 12:
                // Example: a BatteryEntity with id 5, state 1, time T and level 80 binds 5, 1, T,
                // 80 and then 5 again, which updates row 5 in place.
                BatteryEntity batteryEntity = (BatteryEntity) obj;
                sqliteStatement.bindLong(1, batteryEntity.id);
                sqliteStatement.bindLong(2, batteryEntity.state);
                sqliteStatement.bindLong(3, batteryEntity.time);
                sqliteStatement.bindLong(4, batteryEntity.level);
                sqliteStatement.bindLong(5, batteryEntity.id);
                return;
            case 13:
                AlarmEntity alarmEntity = (AlarmEntity) obj;
                sqliteStatement.bindLong(1, alarmEntity.getId());
                // SQLite has no boolean type, so each flag is stored as the INTEGER 1 or 0.
                sqliteStatement.bindLong(2, alarmEntity.isEnabled() ? 1L : 0L);
                sqliteStatement.bindLong(3, alarmEntity.getTime());
                sqliteStatement.bindLong(4, alarmEntity.getDeviceId());
                // A null name is written as SQL NULL through bindNull, and bindText only ever
                // receives a non-null string. The same check guards every nullable text column
                // below.
                if (alarmEntity.getName() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, alarmEntity.getName());
                }
                sqliteStatement.bindLong(6, alarmEntity.isEnableBluetooth() ? 1L : 0L);
                sqliteStatement.bindLong(7, alarmEntity.isDaySunday() ? 1L : 0L);
                sqliteStatement.bindLong(8, alarmEntity.isDayMonday() ? 1L : 0L);
                sqliteStatement.bindLong(9, alarmEntity.isDayTuesday() ? 1L : 0L);
                sqliteStatement.bindLong(10, alarmEntity.isDayWednesday() ? 1L : 0L);
                sqliteStatement.bindLong(11, alarmEntity.isDayThursday() ? 1L : 0L);
                sqliteStatement.bindLong(12, alarmEntity.isDayFriday() ? 1L : 0L);
                sqliteStatement.bindLong(13, alarmEntity.isDaySaturday() ? 1L : 0L);
                // The final id fills the WHERE clause. If no row has this id, the statement
                // changes nothing.
                sqliteStatement.bindLong(14, alarmEntity.getId());
                return;
            case 14:
                ReminderEntity reminderEntity = (ReminderEntity) obj;
                sqliteStatement.bindLong(1, reminderEntity.getId());
                sqliteStatement.bindLong(2, reminderEntity.isEnabled() ? 1L : 0L);
                if (reminderEntity.getType() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, reminderEntity.getType());
                }
                sqliteStatement.bindLong(4, reminderEntity.getTimeStart());
                sqliteStatement.bindLong(5, reminderEntity.getTimeEnd());
                sqliteStatement.bindLong(6, reminderEntity.getRepeatInterval());
                if (reminderEntity.getDeviceIds() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, reminderEntity.getDeviceIds());
                }
                if (reminderEntity.getName() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, reminderEntity.getName());
                }
                sqliteStatement.bindLong(9, reminderEntity.isNotification() ? 1L : 0L);
                sqliteStatement.bindLong(10, reminderEntity.isDaySunday() ? 1L : 0L);
                sqliteStatement.bindLong(11, reminderEntity.isDayMonday() ? 1L : 0L);
                sqliteStatement.bindLong(12, reminderEntity.isDayTuesday() ? 1L : 0L);
                sqliteStatement.bindLong(13, reminderEntity.isDayWednesday() ? 1L : 0L);
                sqliteStatement.bindLong(14, reminderEntity.isDayThursday() ? 1L : 0L);
                sqliteStatement.bindLong(15, reminderEntity.isDayFriday() ? 1L : 0L);
                sqliteStatement.bindLong(16, reminderEntity.isDaySaturday() ? 1L : 0L);
                // Parameter 17 is the WHERE id and matches the seventeenth ? of createQuery case
                // 14.
                sqliteStatement.bindLong(17, reminderEntity.getId());
                return;
            case 15:
                // For the do-not-disturb row, enable_call, enable_notification and
                // enable_bluetooth sit at indices 6 to 8, before the day flags at 9 to 15.
                DndEntity dndEntity = (DndEntity) obj;
                sqliteStatement.bindLong(1, dndEntity.getId());
                sqliteStatement.bindLong(2, dndEntity.isEnabled() ? 1L : 0L);
                sqliteStatement.bindLong(3, dndEntity.getTimeStart());
                sqliteStatement.bindLong(4, dndEntity.getTimeEnd());
                if (dndEntity.getName() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, dndEntity.getName());
                }
                sqliteStatement.bindLong(6, dndEntity.isEnableCall() ? 1L : 0L);
                sqliteStatement.bindLong(7, dndEntity.isEnableNotification() ? 1L : 0L);
                sqliteStatement.bindLong(8, dndEntity.isEnableBluetooth() ? 1L : 0L);
                sqliteStatement.bindLong(9, dndEntity.isDaySunday() ? 1L : 0L);
                sqliteStatement.bindLong(10, dndEntity.isDayMonday() ? 1L : 0L);
                sqliteStatement.bindLong(11, dndEntity.isDayTuesday() ? 1L : 0L);
                sqliteStatement.bindLong(12, dndEntity.isDayWednesday() ? 1L : 0L);
                sqliteStatement.bindLong(13, dndEntity.isDayThursday() ? 1L : 0L);
                sqliteStatement.bindLong(14, dndEntity.isDayFriday() ? 1L : 0L);
                sqliteStatement.bindLong(15, dndEntity.isDaySaturday() ? 1L : 0L);
                sqliteStatement.bindLong(16, dndEntity.getId());
                return;
            case 16:
                // Case 16 deletes a notification group by its id alone, while case 18 rewrites
                // every column of the same entity.
                sqliteStatement.bindLong(1, ((NotificationGroupEntity) obj).getId());
                return;
            case 17:
                // Reads the package item's public id field, not a getId() accessor as the
                // neighbouring cases use.
                sqliteStatement.bindLong(1, ((PackageGroupItem) obj).id);
                return;
            case 18:
                // The text columns (name, alert, group_display, group_order and the two filter
                // strings) each get a null check. Indices 10, 11, 12, 18 and 34 take plain
                // integers, and every other index takes a 1 or 0 flag.
                NotificationGroupEntity notificationGroupEntity = (NotificationGroupEntity) obj;
                sqliteStatement.bindLong(1, notificationGroupEntity.getId());
                if (notificationGroupEntity.getName() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, notificationGroupEntity.getName());
                }
                sqliteStatement.bindLong(3, notificationGroupEntity.isMonitoring() ? 1L : 0L);
                if (notificationGroupEntity.getAlert() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, notificationGroupEntity.getAlert());
                }
                sqliteStatement.bindLong(5, notificationGroupEntity.isTextAppName() ? 1L : 0L);
                sqliteStatement.bindLong(6, notificationGroupEntity.isTextName() ? 1L : 0L);
                sqliteStatement.bindLong(7, notificationGroupEntity.isTextTitle() ? 1L : 0L);
                sqliteStatement.bindLong(8, notificationGroupEntity.isTextContent() ? 1L : 0L);
                sqliteStatement.bindLong(9, notificationGroupEntity.isTextBigContent() ? 1L : 0L);
                sqliteStatement.bindLong(10, notificationGroupEntity.getTextContentSize());
                sqliteStatement.bindLong(11, notificationGroupEntity.getDisplayTime());
                sqliteStatement.bindLong(12, notificationGroupEntity.getVibrationTimes());
                sqliteStatement.bindLong(13, notificationGroupEntity.isImmediate() ? 1L : 0L);
                sqliteStatement.bindLong(14, notificationGroupEntity.isConnecting() ? 1L : 0L);
                sqliteStatement.bindLong(15, notificationGroupEntity.isReminder() ? 1L : 0L);
                sqliteStatement.bindLong(16, notificationGroupEntity.isOngoing() ? 1L : 0L);
                sqliteStatement.bindLong(17, notificationGroupEntity.isScreenOff() ? 1L : 0L);
                sqliteStatement.bindLong(18, notificationGroupEntity.getRepeat());
                sqliteStatement.bindLong(19, notificationGroupEntity.isWakelock() ? 1L : 0L);
                if (notificationGroupEntity.getGroupDisplay() == null) {
                    sqliteStatement.bindNull(20);
                } else {
                    sqliteStatement.bindText(20, notificationGroupEntity.getGroupDisplay());
                }
                if (notificationGroupEntity.getGroupOrder() == null) {
                    sqliteStatement.bindNull(21);
                } else {
                    sqliteStatement.bindText(21, notificationGroupEntity.getGroupOrder());
                }
                sqliteStatement.bindLong(22, notificationGroupEntity.isRemoveDevice() ? 1L : 0L);
                sqliteStatement.bindLong(23, notificationGroupEntity.isRemoveWatch() ? 1L : 0L);
                sqliteStatement.bindLong(24, notificationGroupEntity.isFilter() ? 1L : 0L);
                sqliteStatement.bindLong(25, notificationGroupEntity.isFilterTitle() ? 1L : 0L);
                sqliteStatement.bindLong(26, notificationGroupEntity.isFilterContent() ? 1L : 0L);
                sqliteStatement.bindLong(27, notificationGroupEntity.isFilterRegex() ? 1L : 0L);
                if (notificationGroupEntity.getFilterContainsText() == null) {
                    sqliteStatement.bindNull(28);
                } else {
                    sqliteStatement.bindText(28, notificationGroupEntity.getFilterContainsText());
                }
                if (notificationGroupEntity.getFilterNotContainsText() == null) {
                    sqliteStatement.bindNull(29);
                } else {
                    sqliteStatement.bindText(29, notificationGroupEntity.getFilterNotContainsText());
                }
                sqliteStatement.bindLong(30, notificationGroupEntity.isCorrection() ? 1L : 0L);
                sqliteStatement.bindLong(31, notificationGroupEntity.isCorrectionTitle() ? 1L : 0L);
                sqliteStatement.bindLong(32, notificationGroupEntity.isCorrectionContent() ? 1L : 0L);
                sqliteStatement.bindLong(33, notificationGroupEntity.isCorrectionRegex() ? 1L : 0L);
                // getOrder fills the `_order` column at index 34, and index 35 is the WHERE id.
                sqliteStatement.bindLong(34, notificationGroupEntity.getOrder());
                sqliteStatement.bindLong(35, notificationGroupEntity.getId());
                return;
            default:
                // The default case must receive a PreferenceEntity. A null key binds NULL, and
                // because `key` = NULL is never true in SQL, that delete then removes no row.
                String str = ((PreferenceEntity) obj).key;
                if (str == null) {
                    sqliteStatement.bindNull(1);
                    return;
                } else {
                    sqliteStatement.bindText(1, str);
                    return;
                }
        }
    }
}
