package hu.selronia.quatedex.ui.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.preference.PreferenceManager;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdActivity;
import app.chart.util.ChartUtils;
import app.core2.PreferenceStore;

/** Pulse: the monitoring settings sheet and the measure-now swipe. */
@RunWith(RobolectricTestRunner.class)
public class PulseJobsTest {
    /**
     * The checked mode and alerts are stored with the alert range, and SET_PULSE goes to the watch's service (through the
     * receiver); the alerts stored on show on when the sheet opens again, and the pulse charts draw their limits.
     */
    @Test
    public void theSettingsSheetStoresTimedMonitoringWithAlertsSendsItToTheWatchAndSheetAndChartsReadItBack() throws Exception {
        AppScreens app = new AppScreens();
        PulseMainFragment screen = (PulseMainFragment) app.go(R.id.menu_pulse_settings);
        BottomSheetPulseSettingDialogFragment sheet = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        sheet.requireDialog().findViewById(R.id.monitoring_button_timed).performClick();
        ShadowLooper.idleMainLooper(); // the alerts' buttons open with the mode
        sheet.requireDialog().findViewById(R.id.weekday_button_single).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("TIMED", ((AdActivity) app.activity).getSettings().getString("pref_pulse", null));
        assertTrue(((AdActivity) app.activity).getSettings().getBoolean(PreferenceStore.PREF_RATE, false));
        assertEquals(102, ((AdActivity) app.activity).getSettings().getInt("pref_pulse_heart_rate_high", 0));
        hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_PULSE");
        assertEquals(102, ((app.chart.PulseNormalizeFragment) screen.pagerAdapter.fragmentRef0.get()).adapter.params.count); // the day page charted anew with the limit

        BottomSheetPulseSettingDialogFragment again = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        assertTrue(again.viewModel.enabled.getValue());
        // the charts' settings: count holds the upper limit (0 while the alerts are off)
        assertEquals(102, ChartUtils.readPulseChartSettings(((AdActivity) app.activity).getSettings(),
                PreferenceManager.getDefaultSharedPreferences(app.activity)).count);
    }

    /**
     * With a watch the app knows, the sheet shows the alerts' pulse range (the stored 62 to 102); timed monitoring's
     * hours and the alerts' hours are picked in the time picker and stored with the sheet.
     */
    @Test
    public void theAlertRangeShowsAndTheTimedMonitoringsAndTheAlertsHoursArePickedAndStored() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name (the models' names are hidden)
        AppScreens app = new AppScreens();
        app.go(R.id.menu_pulse_settings);
        BottomSheetPulseSettingDialogFragment sheet = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        assertEquals(android.view.View.VISIBLE, sheet.binding.heartRateSlider.getVisibility());
        assertEquals(java.util.Arrays.asList(62f, 102f), sheet.binding.heartRateSlider.getValues());
        assertEquals("Range end, 102", hu.selronia.quatedex.ScreenSteps.sliderLabel(sheet.binding.heartRateSlider, 1));
        sheet.requireDialog().findViewById(R.id.monitoring_button_timed).performClick();
        long[] picked = new long[4];
        android.view.View[] rows = {sheet.binding.startRow, sheet.binding.endRow, sheet.binding.enabledRow, sheet.binding.heartRateRow};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            ShadowLooper.idleMainLooper();
            com.google.android.material.timepicker.MaterialTimePicker picker =
                    (com.google.android.material.timepicker.MaterialTimePicker) sheet.getParentFragmentManager().findFragmentByTag("Com4");
            picker.setMinute(i + 1); // the hour stays as shown
            picked[i] = (picker.getHour() * 60L + i + 1) * 60_000L;
            picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        app.core2.PreferenceStore settings = ((AdActivity) app.activity).getSettings();
        assertEquals(picked[0], settings.getLong("pref_pulse_time_start", 0));
        assertEquals(picked[1], settings.getLong("pref_pulse_time_end", 0));
        assertEquals(picked[2], settings.getLong("pref_pulse_heart_rate_time_start", 0));
        assertEquals(picked[3], settings.getLong("pref_pulse_heart_rate_time_end", 0));
    }

    /** All-day monitoring, its alerts' low limit dragged from 62 to 55: the range shows in bpm, is stored, and the sheet opens again with both. */
    @Test
    public void allDayMonitoringAndTheDraggedAlertRangeAreShownStoredAndReadBack() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // the range shows for a watch the app knows
        AppScreens app = new AppScreens();
        app.go(R.id.menu_pulse_settings);
        BottomSheetPulseSettingDialogFragment sheet = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        sheet.requireDialog().findViewById(R.id.monitoring_button_all_day).performClick();
        ShadowLooper.idleMainLooper();
        sheet.requireDialog().findViewById(R.id.weekday_button_single).performClick();
        ShadowLooper.idleMainLooper(); // the slider opens with the alerts
        drag(sheet.binding.heartRateSlider, 62, 55);
        assertEquals("55\u2009bpm, 102\u2009bpm", sheet.binding.rangeSliderContent.getText().toString());
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        PreferenceStore settings = ((AdActivity) app.activity).getSettings();
        assertEquals("ALL_DAY 55 102", settings.getString("pref_pulse", null) + " " + settings.getInt("pref_pulse_heart_rate_low", 0)
                + " " + settings.getInt("pref_pulse_heart_rate_high", 0));
        BottomSheetPulseSettingDialogFragment again = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        assertEquals(R.id.monitoring_button_all_day, again.binding.modeGroup.getCheckedButtonId());
        com.google.android.material.button.MaterialButton on = again.requireDialog().findViewById(R.id.monitoring_button_all_day),
                off = again.requireDialog().findViewById(R.id.monitoring_button_off);
        assertTrue(on.getBackgroundTintList().getColorForState(on.getDrawableState(), 0)
                != off.getBackgroundTintList().getColorForState(off.getDrawableState(), 0)); // the chosen mode is drawn as chosen
        assertEquals(java.util.Arrays.asList(55f, 102f), again.binding.heartRateSlider.getValues());
    }

    /** Drags a range slider's thumb from one value to another with the finger, as a user does. */
    private static void drag(com.google.android.material.slider.RangeSlider slider, float from, float to) {
        slider.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.AT_MOST));
        slider.layout(0, 0, 1000, slider.getMeasuredHeight());
        float y = slider.getMeasuredHeight() / 2f, range = slider.getValueTo() - slider.getValueFrom();
        float start = slider.getTrackSidePadding() + (from - slider.getValueFrom()) / range * slider.getTrackWidth();
        float end = slider.getTrackSidePadding() + (to - slider.getValueFrom()) / range * slider.getTrackWidth();
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] xs = {start, (start + end) / 2, end, end};
        for (int i = 0; i < actions.length; i++) {
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10L * i, actions[i], xs[i], y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The sheet saved after the phone was turned under it still sends SET_PULSE to the watch's service. */
    @Test
    public void aSheetSavedAfterARotationSendsItToTheWatch() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_pulse_settings);
        app.go(R.id.pulse_main_to_add_value_graph);
        java.util.List<androidx.fragment.app.Fragment> shown = app.turned();
        BottomSheetPulseSettingDialogFragment sheet = (BottomSheetPulseSettingDialogFragment) shown.get(shown.size() - 1);
        sheet.requireDialog().findViewById(R.id.monitoring_button_timed).performClick();
        ShadowLooper.idleMainLooper();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("TIMED", ((AdActivity) app.lifecycle.get()).getSettings().getString("pref_pulse", null));
        hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_PULSE");
    }

    /**
     * The alerts' buttons are shut while monitoring is off (the stored mode), and open with timed monitoring; monitoring
     * off, saved, keeps the alerts off, though their button is on.
     */
    @Test
    public void monitoringOffShutsTheAlertButtonsAndStoresTheAlertsOff() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_pulse_settings);
        BottomSheetPulseSettingDialogFragment sheet = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        android.view.View alertsOn = sheet.requireDialog().findViewById(R.id.weekday_button_single);
        assertFalse(alertsOn.isEnabled());
        sheet.requireDialog().findViewById(R.id.monitoring_button_timed).performClick();
        hu.selronia.quatedex.ScreenSteps.waitFor(alertsOn::isEnabled);
        assertTrue(alertsOn.isEnabled());

        alertsOn.performClick();
        sheet.requireDialog().findViewById(R.id.monitoring_button_off).performClick();
        ShadowLooper.idleMainLooper();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("OFF", ((AdActivity) app.activity).getSettings().getString("pref_pulse", null));
        assertFalse(((AdActivity) app.activity).getSettings().getBoolean(PreferenceStore.PREF_RATE, true));
    }

    /** Measuring now (the screen's pull to refresh) and the day page's normalisation are purchased options: unpaid, the swipe is off and the choice isn't stored. */
    @Test
    public void measureNowAndNormaliseAreShutUnpaid() throws Exception {
        AppScreens app = new AppScreens();
        PulseMainFragment screen = (PulseMainFragment) app.go(R.id.menu_pulse_settings);
        assertFalse(screen.binding.refreshLayout.isEnabled());

        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_hour));
        assertNull(PreferenceManager.getDefaultSharedPreferences(app.activity).getString("pref_pulse_chart_normalize", null));
    }

    /** Timed monitoring opens its hours while the alerts are off; the alerts, on, open theirs with all-day monitoring. */
    @Test
    public void timedMonitoringsHoursAndTheAlertsHoursOpenEachWithItsOwnChoice() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // the alerts' rows show for a watch the app knows
        AppScreens app = new AppScreens();
        app.go(R.id.menu_pulse_settings);
        BottomSheetPulseSettingDialogFragment sheet = (BottomSheetPulseSettingDialogFragment) app.go(R.id.pulse_main_to_add_value_graph);
        sheet.requireDialog().findViewById(R.id.monitoring_button_timed).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.binding.startRow.isEnabled() && sheet.binding.endRow.isEnabled());
        assertFalse(sheet.binding.enabledRow.isEnabled() || sheet.binding.heartRateRow.isEnabled());
        sheet.requireDialog().findViewById(R.id.monitoring_button_all_day).performClick();
        sheet.requireDialog().findViewById(R.id.weekday_button_single).performClick(); // alerts on
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.binding.enabledRow.isEnabled() && sheet.binding.heartRateRow.isEnabled());
        assertFalse(sheet.binding.startRow.isEnabled() || sheet.binding.endRow.isEnabled());
    }
}
