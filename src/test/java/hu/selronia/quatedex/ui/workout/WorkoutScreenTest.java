package hu.selronia.quatedex.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.ads.AdActivity;
import app.core2.PreferenceStore;
import app.chart.util.ChartUtils;
import chart.data.ChartRange;

/**
 * Workouts: the list screen opens from the app's start, then its heart-rate limits sheet from its menu: switching the zones on
 * opens the limits, saving keeps them for the sheet and for the zones the workout charts draw.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutScreenTest {
    @Test
    public void theHeartRateSheetSwitchesTheZonesOnForTheCharts() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name, one that records workouts
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_workout_settings) instanceof WorkoutMainFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.menu_action_settings_workout)); // the screen's menu opens the sheet
        ShadowLooper.idleMainLooper();
        BottomSheetWorkoutSettingDialogFragment sheet = (BottomSheetWorkoutSettingDialogFragment) app.top();
        sheet.get_binding().getRoot().findViewById(R.id.toolbar_0840).performClick(); // zones off
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.get_binding().rangeSlider.isEnabled());
        sheet.get_binding().getRoot().findViewById(R.id.toolbar_0841).performClick(); // zones on
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.get_binding().rangeSlider.isEnabled());
        sheet.get_binding().getRoot().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();

        BottomSheetWorkoutSettingDialogFragment reopened =
                (BottomSheetWorkoutSettingDialogFragment) app.go(R.id.action_workout_main_dest_to_settings_dest);
        assertEquals(R.id.toolbar_0841, reopened.get_binding().toggleGroup.getCheckedButtonId());
        assertEquals("72\u2009bpm, 142\u2009bpm", reopened.get_binding().valueInput.getText().toString()); // the limits, heart rates
        ChartRange zones = ChartUtils.buildHeartRateZones(((AdActivity) app.activity).getSettings());
        assertEquals(72, zones.rangeMin);
        assertEquals(142, zones.rangeMax);
    }

    /** With a linked watch, the screen's pull asks the watch service for the workouts, whose answer ends the fetching. */
    @Test
    public void thePullFetchesTheWorkouts() throws Exception {
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L; // linked
        WorkoutMainFragment screen = (WorkoutMainFragment) new AppScreens().go(R.id.menu_workout_settings);
        assertTrue(screen.getBinding().refreshLayout.isEnabled());
        ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the ads, initialized at the start
        ScreenSteps.pull(screen.getBinding().refreshLayout);
        assertEquals("com.example.quatedex.action.FETCH WORKOUT", ScreenSteps.lastStartedFetch());
        ScreenSteps.fetchAnswered("WORKOUT");
        org.junit.Assert.assertNull(screen.getRegistration());
    }

    /** Zones switched on in the sheet after the phone was turned under it still make the list ask for the day's data again. */
    @Test
    public void zonesSavedAfterARotationStillRefreshTheList() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_workout_settings);
        app.go(R.id.action_workout_main_dest_to_settings_dest);
        java.util.List<androidx.fragment.app.Fragment> shown = app.turned();
        BottomSheetWorkoutSettingDialogFragment sheet = (BottomSheetWorkoutSettingDialogFragment) shown.get(shown.size() - 1);
        sheet.get_binding().getRoot().findViewById(R.id.toolbar_0841).performClick(); // zones on
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        sheet.get_binding().getRoot().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();

        assertTrue(((AdActivity) app.lifecycle.get()).getSettings().getBoolean(PreferenceStore.PREF_KEY, false));
        ScreenSteps.lastServiceRequest("com.example.quatedex.action.QUERY_TODAY_DATA");
    }

    /**
     * With the zones on, the low limit's thumb dragged down is stored on save with the high limit kept; the list screen is told the limits
     * changed and asks the watch service for the day's data again.
     */
    @Test
    public void aDraggedLimitIsStoredAndTheListAsksForTheDaysDataAgain() throws Exception {
        AppScreens app = new AppScreens();
        ((AdActivity) app.activity).getSettings().setBoolean(PreferenceStore.PREF_KEY, true); // stored on: only the limit changes
        app.go(R.id.menu_workout_settings);
        BottomSheetWorkoutSettingDialogFragment sheet =
                (BottomSheetWorkoutSettingDialogFragment) app.go(R.id.action_workout_main_dest_to_settings_dest);
        sheet.get_binding().getRoot().findViewById(R.id.toolbar_0841).performClick(); // zones on: the limits can move
        ShadowLooper.idleMainLooper();
        com.google.android.material.slider.RangeSlider limits = sheet.get_binding().rangeSlider;
        PreferenceStore settings = ((AdActivity) app.activity).getSettings();
        int low = settings.getInt("pref_workout_heart_rate_low", 72), high = settings.getInt("pref_workout_heart_rate_high", 142);
        float from = limits.getTrackSidePadding() + limits.getTrackWidth() * low / limits.getValueTo();
        long t = SystemClock.uptimeMillis();
        float y = limits.getHeight() / 2f;
        limits.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        limits.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, from - 10, y, 0));
        limits.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, from - 30, y, 0));
        limits.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, from - 30, y, 0));
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        sheet.get_binding().getRoot().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();

        int stored = settings.getInt("pref_workout_heart_rate_low", 72);
        assertTrue(stored + " after " + low, stored < low);
        assertEquals((int) (float) limits.getValues().get(0), stored);
        assertEquals(high, settings.getInt("pref_workout_heart_rate_high", 142));
        ScreenSteps.lastServiceRequest("com.example.quatedex.action.QUERY_TODAY_DATA");
    }
}
