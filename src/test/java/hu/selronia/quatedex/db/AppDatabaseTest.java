package hu.selronia.quatedex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.util.DBUtil;

import app.core2.SharedHolder;
import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app database: tables made at first open, records stored by a sync read back by period. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDatabase database;

    @Before
    public void open() {
        AppDatabase.databaseSettings = new SharedHolder("app");
        database = AppDatabase.Companion.buildDatabase(context);
    }

    @After
    public void close() {
        database.close();
    }

    private static PulseEntity pulse(long time, int day, int hour, int minute, int value) {
        return new PulseEntity(time, 2024, 10, 3, day, hour, minute, value, false);
    }

    /** A pulse sync batch, stored as the fetch stores it, comes back by day, by month and as periods. */
    @Test
    public void syncedPulsesAreReadBackByPeriod() {
        SleepDao dao = database.getAppDao();
        ArrayList<PulseEntity> batch = new ArrayList<>(Arrays.asList(
                pulse(1_000L, 5, 10, 0, 60), pulse(2_000L, 5, 10, 20, 80), pulse(3_000L, 6, 9, 0, 70)));
        DBUtil.performBlocking(dao.database, false, true, new NotificationCallback(dao, batch, 10));

        // one day in 15-minute buckets: 10:00 and 10:20 fall in buckets 0 and 1 of hour 10
        List<PulseEntity> day = dao.getSleepsOfMonth(2024, 3, 5, 15);
        assertEquals(2, day.size());
        assertEquals(60, day.get(0).value);
        assertEquals(80, day.get(1).value);

        // per-day averages over a time range (the week and month charts)
        @SuppressWarnings("unchecked")
        List<PulseEntity> days = (List<PulseEntity>) DBUtil.performBlocking(database, true, false,
                new HealthDataQuery2(0L, 10_000L, 2));
        assertEquals(2, days.size());
        int total = days.get(0).value + days.get(1).value;
        assertEquals(70 + 70, total);

        // per-month averages (the year chart)
        @SuppressWarnings("unchecked")
        List<PulseEntity> months = (List<PulseEntity>) DBUtil.performBlocking(database, true, false,
                new HealthDataQuery2(0L, 10_000L, 11));
        assertEquals(1, months.size());
        assertEquals(70, months.get(0).value);

        // the months that hold pulse data, for the period pager
        @SuppressWarnings("unchecked")
        List<MonthlyPeriodModel> periods = (List<MonthlyPeriodModel>) DBUtil.performBlocking(database, true, false,
                new HealthQueryTask(12));
        assertEquals(1, periods.size());
        assertEquals(2024, periods.get(0).year);
        assertEquals(3, periods.get(0).month);
    }

    /** Opening the same file again validates the schema that the first open created and keeps the rows. */
    @Test
    public void reopenedDatabaseKeepsItsRows() {
        SleepDao dao = database.getAppDao();
        BatteryEntity battery = new BatteryEntity(1, 80, 0L, 5_000L);
        dao.insertEntry(battery);
        database.close();

        database = AppDatabase.Companion.buildDatabase(context);
        BatteryEntity latest = (BatteryEntity) DBUtil.performBlocking(database, true, false,
                new BatteryStateQuery(1, 1));
        assertEquals(80, latest.level);
        assertNull(DBUtil.performBlocking(database, true, false, new BatteryStateQuery(0, 1)));
    }
}
