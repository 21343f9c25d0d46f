package hu.selronia.quatedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.List;

/**
 * The watch's buttons act on the phone: call answer and reject, music keys and volume; the phone's
 * alarms fire the reminders and follow the do-not-disturb schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIntentServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @After
    public void tearDown() {
        sql("DELETE FROM hh_reminder");
        sql("DELETE FROM hh_dnd");
        DeviceIntentService.clearCallState();
        DeviceIntentService.savedRingerMode = -1;
        DeviceIntentService.torchOn = false;
    }

    /** As the GATT callback starts it: an explicit intent with the recognised touch action. */
    private void fromWatch(String action) {
        Intent intent = new Intent(context, DeviceIntentService.class).setAction(action);
        // only this start is looked at, not a service that the app's own start may have begun
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        DeviceIntentService.startServiceOrStartForegroundService(context, intent);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(action, started.getAction());
        Robolectric.buildIntentService(DeviceIntentService.class, started).create().handleIntent();
    }

    @Test
    public void rejectFromWatchFiresTheCallNotificationsEndAction() {
        Intent end = new Intent("test.END_CALL").setPackage(context.getPackageName());
        DeviceIntentService.armed = true;
        DeviceIntentService.endCallIntent = PendingIntent.getBroadcast(context, 1, end, PendingIntent.FLAG_IMMUTABLE);
        DeviceIntentService.answerIntent = PendingIntent.getBroadcast(context, 2, new Intent("test.ANSWER"), PendingIntent.FLAG_IMMUTABLE);

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_END");

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("test.END_CALL", sent.get(sent.size() - 1).getAction());
        // the call is over: nothing is left to answer
        assertFalse(DeviceIntentService.armed);
        assertNull(DeviceIntentService.answerIntent);
        assertNull(DeviceIntentService.endCallIntent);
    }

    @Test
    public void answerWithoutACallNotificationPressesTheHeadsetKey() {
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_ANSWER");

        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, keys.get(1).getKeyCode());
    }

    @Test
    public void musicKeysFollowThePlayingState() {
        // any sender prefix reaches the same job (the touch recogniser uses another one)
        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_NEXT");
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_PLAY_PAUSE");

        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(1).getKeyCode());
        // nothing is playing, so play/pause starts playback
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(3).getKeyCode());
    }

    @Test
    public void playWithNothingPlayingOpensTheTouchScreensMusicAppThenStartsPlayback() {
        String player = "com.example.player";
        android.content.pm.ResolveInfo main = new android.content.pm.ResolveInfo();
        main.activityInfo = new android.content.pm.ActivityInfo();
        main.activityInfo.packageName = player;
        main.activityInfo.name = player + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(player), main);
        // as the touch screen's app chooser stores it
        app.core2.AppComponent.getPreferences().setString("pref_touch_music_package", player);

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_PLAY_PAUSE");
        assertEquals(player + ".Main", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty());

        // once the app has had time to start, play is pressed
        org.robolectric.shadows.ShadowLooper.idleMainLooper(DeviceIntentService.MUSIC_APP_START_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(1).getKeyCode());
    }

    @Test
    public void volumeButtonsStepTheMusicStreamByTheTouchScreensSteps() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        app.core2.AppComponent.getPreferences().setInt("pref_touch_music_volume_up_value", 3);

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_UP");
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // no step chosen for volume down: 2
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_DOWN");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Android refuses to start the service while the app is in the background: the watch's gesture runs on the
     * notification listener's thread (its handler's case for this service), as the band's service hands its own there.
     */
    @Test
    public void aGestureAndroidRefusesToStartInTheBackgroundRunsOnTheNotificationListenersThread() {
        android.provider.Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(context, AndroidNotificationListenerService.class).flattenToString());
        org.robolectric.android.controller.ServiceController<AndroidNotificationListenerService> listener =
                Robolectric.buildService(AndroidNotificationListenerService.class).create();
        listener.get().onListenerConnected();
        android.content.ContextWrapper inBackground = new android.content.ContextWrapper(context) {
            @Override
            public android.content.ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service: app is in background");
            }
        };
        try {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
            DeviceIntentService.startServiceOrStartForegroundService(inBackground,
                    new Intent(context, DeviceIntentService.class).setAction("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_UP"));
            shadowOf(((android.os.HandlerThread) AndroidNotificationListenerService.getLooperHolder().handlerThread).getLooper()).idle();
            assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        } finally {
            listener.get().onListenerDisconnected();
            listener.destroy();
        }
    }

    @Test
    public void muteGestureTogglesToTheTouchScreensRingerMode() {
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        app.core2.AppComponent.getPreferences().setString("pref_touch_mute_toggle_ringer_mode", "SILENT");

        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUTE_TOGGLE");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUTE_TOGGLE");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void ringerSavedAtCallAlertIsRestoredOnlyOnce() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        DeviceIntentService.saveRingerState(context);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        DeviceIntentService.restoreRingerMode(context);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        // a second stop without a new alert leaves the user's choice alone
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        DeviceIntentService.restoreRingerMode(context);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void flashlightGestureTogglesTheCameraWithAFlash() throws Exception {
        CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(camera).addCamera("0", front);
        shadowOf(camera).addCamera("1", back);

        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_FLASHLIGHT");
        assertTrue(shadowOf(camera).getTorchMode("1"));
        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_FLASHLIGHT");
        assertFalse(shadowOf(camera).getTorchMode("1"));
    }

    @Test
    public void searchPhoneFromWatchVibratesUntilTheWatchStopsItAndTellsTheWatch() throws Exception {
        app.core2.AppComponent.getPreferences().setString("pref_touch_search_phone_ringtone", "NONE");
        android.os.Vibrator vibrator = ((android.os.VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();

        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE");
        ScreenSteps.waitFor(() -> DeviceIntentService.searchingPhone); // the search runs on a thread of its own: a loaded machine is slow
        assertTrue(DeviceIntentService.searchingPhone);
        assertTrue(shadowOf(vibrator).isVibrating());

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE_STOP");
        // the search ends at its next tick and tells the watch (through the service process's relay)
        ScreenSteps.waitFor(() -> ScreenSteps.sentToService("com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE") != null);
        Intent told = ScreenSteps.lastServiceRequest("com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE");
        assertFalse(told.getBooleanExtra("com.example.quatedex.extra.SEARCH_PHONE_STATE", true));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(DeviceIntentService.searchingPhone);
    }

    /**
     * The search forces the ringer from vibrate to ringing for its ringtone; when it ends, the phone's ringer mode is
     * set back, also where the ringtone can't be opened (as here: this machine has none).
     */
    @Test
    public void searchPhoneSetsThePhonesRingerModeBackWhenItEnds() throws Exception {
        app.core2.AppComponent.getPreferences().setString("pref_touch_search_phone_ringtone", "DEFAULT");
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE");
        ScreenSteps.waitFor(() -> DeviceIntentService.searchingPhone);
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE_STOP");
        ScreenSteps.waitFor(() -> ScreenSteps.sentToService("com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE") != null);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    private static void sql(String statement) {
        ((app.core2.AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL(statement);
    }

    /** A REMINDER or DND broadcast reaches the receiver, which starts this service with it; the service then runs. */
    private void deliver(Runnable broadcast) {
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        broadcast.run();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DeviceIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(DeviceIntentService.class, started).create().handleIntent();
    }

    private org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /**
     * The watch's battery is low: its phone alert shows the app's battery notification, which opens the battery alarm settings,
     * on the app's default-importance channel, also while the foreground service that the listener hands to shows its notice.
     */
    @Test
    public void theWatchsLowBatteryAlertShowsTheBatteryNotification() {
        app.core2.AppComponent.getPreferences().setInt("pref_battery_level_in_percent", 12); // as BatteryUpdateTask stores it
        org.robolectric.android.controller.ServiceController<ForegroundIntentService> foreground =
                Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            assertEquals("Quatedex", shadowOf(foreground.get()).getLastForegroundNotification().extras
                    .getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
            fromWatch("hu.example.quatedex.action.BATTERY_ALARM"); // as BatteryUpdateTask starts it
            android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            android.app.Notification shown = shadowOf(manager).getNotification("hu.example.quatedex.action.BATTERY_ALARM", 9000);
            assertEquals("Watch battery low", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
            assertEquals("The watch battery is at 12%.", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
            assertEquals(android.app.NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(shown.getChannelId()).getImportance());
            assertEquals("com.example.watch.action.BATTERY_ALARM_SETTING", shadowOf(shown.contentIntent).getSavedIntent().getAction());
        } finally {
            foreground.destroy();
            app.core2.AppComponent.getPreferences().remove("pref_battery_level_in_percent");
        }
    }

    @Test
    public void aReminderIsShownWhenItsExactAlarmGoesOffAndTheAlarmIsSetAgain() throws Exception {
        sql("INSERT INTO hh_reminder (enabled, type, time_start, time_end, repeat_interval, device_ids, name, notification,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (1, 'OFFLINE', 28800000, 28800000, 0, NULL, 'Pills', 1, 1, 1, 1, 1, 1, 1, 1)");
        // as the reminder editor does once a reminder is stored
        deliver(() -> DeviceIntentService.startReminderService(context));
        long due = app.ui3.TimeUtils.nextTriggerTime(java.util.Calendar.getInstance(), 28800000L, 28800000L, 0L,
                true, true, true, true, true, true, true);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        assertEquals(due, alarm.triggerAtTime);
        assertTrue(alarm.allowWhileIdle);

        // the alarm goes off
        deliver(() -> {
            try {
                alarm.operation.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        });
        android.app.Notification shown = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("hu.selronia.quatedex.action.REMINDER", 8996);
        assertEquals("Pills", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // tapping it opens the reminder list (MainActivityTest follows that action)
        assertEquals("com.example.watch.action.REMINDER_SETTING", shadowOf(shown.contentIntent).getSavedIntent().getAction());
        // and the alarm is set again for the next reminder time
        assertEquals(1, shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(due, nextAlarm().triggerAtTime);
    }

    @Test
    public void doNotDisturbIsSentToTheWatchAndAgainAtTheNextScheduleBoundary() throws Exception {
        sql("INSERT INTO hh_dnd (enabled, time_start, time_end, name, enable_call, enable_notification, enable_bluetooth,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (1, 79200000, 25200000, 'Night', 1, 1, 0, 1, 1, 1, 1, 1, 1, 1)");
        sql("INSERT INTO hh_dnd (enabled, time_start, time_end, name, enable_call, enable_notification, enable_bluetooth,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (0, 3600000, 7200000, 'Off', 1, 1, 0, 1, 1, 1, 1, 1, 1, 1)");
        deliver(() -> DeviceIntentService.startDndService(context));

        long[] window = app.ui3.TimeUtils.getActiveRange(java.util.Calendar.getInstance(), 79200000L, 25200000L,
                true, true, true, true, true, true, true);
        long now = System.currentTimeMillis();
        // inside the night window the next boundary is its end, otherwise its start; the disabled one counts not
        assertEquals(window[0] > now ? window[0] : window[1], nextAlarm().triggerAtTime);
        ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_DND");

        // no enabled schedule left: no alarm
        sql("DELETE FROM hh_dnd");
        deliver(() -> DeviceIntentService.startDndService(context));
        assertNull(nextAlarm());
    }

    /** The restart that the boot broadcast starts sets the reminder and do-not-disturb alarms again, which a reboot cleared. */
    @Test
    public void theRestartAfterABootSetsThePhonesAlarmsAgain() throws Exception {
        sql("INSERT INTO hh_reminder (enabled, type, time_start, time_end, repeat_interval, device_ids, name, notification,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (1, 'OFFLINE', 28800000, 28800000, 0, NULL, 'Pills', 1, 1, 1, 1, 1, 1, 1, 1)");
        sql("INSERT INTO hh_dnd (enabled, time_start, time_end, name, enable_call, enable_notification, enable_bluetooth,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (1, 79200000, 25200000, 'Night', 1, 1, 0, 1, 1, 1, 1, 1, 1, 1)");
        deliver(() -> new app.core2.FeedbackActionTask(context, 1).run());

        java.util.Set<String> set = new java.util.HashSet<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            set.add(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("hu.selronia.quatedex.action.REMINDER",
                "hu.selronia.quatedex.action.DND")), set);
    }

    /** The mute toggle's feedback vibrates, as the call mute toggle's does. */
    @Test
    public void theMuteToggleFeedbackVibrates() {
        android.os.Vibrator vibrator = ((android.os.VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        new app.core2.FeedbackActionTask(context, 4).run();
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void theReminderAlarmIsSetForTheEarliestEnabledReminder() throws Exception {
        String row = "INSERT INTO hh_reminder (enabled, type, time_start, time_end, repeat_interval, device_ids, name,"
                + " notification, day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (%d, 'OFFLINE', %d, %d, 0, NULL, '%s', 1, 1, 1, 1, 1, 1, 1, 1)";
        sql(String.format(java.util.Locale.ROOT, row, 1, 28800000, 28800000, "Morning"));
        sql(String.format(java.util.Locale.ROOT, row, 1, 72000000, 72000000, "Evening"));
        sql(String.format(java.util.Locale.ROOT, row, 0, 43200000, 43200000, "Noon, switched off"));
        deliver(() -> DeviceIntentService.startReminderService(context));

        long morning = app.ui3.TimeUtils.nextTriggerTime(java.util.Calendar.getInstance(), 28800000L, 28800000L, 0L,
                true, true, true, true, true, true, true);
        long evening = app.ui3.TimeUtils.nextTriggerTime(java.util.Calendar.getInstance(), 72000000L, 72000000L, 0L,
                true, true, true, true, true, true, true);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        assertEquals(Math.min(morning, evening), alarm.triggerAtTime);
        // the alarm names the reminder it is for
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertArrayEquals(new long[]{reminderId(morning < evening ? "Morning" : "Evening")},
                fires.getLongArrayExtra(DeviceIntentService.EXTRA_REMINDER_ID));
    }

    /** Two reminders at the same time share the one alarm: it names both, and when it goes off each is shown. */
    @Test
    public void remindersDueAtTheSameTimeAreEachShown() throws Exception {
        for (String name : new String[]{"Pills", "Walk"}) {
            sql("INSERT INTO hh_reminder (enabled, type, time_start, time_end, repeat_interval, device_ids, name, notification,"
                    + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                    + " VALUES (1, 'OFFLINE', 28800000, 28800000, 0, NULL, '" + name + "', 1, 1, 1, 1, 1, 1, 1, 1)");
        }
        deliver(() -> DeviceIntentService.startReminderService(context));
        PendingIntent alarm = nextAlarm().operation;
        long[] named = shadowOf(alarm).getSavedIntent().getLongArrayExtra(DeviceIntentService.EXTRA_REMINDER_ID);
        assertEquals(2, named.length);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(reminderId("Pills"), reminderId("Walk"))),
                new java.util.HashSet<>(java.util.Arrays.asList(named[0], named[1])));

        deliver(() -> {
            try {
                alarm.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        });
        // both are posted in the one reminder slot, in the order the alarm names them: the second one stays
        android.app.Notification shown = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("hu.selronia.quatedex.action.REMINDER", 8996);
        assertEquals(named[1] == reminderId("Walk") ? "Walk" : "Pills",
                shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
    }

    private static long reminderId(String name) {
        try (android.database.Cursor c = ((app.core2.AppComponent) RuntimeEnvironment.getApplication()).getDatabase()
                .getOpenHelper().getReadableDatabase().query("SELECT id FROM hh_reminder WHERE name = ?", new Object[]{name})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
