package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.DeviceModel;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import fakewatch.FakeWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The phone restarts: the manifest's receivers take the boot broadcast; the watch's connection events. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final java.util.List<String> started = new java.util.ArrayList<>();

    private long restarted(String action) {
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getShortClassName() + " " + i.getAction());
        }
        // the band's service is reached through the service process's hand-over broadcast
        return ScreenSteps.handedToService(action).size() + started.stream().filter(s -> s.endsWith(" " + action)).count();
    }

    @Test
    public void bootRestartsTheServicesOncePerBurstOfBootBroadcasts() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // the listener, the phone-side service and the band's service each get their restart action
        assertEquals(started.toString(), 1, restarted("hu.selronia.quatedex.action.SERVICE_RESTART"));
        assertEquals(started.toString(), 1, restarted("com.example.watchapp.action.SERVICE_RESTART"));
        assertEquals(started.toString(), 1, restarted("com.example.quatedex.action.SERVICE_RESTART"));

        // a quick-boot broadcast right after the boot runs nothing again
        app.sendBroadcast(new Intent("android.intent.action.QUICKBOOT_POWERON").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(started.toString(), 1, restarted("com.example.quatedex.action.SERVICE_RESTART"));
    }

    /** The phone's clock or time zone changes: the receiver has the band's service set the watch's time again. */
    @Test
    public void aClockOrZoneChangeSetsTheWatchsTimeAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(started.toString(), 1, restarted("com.example.quatedex.action.SET_CURRENT_TIME"));
    }

    /**
     * The stored watch connects: the main side's receiver passes the event on to the screens' run-time receivers only.
     * A phone hands a copy that keeps its receiver, or that any manifest receiver takes, back to the manifest's
     * receivers, which pass it on again without end.
     */
    @Test
    public void aConnectionEventIsPassedOnToRunTimeReceiversOnly() {
        SharedHolder.getAppState().saveDevice("Band", "C8:0F:10:00:00:01");
        try {
            UIBroadcastReceiver.handleIntent(app, new Intent(app, UIBroadcastReceiver.class)
                    .setAction(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, "C8:0F:10:00:00:01"));
            java.util.List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
            Intent passed = sent.get(sent.size() - 1);
            assertEquals(BluetoothDevice.ACTION_ACL_CONNECTED, passed.getAction());
            assertNull(passed.getComponent());
            assertTrue((passed.getFlags() & Intent.FLAG_RECEIVER_REGISTERED_ONLY) != 0);
        } finally {
            SharedHolder.getAppState().saveDevice(null, null);
        }
    }

    /** Bluetooth is switched off while the stored watch is linked: passed on as the watch's state-off, once a burst. */
    @Test
    public void bluetoothSwitchedOffIsPassedOnAsTheWatchsStateOffOncePerBurst() {
        SharedHolder.getAppState().saveDevice("Band", "C8:0F:10:00:00:01");
        SharedHolder.getAppState().connectedLastTime = 1L;
        UIBroadcastReceiver.lastStateOffTime = 0L; // kept by the class over tests
        try {
            Intent off = new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, android.bluetooth.BluetoothAdapter.STATE_OFF);
            UIBroadcastReceiver.handleIntent(app, new Intent(off));
            UIBroadcastReceiver.handleIntent(app, new Intent(off));
            assertEquals(1, Shadows.shadowOf(app).getBroadcastIntents().stream()
                    .filter(sent -> "hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF".equals(sent.getAction())).count());
        } finally {
            SharedHolder.getAppState().saveDevice(null, null);
        }
    }

    /**
     * The stored watch's link comes and goes (the system's ACL events, or the app's own state broadcasts): the receiver
     * hands the connect to the band's service after its 2-s wait and tells the screens; a disconnect notes its time,
     * ends the periodic sync and hands the event on too. (Its broadcasts are recorded, not delivered: Robolectric hands
     * an explicit or run-time-only broadcast to the manifest's receivers as well, which pass it back without end.)
     */
    @Test
    public void theStoredWatchsConnectAndDisconnectAreHandedToTheBandsServiceAndTheScreens() {
        java.util.List<String> told = new java.util.ArrayList<>();
        android.content.ContextWrapper receiving = new android.content.ContextWrapper(app) {
            @Override
            public void sendBroadcast(Intent intent) {
                told.add(intent.getComponent().getShortClassName() + " " + intent.getAction());
            }
        };
        AppStateStore state = SharedHolder.getAppState();
        state.saveDevice("Band", "C8:0F:10:00:00:01");
        try {
            Intent on = new Intent("hu.selronia.quatedex.action.STATE_CHANGED_STATE_ON").putExtra("hu.selronia.quatedex.extra.CONNECTION_IMMEDIATELY", false);
            new AndroidBroadcastReceiver().onReceive(receiving, on); // the stored watch's address is taken
            assertEquals(0, ScreenSteps.handedToService(BluetoothDevice.ACTION_ACL_CONNECTED).size());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(1, ScreenSteps.handedToService(BluetoothDevice.ACTION_ACL_CONNECTED).size());
            assertTrue(told.toString(), told.contains(".UIBroadcastReceiver hu.selronia.quatedex.action.STATE_CHANGED_STATE_ON"));

            state.setConnectedLastTime(1000L);
            new AndroidBroadcastReceiver().onReceive(receiving, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, "C8:0F:10:00:00:01"));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(state.disconnectedLastTime > 1000L && !state.isConnected());
            assertEquals(1, ScreenSteps.handedToService(BluetoothDevice.ACTION_ACL_DISCONNECTED).size());
            assertTrue(Shadows.shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(sent -> "hu.selronia.quatedex.action.DESTROY_WORK_MANAGER".equals(sent.getAction())));
            assertTrue(told.toString(), told.contains(".UIBroadcastReceiver hu.selronia.quatedex.action.STATE_CHANGED_STATE_OFF"));
        } finally {
            state.saveDevice(null, null);
            state.setConnectedLastTime(0L);
            state.setDisconnectedLastTime(0L);
        }
    }

    /**
     * The paired, authenticated watch connects: the band's service opens the link and goes on past the
     * set-up steps to the watch's notifications, the timed reads and the sync. The pass reads the
     * listener's foreground switch from the app state's cache, which held no such value, so it ended there.
     */
    @Test
    public void anAuthenticatedConnectGoesOnToTheWatchsNotifications() {
        MiBandSupport.closeAlways(); // no link left from an earlier test's application
        Shadows.shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        FakeWatch.start(app, "C8:0F:10:00:00:01", "Watch").characteristic(
                java.util.UUID.randomUUID(), java.util.UUID.randomUUID(), true, true); // any service: the link's own are hidden
        AppStateStore state = SharedHolder.getAppState();
        state.device = DeviceModel.WATCH_A; // a watch recognised by its name (the models' names are hidden)
        state.macAddress = "C8:0F:10:00:00:01";
        PreferenceStore prefs = ((AppComponent) app).getPreferenceStore();
        prefs.setBoolean(PreferenceStore.KEY_AUTH_BY_MI_FIT, true); // paired by the companion app
        prefs.setBoolean(PreferenceStore.KEY_AUTHENTICATED, true);
        try {
            org.robolectric.Robolectric.buildIntentService(MiBandIntentService.class,
                    new Intent(app, MiBandIntentService.class).setAction(BluetoothDevice.ACTION_ACL_CONNECTED)).create().handleIntent();

            assertEquals(1, ScreenSteps.handedToService("com.example.quatedex.action.INIT_DEVICE_ALWAYS").size());
            assertEquals(1, ScreenSteps.handedToService("com.example.quatedex.action.NOTIFICATION_MAIN").size());
            java.util.List<String> sent = Shadows.shadowOf(app).getBroadcastIntents().stream().map(Intent::getAction)
                    .collect(java.util.stream.Collectors.toList());
            assertTrue(sent.contains("hu.selronia.quatedex.action.CREATE_WORK_MANAGER")); // the periodic sync is set up
            assertTrue(sent.contains("hu.selronia.quatedex.action.REMINDER")); // and the phone's reminder alarm again
        } finally {
            MiBandSupport.closeAlways();
            prefs.removeKeys(PreferenceStore.KEY_AUTH_BY_MI_FIT, PreferenceStore.KEY_AUTHENTICATED);
        }
    }

    /**
     * Exact alarms are granted after the reminder alarm was set without them (inexact, so it may come late): the
     * receiver takes the grant and the phone's reminder and do-not-disturb alarms are set again, now exact.
     */
    @Test
    public void exactAlarmsGrantedSetTheRemindersAlarmAgainExact() throws Exception {
        androidx.sqlite.db.SupportSQLiteDatabase db = ((app.core2.AppComponent) app).getDatabase().getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO hh_reminder (enabled, type, time_start, time_end, repeat_interval, device_ids, name, notification,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (1, 'OFFLINE', 28800000, 28800000, 0, NULL, 'Pills', 1, 1, 1, 1, 1, 1, 1, 1)");
        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        try {
            org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(false);
            DeviceIntentService.startReminderService(app);
            runDeviceService();
            assertTrue(Shadows.shadowOf(alarms).peekNextScheduledAlarm().getWindowLengthMs() != 0);

            org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
            app.sendBroadcast(new Intent(android.app.AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
                    .setPackage(app.getPackageName()));
            runDeviceService();
            assertTrue(started.toString(), started.contains(".DeviceIntentService hu.selronia.quatedex.action.DND"));
            assertEquals(1, Shadows.shadowOf(alarms).getScheduledAlarms().size());
            assertEquals(0, Shadows.shadowOf(alarms).peekNextScheduledAlarm().getWindowLengthMs());
        } finally {
            db.execSQL("DELETE FROM hh_reminder");
        }
    }

    /** Runs the phone-side service with what the receiver started it with. */
    private void runDeviceService() {
        ShadowLooper.idleMainLooper();
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getShortClassName() + " " + i.getAction());
            if (i.getComponent().getClassName().equals(DeviceIntentService.class.getName())) {
                org.robolectric.Robolectric.buildIntentService(DeviceIntentService.class, i).create().handleIntent();
            }
        }
    }
}
