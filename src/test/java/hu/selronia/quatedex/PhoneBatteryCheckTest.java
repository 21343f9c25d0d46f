package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.preference.PreferenceManager;

import app.core2.AppComponent;
import app.core2.DeviceModel;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The device service's phone-battery check, as the app's receiver hands it the phone's battery reading. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBatteryCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The full alert takes only the charging sources that are on, from its level up; the low state while charging is no alert. */
    @Test
    public void fullAlertFollowsItsSourcesAndLevel() {
        PreferenceStore store = AppComponent.getPreferences();
        store.setBoolean("pref_battery_phone_full", true);
        store.setBoolean("pref_battery_phone_low", true);
        store.setBoolean("pref_battery_phone_full_plugged_usb", false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_battery_phone_full_level", 90).commit();

        check(95, BatteryManager.BATTERY_PLUGGED_USB);
        check(85, BatteryManager.BATTERY_PLUGGED_AC);
        assertNull(alert());

        long now = System.currentTimeMillis();
        check(90, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(app.getString(R.string.pref_title_battery_phone_full), alert().extras.getString(Notification.EXTRA_TITLE));
        long again = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
        assertTrue(again >= now + 15 * 60_000L && again < now + 16 * 60_000L);

        // unplugged, the receiver ends the alert's repeat
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    /** The periodic pass, with an alert on and none shown yet, asks for a reading: the receiver then listens to the battery. */
    @Test
    public void thePeriodicPassStartsListeningToTheBatteryForAnAlert() {
        AppComponent.getPreferences().setBoolean("pref_battery_phone_low", true);
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch the app knows
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
        WorkerMiB.lastRunTime = 0L;
        WorkerMiB.doWorkService(app, true);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
    }

    private void check(int level, int plugged) {
        Intent reading = new Intent(app, DeviceIntentService.class).setAction(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_BATTERY_LOW, true);
        Robolectric.buildIntentService(DeviceIntentService.class, reading).create().handleIntent();
    }

    private Notification alert() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("hu.selronia.quatedex.action.BATTERY_PHONE", 9001);
    }
}
