package hu.selronia.quatedex.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.core2.AppComponent;
import app.core2.DataType;
import app.core2.FetchDataHandler;
import app.core2.SaveTask;
import app.workout.chart.CalendarChartFragment;
import app.workout.chart.MonthlyChartFragment;
import app.workout.chart.WorkoutListFragment;
import app.workout.chart.YearlyChartFragment;

/** Workouts: the list, calendar, monthly and yearly pages show the workout that a fetch stored. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutListTest {
    /** The app's database is static and outlives each test: its workouts are removed before and after. */
    @Before
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_workout");
    }

    /**
     * Five workouts on four days of three weeks of two months: the list shows each one's time, steps, kcal and average heart
     * rate; the week, month and year pages their totals and the average of their days' (the year: months') average heart rates.
     */
    @Test
    public void thePagesShowEachWorkoutAndThePeriodsTotals() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        // month, day, hour, minutes, steps, kcal, heart rates
        for (int[] r : new int[][] {{11, 10, 10, 30, 1000, 100, 100, 140}, {11, 11, 9, 20, 500, 50, 90, 110}, {12, 1, 8, 45, 3000, 300, 130, 170},
                {12, 1, 18, 15, 200, 20, 80, 80}, {12, 8, 12, 60, 4000, 400, 95, 105}}) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2026, r[0] - 1, r[1], r[2], 0);
            long start = c.getTimeInMillis();
            int w = c.get(Calendar.WEEK_OF_YEAR);
            WorkoutEntity workout = new WorkoutEntity(start, 2026, w, r[0], r[1], start, start + r[3] * 60_000L, ActivityType.PLUS_DATA);
            workout.step = r[4];
            workout.calorie = r[5] * 1000;
            workout.heartRateAvg = (r[6] + r[7]) / 2;
            for (int i = 0; i < 2; i++) {
                fetch.workoutBuffer.add(new WorkoutValueEntity(workout, start + i * 60_000L, 2026, w, r[0], r[1], r[2], i, MeasurementType.HEART_RATE, r[6 + i], 60));
            }
        }
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.WORKOUT, 1).run();
        WorkoutMainFragment screen = (WorkoutMainFragment) new AppScreens().go(R.id.menu_workout_settings);
        androidx.viewpager2.widget.ViewPager2 pager = screen.getBinding().pager;

        assertEquals("[1:00:00 4,000 400kcal 100, 15:00 200 20kcal 80, 45:00 3,000 300kcal 150, 20:00 500 50kcal 100, 30:00 1,000 100kcal 120]",
                titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 0, WorkoutListFragment.class))));
        assertEquals("[1:00:00 4,000 400kcal 100, 1:00:00 3,200 320kcal 115, 50:00 1,500 150kcal 110]",
                titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 1, CalendarChartFragment.class))));
        assertEquals("[2:00:00 7,200 720kcal 108, 50:00 1,500 150kcal 110]",
                titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 2, MonthlyChartFragment.class))));
        assertEquals("[2:50:00 8,700 870kcal 110]", titles(HealthPages.rowsOf(HealthPages.page(screen, pager, 3, YearlyChartFragment.class))));
    }

    /** Each row's time, steps, kcal and average heart rate. */
    private static String titles(java.util.List<?> rows) {
        return HealthPages.<chart.data.ChartWorkoutData>each(rows, d -> d.elapsedTitle + " " + d.stepTitle + " " + d.calorieTitle + " " + d.dateTitle);
    }

    /** The monthly page's menu turns the months to compact lines: stored, and the month is charted anew so. */
    @Test
    public void theMonthlyPagesMenuChartsCompactMonths() throws Exception {
        storeAWorkoutAnHourAgo();
        AppScreens app = new AppScreens();
        MonthlyChartFragment page = page((WorkoutMainFragment) app.go(R.id.menu_workout_settings), 2, MonthlyChartFragment.class);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.menu_monthly_chart_select_compact));
        HealthPages.rows(page.getView());

        assertEquals("COMPACT", page.getPrefs().getString("pref_workout_chart_monthly_type", null));
        assertEquals(1, HealthPages.chartsDrawn(page.getView()));
        assertEquals("COMPACT", ((hu.selronia.quatedex.ui.workout.WorkoutMonthlyChartsView) chart.data.ChartModel
                .findChart(HealthPages.rows(page.getView()))).chartType); // the month drawn as one line, not a calendar's weeks
    }

    /** The week's and the year's chart plot a half-hour workout between its grid lines (the week's 0:40 and 0:20, the year's 2:00 and 0:00). */
    @Test
    public void theWeekAndYearChartsPlotTheWorkoutBetweenItsGridLines() throws Exception {
        storeAWorkoutAnHourAgo();
        WorkoutMainFragment screen = (WorkoutMainFragment) new AppScreens().go(R.id.menu_workout_settings);
        java.util.Map<String, Float> week = HealthPages.textHeights(chart.data.ChartModel.findChart(
                HealthPages.rows(page(screen, 1, CalendarChartFragment.class).getView())), 1080, 400);
        assertTrue(week.toString(), week.get("1:40") < week.get("0:40") && week.get("0:40") < week.get("30:00") && week.get("30:00") < week.get("0:20")); // up to the 90 minutes' grid line
        java.util.Map<String, Float> year = HealthPages.textHeights(chart.data.ChartModel.findChart(
                HealthPages.rows(page(screen, 3, YearlyChartFragment.class).getView())), 1080, 400);
        assertTrue(year.toString(), year.get("2:00") < year.get("30:00") && year.get("30:00") < year.get("0:00"));
    }

    /** A workout row's menu on the list page deletes the workout, and the snackbar's undo stores it again with its values. */
    @Test
    public void aRowsMenuDeletesTheWorkoutAndItsUndoStoresItAgain() throws Exception {
        storeAWorkoutAnHourAgo();
        AppScreens app = new AppScreens();
        WorkoutListFragment page = page((WorkoutMainFragment) app.go(R.id.menu_workout_settings), 0, WorkoutListFragment.class);
        assertEquals(0, HealthPages.deleteTheDay(HealthPages.rows(page.getView()).getChildAt(0), "hh_workout"));
        HealthPages.undo(app.activity.getWindow().getDecorView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> HealthPages.count("hh_workout_value") == 1);
        assertEquals(1, HealthPages.count("hh_workout"));
        assertEquals(1, HealthPages.count("hh_workout_value"));
    }

    /** Shows the page at that position and waits until its list holds a row. */
    private static <T extends Fragment> T page(WorkoutMainFragment screen, int position, Class<T> type) throws Exception {
        T page = HealthPages.page(screen, screen.getBinding().pager, position, type);
        java.lang.reflect.Field adapter = type.getField("adapter");
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> { // loaded in the background
            try {
                return adapter.get(page) != null && ((RecyclerView.Adapter<?>) adapter.get(page)).getItemCount() > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return page;
    }

    /** Stores one workout of half an hour with one heart-rate value, started an hour ago. */
    private static void storeAWorkoutAnHourAgo() {
        Calendar c = HealthPages.anHourAgo();
        long start = c.getTimeInMillis();
        WorkoutEntity workout = new WorkoutEntity(start, c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), start, start + 1_800_000L, ActivityType.PLUS_DATA);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.workoutBuffer.add(new WorkoutValueEntity(workout, start, workout.year, workout.week, workout.month, workout.day, 10, 0,
                MeasurementType.HEART_RATE, 110, 60));
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.WORKOUT, 1).run();
    }
}
