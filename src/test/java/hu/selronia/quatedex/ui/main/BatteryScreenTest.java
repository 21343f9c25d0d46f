package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.slider.Slider;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdActivity;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

/**
 * Battery: the watch battery history opens from the app's start, then its menu's low-battery sheet: unpaid, a
 * dragged level slider snaps back to the stored level; the alerts switched there are stored on save and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest {
    @Test
    public void theLowBatterySheetKeepsTheLevelUnpaidAndStoresTheAlerts() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_battery_alarm_settings) instanceof BatteryDetailsFragment);
        BottomSheetBatterySettingDialogFragment sheet = openSheet(app);

        Slider level = sheet.binding.slider;
        assertEquals(15f, level.getValue(), 0f); // it opens at the level kept
        java.util.List<Float> moved = new java.util.ArrayList<>();
        level.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser) moved.add(value);
        });
        drag(level, level.getWidth() * 0.1f, level.getWidth() * 0.9f);
        assertFalse(moved.isEmpty()); // the drag reached the slider as the user's
        assertEquals(15f, level.getValue(), 0f);
        sheet.binding.checkBox.performClick(); // an alert when the watch disconnects
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();

        PreferenceStore settings = ((AdActivity) app.activity).getSettings();
        assertEquals(15, settings.getInt("pref_battery_notification_level_in_percent", -1));
        assertTrue(settings.getBoolean(PreferenceStore.KEY_NOTIFY_ON_DISCONNECT, false));
        assertFalse(settings.getBoolean(PreferenceStore.KEY_NOTIFY_ON_RECONNECT, true)); // the reconnect alert, untouched, stays off
        assertEquals(7_200_000L, settings.getLong("pref_battery_notification_repeat_interval", -1L)); // the slider's 2 hours, as the watch's alert reads them

        assertTrue(openSheet(app).binding.checkBox.isChecked()); // the sheet, opened again, shows what is stored
    }

    /**
     * The sheet's alert switch decides the watch's low-battery alert: on (as it starts), a low level that the watch
     * reports (the task its battery answer runs) asks the device service for the phone's alert; switched off and
     * saved, a low level past the repeat interval asks for none.
     */
    @Test
    public void theSheetsAlertSwitchDecidesTheWatchsLowBatteryAlert() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_battery_alarm_settings);
        long now = System.currentTimeMillis();
        assertEquals(1, batteryAlarmsAfterReading(now));

        BottomSheetBatterySettingDialogFragment sheet = openSheet(app);
        assertTrue(sheet.binding.secondSwitch.isChecked());
        sheet.binding.secondSwitch.performClick();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();
        assertEquals(0, batteryAlarmsAfterReading(now + 3 * 3600000L));
        try (android.database.Cursor last = SharedHolder.getApp().getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT MAX(`time`) FROM hh_battery")) { // the later reading moved the newest record on
            assertTrue(last.moveToFirst());
            assertEquals(now + 3 * 3600000L, last.getLong(0));
        }
    }

    /** The watch's level rises from a low 5 % to 10 %, past the repeat interval: it charges, so only the 5 % reading asks for an alert. */
    @Test
    public void aRisingLowLevelAsksForNoLowBatteryAlert() throws Exception {
        hu.selronia.quatedex.db.AppDatabase database = SharedHolder.getApp().getDatabase();
        long now = System.currentTimeMillis();
        database.getExecutors().diskIO().submit(new app.core2.BatteryUpdateTask(database, now, 5,
                SharedHolder.getApp().getPreferences())).get();
        assertEquals(1, batteryAlarmsAfterReading(now + 3 * 3600000L));
    }

    /** The watch reports 10 %: the battery task runs as the watch's answer submits it; the alerts it asks for. */
    private static int batteryAlarmsAfterReading(long time) throws Exception {
        hu.selronia.quatedex.db.AppDatabase database = app.core2.SharedHolder.getApp().getDatabase();
        database.getExecutors().diskIO().submit(new app.core2.BatteryUpdateTask(database, time, 10,
                app.core2.SharedHolder.getApp().getPreferences())).get();
        int alarms = 0;
        android.content.Intent started;
        while ((started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("hu.example.quatedex.action.BATTERY_ALARM".equals(started.getAction())) alarms++;
        }
        return alarms;
    }

    /** The phone has refused notifications so far: the low-battery sheet shows its chip, which asks for them. */
    @Test
    public void theLowBatterySheetsChipAsksForTheRefusedNotificationPermission() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_battery_alarm_settings);
        View chip = openSheet(app).requireDialog().findViewById(R.id.notification_permission);
        assertTrue(chip.isShown());
        chip.performClick();
        assertEquals(java.util.List.of("android.permission.POST_NOTIFICATIONS"),
                java.util.Arrays.asList(shadowOf(app.activity).getLastRequestedPermission().requestedPermissions));
    }

    /** The battery screen's menu opens its low-battery sheet. */
    private static BottomSheetBatterySettingDialogFragment openSheet(AppScreens app) {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.settings));
        ShadowLooper.idleMainLooper();
        return (BottomSheetBatterySettingDialogFragment) app.top();
    }

    /** A finger drag along the slider's track, as the user moves its thumb. */
    private static void drag(Slider slider, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
