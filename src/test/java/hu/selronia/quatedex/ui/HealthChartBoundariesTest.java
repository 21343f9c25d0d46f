package hu.selronia.quatedex.ui;

import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.ui.pulse.PulseMainFragment;
import hu.selronia.quatedex.ui.sleep.SleepMainFragment;
import hu.selronia.quatedex.ui.step.StepMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.chart.PulseCalendarFragment;
import app.chart.PulseListFragment;
import app.chart.PulseMonthlyFragment;
import app.chart.PulseNormalizeFragment;
import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.DataType;
import app.core2.FetchDataHandler;
import app.core2.SaveTask;
import app.quatedex.observers.StepChartMenuFragment;
import app.quatedex.observers.StepHistoryFragment;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.StepSummaryFragment;
import app.sleep.ui.SleepDayFragment;
import app.sleep.ui.SleepDayListFragment;
import app.sleep.ui.SleepMonthlyChartFragment;
import app.sleep.ui.SleepWeekChartFragment;
import chart.data.ChartPulseData;
import chart.data.ChartStepData;
import chart.data.SleepChartData;

/**
 * The step, pulse and sleep pages around a year change: a record late on 31 December and one at 00:00 on 1 January
 * fall in their own days, months and years, and in the one week that spans the change. A month's calendar grid shows
 * its neighbour's day in the shared week but counts only its own.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthChartBoundariesTest {
    private static final Calendar NEW_YEARS_EVE = at(2025, Calendar.DECEMBER, 31, 23, 0);
    private static final Calendar MIDNIGHT = at(2026, Calendar.JANUARY, 1, 0, 0);

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        c.getTimeInMillis();
        return c;
    }

    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        for (String table : new String[]{"hh_activity", "hh_pulse", "hh_sleep_value", "hh_sleep"}) {
            ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM " + table);
        }
    }

    @Test
    public void stepPagesAroundTheYearChange() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        for (Calendar c : Arrays.asList(NEW_YEARS_EVE, MIDNIGHT)) {
            int steps = c == MIDNIGHT ? 200 : 100;
            fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, steps, steps, steps));
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        ViewPager2 pager = screen.getBinding().pager;

        assertEquals("[200, 100]", stepSums(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, StepSummaryFragment.class)))); // 2026, 2025
        List<?> weeks = HealthPages.rowsOf(HealthPages.page(screen, pager, 1, StepHistoryFragment.class));
        assertEquals("[300]", stepSums(weeks));
        assertEquals(2, ((ChartStepData) weeks.get(0)).stepsByDay.size());
        ChartStepData week = (ChartStepData) weeks.get(0); // the days' least, average and most
        assertEquals("[100, 150, 200]", Arrays.asList(week.sumTitle, week.activityLabel, week.activityTitle).toString());
        assertEquals("[200, 100]", stepSums(HealthPages.rowsOf(HealthPages.page(screen, pager, 2, StepMonthlyFragment.class)))); // the days
        List<?> months = HealthPages.rowsOf(HealthPages.page(screen, pager, 3, StepChartMenuFragment.class));
        assertEquals("[200, 100]", stepSums(months));
        for (Object month : months) {
            assertEquals(2, ((ChartStepData) month).stepsByDay.size());
            assertEquals(300L, ((ChartStepData) month).stepsByIndex.get(MIDNIGHT.get(Calendar.WEEK_OF_YEAR)));
        }
        // the menu's distance, in the watch's miles: the years' metres so
        ((app.ads.AdActivity) app.activity).getSettings().setString("pref_device_distance_unit", "IMPERIAL");
        hu.selronia.quatedex.ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the charts' gate, set up on a thread
        org.junit.Assert.assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.menu_distance));
        assertEquals("[0.12mi, 0.06mi]", stepSums(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, StepSummaryFragment.class))));
    }

    @Test
    public void pulsePagesAroundTheYearChange() throws Exception {
        List<PulseEntity> values = new ArrayList<>();
        for (Calendar c : Arrays.asList(NEW_YEARS_EVE, MIDNIGHT)) {
            values.add(new PulseEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, c == MIDNIGHT ? 62 : 60, true));
        }
        new app.chart.AppDatabaseTask(((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), values, 0).run();
        PulseMainFragment screen = (PulseMainFragment) new AppScreens().go(R.id.menu_pulse_settings);
        ViewPager2 pager = screen.binding.pager;

        assertEquals("[62, 60]", pulseAverages(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, PulseNormalizeFragment.class)))); // the days
        List<?> weeks = HealthPages.rowsOf(HealthPages.page(screen, pager, 1, PulseListFragment.class));
        assertEquals("[61]", pulseAverages(weeks));
        assertEquals(2, ((ChartPulseData) weeks.get(0)).pulseByDay.size());
        assertEquals("60 62", ((ChartPulseData) weeks.get(0)).minTitle + " " + ((ChartPulseData) weeks.get(0)).maxTitle);
        List<?> months = HealthPages.rowsOf(HealthPages.page(screen, pager, 2, PulseMonthlyFragment.class));
        assertEquals("[62, 60]", pulseAverages(months));
        for (Object month : months) {
            assertEquals(2, ((ChartPulseData) month).pulseByDay.size());
            assertEquals(61L, ((ChartPulseData) month).pulseByIndex.get(MIDNIGHT.get(Calendar.WEEK_OF_YEAR)));
        }
        assertEquals("[62, 60]", pulseAverages(HealthPages.rowsOf(HealthPages.page(screen, pager, 3, PulseCalendarFragment.class)))); // 2026, 2025

        HealthPages.page(screen, pager, 2, PulseMonthlyFragment.class).getPrefs().edit().putString("pref_pulse_chart_monthly_type", "COMPACT").commit();
        screen = (PulseMainFragment) new AppScreens().go(R.id.menu_pulse_settings); // compact months: their own days, up to the last
        months = HealthPages.rowsOf(HealthPages.page(screen, screen.binding.pager, 2, PulseMonthlyFragment.class));
        assertEquals("[62, 60]", pulseAverages(months));
        assertEquals(1, ((ChartPulseData) months.get(1)).pulseByDay.size());
    }

    @Test
    public void sleepPagesAroundTheYearChange() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        for (Calendar c : Arrays.asList(NEW_YEARS_EVE, MIDNIGHT)) {
            long start = c.getTimeInMillis(), minutes = c == MIDNIGHT ? 60 : 120;
            int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
            SleepEntity night = new SleepEntity(start, y, w, m, d, start, start + minutes * 60_000L);
            fetch.sleepBuffer.add(new SleepValueEntity(night, start, y, w, m, d, c.get(Calendar.HOUR_OF_DAY), 0, SleepStage.LIGHT, minutes * 60_000L)); // in ms, as the sync stores it
        }
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.SLEEP, 0).run();
        SleepMainFragment screen = (SleepMainFragment) new AppScreens().go(R.id.menu_sleep_settings);
        ViewPager2 pager = screen.getBinding().pager;

        assertEquals("[1h 0m, 2h 0m]", sleepSums(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, SleepDayFragment.class)))); // 2026, 2025
        assertEquals(2, HealthPages.rowsOf(HealthPages.page(screen, pager, 1, SleepWeekChartFragment.class)).size()); // the nights
        List<?> weeks = HealthPages.rowsOf(HealthPages.page(screen, pager, 2, SleepDayListFragment.class));
        assertEquals("[3h 0m]", sleepSums(weeks));
        assertEquals(2, ((SleepChartData) weeks.get(0)).entitiesByMonth.size());
        assertEquals("1h 0m 2h 0m 1h 30m", ((SleepChartData) weeks.get(0)).minTitle + " " + ((SleepChartData) weeks.get(0)).maxTitle
                + " " + ((SleepChartData) weeks.get(0)).avgTitle); // the nights' least, most and average
        List<?> months = HealthPages.rowsOf(HealthPages.page(screen, pager, 3, SleepMonthlyChartFragment.class));
        assertEquals("[1h 0m, 2h 0m]", sleepSums(months));
        for (Object month : months) {
            assertEquals(2, ((SleepChartData) month).entitiesByMonth.size());
            assertEquals(3 * 3_600_000L, ((SleepChartData) month).weekSumEntities.get(MIDNIGHT.get(Calendar.WEEK_OF_YEAR)));
        }
    }

    /** A month whose last day is the locale's first day of the week: its calendar grid ends with that day's week. */
    @Test
    public void aMonthEndingOnTheWeeksFirstDayCountsThatDay() throws Exception {
        Calendar c = at(2025, Calendar.JANUARY, 31, 12, 0);
        while (c.get(Calendar.DAY_OF_WEEK) != c.getFirstDayOfWeek()) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 12, 0, 100, 100, 100));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        StepMainFragment screen = (StepMainFragment) new AppScreens().go(R.id.menu_activity_settings);

        assertEquals("[100]", stepSums(HealthPages.rowsOf(HealthPages.page(screen, screen.getBinding().pager, 3, StepChartMenuFragment.class))));
    }

    private static String stepSums(List<?> rows) {
        List<CharSequence> sums = new ArrayList<>();
        for (Object row : rows) sums.add(((ChartStepData) row).sumLabel);
        return sums.toString();
    }

    private static String pulseAverages(List<?> rows) {
        List<CharSequence> averages = new ArrayList<>();
        for (Object row : rows) averages.add(((ChartPulseData) row).avgTitle);
        return averages.toString();
    }

    private static String sleepSums(List<?> rows) {
        List<String> sums = new ArrayList<>();
        for (Object row : rows) sums.add(((SleepChartData) row).sumTitle);
        return sums.toString();
    }
}
