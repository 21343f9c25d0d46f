package hu.selronia.quatedex;

import app.ui3.TimeUtils;

import weather.api.NextIdFunction;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.icu.text.Normalizer2;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import androidx.fragment.app.com7_2;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchCommand;
import app.core2.MiBandSupport;
import app.core2.AppComponent;
import app.core2.Logger2;
import app.core2.DeviceSupportBase;
import app.core2.WatchConstants;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.ReminderEntity;

import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.text.Normalizer;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

public class MiBandIntentService extends IntentService {
    /**
     * Failure counters keyed by intent action, read and updated by the error path of
     * startServiceOrStartForegroundService.
     */
    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap<>();
    /**
     * Matches combining diacritical marks, modifier letters (Lm) and modifier symbols (Sk). It
     * only reaches accents on NFD text, where they are split off their letters.
     */
    public static final Pattern diacriticPattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}\\p{Lm}\\p{Sk}]");
    public static final ArrayMap<Pattern, String> characterReplacements = new ArrayMap<>();

    /**
     * Starts this service by the route the current state allows. Before API 26, a plain
     * startService is allowed from the background. From API 26, without the notification
     * listener's looper, a non-main process goes through ForegroundIntentService and the main
     * process hands the intent over by broadcast. With the looper, ForegroundIntentService is used
     * once created; otherwise the intent is dispatched on that looper. Failures are logged and
     * never thrown to the caller.
     */
    public static void startServiceOrStartForegroundService(Context context, Intent intentWithAction) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                intentWithAction.putExtra("com.example.bandapp.extra.FOREGROUND_SERVICE", false);
                context.startService(intentWithAction);
            } else if (AndroidNotificationListenerService.instance == null || AndroidNotificationListenerService.getLooperHolder() == null) {
                if (!AppComponent.processInfo.isMainProcess) {
                    Intent sendBroadcastToService = new Intent(context, ForegroundIntentService.class);
                    // fillIn copies the action, data and categories, which the new intent lacks.
                    // 64 is FILL_IN_SELECTOR, so the selector is copied too. FILL_IN_COMPONENT is
                    // not set, so the target stays ForegroundIntentService.
                    sendBroadcastToService.fillIn(intentWithAction, 64);
                    sendBroadcastToService.putExtras(intentWithAction);
                    sendBroadcastToService.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                    ForegroundIntentService.startIntent(context, sendBroadcastToService);
                } else if (intentWithAction.getParcelableExtra("com.example.bandapp.extra.SEND_UI_TO_SERVICE") == null) {
                    // the main process hands the intent over to the service process
                    Intent sendBroadcastToService2 = new Intent(context, AndroidBroadcastReceiver.class);
                    sendBroadcastToService2.setAction("com.example.bandapp.action.SEND_UI_TO_SERVICE");
                    Bundle extras = new Bundle();
                    // The original intent travels inside a Bundle under the same key the check
                    // above looks for. An intent already carrying that extra is not sent on from
                    // the main process, so it is never wrapped twice.
                    extras.putParcelable("com.example.bandapp.extra.SEND_UI_TO_SERVICE", intentWithAction);
                    sendBroadcastToService2.putExtra("com.example.bandapp.extra.SEND_UI_TO_SERVICE", extras);
                    sendBroadcastToService2.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                    context.sendBroadcast(sendBroadcastToService2);
                }
            } else if (ForegroundIntentService.created) {
                Intent notificationIntent2 = new Intent(context, ForegroundIntentService.class);
                notificationIntent2.fillIn(intentWithAction, 64);
                notificationIntent2.putExtras(intentWithAction);
                notificationIntent2.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                ForegroundIntentService.startIntent(context, notificationIntent2);
            } else {
                intentWithAction.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                AndroidNotificationListenerService.getLooperHolder().dispatchIntent(intentWithAction);
            }
        } catch (Exception pe) {
            // ConcurrentHashMap takes no null keys, so a missing intent or action is counted under
            // "NULL".
            String intentAction = intentWithAction != null && intentWithAction.getAction() != null ? intentWithAction.getAction() : "NULL";
            // Counting and reporting happen only when analytics settings exist; the debug lines
            // below depend on debugLogging alone.
            if (SharedHolder.getBandService() != null && SharedHolder.getBandService().settings.analytics != null) {
                int exceptionCounter = (Integer) ConcurrentMap$_EL.compute(connectionCache, intentAction, new NextIdFunction(4));
                // only every third failure of the same action is reported
                if (exceptionCounter % 3 == 0) {
                    Logger2 logger = SharedHolder.getAppComponent();
                    ((AppComponent) logger).logError("MiBandIntentService.startServiceOrStartForegroundService() intentAction: " + intentAction + ", Exc. counter: " + exceptionCounter + ", FGI.onCreated: " + ForegroundIntentService.created + ", NLS.isNotificationAccessEnabled(): " + AndroidNotificationListenerService.isNotificationAccessEnabled2() + ", NLS.getIntentServiceHandler(): " + AndroidNotificationListenerService.getLooperHolder() + ", isMainProcess: " + AppComponent.processInfo.isMainProcess + ", isServiceProcess: " + ((AppComponent) SharedHolder.getAppComponent()).isServiceProcess(), pe);
                }
            }
            if (SharedHolder.getBandService() != null && SharedHolder.getBandService().settings.debugLogging) {
                Log.e("QuateDex", "MiBandIntentServicestartServiceOrStartForegroundService: intentAction: " + intentAction + ", isConnected: " + SharedHolder.getBandService().isConnected() + ", isConnected: " + MiBandSupport.isConnectionEstablished() + ", isConnectedState: " + MiBandSupport.isConnectedState2(), pe);
                Log.e("QuateDex", "MiBandIntentServicestartServiceOrStartForegroundService: isAlive: " + Thread.currentThread().isAlive() + ", isDaemon: " + Thread.currentThread().isDaemon() + ", isInterrupted: " + Thread.currentThread().isInterrupted() + ", getState: " + Thread.currentThread().getState(), pe);
            }
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every resource and system-service lookup of this service goes through the context
        // returned by wrapContext.
        super.attachBaseContext(((AppComponent) SharedHolder.getAppComponent()).wrapContext(newBase));
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, one intent at a time.
        handleIntent(this, intent);
    }

    @Override
    public final void onTimeout(int startId) {
        if (SharedHolder.getBandService() != null && SharedHolder.getBandService().settings.debugLogging) {
            Log.e("QuateDex", "MiBandIntentService.onTimeout");
        }
        // The foreground notification is removed before the base timeout handling runs.
        stopForeground(true);
        super.onTimeout(startId);
    }

    /**
     * Writes the lift-wrist option to the band and keeps at most one follow-up alarm through
     * createLiftWristPendingIntent. "ALL_DAY" and "TIMED" select schedules; any other value is
     * written unchanged. sOption must not be null. The default times are 25200000 ms = 7 h and
     * 79200000 ms = 22 h.
     */
    public static void scheduleLiftWrist(Context context, PreferenceStore prefs, WatchConstants d, MiBandSupport support, String sOption) {
        boolean isAllDayOn = sOption.equals("ALL_DAY");
        boolean isTimedOn = !isAllDayOn && sOption.equals("TIMED");
        Calendar calNow = Calendar.getInstance();
        long timeNow = calNow.getTimeInMillis();
        Date timeStart = TimeUtils.atTimeOfDay(calNow, prefs.getLong("pref_device_lift_wrist_time_start", 25200000L));
        Date timeEnd = TimeUtils.atTimeOfDay(calNow, prefs.getLong("pref_device_lift_wrist_time_end", 79200000L));
        // Options other than ALL_DAY and TIMED carry no window, so after a successful write no
        // alarm remains.
        if (!isAllDayOn && !isTimedOn) {
            byte[][][] commands = d.getDeviceSupport().buildCommands(WatchCommand.SET_LIFT_WRIST, sOption);
            boolean isSetSuccess = false;
            if (commands != null) {
                // isSetSuccess holds the result of the last write that returned, so a later
                // success overrides an earlier failed command. A null or empty list leaves it
                // false and leads to the retry, as does a command with fewer than two entries
                // whose index error is caught below.
                for (byte[][] command : commands) {
                    try {
                        isSetSuccess = support.writeCharacteristic(WatchCommand.SET_LIFT_WRIST, d, command[0], command[1]);
                    } catch (Exception e) {
                        // a failed write keeps the previous result
                    }
                }
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent liftWristPendingIntent = createLiftWristPendingIntent(context);
            // Any alarm already set for this PendingIntent is dropped first, so each run replaces
            // the schedule rather than adding to it. On success in this branch nothing is set
            // again.
            alarmManager.cancel(liftWristPendingIntent);
            if (!isSetSuccess) {
                // retry in ten minutes
                if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31, exact alarms depend on the exact-alarm permission. Without it
                    // an inexact alarm is set, which may fire later than asked. Alarm type 0 is
                    // RTC_WAKEUP: wall-clock time that wakes the device.
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                    } else {
                        alarmManager.setAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                }
            }
        } else if (!isAllDayOn && (timeStart.getTime() >= timeEnd.getTime() || timeNow < timeStart.getTime()
                || timeNow >= timeEnd.getTime()) && (timeStart.getTime() < timeEnd.getTime()
                || timeNow < timeStart.getTime() && timeNow >= timeEnd.getTime())) {
            // timed mode outside of the time window: switch off until the window starts
            byte[][][] commands = d.getDeviceSupport().buildCommands(WatchCommand.SET_LIFT_WRIST, "OFF");
            // Reached only in timed mode while now lies outside the window. With start before end,
            // that means before start or at or after end. With start after end, the window runs
            // across midnight, and outside means from end up to start. Equal start and end never
            // get here, so that case stays on all day. E.g. start 22:00, end 07:00, now 12:00:
            // switched off, alarm at 22:00.
            boolean isSetSuccess = false;
            if (commands != null) {
                for (byte[][] command : commands) {
                    try {
                        isSetSuccess = support.writeCharacteristic(WatchCommand.SET_LIFT_WRIST, d, command[0], command[1]);
                    } catch (Exception e) {
                        // a failed write keeps the previous result
                    }
                }
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent liftWristPendingIntent = createLiftWristPendingIntent(context);
            alarmManager.cancel(liftWristPendingIntent);
            if (isSetSuccess) {
                // With start before end, now is past the end here, so today's start is gone and
                // the next switch-on is start plus one day (Calendar field 5 is DATE). In the
                // midnight-crossing case now is always before start here, so no day is added. E.g.
                // start 07:00, end 22:00, now 23:00 gives 07:00 tomorrow.
                if (timeNow >= timeStart.getTime()) {
                    calNow.setTime(timeStart);
                    calNow.add(5, 1);
                    timeStart = calNow.getTime();
                }
                timeStart.toString();
                if (Build.VERSION.SDK_INT >= 31) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(0, timeStart.getTime(), liftWristPendingIntent);
                    } else {
                        alarmManager.setAndAllowWhileIdle(0, timeStart.getTime(), liftWristPendingIntent);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(0, timeStart.getTime(), liftWristPendingIntent);
                }
            } else if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
            }
        } else {
            byte[][][] commands = d.getDeviceSupport().buildCommands(WatchCommand.SET_LIFT_WRIST, sOption);
            boolean isSetSuccess = false;
            if (commands != null) {
                for (byte[][] command : commands) {
                    try {
                        isSetSuccess = support.writeCharacteristic(WatchCommand.SET_LIFT_WRIST, d, command[0], command[1]);
                    } catch (Exception e) {
                        // a failed write keeps the previous result
                    }
                }
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent liftWristPendingIntent = createLiftWristPendingIntent(context);
            alarmManager.cancel(liftWristPendingIntent);
            // A successful write sets no further alarm for ALL_DAY, or for TIMED with start equal
            // to end, and the cancel above leaves none pending. Only a failed write schedules the
            // ten-minute retry.
            if (isSetSuccess) {
                // in timed mode the next change is due when the window ends
                if (isTimedOn && timeStart.getTime() != timeEnd.getTime()) {
                    // Start after end with now past end means now is in the evening part of a
                    // midnight-crossing window, so it closes tomorrow. E.g. start 22:00, end
                    // 07:00, now 23:00 gives 07:00 next day; at 03:00 today's 07:00 is kept.
                    if (timeStart.getTime() > timeEnd.getTime() && timeNow > timeEnd.getTime()) {
                        calNow.setTime(timeEnd);
                        calNow.add(5, 1);
                        timeEnd = calNow.getTime();
                    }
                    timeEnd.toString();
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(0, timeEnd.getTime(), liftWristPendingIntent);
                        } else {
                            alarmManager.setAndAllowWhileIdle(0, timeEnd.getTime(), liftWristPendingIntent);
                        }
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(0, timeEnd.getTime(), liftWristPendingIntent);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, liftWristPendingIntent);
            }
        }
    }

    public static void queryTodayData(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.bandapp.action.QUERY_TODAY_DATA");
        intent.setPackage(context.getPackageName());
        intent.addFlags(536870912);
        Intent responseIntent = new Intent("com.example.bandapp.action.QUERY_TODAY_DATA_RESULT");
        responseIntent.setPackage(context.getPackageName());
        // 134217728 is FLAG_UPDATE_CURRENT. From API 31 a mutability flag is required, and
        // 167772160 adds FLAG_MUTABLE (33554432). Request code 0 with the same result action means
        // repeated calls share one PendingIntent whose extras are replaced. setPackage keeps the
        // result broadcast inside this app.
        intent.putExtra("com.example.bandapp.extra.PENDING_INTENT", Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 0, responseIntent, 167772160) : PendingIntent.getBroadcast(context, 0, responseIntent, 134217728));
        startServiceOrStartForegroundService(context, intent);
    }

    public static void setAlarm(Context context, AlarmEntity alarm, boolean confirm) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.bandapp.action.SET_ALARM");
        intent.setPackage(context.getPackageName());
        if (alarm != null) {
            intent.putExtra("com.example.bandapp.extra.SET_ALARM", alarm);
        }
        // A null alarm still sends the request, only without the entity extra; confirm picks "SET"
        // or "REMOVE".
        intent.putExtra("com.example.bandapp.extra.SET_ALARM_ACTION", confirm ? "SET" : "REMOVE");
        Intent responseIntent = new Intent("com.example.bandapp.action.SET_ALARM_RESULT");
        responseIntent.setPackage(context.getPackageName());
        intent.putExtra("com.example.bandapp.extra.PENDING_INTENT", Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 0, responseIntent, 167772160) : PendingIntent.getBroadcast(context, 0, responseIntent, 134217728));
        startServiceOrStartForegroundService(context, intent);
    }

    public static void requestHeartRateNotification(Context context) {
        Intent serviceIntent = new Intent(context, MiBandIntentService.class);
        serviceIntent.setAction("com.example.bandapp.action.NOTIFICATION_HEART_RATE");
        // Unlike the other requests, no result PendingIntent is attached.
        serviceIntent.addFlags(536870912);
        startServiceOrStartForegroundService(context, serviceIntent);
    }

    /**
     * Applies the enabled steps in a fixed order; null or empty input gives "". Upper-casing runs
     * before the name pattern and the removal regex, so both see upper-case text. Accent removal
     * runs last, so it also cleans what earlier steps produced.
     */
    public static String normalizeText(WatchConstants d, boolean removeAccents, boolean removeName, boolean removeKnownPatterns, boolean toUpperCase, boolean addRegex, String regexReplacement, boolean replaceWordCharacters, String input) {
        String output;
        if (input == null || input.isEmpty()) {
            return "";
        }
        String output2 = input;
        if (replaceWordCharacters) {
            // Each pattern works on the output of the previous one, so the iteration order can
            // change the result; an empty map leaves the text as is.
            for (Map.Entry<Pattern, String> entry : characterReplacements.entrySet()) {
                output2 = ((Pattern) entry.getKey()).matcher(output2).replaceAll((String) entry.getValue());
            }
        }
        if (removeKnownPatterns) {
            d.getDeviceSupport();
            for (Map.Entry<Pattern, String> entry2 : DeviceSupportBase.patternReplacements.entrySet()) {
                output2 = ((Pattern) entry2.getKey()).matcher(output2).replaceAll((String) entry2.getValue());
            }
        }
        if (toUpperCase) {
            output2 = output2.toUpperCase();
        }
        if (removeName) {
            d.getDeviceSupport();
            output2 = DeviceSupportBase.namePattern.matcher(output2).replaceAll("");
        }
        if (addRegex) {
            // getRemovalRegex() is used as a regex and regexReplacement as a replacement string,
            // where "$" and "\" are special.
            output2 = output2.replaceAll(d.getRemovalRegex(), regexReplacement);
        }
        if (removeAccents) {
            if (Build.VERSION.SDK_INT >= 24) {
                // NFD splits letters from their combining marks, the pattern deletes the marks and
                // the modifier letters and symbols, and NFC recomposes the rest: "é" becomes "e".
                // android.icu exists from API 24; older versions use java.text.Normalizer with the
                // same forms.
                output = Normalizer2.getNFCInstance().normalize(diacriticPattern.matcher(Normalizer2.getNFDInstance().normalize(output2)).replaceAll(""));
            } else {
                output = Normalizer.normalize(diacriticPattern.matcher(Normalizer.normalize(output2, Normalizer.Form.NFD)).replaceAll(""), Normalizer.Form.NFC);
            }
            output2 = output;
        }
        return output2;
    }

    public static void setReminder(Context context, ReminderEntity reminder, boolean confirm) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.bandapp.action.SET_REMINDER");
        intent.setPackage(context.getPackageName());
        if (reminder != null) {
            intent.putExtra("com.example.bandapp.extra.SET_REMINDER", reminder);
        }
        // As in setAlarm: a null reminder still sends the request, and confirm picks "SET" or
        // "REMOVE".
        intent.putExtra("com.example.bandapp.extra.SET_REMINDER_ACTION", confirm ? "SET" : "REMOVE");
        Intent responseIntent = new Intent("com.example.bandapp.action.SET_REMINDER_RESULT");
        responseIntent.setPackage(context.getPackageName());
        intent.putExtra("com.example.bandapp.extra.PENDING_INTENT", Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 0, responseIntent, 167772160) : PendingIntent.getBroadcast(context, 0, responseIntent, 134217728));
        startServiceOrStartForegroundService(context, intent);
    }

    /**
     * Same rules as scheduleLiftWrist, applied to heart-rate commands, the pulse preferences and
     * createPulsePendingIntent.
     */
    public static void schedulePulse(Context context, PreferenceStore prefs, WatchConstants d, MiBandSupport support, String sOption) {
        boolean isAllDayOn = sOption.equals("ALL_DAY");
        boolean isTimedOn = !isAllDayOn && sOption.equals("TIMED");
        Calendar calNow = Calendar.getInstance();
        long timeNow = calNow.getTimeInMillis();
        Date timeStart = TimeUtils.atTimeOfDay(calNow, prefs.getLong("pref_pulse_time_start", 25200000L));
        Date timeEnd = TimeUtils.atTimeOfDay(calNow, prefs.getLong("pref_pulse_time_end", 79200000L));
        if (!isAllDayOn && !isTimedOn) {
            byte[][][] commands = d.getDeviceSupport().buildHeartRateCommands(WatchCommand.SET_HEART_RATE, sOption);
            boolean isSetSuccess = false;
            if (commands != null) {
                for (byte[][] command : commands) {
                    try {
                        isSetSuccess = support.writeCharacteristic(WatchCommand.SET_HEART_RATE, d, command[0], command[1]);
                    } catch (Exception e) {
                        // a failed write keeps the previous result
                    }
                }
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent heartRatePendingIntent = createPulsePendingIntent(context);
            alarmManager.cancel(heartRatePendingIntent);
            if (!isSetSuccess) {
                // retry in ten minutes
                if (Build.VERSION.SDK_INT >= 31) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                    } else {
                        alarmManager.setAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                }
            }
        } else if (!isAllDayOn && (timeStart.getTime() >= timeEnd.getTime() || timeNow < timeStart.getTime()
                || timeNow >= timeEnd.getTime()) && (timeStart.getTime() < timeEnd.getTime()
                || timeNow < timeStart.getTime() && timeNow >= timeEnd.getTime())) {
            // timed mode outside of the time window: switch off until the window starts
            byte[][][] commands = d.getDeviceSupport().buildHeartRateCommands(WatchCommand.SET_HEART_RATE, "OFF");
            boolean isSetSuccess = false;
            if (commands != null) {
                for (byte[][] command : commands) {
                    try {
                        isSetSuccess = support.writeCharacteristic(WatchCommand.SET_HEART_RATE, d, command[0], command[1]);
                    } catch (Exception e) {
                        // a failed write keeps the previous result
                    }
                }
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent heartRatePendingIntent = createPulsePendingIntent(context);
            alarmManager.cancel(heartRatePendingIntent);
            if (isSetSuccess) {
                if (timeNow >= timeStart.getTime()) {
                    calNow.setTime(timeStart);
                    calNow.add(5, 1);
                    timeStart = calNow.getTime();
                }
                timeStart.toString();
                if (Build.VERSION.SDK_INT >= 31) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(0, timeStart.getTime(), heartRatePendingIntent);
                    } else {
                        alarmManager.setAndAllowWhileIdle(0, timeStart.getTime(), heartRatePendingIntent);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(0, timeStart.getTime(), heartRatePendingIntent);
                }
            } else if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
            }
        } else {
            byte[][][] commands = d.getDeviceSupport().buildHeartRateCommands(WatchCommand.SET_HEART_RATE, sOption);
            boolean isSetSuccess = false;
            if (commands != null) {
                for (byte[][] command : commands) {
                    try {
                        isSetSuccess = support.writeCharacteristic(WatchCommand.SET_HEART_RATE, d, command[0], command[1]);
                    } catch (Exception e) {
                        // a failed write keeps the previous result
                    }
                }
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent heartRatePendingIntent = createPulsePendingIntent(context);
            alarmManager.cancel(heartRatePendingIntent);
            if (isSetSuccess) {
                // in timed mode the next change is due when the window ends
                if (isTimedOn && timeStart.getTime() != timeEnd.getTime()) {
                    if (timeStart.getTime() > timeEnd.getTime() && timeNow > timeEnd.getTime()) {
                        calNow.setTime(timeEnd);
                        calNow.add(5, 1);
                        timeEnd = calNow.getTime();
                    }
                    timeEnd.toString();
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(0, timeEnd.getTime(), heartRatePendingIntent);
                        } else {
                            alarmManager.setAndAllowWhileIdle(0, timeEnd.getTime(), heartRatePendingIntent);
                        }
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(0, timeEnd.getTime(), heartRatePendingIntent);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(0, timeNow + 600000L, heartRatePendingIntent);
            }
        }
    }
}
