package hu.selronia.quatedex.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdActivity;
import app.chart.util.ChartUtils;
import chart.data.ChartRange;

/**
 * Workouts: the list screen opens from the app's start, then its heart-rate limits sheet: switching the zones on
 * opens the limits, saving keeps them for the sheet and for the zones the workout charts draw.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutScreenTest {
    @Test
    public void theHeartRateSheetSwitchesTheZonesOnForTheCharts() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_workout_settings) instanceof WorkoutMainFragment);
        BottomSheetWorkoutSettingDialogFragment sheet =
                (BottomSheetWorkoutSettingDialogFragment) app.go(R.id.action_workout_main_dest_to_settings_dest);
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
        ChartRange zones = ChartUtils.buildHeartRateZones(((AdActivity) app.activity).getSettings());
        assertEquals(72, zones.rangeMin);
        assertEquals(142, zones.rangeMax);
    }
}
