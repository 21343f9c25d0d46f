/*
 * Listens to the system's notification stream and turns selected notifications into alert intents
 * for a paired watch, which are delivered through MiBandIntentService. onNotificationPosted sorts
 * each posting by its package. Incoming-call shapes of several calling apps send a call alert once
 * per notification id and store the answer and end-call actions in DeviceIntentService. Other
 * accepted postings go through forwardNotification and handleIntent into handleNotification, which
 * matches the active notifications against per-package group rules, filters and corrects their
 * text, batches it into one intent per group and re-arms the reminder alarm. The static instance
 * and isNotificationAccessEnabled fields are set when the listener connects and cleared when it
 * disconnects, unbinds or is destroyed, and the static entry points test them before touching the
 * service.
 */
package hu.selronia.quatedex;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.ArrayMap;
import android.util.Log;

import androidx.fragment.app.com7_2;

import com.google.android.gms.internal.ads.cOm1_2;

import cleanup.ChainCleaner;

import androidx.collection.LongSparseArray;

import app.core2.AlertType;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import core.DelayedStartTask;
import app.core2.DeviceSyncHelper;
import app.core2.MiBandSupport;
import core.MainThreadTask;
import app.core2.MediaSessionCallback;
import app.core2.NotificationCounter;
import app.core2.NotificationSessionListener;
import app.core2.PackageGroupFlags;
import core.PlaybackCallback;
import app.core2.PreferenceStore;
import app.core2.WatchConstants;

import hu.selronia.quatedex.db.BatchDao;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.ServiceCompat;
import notification.NotificationHelper;

import androidx.core.content.ContextCompat;

import sorting.SortOrder;

import theme.ThemeHelper;

public final class AndroidNotificationListenerService extends NotificationListenerService {
    /**
     * The live listener, or null. onCreate sets it only when the application context is
     * initialized, onListenerConnected always sets it, and onDestroy, onListenerDisconnected and
     * onUnbind clear it. handleIntent and startServiceOrStartForegroundService choose between
     * running work on it and starting or toggling the service depending on whether it is null.
     */
    public static volatile AndroidNotificationListenerService instance;
    /**
     * True only while the system has this listener connected. onListenerConnected sets it, and
     * onCreate, onListenerDisconnected, onUnbind and onDestroy clear it. It differs from
     * isNotificationAccessEnabled1, which asks whether the user has granted listener access at
     * all. Several checks need both, because access can be granted while the service is not yet
     * bound.
     */
    public static volatile boolean isNotificationAccessEnabled;
    /**
     * Time in milliseconds of the last component toggle or listener connect.
     * toggleNotificationListener does nothing until more than 5000 ms have passed since this time,
     * so a connect also holds off a toggle for five seconds.
     */
    public static volatile long lastToggledAt;
    /**
     * Failure counts per intent action. The catch block of startServiceOrStartForegroundService
     * keeps these counts and uses them to log only every third failure of an action.
     */
    public static final ConcurrentHashMap<String, Integer> exceptionCounters = new ConcurrentHashMap<>();
    public long timestamp;
    /**
     * Worker looper holder, created on the first connect. startServiceOrStartForegroundService
     * enqueues forced intents on it while ForegroundIntentService is not created. Disconnect and
     * destroy quit its looper and thread and drop the holder, and a null value sends forced
     * intents to ForegroundIntentService instead.
     */
    public volatile BatchDao looperHolder;
    /**
     * Async main-looper handler, created lazily by getIntentServiceHandler and dropped on
     * disconnect and destroy. The music listeners and the delayed start task deliver through it.
     */
    public volatile Handler intentServiceHandler;
    /**
     * Replaced by a new MediaSessionCallback each time setMusicStateListener runs with music
     * support enabled.
     */
    public MediaSessionCallback sessionListener;
    /**
     * Cached in onCreate. While it exists and is switched off, onNotificationPosted ignores every
     * posting.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The active-sessions listener currently registered with MediaSessionManager.
     * setMusicStateListener removes it before registering a new one, so only one listener from
     * this field is registered at a time.
     */
    public NotificationSessionListener mSessionListener;
    public SharedPreferences preferences;
    /**
     * Audio playback callback, registered on API 26 and later. It is replaced and removed the same
     * way as mSessionListener.
     */
    public PlaybackCallback mAudioPlaybackCallback;
    /**
     * Per package, the ids built by buildNotificationId that have already produced an alert or a
     * forward. onNotificationPosted checks it through isNUIG so that it acts once per id.
     * onNotificationRemoved empties the whole set of the removed notification's package, so any
     * removal lets every notification of that package alert again.
     */
    public final ConcurrentHashMap<String, Set<String>> NOTIFIED_PACKAGES = new ConcurrentHashMap<>(32);
    /**
     * Repeat counters keyed by notification id and read by isRepeatAllowed. onNotificationRemoved
     * drops the entry of the removed id, and onDestroy empties the map.
     */
    public final ConcurrentHashMap<String, NotificationCounter> throttleMap = new ConcurrentHashMap<>(32);
    /**
     * Per package, the time of the last HAVE_NOTIF_IMMEDIATE check made by isThrottleExpired. This
     * time drives the 4000 ms throttle per package.
     */
    public final ConcurrentHashMap<String, Long> lastCallTimes = new ConcurrentHashMap<>(32);
    public final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>(32);
    /**
     * Whitespace runs, collapsed to one space in filter text and titles, so that line breaks and
     * tabs compare like spaces.
     */
    public final Pattern SPACE_PATTERN = Pattern.compile("\\s+");
    /**
     * Tab, vertical tab, form feed and carriage return. These are turned into spaces before line
     * breaks are mapped to the watch's line separator.
     */
    public final Pattern CHAR_PATTERN = Pattern.compile("[\\t\\x0B\\f\\r]");
    public final Pattern LINE_PATTERN = Pattern.compile("\\n");
    /**
     * Two or more newlines in a row, treated as a single paragraph break when display text is
     * normalized.
     */
    public final Pattern LINE2_PATTERN = Pattern.compile("\\n{2,}");
    public boolean init;

    public AndroidNotificationListenerService() {
        new ConcurrentHashMap<>(32);
        new ConcurrentHashMap<>(32);
        init = false;
    }

    /**
     * Runs one command intent. Because the method is static synchronized, every call is serialized
     * on the class lock, so a long handleNotification run delays every other command. A null
     * intent or action does nothing. Any exception is caught and logged, including an unboxing
     * failure when a preference is missing. The optional notification limits handleNotification to
     * that single posting, and null means that every active notification is scanned.
     */
    public static synchronized void handleIntent(Intent intent, StatusBarNotification statusBarNotification) {
        if (intent != null && intent.getAction() != null) {
            try {
                String action = intent.getAction();
                switch (action) {
                    // These four actions pass the action itself to handleNotification, which later
                    // uses it to pick the groups that apply: connect, immediate, reminder alarm or
                    // repeat. They do nothing unless the notification preference is on and a
                    // listener instance exists.
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                    case "hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE":
                    case "hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM":
                    case "hu.selronia.quatedex.action.HAVE_NOTIF_REPEAT":
                        if ((Boolean) AppComponent.getState().prefsCache.get(PreferenceStore.PREF_NOTIFICATION_ENABLED)
                                && instance != null) {
                            instance.handleNotification(action, statusBarNotification);
                        }
                        break;
                    // A restart toggles the component only when the listener is not connected.
                    // toggleNotificationListener then applies its own five-second and access
                    // checks.
                    case "hu.selronia.quatedex.action.SERVICE_RESTART":
                        if (!isNotificationAccessEnabled) {
                            toggleNotificationListener(AppComponent.getContext());
                        }
                        break;
                    // Answers a status query through the caller's PendingIntent. It reports true
                    // only when access is granted and the listener is also connected. A missing
                    // PendingIntent extra makes send throw, and that failure is logged here.
                    case "hu.selronia.quatedex.action.CHECK_NOTIFICATION_LISTENER_SERVICE":
                        try {
                            PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra("hu.example.quatedex.extra.PENDING_INTENT");
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED",
                                    isNotificationAccessEnabled1() && isNotificationAccessEnabled);
                            pendingIntent.send(AppComponent.getContext(), 0, resultIntent);
                        } catch (Exception ex) {
                            ((AppComponent) AppComponent.getApp()).logError("NLS.onHandleIntent()", ex);
                        }
                        break;
                    // Replies with the package name of every active notification, one entry per
                    // notification, so a package can appear more than once, and leaves out system
                    // packages. Nothing is sent when the listener is not connected or when
                    // getActiveNotifications returns null.
                    case "hu.selronia.quatedex.action.ACTION_GET_ACTIVE_NOTIFICATIONS":
                        if (isNotificationAccessEnabled && isNotificationAccessEnabled1() && instance != null) {
                            try {
                                PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra("hu.example.quatedex.extra.PENDING_INTENT");
                                StatusBarNotification[] sbn = instance.getActiveNotifications();
                                if (sbn != null) {
                                    Intent resultIntent = new Intent();
                                    ArrayList<String> pkgs = new ArrayList<>(0);
                                    for (StatusBarNotification sbnItem : sbn) {
                                        String packageName = sbnItem.getPackageName();
                                        // These four packages are also refused by
                                        // shouldProcessNotification, so the reply lists only
                                        // packages that could produce an alert.
                                        if (!packageName.equals("android")
                                                && !packageName.equals("com.google.android.googlequicksearchbox")
                                                && !packageName.equals("com.android.systemui")
                                                && !packageName.equals("com.android.providers.contacts")) {
                                            pkgs.add(packageName);
                                        }
                                    }
                                    resultIntent.putExtra("hu.example.quatedex.extra.ACTIVE_NOTIFICATIONS",
                                            (String[]) pkgs.toArray(new String[0]));
                                    pendingIntent.send(instance, 0, resultIntent);
                                }
                            } catch (Exception ex) {
                                ((AppComponent) AppComponent.getApp()).logError("NLS.onHandleIntent()", ex);
                            }
                        }
                        break;
                    // Keeps the reminder alarm going while there is something to remind about.
                    // With a connected listener, notifications enabled and at least one active
                    // notification passing shouldProcessNotification, the alarm is set again for
                    // the configured number of minutes from now. Otherwise an OFF intent cancels
                    // it, and a missing connection only toggles the component. Example: an
                    // interval of 20 gives 20 * 60000 = 1,200,000 ms, so the alarm fires 20
                    // minutes after this call.
                    case "hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_ON":
                        if (instance != null) {
                            if (isNotificationAccessEnabled) {
                                if ((Boolean) AppComponent.getState().prefsCache.get(PreferenceStore.PREF_NOTIFICATION_ENABLED)) {
                                    try {
                                        if (instance.hasValidNotification()) {
                                            // The interval is in minutes, 20 when unset. It is a
                                            // long, so multiplying by 60000 to get milliseconds
                                            // stays in long arithmetic.
                                            long interval = ((AppComponent) AppComponent.getApp()).getPreferenceStore()
                                                    .getLong("pref_text_reminder_repeat_interval", 20L);
                                            AlarmManager alarmService = (AlarmManager) AppComponent.getContext()
                                                    .getSystemService(Context.ALARM_SERVICE);
                                            PendingIntent alarmIntent = DeviceIntentService.getNotifReminderAlarmIntent(AppComponent.getContext());
                                            long delay = interval * 60000L;
                                            // Cancelling the same PendingIntent first leaves no
                                            // earlier reminder pending. Each ON command therefore
                                            // pushes the next firing back to a full interval from
                                            // now.
                                            alarmService.cancel(alarmIntent);
                                            // From API 31, exact alarms need the user's
                                            // permission. When canScheduleExactAlarms is false,
                                            // the code falls back to setAndAllowWhileIdle, which
                                            // the system may deliver later. Older versions always
                                            // get an exact alarm that is allowed while idle.
                                            if (Build.VERSION.SDK_INT >= 31) {
                                                if (alarmService.canScheduleExactAlarms()) {
                                                    alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                                            System.currentTimeMillis() + delay, alarmIntent);
                                                } else {
                                                    alarmService.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                                            System.currentTimeMillis() + delay, alarmIntent);
                                                }
                                            } else {
                                                alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                                        System.currentTimeMillis() + delay, alarmIntent);
                                            }
                                        } else {
                                            // With nothing left to remind about, the alarm is
                                            // switched off through the normal command route.
                                            // Passing false makes
                                            // startServiceOrStartForegroundService call
                                            // handleIntent directly when an instance exists. That
                                            // nested call takes the class lock that this thread
                                            // already holds, which Java monitors allow, so it does
                                            // not deadlock.
                                            Intent offIntent = new Intent(AppComponent.getContext(),
                                                    AndroidNotificationListenerService.class);
                                            offIntent.setAction("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF");
                                            startServiceOrStartForegroundService(AppComponent.getContext(), offIntent, false);
                                        }
                                    } catch (Exception ex) {
                                        ((AppComponent) AppComponent.getApp())
                                                .logError("NLS.onHandleIntent() ACTION_CONNECTED_HAVE_NOTIF_REMINDER_ALARM_ON", ex);
                                    }
                                } else {
                                    Intent offIntent = new Intent(AppComponent.getContext(), AndroidNotificationListenerService.class);
                                    offIntent.setAction("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF");
                                    startServiceOrStartForegroundService(AppComponent.getContext(), offIntent, false);
                                }
                            } else {
                                toggleNotificationListener(AppComponent.getContext());
                            }
                        }
                        break;
                    // Cancelling needs no listener or preference check, so OFF cancels any pending
                    // reminder.
                    case "hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF": {
                        PendingIntent alarmIntent = DeviceIntentService.getNotifReminderAlarmIntent(AppComponent.getContext());
                        ((AlarmManager) AppComponent.getContext().getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent);
                        break;
                    }
                    // Registers the media listeners again, or removes them, after the music
                    // setting changes. Without an instance there is nothing to register them on.
                    case "hu.selronia.quatedex.action.ACTION_TOUCH_MUSIC_SETTING":
                        if (instance != null) {
                            instance.setMusicStateListener();
                        }
                        break;
                    // Both actions only make sure the listener is connected, and toggle the
                    // component when it is not.
                    case "hu.selronia.quatedex.action.ONGOING_NOTIFICATION_UPDATE":
                    case "hu.selronia.quatedex.action.READ_BATTERY_AND_TRACKER_RESULT":
                        if (!isNotificationAccessEnabled) {
                            toggleNotificationListener(AppComponent.getContext());
                        }
                        break;
                    // Applies the stored theme again to the live instance through
                    // updateMediaState.
                    case "hu.selronia.quatedex.action.ACTION_UPDATE_THEME_LANGUAGE":
                        updateMediaState();
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ((AppComponent) AppComponent.getApp()).logError("NLS.onHandleIntent(): " + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Returns whether a notification's text passes a group's contains and not-contains filters.
     * Filtering applies only when isFilter is on and at least one of title or content is selected;
     * otherwise every text passes. The subject is the selected title, the selected content, or
     * both joined by one space. When the contains list is non-empty, the subject must match at
     * least one of its lines, and it must match no line of the not-contains list. Matching ignores
     * case and is literal unless isFilterRegex is set, and each line is a separate mask.
     */
    public static boolean matchesFilter(NotificationGroupEntity groupEntry, String titleAndContent) {
        boolean filter = groupEntry.isFilter();
        boolean finalResult = true;
        if (filter && (groupEntry.isFilterTitle() || groupEntry.isFilterContent())) {
            // The caller passes title and content joined by the separator string. split drops
            // trailing empty strings, so a text with empty content yields only the title part, and
            // the content step below adds nothing.
            String[] titleText = titleAndContent.split("@%TEXT_SEPARATOR%@");
            String title;
            if (groupEntry.isFilterTitle() && titleText.length > 0) {
                title = titleText[0];
            } else {
                title = "";
            }
            // Example: title "Order" and content "Shipped today", both selected, give the subject
            // "Order Shipped today". With only content selected, the subject is "Shipped today"
            // with no leading space.
            if (groupEntry.isFilterContent() && titleText.length > 1) {
                if (!title.isEmpty()) {
                    title = title.concat(" ");
                }
                title = title + titleText[1];
            }
            boolean contains;
            // An empty contains list accepts any subject. Example: the mask "ship" is found in
            // "Order Shipped today" despite the difference in case, so contains becomes true and
            // the loop stops at that first matching line.
            if (!groupEntry.getFilterContainsText().isEmpty()) {
                String[] browsableContains = groupEntry.getFilterContainsText().split("\n");
                contains = false;
                // Each mask is compiled again on every call. An invalid regex throws inside the
                // loop and ends it. contains keeps the value it already had, and masks after the
                // bad one are not tried.
                try {
                    for (String mask : browsableContains) {
                        if (groupEntry.isFilterRegex()) {
                            contains = Pattern.compile(mask, Pattern.CASE_INSENSITIVE).matcher(title).find();
                        } else {
                            contains = Pattern.compile(mask, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(title).find();
                        }
                        if (contains) {
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ((AppComponent) AppComponent.getApp()).logError("NLS.isFilterChecked() - title find: " + ex.getMessage(), ex);
                }
            } else {
                contains = true;
            }
            // Starts as true and turns false at the first not-contains line found in the subject.
            // An invalid mask ends this loop the same way as the one above.
            boolean notContains = true;
            if (!groupEntry.getFilterNotContainsText().isEmpty()) {
                String[] browsableNotContains = groupEntry.getFilterNotContainsText().split("\n");
                try {
                    for (String mask : browsableNotContains) {
                        if (groupEntry.isFilterRegex()
                                ? Pattern.compile(mask, Pattern.CASE_INSENSITIVE).matcher(title).find()
                                : Pattern.compile(mask, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(title).find()) {
                            notContains = false;
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ((AppComponent) AppComponent.getApp()).logError("NLS.isFilterChecked() - title find: ", ex);
                }
            }
            // Both lists must agree. A subject that misses every contains line, or hits any
            // not-contains line, fails.
            if (!contains || !notContains) {
                finalResult = false;
            }
        }
        return finalResult;
    }

    /**
     * Asks the app's broadcast receiver to refresh the ongoing notification, but only when
     * pref_foreground_service_nls is on. A null store falls back to the application's own
     * PreferenceStore. setPackage limits delivery to this app.
     */
    public static void sendOngoingNotificationUpdate(Context context, PreferenceStore pref) {
        if (pref == null
                ? !((AppComponent) AppComponent.getApp()).getPreferenceStore().getBoolean("pref_foreground_service_nls", false)
                : !pref.getBoolean("pref_foreground_service_nls", false)) {
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.ONGOING_NOTIFICATION_UPDATE");
        intent.setPackage(context.getPackageName());
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Sends the theme-update action to this app's AndroidBroadcastReceiver. The intent is built by
     * com7_2.default__2 and limited to this package before it is sent.
     */
    public static void sendThemeUpdateBroadcast(Context context) {
        Intent intent = com7_2.default__2(context, AndroidBroadcastReceiver.class,
                "hu.selronia.quatedex.action.ACTION_UPDATE_THEME_LANGUAGE");
        intent.setPackage(context.getPackageName());
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Forces the system to bind this listener again by disabling and re-enabling its component
     * and, on API 26 and later, by requesting a rebind. It acts only when listener access is
     * granted, more than 5000 ms have passed since lastToggledAt, and the listener is either not
     * connected or its service is not running. The work blocks the calling thread for about 200 ms
     * of sleeps, or about 300 ms with the rebind, under a 3000 ms wake lock. DONT_KILL_APP keeps
     * the process alive while its own component is switched.
     */
    public static void toggleNotificationListener(Context context) {
        // delaying the restart prevents repeated toggling of the listener component
        if (isNotificationAccessEnabled1() && lastToggledAt + 5000L < System.currentTimeMillis()
                && (!isNotificationAccessEnabled
                || !((AppComponent) AppComponent.getApp()).isServiceRunning(AndroidNotificationListenerService.class))) {
            // The time is stamped before the component work, so a second call within 5000 ms does
            // nothing. Example: a toggle at t=100,000 blocks further toggles until t=105,001.
            // onListenerConnected stamps the same field, so a disconnect right after a connect
            // also waits five seconds.
            lastToggledAt = System.currentTimeMillis();
            PackageManager pm = context.getPackageManager();
            PowerManager.WakeLock wakeLock = AppGuardNames.acquireWakeLock(context, "AndroidNotificationListenerService", 3000L);
            // The component goes through a disabled state and then an enabled state. Each change
            // is followed by ten sleeps of 10 ms, so about 100 ms pass before the next step. An
            // interrupt ends that wait early and is only logged.
            pm.setComponentEnabledSetting(new ComponentName(context, AndroidNotificationListenerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            for (int i = 0; i < 10; i++) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    Log.e("QuateDex", "NLS.toggleNotificationListenerService() COMPONENT_DISABLED");
                    break;
                }
            }
            pm.setComponentEnabledSetting(new ComponentName(context, AndroidNotificationListenerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            for (int i = 0; i < 10; i++) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    Log.e("QuateDex", "NLS.toggleNotificationListenerService() COMPONENT_ENABLED");
                    break;
                }
            }
            // Any failure of requestRebind is logged and does not skip the wake lock release
            // below.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    NotificationListenerService.requestRebind(new ComponentName(context, AndroidNotificationListenerService.class));
                    for (int i = 0; i < 10; i++) {
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            Log.e("QuateDex", "NLS.toggleNotificationListenerService()REQUEST_REBIND ");
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ((AppComponent) AppComponent.getApp()).logError("NLS.toggleNotificationListenerService() REQUEST_REBIND", ex);
                }
            }
            // The lock may already have timed out after 3000 ms, so it is released only while
            // still held. Errors from the release are ignored.
            if (wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Builds one watch alert string of three fields, each ended by a NUL character: title, content
     * and a final label. The input is a notification text already split at the separator, so one
     * part means content only and two parts mean title and content. Title and label are cut to the
     * device's maximum lengths, and content to 20 characters more than the content maximum.
     * Example: parts "Order" and "Shipped", in app-name mode with the label "Shop", give
     * "Order\0Shipped\0Shop\0". Three or more parts leave title and content empty.
     */
    public static String buildAlertText(Context context, WatchConstants device, String[] titleText,
                                        NotificationGroupEntity groupEntry, PackageGroupItem rule) {
        String title = "";
        String content = "";
        String finalText = "";
        // With no parts, or for a group that shows none of title, content or big content, the
        // content is a fixed string resource instead of notification text.
        if (titleText.length != 0 && (groupEntry.isTextTitle() || groupEntry.isTextContent() || groupEntry.isTextBigContent())) {
            if (titleText.length == 1) {
                content = titleText[0];
            } else if (titleText.length == 2) {
                if (!titleText[0].isEmpty()) {
                    title = titleText[0].substring(0, Math.min(titleText[0].length(), device.getTitleMaxLength()));
                }
                // Content keeps up to getContentMaxLength() + 20 characters. Example: a maximum of
                // 100 cuts a content of 150 characters down to 120.
                content = titleText[1].substring(0, Math.min(titleText[1].length(), device.getContentMaxLength() + 20));
            }
        } else {
            content = context.getString(2132017663);
        }
        // Only one label source is used, in this order: the app label when isTextAppName is set,
        // then the group's name when isTextName is set, then the notification title. When the
        // title is used as the label, it is removed from the title field.
        if (groupEntry.isTextAppName()) {
            if (rule != null) {
                try {
                    PackageManager pm = context.getPackageManager();
                    // The label comes from the rule's package. A package that cannot be found, or
                    // a null rule, leaves the label empty, and a fixed string resource takes its
                    // place.
                    finalText = pm.getApplicationLabel(pm.getApplicationInfo(rule.packageName, PackageManager.GET_META_DATA)).toString();
                } catch (Exception ignore) {
                }
            }
            if (finalText.isEmpty()) {
                finalText = context.getString(2132017848);
            }
            finalText = finalText.substring(0, Math.min(finalText.length(), device.getNameMaxLength()));
        } else if (groupEntry.isTextName()) {
            String name = groupEntry.getName();
            if (name.isEmpty()) {
                name = context.getString(2132017836);
            }
            // An empty group name is replaced by a string resource before it is cut to the name
            // length.
            finalText = name.substring(0, Math.min(name.length(), device.getNameMaxLength()));
        } else if (groupEntry.isTextTitle() && titleText.length == 2 && !titleText[0].isEmpty()) {
            // the title becomes the last text field, so it is not repeated as the first one
            finalText = titleText[0].substring(0, Math.min(titleText[0].length(), device.getNameMaxLength()));
            title = "";
        }
        // Three fields, each ended by NUL. With an empty title the string starts with NUL, as in
        // "\0Shipped\0Shop\0". The missed-call alert in handleNotification builds the same
        // three-field shape by hand.
        return title + "\0" + content + "\0" + finalText + "\0";
    }

    /**
     * Applies the stored theme to the running listener. Without an instance or a PreferenceStore
     * it does nothing.
     */
    public static void updateMediaState() {
        if (instance != null && ((AppComponent) AppComponent.getApp()).getPreferenceStore() != null) {
            ThemeHelper.applyThemeFromStore(instance, ((AppComponent) AppComponent.getApp()).getPreferenceStore());
        }
    }

    /**
     * Returns a main-looper Handler created with HandlerCompat.createAsync, so its messages are
     * not held back by synchronization barriers. While an instance exists, the handler is cached
     * on it, so the listeners registered with it and the tasks posted to it share one object.
     * Without an instance, each call builds a new handler that is not cached.
     */
    public static Handler getIntentServiceHandler() {
        if (instance != null) {
            if (instance.intentServiceHandler == null) {
                instance.intentServiceHandler = androidx.core.os.HandlerCompat.createAsync(
                        AppComponent.getContext() != null ? AppComponent.getContext().getMainLooper() : Looper.getMainLooper());
            }
            return instance.intentServiceHandler;
        }
        return androidx.core.os.HandlerCompat.createAsync(
                AppComponent.getContext() != null ? AppComponent.getContext().getMainLooper() : Looper.getMainLooper());
    }

    /**
     * Delivers a command intent by the first route that fits the platform version and the
     * listener's state. Below API 26 it starts the service the normal way. With a live instance it
     * runs handleIntent on the calling thread or, when forced, queues the intent on looperHolder
     * or hands it to ForegroundIntentService. Without an instance it toggles the component and
     * tries the same choice again, then falls back to ForegroundIntentService or to starting this
     * service in the foreground. Every failure is swallowed and only counted and logged, so
     * callers cannot tell whether delivery happened.
     */
    public static void startServiceOrStartForegroundService(Context context, Intent intent, boolean forceIntentServiceThread) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            // Limits on starting services in the background begin at API 26. Older versions can
            // therefore use startService and mark the intent as not needing the foreground.
            if (sdk < 26) {
                intent.putExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", false);
                context.getApplicationContext().startService(intent);
                return;
            }
            // With a live instance there is no service to start. The intent is either handled in
            // place or queued on a worker.
            if (instance != null) {
                // Intents that are not forced run synchronously here, on the caller's thread and
                // under handleIntent's class lock.
                if (!forceIntentServiceThread) {
                    handleIntent(intent, null);
                    return;
                }
                // The worker looper is used only when it exists,
                // ForegroundIntentService.ON_CREATED is false and the listener is connected. The
                // tag records that this method has handed the intent off.
                if (getLooperHolder() != null && !ForegroundIntentService.ON_CREATED && isNotificationAccessEnabled) {
                    intent.putExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG", "TAG_NLS_INTENT_SERVICE");
                    getLooperHolder().enqueue(intent);
                    return;
                }
                // Fallback hand-off. fillIn copies the action, data and categories but not the
                // component, which would need FILL_IN_COMPONENT, so the copy still targets
                // ForegroundIntentService. putExtras then copies every extra, and the tag is added
                // last.
                Intent serviceIntent = new Intent(context, ForegroundIntentService.class);
                serviceIntent.fillIn(intent, Intent.FILL_IN_SELECTOR);
                serviceIntent.putExtras(intent);
                serviceIntent.putExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG", "TAG_NLS_INTENT_SERVICE");
                ForegroundIntentService.startForegroundIntent(context, serviceIntent);
                return;
            }
            // There is no instance yet. Toggling may get the listener bound again, and the block
            // below repeats the same routing in case an instance exists by the time the toggle
            // returns.
            toggleNotificationListener(context.getApplicationContext());
            if (instance != null) {
                if (!forceIntentServiceThread) {
                    handleIntent(intent, null);
                    return;
                }
                if (getLooperHolder() != null && !ForegroundIntentService.ON_CREATED && isNotificationAccessEnabled) {
                    intent.putExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG", "TAG_NLS_INTENT_SERVICE");
                    getLooperHolder().enqueue(intent);
                    return;
                }
                Intent serviceIntent = new Intent(context, ForegroundIntentService.class);
                serviceIntent.fillIn(intent, Intent.FILL_IN_SELECTOR);
                serviceIntent.putExtras(intent);
                serviceIntent.putExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG", "TAG_NLS_INTENT_SERVICE");
                ForegroundIntentService.startForegroundIntent(context, serviceIntent);
                return;
            }
            // Still no instance. An intent without the tag is sent to ForegroundIntentService with
            // the tag added. An intent that already carries the tag is not sent there again but is
            // delivered to this service directly.
            if (intent.getStringExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG") == null) {
                Intent serviceIntent = new Intent(context, ForegroundIntentService.class);
                serviceIntent.fillIn(intent, Intent.FILL_IN_SELECTOR);
                serviceIntent.putExtras(intent);
                serviceIntent.putExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG", "TAG_NLS_INTENT_SERVICE");
                ForegroundIntentService.startForegroundIntent(context, serviceIntent);
                return;
            }
            // On API 34 and later, the tagged intent is handled right here on the calling thread
            // instead of starting this service in the foreground.
            if (sdk >= 34) {
                handleIntent(intent, null);
                return;
            }
            // API 26 to 30: this service is started in the foreground with the FOREGROUND_SERVICE
            // extra set, so onStartCommand calls startForegroundWhenNeeded before handling the
            // command.
            if (sdk < 31) {
                if (sdk >= 26) {
                    intent.setClass(context, AndroidNotificationListenerService.class);
                    intent.putExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", true);
                    ContextCompat.startForegroundService(context, intent);
                    return;
                }
                intent.setClass(context, AndroidNotificationListenerService.class);
                intent.putExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", false);
                ContextCompat.startForegroundService(context, intent);
                return;
            }
            // On API 31 to 33 the platform can refuse a foreground start from the background. When
            // startForegroundService throws, the intent is handled directly instead.
            try {
                intent.setClass(context, AndroidNotificationListenerService.class);
                intent.putExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", true);
                ContextCompat.startForegroundService(context, intent);
                return;
            } catch (Exception startFailure) {
                handleIntent(intent, null);
                return;
            }
        } catch (Exception ex) {
            String packageName;
            Parcelable parcelableExtra;
            // For a failed HAVE_NOTIF_CLEAR intent, the log names the package of the notification
            // carried in the extra. For other actions the package stays empty.
            if (intent != null && intent.getAction() != null
                    && "hu.selronia.quatedex.action.HAVE_NOTIF_CLEAR".equals(intent.getAction())
                    && (parcelableExtra = intent.getParcelableExtra("hu.example.quatedex.extra.CONNECTED_HAVE_NOTIF_IMMEDIATE_NOTIFICATION")) != null
                    && parcelableExtra instanceof StatusBarNotification) {
                packageName = ((StatusBarNotification) parcelableExtra).getPackageName();
            } else {
                packageName = "";
            }
            String intentAction;
            // A missing intent or action is counted under the key "NULL", so all such failures
            // share one counter.
            if (intent != null && intent.getAction() != null) {
                intentAction = intent.getAction();
            } else {
                intentAction = "NULL";
            }
            // counts the failures per action so only every third one is logged
            if (AppComponent.getState() != null && AppComponent.getState().state.macAddress != null) {
                // Counting happens only while a watch is paired (macAddress), so earlier failures are
                // neither counted nor logged. With counts 1 to 6, the third and the sixth produce
                // a log entry.
                int counter = exceptionCounters.compute(intentAction, (key, num) -> num == null ? 1 : num + 1);
                // The message records the inputs that chose the route at the time of failure:
                // whether ForegroundIntentService was created, the access state, the looper
                // holder, the forced flag and which process is running.
                if (counter % 3 == 0) {
                    String message = new StringBuilder("NLS.startServiceOrStartForegroundService() pkg: ").append(packageName)
                            .append(", intentAction: ").append(intentAction).append(", Exc. counter: ").append(counter)
                            .append(", FGI.onCreated: ").append(ForegroundIntentService.ON_CREATED)
                            .append(", NLS.isNotificationAccessEnabled(): ").append(isNotificationAccessEnabled1())
                            .append(", NLS.getIntentServiceHandler(): ").append(getLooperHolder())
                            .append(", useIntentServiceHandler: ").append(forceIntentServiceThread).append(", isMainProcess: ")
                            .append(AppComponent.processInfo.mainProcess).append(", isServiceProcess: ")
                            .append(((AppComponent) AppComponent.getApp()).isServiceProcess()).toString();
                    ((AppComponent) AppComponent.getApp()).logError(message, ex);
                }
            }
            // With debug logging on, every failure is also written to the system log, together
            // with the connection state and the current thread's state, without the every-third
            // limit.
            if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
                Log.e("QuateDex", "NLSstartServiceOrStartForegroundService: intentAction: " + intentAction
                        + ", isConnected: " + AppComponent.getState().isConnected() + ", isConnected: " + MiBandSupport.isConnectionEstablished()
                        + ", isConnectedState: " + MiBandSupport.isConnectedState(), ex);
                Log.e("QuateDex", "NLSstartServiceOrStartForegroundService: isAlive: " + Thread.currentThread().isAlive()
                        + ", isDaemon: " + Thread.currentThread().isDaemon() + ", isInterrupted: "
                        + Thread.currentThread().isInterrupted() + ", getState: " + Thread.currentThread().getState(), ex);
            }
        }
    }

    /**
     * Reports whether this app is in NotificationHelper's list of packages that have listener
     * access. Before the application context exists it answers true.
     */
    public static boolean isNotificationAccessEnabled1() {
        Context context = AppComponent.getContext();
        if (context != null) {
            Set<String> pkgs = NotificationHelper.getEnabledPackages(context);
            String pkgName = context.getPackageName();
            return pkgs.contains(pkgName);
        }
        return true;
    }

    /**
     * Applies the group's find-and-replace corrections to the title, the content or both of a
     * separator-joined text, then joins them back. Corrections run in list order, each on the
     * previous result, and ignore case. In regex mode the replacement may use group references; in
     * literal mode quoteReplacement keeps dollar signs and backslashes as they are. Example in
     * literal mode: find "re:" with an empty replacement turns "RE: Lunch" into " Lunch", keeping
     * the space. The text is returned unchanged when correction is off or neither part is
     * selected.
     */
    public static String getCorrectedText(String text, NotificationGroupEntity groupEntry, List corrections) {
        if (groupEntry.isCorrection() && (groupEntry.isCorrectionTitle() || groupEntry.isCorrectionContent())) {
            // split drops trailing empty strings. A title followed by the separator gives one
            // part, and a text that is only the separator gives no parts, in which case the text
            // is returned exactly as it came.
            String[] titleText = text.split("@%TEXT_SEPARATOR%@");
            if (titleText.length > 0) {
                // From here, text holds only the title. The separator and content are added back
                // below only when a second part exists, so an input with one part comes back as
                // that single part.
                text = titleText[0];
                if (corrections != null && titleText.length > 0 && groupEntry.isCorrectionTitle()) {
                    try {
                        // An invalid pattern in any correction ends the title pass. Corrections
                        // already applied stay, later ones are skipped, and the content is still
                        // corrected in its own pass.
                        for (NotificationCorrection correction : (List<NotificationCorrection>) corrections) {
                            String find = correction.find;
                            String replace = correction.replace;
                            if (groupEntry.isCorrectionRegex()) {
                                // Regex replacements turn the two characters backslash and n into
                                // a real newline, so a correction can break content into lines.
                                // The literal branch leaves them as typed.
                                String replacement = replace.replace("\\n", "\n");
                                text = Pattern.compile(find, Pattern.CASE_INSENSITIVE).matcher(text).replaceAll(replacement);
                                continue;
                            }
                            text = Pattern.compile(find, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(replace));
                        }
                    } catch (Exception ex) {
                        ((AppComponent) AppComponent.getApp()).logError("NLS.getCorrectedText() - title find: ", ex);
                    }
                }
                if (titleText.length > 1) {
                    String content = titleText[1];
                    // The content pass uses the same correction list and rules as the title pass
                    // but runs on its own, so one correction can change both parts.
                    if (corrections != null && groupEntry.isCorrectionContent()) {
                        try {
                            for (NotificationCorrection correction : (List<NotificationCorrection>) corrections) {
                                String find = correction.find;
                                String replace = correction.replace;
                                if (groupEntry.isCorrectionRegex()) {
                                    String replacement = replace.replace("\\n", "\n");
                                    content = Pattern.compile(find, Pattern.CASE_INSENSITIVE).matcher(content).replaceAll(replacement);
                                    continue;
                                }
                                content = Pattern.compile(find, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(content).replaceAll(java.util.regex.Matcher.quoteReplacement(replace));
                            }
                        } catch (Exception ex) {
                            ((AppComponent) AppComponent.getApp()).logError("NLS.getCorrectedText() - content find: ", ex);
                        }
                    }
                    // The parts are joined with the same separator, so the result keeps the
                    // two-part shape that buildAlertText splits again later.
                    text = text + "@%TEXT_SEPARATOR%@" + content;
                }
            }
        }
        return text;
    }

    /**
     * Builds a text key for a notification by joining package, id, tag, category, flags, ticker,
     * title, text, big text and text lines, with null fields printed as "null". Because the text
     * is part of the key, an update that changes the text counts as a new notification in
     * NOTIFIED_PACKAGES, throttleMap and payload ids. Example: package "com.example.chat", id 5,
     * no tag, category "msg", flags 16, no ticker, title "Hi", text "There", no big text and no
     * lines give "com.example.chat5nullmsg16nullHiTherenull".
     */
    public static String buildNotificationId(StatusBarNotification statusBarNotification) {
        BaseBundle bb = statusBarNotification.getNotification().extras;
        String category = statusBarNotification.getNotification().category;
        String title = null;
        String text = null;
        String bigText = null;
        String textLines = null;
        // With no extras at all, title, text, big text and lines all stay null and are printed as
        // "null".
        if (bb != null) {
            Exception failure = null;
            // The fields are read in stages. The first failure skips the later stages and is
            // logged once. A failure while reading title or text sets text and big text to null,
            // while a title already read is kept.
            try {
                Object titleValue = bb.get("android.title");
                bigText = "";
                title = titleValue != null ? titleValue.toString() : "";
                Object textValue = bb.get("android.text");
                text = textValue != null ? textValue.toString() : "";
            } catch (Exception ex) {
                failure = ex;
                bigText = null;
                text = null;
            }
            if (failure == null) {
                try {
                    Object bigTextValue = bb.get("android.bigText");
                    if (bigTextValue != null) {
                        bigText = bigTextValue.toString();
                    }
                } catch (Exception ex) {
                    failure = ex;
                    bigText = null;
                }
            }
            if (failure == null) {
                try {
                    // A textLines value of any other type makes the cast throw. That is caught
                    // like any other read failure and leaves textLines null.
                    CharSequence[] lines = (CharSequence[]) bb.get("android.textLines");
                    if (lines != null) {
                        textLines = Arrays.toString(lines);
                    }
                } catch (Exception ex) {
                    failure = ex;
                }
            }
            if (failure != null) {
                ((AppComponent) AppComponent.getApp()).logError("NLS.notificationIdGet() ", failure);
            }
        }
        return statusBarNotification.getPackageName()
                + statusBarNotification.getId()
                + statusBarNotification.getTag()
                + category
                + statusBarNotification.getNotification().flags
                + statusBarNotification.getNotification().tickerText
                + title
                + text
                + bigText
                + textLines;
    }

    public static AndroidNotificationListenerService getInstance() {
        return instance;
    }

    /** The watch services' names for startServiceOrStartForegroundService, sendOngoingNotificationUpdate and isNotificationAccessEnabled1. */
    public static void startListenerService(Context context, Intent intent, boolean forceIntentServiceThread) {
        startServiceOrStartForegroundService(context, intent, forceIntentServiceThread);
    }

    public static void updateConnectionState(Context context, PreferenceStore pref) {
        sendOngoingNotificationUpdate(context, pref);
    }

    public static boolean isNotificationAccessEnabled2() {
        return isNotificationAccessEnabled1();
    }

    /**
     * Asks the app's own receiver for the listener status and attaches a PendingIntent that
     * broadcasts the result action back to this package. handleIntent's status case reads that
     * extra and sends it with the access flag filled in. On API 31 and later this needs
     * FLAG_MUTABLE, because an immutable PendingIntent ignores extras supplied at send time.
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
     */
    public static void checkNotificationListenerService(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.CHECK_NOTIFICATION_LISTENER_SERVICE");
        intent.setPackage(context.getPackageName());
        Intent resultIntent = new Intent("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT");
        resultIntent.setPackage(context.getPackageName());
        intent.putExtra("hu.example.quatedex.extra.PENDING_INTENT",
                Build.VERSION.SDK_INT >= 31
                        ? PendingIntent.getBroadcast(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                        : PendingIntent.getBroadcast(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        context.getApplicationContext().sendBroadcast(intent);
    }

    public static BatchDao getLooperHolder() {
        if (instance != null) {
            return instance.looperHolder;
        }
        return null;
    }

    /**
     * True when the listener is connected and at least one active notification passes
     * shouldProcessNotification; the reminder alarm keeps running only while this holds.
     * getActiveNotifications throws SecurityException when the listener is not bound. That
     * exception goes to the system log and other errors to the app log, and both give false.
     */
    public final boolean hasValidNotification() {
        if (isNotificationAccessEnabled) {
            try {
                StatusBarNotification[] activeNotifications = getActiveNotifications();
                if (activeNotifications != null) {
                    for (StatusBarNotification sbn : activeNotifications) {
                        if (shouldProcessNotification(sbn.getPackageName(), sbn)) {
                            return true;
                        }
                    }
                }
            } catch (SecurityException ex) {
                Log.e("QuateDex", "hasNotificationValid: ", ex);
            } catch (Exception ex) {
                ((AppComponent) AppComponent.getApp()).logError("NLS.hasNotificationValid()", ex);
            }
        }
        return false;
    }

    /**
     * Gives the service the context returned by the application's wrapContext whenever the
     * application object exists, so resources and system services are resolved through that
     * wrapped context. Before the application object exists, the raw base context is used.
     */
    @Override
    public final void attachBaseContext(Context base) {
        if (AppComponent.getApp() != null) {
            super.attachBaseContext(((AppComponent) AppComponent.getApp()).wrapContext(base));
            return;
        }
        super.attachBaseContext(base);
    }

    /**
     * Matches notifications against the user's group rules for one trigger action and sends the
     * resulting alerts. It takes a snapshot of the rule state, reads and sorts the active
     * notifications, and records per package how they are grouped. It then handles either the
     * single notification passed in or every active one. Rule groups collect payloads in
     * intentsMap, this app's own battery, call and reminder notifications become built-in groups,
     * and missed-call entries are gathered in callerToReset. Finally it sends one intent per group
     * and one missed-call intent, and re-arms the reminder alarm when anything was sent.
     */
    public final void handleNotification(String action, StatusBarNotification statusBarNotification) {
        WatchConstants device = AppComponent.getState().getDevice();
        boolean misc = (Boolean) AppComponent.getState().getPref("pref_call_missed");
        String alertMissedText = (String) AppComponent.getState().getPref("pref_call_missed_alert");
        // Working copies. connectedMap maps a group id to its NotificationGroupEntity,
        // disconnectedMap maps a group id to its list of NotificationCorrection, and
        // packageValueMap maps a package name to its PackageGroupItem rules. The built-in groups
        // -1, -2 and -3 are put only into these copies, so the shared state is left untouched. The
        // clones are shallow, so the entity objects are still shared.
        LongSparseArray connectedMap = AppComponent.getState().getConnectedCounter().clone();
        ArrayMap packageValueMap = new ArrayMap<>(AppComponent.getState().getValueMap());
        LongSparseArray disconnectedMap = AppComponent.getState().getDisconnectedCounter().clone();
        // Alert name used by the built-in battery and reminder groups.
        String smsAlertText = AlertType.ALERT_DEFAULT.name();
        // Entries for one combined missed-call alert: caller names, titles and text lines taken
        // from telecom, dialer and contacts notifications when pref_call_missed is on.
        ArrayList<String> callerToReset = new ArrayList<>();
        // Maps each rule to its payloads across all notifications of this run. The candidates map
        // is reset for each notification and holds only the rules that survive the filter
        // precedence.
        HashMap<PackageGroupItem, ArrayList<NotificationPayload>> intentsMap = new HashMap<>();
        HashMap<PackageGroupItem, String> intentsMapCandidates = new HashMap<>();
        // Everything up to the send steps needs a connected listener. Without one, only
        // notifyAccessUnavailable runs and both collections stay empty, so nothing is sent.
        if (isNotificationAccessEnabled) {
            HashMap<String, PackageGroupFlags> groupFlagsMap = new HashMap<>();
            StatusBarNotification[] sbn;
            try {
                // getActiveNotifications throws SecurityException while the listener is not bound.
                // Nothing is scanned then, and on a full scan, with no notification passed in, a
                // MainThreadTask is posted to the main looper.
                sbn = getActiveNotifications();
                try {
                    // Sorting fixes the order in which notifications are visited. That order
                    // decides which payload is kept first for each rule and the order of texts in
                    // each group intent. If the SortOrder(5) comparator throws, SortOrder(6) is
                    // tried. If that also fails, the array keeps whatever order it has and the
                    // error is logged.
                    Arrays.sort(sbn, new SortOrder(5));
                } catch (Exception ex) {
                    try {
                        Arrays.sort(sbn, new SortOrder(6));
                    } catch (Exception ex2) {
                        ((AppComponent) AppComponent.getApp()).logError("NLS.onHandleNotification()", ex2);
                    }
                }
            } catch (SecurityException ex) {
                sbn = null;
                if (statusBarNotification == null) {
                    new Handler(getApplicationContext().getMainLooper()).post(new MainThreadTask(this, 0));
                }
                Log.e("QuateDex", "onHandleIntent: ", ex);
            } catch (Exception ex) {
                sbn = null;
                ((AppComponent) AppComponent.getApp()).logError("NLS.onHandleNotification()", ex);
            }
            // Grouping flags are collected only when the active list was read. After a failed read
            // the map stays empty, so every flag lookup below returns null.
            if (sbn != null) {
                // collect per package how the active notifications are grouped
                try {
                    // Flags per package: groupSummary when a summary exists, individual when a
                    // non-summary exists, the value passed to setIndividualGroup for each
                    // non-summary, and text and style markers. These flags decide which side of a
                    // group is alerted in show-all mode and which notifications are dropped
                    // outside it.
                    for (StatusBarNotification active : sbn) {
                        String packageName = active.getPackageName();
                        PackageGroupFlags packageFlags = groupFlagsMap.get(packageName);
                        if (packageFlags == null) {
                            packageFlags = new PackageGroupFlags();
                            groupFlagsMap.put(packageName, packageFlags);
                        }
                        boolean isSummary = (active.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) > 0;
                        if (isSummary) {
                            packageFlags.markGroupSummary();
                            BaseBundle extras = active.getNotification().extras;
                            String title = extras.get("android.title") != null ? extras.get("android.title").toString() : "";
                            String text = extras.get("android.text") != null ? extras.get("android.text").toString() : "";
                            String bigText = extras.get("android.bigText") != null ? extras.get("android.bigText").toString() : "";
                            CharSequence[] textLines = (CharSequence[]) extras.get("android.textLines");
                            Object messages = extras.get("android.messages");
                            // A summary counts as having text when any of title, text, big text,
                            // text lines or messages is present.
                            if (!title.isEmpty() || !text.isEmpty() || !bigText.isEmpty() || textLines != null || messages != null) {
                                packageFlags.markGroupSummaryHasText();
                            }
                        } else {
                            packageFlags.markIndividual();
                        }
                        if (!isSummary) {
                            boolean grouped;
                            // From API 24, a notification counts as grouped if it names a group,
                            // has a group key or isGroup reports it. Earlier versions only have
                            // the group name.
                            if (Build.VERSION.SDK_INT >= 24) {
                                grouped = active.getNotification().getGroup() != null
                                        || active.getGroupKey() != null || active.isGroup();
                            } else {
                                grouped = active.getNotification().getGroup() != null;
                            }
                            packageFlags.setIndividualGroup(grouped);
                        }
                        Object template = active.getNotification().extras.get("android.template");
                        if (isSummary && template != null) {
                            if ("android.app.Notification$InboxStyle".equals(template.toString())) {
                                packageFlags.markGroupSummaryMessagingStyle();
                            } else if (!"android.app.Notification$MessagingStyle".equals(template.toString())) {
                                "android.app.Notification$BigTextStyle".equals(template.toString());
                            }
                        }
                        // A non-summary in MessagingStyle sets individualMessagingStyle. The
                        // missed-call code later uses this flag to read the sender of each message
                        // from dialer notifications.
                        if (!isSummary && template != null && !"android.app.Notification$InboxStyle".equals(template.toString())) {
                            if ("android.app.Notification$MessagingStyle".equals(template.toString())) {
                                packageFlags.markIndividualMessagingStyle();
                            } else {
                                "android.app.Notification$BigTextStyle".equals(template.toString());
                            }
                        }
                    }
                } catch (SecurityException ex) {
                    if (statusBarNotification == null) {
                        new Handler(getApplicationContext().getMainLooper()).post(new MainThreadTask(this, 0));
                    }
                    Log.e("QuateDex", "onHandleIntent: ", ex);
                } catch (Exception ex) {
                    ((AppComponent) AppComponent.getApp()).logError("NLS.onHandleNotification()", ex);
                }
            }
            // When a notification is passed in, only that one is processed, but the grouping flags
            // still describe every active notification of its package.
            if (statusBarNotification != null) {
                sbn = new StatusBarNotification[]{statusBarNotification};
            }
            if (sbn != null && sbn.length > 0) {
                // The screen state is computed once, by the first group that needs it, and reused
                // for the rest of the run.
                Boolean screenOnUnlocked = null;
                for (StatusBarNotification sbnn : sbn) {
                    String packageName = sbnn.getPackageName();
                    String category = sbnn.getNotification().category;
                    String groupKey = sbnn.getNotification().getGroup();
                    BaseBundle extras = sbnn.getNotification().extras;
                    String title;
                    // Title, text and big text are empty strings when absent or empty, so later
                    // code tests them with isEmpty rather than against null.
                    if (extras.get("android.title") != null && !extras.get("android.title").toString().isEmpty()) {
                        title = extras.get("android.title").toString();
                    } else {
                        title = "";
                    }
                    String text;
                    if (extras.get("android.text") != null && !extras.get("android.text").toString().isEmpty()) {
                        text = extras.get("android.text").toString();
                    } else {
                        text = "";
                    }
                    String bigText;
                    if (extras.get("android.bigText") != null && !extras.get("android.bigText").toString().isEmpty()) {
                        bigText = extras.get("android.bigText").toString();
                    } else {
                        bigText = "";
                    }
                    CharSequence[] textLines = (CharSequence[]) extras.get("android.textLines");
                    Object messages = extras.get("android.messages");
                    // Summaries are recognized by the group-summary flag bit.
                    boolean isSummary = (sbnn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) > 0;
                    // skip the known placeholder notifications of some messaging and mail apps
                    if ((!packageName.equals("com.facebook.orca") && !packageName.equals("com.facebook.mlite")
                            || !sbnn.isOngoing()) && (!packageName.equals("com.zing.zalo")
                            || !sbnn.isOngoing() || groupKey != null || category != null
                            || sbnn.getNotification().tickerText == null
                            || sbnn.getNotification().actions != null) && (!packageName.equals("com.whatsapp")
                            && !packageName.equals("com.whatsapp.w4b") || !sbnn.isOngoing()
                            || sbnn.getNotification().tickerText != null || groupKey != null || category != null
                            || sbnn.getNotification().actions != null)
                            && (!packageName.equals("com.android.email") && !packageName.equals("com.google.android.gm")
                            && !packageName.equals("com.google.android.apps.inbox")
                            || sbnn.getNotification().tickerText != null
                            || sbnn.getNotification().actions != null || !title.isEmpty() || !text.isEmpty())) {
                        // A package without rules skips group matching but can still reach the
                        // built-in and missed-call handling below.
                        List packageItems = (List) packageValueMap.get(packageName);
                        if (packageItems != null && !packageItems.isEmpty()) {
                            // Reset for each notification, so filter precedence only compares
                            // rules matched by the same notification.
                            intentsMapCandidates.clear();
                            ruleLoop:
                            for (PackageGroupItem rule : (List<PackageGroupItem>) packageItems) {
                                NotificationGroupEntity groupEntry = (NotificationGroupEntity) connectedMap.get(rule.groupId);
                                boolean matched;
                                // Each trigger action selects the groups that want it. A connect
                                // matches only isConnecting groups, an immediate posting only
                                // isImmediate groups, and the reminder alarm only isReminder
                                // groups; a repeat matches any group with at least one of those
                                // three set. Example: a group with only isReminder set ignores
                                // connects and immediate postings.
                                if (action.equals("android.bluetooth.device.action.ACL_CONNECTED") && groupEntry.isConnecting()
                                        || action.equals("hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE")
                                        && groupEntry.isImmediate()
                                        || action.equals("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM")
                                        && groupEntry.isReminder()
                                        || action.equals("hu.selronia.quatedex.action.HAVE_NOTIF_REPEAT")
                                        && (groupEntry.isConnecting() || groupEntry.isImmediate() || groupEntry.isReminder())) {
                                    // Screen-off groups match only when the screen is off or
                                    // locked. Other groups match whatever the screen state.
                                    boolean screenOff = groupEntry.isScreenOff();
                                    if (screenOff) {
                                        screenOnUnlocked = isScreenOnUnlocked(screenOnUnlocked);
                                    }
                                    matched = !screenOff || !screenOnUnlocked;
                                } else {
                                    matched = false;
                                }
                                // Ongoing notifications match only groups that accept ongoing
                                // ones.
                                if (matched && sbnn.isOngoing() && !groupEntry.isOngoing()) {
                                    matched = false;
                                }
                                // Only monitoring groups build text. A matched group that is not
                                // monitoring gets no text, so it adds no candidate, but it still
                                // takes part in the precedence check below.
                                if (matched && groupEntry.isMonitoring()) {
                                    String correctedText;
                                    if (matched) {
                                        String cleanTitle;
                                        if (!title.isEmpty()) {
                                            // Collapsing whitespace reduces titles that span
                                            // several lines or carry padding to single spaces,
                                            // both for filtering and for display.
                                            cleanTitle = SPACE_PATTERN.matcher(title).replaceAll(" ").trim();
                                        } else {
                                            cleanTitle = "";
                                        }
                                        String displayTitle;
                                        // The display title is used only when the group shows
                                        // titles. The filter still sees the full cleaned title.
                                        if (groupEntry.isTextTitle()) {
                                            displayTitle = cleanTitle;
                                        } else {
                                            displayTitle = "";
                                        }
                                        PackageGroupFlags packageFlags = groupFlagsMap.get(packageName);
                                        NotificationGroupEntity.GroupDisplay groupDisplay = groupEntry.getGroupDisplayEnum();
                                        NotificationGroupEntity.GroupDisplay displayAll = NotificationGroupEntity.GroupDisplay.ALL;
                                        boolean showAll;
                                        // Show-all mode applies to ALL groups, and to AUTO groups
                                        // only on a connect. In a grouped package this mode keeps
                                        // one side of the group. With content text, or with no
                                        // content mode, the children are dropped and the summary
                                        // stands for them; its lines or messages are expanded
                                        // below. With big-content text, the summary is dropped
                                        // when groupSummary is set, and the children are sent one
                                        // by one.
                                        if (groupDisplay == displayAll || groupEntry.getGroupDisplayEnum() == NotificationGroupEntity.GroupDisplay.AUTO
                                                && action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                                            if (packageFlags != null && packageFlags.individualGroup) {
                                                // Worked example in content mode: a package has
                                                // summary S and children C1 and C2, all grouped. C1
                                                // and C2 are individual non-summaries, so they are
                                                // dropped, while S is kept with showAll set and its
                                                // text lines or messages become the content. In
                                                // big-content mode the same package keeps C1 and C2
                                                // and drops S.
                                                if (groupEntry.isTextContent() ? !isSummary && packageFlags.individual
                                                        : groupEntry.isTextBigContent() ? isSummary && packageFlags.groupSummary
                                                        : !isSummary && packageFlags.individual) {
                                                    showAll = true;
                                                    matched = false;
                                                } else {
                                                    showAll = true;
                                                }
                                            } else {
                                                // For an ungrouped package in show-all mode, a child
                                                // with individual set is kept only while
                                                // packageFlags.isGroupSummaryHasText() is true.
                                                if (!isSummary && packageFlags != null && packageFlags.individual) {
                                                    matched = packageFlags.isGroupSummaryHasText();
                                                }
                                                showAll = true;
                                            }
                                        } else if (packageFlags != null && packageFlags.individualGroup ? !isSummary || !packageFlags.groupSummary
                                                : !isSummary || packageFlags == null || !packageFlags.groupSummary) {
                                            showAll = false;
                                        } else {
                                            showAll = false;
                                            matched = false;
                                        }
                                        if (matched) {
                                            String content;
                                            if (showAll) {
                                                if (textLines != null) {
                                                    if (groupEntry.getGroupDisplayEnum() != displayAll
                                                            && (groupEntry.getGroupDisplayEnum() != NotificationGroupEntity.GroupDisplay.AUTO
                                                            || !action.equals("android.bluetooth.device.action.ACL_CONNECTED"))) {
                                                        switch (groupEntry.getGroupOrderEnum()) {
                                                            case NORMAL:
                                                                content = textLines[0] + device.getLineSeparator();
                                                                break;
                                                            case REVERSE:
                                                                content = textLines[textLines.length - 1] + device.getLineSeparator();
                                                                break;
                                                            default:
                                                                content = "";
                                                                break;
                                                        }
                                                    } else {
                                                        // Show-all content joins every text line, each
                                                        // followed by the device's line separator. Example:
                                                        // lines "a" and "b" with separator "|" give "a|b|"
                                                        // for NORMAL and "b|a|" for REVERSE. Any other order
                                                        // gives empty content.
                                                        switch (groupEntry.getGroupOrderEnum()) {
                                                            case NORMAL:
                                                                content = "";
                                                                for (int i = 0; i < textLines.length; i++) {
                                                                    content = content + textLines[i] + device.getLineSeparator();
                                                                }
                                                                break;
                                                            case REVERSE:
                                                                content = "";
                                                                for (int i = textLines.length - 1; i >= 0; i--) {
                                                                    content = content + textLines[i] + device.getLineSeparator();
                                                                }
                                                                break;
                                                            default:
                                                                content = "";
                                                                break;
                                                        }
                                                    }
                                                } else {
                                                    // Without text lines, messaging-style messages are
                                                    // used the same way. Each message bundle adds its
                                                    // "text" value, and messages without one are
                                                    // skipped.
                                                    Parcelable[] parcelables;
                                                    if (messages != null && messages instanceof Parcelable[]
                                                            && (parcelables = (Parcelable[]) messages).length > 0) {
                                                        if (groupEntry.getGroupDisplayEnum() != displayAll
                                                                && (groupEntry.getGroupDisplayEnum() != NotificationGroupEntity.GroupDisplay.AUTO
                                                                || !action.equals("android.bluetooth.device.action.ACL_CONNECTED"))) {
                                                            switch (groupEntry.getGroupOrderEnum()) {
                                                                case NORMAL: {
                                                                    Object messageText = ((Bundle) parcelables[0]).get("text");
                                                                    if (messageText != null) {
                                                                        content = messageText.toString() + device.getLineSeparator();
                                                                        break;
                                                                    }
                                                                    content = "";
                                                                    break;
                                                                }
                                                                case REVERSE: {
                                                                    Object messageText = ((Bundle) parcelables[parcelables.length - 1]).get("text");
                                                                    if (messageText != null) {
                                                                        content = messageText.toString() + device.getLineSeparator();
                                                                        break;
                                                                    }
                                                                    content = "";
                                                                    break;
                                                                }
                                                                default:
                                                                    content = "";
                                                                    break;
                                                            }
                                                        } else {
                                                            // Example: three messages with the texts "hi", none
                                                            // and "bye", and separator "|", give "hi|bye|" in
                                                            // NORMAL order and "bye|hi|" in REVERSE. The middle
                                                            // message adds nothing.
                                                            switch (groupEntry.getGroupOrderEnum()) {
                                                                case NORMAL:
                                                                    content = "";
                                                                    for (Parcelable parcelable : parcelables) {
                                                                        Object messageText = ((Bundle) parcelable).get("text");
                                                                        if (messageText != null) {
                                                                            content = content + messageText.toString() + device.getLineSeparator();
                                                                        }
                                                                    }
                                                                    break;
                                                                case REVERSE:
                                                                    content = "";
                                                                    for (int i = parcelables.length - 1; i >= 0; i--) {
                                                                        Object messageText = ((Bundle) parcelables[i]).get("text");
                                                                        if (messageText != null) {
                                                                            content = content + messageText.toString() + device.getLineSeparator();
                                                                        }
                                                                    }
                                                                    break;
                                                                default:
                                                                    content = "";
                                                                    break;
                                                            }
                                                        }
                                                    } else if (groupEntry.isTextContent()) {
                                                        if (text.isEmpty()) {
                                                            if (!bigText.isEmpty()) {
                                                                content = bigText;
                                                            } else {
                                                                content = "";
                                                            }
                                                        } else {
                                                            content = text;
                                                        }
                                                    } else if (groupEntry.isTextBigContent()) {
                                                        if (!bigText.isEmpty()) {
                                                            content = bigText;
                                                        } else if (text.isEmpty()) {
                                                            content = "";
                                                        } else {
                                                            content = text;
                                                        }
                                                    } else if (!bigText.isEmpty()) {
                                                        content = bigText;
                                                    } else if (text.isEmpty()) {
                                                        content = "";
                                                    } else {
                                                        content = text;
                                                    }
                                                }
                                            } else if (text.isEmpty() && bigText.isEmpty()) {
                                                if (textLines != null && textLines.length > 0) {
                                                    switch (groupEntry.getGroupOrderEnum()) {
                                                        case NORMAL:
                                                            content = textLines[0] + device.getLineSeparator();
                                                            break;
                                                        case REVERSE:
                                                            content = textLines[textLines.length - 1] + device.getLineSeparator();
                                                            break;
                                                        default:
                                                            content = "";
                                                            break;
                                                    }
                                                } else if (messages != null && messages instanceof Parcelable[]) {
                                                    Parcelable[] parcelables = (Parcelable[]) messages;
                                                    if (parcelables.length > 0 && parcelables.length > 0) {
                                                        switch (groupEntry.getGroupOrderEnum()) {
                                                            case NORMAL: {
                                                                Object messageText = ((Bundle) parcelables[0]).get("text");
                                                                if (messageText != null) {
                                                                    content = messageText.toString() + device.getLineSeparator();
                                                                    break;
                                                                }
                                                                content = "";
                                                                break;
                                                            }
                                                            case REVERSE: {
                                                                Object messageText = ((Bundle) parcelables[parcelables.length - 1]).get("text");
                                                                if (messageText != null) {
                                                                    content = messageText.toString() + device.getLineSeparator();
                                                                    break;
                                                                }
                                                                content = "";
                                                                break;
                                                            }
                                                            default:
                                                                content = "";
                                                                break;
                                                        }
                                                    } else {
                                                        content = "";
                                                    }
                                                } else {
                                                    content = "";
                                                }
                                            } else if (groupEntry.isTextContent()) {
                                                if (!text.isEmpty()) {
                                                    content = text;
                                                } else if (!bigText.isEmpty()) {
                                                    content = bigText;
                                                } else {
                                                    content = "";
                                                }
                                            } else if (groupEntry.isTextBigContent()) {
                                                if (!bigText.isEmpty()) {
                                                    content = bigText;
                                                } else if (!text.isEmpty()) {
                                                    content = text;
                                                } else {
                                                    content = "";
                                                }
                                            } else if (!text.isEmpty()) {
                                                content = text;
                                            } else if (!bigText.isEmpty()) {
                                                content = bigText;
                                            } else {
                                                content = "";
                                            }
                                            // Two texts are kept. joinedText always holds the full
                                            // title and content and is used for filtering, while
                                            // displayText holds only what the group shows.
                                            // Example: a group that shows titles but neither
                                            // content mode filters on "Order", the separator and
                                            // "Shipped", yet displays only "Order" followed by the
                                            // separator.
                                            String joinedText = cleanTitle + "@%TEXT_SEPARATOR%@" + content;
                                            String displayText = displayTitle + "@%TEXT_SEPARATOR%@";
                                            if (groupEntry.isTextContent() || groupEntry.isTextBigContent()) {
                                                displayText = displayText + content;
                                            }
                                            // In the filter text every whitespace run, newlines
                                            // included, becomes one space. The separator contains
                                            // no whitespace, so it survives and matchesFilter can
                                            // still split on it.
                                            String filterText = SPACE_PATTERN.matcher(joinedText).replaceAll(" ").trim();
                                            String normalizedText;
                                            // Normalizes the display text for the device's line
                                            // separator. Example with separator "|" and the text
                                            // "a\n\n\nb\nc": single-line mode maps only paragraph
                                            // breaks and gives "a|b\nc". The other mode first
                                            // collapses paragraph breaks to one newline and then
                                            // maps every newline, giving "a|b|c". Tabs, form feeds
                                            // and carriage returns become spaces in both modes.
                                            if (device.isSingleLineMode()) {
                                                String withoutControls = CHAR_PATTERN.matcher(displayText).replaceAll(" ");
                                                normalizedText = LINE2_PATTERN.matcher(withoutControls).replaceAll(device.getLineSeparator()).trim();
                                            } else {
                                                String withoutControls = CHAR_PATTERN.matcher(displayText).replaceAll(" ");
                                                String singleBreaks = LINE2_PATTERN.matcher(withoutControls).replaceAll("\n");
                                                normalizedText = LINE_PATTERN.matcher(singleBreaks).replaceAll(device.getLineSeparator()).trim();
                                            }
                                            // The filter decides on the full text with whitespace
                                            // collapsed, while this group's correction list is
                                            // applied to the normalized display text. A rejected
                                            // notification clears matched, so it adds no
                                            // candidate.
                                            if (matchesFilter(groupEntry, filterText)) {
                                                correctedText = getCorrectedText(normalizedText, groupEntry,
                                                        (List) disconnectedMap.get(groupEntry.getId()));
                                            } else {
                                                correctedText = null;
                                                matched = false;
                                            }
                                        } else {
                                            correctedText = null;
                                        }
                                    } else {
                                        correctedText = null;
                                    }
                                    // From here, matched means the rule survives its trigger,
                                    // group and filter checks. Its text may still be null for a
                                    // group that is not monitoring.
                                    if (matched) {
                                        // a filtered group wins over an unfiltered one of the same package
                                        if (!groupEntry.isFilter() || !groupEntry.isFilterTitle() && !groupEntry.isFilterContent()) {
                                            // An unfiltered rule is skipped outright when a
                                            // filtered rule of the same package is already a
                                            // candidate for this notification.
                                            for (PackageGroupItem other : intentsMapCandidates.keySet()) {
                                                if (rule.packageName.equals(other.packageName)) {
                                                    NotificationGroupEntity otherEntry = (NotificationGroupEntity) connectedMap.get(other.groupId);
                                                    if (otherEntry != null && otherEntry.isFilter()
                                                            && (otherEntry.isFilterTitle() || otherEntry.isFilterContent())) {
                                                        continue ruleLoop;
                                                    }
                                                }
                                            }
                                        } else {
                                            // A filtered rule removes any unfiltered candidates of
                                            // the same package that were collected before it.
                                            // Example: rules U, unfiltered, and F, filtered, both
                                            // match. If U comes first, F removes it; if F comes
                                            // first, U is skipped. Either way only F's text is
                                            // used.
                                            Iterator<PackageGroupItem> candidates = intentsMapCandidates.keySet().iterator();
                                            while (candidates.hasNext()) {
                                                PackageGroupItem other = candidates.next();
                                                if (rule.packageName.equals(other.packageName)) {
                                                    NotificationGroupEntity otherEntry = (NotificationGroupEntity) connectedMap.get(other.groupId);
                                                    if (otherEntry != null && (!otherEntry.isFilter()
                                                            || !otherEntry.isFilterTitle() && !otherEntry.isFilterContent())) {
                                                        candidates.remove();
                                                    }
                                                }
                                            }
                                        }
                                        // Only rules that produced text become candidates.
                                        if (correctedText != null) {
                                            intentsMapCandidates.put(rule, correctedText);
                                        }
                                    }
                                }
                            }
                            // Each surviving candidate becomes a payload for this notification.
                            for (PackageGroupItem rule : intentsMapCandidates.keySet()) {
                                String correctedText = intentsMapCandidates.get(rule);
                                NotificationPayload payload = new NotificationPayload(correctedText, sbnn);
                                NotificationGroupEntity groupEntry = (NotificationGroupEntity) connectedMap.get(rule.groupId);
                                // Repeat limits apply only to groups with a positive repeat value.
                                // isRepeatAllowed then checks this notification's counter in
                                // throttleMap.
                                if (groupEntry.getRepeat() <= 0 || isRepeatAllowed(groupEntry, NotificationPayload.getNotificationId(payload))) {
                                    ArrayList<NotificationPayload> payloads = intentsMap.get(rule);
                                    if (payloads == null) {
                                        payloads = new ArrayList<>();
                                        intentsMap.put(rule, payloads);
                                    }
                                    PackageGroupFlags packageFlags;
                                    // A summary whose text is only the separator, meaning empty
                                    // title and content, is not added when its package also has
                                    // individual notifications and the summary itself has text in
                                    // its extras.
                                    if (!isSummary || !"@%TEXT_SEPARATOR%@".equals(correctedText)
                                            || (packageFlags = groupFlagsMap.get(packageName)) == null
                                            || !PackageGroupFlags.isIndividual(packageFlags)
                                            || !packageFlags.isGroupSummaryHasText()) {
                                        // Show-all groups append every payload. Other groups keep
                                        // only the first payload for each rule, which comes from
                                        // the first matching notification in sorted order, so such
                                        // a rule yields one alert per run.
                                        if (groupEntry.getGroupDisplayEnum() == NotificationGroupEntity.GroupDisplay.ALL
                                                || groupEntry.getGroupDisplayEnum() == NotificationGroupEntity.GroupDisplay.AUTO
                                                && action.equals("android.bluetooth.device.action.ACL_CONNECTED")
                                                || payloads.isEmpty()) {
                                            payloads.add(payload);
                                        }
                                    }
                                }
                            }
                        }
                        // Built-in and missed-call handling runs for every notification that is
                        // not ongoing, or that comes from this app, and that
                        // shouldProcessNotification accepts, whether or not a rule matched.
                        if ((!sbnn.isOngoing() || packageName.equals(getPackageName()))
                                && shouldProcessNotification(packageName, sbnn)) {
                            boolean throttlePassed;
                            // Only immediate postings are throttled, per package, by
                            // isThrottleExpired. Connects, reminders and repeats always pass this
                            // check.
                            if (action.equals("hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE")) {
                                throttlePassed = isThrottleExpired(packageName);
                            } else {
                                throttlePassed = true;
                            }
                            if (throttlePassed) {
                                PackageGroupFlags packageFlags = groupFlagsMap.get(packageName);
                                // A summary is skipped here whenever groupSummary is set for its
                                // package.
                                if (isSummary && packageFlags != null && packageFlags.groupSummary) {
                                    throttlePassed = false;
                                }
                            }
                            if (throttlePassed) {
                                // This app's own notifications are recognized by their tag, and in
                                // the battery and reminder cases also by their id. Each becomes a
                                // built-in group with a negative id and a single payload. The
                                // battery and reminder cases are skipped for the reminder-alarm
                                // action, while the call case is not.
                                if (packageName.equals(getPackageName())) {
                                    if (sbnn.getTag() != null) {
                                        if (sbnn.getTag().equals("hu.example.quatedex.action.BATTERY_ALARM")
                                                && sbnn.getId() == 9000
                                                && !action.equals("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM")) {
                                            // The battery text is a string resource formatted with
                                            // pref_battery_level_in_percent, which is 0 when
                                            // unset.
                                            if ((Boolean) AppComponent.getState().getPref(PreferenceStore.PREF_BATTERY_ALARM)) {
                                                String batteryText = getApplicationContext().getString(2132017298,
                                                        Integer.valueOf(((AppComponent) AppComponent.getApp()).getPreferenceStore()
                                                                .getInt("pref_battery_level_in_percent", 0)));
                                                // Built-in group -1 alerts with the default alert
                                                // name. The call group -2 uses
                                                // pref_call_missed_alert, and the reminder group -3
                                                // again uses the default. The same id serves as the
                                                // map key, the rule's ids and the entity's id, so
                                                // the send loop finds the entity in connectedMap.
                                                connectedMap.put(-1L,
                                                        new NotificationGroupEntity(getString(2132017280), true, smsAlertText, true, false, true,
                                                                true, true, 0, 0, 0, true, true, false, false, false, 0, false,
                                                                NotificationGroupEntity.GroupDisplay.AUTO, NotificationGroupEntity.GroupOrder.NORMAL,
                                                                true, true, false, false, false, false, "", "", false, false, false, false, 0));
                                                ((NotificationGroupEntity) connectedMap.get(-1L)).setId(-1L); // apart from the other built-in groups
                                                PackageGroupItem rule = new PackageGroupItem(-1L, -1L, getPackageName());
                                                NotificationPayload payload = new NotificationPayload(batteryText, sbnn);
                                                ArrayList<NotificationPayload> payloads = new ArrayList<>(1);
                                                payloads.add(payload);
                                                intentsMap.put(rule, payloads);
                                            }
                                        } else if (sbnn.getTag().equals("CHANNEL_ID_NOTIFICATION_CALL")) {
                                            // The call notification puts its text before the
                                            // separator and its title after it, the reverse of the
                                            // reminder below, so the text ends up in the title
                                            // field of the alert.
                                            String callText = text + "@%TEXT_SEPARATOR%@" + title;
                                            connectedMap.put(-2L,
                                                    new NotificationGroupEntity(getString(2132017280), true, alertMissedText, false, false, true,
                                                            true, true, 0, 0, 0, true, true, true, false, false, 0, false,
                                                            NotificationGroupEntity.GroupDisplay.AUTO, NotificationGroupEntity.GroupOrder.NORMAL,
                                                            true, true, false, false, false, false, "", "", false, false, false, false, 0));
                                            ((NotificationGroupEntity) connectedMap.get(-2L)).setId(-2L); // apart from the other built-in groups
                                            PackageGroupItem rule = new PackageGroupItem(-2L, -2L, getPackageName());
                                            NotificationPayload payload = new NotificationPayload(callText, sbnn);
                                            ArrayList<NotificationPayload> payloads = new ArrayList<>(1);
                                            payloads.add(payload);
                                            intentsMap.put(rule, payloads);
                                        } else if (sbnn.getTag().equals("hu.selronia.quatedex.action.REMINDER")
                                                && sbnn.getId() == 8996
                                                && !action.equals("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM")) {
                                            // The reminder puts its title before the separator and
                                            // its text after it, the same order as rule payloads.
                                            String reminderText = title + "@%TEXT_SEPARATOR%@" + text;
                                            connectedMap.put(-3L,
                                                    new NotificationGroupEntity(getString(2132017280), true, smsAlertText, false, false, true,
                                                            true, true, 0, 0, 0, true, true, false, false, false, 0, false,
                                                            NotificationGroupEntity.GroupDisplay.AUTO, NotificationGroupEntity.GroupOrder.NORMAL,
                                                            true, true, false, false, false, false, "", "", false, false, false, false, 0));
                                            ((NotificationGroupEntity) connectedMap.get(-3L)).setId(-3L); // apart from the other built-in groups
                                            PackageGroupItem rule = new PackageGroupItem(-3L, -3L, getPackageName());
                                            NotificationPayload payload = new NotificationPayload(reminderText, sbnn);
                                            ArrayList<NotificationPayload> payloads = new ArrayList<>(1);
                                            payloads.add(payload);
                                            intentsMap.put(rule, payloads);
                                        }
                                    }
                                } else if (!packageName.equals("com.android.server.telecom")) {
                                    // Apart from telecom and the dialer packages, only
                                    // com.android.contacts adds missed-call entries. Its
                                    // notifications that are not ongoing add their title and every
                                    // text line when pref_call_missed is on and the title is not
                                    // empty.
                                    if (!packageName.equals("com.android.dialer")
                                            && !packageName.equals("com.google.android.dialer")) {
                                        if (packageName.equals("com.android.contacts") && !sbnn.isOngoing()
                                                && misc && !title.isEmpty()) {
                                            callerToReset.add(title);
                                            if (textLines != null && textLines.length > 0) {
                                                for (CharSequence line : textLines) {
                                                    callerToReset.add(line.toString());
                                                }
                                            }
                                        }
                                    } else if (misc) {
                                        PackageGroupFlags packageFlags = groupFlagsMap.get(packageName);
                                        // Dialer notifications in messaging style add one entry
                                        // per message: the sender's name when known, otherwise the
                                        // message text. Other dialer notifications add their text
                                        // and their text lines, but only when the text is not
                                        // empty.
                                        if (packageFlags != null && packageFlags.isIndividualMessagingStyle()) {
                                            NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbnn.getNotification());
                                            if (style != null) {
                                                List messageList = style.getMessages();
                                                int size = messageList.size();
                                                int index = 0;
                                                while (index < size) {
                                                    Object item = messageList.get(index);
                                                    index++;
                                                    NotificationCompat.MessagingStyle.Message message = (NotificationCompat.MessagingStyle.Message) item;
                                                    Person person = message.getPerson();
                                                    if (person != null) {
                                                        CharSequence name = person.getName();
                                                        if (name != null) {
                                                            callerToReset.add(name.toString());
                                                            continue;
                                                        }
                                                    }
                                                    CharSequence messageText = message.getText();
                                                    if (messageText != null) {
                                                        callerToReset.add(messageText.toString());
                                                    }
                                                }
                                            }
                                        } else if (!text.isEmpty()) {
                                            callerToReset.add(text);
                                            if (textLines != null && textLines.length > 0) {
                                                for (CharSequence line : textLines) {
                                                    callerToReset.add(line.toString());
                                                }
                                            }
                                        }
                                    }
                                } else if (misc && !title.isEmpty()) {
                                    callerToReset.add(title);
                                    if (textLines != null && textLines.length > 0) {
                                        for (CharSequence line : textLines) {
                                            callerToReset.add(line.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The flags describe only this run's snapshot, so they are discarded before sending.
            groupFlagsMap.clear();
        } else {
            // Posts MainThreadTask with argument 1 to the main looper, since no notification could
            // be read.
            notifyAccessUnavailable();
        }
        System.currentTimeMillis();
        // One missed-call alert carries all collected entries. Example: entries "A" and "B" with
        // separator "|" give the single text "\0A|B|\0", followed by a string resource and "\0".
        // This is the same three-field shape that buildAlertText produces, with an empty title.
        // The intent's action is the alert chosen in pref_call_missed_alert.
        if (!callerToReset.isEmpty()) {
            Intent intent = new Intent(this, MiBandIntentService.class);
            int size = callerToReset.size();
            String callers = "\0";
            for (int i = 0; i < size; i++) {
                callers = callers + callerToReset.get(i) + device.getLineSeparator();
            }
            String[] texts = {callers + "\0" + getString(2132017334) + "\0"};
            intent.setAction(alertMissedText);
            intent.putExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY", texts);
            MiBandIntentService.send(this, intent);
        }
        // Sends one intent per group entity, carrying the texts and notification ids of every
        // payload of all its rules. The entities come from connectedMap, so rules of the same
        // group share one entity object and therefore one intent. HashMap iteration fixes no order
        // among the groups.
        if (!intentsMap.isEmpty()) {
            HashMap<NotificationGroupEntity, Integer> groupCounts = new HashMap<>();
            HashMap<NotificationGroupEntity, Integer> payloadCounts = new HashMap<>();
            HashMap<NotificationGroupEntity, List<String>> firstTexts = new HashMap<>();
            HashSet<PackageGroupItem> seenRules = new HashSet<>();
            HashMap<NotificationGroupEntity, List<String>> ruleTexts = new HashMap<>();
            HashMap<NotificationGroupEntity, List<String>> textsByGroup = new HashMap<>();
            HashMap<NotificationGroupEntity, List<String>> idsByGroup = new HashMap<>();
            for (PackageGroupItem rule : intentsMap.keySet()) {
                NotificationGroupEntity groupEntry = (NotificationGroupEntity) connectedMap.get(rule.groupId);
                Integer count = groupCounts.get(groupEntry);
                groupCounts.put(groupEntry, count == null ? 1 : count.intValue() + 1);
                int size = intentsMap.get(rule).size();
                Integer payloadCount = payloadCounts.get(groupEntry);
                if (payloadCount != null) {
                    size = payloadCount.intValue() + size;
                }
                payloadCounts.put(groupEntry, size);
                List<String> texts = textsByGroup.get(groupEntry);
                List<String> ids = idsByGroup.get(groupEntry);
                if (texts == null) {
                    texts = new ArrayList<>();
                    textsByGroup.put(groupEntry, texts);
                }
                if (ids == null) {
                    ids = new ArrayList<>();
                    idsByGroup.put(groupEntry, ids);
                }
                ArrayList<NotificationPayload> payloads = intentsMap.get(rule);
                for (int i = 0; i < payloads.size(); i++) {
                    NotificationPayload payload = payloads.get(i);
                    // Payload text is split back into title and content for buildAlertText, which
                    // cuts each part to the device's limits.
                    texts.add(buildAlertText(this, device, NotificationPayload.getText(payload).split("@%TEXT_SEPARATOR%@"), groupEntry, rule));
                    ids.add(NotificationPayload.getNotificationId(payload));
                    if (!firstTexts.containsKey(groupEntry)) {
                        firstTexts.put(groupEntry, new ArrayList<>(texts));
                    }
                    if (!seenRules.contains(rule)) {
                        seenRules.add(rule);
                        ruleTexts.put(groupEntry, new ArrayList<>(texts));
                    }
                }
            }
            // The first group with isWakelock takes a 15000 ms extended wake lock, and no further
            // locks are taken for this batch after that. Each group sent before it takes its own
            // 3000 ms lock. Example: groups visited as A without the flag, B with it, then C, give
            // a short lock for A, a long one for B and none for C.
            boolean wakeLockAcquired = false;
            for (NotificationGroupEntity groupEntry : groupCounts.keySet()) {
                Intent intent = new Intent(this, MiBandIntentService.class);
                // The group's stored alert must be the name of an AlertType constant, because
                // valueOf throws for any other string.
                intent.setAction(AlertType.valueOf(groupEntry.getAlert()).name());
                intent.putExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_GROUP_ENTRY", groupEntry);
                List<String> ids = idsByGroup.get(groupEntry);
                if (ids != null && !ids.isEmpty()) {
                    intent.putExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_IDS", ids.toArray(new String[0]));
                }
                // Every group in groupCounts also has a list of texts, because both maps are
                // filled in the same loop.
                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY", textsByGroup.get(groupEntry).toArray(new String[0]));
                if (!wakeLockAcquired && groupEntry.isWakelock()) {
                    AppGuardNames.acquireExtendedWakeLock(getApplicationContext(), "AndroidNotificationListenerService", 15000L);
                    wakeLockAcquired = true;
                }
                if (!wakeLockAcquired) {
                    AppGuardNames.acquireWakeLock(getApplicationContext(), "AndroidNotificationListenerService", 3000L);
                }
                MiBandIntentService.send(this, intent);
            }
            groupCounts.clear();
            payloadCounts.clear();
            firstTexts.clear();
            seenRules.clear();
            ruleTexts.clear();
            textsByGroup.clear();
            idsByGroup.clear();
        }
        // Any alert sent re-arms the reminder alarm. The forced flag means that, while an instance
        // exists, the ON command is queued on the worker looper or given to
        // ForegroundIntentService instead of running on this thread.
        if (!callerToReset.isEmpty() || !intentsMap.isEmpty()) {
            Intent intent = new Intent(AppComponent.getContext(), AndroidNotificationListenerService.class);
            intent.setAction("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_ON");
            startServiceOrStartForegroundService(AppComponent.getContext(), intent, true);
        }
        // The working copies, including the built-in groups added to connectedMap, are emptied at
        // the end of every run.
        connectedMap.clear();
        packageValueMap.clear();
        disconnectedMap.clear();
        intentsMap.clear();
        intentsMapCandidates.clear();
    }

    /**
     * Hands one posted notification to handleIntent as an immediate action. On API 28 and later it
     * runs directly when the worker looper exists, ForegroundIntentService is not created and the
     * listener is connected. Otherwise, if AppGuardNames.isForegroundAllowed agrees, the service
     * is put in the foreground for the duration of the call and taken out again in the finally
     * block. Older versions always run it directly.
     */
    public final void forwardNotification(StatusBarNotification statusBarNotification) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            if (getLooperHolder() != null && !ForegroundIntentService.ON_CREATED && isNotificationAccessEnabled) {
                handleIntent(new Intent("hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE"), statusBarNotification);
                return;
            }
            boolean isInjectedForeground = false;
            try {
                if (sdk >= 28 && AppGuardNames.isForegroundAllowed(this)) {
                    Intent injectIntent = new Intent(getApplicationContext(), AndroidNotificationListenerService.class);
                    injectIntent.putExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", true);
                    // The return value records whether a foreground start was requested, so the
                    // finally block calls stopForeground only after one.
                    isInjectedForeground = startForegroundWhenNeeded(injectIntent);
                }
                handleIntent(new Intent("hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE"), statusBarNotification);
            } catch (Exception ex) {
                ((AppComponent) AppComponent.getApp()).logError("NLS.onNotificationPostedIntentService()", ex);
            } finally {
                if (isInjectedForeground) {
                    stopForeground(true);
                }
            }
            return;
        }
        handleIntent(new Intent("hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE"), statusBarNotification);
    }

    /**
     * Unregisters the media session listener and, on API 26 and later, the audio playback
     * callback. Each field is set to null so a later setMusicStateListener starts fresh. Errors
     * are logged.
     */
    public final void removeMusicStateListener() {
        try {
            if (mSessionListener != null) {
                ((MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(mSessionListener);
                mSessionListener = null;
            }
            if (Build.VERSION.SDK_INT >= 26 && mAudioPlaybackCallback != null) {
                ((AudioManager) getSystemService(AUDIO_SERVICE)).unregisterAudioPlaybackCallback(mAudioPlaybackCallback);
                mAudioPlaybackCallback = null;
            }
        } catch (Exception ex) {
            ((AppComponent) AppComponent.getApp()).logError("NLS.setMusicStateListener()", ex);
        }
    }

    /**
     * Registers music-state listeners only when the device supports music state and a touch music
     * pattern is stored; otherwise it removes them. Each registration first removes the previous
     * listener of its kind. The session listener is added only with listener access or
     * MEDIA_CONTENT_CONTROL, which addOnActiveSessionsChangedListener requires. The playback
     * callback, available from API 26, is registered without that check. Both deliver their
     * callbacks through getIntentServiceHandler.
     */
    public final void setMusicStateListener() {
        if (AppComponent.getState() != null && AppComponent.getState().getDevice().supportsMusicState()
                && ((AppComponent) AppComponent.getApp()).getPreferenceStore().getTouchMusicPattern() != null) {
            try {
                MediaSessionManager mediaSessionService = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
                sessionListener = new MediaSessionCallback();
                NotificationSessionListener previousListener = mSessionListener;
                if (previousListener != null) {
                    mediaSessionService.removeOnActiveSessionsChangedListener(previousListener);
                    mSessionListener = null;
                }
                if (isNotificationAccessEnabled1()
                        || ContextCompat.checkSelfPermission(this, "android.permission.MEDIA_CONTENT_CONTROL") == PackageManager.PERMISSION_GRANTED) {
                    mSessionListener = new NotificationSessionListener(this);
                    mediaSessionService.addOnActiveSessionsChangedListener(mSessionListener,
                            new ComponentName(this, AndroidNotificationListenerService.class), getIntentServiceHandler());
                }
            } catch (Exception ex) {
                ((AppComponent) AppComponent.getApp()).logError("NLS.setMusicStateListener()", ex);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                    PlaybackCallback previousCallback = mAudioPlaybackCallback;
                    if (previousCallback != null) {
                        am.unregisterAudioPlaybackCallback(previousCallback);
                        mAudioPlaybackCallback = null;
                    }
                    mAudioPlaybackCallback = new PlaybackCallback(this);
                    am.registerAudioPlaybackCallback(mAudioPlaybackCallback, getIntentServiceHandler());
                } catch (Exception ex) {
                    ((AppComponent) AppComponent.getApp()).logError("NLS.setMusicStateListener()", ex);
                }
            }
            return;
        }
        removeMusicStateListener();
    }

    /**
     * Builds the notification shown while this service runs in the foreground, which
     * startForegroundWhenNeeded posts under id 9999. onNotificationPosted and
     * shouldProcessNotification skip this app's id 9999, so the service never forwards its own
     * foreground notification.
     */
    public final Notification buildForegroundNotification() {
        AppGuardNames.createChannel(this, "CHANNEL_ID_NOTIFICATION", 3, 2132017280);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID_NOTIFICATION");
        builder.setAutoCancel(true);
        builder.setSmallIcon(2131231926);
        builder.setContentTitle(getString(2132017280));
        builder.setContentText(getString(2132017280));
        builder.setPriority(-1);
        builder.setOnlyAlertOnce(true);
        builder.setLocalOnly(true);
        builder.setVisibility(-1);
        builder.setCategory("service");
        builder.setShowWhen(false);
        builder.setVibrate(new long[0]);
        return builder.build();
    }

    /**
     * Records that the id has been alerted for its package, creating the package's synchronized
     * set on first use.
     */
    public final void markNUIG(String pkg, String id) {
        ConcurrentHashMap<String, Set<String>> notifiedPackages = NOTIFIED_PACKAGES;
        Set<String> set = notifiedPackages.get(pkg);
        if (set == null) {
            set = java.util.Collections.synchronizedSet(new HashSet<>());
            notifiedPackages.put(pkg, set);
        }
        set.add(id);
    }

    /**
     * True only when the package's set already holds the id.
     */
    public final boolean isNUIG(String pkg, String id) {
        Set<String> set = NOTIFIED_PACKAGES.get(pkg);
        if (set != null) {
            return set.contains(id);
        }
        return false;
    }

    /**
     * Returns whether at least 4000 ms have passed since the previous immediate posting of the
     * package, and always stores now as the new time, even when the check fails. Example: postings
     * at T, T+3000, T+6000 and T+11000. The first passes because no time is stored, the second
     * fails, the third fails because the stored time moved to T+3000, and the fourth passes.
     */
    public final boolean isThrottleExpired(String sbnPkg) {
        Long last = lastCallTimes.get(sbnPkg);
        long lastCall = last != null ? last.longValue() : 0L;
        long now = System.currentTimeMillis();
        lastCallTimes.put(sbnPkg, now);
        return lastCall + 4000L <= now;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only logs the binding state when debug logging is on. Binding itself is left to the
        // platform.
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.i("QuateDex", "NLS.onBind: " + intent);
            Log.i("QuateDex", "NLS.onBind: this: " + this + ",  instance: " + instance);
            Log.i("QuateDex", "NLS.onBind: isNotificationAccessEnabled  : " + isNotificationAccessEnabled);
            Log.i("QuateDex", "NLS.onBind: isNotificationAccessEnabled(): " + isNotificationAccessEnabled1());
        }
        return super.onBind(intent);
    }

    /**
     * Sets up the service only once the application context is initialized: caches the Bluetooth
     * adapter and preferences, applies the theme and publishes the instance. Access stays false
     * until onListenerConnected, because creating the service does not connect the listener.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.i("QuateDex", "NLS.onCreate() this: " + this + ",  instance: " + instance);
            Log.i("QuateDex", "NLS.onCreate() isNotificationAccessEnabled  : " + isNotificationAccessEnabled);
            Log.i("QuateDex", "NLS.onCreate() isNotificationAccessEnabled(): " + isNotificationAccessEnabled1());
            Log.i("QuateDex", "NLS.onCreate() mainprocess: " + AppComponent.processInfo.mainProcess);
            Log.i("QuateDex", "NLS.onCreate() mainthread : " + ((AppComponent) AppComponent.getApp()).isMainThread());
            Log.i("QuateDex", "NLS.onCreate() processName: " + ((AppComponent) AppComponent.getApp()).getProcessName());
            Log.i("QuateDex", "NLS.onCreate() UserManagerCompat.isUserUnlocked(): "
                    + androidx.core.os.UserManagerCompat.isUserUnlocked(this));
        }
        if (AppComponent.getContext() != null && AppComponent.getContext().isInitialized()) {
            bluetoothAdapter = ((AppComponent) AppComponent.getApp()).getBluetoothManager().getAdapter();
            if (preferences == null) {
                getPreferences();
            }
            if (((AppComponent) AppComponent.getApp()).getPreferenceStore() != null) {
                ThemeHelper.applyThemeFromStore(this, ((AppComponent) AppComponent.getApp()).getPreferenceStore());
            }
            instance = this;
            isNotificationAccessEnabled = false;
            Telephony.Sms.getDefaultSmsPackage(this);
            BluetoothAdapter adapter = bluetoothAdapter;
            // With Bluetooth on, cOm1_2.catch_() true and auto-connect enabled, creating the
            // service also broadcasts a state change through AndroidBroadcastReceiver.
            if (adapter != null && adapter.isEnabled() && cOm1_2.catch_() && AppComponent.getState().state.autoConnect) {
                AndroidBroadcastReceiver.sendStateChangedOn(AppComponent.getContext(), null, null, false, true, true);
            }
        }
    }

    /**
     * Tears down everything tied to this instance: the dedup and throttle maps, preferences, the
     * sync helper, the stored call actions, the worker looper, the handler, the instance and the
     * media listeners. The closing toggle asks the system to bring the listener back. The toggle
     * is allowed now because the access flag was just cleared, subject to its five-second check.
     */
    @Override
    public final void onDestroy() {
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.e("QuateDex", "NLS.onDestroy");
            Log.e("QuateDex", "NLS.onDestroy: this: " + this + ",  instance: " + instance);
        }
        isNotificationAccessEnabled = false;
        if (NOTIFIED_PACKAGES != null) {
            NOTIFIED_PACKAGES.clear();
        }
        if (throttleMap != null) {
            throttleMap.clear();
        }
        if (lastCallTimes != null) {
            lastCallTimes.clear();
        }
        if (cache != null) {
            cache.clear();
        }
        preferences = null;
        DeviceSyncHelper.release(this);
        // The call answer/end actions came from this listener's notifications; without it they are stale.
        DeviceIntentService.clearCallState();
        // Looper.quit drops messages that are still queued, so intents enqueued on the worker are
        // discarded rather than run after teardown.
        if (looperHolder != null) {
            BatchDao holder = looperHolder;
            Looper looper = (Looper) holder.looper;
            if (looper != null) {
                looper.quit();
                holder.looper = null;
            }
            HandlerThread handlerThread = (HandlerThread) holder.handlerThread;
            if (handlerThread != null) {
                handlerThread.quit();
                holder.handlerThread = null;
            }
            looperHolder = null;
        }
        intentServiceHandler = null;
        instance = null;
        removeMusicStateListener();
        toggleNotificationListener(getApplicationContext());
        super.onDestroy();
    }

    /**
     * Marks the listener live and prepares its workers. The stamp on lastToggledAt holds off
     * toggles for five seconds after a connect. On the first connect after being disconnected, a
     * DelayedStartTask is posted one second later, told whether isConstEnabled and
     * PREF_CONNECTED_NOTIF are both on.
     */
    @Override
    public final void onListenerConnected() {
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.i("QuateDex", "NLS.onListenerConnected: ");
            Log.i("QuateDex", "NLS.onListenerConnected: this: " + this + ",  instance: " + instance);
            Log.i("QuateDex", "NLS.onListenerConnected: isNotificationAccessEnabled  : " + isNotificationAccessEnabled);
            Log.i("QuateDex", "NLS.onListenerConnected: isNotificationAccessEnabled(): " + isNotificationAccessEnabled1());
            Log.i("QuateDex", "NLS.onListenerConnected: mainprocess: " + AppComponent.processInfo.mainProcess);
            Log.i("QuateDex", "NLS.onListenerConnected: mainthread : " + ((AppComponent) AppComponent.getApp()).isMainThread());
            Log.i("QuateDex", "NLS.onListenerConnected: processName: " + ((AppComponent) AppComponent.getApp()).getProcessName());
        }
        super.onListenerConnected();
        instance = this;
        lastToggledAt = System.currentTimeMillis();
        // The previous flag value keeps repeated connect callbacks from posting the delayed task
        // again.
        boolean wasEnabled = isNotificationAccessEnabled;
        isNotificationAccessEnabled = true;
        if (preferences == null) {
            getPreferences();
        }
        if (looperHolder == null) {
            // BatchDao is built with this class's name. Its looper and handlerThread fields are
            // what disconnect and destroy quit.
            looperHolder = new BatchDao(AndroidNotificationListenerService.class.getName());
        }
        if (AppComponent.getApp() != null && !wasEnabled) {
            PreferenceStore preferenceStore = ((AppComponent) AppComponent.getApp()).getPreferenceStore();
            boolean connectedNotification = preferenceStore.isConstEnabled()
                    && preferenceStore.getBoolean(PreferenceStore.PREF_CONNECTED_NOTIF, false);
            getIntentServiceHandler().postDelayed(new DelayedStartTask(connectedNotification), 1000L);
        }
        setMusicStateListener();
    }

    /**
     * Mirror of onListenerConnected: clears the connection flag, worker looper, handler, instance
     * and media listeners, then toggles the component so the system binds the listener again. The
     * toggle's own five-second and access checks still apply.
     */
    @Override
    public final void onListenerDisconnected() {
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.e("QuateDex", "NLS.onListenerDisconnected: ");
            Log.e("QuateDex", "NLS.onListenerDisconnected: this: " + this + ",  instance: " + instance);
        }
        isNotificationAccessEnabled = false;
        if (looperHolder != null) {
            BatchDao holder = looperHolder;
            Looper looper = (Looper) holder.looper;
            if (looper != null) {
                looper.quit();
                holder.looper = null;
            }
            HandlerThread handlerThread = (HandlerThread) holder.handlerThread;
            if (handlerThread != null) {
                handlerThread.quit();
                holder.handlerThread = null;
            }
            looperHolder = null;
        }
        if (intentServiceHandler != null) {
            intentServiceHandler = null;
        }
        instance = null;
        removeMusicStateListener();
        super.onListenerDisconnected();
        toggleNotificationListener(getApplicationContext());
    }

    /**
     * Entry point for every posted notification. Each package branch recognizes its incoming-call
     * shape, sends one ALERT_CALL_TEXT per notification id, stores the caller in
     * pref_incoming_call and records the answer and end-call actions in DeviceIntentService.
     * Shapes that mark the end of a call send ALERT_CALL_TEXT_STOP. Other accepted postings are
     * recorded with markNUIG and passed to forwardNotification. Anything that fits no rule falls
     * through and is ignored.
     */
    @Override
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
        if (statusBarNotification != null && AppComponent.getContext() != null && AppComponent.getState() != null) {
            String notifPackage = statusBarNotification.getPackageName();
            // The content-based id is computed once and used for every dedup check in this call.
            String notifId = buildNotificationId(statusBarNotification);
            // This app's own notifications with ids 10000, 9999 and 9998 are ignored. 9999 is the
            // foreground notification posted by startForegroundWhenNeeded.
            if (!notifPackage.equals(getPackageName())
                    || 10000 != statusBarNotification.getId() && 9999 != statusBarNotification.getId()
                    && 9998 != statusBarNotification.getId()) {
                String category = statusBarNotification.getNotification().category;
                String groupKey = statusBarNotification.getNotification().getGroup();
                BluetoothAdapter adapter = bluetoothAdapter;
                // Nothing is handled while the Bluetooth adapter exists but is switched off.
                // Notifications with user id -1 are ignored, except telecom missed-call
                // notifications.
                if ((adapter == null || adapter.isEnabled()) && (statusBarNotification.getUserId() != -1
                        || notifPackage.equals("com.android.server.telecom")
                        && "missed_call".equals(statusBarNotification.getTag()))) {
                    // Each preference is cast to Boolean and unboxed, so every key must hold a
                    // value. A missing one throws out of this callback.
                    boolean isCallEnabled = (Boolean) AppComponent.getState().getPref(PreferenceStore.PREF_CALL_ENABLED);
                    boolean isEventEnabled = (Boolean) AppComponent.getState().getPref(PreferenceStore.PREF_NOTIFICATION_ENABLED);
                    boolean isTextCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_text");
                    boolean isMessengerCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_messenger");
                    boolean isWhatsappCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_whatsapp");
                    boolean isViberCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_viber");
                    boolean isSkypeCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_skype");
                    boolean isTelegramCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_telegram");
                    boolean isLineCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_line");
                    boolean isKakaoCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_kakao_talk");
                    boolean isGmailCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_google_mail");
                    boolean isDuoCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_google_duo");
                    boolean isTeamsCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_teams");
                    boolean isSignalCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_signal");
                    boolean isDiscordCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_discord");
                    boolean isSlackCallEnabled = (Boolean) AppComponent.getState().getPref("pref_call_net_slack");
                    String telegramCaller = "";
                    if (notifPackage.equals("com.viber.voip")) {
                        // An incoming call is a notification with no tag, category "call" and
                        // either no actions or two. The alert is sent once per id, but armed is
                        // set on every matching posting. The answer and end intents are replaced
                        // only when there are two actions, with answer as the second action and
                        // end as the first.
                        if (isCallEnabled && isTextCallEnabled && isViberCallEnabled && statusBarNotification.getTag() == null
                                && "call".equals(category) && (statusBarNotification.getNotification().actions == null
                                || statusBarNotification.getNotification().actions.length == 2)) {
                            if (!isNUIG(notifPackage, notifId)) {
                                markNUIG(notifPackage, notifId);
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                BaseBundle extras = statusBarNotification.getNotification().extras;
                                String title;
                                if (extras != null && extras.get("android.title") != null) {
                                    title = extras.get("android.title").toString();
                                    intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                } else {
                                    title = "";
                                }
                                // pref_incoming_call is stored as the package, the caller and the
                                // caller again, joined by "|", for example
                                // "com.example.chat|Caller|Caller".
                                if (getPreferences() != null) {
                                    getPreferences().edit().putString("pref_incoming_call",
                                            notifPackage + "|" + title + "|" + title).apply();
                                }
                                MiBandIntentService.send(this, intent);
                            }
                            DeviceIntentService.armed = true;
                            if (statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2) {
                                DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                return;
                            }
                        } else if (statusBarNotification.getTag() == null && category == null
                                && statusBarNotification.getNotification().actions == null) {
                            if (DeviceIntentService.armed && !isNUIG(notifPackage, notifId)) {
                                DeviceIntentService.armed = false;
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                                return;
                            }
                        } else if (isEventEnabled && !isNUIG(notifPackage, notifId) && (statusBarNotification.getTag() != null
                                && ("message".equals(statusBarNotification.getTag())
                                || "missed_call".equals(statusBarNotification.getTag())) || "msg".equals(category))) {
                            markNUIG(notifPackage, notifId);
                            forwardNotification(statusBarNotification);
                            return;
                        }
                    } else if (notifPackage.equals("com.skype.raider")) {
                        // One shape is ignored entirely: category "service", no tag, no ticker, no
                        // group and exactly two actions. Every other posting goes on to the call
                        // and message checks.
                        if (!"service".equals(category) || statusBarNotification.getTag() != null
                                || statusBarNotification.getNotification().tickerText != null
                                || statusBarNotification.getNotification().actions == null
                                || statusBarNotification.getNotification().actions.length != 2 || groupKey != null) {
                            // This package's incoming call needs an ongoing "call" posting with no
                            // tag and two actions. Here answer is the first action and end the
                            // second, the opposite of most other branches.
                            if (isCallEnabled && isTextCallEnabled && isSkypeCallEnabled && statusBarNotification.getTag() == null
                                    && statusBarNotification.isOngoing() && "call".equals(category)
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2) {
                                if (!isNUIG(notifPackage, notifId)) {
                                    markNUIG(notifPackage, notifId);
                                    Intent intent = new Intent(this, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                    BaseBundle extras = statusBarNotification.getNotification().extras;
                                    String title;
                                    if (extras != null) {
                                        if (extras.get("android.title") != null) {
                                            title = extras.get("android.title").toString();
                                            intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                        } else if (extras.get("android.text") != null) {
                                            title = extras.get("android.text").toString();
                                            intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                        } else {
                                            title = "";
                                        }
                                    } else {
                                        title = "";
                                    }
                                    if (getPreferences() != null) {
                                        getPreferences().edit().putString("pref_incoming_call",
                                                notifPackage + "|" + title + "|" + title).apply();
                                    }
                                    MiBandIntentService.send(this, intent);
                                }
                                DeviceIntentService.armed = true;
                                DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                return;
                            }
                            // Regular postings of this package are forwarded only when their
                            // priority is above -1.
                            if (isEventEnabled && statusBarNotification.getNotification().priority > -1
                                    && !isNUIG(notifPackage, notifId)) {
                                markNUIG(notifPackage, notifId);
                                forwardNotification(statusBarNotification);
                                return;
                            }
                        }
                    } else if (!notifPackage.equals("jp.naver.line.android")
                            && !notifPackage.equals("com.linecorp.linelite")) {
                        // The checks run in this order: the end-of-call shape, then an incoming
                        // call, then a regular message. The incoming call needs an ongoing "call"
                        // posting with no tag or ticker and two actions, with answer as the second
                        // action.
                        if (notifPackage.equals("com.facebook.orca")) {
                            // While armed, an ongoing "call" notification with one action and no
                            // ticker sends ALERT_CALL_TEXT_STOP.
                            if (DeviceIntentService.armed && "call".equals(category) && statusBarNotification.getTag() == null
                                    && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 1) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                                return;
                            }
                            if (isCallEnabled && isTextCallEnabled && isMessengerCallEnabled && statusBarNotification.getTag() == null
                                    && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                    && "call".equals(category) && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2) {
                                if (!isNUIG(notifPackage, notifId)) {
                                    markNUIG(notifPackage, notifId);
                                    Intent intent = new Intent(this, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                    BaseBundle extras = statusBarNotification.getNotification().extras;
                                    String title;
                                    if (extras != null && extras.get("android.title") != null) {
                                        title = extras.get("android.title").toString();
                                        intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                    } else {
                                        title = "";
                                    }
                                    if (getPreferences() != null) {
                                        getPreferences().edit().putString("pref_incoming_call",
                                                notifPackage + "|" + title + "|" + title).apply();
                                    }
                                    MiBandIntentService.send(this, intent);
                                }
                                DeviceIntentService.armed = true;
                                DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                return;
                            }
                            if (isEventEnabled && statusBarNotification.getNotification().priority > -1
                                    && !isNUIG(notifPackage, notifId)) {
                                markNUIG(notifPackage, notifId);
                                forwardNotification(statusBarNotification);
                                return;
                            }
                        } else if (notifPackage.equals("com.facebook.mlite")) {
                            // This package's end-of-call shape must have no category, where the
                            // branch above needs "call". Its incoming call does not test the
                            // category at all.
                            if (DeviceIntentService.armed && category == null && statusBarNotification.getTag() == null
                                    && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 1) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                                return;
                            }
                            if (isCallEnabled && isTextCallEnabled && isMessengerCallEnabled && statusBarNotification.getTag() == null
                                    && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2) {
                                if (!isNUIG(notifPackage, notifId)) {
                                    markNUIG(notifPackage, notifId);
                                    Intent intent = new Intent(this, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                    BaseBundle extras = statusBarNotification.getNotification().extras;
                                    String title;
                                    if (extras != null && extras.get("android.title") != null) {
                                        title = extras.get("android.title").toString();
                                        intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                    } else {
                                        title = "";
                                    }
                                    if (getPreferences() != null) {
                                        getPreferences().edit().putString("pref_incoming_call",
                                                notifPackage + "|" + title + "|" + title).apply();
                                    }
                                    MiBandIntentService.send(this, intent);
                                }
                                DeviceIntentService.armed = true;
                                DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                return;
                            }
                            if (isEventEnabled && statusBarNotification.getNotification().priority > -1
                                    && !isNUIG(notifPackage, notifId)) {
                                markNUIG(notifPackage, notifId);
                                forwardNotification(statusBarNotification);
                                return;
                            }
                        } else {
                            boolean isWhatsapp = notifPackage.equals("com.whatsapp");
                            ConcurrentHashMap<String, Set<String>> notifiedPackages = NOTIFIED_PACKAGES;
                            if (!isWhatsapp && !notifPackage.equals("com.whatsapp.w4b")) {
                                // The ignored shape here is an ongoing posting with no category or
                                // tag, a ticker, exactly one action and a group.
                                if (notifPackage.equals("com.google.android.gm")) {
                                    if (category != null || !statusBarNotification.isOngoing() || statusBarNotification.getTag() != null
                                            || statusBarNotification.getNotification().tickerText == null
                                            || statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions.length != 1 || groupKey == null) {
                                        // For this package, the caller shown prefers the text over
                                        // the title.
                                        if (isCallEnabled && isTextCallEnabled && isGmailCallEnabled && "call".equals(category)
                                                && statusBarNotification.isOngoing() && statusBarNotification.getTag() == null
                                                && statusBarNotification.getNotification().tickerText == null
                                                && statusBarNotification.getNotification().actions != null
                                                && statusBarNotification.getNotification().actions.length == 2) {
                                            if (!isNUIG(notifPackage, notifId)) {
                                                markNUIG(notifPackage, notifId);
                                                Intent intent = new Intent(this, MiBandIntentService.class);
                                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                                BaseBundle extras = statusBarNotification.getNotification().extras;
                                                String title;
                                                if (extras != null) {
                                                    if (extras.get("android.text") != null) {
                                                        title = extras.get("android.text").toString();
                                                        intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                                    } else if (extras.get("android.title") != null) {
                                                        title = extras.get("android.title").toString();
                                                        intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                                    } else {
                                                        title = "";
                                                    }
                                                } else {
                                                    title = "";
                                                }
                                                if (getPreferences() != null) {
                                                    getPreferences().edit().putString("pref_incoming_call",
                                                            notifPackage + "|" + title + "|" + title).apply();
                                                }
                                                MiBandIntentService.send(this, intent);
                                            }
                                            DeviceIntentService.armed = true;
                                            DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                            DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                            return;
                                        }
                                        if (isEventEnabled && statusBarNotification.getNotification().priority > -1
                                                && !isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            forwardNotification(statusBarNotification);
                                            return;
                                        }
                                    }
                                } else if (notifPackage.equals("com.google.android.apps.tachyon")) {
                                    // The end-of-call shape needs only the armed state, an ongoing
                                    // posting, no tag or ticker, and one action, with no category
                                    // check. Regular postings pass at a priority above -2, which
                                    // admits lower priorities than the branches that require above
                                    // -1.
                                    if (DeviceIntentService.armed && statusBarNotification.isOngoing()
                                            && statusBarNotification.getTag() == null
                                            && statusBarNotification.getNotification().tickerText == null
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 1) {
                                        Intent intent = new Intent(this, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                        MiBandIntentService.send(this, intent);
                                        return;
                                    }
                                    if (isCallEnabled && isTextCallEnabled && isDuoCallEnabled && "call".equals(category)
                                            && statusBarNotification.isOngoing() && statusBarNotification.getTag() == null
                                            && statusBarNotification.getNotification().tickerText == null
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 2) {
                                        if (!isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            Intent intent = new Intent(this, MiBandIntentService.class);
                                            intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                            BaseBundle extras = statusBarNotification.getNotification().extras;
                                            String title;
                                            if (extras != null && extras.get("android.title") != null) {
                                                title = extras.get("android.title").toString();
                                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                            } else {
                                                title = "";
                                            }
                                            if (getPreferences() != null) {
                                                getPreferences().edit().putString("pref_incoming_call",
                                                        notifPackage + "|" + title + "|" + title).apply();
                                            }
                                            MiBandIntentService.send(this, intent);
                                        }
                                        DeviceIntentService.armed = true;
                                        DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                        DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                        return;
                                    }
                                    if (isEventEnabled && statusBarNotification.getNotification().priority > -2
                                            && !isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else if (notifPackage.equals("com.microsoft.teams")) {
                                    // Calls are told apart by the sign of the id. An ongoing call
                                    // posting with a negative id ends the call, and one with an id
                                    // of zero or more is incoming. Answer is the first action and
                                    // end the second.
                                    if (DeviceIntentService.armed && "call".equals(category)
                                            && statusBarNotification.getTag() == null && statusBarNotification.isOngoing()
                                            && statusBarNotification.getId() < 0
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 2) {
                                        Intent intent = new Intent(this, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                        MiBandIntentService.send(this, intent);
                                        return;
                                    }
                                    if (isCallEnabled && isTextCallEnabled && isTeamsCallEnabled && "call".equals(category)
                                            && statusBarNotification.getTag() == null && statusBarNotification.isOngoing()
                                            && statusBarNotification.getId() >= 0
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 2) {
                                        if (!isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            Intent intent = new Intent(this, MiBandIntentService.class);
                                            intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                            BaseBundle extras = statusBarNotification.getNotification().extras;
                                            String title;
                                            if (extras != null && extras.get("android.title") != null) {
                                                title = extras.get("android.title").toString();
                                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                            } else {
                                                title = "";
                                            }
                                            if (getPreferences() != null) {
                                                getPreferences().edit().putString("pref_incoming_call",
                                                        notifPackage + "|" + title + "|" + title).apply();
                                            }
                                            MiBandIntentService.send(this, intent);
                                        }
                                        DeviceIntentService.armed = true;
                                        DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                        DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                        return;
                                    }
                                    if (isEventEnabled && statusBarNotification.getNotification().priority > -2
                                            && !isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else if (notifPackage.equals("org.telegram.messenger")) {
                                    // The ignored shape is an ongoing, non-clearable posting with
                                    // no group or category and exactly one action. An incoming
                                    // call must be non-clearable, have no group and have two
                                    // actions.
                                    if (!statusBarNotification.isOngoing() || groupKey != null || category != null
                                            || statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions.length != 1
                                            || statusBarNotification.isClearable()) {
                                        if (isCallEnabled && isTextCallEnabled && isTelegramCallEnabled && "call".equals(category)
                                                && groupKey == null && statusBarNotification.getNotification().actions != null
                                                && statusBarNotification.getNotification().actions.length == 2
                                                && !statusBarNotification.isClearable()) {
                                            if (!isNUIG(notifPackage, notifId)) {
                                                markNUIG(notifPackage, notifId);
                                                Intent intent = new Intent(this, MiBandIntentService.class);
                                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                                BaseBundle extras = statusBarNotification.getNotification().extras;
                                                // The caller comes from the title when the
                                                // notification is in messaging style, and from the
                                                // text otherwise. Unlike the other branches, the
                                                // TEXT extra is always added, empty when neither is
                                                // present.
                                                NotificationCompat.Style style = NotificationCompat.Style.extractStyleFromNotification(statusBarNotification.getNotification());
                                                if (style != null && style instanceof NotificationCompat.MessagingStyle) {
                                                    if (extras != null && extras.get("android.title") != null) {
                                                        telegramCaller = extras.get("android.title").toString();
                                                    }
                                                } else if (extras != null && extras.get("android.text") != null) {
                                                    telegramCaller = extras.get("android.text").toString();
                                                }
                                                if (getPreferences() != null) {
                                                    getPreferences().edit().putString("pref_incoming_call",
                                                            notifPackage + "|" + telegramCaller + "|" + telegramCaller).apply();
                                                }
                                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", telegramCaller);
                                                MiBandIntentService.send(this, intent);
                                            }
                                            DeviceIntentService.armed = true;
                                            DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                            DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                            return;
                                        }
                                        if (isEventEnabled && !isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            forwardNotification(statusBarNotification);
                                            return;
                                        }
                                    }
                                } else if (notifPackage.equals("org.thunderdog.challegram")) {
                                    if (!statusBarNotification.isOngoing() || groupKey != null || category != null
                                            || statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions.length != 1
                                            || statusBarNotification.isClearable()) {
                                        // Same shapes as the previous branch, except that an
                                        // incoming call must also be ongoing and the caller is
                                        // read from the text.
                                        if (isCallEnabled && isTextCallEnabled && isTelegramCallEnabled && statusBarNotification.isOngoing()
                                                && groupKey == null && "call".equals(category)
                                                && statusBarNotification.getNotification().actions != null
                                                && statusBarNotification.getNotification().actions.length == 2
                                                && !statusBarNotification.isClearable()) {
                                            if (!isNUIG(notifPackage, notifId)) {
                                                markNUIG(notifPackage, notifId);
                                                Intent intent = new Intent(this, MiBandIntentService.class);
                                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                                BaseBundle extras = statusBarNotification.getNotification().extras;
                                                String title;
                                                if (extras != null && extras.get("android.text") != null) {
                                                    title = extras.get("android.text").toString();
                                                    intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                                } else {
                                                    title = "";
                                                }
                                                if (getPreferences() != null) {
                                                    getPreferences().edit().putString("pref_incoming_call",
                                                            notifPackage + "|" + title + "|" + title).apply();
                                                }
                                                MiBandIntentService.send(this, intent);
                                            }
                                            DeviceIntentService.armed = true;
                                            DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                            DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                            return;
                                        }
                                        if (isEventEnabled && !isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            forwardNotification(statusBarNotification);
                                            return;
                                        }
                                    }
                                } else if (notifPackage.equals("org.thoughtcrime.securesms")) {
                                    // Same ignored shape as above, without the clearable test. The
                                    // incoming call again needs an ongoing posting with no group
                                    // and two actions.
                                    if (!statusBarNotification.isOngoing() || groupKey != null || category != null
                                            || statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions.length != 1) {
                                        if (isCallEnabled && isTextCallEnabled && isSignalCallEnabled && statusBarNotification.isOngoing()
                                                && groupKey == null && "call".equals(category)
                                                && statusBarNotification.getNotification().actions != null
                                                && statusBarNotification.getNotification().actions.length == 2) {
                                            if (!isNUIG(notifPackage, notifId)) {
                                                markNUIG(notifPackage, notifId);
                                                Intent intent = new Intent(this, MiBandIntentService.class);
                                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                                BaseBundle extras = statusBarNotification.getNotification().extras;
                                                String title;
                                                if (extras != null && extras.get("android.title") != null) {
                                                    title = extras.get("android.title").toString();
                                                    intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                                } else {
                                                    title = "";
                                                }
                                                if (getPreferences() != null) {
                                                    getPreferences().edit().putString("pref_incoming_call",
                                                            notifPackage + "|" + title + "|" + title).apply();
                                                }
                                                MiBandIntentService.send(this, intent);
                                            }
                                            DeviceIntentService.armed = true;
                                            DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                            DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                            return;
                                        }
                                        if (isEventEnabled && !isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            forwardNotification(statusBarNotification);
                                            return;
                                        }
                                    }
                                } else if (notifPackage.equals("com.zing.zalo")) {
                                    // Postings are forwarded unless they are an ongoing "msg"
                                    // posting in a group, with no actions or ticker and a priority
                                    // above zero, while both call preferences are on. This package
                                    // has no branch that sends a call alert.
                                    if ((!isCallEnabled || !isTextCallEnabled || !statusBarNotification.isOngoing() || groupKey == null
                                            || !"msg".equals(category) || statusBarNotification.getNotification().actions != null
                                            || statusBarNotification.getNotification().tickerText != null
                                            || statusBarNotification.getNotification().priority <= 0) && isEventEnabled
                                            && !isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else if (notifPackage.equals("com.kakao.talk")) {
                                    BaseBundle extras = statusBarNotification.getNotification().extras;
                                    String title = null;
                                    String text = null;
                                    if (extras != null) {
                                        title = extras.get("android.title") != null ? extras.get("android.title").toString() : null;
                                        text = extras.get("android.text") != null ? extras.get("android.text").toString() : null;
                                    }
                                    // empty placeholder notifications of the app are skipped
                                    if ((!"msg".equals(category) || !"chat_message".equals(groupKey)
                                            || statusBarNotification.getTag() != null
                                            || statusBarNotification.getNotification().tickerText != null
                                            || statusBarNotification.getNotification().actions != null || title != null
                                            || text != null) && (!"msg".equals(category) || !statusBarNotification.isOngoing()
                                            || statusBarNotification.getTag() != null
                                            || statusBarNotification.getNotification().tickerText != null || groupKey != null
                                            || statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions.length != 1) && (!"call".equals(category)
                                            || !statusBarNotification.isOngoing()
                                            || statusBarNotification.getTag() != null
                                            || statusBarNotification.getNotification().tickerText != null
                                            || statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions.length != 2
                                            || title != null && !title.isEmpty() || text != null && !text.isEmpty())) {
                                        // A call alert is sent only when no id at all is recorded
                                        // for this package, not just this id. That gives one alert
                                        // per package until a removal from the package clears its
                                        // set. The armed state and actions are still refreshed on
                                        // every matching posting.
                                        if (isCallEnabled && isTextCallEnabled && isKakaoCallEnabled
                                                && statusBarNotification.isOngoing() && statusBarNotification.getTag() == null
                                                && statusBarNotification.getNotification().tickerText == null
                                                && statusBarNotification.getNotification().actions != null
                                                && statusBarNotification.getNotification().actions.length == 2
                                                && "call".equals(category)
                                                && (title != null && !title.isEmpty() || text != null && !text.isEmpty())) {
                                            Set<String> set = notifiedPackages.get(notifPackage);
                                            if (set == null || set.isEmpty()) {
                                                markNUIG(notifPackage, notifId);
                                                Intent intent = new Intent(this, MiBandIntentService.class);
                                                intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                                if (getPreferences() != null) {
                                                    getPreferences().edit().putString("pref_incoming_call",
                                                            notifPackage + "|" + title + "|" + title).apply();
                                                }
                                                MiBandIntentService.send(this, intent);
                                            }
                                            DeviceIntentService.armed = true;
                                            DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                            DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                            return;
                                        }
                                        // Forwarding here does not record the id, so each repost
                                        // of a message can be forwarded again. On API 26 and later
                                        // the "quiet_new_message" channel is left out, while older
                                        // versions need a priority above 0.
                                        if (isEventEnabled && statusBarNotification.getNotification().priority > -1
                                                && !isNUIG(notifPackage, notifId) && (Build.VERSION.SDK_INT >= 26
                                                ? !"quiet_new_message".equals(statusBarNotification.getNotification().getChannelId())
                                                : statusBarNotification.getNotification().priority > 0)) {
                                            forwardNotification(statusBarNotification);
                                            return;
                                        }
                                    }
                                } else if (notifPackage.equals("com.discord")) {
                                    // The end-of-call shape here: armed, ongoing, no category,
                                    // tag, ticker or group, and either no actions or more than
                                    // two.
                                    if (DeviceIntentService.armed && category == null
                                            && statusBarNotification.getTag() == null && statusBarNotification.isOngoing()
                                            && statusBarNotification.getNotification().tickerText == null && groupKey == null
                                            && (statusBarNotification.getNotification().actions == null
                                            || statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length > 2)) {
                                        Intent intent = new Intent(this, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                        MiBandIntentService.send(this, intent);
                                        return;
                                    }
                                    // Incoming calls are recognized by the "GROUP_CALL_RING"
                                    // group, with either no category or "call", and the caller is
                                    // read from the text.
                                    if (isCallEnabled && isTextCallEnabled && isDiscordCallEnabled
                                            && statusBarNotification.getNotification().tickerText == null
                                            && "GROUP_CALL_RING".equals(groupKey)
                                            && (category == null || "call".equals(category))
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 2) {
                                        if (!isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            Intent intent = new Intent(this, MiBandIntentService.class);
                                            intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                            BaseBundle extras = statusBarNotification.getNotification().extras;
                                            String title;
                                            if (extras != null && extras.get("android.text") != null) {
                                                title = extras.get("android.text").toString();
                                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                            } else {
                                                title = "";
                                            }
                                            if (getPreferences() != null) {
                                                getPreferences().edit().putString("pref_incoming_call",
                                                        notifPackage + "|" + title + "|" + title).apply();
                                            }
                                            MiBandIntentService.send(this, intent);
                                        }
                                        DeviceIntentService.armed = true;
                                        DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                        DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                        return;
                                    }
                                    if (isEventEnabled && statusBarNotification.getNotification().priority > -2
                                            && !isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else if (notifPackage.equals("com.Slack")) {
                                    if (DeviceIntentService.armed && statusBarNotification.isOngoing() && category == null
                                            && statusBarNotification.getTag() == null
                                            && statusBarNotification.getNotification().tickerText == null && groupKey == null
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 1) {
                                        Intent intent = new Intent(this, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                        MiBandIntentService.send(this, intent);
                                        return;
                                    }
                                    // Unlike the other call branches, this package's incoming call
                                    // must carry a ticker.
                                    if (isCallEnabled && isTextCallEnabled && isSlackCallEnabled
                                            && statusBarNotification.getTag() == null && statusBarNotification.isOngoing()
                                            && "call".equals(category) && statusBarNotification.getTag() == null
                                            && statusBarNotification.getNotification().tickerText != null && groupKey == null
                                            && statusBarNotification.getNotification().actions != null
                                            && statusBarNotification.getNotification().actions.length == 2) {
                                        if (!isNUIG(notifPackage, notifId)) {
                                            markNUIG(notifPackage, notifId);
                                            Intent intent = new Intent(this, MiBandIntentService.class);
                                            intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                            BaseBundle extras = statusBarNotification.getNotification().extras;
                                            String title;
                                            if (extras != null && extras.get("android.title") != null) {
                                                title = extras.get("android.title").toString();
                                                intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                            } else {
                                                title = "";
                                            }
                                            if (getPreferences() != null) {
                                                getPreferences().edit().putString("pref_incoming_call",
                                                        notifPackage + "|" + title + "|" + title).apply();
                                            }
                                            MiBandIntentService.send(this, intent);
                                        }
                                        DeviceIntentService.armed = true;
                                        DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                        DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                        return;
                                    }
                                    if (isEventEnabled && statusBarNotification.getNotification().priority > -2
                                            && !isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else if (notifPackage.equals("com.tencent.mm")) {
                                    BaseBundle extras = statusBarNotification.getNotification().extras;
                                    String title = null;
                                    String text = null;
                                    if (extras != null) {
                                        title = extras.get("android.title") != null ? extras.get("android.title").toString() : null;
                                        text = extras.get("android.text") != null ? extras.get("android.text").toString() : null;
                                    }
                                    // Forwarded unless it is an ongoing posting with no category,
                                    // group, tag, ticker, actions, title or text. The id is not
                                    // recorded here, so reposts are forwarded again.
                                    if ((category != null || groupKey != null || !statusBarNotification.isOngoing()
                                            || statusBarNotification.getTag() != null
                                            || statusBarNotification.getNotification().tickerText != null
                                            || statusBarNotification.getNotification().actions != null || title != null
                                            || text != null) && isEventEnabled
                                            && statusBarNotification.getNotification().priority > -2
                                            && !isNUIG(notifPackage, notifId)) {
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else if (notifPackage.equals("com.android.incallui") && statusBarNotification.isOngoing()
                                        && statusBarNotification.getNotification().actions != null
                                        && statusBarNotification.getNotification().actions.length == 2) {
                                    boolean isCallEnabledPrivate = (Boolean) AppComponent.getState().getPref("pref_call");
                                    if (isCallEnabled && isCallEnabledPrivate) {
                                        DeviceIntentService.armed = true;
                                        DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                        DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                        return;
                                    }
                                } else if (!notifPackage.equals("com.android.dialer")
                                        && !notifPackage.equals("com.google.android.dialer")
                                        || !statusBarNotification.isOngoing() || !"call".equals(category)
                                        || statusBarNotification.getNotification().actions == null
                                        || statusBarNotification.getNotification().actions.length != 2) {
                                    // Generic forwarding for every other package, at a priority
                                    // above -2. One shape is held back: an ongoing posting with no
                                    // tag and a priority of -1 or lower from the first package
                                    // named in this test.
                                    if ((!notifPackage.equals("com.instagram.android")
                                            || statusBarNotification.getNotification().priority > -1
                                            || !statusBarNotification.isOngoing() || statusBarNotification.getTag() != null)
                                            && isEventEnabled && statusBarNotification.getNotification().priority > -2
                                            && !isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        forwardNotification(statusBarNotification);
                                        return;
                                    }
                                } else {
                                    // A dialer's ongoing call posting with two actions arms call
                                    // control the same way as the in-call notification, without
                                    // sending an alert.
                                    boolean isCallEnabledPrivate = (Boolean) AppComponent.getState().getPref("pref_call");
                                    if (isCallEnabled && isCallEnabledPrivate) {
                                        DeviceIntentService.armed = true;
                                        DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                        DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                        return;
                                    }
                                }
                            } else {
                                // For these two packages, the end-of-call shape sends a stop only
                                // when an alert was recorded for the package, and always clears
                                // the stored call state.
                                if (DeviceIntentService.armed && "call".equals(category)
                                        && statusBarNotification.getTag() == null && groupKey == null && statusBarNotification.isOngoing()
                                        && statusBarNotification.getNotification().tickerText == null
                                        && statusBarNotification.getNotification().actions != null
                                        && statusBarNotification.getNotification().actions.length == 1) {
                                    Set<String> set = notifiedPackages.get(notifPackage);
                                    if (set != null && !set.isEmpty()) {
                                        Intent intent = new Intent(this, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                        MiBandIntentService.send(this, intent);
                                    }
                                    DeviceIntentService.clearCallState();
                                    return;
                                }
                                // An incoming call is an ongoing "call" posting with no tag or
                                // ticker, in the "call_notification_group" group, with two
                                // actions.
                                if (isCallEnabled && isTextCallEnabled && isWhatsappCallEnabled && "call".equals(category)
                                        && statusBarNotification.getTag() == null && "call_notification_group".equals(groupKey)
                                        && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                        && statusBarNotification.getNotification().actions != null
                                        && statusBarNotification.getNotification().actions.length == 2) {
                                    if (!isNUIG(notifPackage, notifId)) {
                                        markNUIG(notifPackage, notifId);
                                        Intent intent = new Intent(this, MiBandIntentService.class);
                                        intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                        BaseBundle extras = statusBarNotification.getNotification().extras;
                                        String title;
                                        if (extras != null && extras.get("android.title") != null) {
                                            title = extras.get("android.title").toString();
                                            intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                        } else {
                                            title = "";
                                        }
                                        if (getPreferences() != null) {
                                            getPreferences().edit().putString("pref_incoming_call",
                                                    notifPackage + "|" + title + "|" + title).apply();
                                        }
                                        MiBandIntentService.send(this, intent);
                                    }
                                    DeviceIntentService.armed = true;
                                    DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                    DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                    return;
                                }
                                if (isEventEnabled && statusBarNotification.getNotification().priority > -1
                                        && !isNUIG(notifPackage, notifId)) {
                                    markNUIG(notifPackage, notifId);
                                    forwardNotification(statusBarNotification);
                                    return;
                                }
                            }
                        }
                    } else {
                        // The end-of-call shape here: armed, call preferences on, no group,
                        // ongoing and exactly one action. It sends a stop without checking any id.
                        if (DeviceIntentService.armed && isCallEnabled && isTextCallEnabled && groupKey == null
                                && statusBarNotification.isOngoing() && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length == 1) {
                            Intent intent = new Intent(this, MiBandIntentService.class);
                            intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                            MiBandIntentService.send(this, intent);
                            return;
                        }
                        if (isCallEnabled && isTextCallEnabled && isLineCallEnabled && groupKey == null && statusBarNotification.isOngoing()
                                && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length >= 2) {
                            // The second package's ongoing "msg" postings are kept out of call
                            // handling. Because the forwarding branch below belongs to the outer
                            // test, they are not forwarded either.
                            if (!notifPackage.equals("com.linecorp.linelite") || !"msg".equals(category)) {
                                if (!isNUIG(notifPackage, notifId)) {
                                    markNUIG(notifPackage, notifId);
                                    Intent intent = new Intent(this, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT.toString());
                                    BaseBundle extras = statusBarNotification.getNotification().extras;
                                    String title;
                                    if (extras != null && extras.get("android.title") != null) {
                                        title = extras.get("android.title").toString();
                                        intent.putExtra("hu.exampledevs.quatedex.extra.TEXT", title);
                                    } else {
                                        title = "";
                                    }
                                    if (getPreferences() != null) {
                                        getPreferences().edit().putString("pref_incoming_call",
                                                notifPackage + "|" + title + "|" + title).apply();
                                    }
                                    MiBandIntentService.send(this, intent);
                                }
                                DeviceIntentService.armed = true;
                                // the video call variant carries an extra action
                                if (statusBarNotification.getNotification().actions.length > 2) {
                                    DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[2].actionIntent;
                                } else {
                                    DeviceIntentService.answerIntent = statusBarNotification.getNotification().actions[0].actionIntent;
                                }
                                DeviceIntentService.endCallIntent = statusBarNotification.getNotification().actions[1].actionIntent;
                                return;
                            }
                        } else if (isEventEnabled && !isNUIG(notifPackage, notifId) && statusBarNotification.getId() != 16880000) {
                            markNUIG(notifPackage, notifId);
                            forwardNotification(statusBarNotification);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cleans up after a removed notification. It empties the package's dedup set and removes this
     * id's repeat counter. When text-call alerts are on, it sends ALERT_CALL_TEXT_STOP for a
     * removed incoming-call posting whose app preference is on; the shapes tested follow the
     * incoming-call tests in onNotificationPosted. Removal of the in-call or dialer call
     * notification clears the stored answer and end actions regardless of those preferences.
     */
    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        super.onNotificationRemoved(statusBarNotification);
        if (statusBarNotification != null && AppComponent.getContext() != null && AppComponent.getState() != null) {
            String notifPackage = statusBarNotification.getPackageName();
            String notifId = buildNotificationId(statusBarNotification);
            // The whole set of the package is cleared, not only this id. After any removal, every
            // notification of the package that is still active can alert again on its next
            // posting.
            Set<String> set = NOTIFIED_PACKAGES.get(notifPackage);
            if (set != null) {
                set.clear();
            }
            if (notifId != null) {
                throttleMap.remove(notifId);
            }
            // The cast unboxes, so pref_call_net_text must be present in prefsCache.
            boolean isTextCallEnabled = (Boolean) AppComponent.getState().prefsCache.get("pref_call_net_text");
            String category = statusBarNotification.getNotification().category;
            String groupKey = statusBarNotification.getNotification().getGroup();
            if (isTextCallEnabled) {
                if (notifPackage.equals("com.viber.voip")) {
                    if (statusBarNotification.getTag() == null && "call".equals(category)
                            && (statusBarNotification.getNotification().actions == null
                            || statusBarNotification.getNotification().actions.length == 2)
                            && (Boolean) AppComponent.getState().prefsCache.get("pref_call_net_viber")) {
                        Intent intent = new Intent(this, MiBandIntentService.class);
                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                        MiBandIntentService.send(this, intent);
                    }
                } else if (notifPackage.equals("com.skype.raider")) {
                    if (statusBarNotification.getTag() == null && statusBarNotification.isOngoing() && "call".equals(category)
                            && statusBarNotification.getNotification().actions != null
                            && statusBarNotification.getNotification().actions.length == 2
                            && (Boolean) AppComponent.getState().prefsCache.get("pref_call_net_skype")) {
                        Intent intent = new Intent(this, MiBandIntentService.class);
                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                        MiBandIntentService.send(this, intent);
                    }
                } else if (!notifPackage.equals("jp.naver.line.android") && !notifPackage.equals("com.linecorp.linelite")
                        || groupKey != null || !statusBarNotification.isOngoing()
                        || statusBarNotification.getNotification().actions == null
                        || statusBarNotification.getNotification().actions.length < 2) {
                    // In the same way, an incoming-call posting from the two packages named here
                    // goes to the branch that sends the stop.
                    if (!notifPackage.equals("com.whatsapp") && !notifPackage.equals("com.whatsapp.w4b")
                            || !"call".equals(category) || statusBarNotification.getTag() != null
                            || !"call_notification_group".equals(groupKey) || !statusBarNotification.isOngoing()
                            || statusBarNotification.getNotification().tickerText != null
                            || statusBarNotification.getNotification().actions == null
                            || statusBarNotification.getNotification().actions.length != 2) {
                        if (notifPackage.equals("com.google.android.gm")) {
                            if ("call".equals(category) && statusBarNotification.isOngoing() && statusBarNotification.getTag() == null
                                    && statusBarNotification.getNotification().tickerText == null
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2
                                    && (Boolean) AppComponent.getState().prefsCache.get("pref_call_net_google_mail")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("com.google.android.apps.tachyon") && "call".equals(category)
                                && statusBarNotification.isOngoing() && statusBarNotification.getTag() == null
                                && statusBarNotification.getNotification().tickerText == null
                                && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length == 2) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_google_duo")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("com.microsoft.teams") && "call".equals(category)
                                && statusBarNotification.getTag() == null && statusBarNotification.isOngoing()
                                && statusBarNotification.getId() >= 0 && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length == 2) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_teams")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("com.facebook.orca") && statusBarNotification.getTag() == null
                                && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                && "call".equals(category)) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_messenger")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("com.facebook.mlite") && statusBarNotification.getTag() == null
                                && statusBarNotification.isOngoing() && statusBarNotification.getNotification().tickerText == null
                                && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length == 2) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_messenger")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("org.telegram.messenger") && groupKey == null
                                && "call".equals(category) && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length >= 1 && !statusBarNotification.isClearable()) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_telegram")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("org.thunderdog.challegram") && statusBarNotification.isOngoing()
                                && groupKey == null && "call".equals(category)
                                && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length == 2 && !statusBarNotification.isClearable()) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_telegram")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if (notifPackage.equals("org.thoughtcrime.securesms") && statusBarNotification.isOngoing()
                                && groupKey == null && "call".equals(category)
                                && statusBarNotification.getNotification().actions != null
                                && statusBarNotification.getNotification().actions.length == 2 && !statusBarNotification.isClearable()) {
                            if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_signal")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        } else if ((!notifPackage.equals("com.zing.zalo") || !statusBarNotification.isOngoing() || groupKey == null
                                || !"msg".equals(category) || statusBarNotification.getNotification().actions != null
                                || statusBarNotification.getNotification().tickerText != null)
                                && (!notifPackage.equals("com.google.android.talk") || !"call".equals(category)
                                || statusBarNotification.getNotification().tickerText == null
                                || statusBarNotification.getNotification().actions == null
                                || statusBarNotification.getNotification().actions.length != 2)) {
                            if (notifPackage.equals("com.discord") && statusBarNotification.getNotification().tickerText == null
                                    && "GROUP_CALL_RING".equals(groupKey) && (category == null || "call".equals(category))
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2) {
                                if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_discord")) {
                                    Intent intent = new Intent(this, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                    MiBandIntentService.send(this, intent);
                                }
                            } else if (notifPackage.equals("com.Slack") && statusBarNotification.isOngoing()
                                    && "call".equals(category) && statusBarNotification.getTag() == null
                                    && statusBarNotification.getNotification().tickerText != null && groupKey == null
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2) {
                                if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_slack")) {
                                    Intent intent = new Intent(this, MiBandIntentService.class);
                                    intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                    MiBandIntentService.send(this, intent);
                                }
                            } else if (notifPackage.equals("com.kakao.talk") && "call".equals(category)
                                    && statusBarNotification.isOngoing() && statusBarNotification.getTag() == null
                                    && statusBarNotification.getNotification().tickerText == null
                                    && statusBarNotification.getNotification().actions != null
                                    && statusBarNotification.getNotification().actions.length == 2
                                    && (Boolean) AppComponent.getState().prefsCache.get("pref_call_kakao_talk")) {
                                Intent intent = new Intent(this, MiBandIntentService.class);
                                intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                                MiBandIntentService.send(this, intent);
                            }
                        }
                    } else if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_whatsapp")) {
                        Intent intent = new Intent(this, MiBandIntentService.class);
                        intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                        MiBandIntentService.send(this, intent);
                    }
                } else if ((Boolean) AppComponent.getState().prefsCache.get("pref_call_net_line")
                        && (!notifPackage.equals("com.linecorp.linelite") || !"msg".equals(category))) {
                    Intent intent = new Intent(this, MiBandIntentService.class);
                    intent.setAction(AlertType.ALERT_CALL_TEXT_STOP.toString());
                    MiBandIntentService.send(this, intent);
                }
            }
            // Removal of the system in-call notification always clears the stored call state and
            // ends processing. The dialer's ongoing call notification below clears it as well.
            if (notifPackage.equals("com.android.incallui") && statusBarNotification.isOngoing()
                    && statusBarNotification.getNotification().actions != null
                    && statusBarNotification.getNotification().actions.length == 2) {
                DeviceIntentService.clearCallState();
                return;
            }
            if ((notifPackage.equals("com.android.dialer") || notifPackage.equals("com.google.android.dialer"))
                    && statusBarNotification.isOngoing() && "call".equals(category)
                    && statusBarNotification.getNotification().actions != null
                    && statusBarNotification.getNotification().actions.length == 2) {
                DeviceIntentService.clearCallState();
            }
        }
    }

    /**
     * Handles a started command. When the intent carries the FOREGROUND_SERVICE extra, the service
     * enters the foreground first, the command runs through handleIntent, and the foreground state
     * is dropped again afterwards. The value returned is the platform's default for this service.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int superStartCommandSticky = super.onStartCommand(intent, flags, startId);
        boolean isForegroundService = intent != null
                ? intent.getBooleanExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", false) : false;
        boolean foregroundStarted = startForegroundWhenNeeded(intent);
        handleIntent(intent, null);
        // stopForeground(true) also removes the foreground notification, so it is shown only while
        // handleIntent runs.
        if (isForegroundService && foregroundStarted) {
            stopForeground(true);
        }
        return superStartCommandSticky;
    }

    /**
     * Removing the app's task toggles the component while an instance exists, asking the system to
     * bind the listener again. The toggle's own checks still apply.
     */
    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (instance != null) {
            toggleNotificationListener(getApplicationContext());
        }
    }

    /**
     * Platform timeout callback for a foreground service. It is logged when debug logging is on
     * and then passed to the default handling.
     */
    @Override
    public final void onTimeout(int startId) {
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.e("QuateDex", "NLS.onTimeout");
        }
        super.onTimeout(startId);
    }

    /**
     * Clears the connection flag and the instance when the last client unbinds. Returning true
     * asks the platform to call onRebind on the next bind instead of onBind.
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        boolean onUnbind = super.onUnbind(intent);
        if (AppComponent.getState() != null && AppComponent.getState().state.debugLogging) {
            Log.e("QuateDex", "NLS.onUnbind: " + onUnbind + ", intent: " + intent);
            Log.e("QuateDex", "NLS.onUnbind: this: " + this + ",  instance: " + instance);
        }
        isNotificationAccessEnabled = false;
        instance = null;
        return true;
    }

    /**
     * Returns the cached SharedPreferences, loading them through the application on first use. It
     * returns null while the application object does not exist. onDestroy clears the cache.
     */
    public final SharedPreferences getPreferences() {
        SharedPreferences prefs = preferences;
        if (prefs != null) {
            return prefs;
        }
        if (AppComponent.getApp() != null) {
            return preferences = ((AppComponent) AppComponent.getApp()).getSharedPrefs(this);
        }
        return null;
    }

    /**
     * Memoized screen check: a non-null argument is returned unchanged, and null computes the
     * value. The result is true only when the device is interactive and neither the keyguard nor
     * the device is locked. Example: a screen that is on but showing the lock screen gives false,
     * so screen-off groups still match.
     */
    public final Boolean isScreenOnUnlocked(Boolean screenOnUnlocked) {
        if (screenOnUnlocked == null) {
            Context context = getApplicationContext();
            String guardTag = AppGuardNames.TAG;
            boolean isScreenOn = ((PowerManager) context.getSystemService(POWER_SERVICE)).isInteractive();
            if (isScreenOn) {
                // The keyguard is queried only while the screen is on. A screen that is off
                // already counts as not unlocked.
                KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
                boolean keyguardLocked = km.isKeyguardLocked();
                boolean deviceLocked = km.isDeviceLocked();
                isScreenOn = !(keyguardLocked || deviceLocked);
            }
            screenOnUnlocked = isScreenOn;
        }
        return screenOnUnlocked;
    }

    /**
     * Posts MainThreadTask with argument 1 to the main looper. handleNotification calls it when
     * the listener is not connected.
     */
    public final void notifyAccessUnavailable() {
        new Handler(getApplicationContext().getMainLooper()).post(new MainThreadTask(this, 1));
    }

    /**
     * Below API 34, enters the foreground with id 9999 and the notification from
     * buildForegroundNotification when the intent's FOREGROUND_SERVICE extra asks for it. The
     * return value is that request flag in every case, also after a failure, which is logged with
     * the action.
     */
    public final boolean startForegroundWhenNeeded(Intent intent) {
        boolean isForegroundService = false;
        try {
            if (intent != null) {
                isForegroundService = intent.getBooleanExtra("hu.example.quatedex.extra.FOREGROUND_SERVICE", false);
            }
            if (isForegroundService) {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk < 34) {
                    if (sdk >= 29) {
                        // From API 29 to 33, ServiceCompat passes
                        // FOREGROUND_SERVICE_TYPE_MANIFEST, which starts the foreground with every
                        // type the manifest declares for this service. Earlier versions use the
                        // plain startForeground.
                        ServiceCompat.startForeground(this, 9999, buildForegroundNotification(), android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
                        return isForegroundService;
                    }
                    startForeground(9999, buildForegroundNotification());
                    return isForegroundService;
                }
                if (sdk >= 34) {
                    ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT");
                }
                if (sdk < 29) {
                    startForeground(9999, buildForegroundNotification());
                    return isForegroundService;
                }
            }
        } catch (Exception ex) {
            ((AppComponent) AppComponent.getApp()).logError("NLS.startForegroundWhenNeed() isForegroundServiceCall: " + isForegroundService
                    + ", action: " + (intent != null ? intent.getAction() : "NULL"), ex);
        }
        return isForegroundService;
    }

    /**
     * Decides whether a notification may alert again under its group's repeat limit. It uses the
     * counter stored in throttleMap for the id, or the counter of a new NotificationCounter when
     * none is stored. A null id or a repeat value of 0 always allows. A repeat of 1 allows only
     * while the counter is 0, and a larger repeat n blocks once the counter reaches n. Example
     * with repeat 3: counters 0, 1 and 2 allow, and 3 blocks.
     */
    public final boolean isRepeatAllowed(NotificationGroupEntity groupEntry, String notificationId) {
        if (notificationId != null) {
            NotificationCounter entry = throttleMap.get(notificationId);
            int count = (entry == null ? new NotificationCounter(System.currentTimeMillis()) : entry).counter;
            if (groupEntry.getRepeat() != 0
                    && (groupEntry.getRepeat() == 1 ? count != 0 : count != 0 && count >= groupEntry.getRepeat())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides whether a notification can count as alertable. Telecom missed-call notifications
     * pass, and so do dialer missed-call notifications, recognized by tag or group name, that are
     * not summaries. Any notification with a user id other than -1 passes when its package is not
     * on the exclusion list. com.android.vending passes only when the posting is neither ongoing
     * nor in category "progress". This app passes except for its ids 9999, 10000 and 9998.
     */
    public final boolean shouldProcessNotification(String pkg, StatusBarNotification sbn) {
        String category = sbn.getNotification().category;
        String group = sbn.getNotification().getGroup();
        return pkg.equals("com.android.server.telecom") && "missed_call".equals(sbn.getTag())
                || (pkg.equals("com.android.dialer") || pkg.equals("com.google.android.dialer"))
                && (sbn.getTag() != null && sbn.getTag().contains("MissedCall") || group != null && group.contains("MissedCall"))
                && (sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0
                || sbn.getUserId() != -1
                && !pkg.equals("com.android.server.telecom") && !pkg.equals("com.android.dialer")
                && !pkg.equals("com.google.android.dialer") && !pkg.equals("com.android.providers.downloads")
                && !pkg.equals("com.android.deskclock") && !pkg.equals("android")
                && (!pkg.equals("com.android.vending")
                || pkg.equals("com.android.vending") && !sbn.isOngoing() && !"progress".equals(category))
                && !pkg.equals("com.google.android.googlequicksearchbox") && !pkg.equals("com.android.systemui")
                && !pkg.equals("com.android.providers.contacts") && !pkg.equals("com.miui.home")
                && !pkg.equals("com.miui.securitycenter")
                && (!pkg.equals(getPackageName()) || pkg.equals(getPackageName())
                && sbn.getId() != 9999 && sbn.getId() != 10000 && sbn.getId() != 9998);
    }

    /**
     * Serializable record of one matched notification: its corrected, separator-joined text and
     * the identifiers taken from the notification when the payload is made.
     */
    public static class NotificationPayload implements Serializable {
        private final String text;
        private final String notificationId;
        private final String notificationKey;

        /**
         * The id is built right away by buildNotificationId, so it reflects the notification's
         * content at match time even if the notification changes later.
         */
        public NotificationPayload(String text, StatusBarNotification notification) {
            this.text = text;
            notificationId = AndroidNotificationListenerService.buildNotificationId(notification);
            notificationKey = notification.getKey();
        }

        public static String getText(NotificationPayload payload) {
            return payload.text;
        }

        public static String getNotificationId(NotificationPayload payload) {
            return payload.notificationId;
        }
    }
}
