package hu.selronia.quatedex.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.view.KeyEvent;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdActivity;

/** Steps: the screen opens from the app's start through the bar item's destination, then its menu's goals sheet and its OK button; its pull fetches from the watch. */
@RunWith(RobolectricTestRunner.class)
public class StepScreenTest {
    @Test
    public void opensFromTheStartAndItsGoalsSheet() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_activity_settings) instanceof StepMainFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        shadowOf(app.activity).clickMenuItem(R.id.menu_step_setting);
        ShadowLooper.idleMainLooper();
        assertTrue(app.top() instanceof BottomSheetStepSettingDialogFragment);
        // its save: the button that BaseBottomSheetFragment makes accept the sheet, with its word, on screen
        android.widget.TextView ok = ((BottomSheetStepSettingDialogFragment) app.top()).requireDialog()
                .findViewById(R.id.charts_sub_button_stick_0123);
        assertEquals(app.activity.getString(android.R.string.ok), ok.getText().toString());
        assertTrue(AppScreens.reachable(ok));
    }

    /** The saved goal is stored and SET_GOAL goes to the watch's service (in its process, through the receiver). */
    @Test
    public void theGoalsSheetStoresTheGoalAndSendsItToTheWatch() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_activity_settings);
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        sheet.binding.extraInput.setText("12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(12345, ((AdActivity) app.activity).getSettings().getStepGoalDefault());
        hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_GOAL");
    }

    /** A watch the app knows takes distance, calorie and active-time goals too: stored with the step goal. */
    @Test
    public void withAKnownWatchTheGoalsSheetStoresTheDistanceAndCalorieGoals() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name (the models' names are hidden)
        AppScreens app = new AppScreens();
        app.go(R.id.menu_activity_settings);
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        assertEquals("6000 m", sheet.binding.valueInput.getText() + " " + sheet.binding.valueLayout.getSuffixText()); // the default goal, in metres
        sheet.binding.valueInput.setText("6500");
        sheet.binding.nameInput.setText("450");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        app.core2.PreferenceStore settings = ((AdActivity) app.activity).getSettings();
        assertEquals(6500, settings.getStepGoalDistance());
        assertEquals(450, settings.getInt("pref_step_goal_calories_value", 0));
    }

    /** With the watch's distance unit in miles, the sheet shows the distance goal in miles and stores the miles typed in metres. */
    @Test
    public void inMilesTheDistanceGoalIsShownAndStoredConverted() throws Exception {
        AppScreens app = withAKnownWatch();
        ((AdActivity) app.activity).getSettings().setString("pref_device_distance_unit", "IMPERIAL");
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        assertEquals("3.73", sheet.binding.valueInput.getText().toString()); // the default 6,000 m
        sheet.binding.valueInput.setText("5");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(8047, ((AdActivity) app.activity).getSettings().getStepGoalDistance());
    }

    @Test
    public void anEmptyGoalKeepsTheSheetOpenWithAnError() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_activity_settings);
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        int goal = ((AdActivity) app.activity).getSettings().getStepGoalDefault();
        sheet.binding.extraInput.setText("");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        assertSame(sheet, app.top());
        assertTrue(sheet.binding.extraLayout.isErrorEnabled());
        assertFalse(sheet.isRemoving());
        assertEquals(goal, ((AdActivity) app.activity).getSettings().getStepGoalDefault());
    }

    /**
     * The goals sheet takes what the goals keep: the step and calorie fields take digits only, and the active time's
     * slider labels the whole minutes it stores and ends at 90, the longest the stored goal is read back as.
     */
    @Test
    public void theGoalsSheetsFieldsAndSliderTakeOnlyWhatTheGoalsKeep() throws Exception {
        AppScreens app = withAKnownWatch();
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        for (android.widget.TextView field : new android.widget.TextView[]{sheet.binding.extraInput, sheet.binding.nameInput}) {
            field.setText("");
            for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            }
            assertEquals("15", field.getText().toString());
        }
        com.google.android.material.slider.Slider slider = sheet.binding.slider;
        hu.selronia.quatedex.ScreenSteps.slide(slider, 337);
        ShadowLooper.idleMainLooper();
        int minutes = (int) slider.getValue();
        assertEquals("Value, " + app.activity.getResources().getQuantityString(R.plurals.plural_minutes, minutes, minutes),
                hu.selronia.quatedex.ScreenSteps.sliderLabel(slider, 0));
        hu.selronia.quatedex.ScreenSteps.slide(slider, 999); // the slider's far end
        ShadowLooper.idleMainLooper();
        assertEquals("1 hour 30 minutes", sheet.binding.noteInput.getText().toString()); // its minutes, shown as a time
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        BottomSheetStepSettingDialogFragment again = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        assertEquals(90f, again.binding.slider.getValue(), 0f);
        assertEquals(15, ((AdActivity) app.activity).getSettings().getInt("pref_step_goal_calories_value", 0));
    }

    /** A distance or calorie goal that isn't above zero keeps the sheet open, the error on its own field, and nothing stored. */
    @Test
    public void aDistanceOrCalorieGoalNotAboveZeroKeepsTheSheetOpenWithItsError() throws Exception {
        AppScreens app = withAKnownWatch();
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        String error = app.activity.getString(2132017996);
        sheet.binding.valueInput.setText("0");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(error, String.valueOf(sheet.binding.valueLayout.getError()));

        sheet.binding.valueInput.setText("6500");
        sheet.binding.nameInput.setText("");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.binding.valueLayout.isErrorEnabled());
        assertEquals(error, String.valueOf(sheet.binding.nameLayout.getError()));
        assertSame(sheet, app.top());
        assertEquals(-1, ((AdActivity) app.activity).getSettings().getInt("pref_step_goal_calories_value", -1));
    }

    /** A save refused for the calorie goal, then cancel: the step and distance goals typed are not stored. */
    @Test
    public void aRefusedSaveThenCancelStoresNoGoal() throws Exception {
        AppScreens app = withAKnownWatch();
        BottomSheetStepSettingDialogFragment sheet = (BottomSheetStepSettingDialogFragment) app.go(R.id.nav_step_setting_fragment);
        sheet.binding.extraInput.setText("12000");
        sheet.binding.valueInput.setText("7000");
        sheet.binding.nameInput.setText("");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0122).performClick();
        ShadowLooper.idleMainLooper();

        app.core2.PreferenceStore settings = ((AdActivity) app.activity).getSettings();
        assertEquals(8000, settings.getStepGoalDefault());
        assertEquals(6000, settings.getStepGoalDistance());
    }

    /**
     * With a linked watch, the screen's pull asks the watch service for the day's activity, and once that is fetched
     * (the fetch's answer, which the watch's reply brings) for the workouts, whose answer ends the fetching.
     */
    @Test
    public void thePullFetchesTheActivityThenTheWorkouts() throws Exception {
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L; // linked
        StepMainFragment screen = (StepMainFragment) new AppScreens().go(R.id.menu_activity_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the ads, initialized at the start
        hu.selronia.quatedex.ScreenSteps.pull(screen.getBinding().refreshLayout);
        for (String type : new String[] {"ACTIVITY", "WORKOUT"}) {
            assertEquals("com.example.quatedex.action.FETCH " + type, hu.selronia.quatedex.ScreenSteps.lastStartedFetch());
            hu.selronia.quatedex.ScreenSteps.fetchAnswered(type);
        }
        org.junit.Assert.assertNull(screen.getRegistration());
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(screen.requireView()); // the fetching notice is taken down with the last answer
        org.junit.Assert.assertNull(screen.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** The steps screen, for a watch the app knows (recognised by its name): the goals sheet then shows the distance, calorie and time goals. */
    private static AppScreens withAKnownWatch() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        AppScreens app = new AppScreens();
        app.go(R.id.menu_activity_settings);
        return app;
    }
}
