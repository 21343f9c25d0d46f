package hu.selronia.quatedex.ui.blood_oxygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.bloodoxygen.BloodOxygenChartFragment;
import app.bloodoxygen.BloodOxygenHistoryFragment;
import app.bloodoxygen.BloodOxygenMonthlyTypeFragment;
import app.bloodoxygen.BloodOxygenNormalizeFragment;
import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;
import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import androidx.viewpager2.widget.ViewPager2;
import java.util.Calendar;

/** Blood oxygen: the chart, history, monthly and daily pages show the values that a fetch stored. */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenHistoryTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_blood_oxygen");
    }

    /**
     * Readings on four days of three weeks of two months: each page shows its periods' highest, lowest and average (the weeks
     * and months over their own days' averages, the year over its months' averages).
     */
    @Test
    public void everyPageShowsItsPeriodsHighestLowestAndAverage() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        for (int[] r : new int[][] {{11, 10, 10, 0, 90}, {11, 10, 10, 30, 94}, {11, 11, 9, 0, 96}, {12, 1, 8, 0, 98}, {12, 1, 8, 20, 97}, {12, 8, 12, 0, 95}}) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2026, r[0] - 1, r[1], r[2], r[3]);
            fetch.bloodOxygenBuffer.add(new BloodOxygenEntity(c.getTimeInMillis(), 2026, c.get(Calendar.WEEK_OF_YEAR), r[0], r[1], r[2], r[3], r[4], true));
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 2).run();
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) new AppScreens().go(R.id.menu_blood_oxygen_settings);
        ViewPager2 pager = screen.getBinding().pager;

        assertEquals("[96/93/95]", titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, BloodOxygenChartFragment.class))));
        assertEquals("[95/95/95, 97/97/97, 96/92/94]", titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 1, BloodOxygenHistoryFragment.class))));
        assertEquals("[97/95/96, 96/92/94]", titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 2, BloodOxygenMonthlyTypeFragment.class))));
        assertEquals("[95/95/95, 98/97/98, 96/96/96, 94/90/92]",
                titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 3, BloodOxygenNormalizeFragment.class))));
    }

    /** Each row's highest, lowest and average, without the percent sign. */
    private static String titles(java.util.List<?> rows) {
        return HealthPages.<ChartBloodOxygenData>each(rows, d -> (d.maxTitle + "/" + d.minTitle + "/" + d.avgTitle).replace("%", ""));
    }

    /** The monthly page's menu turns the months to compact lines: stored, and the month is charted anew so. */
    @Test
    public void theMonthlyPagesMenuChartsCompactMonths() throws Exception {
        HealthPages.storeBloodOxygen(97);
        AppScreens app = new AppScreens();
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) app.go(R.id.menu_blood_oxygen_settings);
        BloodOxygenMonthlyTypeFragment page = HealthPages.page(screen, screen.getBinding().pager, 2, BloodOxygenMonthlyTypeFragment.class);
        HealthPages.rows(page.getView()); // the first months are paged: a load still running would read the list that the menu replaces
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.chart_monthly_type_compact));
        HealthPages.rows(page.getView());

        assertEquals("COMPACT", androidx.preference.PreferenceManager.getDefaultSharedPreferences(app.activity)
                .getString("pref_blood_oxygen_chart_monthly_type", null));
        assertEquals(1, HealthPages.chartsDrawn(page.getView()));

        // The compact month's value axis is in percent, and only the day of the reading is numbered under it (no weekday names).
        java.util.List<String> texts = HealthPages.textsDrawn(
                HealthPages.rows(page.getView()).getChildAt(0).findViewById(R.id.charts_sub_button_stick_0164), 1080, 600);
        assertEquals("[100%, 95%, 90%, 85%, 80%]", texts.subList(0, 5).toString());
        assertEquals("[" + HealthPages.anHourAgo().get(Calendar.DAY_OF_MONTH) + "]", texts.subList(5, texts.size()).toString());
    }

    /** The year's and the week's charts label their grid lines with the values, redrawn too (100 % down to 80 %), not with the lines' numbers. */
    @Test
    public void theYearAndWeekChartsLabelTheirGridWithItsValues() throws Exception {
        HealthPages.storeBloodOxygen(97);
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) new AppScreens().go(R.id.menu_blood_oxygen_settings);
        android.view.View year = chart.data.ChartModel.findChart(HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 0, BloodOxygenChartFragment.class).getView()));
        HealthPages.textsDrawn(year, 1080, 400);
        java.util.List<String> texts = HealthPages.textsDrawn(year, 1080, 400);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("100%", "95%", "90%", "85%", "80%")) && !texts.contains("1"));
        android.view.View week = chart.data.ChartModel.findChart(HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 1, BloodOxygenHistoryFragment.class).getView()));
        HealthPages.textsDrawn(week, 1080, 400);
        texts = HealthPages.textsDrawn(week, 1080, 400);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("100", "95", "90", "85", "80")) && !texts.contains("1"));
    }

    /** In a month's calendar, a week's line rises from a day's 90 % to the next day's 98 %. */
    @Test
    public void aMonthsCalendarLineRisesToAHigherReading() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        for (int[] r : new int[][] {{10, 90}, {11, 98}}) { // a Tuesday and a Wednesday of March 2026
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2026, Calendar.MARCH, r[0], 9, 0);
            fetch.bloodOxygenBuffer.add(new BloodOxygenEntity(c.getTimeInMillis(), 2026, c.get(Calendar.WEEK_OF_YEAR), 3, r[0], 9, 0, r[1], true));
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 2).run();
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) new AppScreens().go(R.id.menu_blood_oxygen_settings);
        BloodOxygenMonthlyTypeFragment page = HealthPages.page(screen, screen.getBinding().pager, 2, BloodOxygenMonthlyTypeFragment.class);
        assertEquals("[rises]", HealthPages.valueLinesDrawn(chart.data.ChartModel.findChart(HealthPages.rows(page.getView())), 1080, 800).toString());
    }

    /** A day row's menu on the daily page deletes the day's readings; the snackbar's undo stores them again. */
    @Test
    public void aDayRowsMenuDeletesTheDayAndItsUndoStoresItAgain() throws Exception {
        HealthPages.storeBloodOxygen(97);
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) new AppScreens().go(R.id.menu_blood_oxygen_settings);
        android.view.View days = HealthPages.page(screen, screen.getBinding().pager, 3, BloodOxygenNormalizeFragment.class).getView();
        HealthPages.rows(days);
        assertEquals(0, HealthPages.deleteTheDay(AppScreens.list(days).getChildAt(0), "hh_blood_oxygen"));
        HealthPages.undo(screen.requireActivity().getWindow().getDecorView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> HealthPages.count("hh_blood_oxygen") == 1);
        assertEquals(1, HealthPages.count("hh_blood_oxygen"));
    }
}
