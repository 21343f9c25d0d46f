/*
 * Runs one statement on the notification tables, chosen by an integer kind that is fixed when the
 * object is built. A caller constructs an instance with a kind and then passes a connection to
 * invoke. invoke prepares the matching SQL and steps through the result. Each row is mapped by
 * column index into an entity or a scalar; the delete returns null. The statement is closed before
 * invoke returns or throws. The immutable kind is the only state, so one instance can be invoked
 * any number of times. Every failure, including a wrong argument type, leaves invoke as the
 * original throwable.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

/**
 * Runs one fixed statement against the androidx.sqlite.SQLiteConnection passed to invoke. The statement is
 * chosen by kind. Kinds 0, 1 and 3 run the same query and return a list of
 * NotificationGroupEntity. Kinds 2 and 7 return an Integer count. Kind 4 deletes and returns null.
 * Kind 5 returns PackageGroupItem rows and kind 6 returns NotificationCorrection rows. Any other
 * kind returns a Boolean.
 */
public final class NotificationQuery implements Function1 {
    // Selects which query this instance runs.
    public final int kind;

    /**
     * No range check is made here, so any int is accepted; a value outside 0 to 7, such as -1 or
     * 42, later falls through to the default branch and yields a Boolean.
     */
    public NotificationQuery(int i) {
        this.kind = i;
    }

    /**
     * The Function1 signature gives back a plain Object, so the caller must cast the result to the
     * type its kind produces: a list for the row queries, an Integer for counts, a Boolean for the
     * default branch, or null for the delete.
     */
    @Override
    public final Object invoke(Object obj) {
        // Every branch runs inside this try so that any exception, including the
        // ClassCastException from a wrong argument, reaches the catch and leaves through rethrow
        // unchanged.
        try {
            // The kind is read on every call rather than cached elsewhere, so the same instance
            // always runs the same branch.
            switch (this.kind) {
                case 0: {
                    // The argument must be a androidx.sqlite.SQLiteConnection. Anything else fails here with a
                    // ClassCastException, which is rethrown below.
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    // Each alias appears in the same position as the index used to read it below:
                    // id is 0, name is 1, and so on up to _order at 33. Inserting, removing or
                    // reordering a column here shifts every later getLong and getText index and
                    // must be matched in the reads.
                    String sql = "SELECT `hh_notification_group`.`id` AS `id`, `hh_notification_group`.`name` AS `name`, `hh_notification_group`.`monitoring` AS `monitoring`, `hh_notification_group`.`alert` AS `alert`, `hh_notification_group`.`text_app_name` AS `text_app_name`, `hh_notification_group`.`text_name` AS `text_name`, `hh_notification_group`.`text_title` AS `text_title`, `hh_notification_group`.`text_content` AS `text_content`, `hh_notification_group`.`text_big_content` AS `text_big_content`, `hh_notification_group`.`text_content_size` AS `text_content_size`, `hh_notification_group`.`display_time` AS `display_time`, `hh_notification_group`.`vibration_times` AS `vibration_times`, `hh_notification_group`.`immediate` AS `immediate`, `hh_notification_group`.`connecting` AS `connecting`, `hh_notification_group`.`reminder` AS `reminder`, `hh_notification_group`.`ongoing` AS `ongoing`, `hh_notification_group`.`screen_off` AS `screen_off`, `hh_notification_group`.`repeat` AS `repeat`, `hh_notification_group`.`wakelock` AS `wakelock`, `hh_notification_group`.`group_display` AS `group_display`, `hh_notification_group`.`group_order` AS `group_order`, `hh_notification_group`.`remove_device` AS `remove_device`, `hh_notification_group`.`remove_watch` AS `remove_watch`, `hh_notification_group`.`filter` AS `filter`, `hh_notification_group`.`filter_title` AS `filter_title`, `hh_notification_group`.`filter_content` AS `filter_content`, `hh_notification_group`.`filter_regex` AS `filter_regex`, `hh_notification_group`.`filter_contains_text` AS `filter_contains_text`, `hh_notification_group`.`filter_not_contains_text` AS `filter_not_contains_text`, `hh_notification_group`.`correction` AS `correction`, `hh_notification_group`.`correction_title` AS `correction_title`, `hh_notification_group`.`correction_content` AS `correction_content`, `hh_notification_group`.`correction_regex` AS `correction_regex`, `hh_notification_group`.`_order` AS `_order` FROM hh_notification_group ORDER BY `_order` ASC";
                    // The statement is prepared outside the try, so if prepare itself throws there
                    // is nothing to close and the finally block is never entered.
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        // The list is created before stepping, so a table with no rows yields an
                        // empty list, never null.
                        ArrayList list = new ArrayList();
                        // step moves to the next row and returns false once the rows are used up;
                        // each true result gives one entity.
                        while (statement.step()) {
                            long id = statement.getLong(0);
                            // isNull is tested first so that a SQL NULL becomes a Java null in the
                            // entity. The same pattern is used for alert, group_display,
                            // group_order and both filter text columns.
                            String name = statement.isNull(1) ? null : statement.getText(1);
                            // Flags are stored as integers and read as booleans by truncating to
                            // int and comparing with zero: 1 gives true and 0 gives false. The int
                            // cast keeps only the low 32 bits, so a stored 4294967296 also becomes
                            // 0 and reads as false.
                            boolean monitoring = ((int) statement.getLong(2)) != 0;
                            String alert = statement.isNull(3) ? null : statement.getText(3);
                            boolean textAppName = ((int) statement.getLong(4)) != 0;
                            boolean textName = ((int) statement.getLong(5)) != 0;
                            boolean textTitle = ((int) statement.getLong(6)) != 0;
                            boolean textContent = ((int) statement.getLong(7)) != 0;
                            boolean textBigContent = ((int) statement.getLong(8)) != 0;
                            // Numeric settings are narrowed from long to int the same way, by
                            // keeping the low 32 bits; values within the int range pass through
                            // unchanged, for example 14 stays 14.
                            int textContentSize = (int) statement.getLong(9);
                            int displayTime = (int) statement.getLong(10);
                            int vibrationTimes = (int) statement.getLong(11);
                            boolean immediate = ((int) statement.getLong(12)) != 0;
                            boolean connecting = ((int) statement.getLong(13)) != 0;
                            boolean reminder = ((int) statement.getLong(14)) != 0;
                            boolean ongoing = ((int) statement.getLong(15)) != 0;
                            boolean screenOff = ((int) statement.getLong(16)) != 0;
                            int repeat = (int) statement.getLong(17);
                            boolean wakelock = ((int) statement.getLong(18)) != 0;
                            String groupDisplay = statement.isNull(19) ? null : statement.getText(19);
                            String groupOrder = statement.isNull(20) ? null : statement.getText(20);
                            boolean removeDevice = ((int) statement.getLong(21)) != 0;
                            boolean removeWatch = ((int) statement.getLong(22)) != 0;
                            boolean filter = ((int) statement.getLong(23)) != 0;
                            boolean filterTitle = ((int) statement.getLong(24)) != 0;
                            boolean filterContent = ((int) statement.getLong(25)) != 0;
                            boolean filterRegex = ((int) statement.getLong(26)) != 0;
                            String filterContainsText = statement.isNull(27) ? null : statement.getText(27);
                            String filterNotContainsText = statement.isNull(28) ? null : statement.getText(28);
                            boolean correction = ((int) statement.getLong(29)) != 0;
                            boolean correctionTitle = ((int) statement.getLong(30)) != 0;
                            boolean correctionContent = ((int) statement.getLong(31)) != 0;
                            boolean correctionRegex = ((int) statement.getLong(32)) != 0;
                            // This is the same _order column the query sorts on, so positions in
                            // the returned list follow ascending order values; for example, rows
                            // with order 2, 0 and 1 come back as 0, 1, 2.
                            int order = (int) statement.getLong(33);
                            // The arguments are passed in exactly the sequence they were read,
                            // which matches the constructor's parameter list. A new column needs a
                            // new read above and a new argument here in the same slot.
                            NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(id, name, monitoring, alert, textAppName, textName, textTitle, textContent, textBigContent, textContentSize, displayTime, vibrationTimes, immediate, connecting, reminder, ongoing, screenOff, repeat, wakelock, groupDisplay, groupOrder, removeDevice, removeWatch, filter, filterTitle, filterContent, filterRegex, filterContainsText, filterNotContainsText, correction, correctionTitle, correctionContent, correctionRegex, order);
                            list.add(notificationGroupEntity);
                        }
                        // Returning from inside the try still runs the finally block, so the
                        // statement is closed before the list reaches the caller.
                        return list;
                    } finally {
                        // Closing in finally releases the statement whether the loop ends normally
                        // or a read throws partway through a row.
                        statement.close();
                    }
                }
                // Runs the same statement and the same row mapping as kind 0, so both kinds give
                // equal lists for the same table contents.
                case 1: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    String sql = "SELECT `hh_notification_group`.`id` AS `id`, `hh_notification_group`.`name` AS `name`, `hh_notification_group`.`monitoring` AS `monitoring`, `hh_notification_group`.`alert` AS `alert`, `hh_notification_group`.`text_app_name` AS `text_app_name`, `hh_notification_group`.`text_name` AS `text_name`, `hh_notification_group`.`text_title` AS `text_title`, `hh_notification_group`.`text_content` AS `text_content`, `hh_notification_group`.`text_big_content` AS `text_big_content`, `hh_notification_group`.`text_content_size` AS `text_content_size`, `hh_notification_group`.`display_time` AS `display_time`, `hh_notification_group`.`vibration_times` AS `vibration_times`, `hh_notification_group`.`immediate` AS `immediate`, `hh_notification_group`.`connecting` AS `connecting`, `hh_notification_group`.`reminder` AS `reminder`, `hh_notification_group`.`ongoing` AS `ongoing`, `hh_notification_group`.`screen_off` AS `screen_off`, `hh_notification_group`.`repeat` AS `repeat`, `hh_notification_group`.`wakelock` AS `wakelock`, `hh_notification_group`.`group_display` AS `group_display`, `hh_notification_group`.`group_order` AS `group_order`, `hh_notification_group`.`remove_device` AS `remove_device`, `hh_notification_group`.`remove_watch` AS `remove_watch`, `hh_notification_group`.`filter` AS `filter`, `hh_notification_group`.`filter_title` AS `filter_title`, `hh_notification_group`.`filter_content` AS `filter_content`, `hh_notification_group`.`filter_regex` AS `filter_regex`, `hh_notification_group`.`filter_contains_text` AS `filter_contains_text`, `hh_notification_group`.`filter_not_contains_text` AS `filter_not_contains_text`, `hh_notification_group`.`correction` AS `correction`, `hh_notification_group`.`correction_title` AS `correction_title`, `hh_notification_group`.`correction_content` AS `correction_content`, `hh_notification_group`.`correction_regex` AS `correction_regex`, `hh_notification_group`.`_order` AS `_order` FROM hh_notification_group ORDER BY `_order` ASC";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            long id = statement.getLong(0);
                            String name = statement.isNull(1) ? null : statement.getText(1);
                            boolean monitoring = ((int) statement.getLong(2)) != 0;
                            String alert = statement.isNull(3) ? null : statement.getText(3);
                            boolean textAppName = ((int) statement.getLong(4)) != 0;
                            boolean textName = ((int) statement.getLong(5)) != 0;
                            boolean textTitle = ((int) statement.getLong(6)) != 0;
                            boolean textContent = ((int) statement.getLong(7)) != 0;
                            boolean textBigContent = ((int) statement.getLong(8)) != 0;
                            int textContentSize = (int) statement.getLong(9);
                            int displayTime = (int) statement.getLong(10);
                            int vibrationTimes = (int) statement.getLong(11);
                            boolean immediate = ((int) statement.getLong(12)) != 0;
                            boolean connecting = ((int) statement.getLong(13)) != 0;
                            boolean reminder = ((int) statement.getLong(14)) != 0;
                            boolean ongoing = ((int) statement.getLong(15)) != 0;
                            boolean screenOff = ((int) statement.getLong(16)) != 0;
                            int repeat = (int) statement.getLong(17);
                            boolean wakelock = ((int) statement.getLong(18)) != 0;
                            String groupDisplay = statement.isNull(19) ? null : statement.getText(19);
                            String groupOrder = statement.isNull(20) ? null : statement.getText(20);
                            boolean removeDevice = ((int) statement.getLong(21)) != 0;
                            boolean removeWatch = ((int) statement.getLong(22)) != 0;
                            boolean filter = ((int) statement.getLong(23)) != 0;
                            boolean filterTitle = ((int) statement.getLong(24)) != 0;
                            boolean filterContent = ((int) statement.getLong(25)) != 0;
                            boolean filterRegex = ((int) statement.getLong(26)) != 0;
                            String filterContainsText = statement.isNull(27) ? null : statement.getText(27);
                            String filterNotContainsText = statement.isNull(28) ? null : statement.getText(28);
                            boolean correction = ((int) statement.getLong(29)) != 0;
                            boolean correctionTitle = ((int) statement.getLong(30)) != 0;
                            boolean correctionContent = ((int) statement.getLong(31)) != 0;
                            boolean correctionRegex = ((int) statement.getLong(32)) != 0;
                            int order = (int) statement.getLong(33);
                            NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(id, name, monitoring, alert, textAppName, textName, textTitle, textContent, textBigContent, textContentSize, displayTime, vibrationTimes, immediate, connecting, reminder, ongoing, screenOff, repeat, wakelock, groupDisplay, groupOrder, removeDevice, removeWatch, filter, filterTitle, filterContent, filterRegex, filterContainsText, filterNotContainsText, correction, correctionTitle, correctionContent, correctionRegex, order);
                            list.add(notificationGroupEntity);
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                // Counts the rows of the group table and returns the count boxed as an Integer.
                case 2: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    // COUNT always yields exactly one row, even on an empty table, where the value
                    // is 0.
                    String sql = "SELECT COUNT(0) FROM hh_notification_group";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        // If step unexpectedly returns false, the branch falls back to 0 instead
                        // of reading a missing row. For example, a table holding three groups
                        // returns Integer 3.
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                // Runs the same statement and the same mapping as kinds 0 and 1, returning the
                // groups sorted by _order.
                case 3: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    String sql = "SELECT `hh_notification_group`.`id` AS `id`, `hh_notification_group`.`name` AS `name`, `hh_notification_group`.`monitoring` AS `monitoring`, `hh_notification_group`.`alert` AS `alert`, `hh_notification_group`.`text_app_name` AS `text_app_name`, `hh_notification_group`.`text_name` AS `text_name`, `hh_notification_group`.`text_title` AS `text_title`, `hh_notification_group`.`text_content` AS `text_content`, `hh_notification_group`.`text_big_content` AS `text_big_content`, `hh_notification_group`.`text_content_size` AS `text_content_size`, `hh_notification_group`.`display_time` AS `display_time`, `hh_notification_group`.`vibration_times` AS `vibration_times`, `hh_notification_group`.`immediate` AS `immediate`, `hh_notification_group`.`connecting` AS `connecting`, `hh_notification_group`.`reminder` AS `reminder`, `hh_notification_group`.`ongoing` AS `ongoing`, `hh_notification_group`.`screen_off` AS `screen_off`, `hh_notification_group`.`repeat` AS `repeat`, `hh_notification_group`.`wakelock` AS `wakelock`, `hh_notification_group`.`group_display` AS `group_display`, `hh_notification_group`.`group_order` AS `group_order`, `hh_notification_group`.`remove_device` AS `remove_device`, `hh_notification_group`.`remove_watch` AS `remove_watch`, `hh_notification_group`.`filter` AS `filter`, `hh_notification_group`.`filter_title` AS `filter_title`, `hh_notification_group`.`filter_content` AS `filter_content`, `hh_notification_group`.`filter_regex` AS `filter_regex`, `hh_notification_group`.`filter_contains_text` AS `filter_contains_text`, `hh_notification_group`.`filter_not_contains_text` AS `filter_not_contains_text`, `hh_notification_group`.`correction` AS `correction`, `hh_notification_group`.`correction_title` AS `correction_title`, `hh_notification_group`.`correction_content` AS `correction_content`, `hh_notification_group`.`correction_regex` AS `correction_regex`, `hh_notification_group`.`_order` AS `_order` FROM hh_notification_group ORDER BY `_order` ASC";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            long id = statement.getLong(0);
                            String name = statement.isNull(1) ? null : statement.getText(1);
                            boolean monitoring = ((int) statement.getLong(2)) != 0;
                            String alert = statement.isNull(3) ? null : statement.getText(3);
                            boolean textAppName = ((int) statement.getLong(4)) != 0;
                            boolean textName = ((int) statement.getLong(5)) != 0;
                            boolean textTitle = ((int) statement.getLong(6)) != 0;
                            boolean textContent = ((int) statement.getLong(7)) != 0;
                            boolean textBigContent = ((int) statement.getLong(8)) != 0;
                            int textContentSize = (int) statement.getLong(9);
                            int displayTime = (int) statement.getLong(10);
                            int vibrationTimes = (int) statement.getLong(11);
                            boolean immediate = ((int) statement.getLong(12)) != 0;
                            boolean connecting = ((int) statement.getLong(13)) != 0;
                            boolean reminder = ((int) statement.getLong(14)) != 0;
                            boolean ongoing = ((int) statement.getLong(15)) != 0;
                            boolean screenOff = ((int) statement.getLong(16)) != 0;
                            int repeat = (int) statement.getLong(17);
                            boolean wakelock = ((int) statement.getLong(18)) != 0;
                            String groupDisplay = statement.isNull(19) ? null : statement.getText(19);
                            String groupOrder = statement.isNull(20) ? null : statement.getText(20);
                            boolean removeDevice = ((int) statement.getLong(21)) != 0;
                            boolean removeWatch = ((int) statement.getLong(22)) != 0;
                            boolean filter = ((int) statement.getLong(23)) != 0;
                            boolean filterTitle = ((int) statement.getLong(24)) != 0;
                            boolean filterContent = ((int) statement.getLong(25)) != 0;
                            boolean filterRegex = ((int) statement.getLong(26)) != 0;
                            String filterContainsText = statement.isNull(27) ? null : statement.getText(27);
                            String filterNotContainsText = statement.isNull(28) ? null : statement.getText(28);
                            boolean correction = ((int) statement.getLong(29)) != 0;
                            boolean correctionTitle = ((int) statement.getLong(30)) != 0;
                            boolean correctionContent = ((int) statement.getLong(31)) != 0;
                            boolean correctionRegex = ((int) statement.getLong(32)) != 0;
                            int order = (int) statement.getLong(33);
                            NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(id, name, monitoring, alert, textAppName, textName, textTitle, textContent, textBigContent, textContentSize, displayTime, vibrationTimes, immediate, connecting, reminder, ongoing, screenOff, repeat, wakelock, groupDisplay, groupOrder, removeDevice, removeWatch, filter, filterTitle, filterContent, filterRegex, filterContainsText, filterNotContainsText, correction, correctionTitle, correctionContent, correctionRegex, order);
                            list.add(notificationGroupEntity);
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                // Removes every row of the group table; the Function1 result is null because there
                // is nothing to report.
                case 4: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    // The statement has no WHERE clause, so every row of hh_notification_group is
                    // removed and the table is left empty.
                    String sql = "DELETE FROM hh_notification_group";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        // A single step executes the DELETE; its boolean result is ignored because
                        // a DELETE produces no rows to read.
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                // Loads the package rows, sorted alphabetically by package name rather than by
                // their order value.
                case 5: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    // _order is selected so that it can be copied onto each item, but the sort
                    // uses package_name, so the list is not arranged by order value.
                    String sql = "SELECT `hh_notification`.`id` AS `id`, `hh_notification`.`group_id` AS `group_id`, `hh_notification`.`package_name` AS `package_name`, `hh_notification`.`_order` AS `_order` FROM hh_notification ORDER BY `package_name` ASC ";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // The constructor receives id, group_id and package_name, in column
                            // order; a NULL package name is passed as null.
                            PackageGroupItem packageGroupItem = new PackageGroupItem(statement.getLong(0), statement.getLong(1), statement.isNull(2) ? null : statement.getText(2));
                            // order is not a constructor parameter, so it is assigned to the
                            // public field after construction and before the item is added.
                            packageGroupItem.order = (int) statement.getLong(3);
                            list.add(packageGroupItem);
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                // Loads every correction row; the statement has no ORDER BY, so it does not fix
                // the order of the list.
                case 6: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    String sql = "SELECT `hh_notification_correction`.`id` AS `id`, `hh_notification_correction`.`group_id` AS `group_id`, `hh_notification_correction`.`find` AS `find`, `hh_notification_correction`.`replace` AS `replace` FROM hh_notification_correction";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // The arguments do not follow column order: find (2) and replace (3)
                            // come first, then id (0) and group_id (1), matching the constructor's
                            // parameter sequence.
                            NotificationCorrection notificationCorrection = new NotificationCorrection(statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3), statement.getLong(0), statement.getLong(1));
                            list.add(notificationCorrection);
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                // Counts the package rows in hh_notification, with the same single-row and
                // fallback handling as kind 2.
                case 7: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    String sql = "SELECT COUNT(0) FROM hh_notification";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        // For example, five package rows give Integer 5, and an empty table gives
                        // Integer 0.
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                // Reached for any kind other than 0 to 7 and reports whether the group table holds
                // at least one row.
                default: {
                    androidx.sqlite.SQLiteConnection appDatabase = (androidx.sqlite.SQLiteConnection) obj;
                    // CASE turns the count into a plain 0 or 1: five rows give 1, no rows give 0.
                    String sql = "SELECT CASE WHEN COUNT(0) > 0 THEN 1 ELSE 0 END FROM hh_notification_group";
                    androidx.sqlite.SQLiteStatement statement = appDatabase.prepare(sql);
                    try {
                        // The && stops before getLong if step returns false, so a missing row
                        // yields false rather than a read from no row.
                        return Boolean.valueOf(statement.step() && ((int) statement.getLong(0)) != 0);
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable th) {
            // rethrow never returns normally, because it throws its argument. The throw keyword is
            // there only so that the compiler accepts that this path ends the method.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast has no effect at runtime, and the original throwable, even
        // a checked one, propagates unchanged and not wrapped in another exception.
        throw (T) thrown;
    }
}
