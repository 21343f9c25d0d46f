package hu.selronia.quatedex.ui.blood_oxygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


/**
 * Blood oxygen: the screen opens from the app's start, then its measuring settings sheet: a mode picked there turns
 * the interval on, the interval slider picks from the interval list, and saving stores them and hands SET_BLOOD_OXYGEN to the
 * watch service.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenScreenTest {
    @Test
    public void theSettingsSheetStoresTheModeAndSendsItToTheWatchService() throws Exception {
        AppScreens app = new AppScreens();
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) app.go(R.id.menu_blood_oxygen_settings);
        // Measuring now (the pull) waits for a connected watch, which none is here.
        assertFalse(screen.getBinding().swipeRefresh.isEnabled());
        BottomSheetBloodOxygenSettingDialogFragment sheet = (BottomSheetBloodOxygenSettingDialogFragment)
                app.go(R.id.action_blood_oxygen_main_fragment_to_blood_oxygen_settings_fragment);
        sheet.binding.getRoot().findViewById(R.id.monitoring_button_off).performClick(); // off
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.binding.slider.isEnabled());
        // the time fields stand in their boxes, which the sheet shuts unless the mode is timed
        assertFalse(sheet.binding.secondInput.isEnabled() || sheet.binding.inputValue.isEnabled());
        sheet.binding.getRoot().findViewById(R.id.monitoring_button_all_day).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.binding.slider.isEnabled());
        // The interval slider's positions are the entries of the interval list: dragged to its end, the longest.
        com.google.android.material.slider.Slider interval = sheet.binding.slider;
        long t = android.os.SystemClock.uptimeMillis();
        float y = interval.getHeight() / 2f, x = interval.getTrackSidePadding() + interval.getTrackWidth() / 2f;
        interval.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        interval.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x + 20, y, 0));
        interval.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, interval.getWidth(), y, 0));
        interval.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, interval.getWidth(), y, 0));
        ShadowLooper.idleMainLooper();

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        sheet.binding.getRoot().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();
        assertEquals(".MiBandIntentService", hu.selronia.quatedex.ScreenSteps
                .lastServiceRequest("com.example.quatedex.action.SET_BLOOD_OXYGEN").getComponent().getShortClassName());
        assertEquals(60, ((app.ads.AdActivity) app.activity).getSettings().getInt("pref_blood_oxygen_time_interval", -1));

        View reopened = ((DialogFragment) app.go(R.id.action_blood_oxygen_main_fragment_to_blood_oxygen_settings_fragment))
                .requireView();
        assertEquals(R.id.monitoring_button_all_day, ((com.google.android.material.button.MaterialButtonToggleGroup)
                reopened.findViewById(R.id.monitoring_button_all_day).getParent()).getCheckedButtonId());
    }

    /** The start and end time rows open the time picker (titled by the row's hint); the times picked there are stored with the sheet. */
    @Test
    public void theTimeRowsPickedTimesAreStored() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_blood_oxygen_settings);
        BottomSheetBloodOxygenSettingDialogFragment sheet = (BottomSheetBloodOxygenSettingDialogFragment)
                app.go(R.id.action_blood_oxygen_main_fragment_to_blood_oxygen_settings_fragment);
        sheet.binding.getRoot().findViewById(R.id.monitoring_button_timed).performClick();
        hu.selronia.quatedex.ScreenSteps.pickTime(sheet, sheet.binding.startTimeText, 6, 30);
        hu.selronia.quatedex.ScreenSteps.pickTime(sheet, sheet.binding.endTimeText, 22, 15);
        assertTrue(sheet.binding.startTimeText.getText().toString().contains("6:30")); // each row shows its own picked time
        sheet.binding.getRoot().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();
        assertEquals(23_400_000L, ((app.ads.AdActivity) app.activity).getSettings().getLong("pref_blood_oxygen_time_start", -1L));
        assertEquals(80_100_000L, ((app.ads.AdActivity) app.activity).getSettings().getLong("pref_blood_oxygen_time_end", -1L));
    }

    /**
     * With a linked watch, the pull measures now: the watch service is asked to fetch blood oxygen; a watch that measures
     * on demand (one recognised by its name) is then asked for the measured value, whose answer ends the measuring.
     */
    @Test
    public void measuringNowAsksTheWatchServiceForBloodOxygen() throws Exception {
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L; // linked
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) new AppScreens().go(R.id.menu_blood_oxygen_settings);
        assertTrue(screen.getBinding().swipeRefresh.isEnabled());
        hu.selronia.quatedex.ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the ads, initialized at the start
        hu.selronia.quatedex.ScreenSteps.pull(screen.getBinding().swipeRefresh);
        assertEquals("com.example.quatedex.action.FETCH BLOOD_OXYGEN", hu.selronia.quatedex.ScreenSteps.lastStartedFetch());

        hu.selronia.quatedex.ScreenSteps.fetchAnswered("BLOOD_OXYGEN");
        assertEquals("com.example.quatedex.action.FETCH BLOOD_OXYGEN_MEASURED", hu.selronia.quatedex.ScreenSteps.lastStartedFetch());
        hu.selronia.quatedex.ScreenSteps.fetchAnswered("BLOOD_OXYGEN_MEASURED");
        org.junit.Assert.assertNull(screen.getMeasurementTask());
    }

    /**
     * Brought back from its saved state after Android ended the app's process in the background, the open settings sheet
     * reads the stored settings into its view model, which is made anew (the view model of a sheet rebuilt in a living
     * process keeps what it holds), and its save hands SET_BLOOD_OXYGEN to the watch's service.
     */
    @Test
    public void theSettingsSheetRestoredInANewProcessShowsTheStoredInterval() throws Exception {
        AppScreens app = new AppScreens();
        ((app.ads.AdActivity) app.activity).getSettings().setInt("pref_blood_oxygen_time_interval", 30);
        app.go(R.id.menu_blood_oxygen_settings);
        app.go(R.id.action_blood_oxygen_main_fragment_to_blood_oxygen_settings_fragment);
        android.os.Bundle saved = new android.os.Bundle();
        app.lifecycle.saveInstanceState(saved).pause().stop().destroy();

        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> restored = org.robolectric.Robolectric
                .buildActivity(app.activity.getClass(), app.activity.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible();
        ShadowLooper.idleMainLooper();
        java.util.List<androidx.fragment.app.Fragment> shown = ((androidx.fragment.app.FragmentActivity) restored.get())
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments();
        BottomSheetBloodOxygenSettingDialogFragment sheet = (BottomSheetBloodOxygenSettingDialogFragment) shown.get(shown.size() - 1);
        assertEquals(30, sheet.viewModel.intervalMinutes.getValue());
        assertEquals("30 minutes", sheet.binding.inputName.getText().toString()); // and shows it in minutes
        // saved there, the settings still go to the watch's service through the restored screen under it
        sheet.binding.getRoot().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_BLOOD_OXYGEN");
        restored.pause().stop().destroy(); // leaves with its test
    }

    /** With a watch that measures blood oxygen, the screen's settings item opens the settings sheet. */
    @Test
    public void theSettingsItemOpensTheSheet() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name
        AppScreens app = new AppScreens();
        app.go(R.id.menu_blood_oxygen_settings);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        assertTrue(Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.action_setting, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(app.top() instanceof BottomSheetBloodOxygenSettingDialogFragment);
    }
}
