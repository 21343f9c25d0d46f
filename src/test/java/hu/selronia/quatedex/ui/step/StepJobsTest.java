package hu.selronia.quatedex.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import app.chart.util.ChartUtils;
import app.core2.AppComponent;
import chart.data.ChartModel;
import chart.data.ChartStepData;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.StepSummaryFragment;

/** Steps: the chart type switch, a day's details with their tracker type and sort, and the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class StepJobsTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        for (String table : new String[]{"hh_activity", "hh_workout_value", "hh_workout"}) {
            ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM " + table);
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, and the databases' executors until they have run their queued work. */
    private static void idle() throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.settle();
    }

    private static StepSummaryFragment summaryPage(StepMainFragment screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof StepSummaryFragment) return (StepSummaryFragment) f;
        }
        return null;
    }

    /** The charts follow the stored type once the start's ads set-up has run (ChartUtils.createStepChartInfo's gate). */
    @Test
    public void theChartTypeSwitchStoresTheTypeAndRebindsThePagesWithIt() throws Exception {
        storeTheHourBefore(Calendar.getInstance());
        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> com.google.android.gms.internal.ads.cOm1_2.catch_()); // set up on a thread
        RecyclerView.Adapter before = summaryPage(screen).adapter;

        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_kcal));
        idle();

        assertEquals("CALORIE", prefs().getString("pref_step_chart_tracker_type", null));
        assertEquals(app.activity.getString(R.string.item_label_burned_calories), // the menu names the type chosen
                shadowOf(app.activity).getOptionsMenu().findItem(R.id.chart_item).getTitle().toString());
        assertNotSame(before, summaryPage(screen).adapter);
        assertEquals("CALORIE", summaryPage(screen).adapter.monthlyType.type);
        assertEquals("[50kcal]", hu.selronia.quatedex.HealthPages.rowsOf(summaryPage(screen)).stream() // the year's calories in kcal
                .map(year -> ((ChartStepData) year).sumLabel.toString()).collect(java.util.stream.Collectors.toList()).toString());
    }

    /** A goal saved in the goals sheet after the phone was turned under it rebinds the pages with it, as before the turn. */
    @Test
    public void aGoalSavedAfterARotationRebindsThePages() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_activity_settings);
        app.go(R.id.nav_step_setting_fragment);
        java.util.List<Fragment> shown = app.turned();
        idle();
        StepMainFragment screen = (StepMainFragment) shown.get(shown.size() - 2);
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) shown.get(shown.size() - 1);
        RecyclerView.Adapter before = summaryPage(screen).adapter;
        sheet.binding.extraInput.setText("12345");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        idle();

        assertEquals(12345, ((app.ads.AdActivity) app.lifecycle.get()).getSettings().getStepGoalDefault());
        assertNotSame(before, summaryPage(screen).adapter);
    }

    /** Stores the hour before c's hour: 1,200 steps, 900 m and 50 kcal, kept in calories as the sync stores them. */
    private static void storeTheHourBefore(Calendar c) {
        c.set(Calendar.MINUTE, 0);
        c.add(Calendar.HOUR_OF_DAY, -1);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, 1200, 900, 50_000));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
    }

    /** Stores an hour of steps, opens the steps screen's monthly page and a day row's menu. */
    private static AppScreens openADayRowsMenu(Calendar c) throws Exception {
        storeTheHourBefore(c);
        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepMonthlyFragment page = hu.selronia.quatedex.HealthPages.page(screen, screen.getBinding().pager, 2, StepMonthlyFragment.class);
        RecyclerView days = page.binding.getRecyclerView();
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(days) >= 1); // the days load in the background
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(days); // so that a delete's own snackbar shows at once
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        days.getChildAt(0).findViewById(R.id.actionButton).performClick();
        return app;
    }

    @Test
    public void aDayRowsMenuDeletesTheDayAndItsUndoStoresItAgain() throws Exception {
        AppScreens app = openADayRowsMenu(Calendar.getInstance());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0051, 0);
        assertEquals(0, storedHoursOnceThereAre(0));
        hu.selronia.quatedex.HealthPages.undo(app.activity.getWindow().getDecorView());
        assertEquals(1, storedHoursOnceThereAre(1));
    }

    /**
     * A day row's menu button and the details it opens can be read and touched: the pages sit below the screen's toolbar
     * and tabs, and the details show the day's chart and, scrolled to, its reading.
     */
    @Test
    public void aDayRowsMenuAndItsDetailsCanBeReached() throws Exception {
        storeTheHourBefore(Calendar.getInstance());
        AppScreens app = new AppScreens();
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        RecyclerView days = hu.selronia.quatedex.HealthPages.page(screen, screen.getBinding().pager, 2, StepMonthlyFragment.class).binding.getRecyclerView();
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> days.getChildCount() >= 1); // laid out as the screen lays it out
        android.view.View menu = days.getChildAt(0).findViewById(R.id.actionButton);
        assertTrue(AppScreens.reachable(menu));
        assertTrue(AppScreens.onScreen(screen.requireView().findViewById(R.id.tab_layout)).bottom <= AppScreens.onScreen(days).top);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        menu.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0053, 0);
        idle();
        StepDetailsFragment details = (StepDetailsFragment) app.top();
        RecyclerView readings = AppScreens.list(details.getView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> readings.getChildCount() == 1);
        assertTrue(AppScreens.reachable(details.binding.chartView));
        assertTrue(AppScreens.reachable(readings.getChildAt(0)));
    }

    @Test
    public void aDayRowOpensItsDetailsWhereAReadingIsPickedDeletedAndUndoneTheTrackerTypeIsStoredAndTheSortStaysPaid() throws Exception {
        Calendar c = Calendar.getInstance();
        AppScreens app = openADayRowsMenu(c);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0053, 0);
        idle();

        StepDetailsFragment details = (StepDetailsFragment) app.top();
        assertEquals(c.get(Calendar.DAY_OF_MONTH), details.periodModel.day);
        RecyclerView readings = hu.selronia.quatedex.HealthPages.rows(details.getView());
        assertEquals(1, readings.getAdapter().getItemCount());
        assertEquals("1,200 15%", details.binding.emptyText.getText() + " " + details.binding.summaryText.getText()); // the day's total, its share of the goal
        readings.getChildAt(0).performClick(); // the reading is picked out in the day chart, and its row marked
        assertEquals(details.binding.chartView.selectedEntity, ((ChartStepData) details.pendingData.getValue()).activityEntities.get(0));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(readings) == 1 && readings.getChildAt(0).isSelected());
        assertTrue(readings.getChildAt(0).getBackground().getCurrent() instanceof android.graphics.drawable.ColorDrawable);
        readings.getChildAt(0).performClick(); // tapped again, it is let go, in the chart and in the list
        assertNull(details.binding.chartView.selectedEntity);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(readings) == 1 && !readings.getChildAt(0).isSelected());
        org.junit.Assert.assertFalse(readings.getChildAt(0).isSelected());
        readings.getChildAt(0).findViewById(R.id.pager_05c7).performClick(); // its delete empties the list and the store
        assertNull(details.binding.chartView.selectedEntity);
        assertEquals(0, readings.getAdapter().getItemCount());
        assertEquals(0, storedHoursOnceThereAre(0));
        // the snackbar's undo stores the reading again and puts it back in the list
        hu.selronia.quatedex.HealthPages.undo(details.getView());
        assertEquals(1, storedHoursOnceThereAre(1));
        idle();
        assertEquals(1, readings.getAdapter().getItemCount());
        details.binding.dailyChart.performClick(); // the day chart widens in its scroller, the legend beside it
        idle();
        assertTrue(details.binding.actionButton.isSelected()); // and the chart button shows it
        android.content.res.ColorStateList fill = details.binding.actionButton.getBackgroundTintList();
        assertNotEquals(fill.getColorForState(new int[]{android.R.attr.state_enabled}, 0),
                fill.getColorForState(details.binding.actionButton.getDrawableState(), 0));
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_meter));
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_sort_value_desc));
        idle();
        assertEquals("DISTANCE", prefs().getString("pref_step_chart_tracker_type", null));
        assertEquals(details.getString(R.string.item_label_distance), // the menu shows the type chosen, as the step screen names it
                shadowOf(app.activity).getOptionsMenu().findItem(R.id.action_set_tracker_type).getTitle().toString());
        assertNull(prefs().getString("pref_step_chart_sort", null)); // sorting is a purchased option
    }

    /** A reading deleted in the details leaves the day's total and comes back with the undo; a reading picked below it stays the picked row. */
    @Test
    public void aReadingPickedBelowADeletedOneStaysPicked() throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        Calendar c = hu.selronia.quatedex.HealthPages.yesterdayAt(8);
        for (int steps : new int[] {1000, 2000, 3000}) {
            fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, steps, 900, 50_000));
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        AppScreens app = new AppScreens();
        app.go(R.id.menu_activity_settings);
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("dailyPeriodModel", new hu.selronia.quatedex.model.DailyPeriodModel(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0L));
        app.nav.navigate(R.id.navigation_fragment_step_details, args);
        idle();
        StepDetailsFragment details = (StepDetailsFragment) app.top();
        assertEquals(java.util.Arrays.asList("2 5,000 62% picked", "3 6,000 75% picked"), // the 1,000 deleted, then put back; the 3,000 stays picked
                hu.selronia.quatedex.HealthPages.deleteAndUndo(details.getView(), hu.selronia.quatedex.HealthPages.rows(details.getView()), 0,
                        "hh_activity", () -> details.binding.emptyText.getText() + " " + details.binding.summaryText.getText()));
    }

    /**
     * Tapped, the day chart widens in its scroller beside the legend chart, and a picked reading's line stands at its hour
     * on the hour labels drawn, now that the chart draws no legend band of its own.
     */
    @Test
    public void theWideDayChartMarksAPickedReadingAtItsHour() throws Exception {
        Calendar c = Calendar.getInstance();
        AppScreens app = openADayRowsMenu(c); // the hour before now, on the hour
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0053, 0);
        idle();
        StepDetailsFragment details = (StepDetailsFragment) app.top();
        hu.selronia.quatedex.HealthPages.rows(details.getView()).getChildAt(0).performClick();
        StepDailyAndDetailsChartsView chart = details.binding.dailyChart;
        chart.performClick();
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> chart.getWidth() > details.binding.chartScroll.getWidth()); // laid out on the main looper
        assertEquals(3 * details.binding.chartScroll.getWidth(), chart.getWidth());

        java.util.Map<String, Float> labels = new java.util.HashMap<>();
        android.graphics.RectF mark = new android.graphics.RectF();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                labels.put(text, x);
            }

            @Override
            public void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
                if (paint == ChartModel.getPaintSelectedLine()) path.computeBounds(mark, true);
            }
        });
        float hour = (labels.get("3") - labels.get("0")) / 3;
        assertEquals(labels.get("0") + c.get(Calendar.HOUR_OF_DAY) * hour, mark.left, 1f);
    }

    /** With a watch that takes workouts, the details list the day's workout; its row's delete removes it with its values, and the undo stores both again. */
    @Test
    public void aWorkoutsRowInTheDetailsIsDeletedAndItsUndoStoresItAgain() throws Exception {
        hu.selronia.quatedex.HealthPages.storeWorkoutSteps(500);
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name
        AppScreens app = openADayRowsMenu(Calendar.getInstance());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0053, 0);
        idle();
        StepDetailsFragment details = (StepDetailsFragment) app.top();
        RecyclerView readings = hu.selronia.quatedex.HealthPages.rows(details.getView());
        assertEquals(2, readings.getAdapter().getItemCount());
        int workout = ((ActivityEntity) ((androidx.recyclerview.widget.SortedList) details.chartAdapter.data).get(0)).id < 0 ? 0 : 1; // a workout's row has its negated id
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(readings);
        readings.findViewHolderForAdapterPosition(workout).itemView.findViewById(R.id.pager_05c7).performClick();
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> hu.selronia.quatedex.HealthPages.count("hh_workout") == 0);
        assertEquals(0, hu.selronia.quatedex.HealthPages.count("hh_workout") + hu.selronia.quatedex.HealthPages.count("hh_workout_value"));
        hu.selronia.quatedex.HealthPages.undo(details.getView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> hu.selronia.quatedex.HealthPages.count("hh_workout_value") == 1);
        assertEquals(1, hu.selronia.quatedex.HealthPages.count("hh_workout"));
        assertEquals(1, hu.selronia.quatedex.HealthPages.count("hh_workout_value"));
    }

    /**
     * Switched to distance, an hour with no distance leaves the details, and the hour behind it shows its distance, not its
     * steps; switched on to calories and back to steps, the details show the hour again.
     */
    @Test
    public void switchedToDistanceEachRowShowsItsDistance() throws Exception {
        Calendar c = hu.selronia.quatedex.HealthPages.yesterdayAt(8);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 8, 0, 500, 0, 20));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        c.add(Calendar.HOUR_OF_DAY, 2);
        AppScreens app = openADayRowsMenu(c); // and 1,200 steps, 900 m at 9
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0053, 0);
        idle();
        StepDetailsFragment details = (StepDetailsFragment) app.top();
        assertEquals(2, hu.selronia.quatedex.HealthPages.rows(details.getView()).getAdapter().getItemCount());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> com.google.android.gms.internal.ads.cOm1_2.catch_()); // the type is read once set up
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_meter));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> details.chartAdapter.getItemCount() == 1);
        assertEquals("0.9\u2009km", // the 9 o'clock row's 900 m, not its 1,200 steps
                ((step.ObserverEntryHolder) hu.selronia.quatedex.HealthPages.rows(details.getView()).findViewHolderForAdapterPosition(0)).subtitleView.getText().toString());
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_calorie)); // both hours have calories: both rows again
        idle();
        RecyclerView rows = hu.selronia.quatedex.HealthPages.rows(details.getView());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("50\u2009kcal", // the 9 o'clock row's calories, kept in calories as the sync stores them
                ((step.ObserverEntryHolder) rows.findViewHolderForAdapterPosition(1)).subtitleView.getText().toString());
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_step)); // back to steps: the day's two hours, and its total
        idle();
        assertEquals(2, hu.selronia.quatedex.HealthPages.rows(details.getView()).getAdapter().getItemCount());
        assertEquals("1,700", details.binding.emptyText.getText().toString());
    }

    /** With a watch that takes the typed goals, the distance chart's day rows give the day's steps as a share of the step goal, not of the distance goal. */
    @Test
    public void switchedToDistanceADaysShareIsOfTheStepGoal() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name
        prefs().edit().putString("pref_step_chart_tracker_type", "DISTANCE").commit();
        storeTheHourBefore(Calendar.getInstance());
        AppScreens app = new AppScreens();
        hu.selronia.quatedex.ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the type is read once set up
        StepMainFragment screen = (StepMainFragment) app.go(R.id.menu_activity_settings);
        StepMonthlyFragment page = hu.selronia.quatedex.HealthPages.page(screen, screen.getBinding().pager, 2, StepMonthlyFragment.class);
        assertEquals("[0.9km 15%]", hu.selronia.quatedex.HealthPages.each(hu.selronia.quatedex.HealthPages.rowsOf(page),
                (ChartStepData day) -> day.sumLabel + " " + day.goalTitle)); // 900 m; 1,200 of the 8,000 steps
        ((app.ads.AdActivity) app.activity).getSettings().setString("pref_device_distance_unit", "IMPERIAL"); // the watch's miles: the charts' distance goal
        assertEquals(3.7f, ChartUtils.createStepChartInfo(((app.ads.AdActivity) app.activity).getSettings(), prefs()).strokeWidth, 0f); // 6,000 m, to a tenth
    }

    /** The stored hours of steps, once they are that many (or after 30 s). */
    private static long storedHoursOnceThereAre(long count) throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> hu.selronia.quatedex.HealthPages.count("hh_activity") == count);
        return hu.selronia.quatedex.HealthPages.count("hh_activity");
    }

    @Test
    public void theReviewIsAskedOnOpeningAndNotAgainWithinTwoMonths() throws Exception {
        new AppScreens().go(R.id.menu_activity_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> prefs().getLong("pref_review_manager_last_time", 0) > 0);
        assertTrue(prefs().getLong("pref_review_manager_last_time", 0) > 0);

        long lastMonth = System.currentTimeMillis() - 40L * 86_400_000L;
        prefs().edit().putLong("pref_review_manager_last_time", lastMonth).commit();
        new AppScreens().go(R.id.menu_activity_settings);
        idle();
        assertEquals(lastMonth, prefs().getLong("pref_review_manager_last_time", 0));
    }

    /** The day's chart task, run once its details screen is gone (its reference cleared), ends without a chart. */
    @Test
    public void theChartTaskOfADetailsScreenGoneEndsQuietly() {
        app.chart.ChartAdapter adapter = new app.chart.ChartAdapter(2);
        adapter.fragmentRef = new java.lang.ref.WeakReference<>(null);
        new app.ui.BackgroundTask(adapter, 17).run();
    }
}
