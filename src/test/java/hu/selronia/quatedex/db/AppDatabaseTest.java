/*
 * Opens the application's databases as the running app does, through the AppComponent application
 * under Robolectric, and checks what they store and read back. One test lists the main database's
 * tables and reads two battery rows back through BatteryDeltaTask. One restores pulse values and
 * reads a day's averages. One writes a preference, then closes and reopens the preference
 * database. The main database and PreferenceDatabase.INSTANCE are static, so state from one test
 * can still be there in the next.
 */
package hu.selronia.quatedex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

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

/** The app's databases as the app opens them when it starts (AppComponent). */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * Robolectric's application is the manifest's AppComponent, so this cast reaches its
     * databases.
     */
    private static AppComponent app() {
        return (AppComponent) RuntimeEnvironment.getApplication();
    }

    @Test
    public void healthDatabaseCreatesItsTablesAndTheBatteryScreenReadsWhatIsStored() {
        AppDatabase database = app().getDatabase();
        List<String> tables = new ArrayList<>();
        // Opening the writable database creates the schema, so sqlite_master then lists every
        // table.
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
        // Two charging readings: 80 at 1,000 ms and 60 at 2,000 ms.
        dao.insertEntry(new BatteryEntity(ChargingState.CHARGING, 1_000L, 80));
        dao.insertEntry(new BatteryEntity(ChargingState.CHARGING, 2_000L, 60));
        // performBlocking runs BatteryDeltaTask on the Room database and returns its list. Both
        // stored rows must come back.
        List<?> read = (List<?>) DBUtil.performBlocking(dao.database, false, true, new BatteryDeltaTask(dao, 0));
        assertEquals(2, read.size());
    }

    @Test
    public void restoredPulseValuesAreReadBackAsTheDaysAveragesPerSlot() {
        AppDatabase database = app().getDatabase();
        // The list screens' undo puts deleted pulse values back (AppDatabaseTask kind 0).
        List<PulseEntity> values = new ArrayList<>();
        // Three values on 15 December: 60 at 09:03, 80 at 09:10 and 100 at 09:20. One more, 50, is
        // on the 16th. The 15..15 day query leaves out the 16th and returns two rows: 60 and 80
        // averaged into one slot as 70, and 100 on its own.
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

    @Test
    public void aStoredPreferenceIsThereAgainAfterARestart() {
        // The store's database is static: one from an earlier test of this class may still be open.
        PreferenceDatabase.INSTANCE = null;
        // With INSTANCE cleared, PrefKeys opens a new preference database, which then sits in
        // INSTANCE.
        PreferenceStore store = new PrefKeys(app());
        store.setString("pref_device_name", "Band 1");
        // Closing and clearing the instance acts as a restart, so the next PrefKeys must read the
        // value back from storage.
        PreferenceDatabase.INSTANCE.close();
        PreferenceDatabase.INSTANCE = null;
        assertEquals("Band 1", new PrefKeys(app()).getString("pref_device_name", null));
    }
}
