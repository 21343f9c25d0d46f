package hu.selronia.quatedex.ui.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static hu.selronia.quatedex.ScreenSteps.sentToService;
import static hu.selronia.quatedex.ScreenSteps.waitFor;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.core2.AppComponent;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Touch functions: a tap pattern recorded from the watch's touch events becomes the flashlight's
 * pattern (DeviceIntentServiceTest runs the phone actions the recognised patterns start), and the
 * detection-time sheet stores its slider.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchRecordingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aRecordedTapPatternBecomesTheFlashlightsPattern() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        assertFalse(screen.binding.recordingProgress.isShown()); // the recording card shows only while a pattern is recorded
        screen.binding.flashlightPatternButton.performClick();
        assertTrue(screen.recording);
        // frames that move the clock themselves would run the 20 s window through at the first idle: they come as time passes
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        waitFor(100, () -> screen.binding.recordingProgress.isShown());
        assertTrue(screen.binding.recordingProgress.isShown());
        // the watch's own recognition is off while a pattern is recorded
        assertNotNull(sentToService("com.example.quatedex.action.NOTIFICATION_TOUCH_DISABLE_RECOGNITION"));

        // the touch events as the watch link broadcasts them; then the recording window runs out
        for (long tap : new long[]{2, 1}) {
            context.sendBroadcast(new Intent("hu.selronia.quatedex.action.MI_BAND_TOUCH_EVENT")
                    .setPackage(context.getPackageName())
                    .putExtra("com.example.bandapp.extra.MI_BAND_TOUCH_EVENT_VALUE", tap));
        }
        waitFor(1000, () -> !screen.recording);

        assertFalse(screen.recording);
        assertFalse(screen.binding.recordingProgress.isShown());
        assertEquals("2,1", screen.viewModel.flashlightPattern.getValue());
        assertEquals("2,1", AppComponent.getPreferences().getString("pref_touch_flashlight_pattern", null));
        assertNotNull(sentToService("com.example.quatedex.action.NOTIFICATION_TOUCH_ON"));

        // its clear button forgets it
        screen.binding.flashlightClearButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(AppComponent.getPreferences().getString("pref_touch_flashlight_pattern", null));
    }

    /**
     * The app sent to the background while a pattern is recorded: no pattern is kept, the watch's recognition comes
     * back on, and back in the app the screen has left its recording state (card and overlay gone, bottom bar usable).
     */
    @Test
    public void aRecordingStoppedWithTheScreenSwitchesRecognitionBackOn() throws Exception {
        AppScreens app = new AppScreens();
        TouchFunctionFragment screen = (TouchFunctionFragment) app.go(R.id.menu_touch_settings);
        screen.binding.flashlightPatternButton.performClick();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the 20 s window runs only as time passes
        waitFor(100, () -> screen.binding.anchorView.isShown()); // the recording overlay, over a locked bottom bar
        assertTrue(screen.recording);
        assertNotNull(sentToService("com.example.quatedex.action.NOTIFICATION_TOUCH_DISABLE_RECOGNITION"));

        app.lifecycle.pause().stop();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.recording);
        assertNull(AppComponent.getPreferences().getString("pref_touch_flashlight_pattern", null));
        assertNotNull(sentToService("com.example.quatedex.action.NOTIFICATION_TOUCH_ON"));

        app.lifecycle.start().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.binding.anchorView.isShown());
        assertTrue(((hu.selronia.quatedex.ui.main.MainActivity) app.activity).binding.bottomNavigation.getMenu().getItem(0).isEnabled());
    }

    @Test
    public void theDetectionTimeSheetStoresItsSlider() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_touch_settings);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_invert_enable));
        ShadowLooper.idleMainLooper();
        BottomSheetTouchSettingDialogFragment sheet = (BottomSheetTouchSettingDialogFragment) app.top();

        // the user moves the slider one step up with the keyboard
        com.google.android.material.slider.Slider slider = sheet.getBinding().slider;
        float before = slider.getValue();
        slider.requestFocus();
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        long chosen = (long) slider.getValue();
        assertTrue(chosen > before);
        assertEquals(String.format("%,d ms", chosen), sheet.getBinding().inputField.getText().toString()); // the field shows the milliseconds

        View ok = sheet.requireDialog().findViewById(2131362083);
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(chosen, AppComponent.getPreferences().getLong("pref_touch_detection_time", 0L));
        assertFalse(sheet.isAdded());
    }

    /**
     * The licence gate (the licence server refuses): beyond two mapped functions, the music function is switched off
     * as the screen opens, and with two left no new pattern is recorded.
     */
    @Test
    public void withoutALicenceNoMoreThanTwoFunctionsKeepAPattern() throws Exception {
        AppComponent.getPreferences().putString("pref_touch_music_pattern", "1");
        AppComponent.getPreferences().putString("pref_touch_mute_toggle_pattern", "2");
        AppComponent.getPreferences().putString("pref_touch_flashlight_pattern", "4");
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        assertNull(AppComponent.getPreferences().getString("pref_touch_music_pattern", null));

        screen.binding.volumeUpPatternButton.performClick();
        assertFalse(screen.recording);
        assertNull(sentToService("com.example.quatedex.action.NOTIFICATION_TOUCH_DISABLE_RECOGNITION"));
    }

    /** Music control switched on while another function holds one of the music gesture's forms (512): that function is shown and music control stays off. */
    @Test
    public void musicControlWhileAFunctionHoldsAMusicGestureShowsThatFunction() throws Exception {
        AppComponent.getPreferences().setString("pref_touch_flashlight_pattern", "512");
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        screen.binding.colorButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(AppComponent.getPreferences().getString("pref_touch_music_pattern", null));
        assertEquals(Boolean.FALSE, screen.viewModel.hasMusicPattern.getValue());
    }

    /** Music control switched on: the watch's music gesture (128) is mapped and the notification listener's receiver is told. */
    @Test
    public void musicControlMapsTheMusicGesture() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        screen.binding.colorButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("128", AppComponent.getPreferences().getString("pref_touch_music_pattern", null));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "hu.selronia.quatedex.action.ACTION_TOUCH_MUSIC_SETTING".equals(sent.getAction())));
    }
}
