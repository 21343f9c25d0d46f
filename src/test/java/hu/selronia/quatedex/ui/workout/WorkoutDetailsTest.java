package hu.selronia.quatedex.ui.workout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;

import app.core2.AppComponent;
import app.core2.DataType;
import app.core2.PreferenceStore;
import app.core2.FetchDataHandler;
import app.core2.SaveTask;
import app.workout.chart.WorkoutDetailsAction;
import app.workout.chart.WorkoutListFragment;

/** Workouts: a row's click stops at the premium gate (unpaid); its day opens the details with heart-rate zones, drawn with a size; their sort menu stays paid. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsTest {
    /** The app's database is static and outlives each test: its workouts are removed before and after. */
    @Before
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_workout");
    }

    @Test
    public void aRowStopsAtThePremiumGateAndItsDayOpensTheDetailsWithZones() throws Exception {
        storeAWorkout(110, 130);

        AppScreens app = new AppScreens();
        ((app.ads.AdActivity) app.activity).getSettings().setBoolean(PreferenceStore.PREF_KEY, true); // the zones on: their limits' lines are drawn
        WorkoutMainFragment screen = (WorkoutMainFragment) app.go(R.id.menu_workout_settings);
        WorkoutListFragment list = HealthPages.page(screen, screen.getBinding().pager, 0, WorkoutListFragment.class);
        RecyclerView rows = HealthPages.rows(list.getView());
        Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        rows.getChildAt(0).findViewById(R.id.pager_05d5).performClick(); // the row's card
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_workout_list, app.nav.getCurrentDestination().getId());

        app.nav.navigate(new WorkoutDetailsAction(
                (DailyPeriodModel) ((List<?>) screen.viewModel.workouts.getValue()).get(rows.getChildAdapterPosition(rows.getChildAt(0)))));
        ShadowLooper.idleMainLooper();
        WorkoutDetailsFragment details = (WorkoutDetailsFragment) app.top();
        assertEquals(2, HealthPages.rows(details.getView()).getAdapter().getItemCount());
        assertTrue(details.binding.heartRateZoneView.hasData());
        hu.selronia.quatedex.ScreenSteps.waitFor(500, () -> details.binding.heartRateZoneView.isShown()); // shown a moment after the readings
        assertTrue(AppScreens.reachable(details.binding.heartRateZoneView)); // the zones' chart has a height to draw in
        // the chart draws its own legend; its button puts a fixed legend beside the wide chart in its scroller
        assertFalse(details.binding.dailyChart.isShown());
        android.view.View scroller = details.binding.chartContainer;
        assertEquals(scroller.getWidth(), details.binding.detailsChart.getWidth()); // with its legend the chart fits the screen
        details.binding.chartToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(details.binding.dailyChart.getWidth() < scroller.getWidth() / 4); // the legend alone is narrow
        assertEquals(3 * scroller.getWidth(), details.binding.detailsChart.getWidth()); // the chart scrolls over three widths
        assertTrue(details.binding.dailyChart.isShown());
        List<String> minutes = HealthPages.textsDrawn(details.binding.detailsChart, details.binding.detailsChart.getWidth(), 400);
        assertTrue(minutes.toString(), minutes.contains("1") && minutes.stream().allMatch(m -> Integer.parseInt(m) % 2 == 1)); // the workout's odd minutes, no hours of the day
        assertSame(details.binding.chartContainer, details.binding.detailsChart.getParent());
        List<Float> limits = HealthPages.referenceLinesDrawn(details.binding.detailsChart, details.binding.detailsChart.getWidth(), 400);
        assertTrue(limits.toString(), limits.size() == 2 && limits.get(0) < limits.get(1)); // the zones' upper (142) and lower (72) limit lines
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.menu_action_val_desc, 0));
        org.junit.Assert.assertNull(details.getPrefs().getString("pref_workout_chart_sort", null)); // sorting is a purchased option
    }

    /**
     * The zones share the readings by their percent of the maximum heart rate that the age gives (211 - 0.64 a year,
     * 185 at 40), truncated, each zone's upper bound in it; the heart-rate limits of the settings play no part.
     */
    @Test
    public void theZonesShareTheReadingsByPercentOfTheMaximumHeartRate() throws Exception {
        PreferenceStore settings = AppComponent.getPreferences();
        LocalDate birthday = LocalDate.now().minusYears(40).minusDays(1);
        settings.setLong("pref_user_birthday", birthday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        try {
            storeAWorkout(94, 111, 148, 168, 169); // 50.8 %, 60 %, 80 %, 90.8 %, 91.4 %
            WorkoutDetailsFragment details = openTheWorkoutsDetails(new AppScreens());
            HealthPages.rows(details.getView());

            android.util.SparseIntArray zones = details.binding.heartRateZoneView.zoneCounts;
            int[] shares = new int[6];
            for (int i = 0; i < 6; i++) shares[i] = zones.get(i);
            assertArrayEquals(new int[] {20, 20, 0, 20, 20, 20}, shares);
            android.view.View chart = details.binding.heartRateZoneView; // drawn: each zone's label, then the shares of the zones that have any
            assertEquals("[≤50, 60, 70, 80, 90, 100, 20, 20, 20, 20, 20]", HealthPages.textsDrawn(chart, chart.getWidth(), chart.getHeight())
                    .stream().filter(t -> !t.isEmpty()).collect(java.util.stream.Collectors.toList()).toString());
            float[] axisFrom = {-1f}; // the zones' axis line (the one level line it draws) runs from the chart's left edge: it has no legend band
            chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                    if (startY == stopY) axisFrom[0] = startX;
                }
            });
            assertEquals(0f, axisFrom[0], 0f);
        } finally {
            settings.remove("pref_user_birthday");
        }
    }

    /** A workout whose heart rate the watch could not read (0, which the details leave out) shows no zones' chart. */
    @Test
    public void aWorkoutWithoutHeartRatesShowsNoZones() throws Exception {
        storeAWorkout(0);
        WorkoutDetailsFragment details = openTheWorkoutsDetails(new AppScreens());
        hu.selronia.quatedex.ScreenSteps.waitFor(500, () -> details.binding.heartRateZoneView.hasData()); // loaded in the background
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the zones' delayed showing
        assertEquals(0, details.binding.recyclerView.getAdapter().getItemCount());
        assertFalse(details.binding.heartRateZoneView.isShown());
    }

    /** With the watch's distance unit imperial, the details show the workout's distance in miles (2,400 m). */
    @Test
    public void theDistanceShowsInMilesWithTheImperialUnit() throws Exception {
        AppComponent.getPreferences().setString("pref_device_distance_unit", "IMPERIAL");
        try {
            storeAWorkout(110);
            ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                    .execSQL("UPDATE hh_workout SET distance = 2400");
            WorkoutDetailsFragment details = openTheWorkoutsDetails(new AppScreens());
            hu.selronia.quatedex.ScreenSteps.waitFor(() -> details.binding.secondOptionalText.getText().length() > 0); // loaded in the background
            assertEquals("1.49mi", details.binding.secondOptionalText.getText().toString());
            assertEquals("30:00", details.binding.titleText.getText().toString()); // and its duration
        } finally {
            AppComponent.getPreferences().remove("pref_device_distance_unit");
        }
    }

    /**
     * A tapped reading is marked in the workout's chart; a deleted one leaves the list, the zones and the store, and a
     * reading picked below it stays the picked row, also once the undo puts the deleted one back.
     */
    @Test
    public void aTappedReadingIsMarkedAndADeletedOneLeavesTheListTheZonesAndTheStore() throws Exception {
        storeAWorkout(90, 170, 80);
        AppScreens app = new AppScreens();
        WorkoutDetailsFragment details = openTheWorkoutsDetails(app);
        RecyclerView readings = HealthPages.rows(details.getView());
        // each reading's row shows its time since the workout's start (minutes:seconds)
        assertEquals("1:00", ((app.workout.chart.WorkoutEntryViewHolder) readings.findViewHolderForAdapterPosition(1)).titleView.getText().toString());
        readings.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(90, details.binding.chartView.selectedEntity.value);
        chart.data.ChartModel view = details.binding.chartView; // its mark runs from the top down through the plot to the time axis
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
        android.graphics.RectF mark = new android.graphics.RectF();
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 400, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
                if (paint == chart.data.ChartModel.getPaintSelectedLine()) path.computeBounds(mark, true);
            }
        });
        assertTrue(mark.toString(), mark.top < view.top && mark.bottom > view.bottom);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(readings) > 0 && readings.findViewHolderForAdapterPosition(0).itemView.isSelected()); // and marked in the list
        readings.findViewHolderForAdapterPosition(0).itemView.performClick(); // tapped again, it is let go, in the chart and in the list
        org.junit.Assert.assertNull(details.binding.chartView.selectedEntity);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(readings) > 0 && !readings.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(readings.findViewHolderForAdapterPosition(0).itemView.isSelected());

        hu.selronia.quatedex.ScreenSteps.snackbarsGone(details.getView()); // so that the delete's own snackbar shows at once
        readings.findViewHolderForAdapterPosition(2).itemView.performClick(); // the 80 picked
        app.chart.ChartAdapter rows = (app.chart.ChartAdapter) readings.getAdapter();
        long picked = rows.getItemId(2);
        readings.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pager_05c7).performClick(); // the 170's delete button
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> storedReadings() == 2 // deleted in the background
                && details.binding.heartRateZoneView.zoneCounts.get(0) == 100);
        assertEquals(2, readings.getAdapter().getItemCount());
        assertEquals(2, storedReadings());
        assertEquals(100, details.binding.heartRateZoneView.zoneCounts.get(0)); // 90 and 80 are under half of any maximum
        assertEquals(picked, rows.getItemId(rows.selectedPosition)); // the row shown picked is still the 80's
        HealthPages.undo(details.getView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> storedReadings() == 3 && rows.getItemCount() == 3);
        assertEquals(picked, rows.getItemId(rows.selectedPosition));
    }

    /** The stored heart rates of workouts. */
    private static long storedReadings() {
        try (android.database.Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT COUNT(*) FROM hh_workout_value v JOIN hh_workout w ON v.workout_id = w.id")) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** Stores a half-hour workout, started an hour ago, with these heart rates a minute apart, as a fetch does. */
    private static void storeAWorkout(int... heartRates) {
        Calendar c = HealthPages.anHourAgo();
        long start = c.getTimeInMillis();
        int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        WorkoutEntity workout = new WorkoutEntity(start, y, w, m, d, start, start + 1_800_000L, ActivityType.PLUS_DATA);
        FetchDataHandler fetch = new FetchDataHandler();
        for (int i = 0; i < heartRates.length; i++) {
            fetch.workoutBuffer.add(new WorkoutValueEntity(workout, start + i * 60_000L, y, w, m, d, 10, i, MeasurementType.HEART_RATE, heartRates[i], 60));
        }
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.WORKOUT, 1).run();
    }

    /** Opens the details of the stored workout's day, by the action its row gives (the row's own click is paid). */
    private static WorkoutDetailsFragment openTheWorkoutsDetails(AppScreens app) throws Exception {
        WorkoutMainFragment screen = (WorkoutMainFragment) app.go(R.id.menu_workout_settings);
        HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 0, WorkoutListFragment.class).getView());
        app.nav.navigate(new WorkoutDetailsAction((DailyPeriodModel) ((List<?>) screen.viewModel.workouts.getValue()).get(0)));
        ShadowLooper.idleMainLooper();
        return (WorkoutDetailsFragment) app.top();
    }

    /** The workout's chart task, run once its details screen is gone (its reference cleared), ends without a chart. */
    @Test
    public void theChartTaskOfADetailsScreenGoneEndsQuietly() {
        app.chart.ChartAdapter adapter = new app.chart.ChartAdapter(3);
        adapter.fragmentRef = new java.lang.ref.WeakReference<>(null);
        new app.ui.BackgroundTask(adapter, 25).run();
    }
}
