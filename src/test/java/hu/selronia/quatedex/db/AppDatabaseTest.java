package hu.selronia.quatedex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.room.util.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppComponent;
import app.core2.PrefKeys;
import app.core2.PreferenceStore;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

/** The app's databases as the app opens them when it starts (AppComponent). */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private static AppComponent app() {
        return (AppComponent) RuntimeEnvironment.getApplication();
    }

    @Test
    public void healthDatabaseCreatesItsTablesAndTheBatteryScreenReadsWhatIsStored() {
        AppDatabase database = app().getDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = database.getOpenHelper().getWritableDatabase()
                .query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : new String[]{"hh_battery", "hh_pulse", "hh_activity", "hh_alarm", "hh_sleep", "hh_weather", "hh_contact"}) {
            assertTrue(table + " in " + tables, tables.contains(table));
        }
        SleepDao dao = database.getAppDao();
        dao.insertEntry(new BatteryEntity(ChargingState.CHARGING, 1_000L, 80));
        dao.insertEntry(new BatteryEntity(ChargingState.CHARGING, 2_000L, 60));
        List<?> read = (List<?>) DBUtil.performBlocking(dao.database, false, true, new BatteryDeltaTask(dao, 0));
        assertEquals(2, read.size());
    }

    @Test
    public void restoredPulseValuesAreReadBackAsTheDaysAveragesPerSlot() {
        AppDatabase database = app().getDatabase();
        // The list screens' undo puts deleted pulse values back (AppDatabaseTask kind 0).
        List<PulseEntity> values = new ArrayList<>();
        values.add(new PulseEntity(10_000L, 2026, 50, 12, 15, 9, 3, 60, false));
        values.add(new PulseEntity(20_000L, 2026, 50, 12, 15, 9, 10, 80, false));
        values.add(new PulseEntity(30_000L, 2026, 50, 12, 15, 9, 20, 100, false));
        values.add(new PulseEntity(40_000L, 2026, 50, 12, 16, 9, 20, 50, false));
        new app.chart.AppDatabaseTask(database, values, 0).run();

        List<PulseEntity> day = database.getAppDao().getSleepsOfMonth(2026, 12, 15, 15);
        assertEquals(2, day.size());
        assertEquals(70, day.get(0).value);
        assertEquals(100, day.get(1).value);
    }

    /**
     * An install updated from the health database's version 8 (no reminders, blood oxygen, blood pressure or contacts)
     * opens through the 8 to 10 migrations and the generated 10 to 12 steps: the stored pulse values are kept and the
     * new tables are there.
     */
    @Test
    public void aVersionEightHealthDatabaseIsMigratedAndKeepsItsRecords() {
        AppDatabase.Companion.setINSTANCE(null); // the static database an earlier test opened goes
        AppDatabase database = app().getDatabase();
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO hh_pulse VALUES (1, 10000, 2026, 50, 12, 15, 9, 3, 60, 0)");
        database.close(); // and this one too, as when the updated app starts
        AppDatabase.Companion.setINSTANCE(null);
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(app().getDatabasePath("database.db").getPath(), null, 0)) {
            for (String table : new String[]{"hh_reminder", "hh_blood_oxygen", "hh_blood_pressure", "hh_contact"}) {
                old.execSQL("DROP TABLE " + table);
            }
            old.setVersion(8);
        }

        AppDatabase updated = app().getDatabase();
        assertEquals(12, updated.getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(60, updated.getAppDao().getSleepsOfMonth(2026, 12, 15, 15).get(0).value);
        try (Cursor cursor = updated.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM hh_contact, hh_blood_pressure, hh_blood_oxygen, hh_reminder")) {
            assertTrue(cursor.moveToFirst());
        }
    }

    @Test
    public void aStoredPreferenceIsThereAgainAfterARestart() {
        // The store's database is static: one from an earlier test of this class may still be open.
        PreferenceDatabase.INSTANCE = null;
        PreferenceStore store = new PrefKeys(app());
        store.setString("pref_device_name", "Band 1");
        PreferenceDatabase.INSTANCE.close();
        PreferenceDatabase.INSTANCE = null;
        assertEquals("Band 1", new PrefKeys(app()).getString("pref_device_name", null));
    }

    /**
     * An install updated from the notification database's first version, which had no vibration_times (the column
     * its 1 to 2 migration adds): the group, its app and its correction are kept, the new column reads 0, and the
     * groups screen lists the group with its app.
     */
    @Test
    public void aVersionOneNotificationDatabaseIsMigratedAndItsGroupsShow() throws Exception {
        // The database is static: the one an earlier test opened goes, as it does when the updated app starts.
        if (NotificationDatabase.Companion.getINSTANCE() != null) {
            NotificationDatabase.Companion.getINSTANCE().close();
            NotificationDatabase.Companion.setINSTANCE(null);
        }
        java.io.File file = app().getDatabasePath("notification.db");
        SQLiteDatabase.deleteDatabase(file);
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE `hh_notification_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `monitoring` INTEGER NOT NULL, `alert` TEXT NOT NULL, `text_app_name` INTEGER NOT NULL, `text_name` INTEGER NOT NULL, `text_title` INTEGER NOT NULL, `text_content` INTEGER NOT NULL, `text_big_content` INTEGER NOT NULL, `text_content_size` INTEGER NOT NULL, `display_time` INTEGER NOT NULL, `immediate` INTEGER NOT NULL, `connecting` INTEGER NOT NULL, `reminder` INTEGER NOT NULL, `ongoing` INTEGER NOT NULL, `screen_off` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `wakelock` INTEGER NOT NULL, `group_display` TEXT NOT NULL DEFAULT 'AUTO', `group_order` TEXT NOT NULL DEFAULT 'NORMAL', `remove_device` INTEGER NOT NULL, `remove_watch` INTEGER NOT NULL, `filter` INTEGER NOT NULL, `filter_title` INTEGER NOT NULL, `filter_content` INTEGER NOT NULL, `filter_regex` INTEGER NOT NULL, `filter_contains_text` TEXT, `filter_not_contains_text` TEXT, `correction` INTEGER NOT NULL, `correction_title` INTEGER NOT NULL, `correction_content` INTEGER NOT NULL, `correction_regex` INTEGER NOT NULL, `_order` INTEGER NOT NULL)");
            old.execSQL("CREATE INDEX `notification_group_ix_1` ON `hh_notification_group` (`monitoring`, `_order`)");
            old.execSQL("CREATE TABLE `hh_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `_order` INTEGER NOT NULL, FOREIGN KEY(`group_id`) REFERENCES `hh_notification_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            old.execSQL("CREATE INDEX `notification_ix_1` ON `hh_notification` (`group_id`, `package_name`)");
            old.execSQL("CREATE TABLE `hh_notification_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `find` TEXT, `replace` TEXT, FOREIGN KEY(`group_id`) REFERENCES `hh_notification_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            old.execSQL("CREATE INDEX `notification_correction_ix_1` ON `hh_notification_correction` (`group_id`)");
            old.execSQL("INSERT INTO hh_notification_group VALUES (1, 'Chats', 1, 'ALERT_MESSAGE', 1, 1, 1, 1, 0, 30, 5, 1, 0, 0, 0, 1, 0, 0, 'AUTO', 'NORMAL', 0, 0, 0, 0, 0, 0, NULL, NULL, 1, 1, 1, 0, 0)");
            old.execSQL("INSERT INTO hh_notification VALUES (1, 1, 'com.example.chat', 0)");
            old.execSQL("INSERT INTO hh_notification_correction VALUES (1, 1, 'lol', 'laughing')");
            old.setVersion(1);
        }

        AppScreens screens = new AppScreens();
        NotificationFragment groups = (NotificationFragment) screens.go(R.id.menu_apps_settings);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        ScreenSteps.waitFor(() -> {
            AppScreens.drawRows(groups.binding.list);
            groups.binding.list.findViewsWithText(shown, "com.example.chat", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertEquals(1, shown.size()); // the group's app in its row
        groups.binding.list.findViewsWithText(shown, "Chats", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, shown.size()); // and its name
        assertEquals(0, ((NotificationGroupEntity) groups.adapter.getItem(1)).getVibrationTimes());
        try (Cursor kept = NotificationDatabase.Companion.getINSTANCE().getOpenHelper().getReadableDatabase()
                .query("SELECT `find` || '>' || `replace` FROM hh_notification_correction")) {
            assertTrue(kept.moveToFirst());
            assertEquals("lol>laughing", kept.getString(0));
        }
        screens.nav.popBackStack(R.id.menu_apps_settings, true); // the list observes the database: it leaves with the test
        ScreenSteps.settle();
    }
}
