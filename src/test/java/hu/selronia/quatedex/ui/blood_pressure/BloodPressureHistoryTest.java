package hu.selronia.quatedex.ui.blood_pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.BloodPressureEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.bloodpressure.BloodPressureChartFragment;
import app.bloodpressure.BloodPressureChartFragment2;
import app.bloodpressure.BloodPressureHistoryFragment;
import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;

/** Blood pressure: the history and the two chart pages show the values that a fetch stored. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureHistoryTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_blood_pressure");
    }

    /**
     * Readings on four days of two months: each page shows its periods' dates and highest, lowest and average systolic and
     * diastolic values (the weeks and months over their own days' averages, the year over its months' averages).
     */
    @Test
    public void everyPageShowsItsPeriodsHighestLowestAndAverage() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        for (int[] r : new int[][] {{11, 10, 10, 0, 120, 80}, {11, 10, 10, 30, 131, 85}, {11, 11, 9, 0, 110, 70}, {12, 1, 8, 0, 140, 90},
                {12, 1, 8, 20, 125, 75}, {12, 2, 12, 0, 118, 78}}) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2026, r[0] - 1, r[1], r[2], r[3]);
            fetch.bloodPressureBuffer.add(new BloodPressureEntity(c.getTimeInMillis(), 2026, c.get(Calendar.WEEK_OF_YEAR), r[0], r[1], r[2], r[3], r[4], r[5], true));
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 3).run();
        BloodPressureMainFragment screen = (BloodPressureMainFragment) new AppScreens().go(R.id.menu_blood_pressure_settings);
        androidx.viewpager2.widget.ViewPager2 pager = screen.getBinding().pager;

        assertEquals("[Dec 2, 2026: 118/118/118 78/78/78, Dec 1, 2026: 140/125/133 90/75/83, Nov 11, 2026: 110/110/110 70/70/70, "
                + "Nov 10, 2026: 131/120/126 85/80/83]",
                titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, app.bloodpressure.BloodPressureMenuFragment.class))));
        assertEquals("[Nov 29\u2009\u2013\u2009Dec 5, 2026: 132/118/125 82/78/80, Nov 8\u2009\u2013\u200914, 2026: 125/110/118 82/70/76]",
                titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 1, BloodPressureHistoryFragment.class))));
        BloodPressureChartFragment year = HealthPages.page(screen, pager, 2, BloodPressureChartFragment.class);
        assertEquals("[Jan 1\u2009\u2013\u2009Dec 31, 2026: 127/120/124 81/78/80]", titles(HealthPages.rowsOf(year)));
        java.util.List<String> drawn = HealthPages.textsDrawn(chart.data.ChartModel.findChart(HealthPages.rows(year.getView())), 1080, 400);
        assertTrue(drawn.toString(), drawn.containsAll(java.util.Arrays.asList("120", "78", "127", "81"))); // November's and December's averages
        BloodPressureChartFragment2 months = HealthPages.page(screen, pager, 3, BloodPressureChartFragment2.class);
        assertEquals("[Nov 29, 2026\u2009\u2013\u2009Jan 2, 2027: 132/118/125 82/78/80, Nov 1\u2009\u2013\u2009Dec 5, 2026: 125/110/118 82/70/76]",
                titles(HealthPages.rowsOf(months)));
        drawn = HealthPages.textsDrawn(chart.data.ChartModel.findChart(HealthPages.rows(months.getView())), 1080, 600);
        assertTrue(drawn.toString(), drawn.containsAll(java.util.Arrays.asList("132/82", "118/78"))); // December's calendar: its days' averages
    }

    /** The monthly page's menu turns the months to compact lines: stored, and the month is charted anew so, without a calendar's weekdays. */
    @Test
    public void theMonthlyPagesMenuChartsCompactMonths() throws Exception {
        Calendar c = HealthPages.anHourAgo();
        BloodPressureDetailsTest.store(c, new int[][] {{0, 120, 80}});
        AppScreens app = new AppScreens();
        BloodPressureMainFragment screen = (BloodPressureMainFragment) app.go(R.id.menu_blood_pressure_settings);
        BloodPressureChartFragment2 page = HealthPages.page(screen, screen.getBinding().pager, 3, BloodPressureChartFragment2.class);
        HealthPages.rows(page.getView()); // the first months are paged before the menu replaces the list
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.action_monthly_compact));

        BloodPressureMonthlyChartsView month = (BloodPressureMonthlyChartsView) chart.data.ChartModel.findChart(HealthPages.rows(page.getView()));
        assertEquals("COMPACT", page.getPrefs().getString("pref_blood_pressure_chart_monthly_type", null));
        assertEquals("COMPACT", month.mode);
        java.util.List<String> texts = HealthPages.textsDrawn(month, 1080, 600);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("120", "80", String.valueOf(c.get(Calendar.DAY_OF_MONTH))))
                && !texts.contains("Mon")); // the value axis and the reading's day under it, no weekday names
    }

    /** Each row's period, then its highest, lowest and average systolic, then diastolic value. */
    private static String titles(java.util.List<?> rows) {
        return HealthPages.<chart.data.ChartBloodPressureData>each(rows,
                d -> d.chartTitle + ": " + d.maxTitle + "/" + d.minTitle + "/" + d.avgTitle + " " + d.summaryTitle + "/" + d.rangeTitle + "/" + d.unitLabel);
    }
}
