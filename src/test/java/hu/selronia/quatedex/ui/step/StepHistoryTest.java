package hu.selronia.quatedex.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityEntity;

import org.junit.After;
import org.junit.Test;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.StepSummaryFragment;
import app.quatedex.observers.StepChartMenuFragment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.core2.AppComponent;
import app.ui.binding.StepWeeklyChartsBindingImpl;
import app.ui.binding.StepYearlyChartsBindingImpl;
import app.ui.binding.StepMonthlyBinding;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;
import app.quatedex.observers.StepHistoryFragment;

/** Steps: the history page shows the hours that a fetch stored. */
@RunWith(RobolectricTestRunner.class)
public class StepHistoryTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        for (String table : new String[]{"hh_activity", "hh_workout_value", "hh_workout"}) {
            ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM " + table);
        }
    }

    /** An hour of steps, saved as a fetch saves it (DataLoadTask kind 0). */
    private static void storeLastHour() {
        storeLastHour(0, 1200);
    }

    private static void storeLastHour(int minute, int steps) {
        Calendar c = HealthPages.anHourAgo();
        c.set(Calendar.MINUTE, minute);
        store(c, steps);
    }

    private static void store(Calendar c, int steps) {
        int minute = c.get(Calendar.MINUTE);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), minute, steps, 900, 50_000)); // calories, as the sync keeps them
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
    }

    /** The history page pages the stored week's chart into its row (the week's binding and chart view). */
    @Test
    public void theHistoryPageShowsTheStoredSteps() throws Exception {
        storeLastHour();
        storeLastHour(30, 300); // the same day's second record: the week's day is their sum

        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepHistoryFragment page = HealthPages.page(screen, screen.getBinding().pager, 1, StepHistoryFragment.class);
        ScreenSteps.waitFor(() -> page.adapter.getItemCount() >= 1); // loaded in the background
        assertEquals(1, page.adapter.getItemCount());
        page.binding.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.binding.list.layout(0, 0, 480, 800);
        StepWeeklyChartsBindingImpl week = DataBindingUtil.getBinding(page.binding.list.getChildAt(0));
        assertEquals(1500L, week.data.stepCountValue);
        assertEquals(1, hu.selronia.quatedex.HealthPages.chartsDrawn(page.getView()));
        // the value axis is labelled with steps up to the goal's 8,000 (the chart's first call asks which days hold a record)
        java.util.List<String> texts = HealthPages.textsDrawn(week.chartView, 480, 400);
        assertTrue(texts.toString(), texts.contains("1,500") && texts.contains("8,000")
                && texts.stream().noneMatch(t -> t.equals("true") || t.equals("false") || t.startsWith("-")));
        assertEquals(HealthPages.textHeights(week.chartView, 480, 400).get("8,000") - chart.data.ChartModel.labelHeight / 3, // the goal's line, on its grid line
                HealthPages.referenceLinesDrawn(week.chartView, 480, 400).get(0), 0.5f);
    }

    /** With a watch that takes workouts, a workout's steps count in its week's total as in its day's chart. */
    @Test
    public void aWorkoutsStepsCountInItsWeekAsInItsDay() throws Exception {
        storeLastHour();
        HealthPages.storeWorkoutSteps(500);
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name

        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepHistoryFragment page = HealthPages.page(screen, screen.getBinding().pager, 1, StepHistoryFragment.class);
        ScreenSteps.waitFor(() -> AppScreens.drawRows(page.binding.list) > 0); // loaded in the background
        StepWeeklyChartsBindingImpl week = DataBindingUtil.getBinding(page.binding.list.getChildAt(0));
        assertEquals("1,700", week.data.sumLabel); // 1,200 steps and the workout's 500
    }

    /** A week's and a year's rows show the lowest, highest and average day or month and the total in the views
     *  where the months' rows show them (StepMonthlyBinding: secondary, tertiary, quaternary, footer). */
    @Test
    public void theWeeksAndYearsRowsShowTheirFiguresWhereTheMonthsRowsDo() throws Exception {
        Calendar c = HealthPages.anHourAgo();
        c.add(Calendar.WEEK_OF_YEAR, -1);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        store(c, 2000);
        c.add(Calendar.DAY_OF_MONTH, 1);
        store(c, 500); // last week: 2,000 and 500 steps
        c.add(Calendar.YEAR, -2);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 10);
        store(c, 1200);
        c.set(Calendar.MONTH, Calendar.FEBRUARY);
        store(c, 300); // two years ago: 1,200 in January, 300 in February

        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepHistoryFragment weeks = HealthPages.page(screen, screen.getBinding().pager, 1, StepHistoryFragment.class);
        StepWeeklyChartsBindingImpl week = boundRow(weeks.binding.list,
                (StepWeeklyChartsBindingImpl row) -> row.data != null && "2,500".equals(String.valueOf(row.data.sumLabel)));
        assertEquals("500 2,000 1,250 2,500", week.secondaryText.getText() + " " + week.tertiaryText.getText() + " "
                + week.quaternaryText.getText() + " " + week.footerText.getText());

        StepSummaryFragment years = HealthPages.page(screen, screen.getBinding().pager, 0, StepSummaryFragment.class);
        StepYearlyChartsBindingImpl year = boundRow(years.binding.recyclerView,
                (StepYearlyChartsBindingImpl row) -> row.state != null && "1,500".equals(String.valueOf(row.state.sumLabel)));
        assertEquals("300 1,200 750 1,500", year.secondText.getText() + " " + year.thirdText.getText() + " "
                + year.fourthText.getText() + " " + year.fifthText.getText());
    }

    /** The list's row whose binding is the one wanted, once the rows have loaded in the background. */
    @SuppressWarnings("unchecked")
    private static <T extends androidx.databinding.ViewDataBinding> T boundRow(android.view.ViewGroup list,
            java.util.function.Predicate<T> wanted) throws InterruptedException {
        Object[] found = new Object[1];
        ScreenSteps.waitFor(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                T row = DataBindingUtil.getBinding(list.getChildAt(i));
                if (row != null && wanted.test(row)) found[0] = row;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Lays a list out tall enough for every row. */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    @Test
    public void theSummaryPageChartsTheStoredYear() throws Exception {
        storeLastHour();

        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepSummaryFragment page = HealthPages.page(screen, screen.getBinding().pager, 0, StepSummaryFragment.class);
        ScreenSteps.waitFor(() -> AppScreens.drawRows(page.binding.recyclerView) > 0 // the year loads in the background
                && ((StepYearlyChartsBindingImpl) DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0))).state.stepCountValue != 0);
        StepYearlyChartsBindingImpl year = DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0));
        assertEquals(1200L, year.state.stepCountValue);
        assertEquals(1, hu.selronia.quatedex.HealthPages.chartsDrawn(page.getView()));
        java.util.Map<String, Float> texts = HealthPages.textHeights(year.chartView, 480, 400); // the month's 1,200 in the grid's lowest step
        assertTrue(texts.toString(), texts.get("8,000") < texts.get("1,200") && texts.get("1,200") < texts.get("0") + 20
                && texts.get("40,000") < texts.get("8,000")); // up to the year's 40,000 steps a month
        java.util.Map<String, Float> across = new java.util.HashMap<>(); // the month's 1,200 stands over its month's name
        year.chartView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 400, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                across.put(text, x);
            }
        });
        String month = (String) new java.util.ArrayList<>(chart.data.ChartModel.getMonthNames()).get(HealthPages.anHourAgo().get(Calendar.MONTH));
        assertEquals(across.get(month), across.get("1,200"), 0.01f);
    }

    @Test
    public void theChartPageChartsTheStoredMonth() throws Exception {
        StepMonthlyBinding month = storedMonth();
        assertEquals(1, month.data.stepsByDay.size());
        assertEquals(1, hu.selronia.quatedex.HealthPages.chartsDrawn((View) month.getRoot().getParent()));
    }

    /** Stores the last hour's steps and gives the chart page's first month, once it has loaded. */
    private static StepMonthlyBinding storedMonth() throws Exception {
        storeLastHour();
        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepChartMenuFragment page = HealthPages.page(screen, screen.getBinding().pager, 3, StepChartMenuFragment.class);
        ScreenSteps.waitFor(() -> AppScreens.drawRows(page.binding.recyclerView) > 0 // the month loads in the background
                && ((StepMonthlyBinding) DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0))).data.stepsByDay != null);
        return DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0));
    }

    /** After the phone's zone changes, the chart page's calendar grid numbers each day's cell with its date there. */
    @Test
    public void afterAZoneChangeTheMonthsGridNumbersEachDayWithItsDate() throws Exception {
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // two hours east of the zone the charts' shared calendar holds: each of the new zone's midnights is the day before there
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(
                (chart.data.ChartModel.getCalendar().getTimeZone().getOffset(now) + 7_200_000) / 1000)));
        try {
            StepMonthlyBinding month = storedMonth();
            java.util.List<String> texts = HealthPages.textsDrawn(month.chartView, 480, 800);
            // a day's cell draws its steps, then its day's number
            Calendar stored = HealthPages.anHourAgo();
            assertEquals(texts.toString(), String.valueOf(stored.get(Calendar.DAY_OF_MONTH)), texts.get(texts.lastIndexOf("1,200") + 1));
        } finally {
            java.util.TimeZone.setDefault(before);
        }
    }

    /**
     * After the phone's language changes to one whose week starts on Monday (the activity made anew, its pages' view
     * models kept), the chart page's calendar grid runs from a Monday to a Sunday and puts a week's total in the row of
     * that week's days (a 2022 day: its Sunday-first week number is its Monday-first one + 1).
     */
    @Test
    public void afterALanguageChangeTheMonthsGridKeepsTheNewWeeks() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2022, Calendar.JUNE, 15, 12, 0); // a Wednesday; the grid of June runs to Saturday 2 July, or Sunday 3 July
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), 2022, c.get(Calendar.WEEK_OF_YEAR), 6, 15, 12, 0, 900, 900, 900));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        AppScreens app = new AppScreens();
        StepMonthlyBinding month = firstMonth((StepMainFragment) app.go(R.id.menu_activity_settings));
        assertEquals(1, rowsOf900(month).size()); // shown in en-US: the week's total and the day in one row
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            java.util.Locale.setDefault(java.util.Locale.GERMANY);
            android.content.res.Configuration german = new android.content.res.Configuration(app.activity.getResources().getConfiguration());
            german.setLocale(java.util.Locale.GERMANY);
            app.lifecycle.configurationChange(german);
            java.util.List<androidx.fragment.app.Fragment> screens = ((androidx.fragment.app.FragmentActivity) app.lifecycle.get())
                    .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments();
            month = firstMonth((StepMainFragment) screens.get(screens.size() - 1));
            java.util.List<String> texts = HealthPages.textsDrawn(month.chartView, 480, 800);
            assertEquals(texts.toString(), "3", texts.get(texts.size() - 1)); // the grid's last day's number
            assertEquals(1, rowsOf900(month).size());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    private static StepMonthlyBinding firstMonth(StepMainFragment screen) throws Exception {
        StepChartMenuFragment page = HealthPages.page(screen, screen.getBinding().pager, 3, StepChartMenuFragment.class);
        ScreenSteps.waitFor(() -> AppScreens.drawRows(page.binding.recyclerView) > 0
                && ((StepMonthlyBinding) DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0))).data.stepsByDay != null);
        return DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0));
    }

    /** The heights at which the month's grid draws 900 (the week's total and the day's steps, each at its row's value line). */
    private static java.util.Set<Float> rowsOf900(StepMonthlyBinding month) {
        java.util.Set<Float> rows = new java.util.HashSet<>();
        month.chartView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                if (text.equals("900")) rows.add(y);
            }
        });
        return rows;
    }

    /** The chart page's menu turns the months from calendar grids to compact lines: stored, and the month is charted anew so. */
    @Test
    public void theChartPagesMenuStoresTheCompactMonths() throws Exception {
        storeLastHour();

        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepChartMenuFragment page = hu.selronia.quatedex.HealthPages.page(screen, screen.getBinding().pager, 3, StepChartMenuFragment.class);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.action_0042));
        hu.selronia.quatedex.HealthPages.rows(page.getView());

        assertEquals("COMPACT", androidx.preference.PreferenceManager.getDefaultSharedPreferences(app.activity)
                .getString("pref_step_chart_monthly_type", null));
        assertEquals(app.activity.getString(R.string.title_monthly_compact), // the menu shows the view chosen, as the pulse screen names it
                org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().findItem(R.id.action_0040).getTitle().toString());
        assertEquals(1, hu.selronia.quatedex.HealthPages.chartsDrawn(page.getView()));
        StepMonthlyBinding month = DataBindingUtil.getBinding(page.binding.recyclerView.getChildAt(0));
        assertEquals("COMPACT", month.chartView.viewMode);
    }

    /** Compact months chart the chosen type on that type's axis: the day's 0.9 km on a kilometre axis, not the steps' 8,000. */
    @Test
    public void compactMonthsChartTheDistanceOnAKilometreAxis() throws Exception {
        storeLastHour();
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit() // as the screen's menus store them
                .putString("pref_step_chart_tracker_type", "DISTANCE").putString("pref_step_chart_monthly_type", "COMPACT").commit();
        AppScreens app = new AppScreens();
        ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the step chart's gate, set up on a thread
        StepMonthlyBinding month = firstMonth((StepMainFragment) app.go(R.id.menu_activity_settings));
        java.util.List<String> texts = HealthPages.textsDrawn(month.chartView, 480, 400);
        assertTrue(texts.toString(), texts.contains("2") && !texts.contains("8,000"));
    }

    @Test
    public void theMonthlyPageShowsTheStoredSteps() throws Exception {
        storeLastHour();

        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepMonthlyFragment page = HealthPages.page(screen, screen.getBinding().pager, 2, StepMonthlyFragment.class);
        ScreenSteps.waitFor(() -> page.adapter.getItemCount() >= 1); // loaded in the background
        assertEquals(1, page.adapter.getItemCount());
        page.binding.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.binding.getRecyclerView().layout(0, 0, 480, 800);
        app.ui.binding.StepDailyDetailsBinding day = DataBindingUtil.getBinding(page.binding.getRecyclerView().getChildAt(0));
        ScreenSteps.waitFor(() -> { // the day's chart loads in the background
            page.binding.getRecyclerView().layout(0, 0, 480, 800);
            return day.data != null && day.data.stepCountValue != 0;
        });
        assertEquals(1200L, day.data.stepCountValue); // the day's chart
        assertEquals(1, hu.selronia.quatedex.HealthPages.chartsDrawn(page.getView()));
        java.util.List<String> texts = HealthPages.textsDrawn(day.chartView, 480, 400);
        assertTrue(texts.toString(), texts.contains("1,200") // its value axis reaches the hour's steps; its time axis marks every third hour
                && texts.containsAll(java.util.Arrays.asList("3", "12", "21")));
    }
}
