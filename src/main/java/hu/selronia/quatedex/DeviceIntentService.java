package hu.selronia.quatedex;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.LPt6;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Phone-side jobs that the watch or the system asks for: find the phone (ringtone and vibration),
 * music keys and volume, call answer, end and mute, the watch's low-battery notification, and the
 * alarms that start reminder, DND and phone-battery work. Actions are matched by the name after ".action.", whichever prefix the
 * sender used.
 */
public class DeviceIntentService extends IntentService {
    /** An incoming call is shown on the watch and its answer/end intents are stored. */
    public static volatile boolean armed;
    /** The ringing call's answer action, taken from its notification. */
    public static volatile PendingIntent answerIntent;
    /** The ringing call's end (reject) action, taken from its notification. */
    public static volatile PendingIntent endCallIntent;
    /** The ringtone that the running phone search plays. */
    public static volatile Ringtone searchRingtone;
    public static volatile boolean searchingPhone;
    public static volatile long searchStartTime;
    /** Start failures counted per intent action. */
    public static final ConcurrentHashMap exceptionCounts = new ConcurrentHashMap();
    public static final ConcurrentHashMap sharedMap = new ConcurrentHashMap();
    /** The ringer mode saved when a call alert starts, restored when it stops; -1 = none. */
    public static volatile int savedRingerMode = -1;
    public static volatile long lastMusicPost;
    /** The torch state that the watch's flashlight gesture last set. */
    public static volatile boolean torchOn;
    public static final long MUSIC_THROTTLE_MS = 500;
    /** How long a music app opened by the play gesture is given to start before play is pressed. */
    public static final long MUSIC_APP_START_MS = 2000;
    public static final String RECEIVER = "hu.selronia.quatedex.AndroidBroadcastReceiver";
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DeviceIntentService() {
        super(DeviceIntentService.class.getName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        handleAction(this, intent);
    }

    public static void startServiceOrStartForegroundService(Context context, Intent intent) {
        try {
            if (intent.getComponent() == null) {
                intent.setComponent(new ComponentName(context, DeviceIntentService.class));
            }
            context.startService(intent);
        } catch (Exception e) {
            // Android refuses the start (the app is in the background): the command runs on the notification listener's
            // thread, as the weather and watch services hand theirs there (dispatchIntent, by the service's tag)
            if (AndroidNotificationListenerService.getLooperHolder() != null) {
                AndroidNotificationListenerService.getLooperHolder().dispatchIntent(
                        intent.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_DEVICE_INTENT_SERVICE"));
                return;
            }
            String action = intent.getAction() != null ? intent.getAction() : "NULL";
            exceptionCounts.compute(action, new weather.api.NextIdFunction(2));
            Log.e("QuateDex", "DeviceIntentService.startServiceOrStartForegroundService() " + action, e);
        }
    }

    public static void startDndService(Context context) {
        startAction(context, "hu.selronia.quatedex.action.DND");
    }

    public static void startReminderService(Context context) {
        startAction(context, "hu.selronia.quatedex.action.REMINDER");
    }

    private static void startAction(Context context, String action) {
        Intent intent = new Intent().setClassName(context, RECEIVER);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** The broadcast that makes the receiver check the phone battery again. */
    public static Intent createBatteryPhoneChangedIntent(Context context) {
        Intent intent = new Intent().setClassName(context, RECEIVER);
        intent.setAction("hu.selronia.quatedex.action.BATTERY_PHONE_CHANGED");
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /** The alarm that repeats the phone-battery check; the same one is used to set and cancel. */
    public static PendingIntent getBatteryPhoneIntent(Context context) {
        return PendingIntent.getBroadcast(context, 9001, createBatteryPhoneChangedIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The alarm that repeats the reminder of unread notifications. */
    public static PendingIntent getNotifReminderAlarmIntent(Context context) {
        Intent intent = new Intent().setClassName(context, RECEIVER);
        intent.setAction("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM");
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 9002, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void clearCallState() {
        armed = false;
        resetCallIntents();
    }

    public static void resetCallIntents() {
        answerIntent = null;
        endCallIntent = null;
    }

    public static void saveRingerState(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        savedRingerMode = audioManager.getRingerMode();
    }

    public static void restoreRingerMode(Context context) {
        int mode = savedRingerMode;
        savedRingerMode = -1;
        if (mode == -1) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (audioManager.getRingerMode() != mode) {
                audioManager.setRingerMode(mode);
            }
        } catch (SecurityException e) {
            Log.e("QuateDex", "DeviceIntentService.restoreRingerMode()", e);
        }
    }

    /**
     * Tells the watch the phone's music state, at most once per {@link #MUSIC_THROTTLE_MS}: media
     * session callbacks come in bursts.
     */
    public static void throttleAndPost() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastMusicPost < MUSIC_THROTTLE_MS) return;
        lastMusicPost = now;
        mainHandler.postDelayed(() -> {
            // the app's context where this service hasn't run yet in the process (the listener's media callbacks come first)
            Context context = appContext != null ? appContext : app.core2.AppComponent.getContext();
            if (context == null) return;
            Intent intent = new Intent().setClassName(context, "hu.selronia.quatedex.MiBandIntentService");
            intent.setAction("com.example.quatedex.action.ACTION_SET_DEVICE_MUSIC_STATE");
            context.startService(intent);
        }, MUSIC_THROTTLE_MS);
    }

    public static volatile Context appContext;

    /** Finds the active media session that the notification listener can see. */
    public static LPt6 getMusicState(Context context, Object prefs) {
        LPt6 state = new LPt6();
        try {
            MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> controllers = manager.getActiveSessions(
                    new ComponentName(context, "hu.selronia.quatedex.AndroidNotificationListenerService"));
            if (!controllers.isEmpty()) {
                MediaController controller = controllers.get(0);
                state.throws_ = true;
                state.extends_ = controller;
                state.finally_ = controller.getTransportControls();
                PlaybackState playback = controller.getPlaybackState();
                state.default__2 = playback != null && playback.getState() == PlaybackState.STATE_PLAYING;
            }
        } catch (SecurityException e) {
            // no notification access: no session is visible
        }
        if (!state.throws_) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            state.default__2 = audioManager.isMusicActive();
        }
        return state;
    }

    /** Sends one media key press (down and up) to the active session, or to the audio system. */
    public static void sendMediaKey(Context context, LPt6 musicState, int keyCode) {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now - 1, now - 1, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
        if (musicState != null && musicState.extends_ != null) {
            MediaController controller = (MediaController) musicState.extends_;
            controller.dispatchMediaButtonEvent(down);
            controller.dispatchMediaButtonEvent(up);
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(down);
            audioManager.dispatchMediaKeyEvent(up);
        }
    }

    /** The reminders that a fired reminder alarm is for (all that are due at its time). */
    public static final String EXTRA_REMINDER_ID = "hu.selronia.quatedex.extra.REMINDER_ID";

    /** The phone's alarm for the next reminder (REMINDER) or the next do-not-disturb boundary (DND). */
    public static PendingIntent getScheduleIntent(Context context, String action, long... reminderIds) {
        Intent intent = new Intent().setClassName(context, RECEIVER);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        if (reminderIds.length > 0) {
            intent.putExtra(EXTRA_REMINDER_ID, reminderIds);
        }
        return PendingIntent.getBroadcast(context, action.endsWith("DND") ? 9004 : 9003, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Replaces the action's alarm with one at that time (none when it is -1), exact where the app may. */
    private static void setAlarm(Context context, String action, long time, long... reminderIds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getScheduleIntent(context, action));
        if (time < 0) return;
        PendingIntent pending = getScheduleIntent(context, action, reminderIds);
        if (android.os.Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending);
        }
    }

    /**
     * The fired reminders (their ids, none for a restart) are each shown as the app's reminder notification, which
     * the notification listener hands on to the watch; then the alarm is set for the next reminder
     * time of the enabled reminders.
     */
    public static void remind(Context context, long... firedIds) throws Exception {
        List<?> reminders = (List<?>) new weather.api.DatabaseCallable(1).call();
        long now = System.currentTimeMillis();
        long next = -1;
        long[] nextIds = {};
        for (Object item : reminders) {
            hu.selronia.quatedex.db.ReminderEntity reminder = (hu.selronia.quatedex.db.ReminderEntity) item;
            for (long firedId : firedIds) {
                if (reminder.getId() == firedId) {
                    notifyReminder(context, reminder);
                }
            }
            long time = app.ui3.TimeUtils.nextTriggerTime(java.util.Calendar.getInstance(), reminder.getStartTime(), reminder.getEndTime(),
                    reminder.getInterval(), reminder.isDayMonday(), reminder.isDayTuesday(), reminder.isDayWednesday(),
                    reminder.isDayThursday(), reminder.isDayFriday(), reminder.isDaySaturday(), reminder.isDaySunday());
            if (time > now && (next < 0 || time <= next)) {
                // reminders due at the same time share the one alarm
                nextIds = time == next ? java.util.Arrays.copyOf(nextIds, nextIds.length + 1) : new long[1];
                nextIds[nextIds.length - 1] = reminder.getId();
                next = time;
            }
        }
        setAlarm(context, "hu.selronia.quatedex.action.REMINDER", next, nextIds);
    }

    private static void notifyReminder(Context context, hu.selronia.quatedex.db.ReminderEntity reminder) {
        notifyOpening(context, "hu.selronia.quatedex.action.REMINDER", 8996, "com.example.watch.action.REMINDER_SETTING",
                reminder.getName(), app.ui3.TimeUtils.formatTime(app.ui3.TimeUtils.atTimeOfDay(null, reminder.getStartTime())));
    }

    /**
     * The watch's battery is low (BatteryUpdateTask's phone alert): the app's battery notification with the level it
     * stored, which the notification listener hands on to the watch and which opens the battery alarm settings.
     */
    private static void notifyWatchBattery(Context context) {
        int level = app.core2.AppComponent.getPreferences().getInt("pref_battery_level_in_percent", 0);
        notifyOpening(context, "hu.example.quatedex.action.BATTERY_ALARM", 9000, "com.example.watch.action.BATTERY_ALARM_SETTING",
                context.getString(R.string.batteryAlarmTitle), context.getString(R.string.batteryAlarmMessageTemplate, level));
    }

    /** The app's notification under its tag and id, which opens MainActivity with its screen's action. */
    private static void notifyOpening(Context context, String tag, int id, String screenAction, CharSequence title, CharSequence text) {
        app.core2.AppGuardNames.createChannel(context, "CHANNEL_ID_NOTIFICATION", 3, 2132017280);
        Intent open = new Intent(context, hu.selronia.quatedex.ui.main.MainActivity.class)
                .setAction(screenAction)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        androidx.core.app.NotificationCompat.Builder builder =
                new androidx.core.app.NotificationCompat.Builder(context, "CHANNEL_ID_NOTIFICATION")
                        .setSmallIcon(2131231926)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, id, open,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(tag, id, builder.build());
    }

    /**
     * The watch's do-not-disturb follows the schedules: it is sent now (SET_DND, which goes no
     * further without a connected watch) and again at the next start or end of an enabled schedule.
     */
    public static void scheduleDnd(Context context) throws Exception {
        Intent watch = new Intent(context, MiBandIntentService.class).setAction("com.example.quatedex.action.SET_DND");
        MiBandIntentService.startServiceOrStartForegroundService(context, watch);
        List<?> schedules = (List<?>) new weather.api.DatabaseCallable(2).call();
        long now = System.currentTimeMillis();
        long next = -1;
        for (Object item : schedules) {
            hu.selronia.quatedex.db.DndEntity dnd = (hu.selronia.quatedex.db.DndEntity) item;
            long[] range = app.ui3.TimeUtils.getActiveRange(java.util.Calendar.getInstance(), dnd.getTimeStart(), dnd.getTimeEnd(), dnd.isDayMonday(),
                    dnd.isDayTuesday(), dnd.isDayWednesday(), dnd.isDayThursday(), dnd.isDayFriday(), dnd.isDaySaturday(),
                    dnd.isDaySunday());
            long time = range[0] > now ? range[0] : range[1];
            if (time > now && (next < 0 || time < next)) {
                next = time;
            }
        }
        setAlarm(context, "hu.selronia.quatedex.action.DND", next);
    }

    /**
     * The phone-battery alerts of the app settings: charging from a source that the full alert takes
     * (pref_battery_phone_full_plugged_*) at or above its level, or, not charging, the phone's own
     * low-battery state. An alert is shown, its time kept (pref_battery_phone_last_notification_time)
     * and the check comes again after its repeat interval (the BATTERY_PHONE_CHANGED alarm).
     */
    static void checkPhoneBattery(Context context, Intent battery) {
        app.core2.PrefKeys store = (app.core2.PrefKeys) app.core2.AppComponent.getPreferences();
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        int level = battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1) * 100
                / Math.max(1, battery.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        int plugged = battery.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0);
        boolean source = plugged == android.os.BatteryManager.BATTERY_PLUGGED_AC ? store.isPhoneFullPluggedAc()
                : plugged == android.os.BatteryManager.BATTERY_PLUGGED_USB ? store.isPhoneFullPluggedUsb()
                : plugged == android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS && store.isPhoneFullPluggedWireless();
        boolean full = store.getBoolean(app.core2.PreferenceStore.batteryPhoneCallEnabled, false) && source
                && level >= prefs.getInt("pref_battery_phone_full_level", 100);
        boolean low = !full && plugged == 0 && store.getBoolean(app.core2.PreferenceStore.batteryPhoneEnabled, false)
                && battery.getBooleanExtra(android.os.BatteryManager.EXTRA_BATTERY_LOW, false);
        if (!full && !low) {
            // the alert shown before is over (the phone charges, or is unplugged)
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel("hu.selronia.quatedex.action.BATTERY_PHONE", 9001);
            return;
        }
        long now = System.currentTimeMillis();
        prefs.edit().putLong("pref_battery_phone_last_notification_time", now).commit();
        app.core2.AppGuardNames.createChannel(context, "CHANNEL_ID_NOTIFICATION", 3, 2132017280);
        androidx.core.app.NotificationCompat.Builder builder =
                new androidx.core.app.NotificationCompat.Builder(context, "CHANNEL_ID_NOTIFICATION")
                        .setSmallIcon(2131231926)
                        .setContentTitle(context.getString(full ? R.string.pref_title_battery_phone_full : R.string.pref_title_battery_phone_low))
                        .setContentText(level + "%")
                        .setAutoCancel(true);
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify("hu.selronia.quatedex.action.BATTERY_PHONE", 9001, builder.build());
        long repeat = full ? store.getLong("pref_battery_phone_full_repeat_interval", 15 * 60000L)
                : store.getLong("pref_battery_phone_low_repeat_interval", 3600000L);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, now + repeat, getBatteryPhoneIntent(context));
    }

    private static String name(String action) {
        int i = action.indexOf(".action.");
        return i >= 0 ? action.substring(i + 8) : action;
    }

    public static void handleAction(Context context, Intent intent) {
        if (intent == null) return;
        appContext = context.getApplicationContext();
        String action = intent.getAction();
        // volume changes (android.media.VOLUME_CHANGED_ACTION, handed on by the receiver) carry the stream extra
        if (intent.hasExtra("android.media.EXTRA_VOLUME_STREAM_TYPE")) {
            throttleAndPost();
            return;
        }
        if (action == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            switch (name(action)) {
                case "DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE": {
                    // The watch asks for the phone: PhoneSearchRunnable rings and vibrates on a thread
                    // of its own (it quits it when done) with the touch settings' ringtone ("DEFAULT"
                    // unless chosen). No setting names the search's do-not-disturb rule: it rings.
                    app.core2.PreferenceStore prefs = app.core2.AppComponent.getPreferences();
                    String ringtone = prefs != null ? prefs.getString("pref_touch_search_phone_ringtone", "DEFAULT") : "DEFAULT";
                    HandlerThread worker = new HandlerThread("search_phone");
                    worker.start();
                    new Handler(worker.getLooper()).post(new app.core2.PhoneSearchRunnable(context, ringtone, false, action, worker));
                    break;
                }
                case "DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE_STOP":
                    searchingPhone = false;
                    break;
                case "DEVICE_TOUCH_RECOGNISED_MUSIC_PLAY_PAUSE": {
                    app.core2.PreferenceStore prefs = app.core2.AppComponent.getPreferences();
                    LPt6 state = getMusicState(context, prefs);
                    // With no player session and nothing playing, the music app chosen on the touch
                    // screen is opened, and app.ui2.TaskRunnable starts its playback once it is up.
                    String player = prefs != null && !state.throws_ && !state.default__2 ? prefs.getString("pref_touch_music_package", null) : null;
                    Intent launch = player != null ? context.getPackageManager().getLaunchIntentForPackage(player) : null;
                    if (launch != null) {
                        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        mainHandler.postDelayed(new app.ui2.TaskRunnable(prefs, app.core2.AppComponent.getState().getDevice()), MUSIC_APP_START_MS);
                        break;
                    }
                    sendMediaKey(context, state, state.default__2 ? KeyEvent.KEYCODE_MEDIA_PAUSE : KeyEvent.KEYCODE_MEDIA_PLAY);
                    break;
                }
                case "DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_NEXT":
                    sendMediaKey(context, getMusicState(context, null), KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case "DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_PREVIOUS":
                    sendMediaKey(context, getMusicState(context, null), KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case "DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_UP":
                case "DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_DOWN": {
                    // as many steps as the touch screen's volume setting for the gesture holds (2 unless chosen)
                    boolean up = name(action).endsWith("_UP");
                    app.core2.PreferenceStore prefs = app.core2.AppComponent.getPreferences();
                    int steps = prefs != null ? prefs.getInt(up ? "pref_touch_music_volume_up_value" : "pref_touch_music_volume_down_value", 2) : 2;
                    for (int i = 0; i < steps; i++) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
                    }
                    throttleAndPost();
                    break;
                }
                case "DEVICE_TOUCH_RECOGNISED_MUTE_TOGGLE": {
                    // between ringing and the touch screen's ringer mode for the gesture (VIBRATE unless chosen)
                    app.core2.PreferenceStore prefs = app.core2.AppComponent.getPreferences();
                    int muted = "SILENT".equals(prefs != null ? prefs.getString("pref_touch_mute_toggle_ringer_mode", "VIBRATE") : "VIBRATE")
                            ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_VIBRATE;
                    audioManager.setRingerMode(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
                            ? muted : AudioManager.RINGER_MODE_NORMAL);
                    break;
                }
                case "DEVICE_TOUCH_RECOGNISED_CALL_MUTE":
                    ((android.telecom.TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).silenceRinger();
                    break;
                case "DEVICE_TOUCH_RECOGNISED_FLASHLIGHT": {
                    CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                    for (String id : camera.getCameraIdList()) {
                        Boolean flash = camera.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        if (Boolean.TRUE.equals(flash)) {
                            torchOn = !torchOn;
                            camera.setTorchMode(id, torchOn);
                            break;
                        }
                    }
                    break;
                }
                case "DEVICE_TOUCH_RECOGNISED_CALL_ANSWER":
                    if (answerIntent != null) {
                        answerIntent.send();
                    } else {
                        sendMediaKey(context, null, KeyEvent.KEYCODE_HEADSETHOOK);
                    }
                    clearCallState();
                    break;
                case "DEVICE_TOUCH_RECOGNISED_CALL_END":
                    if (endCallIntent != null) {
                        endCallIntent.send();
                    } else {
                        android.telecom.TelecomManager telecom = (android.telecom.TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                        telecom.endCall();
                    }
                    clearCallState();
                    break;
                case "REMINDER":
                    remind(context, intent.hasExtra(EXTRA_REMINDER_ID) ? intent.getLongArrayExtra(EXTRA_REMINDER_ID) : new long[0]);
                    break;
                case "DND":
                    scheduleDnd(context);
                    break;
                case "SERVICE_RESTART":
                    // the restart after the phone's boot (FeedbackActionTask 1): the boot cleared the phone's alarms
                    remind(context);
                    scheduleDnd(context);
                    break;
                case "BATTERY_CHANGED": {
                    // the phone's battery reading that AndroidBroadcastReceiver hands on
                    checkPhoneBattery(context, intent);
                    break;
                }
                case "BATTERY_ALARM":
                    notifyWatchBattery(context);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("QuateDex", "DeviceIntentService.onHandleIntent() " + action, e);
        }
    }
}
