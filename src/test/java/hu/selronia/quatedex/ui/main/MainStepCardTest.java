package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.db.ActivityEntity;

import app.chart.AppDatabaseTask;
import app.core2.DataType;
import app.core2.SaveTask;
import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WeatherEntry;
import hu.selronia.quatedex.db.WorkoutValueEntity;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/** The main screen's chart cards, chosen in the card settings, show and chart the day's stored records (their chart updates) and the weather card the stored forecast. */
@RunWith(RobolectricTestRunner.class)
public class MainStepCardTest {
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_activity");
        for (String table : new String[] {"hh_pulse", "hh_sleep_value", "hh_sleep", "hh_workout_value", "hh_workout", "hh_weather"}) {
            ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM " + table);
        }
        AppComponent.getPreferences().remove("pref_main_cards"); // the preference store outlives a test
        AppComponent.getPreferences().remove("pref_weather_city_name");
        AppComponent.getPreferences().remove("pref_weather_unit");
        AppComponent.getPreferences().remove("pref_device_distance_unit");
    }

    @Test
    public void theStepCardChartsTodaysSteps() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, 1200, 900, 50));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        AppComponent.getPreferences().setString("pref_main_cards", "STEP");

        MainFragment main = (MainFragment) new AppScreens().top();
        ScreenSteps.waitFor(() -> main.stepBinding.chart.getChartStepData() != null); // loaded in the background
        assertEquals(1200, ((ActivityEntity) main.stepBinding.chart.getChartStepData().activityEntities.get(0)).getValue());
        ScreenSteps.waitFor(() -> main.stepCard.getRoot().getVisibility() == View.VISIBLE); // shown once the day has steps
        assertEquals(View.VISIBLE, main.stepCard.getRoot().getVisibility());
        // the card's enter animation counts up to the day's steps and the share of the goal
        ScreenSteps.waitFor(100, () -> main.stepBinding.chart.getAlpha() == 1f && !main.valueAnimator.isRunning());
        assertEquals("1,200 15%", main.stepCard.valueText.getText() + " " + main.stepCard.countText.getText()); // of the 8,000 default goal
    }

    /** With the distance chosen for the step chart, the step card counts up to the day's distance in the watch's unit, read again as the user comes back from the device options. */
    @Test
    public void theStepCardShowsTheDistanceInTheUnitOfTheDeviceOptions() throws Exception {
        Calendar c = Calendar.getInstance();
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, 1200, 900, 50));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        AppComponent.getPreferences().setString("pref_main_cards", "STEP");
        AppComponent.getPreferences().setString("pref_device_distance_unit", "METRIC");
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_step_chart_tracker_type", "DISTANCE").commit(); // as the step screen's menu stores it

        AppScreens app = new AppScreens();
        ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the step chart's gate, set up on a thread
        assertEquals("0.9\u2009km", distanceShownOnComingBack(app, null));
        assertEquals("km", ((MainFragment) app.top()).viewModel.label.getValue());
        assertEquals("0.56\u2009mi", distanceShownOnComingBack(app, 1)); // the options' second unit, imperial: 900 m
    }

    /** Opens the device options from the main screen, picks the distance unit at the given index (or none), comes back and gives the step card's count-up. */
    private static String distanceShownOnComingBack(AppScreens app, Integer unit) throws Exception {
        app.go(hu.selronia.quatedex.R.id.statsFragment);
        ScreenSteps.settle();
        if (unit != null) {
            app.ui2.DeviceOptionsFragment options = (app.ui2.DeviceOptionsFragment) DeviceSettingsTest.page(
                    (DeviceSettingsFragment) app.top(), hu.selronia.quatedex.R.id.action_0096);
            options.binding.distanceUnitItem.performClick();
            ScreenSteps.settle();
            app.dialog2.IconListDialog sheet = (app.dialog2.IconListDialog) options.getParentFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof app.dialog2.IconListDialog).findFirst().get();
            sheet.adapter.selectedIndex = unit;
            sheet.confirmButton.performClick();
            ScreenSteps.settle();
        }
        app.nav.popBackStack(hu.selronia.quatedex.R.id.menu_main, false);
        ScreenSteps.settle();
        MainFragment main = (MainFragment) app.top();
        ScreenSteps.waitFor(100, () -> main.stepBinding != null && main.stepBinding.chart.getChartStepData() != null
                && main.stepBinding.chart.getAlpha() == 1f && !main.valueAnimator.isRunning());
        return main.stepCard.valueText.getText().toString();
    }

    /** The pulse, workout and sleep cards chart the day's stored pulse, workout and night (their chart updates), then fade in together, the pulse and workout cards counting up to the day's values. */
    @Test
    public void thePulseWorkoutAndSleepCardsChartTheStoredDay() throws Exception {
        AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        new AppDatabaseTask(database, new ArrayList<>(Collections.singletonList(
                new PulseEntity(c.getTimeInMillis() - 60_000L, y, w, m, d, 0, 3, 72, false))), 0).run();
        new AppDatabaseTask(database, new ArrayList<>(Collections.singletonList( // the day's highest: the card's second figure
                new PulseEntity(c.getTimeInMillis() - 30_000L, y, w, m, d, 0, 3, 90, false))), 0).run();
        Calendar past = (Calendar) c.clone();
        past.add(Calendar.DAY_OF_MONTH, -3); // a past day's reading stays off the card
        new AppDatabaseTask(database, new ArrayList<>(Collections.singletonList(new PulseEntity(past.getTimeInMillis(), past.get(Calendar.YEAR),
                past.get(Calendar.WEEK_OF_YEAR), past.get(Calendar.MONTH) + 1, past.get(Calendar.DAY_OF_MONTH), 0, 3, 99, false))), 0).run();
        FetchDataHandler fetch = new FetchDataHandler();
        long start = c.getTimeInMillis() - 7_200_000L;
        SleepEntity night = new SleepEntity(start, y, w, m, d, start, start + 3_600_000L);
        fetch.sleepBuffer.add(new SleepValueEntity(night, start, y, w, m, d, 2, 0, SleepStage.DEEP, 3_600_000L)); // an hour, as the sync stores it
        new SaveTask(fetch, database, DataType.SLEEP, 0).run();
        WorkoutEntity workout = new WorkoutEntity(start, y, w, m, d, start, start + 60_000L, ActivityType.UNKNOWN);
        fetch.workoutBuffer.add(new WorkoutValueEntity(workout, start, y, w, m, d, 10, 0, MeasurementType.HEART_RATE, 110, 60));
        new SaveTask(fetch, database, DataType.WORKOUT, 1).run();
        AppComponent.getPreferences().setString("pref_main_cards", "PULSE,WORKOUT,SLEEP");

        MainFragment main = (MainFragment) new AppScreens().top();
        ScreenSteps.waitFor(() -> main.pulseBinding.chart.getChartPulseData() != null // loaded in the background
                && main.workoutBinding.chart.getChartWorkoutData() != null && main.sleepBinding.chart.getSleepDailyData() != null);
        assertEquals(72, ((PulseEntity) main.pulseBinding.chart.getChartPulseData().pulseEntries.get(0)).getValue());
        assertEquals(workout.id, main.workoutBinding.chart.getChartWorkoutData().workoutEntity.id);
        assertEquals(1, main.sleepBinding.chart.getSleepDailyData().entities.size());
        ScreenSteps.waitFor(() -> main.sleepCard.getRoot().getVisibility() == View.VISIBLE); // shown once the day has a night
        assertEquals(View.VISIBLE, main.sleepCard.getRoot().getVisibility());
        assertEquals("1h 0m 0m", main.sleepCard.labelFirst.getText() + " " + main.sleepCard.labelSecond.getText()); // the night's deep and light sleep
        // each stage's figure (deep, light, REM, awake) stands beside its own icon, in the colour that the card's chart draws that stage
        hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView chart = main.sleepBinding.chart;
        int[] stageColours = {chart.deepPaint.getColor(), chart.lightPaint.getColor(), chart.remPaint.getColor(), chart.awakePaint.getColor()};
        android.widget.ImageView[] icons = {main.sleepCard.iconFirst, main.sleepCard.iconSecond, main.sleepCard.iconThird, main.sleepCard.iconFourth};
        View[] figures = {main.sleepCard.labelFirst, main.sleepCard.labelSecond, main.sleepCard.labelThird, main.sleepCard.labelFourth};
        for (int i = 0; i < 4; i++) {
            android.view.ViewGroup pair = (android.view.ViewGroup) figures[i].getParent();
            assertEquals(java.util.Arrays.asList(icons[i], figures[i]), java.util.Arrays.asList(pair.getChildAt(0), pair.getChildAt(pair.getChildCount() - 1)));
            assertEquals(2, pair.getChildCount());
            assertEquals(stageColours[i], ((android.graphics.drawable.GradientDrawable) icons[i].getDrawable()).getColor().getDefaultColor());
        }
        // every awaited card is ready: their enter animation fades the charts in and counts the values up
        ScreenSteps.waitFor(100, () -> main.sleepBinding.chart.getAlpha() == 1f && main.pulseBinding.chart.getAlpha() == 1f
                && !main.valueAnimator.isRunning());
        assertEquals(1f, main.sleepBinding.chart.getAlpha(), 0f);
        assertEquals("72 90 81", main.pulseBinding.firstValue.getText() + " " + main.pulseBinding.secondValue.getText() + " " + main.pulseBinding.thirdValue.getText());
        // the workout card counts up to the workout's minute; its steps, of which it has none, stay a plain 0
        assertEquals("1:00 0", main.workoutBinding.durationText.getText() + " " + main.workoutBinding.countText.getText());
        assertEquals(View.VISIBLE, main.workoutBinding.durationText.getVisibility()); // a workout with no calories keeps its duration
        assertEquals(3, hu.selronia.quatedex.HealthPages.chartsDrawn(main.getView())); // each chart draws its day, with its settings
    }

    /** The weather card shows the stored forecast under the city's name and current temperature, in the weather settings' unit: a row for each of its three days, with its high and low, and none for a day it lacks. The reminder card, whose texts nothing sets, doesn't show the city. */
    @Test
    public void theWeatherCardShowsTheStoredForecastDays() throws Exception {
        AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            WeatherEntry day = new WeatherEntry(0, now + i * 86_400_000L, 0, 0, 0, 0, 12, 0, "DAILY", 1L, "", 46.25, 20.15,
                    10 + i, 5 + i, 15 + i, 50, (byte) 0, 800, "", "", 0, 0f, 0f, 0f, "", 0, 0f, "", 0, 0, 0, 0);
            androidx.room.util.DBUtil.performBlocking(database.getSleepDao().database, false, true,
                    new DaoTask(4, database.getSleepDao(), day)); // the weather service's insert
        }
        AppComponent.getPreferences().setString("pref_main_cards", "WEATHER,REMINDER");
        AppComponent.getPreferences().setString("pref_weather_city_name", "Szeged");
        AppComponent.getPreferences().setString("pref_weather_unit", "IMPERIAL"); // as the weather settings sheet stores it
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch that shows the reminder card

        MainFragment main = (MainFragment) new AppScreens().top();
        ScreenSteps.waitFor(() -> main.weatherCard.summaryCard.getVisibility() == View.VISIBLE); // loaded in the background
        assertEquals(View.VISIBLE, main.weatherCard.summaryCard.getVisibility());
        assertEquals(View.VISIBLE, main.weatherCard.forecastSecond.getVisibility());
        assertEquals(View.GONE, main.weatherCard.forecastThird.getVisibility());
        app.ui.binding.TransactionItemBinding days = (app.ui.binding.TransactionItemBinding) main.weatherCard;
        assertEquals("Szeged\u30fb10\u00b0F\u30fb", days.headerView.getText().toString()); // the city, the current temperature in the chosen unit
        assertEquals("15\u00b0 5\u00b0", days.firstMaxView.getText() + " " + days.firstMinView.getText()); // the first day's high and low
        assertFalse(days.fourthMaxView.isShown() || days.fourthMinView.isShown()); // no fourth day: its row's "?" hidden with it
        assertEquals(View.GONE, main.reminderCard.getRoot().getVisibility());
    }
}
