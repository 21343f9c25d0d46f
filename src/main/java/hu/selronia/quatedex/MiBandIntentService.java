package hu.selronia.quatedex;

import broadcast.Broadcaster;
import util.StringUtils;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import androidx.fragment.app.com7_2;

import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.NotificationCounter;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchCommand;

import hu.selronia.quatedex.db.NotificationGroupEntity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.ContextWrapper;
import androidx.appcompat.widget.LPt6;
import cleanup.ChainCleaner;
import app.core2.AlertType;
import app.core2.AppContainer;
import app.core2.AppStateStore;
import app.core2.DeviceSupportBase;
import app.core2.DeviceSyncHelper;
import app.core2.WatchConstants;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.ReminderEntity;
import weather.api.DatabaseCallable;
import ui.AuthResultReceiver;
import java.util.concurrent.TimeUnit;
import app.ui3.TimeUtils;
import weather.api.NextIdFunction;
import android.app.AlarmManager;
import android.icu.text.Normalizer2;
import android.os.Bundle;
import app.core2.Logger2;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Intent service for the band whose work runs in the static handleIntent. That method is static
 * synchronized, so it takes the class lock and handles only one intent at a time, whichever caller
 * started it.
 */
public class MiBandIntentService extends IntentService {

    /**
     * Failure counters keyed by intent action, read and updated by the error path of
     * startServiceOrStartForegroundService.
     */
    public static final ConcurrentHashMap exceptionCounts = new ConcurrentHashMap<>();
    /**
     * Matches combining diacritical marks, modifier letters (Lm) and modifier symbols (Sk). It
     * only reaches accents on NFD text, where they are split off their letters.
     */
    public static final Pattern diacriticPattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}\\p{Lm}\\p{Sk}]");
    public static final ArrayMap<Pattern, String> characterReplacements = new ArrayMap<>();
    public static boolean initialized = false;

    public MiBandIntentService() {
        super(MiBandIntentService.class.getName());
    }

    /**
     * Each timed read is started only when its preference equals "TIMED". DND and reminder
     * services are started in every case.
     */
    public static void scheduleTimedReads(Context context, PreferenceStore quatedexPrefStore) {
        {
            String enabled = quatedexPrefStore.getString("pref_pulse", null);
            if ((enabled != null) && ("TIMED".equals(enabled))) {
                Context appContext = context.getApplicationContext();
                // The application context is used so that the started service does not hold a
                // reference to the caller's context.
                Intent appIntent = com7_2.default__2(appContext, MiBandIntentService.class, "com.example.quatedex.action.SET_PULSE");
                appIntent.setPackage(appContext.getPackageName());
                startServiceOrStartForegroundService(appContext, appIntent);
            }
        }

        {
            String enabled = quatedexPrefStore.getDeviceLiftWrist();
            if ((enabled != null) && ("TIMED".equals(enabled))) {
                Context appContext = context.getApplicationContext();
                Intent appIntent = com7_2.default__2(appContext, MiBandIntentService.class, "com.example.quatedex.action.SET_LIFT_WRIST");
                appIntent.setPackage(appContext.getPackageName());
                startServiceOrStartForegroundService(appContext, appIntent);
            }
        }

        DeviceIntentService.startDndService(context.getApplicationContext());
        DeviceIntentService.startReminderService(context.getApplicationContext());
    }

    public static void setCharacterReplacementMap(PreferenceStore hPrefStore) {
        ArrayMap<Pattern, String> characterReplacements = MiBandIntentService.characterReplacements;
        String rawData;
        try {
            // The flag is set before parsing and cleared on any exception, so it stays true only
            // after a run that completed.
            initialized = true;
            //Replace characters
            if (hPrefStore.getBoolean(PreferenceStore.replaceCharactersKey, false)) {
                rawData = hPrefStore.getString("pref_text_character_replacement_value", null);
                if (!characterReplacements.isEmpty()) {
                    characterReplacements.clear();
                }
                if ((rawData != null) && (!rawData.isEmpty())) {
                    // A malformed JSON string throws here and is handled by the catch below.
                    final JSONArray arr = new JSONArray(rawData);
                    String[] rFind = new String[arr.length()];
                    String[] rReplace = new String[arr.length()];
                    for (int i = 0; i < arr.length(); i++) {
                        final JSONObject replacement = arr.getJSONObject(i);
                        String find = replacement.optString("f", null);
                        String replace = replacement.optString("r", null);
                        if ((find != null) && (replace != null)) {
                            rFind[i] = find;
                            rReplace[i] = replace;
                        }
                    }

                    for (int i = 0; i < rFind.length; i++) {
                        // LITERAL makes the find text match verbatim, so regex metacharacters in
                        // user input have no special meaning. Pattern does not override equals, so
                        // a duplicate find string adds a second entry instead of replacing the
                        // first.
                        characterReplacements.put(
                                Pattern.compile(rFind[i],
                                        Pattern.LITERAL),
                                rReplace[i]);
                    }
                }
            }
        } catch (Exception ex) {
            initialized = false;
            final AppComponent hComponent = (AppComponent) SharedHolder.getAppComponent();
            hComponent.recordException("MiBandIntentService.setCharacterReplacementPatternMap() ", ex);
        }
    }

    /**
     * The service receives a broadcast PendingIntent for the matching _RESULT action as an extra.
     */
    public static void requestBatteryAndTracker(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.READ_BATTERY_AND_TRACKER");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent broadcastIntent = new Intent("com.example.watchapp.action.READ_BATTERY_AND_TRACKER_RESULT");
        broadcastIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntent;
        // FLAG_MUTABLE exists only from API 31, where mutability must be declared. Request code 0
        // with FLAG_UPDATE_CURRENT means repeated calls reuse the same PendingIntent and replace
        // its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", pendingIntent);
        startServiceOrStartForegroundService(context, intent);
    }

    /**
     * Same pattern as requestBatteryAndTracker, with the device parameters action pair.
     */
    public static void requestDeviceParameters(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.READ_DEVICE_PARAMETERS");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent broadcastIntent = new Intent("hu.exampledevs.quatedex.action.READ_DEVICE_PARAMETERS_RESULT");
        broadcastIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", pendingIntent);
        startServiceOrStartForegroundService(context, intent);
    }

    /** Exact alarms were allowed or denied: the pulse and lift-wrist schedules and the phone's DND and reminder alarms are set again. */
    public static void onExactAlarmPermissionChanged(Context context, PreferenceStore prefs) {
        for (String action : new String[]{"com.example.quatedex.action.SET_PULSE", "com.example.quatedex.action.SET_LIFT_WRIST"}) {
            Intent intent = new Intent(context.getApplicationContext(), MiBandIntentService.class);
            intent.setAction(action);
            startServiceOrStartForegroundService(context, intent);
        }
        DeviceIntentService.startDndService(context.getApplicationContext());
        DeviceIntentService.startReminderService(context.getApplicationContext());
    }

    /** Stops the band's service; startBandService brings it back (after a new association). */
    public static void stopBandService(Context context) {
        context.stopService(new Intent(context, MiBandIntentService.class));
    }

    /** stopBandService under the name the pulse settings' observer uses (after the settings are written). */
    public static void stopService(Context context) {
        stopBandService(context);
    }

    /** After workouts are deleted: the watch's data of today is read again (QUERY_TODAY_DATA). */
    public static void startWorkoutSync(Context context) {
        queryTodayData(context);
    }

    /** Starts the band's service again through its SERVICE_RESTART action. */
    public static void startBandService(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MiBandIntentService.class);
        intent.setAction("com.example.quatedex.action.SERVICE_RESTART");
        startServiceOrStartForegroundService(context, intent);
    }

    /**
     * Same pattern as requestBatteryAndTracker, with the firmware action pair.
     */
    public static void requestFirmware(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.READ_FIRMWARE");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent broadcastIntent = new Intent("hu.exampledevs.quatedex.action.READ_FIRMWARE_RESULT");
        broadcastIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", pendingIntent);
        startServiceOrStartForegroundService(context, intent);
    }

    /**
     * Sets the shared write deadline to now plus i ms, except for call text.
     */
    public static void setAlertExpiry(WatchCommand commandCode, final int i) {
        if (commandCode == WatchCommand.ALERT_CALL_TEXT) {
            // Call text always gets a fixed 2000 ms deadline, and the passed duration is ignored.
            MiBandSupport.writeDeadline = System.currentTimeMillis() + 2 * 1000;
        } else {
            MiBandSupport.writeDeadline = System.currentTimeMillis() + i;
        }
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this action before a new one is
     * made.
     */
    public static PendingIntent createLiftWristPendingIntent(Context context) {
        int intentFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE;
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.SET_LIFT_WRIST");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, intentFlags);
        } else {
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, intentFlags);
        }
    }

    /**
     * Normalizes and encodes each payload text and sends it to the watch. After a successful send
     * it updates the repeat counter and sets the display deadline.
     */
    public static void showText(final PreferenceStore hPrefStore, final Intent intent, final WatchConstants hDevice, WatchCommand commandCode, MiBandSupport hMibanSupport) {
        //Load preferences
        final ArrayMap<String, Object> hPrefs = hPrefStore.getAllPreferences(PreferenceStore.preferenceGroupKey);
        // Each cast unboxes a Boolean, so every one of these keys must be present in the map or
        // the call throws NullPointerException.
        final boolean uppercase = (boolean) hPrefs.get(PreferenceStore.uppercaseTextKey);
        final boolean collapseNewLines = (boolean) hPrefs.get(PreferenceStore.collapseNewlinesKey);
        final boolean trim = (boolean) hPrefs.get(PreferenceStore.trimWhitespaceKey);
        final boolean lowercase = (boolean) hPrefs.get(PreferenceStore.lowercaseTextKey);
        final boolean lineSeparator = (boolean) hPrefs.get(PreferenceStore.useLineSeparatorKey);
        final boolean replacement = (boolean) hPrefs.get(PreferenceStore.replaceCharactersKey);
        String separator = null;
        if (lineSeparator) {
            separator = (String) hPrefs.get("pref_text_line_separator_value");
        }

        //Arrays of texts, multiple notifications in one payload
        String[] textList = intent.getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY");
        // With no array extra, the single TEXT extra is handled as a one-item list.
        if (textList == null) {
            textList = new String[] {intent.getStringExtra("hu.exampledevs.quatedex.extra.TEXT")};
        }
        byte[] textBuffer, titleBuffer;


        //Load extra attributes
        final NotificationGroupEntity groupEntity = (NotificationGroupEntity) intent.getSerializableExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_GROUP_ENTRY");
        final String[] groupIdIdentifiers = intent.getStringArrayExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_IDS");
        intent.getStringArrayExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_KEYS");
        final AndroidNotificationListenerService hService = AndroidNotificationListenerService.instance;
        int[] displayTimes = null;

        //Iterate over all text payload items
        for (int j = 0; j < textList.length; j++) {
            //Show the text unless the listener service disallows repeating this notification
            if ((groupEntity == null)
                || (hService == null)
                || (groupIdIdentifiers == null || groupIdIdentifiers.length <= j)
                || (groupIdIdentifiers[j] == null)
                || (hService.isRepeatAllowed(groupEntity, groupIdIdentifiers[j]))
            ) {
                //Normalize text
                String textToSpeak = normalizeText(hDevice, lowercase, trim, uppercase, collapseNewLines, lineSeparator, separator, replacement, textList[j]);

                //trim() also strips leading null separators, so they are counted and put back
                int leadingNulls;
                if (textToSpeak.startsWith("\0\0")) {
                    leadingNulls = 2;
                }
                else if (textToSpeak.startsWith("\0")) {
                    leadingNulls = 1;
                }
                else {
                    leadingNulls = 0;
                }
                textToSpeak = textToSpeak.trim();
                if (leadingNulls == 1) {
                    textToSpeak = StringUtils.prependTo("\0", textToSpeak);
                }
                else if (leadingNulls == 2) {
                    textToSpeak = StringUtils.prependTo("\0\0", textToSpeak);
                }

                // Positions after the split carry meaning: one leading '\0' leaves index 0 empty,
                // so there is no title and the body stays at index 1. An input of only "\0" trims
                // to "" and becomes "\0" again; split drops trailing empty strings, so texts is
                // empty and the else branch logs.
                String[] texts = textToSpeak.split("\0");
                if (texts.length > 0) {
                    //Init buffers
                    textBuffer = new byte[0];
                    titleBuffer = new byte[0];

                    int len1, len2;
                    len1 = len2 = 0;

                    if (texts.length == 1) {
                        //If it is a call or Search watch
                        if ((commandCode == WatchCommand.ALERT_CALL_TEXT) || (commandCode == WatchCommand.ALERT_SEARCH_WATCH)) {
                            // Calls and watch search use a single line capped at 22 characters,
                            // whatever the device text limit is.
                            len1 = Math.min(texts[0].length(), 22);

                            // The buffer allows 3 bytes per character, so the 22-character cap
                            // gives 66 bytes.
                            int bufferSize = (int)(len1 * 3.0);
                            textBuffer = hDevice.getDeviceSupport().encodeText(len1, bufferSize, texts[0]);
                        }
                        else {
                            len1 = Math.min(texts[0].length(), hDevice.getTextLimit());

                            int bufferSize = hDevice.getChunkSize();
                            textBuffer = hDevice.getDeviceSupport().encodeText(len1, bufferSize, texts[0]);
                        }
                    }
                    else {
                        // With two or more parts, index 0 is encoded as the title and index 1 as
                        // the body. Empty parts are skipped and leave their buffer empty.
                        texts = hDevice.getDeviceSupport().formatNotificationText(commandCode, texts);
                        for (int i = 0; i < texts.length; i++) {
                            final String text = texts[i];
                            if (text.isEmpty()) {
                                continue;
                            }

                            if (i == 0) {
                                //Find the title
                                len1 = text.length();

                                int chunkSize = hDevice.getTitleBufferSize();
                                titleBuffer = hDevice.getDeviceSupport().encodeText(len1, chunkSize, text);
                            }
                            else if (i == 1) {
                                if (groupEntity != null) {
                                    //group has text content size
                                    int textContentSize = groupEntity.getTextContentSize();
                                    // Any size below 30, zero included, falls back to the device's
                                    // second-line limit.
                                    if ((textContentSize == 0) || (textContentSize < 30)) {
                                        textContentSize = hDevice.getSecondLineLimit();
                                    }
                                    len2 = Math.min(text.length(), textContentSize);
                                }
                                else {
                                    len2 = Math.min(text.length(), hDevice.getSecondLineLimit());
                                }

                                int bufferSize = hDevice.getChunkSize();
                                textBuffer = hDevice.getDeviceSupport().encodeText(len2, bufferSize, text);
                            }
                        }
                    }

                    //Send Alert data to watch
                    boolean sendSuccess = false;
                    // Sends that share this support object are serialized, so two threads cannot
                    // interleave writes to it.
                    synchronized (hMibanSupport) {
                        if (commandCode == WatchCommand.ALERT_CALL_TEXT) {
                            sendSuccess = hDevice.getDeviceSupport().sendCallAlert(hMibanSupport, commandCode, intent, textBuffer);
                        } else if (commandCode == WatchCommand.ALERT_SEARCH_WATCH) {
                            sendSuccess = hDevice.getDeviceSupport().sendAlertCall(hMibanSupport, commandCode, intent, textBuffer);
                        } else {
                            sendSuccess = hDevice.getDeviceSupport().sendChunkedMessage(hMibanSupport, commandCode, intent, groupEntity, titleBuffer, textBuffer);
                        }
                    }

                    //Update notification throttle counter
                    if (sendSuccess && (hService != null) && (groupIdIdentifiers != null) && (groupIdIdentifiers.length > j) && (groupIdIdentifiers[j] != null)) {
                        //Init throttle counter
                        String notificationId = groupIdIdentifiers[j];
                        final long currentTimeMillis = System.currentTimeMillis();

                        //There is repeat in notification group, setup throttle.
                        if (groupEntity.getRepeat() > 0) {
                            final ConcurrentHashMap<String, NotificationCounter> notificationThrottle = hService.throttleMap;
                            NotificationCounter hCounter = notificationThrottle.get(notificationId);
                            // A counter whose last hit is within 86400000 ms (24 * 60 * 60 * 1000,
                            // one day) is kept and bumped; an older or absent one is replaced, so
                            // the count restarts after a day of silence.
                            if ((hCounter != null) && (hCounter.lastNotificationTime >= (currentTimeMillis - 86400000L))) {
                                hCounter.lastNotificationTime = currentTimeMillis;
                            } else {
                                hCounter = new NotificationCounter(currentTimeMillis);
                                notificationThrottle.put(notificationId, hCounter);
                            }
                            hCounter.counter++;
                        }
                    }

                    //Set display deadline
                    if (sendSuccess && commandCode != WatchCommand.ALERT_CALL_TEXT && commandCode != WatchCommand.ALERT_SEARCH_WATCH) {
                        if (groupEntity != null) {
                            //Display time derived from text length
                            if (groupEntity.getDisplayTime() == 0) {
                                int priority;
                                // The display time in ms grows with body length: with an alert
                                // limit of 40, a 50-character body is below 80 and gets 4400 ms.
                                if (len2 < hDevice.getAlertLimit()) {
                                    priority = 3200;
                                }
                                else if (len2 < hDevice.getAlertLimit() * 2) {
                                    priority = 4400;
                                } else {
                                    priority = 5600;
                                }
                                setAlertExpiry(commandCode, priority);
                            }
                            else {
                                //Load display time from resource
                                if (displayTimes == null) {
                                    displayTimes = SharedHolder.getAppContext().getResources().getIntArray(R.array.pref_notification_group_display_time);
                                }
                                // getDisplayTime() is used as an index into the resource array, so
                                // it must stay within that array's bounds. The array is read at
                                // most once per call.
                                setAlertExpiry(commandCode, displayTimes[groupEntity.getDisplayTime()]);
                            }
                        }
                        else {
                            // 4600 ms is used when no group is attached.
                            setAlertExpiry(commandCode, 4600);
                        }
                    }
                }
                else {
                    Log.e("QuateDex", "MiBandIntentService.showText() NINCS \u00dcZENET");
                }
            }
        }
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this action before a new one is
     * made.
     */
    public static PendingIntent createPulsePendingIntent(Context context) {
        int intentFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE;
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.SET_PULSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, intentFlags);
        } else {
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, intentFlags);
        }
    }


    /**
     * Runs the action of the given intent against the band and the support layer.
     */
    public static synchronized void handleIntent(ContextWrapper start_service_context, Intent intent) {
        // Everything below uses the application context. The wrapper passed in is then not held by
        // any intent or broadcast started here.
        Context context = start_service_context.getApplicationContext();
        // Both checks must stay before the try. The switch on a null String would throw
        // NullPointerException, and the outer catch reads intent.getAction() for its log message.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            PreferenceStore prefs = ((AppComponent) AppContainer.getComponent()).getPreferenceStore();
            ((AppComponent) AppContainer.getComponent()).initialize(context);
            // While the flag is false, each handled intent reloads the character replacement map
            // before dispatch.
            if (!initialized) {
                setCharacterReplacementMap(prefs);
            }
            WatchConstants device = AppContainer.getDeviceManager().getDevice();

            // A disabled device ignores every action, including restart, connection removal and
            // pending-intent replies. Callers waiting on a pending intent get no answer.
            if (!device.isEnabled())
                return;

            String action = intent.getAction();
            switch (action) {
                // A restart only queues the character replacement map load as a separate intent.
                // The connection is left alone.
                case "com.example.quatedex.action.SERVICE_RESTART": {
                    Intent replacementIntent = new Intent(context.getApplicationContext(), MiBandIntentService.class);
                    replacementIntent.setAction("com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN");
                    startServiceOrStartForegroundService(context, replacementIntent);
                    break;
                }
                // The auth flags are read by index: [0] is auth by Mi Fit, [1] is authenticated,
                // and [2] is the auth-succeeded flag, as the log labels below show. When Mi Fit
                // does not own auth, the succeeded flag is reset before connecting so that this
                // connection records a fresh outcome. Connect is only told that the app already
                // authenticated when it manages auth itself and the stored flag is set.
                case "android.bluetooth.device.action.ACL_CONNECTED": {
                    if (AppContainer.getDeviceManager() != null && AppContainer.getDeviceManager().isDebugLogging()) {
                        Log.i("QuateDex", "***MiBandIntentService ACTION_ACL_CONNECTED isConnected: "
                                + AppContainer.getDeviceManager().isConnected()
                                + ", isConnected: " + MiBandSupport.isConnectionEstablished()
                                + ", isConnectedState: " + MiBandSupport.isConnectedState());
                    }
                    boolean[] authState = prefs.getAuthState();
                    boolean authByMiFit = authState[0];
                    boolean authenticated = authState[1];
                    if (!authByMiFit) {
                        prefs.putBoolean(PreferenceStore.KEY_AUTH_SUCCEEDED, false);
                    }
                    if (MiBandSupport.connectRenew(prefs, device, !authByMiFit && authenticated)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppContainer.getDeviceManager().setConnectedLastTime(currentTimeMillis);
                        AppContainer.getDeviceManager();
                        AppStateStore.broadcastConnectionTimesUpdate(context);
                        boolean onlyConnect = intent.getBooleanExtra("com.example.quatedex.extra.STATE_CHANGED_STATE_ON_ONLY_CONNECT", false);
                        boolean setStandalonePrefs = intent.getBooleanExtra("com.example.quatedex.extra.STATE_CHANGED_STATE_ON_STANDALONE", false);
                        if (AppContainer.getDeviceManager() != null && AppContainer.getDeviceManager().isDebugLogging()) {
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isConnectedState: "
                                    + MiBandSupport.isConnectedState());
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isConnected     : "
                                    + AppContainer.getDeviceManager().isConnected());
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isOnlyConnect   : "
                                    + onlyConnect);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED isSetStandalonePrefs: "
                                    + setStandalonePrefs);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED authByMiFit     : "
                                    + authByMiFit);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED authenticated  old: "
                                    + authState[1]);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED auth_succeeded old: "
                                    + authState[2]);
                            boolean[] newAuthState = prefs.getAuthState();
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED authenticated  new: "
                                    + newAuthState[1]);
                            Log.i("QuateDex", "MiBandIntentService*** ACTION_ACL_CONNECTED auth_succeeded new: "
                                    + newAuthState[2]);
                        }
                        // An "only connect" request without standalone preferences ends once the
                        // link is up and its time is broadcast. No init, read or notification
                        // intents are queued.
                        if (onlyConnect && !setStandalonePrefs) {
                            return;
                        }
                        // The auth state is read again because connect may have changed it. Every
                        // branch below uses these values, not the ones read before connecting.
                        boolean[] currentAuthState = prefs.getAuthState();
                        boolean currentAuthByMiFit = currentAuthState[0];
                        boolean currentAuthenticated = currentAuthState[1];
                        // Each step is queued as its own intent instead of running inline. Every
                        // step then gets its own connection check and error handling, and they are
                        // issued in the order written here.
                        if (currentAuthenticated) {
                            Intent initAlwaysIntent = new Intent(context, MiBandIntentService.class);
                            initAlwaysIntent.setAction("com.example.quatedex.action.INIT_DEVICE_ALWAYS");
                            startServiceOrStartForegroundService(context, initAlwaysIntent);
                            Intent readParametersIntent = new Intent(context, MiBandIntentService.class);
                            readParametersIntent.setAction("com.example.quatedex.action.READ_DEVICE_PARAMETERS");
                            startServiceOrStartForegroundService(context, readParametersIntent);
                        }
                        // The app only initialises the band and sets its clock itself when the
                        // band is authenticated and Mi Fit does not own it.
                        if (currentAuthenticated && !currentAuthByMiFit) {
                            Intent standaloneIntent = new Intent(context, MiBandIntentService.class);
                            standaloneIntent.setAction("com.example.quatedex.action.INIT_DEVICE_STANDALONE");
                            startServiceOrStartForegroundService(context, standaloneIntent);
                            Intent currentTimeIntent = new Intent(context, MiBandIntentService.class);
                            currentTimeIntent.setAction("com.example.quatedex.action.SET_CURRENT_TIME");
                            startServiceOrStartForegroundService(context.getApplicationContext(), currentTimeIntent);
                            // The full preference push, covering user info, units, goal,
                            // sedentary, DND and optional features, only happens when the caller
                            // asked for standalone preferences.
                            if (setStandalonePrefs) {
                                Intent standaloneSetIntent = new Intent(context, MiBandIntentService.class);
                                standaloneSetIntent.setAction("com.example.quatedex.action.INIT_DEVICE_STANDALONE_SET");
                                startServiceOrStartForegroundService(context, standaloneSetIntent);
                                Intent userInfoIntent = new Intent(context, MiBandIntentService.class);
                                userInfoIntent.setAction("com.example.quatedex.action.SET_USER_INFO");
                                startServiceOrStartForegroundService(context.getApplicationContext(), userInfoIntent);
                                Intent languageIntent = new Intent(context, MiBandIntentService.class);
                                languageIntent.setAction("com.example.quatedex.action.SET_LANGUAGE");
                                startServiceOrStartForegroundService(context, languageIntent);
                                Intent time24hIntent = new Intent(context, MiBandIntentService.class);
                                time24hIntent.setAction("com.example.quatedex.action.SET_TIME24H");
                                startServiceOrStartForegroundService(context, time24hIntent);
                                Intent distanceUnitIntent = new Intent(context, MiBandIntentService.class);
                                distanceUnitIntent.setAction("com.example.quatedex.action.SET_DISTANCE_UNIT");
                                startServiceOrStartForegroundService(context.getApplicationContext(), distanceUnitIntent);
                                Intent weatherUnitIntent = new Intent(context, MiBandIntentService.class);
                                weatherUnitIntent.setAction("com.example.quatedex.action.SET_WEATHER_UNIT");
                                startServiceOrStartForegroundService(context.getApplicationContext(), weatherUnitIntent);
                                // This is called inline, not queued, and only for a device that is
                                // not yet configured but already holds alarms.
                                if (!AppContainer.getDeviceManager().getDevice().isConfigured()
                                        && AppContainer.getDeviceManager().getDevice().getAlarmCount() > 0) {
                                    setAlarm(context, null, true);
                                }
                                Intent goalIntent = new Intent(context, MiBandIntentService.class);
                                goalIntent.setAction("com.example.quatedex.action.SET_GOAL");
                                startServiceOrStartForegroundService(context, goalIntent);
                                Intent sedentaryIntent = new Intent(context, MiBandIntentService.class);
                                sedentaryIntent.setAction("com.example.quatedex.action.SET_SEDENTARY");
                                startServiceOrStartForegroundService(context, sedentaryIntent);
                                Intent dndIntent = new Intent(context, MiBandIntentService.class);
                                dndIntent.setAction("com.example.quatedex.action.SET_DND");
                                startServiceOrStartForegroundService(context, dndIntent);
                                if (device.supportsBloodOxygen()) {
                                    Intent bloodOxygenIntent = new Intent(context, MiBandIntentService.class);
                                    bloodOxygenIntent.setAction("com.example.quatedex.action.SET_BLOOD_OXYGEN");
                                    startServiceOrStartForegroundService(context, bloodOxygenIntent);
                                }
                                if (device.getShortcutId() != null) {
                                    Intent shortcutIntent = new Intent(context, MiBandIntentService.class);
                                    shortcutIntent.setAction("com.example.quatedex.action.SET_SHORTCUT");
                                    startServiceOrStartForegroundService(context, shortcutIntent);
                                }
                            }
                        }
                        // An "only connect" request that did push standalone preferences stops
                        // here too. So does an unauthenticated band. Neither gets notifications,
                        // timed reads or sync.
                        if (onlyConnect || !currentAuthenticated) {
                            return;
                        }
                        boolean restartListener = (Boolean) AppContainer.getDeviceManager()
                                .getSetting(PreferenceStore.KEY_NOTIFICATION_LISTENER);
                        Intent notificationIntent = new Intent(context, MiBandIntentService.class);
                        notificationIntent.setAction("com.example.quatedex.action.NOTIFICATION_MAIN");
                        startServiceOrStartForegroundService(context.getApplicationContext(), notificationIntent);
                        // Timed reads, heart rate notification, the listener restart and sync
                        // scheduling only run after a full, authenticated connect.
                        scheduleTimedReads(context, prefs);
                        AppContainer.getDeviceManager().getDevice();
                        if (device.supportsHeartRateNotification()) {
                            requestHeartRateNotification(context);
                        }
                        if (restartListener) {
                            // The listener service receives the ACL_CONNECTED action unchanged.
                            Intent listenerIntent = new Intent(context, AndroidNotificationListenerService.class);
                            listenerIntent.setAction(intent.getAction());
                            AndroidNotificationListenerService.startListenerService(context, listenerIntent, true);
                        }
                        AndroidNotificationListenerService.updateConnectionState(context, prefs);
                        DeviceSyncHelper.scheduleSync(context);
                        // Cleanup only runs when the store reports support for it and the user
                        // enabled it. It is the last step of a connect.
                        if (prefs.isCleanupSupported() && prefs.getBoolean(PreferenceStore.KEY_CLEANUP, false)) {
                            ChainCleaner.clean(context);
                            return;
                        }
                    }
                    break;
                }
                // Disconnect closes the link only when the adapter is off. It then cancels any
                // running fetch by broadcast and turns off the notification reminder alarm before
                // the listener's connection state is refreshed.
                case "android.bluetooth.device.action.ACL_DISCONNECTED": {
                    if (AppContainer.getDeviceManager() != null && AppContainer.getDeviceManager().isDebugLogging()) {
                        Log.i("QuateDex", "***MiBandIntentService ACTION_ACL_DISCONNECTED isConnected: "
                                + AppContainer.getDeviceManager().isConnected()
                                + ", isConnected: " + MiBandSupport.isConnectionEstablished()
                                + ", isConnectedState: " + MiBandSupport.isConnectedState());
                    }
                    Intent closeIntent = new Intent(context, MiBandIntentService.class);
                    closeIntent.setAction("com.example.quatedex.action.CONNECTION_CLOSE_IF_ADAPTER_DISABLED");
                    startServiceOrStartForegroundService(context.getApplicationContext(), closeIntent);
                    int resultCode = AuthResultReceiver.resultCode;
                    Intent fetchCancelIntent = new Intent(context, AndroidBroadcastReceiver.class);
                    fetchCancelIntent.setAction("hu.selronia.quatedex.action.FETCH_CANCEL");
                    context.sendBroadcast(fetchCancelIntent);
                    Intent reminderOffIntent = new Intent(context.getApplicationContext(), AndroidNotificationListenerService.class);
                    reminderOffIntent.setAction("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF");
                    AndroidNotificationListenerService.startListenerService(context.getApplicationContext(), reminderOffIntent, true);
                    AndroidNotificationListenerService.updateConnectionState(context, prefs);
                    break;
                }
                case "com.example.quatedex.action.CONNECTION_CLOSE":
                    MiBandSupport.closeAlways();
                    break;
                case "com.example.quatedex.action.CONNECTION_CLOSE_IF_ADAPTER_DISABLED":
                    MiBandSupport.closeIfAdapterDisabled();
                    break;
                // Removing the connection clears the saved device, resets the connected time to 0
                // and stamps the disconnected time with now, so the two times never both show a
                // live link.
                case "com.example.quatedex.action.CONNECTION_REMOVE":
                    AppContainer.getDeviceManager().saveDevice(null, null);
                    AppContainer.getDeviceManager().setConnectedLastTime(0L);
                    AppContainer.getDeviceManager().setDisconnectedLastTime(System.currentTimeMillis());
                    break;
                case "com.example.quatedex.action.CONNECTION_SET_BONDED": {
                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                    // When the extra is absent, bonding is enabled.
                    boolean enableBonded = intent.getBooleanExtra("com.example.quatedex.extra.CONNECTION_SET_BONDED_ENABLED", true);
                    ms.setBonded(enableBonded);
                    break;
                }
                case "com.example.quatedex.action.NOTIFICATION_MAIN":
                    try {
                        try {
                            MiBandSupport.showMainNotification(prefs, device);
                        } catch (WatchException e) {
                            // a band that cannot be reached gets no notification
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                // Heart rate notification stays on while either the notification preference or the
                // alert preference is set. It is only sent to bands that support it.
                case "com.example.quatedex.action.NOTIFICATION_HEART_RATE":
                    try {
                        try {
                            if (device.supportsHeartRateNotification()) {
                                MiBandSupport.setHeartRateNotification(prefs, device,
                                        prefs.getBoolean(PreferenceStore.KEY_HEART_RATE_NOTIFICATION, false)
                                                || prefs.getBoolean(PreferenceStore.KEY_HEART_RATE_ALERT, false));
                            }
                        } catch (WatchException e) {
                            // a band that cannot be reached keeps its setting
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                case "com.example.quatedex.action.NOTIFICATION_TOUCH_ON":
                    try {
                        try {
                            MiBandSupport.touchOn();
                        } catch (WatchException e) {
                            // a band that cannot be reached keeps its setting
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                case "com.example.quatedex.action.NOTIFICATION_TOUCH_DISABLE_RECOGNITION":
                    try {
                        try {
                            MiBandSupport.disableTouchRecognition();
                        } catch (WatchException e) {
                            // a band that cannot be reached keeps its setting
                        }
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    break;
                case "com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN":
                    setCharacterReplacementMap(prefs);
                    break;
                // Clearing retryIntent first means an attempt that fails before the write
                // leaves no reply target from an earlier request. When the write succeeds, nothing
                // is sent from this method. The pending intent stays in
                // MiBandSupport.retryIntent for the band's response.
                case "com.example.quatedex.action.READ_BATTERY_AND_TRACKER": {
                    boolean success = false;
                    try {
                        MiBandSupport.retryIntent = null;
                        DeviceSupportBase supportBase = device.getDeviceSupport();
                        WatchCommand command = WatchCommand.QUERY_BATTERY;
                        byte[][] battery = supportBase.buildBattery(command);
                        if (battery != null) {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            MiBandSupport.retryIntent = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                            success = ms.writeCharacteristic(command, device, battery[0], battery[1]);
                            // A successful write counts as proof of a link. The connected time is
                            // only moved forward when the receiver does not already see an active
                            // connection.
                            if (success && !AndroidBroadcastReceiver.isConnectionActive()) {
                                AppContainer.getDeviceManager().setConnectedLastTime(System.currentTimeMillis());
                                AppContainer.getDeviceManager();
                                AppStateStore.broadcastConnectionTimesUpdate(context);
                            }
                        }
                    } catch (WatchException e) {
                        // a failed read is always answered
                        success = false;
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                    } catch (Exception ee) {
                        success = false;
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // This covers a null battery payload as well as both caught exception
                        // types. The caller gets an empty intent through its pending intent, or a
                        // broadcast limited to this package by setPackage when no pending intent
                        // was given.
                        if (!success) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    pending.send(context, 0, new Intent());
                                } else {
                                    Intent result = new Intent("com.example.watchapp.action.READ_BATTERY_AND_TRACKER_RESULT");
                                    result.setPackage(context.getPackageName());
                                    Broadcaster.getInstance(context).send(result);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // RSSI is only read over an active connection, and failures are not reported.
                case "com.example.quatedex.action.READ_RSSI":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport.getInstanceWithPermission(prefs).readRssi();
                        } catch (Exception e) {
                            // a failed RSSI read is not reported
                        }
                    }
                    break;
                // Firmware is only reported on success. A read that throws or returns null sends
                // nothing, not even a negative answer, and there is no broadcast fallback.
                case "com.example.quatedex.action.READ_FIRMWARE": {
                    String resFw;
                    try {
                        resFw = device.getDeviceSupport().readFirmware();
                    } catch (Exception e) {
                        // an unreadable firmware version is not reported
                        break;
                    }
                    if (resFw == null) {
                        break;
                    }
                    try {
                        // Only the firmware string travels back in the extra. Without a pending
                        // intent, the result is dropped.
                        PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                        if (pending != null) {
                            Intent result = new Intent();
                            result.putExtra("com.example.quatedex.extra.READ_FIRMWARE_RESULT", resFw);
                            pending.send(context, 0, result);
                        }
                    } catch (Exception e17) {
                        try {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onCharacteristicChanged() ACTION_READ_FIRMWARE", e17);
                        } catch (Exception exception) {
                            // logging failures are ignored here
                        }
                    }
                    break;
                }
                // Each non-null payload is written in turn, and the loop stops at the first write
                // that fails. rsetOK holds the result of the last write made. If the band is not
                // connected, the builder returns null, or every entry is null, it stays false and
                // the caller gets a negative answer. For example, with three payloads where the
                // second write fails, the third is never written and the failure is reported.
                case "com.example.quatedex.action.READ_DEVICE_PARAMETERS": {
                    boolean rsetOK = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.QUERY_DEVICE_PARAMETERS;
                            byte[][][] arr = supportBase.queryDeviceParameters(command);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    if (data != null) {
                                        rsetOK = ms.writeCharacteristic(command, device, data[0], data[1]);
                                        if (!rsetOK) break;
                                    }
                                }
                            }
                        }
                    } catch (WatchException e16) {
                        // a failed read is always answered
                        rsetOK = false;
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e16);
                    } catch (Exception ee) {
                        rsetOK = false;
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        if (!rsetOK) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    pending.send(context, 0, new Intent());
                                } else {
                                    Intent result = new Intent("com.example.quatedex.action.READ_DEVICE_PARAMETERS_RESULT");
                                    result.setPackage(context.getPackageName());
                                    Broadcaster.getInstance(context).send(result);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // This follows the same rule as READ_DEVICE_PARAMETERS. Null entries are skipped,
                // writing stops at the first failed write, and only a run where every attempted
                // write succeeds leaves the caller unanswered here.
                case "com.example.quatedex.action.QUERY_TODAY_DATA": {
                    boolean rsetOK = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.QUERY_TODAY_DATA;
                            byte[][][] todays = supportBase.buildTodayData(command);
                            if (todays != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : todays) {
                                    if (data != null) {
                                        rsetOK = ms.writeCharacteristic(command, device, data[0], data[1]);
                                        if (!rsetOK) break;
                                    }
                                }
                            }
                        }
                    } catch (WatchException e2) {
                        // a failed query is always answered
                        rsetOK = false;
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e2);
                    } catch (Exception ee) {
                        rsetOK = false;
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        if (!rsetOK) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    pending.send(context, 0, new Intent());
                                } else {
                                    Intent result = new Intent("com.example.quatedex.action.QUERY_TODAY_DATA_RESULT");
                                    result.setPackage(context.getPackageName());
                                    Broadcaster.getInstance(context).send(result);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // Auth goes through getInstance, not getInstanceWithPermission. The request is
                // written only when updateAuthenticated accepts the device. The payload comes from
                // the command itself with no second part.
                case "com.example.quatedex.action.AUTH_REQUEST":
                    try {
                        MiBandSupport ms = MiBandSupport.getInstance();
                        if (ms.updateAuthenticated(device)) {
                            WatchCommand command = WatchCommand.AUTH_REQUEST;
                            ms.writeCharacteristic(command, device, command.getBytes(device), null);
                        }
                    } catch (Exception e) {
                        // a failed request is not reported
                    }
                    break;
                // Unpair is only written for a device that updateAuthenticated accepts and whose
                // support layer builds an unpair payload. Failures are not reported.
                case "com.example.quatedex.action.AUTH_UNPAIR":
                    try {
                        MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                        if (ms.updateAuthenticated(device)) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.AUTH_UNPAIR;
                            byte[][] unpair = supportBase.buildUnpair(command);
                            if (unpair != null) {
                                ms.writeCharacteristic(command, device, unpair[0], unpair[1]);
                            }
                        }
                    } catch (Exception e) {
                        // a failed unpair is not reported
                    }
                    break;
                case "com.example.quatedex.action.FETCH":
                    ((AppComponent) AppContainer.getComponent()).getDeviceService().handleFetch(intent);
                    break;
                case "com.example.quatedex.action.RESTART":
                    ((AppComponent) AppContainer.getComponent()).getDeviceService().handleRestart(intent);
                    break;
                // The device description is set or cleared on every firmware request, so turning
                // the preference off never reuses a description from an earlier run.
                case "com.example.quatedex.action.FIRMWARE":
                    if (prefs.shouldAttachDeviceInfo()) {
                        AppContainer.getFirmwareManager().deviceDescription = AppContainer.getDeviceManager().getDevice().toString();
                    } else {
                        AppContainer.getFirmwareManager().deviceDescription = null;
                    }
                    ((AppComponent) AppContainer.getComponent()).getFirmwareService().handleFirmware(intent);
                    break;
                // Init steps only run over an active connection. A WatchException goes to logcat,
                // and any other exception goes to the app's error log.
                case "com.example.quatedex.action.INIT_DEVICE_ALWAYS":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            device.getDeviceSupport().initDeviceAlways(ms);
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e);
                        }
                    }
                    break;
                case "com.example.quatedex.action.INIT_DEVICE_STANDALONE":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            device.getDeviceSupport().initDeviceStandalone(ms);
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.INIT_DEVICE_STANDALONE_SET":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            MiBandSupport.getInstanceWithPermission(prefs);
                            device.getDeviceSupport();
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e2) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e2);
                        }
                    }
                    break;
                // Each SET_* action writes nothing when the band is not connected or when the
                // support layer returns null for the command. A WatchException only goes to
                // logcat, while any other exception goes to the app's error log.
                case "com.example.quatedex.action.SET_USER_INFO":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_USER_INFO;
                            byte[][] buildUserInfo = supportBase.buildUserInfoDefault(command);
                            if (buildUserInfo != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, buildUserInfo[0], buildUserInfo[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_CURRENT_TIME":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_CURRENT_TIME;
                            byte[][] buildCurrentTime = supportBase.buildTimePayload(command);
                            if (buildCurrentTime != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, buildCurrentTime[0], buildCurrentTime[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_TIME24H":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_TIME_FORMAT;
                            byte[][] timeFormat = supportBase.buildTimeFormat(command);
                            if (timeFormat != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, timeFormat[0], timeFormat[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_DISTANCE_UNIT":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_DISTANCE_UNIT;
                            byte[][] distanceData = supportBase.buildDistanceUnit(command);
                            if (distanceData != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, distanceData[0], distanceData[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_WEATHER_UNIT":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.SET_WEATHER_UNIT;
                            byte[][] weatherData = supportBase.buildWeatherUnit(command);
                            if (weatherData != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                ms.writeCharacteristic(command, device, weatherData[0], weatherData[1]);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e3) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                        }
                    }
                    break;
                // Language is only sent to bands that report support for it, and only over an
                // active connection.
                case "com.example.quatedex.action.SET_LANGUAGE":
                    if (device.isLanguageSupported()) {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            try {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                WatchCommand command = WatchCommand.SET_LANGUAGE;
                                byte[][] languageData = supportBase.buildLanguagePayload(command);
                                if (languageData != null) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    ms.writeCharacteristic(command, device, languageData[0], languageData[1]);
                                }
                            } catch (WatchException e) {
                                Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                            } catch (Exception e3) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e3);
                            }
                        }
                    }
                    break;
                // Every goal payload is written whatever the previous write returned. Entries are
                // dereferenced without a null check, so the builder must not return null entries
                // here.
                case "com.example.quatedex.action.SET_GOAL":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] goalData = supportBase.buildGoalPayload(WatchCommand.SET_GOAL);
                            if (goalData != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : goalData) {
                                    ms.writeCharacteristic(WatchCommand.SET_GOAL, device, data[0], data[1]);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e4) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e4);
                        }
                    }
                    break;
                // With no pulse preference stored, nothing happens. A band with pulse enabled gets
                // the heart rate payloads directly. Otherwise, the pulse value goes to
                // schedulePulse.
                case "com.example.quatedex.action.SET_PULSE":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            String pulse = prefs.getString("pref_pulse", null);
                            if (pulse != null) {
                                if (device.isPulseEnabled()) {
                                    DeviceSupportBase supportBase = device.getDeviceSupport();
                                    byte[][][] heartData = supportBase.buildHeartRate(WatchCommand.SET_HEART_RATE, pulse);
                                    if (heartData != null) {
                                        MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                        for (byte[][] data : heartData) {
                                            ms.writeCharacteristic(WatchCommand.SET_HEART_RATE, device, data[0], data[1]);
                                        }
                                    }
                                } else {
                                    boolean alarm = false;
                                    if (intent.getExtras() != null && intent.getExtras().containsKey(Intent.EXTRA_ALARM_COUNT)) {
                                        alarm = true;
                                    }
                                    schedulePulse(context, prefs, device, MiBandSupport.getInstanceWithPermission(prefs), pulse);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                // The stored blood oxygen value only decides whether anything is sent. The payload
                // is built without it.
                case "com.example.quatedex.action.SET_BLOOD_OXYGEN":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            String bloodOxygen = prefs.getString("pref_blood_oxygen", null);
                            if (bloodOxygen != null) {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                byte[][][] oxygenData = supportBase.buildBloodOxygenPayload(WatchCommand.SET_BLOOD_OXYGEN);
                                if (oxygenData != null) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    for (byte[][] data : oxygenData) {
                                        ms.writeCharacteristic(WatchCommand.SET_BLOOD_OXYGEN, device, data[0], data[1]);
                                    }
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                // With no lift-wrist preference stored, nothing happens. Otherwise, the value goes
                // to scheduleLiftWrist.
                case "com.example.quatedex.action.SET_LIFT_WRIST":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            String liftWrist = prefs.getLiftWrist();
                            if (liftWrist != null) {
                                boolean alarm = false;
                                if (intent.getExtras() != null && intent.getExtras().containsKey(Intent.EXTRA_ALARM_COUNT)) {
                                    alarm = true;
                                }
                                scheduleLiftWrist(context, prefs, device, MiBandSupport.getInstanceWithPermission(prefs), liftWrist);
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                case "com.example.quatedex.action.INCOMING_CALL":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            prefs.prepareIncomingCall();
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.NOTIFICATION_GENERIC;
                        } catch (Exception e5) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), e5);
                        }
                    }
                    break;
                // The result is false unless the support layer reports success over an active
                // connection.
                case "com.example.quatedex.action.SET_ALARM": {
                    boolean result = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            AlarmEntity setAlarm = (AlarmEntity) intent.getSerializableExtra("com.example.quatedex.extra.SET_ALARM");
                            String setAlarmAction = intent.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION");
                            result = device.getDeviceSupport().setAlarms(ms, WatchCommand.SET_ALARM, setAlarmAction, setAlarm);
                        }
                    } catch (WatchException e) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // the caller always gets the outcome
                        PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                        // The reply repeats the alarm and its action from the request so the
                        // caller can match the outcome to what it sent. Without a pending intent,
                        // the outcome is not reported.
                        if (pending != null) {
                            Intent intentResult = new Intent();
                            intentResult.putExtra("com.example.quatedex.extra.SET_ALARM_RESULT", result);
                            intentResult.putExtra("com.example.quatedex.extra.SET_ALARM", (AlarmEntity) intent.getSerializableExtra("com.example.quatedex.extra.SET_ALARM"));
                            intentResult.putExtra("com.example.quatedex.extra.SET_ALARM_ACTION", intent.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION"));
                            pending.send(context, 0, intentResult);
                        }
                    }
                    break;
                }
                // Alarms are only queried on a configured device. On a successful write, the
                // pending intent is left in MiBandSupport.connectIntent, which the band's callback
                // answers. Every other path answers false here.
                case "com.example.quatedex.action.GET_ALARM": {
                    boolean result = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive()
                                && AppContainer.getDeviceManager().getDevice().isConfigured()) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            WatchCommand command = WatchCommand.QUERY_ALARM;
                            byte[][] alarms = supportBase.buildQueryAlarm(command);
                            if (alarms != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                MiBandSupport.connectIntent = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                result = ms.writeCharacteristic(command, device, alarms[0], alarms[1]);
                            }
                        }
                    } catch (WatchException e) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        if (!result) {
                            try {
                                PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                if (pending != null) {
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", false);
                                    pending.send(context, 0, intentResult);
                                } else {
                                    Intent intentResult = new Intent("com.example.quatedex.action.GET_ALARM_RESULT");
                                    intentResult.setPackage(context.getPackageName());
                                    intentResult.putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", false);
                                    Broadcaster.getInstance(context).send(intentResult);
                                }
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                }
                // Reminders are answered with success straight away, echoing the reminder and
                // action. The band is not contacted and the connection state is not checked.
                case "com.example.quatedex.action.SET_REMINDER": {
                    PendingIntent reminder = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                    if (reminder != null) {
                        Intent result = new Intent();
                        result.putExtra("com.example.quatedex.extra.SET_REMINDER_RESULT", true);
                        result.putExtra("com.example.quatedex.extra.SET_REMINDER", (ReminderEntity) intent.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER"));
                        result.putExtra("com.example.quatedex.extra.SET_REMINDER_ACTION", intent.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
                        reminder.send(context, 0, result);
                    }
                    break;
                }
                case "com.example.quatedex.action.SET_SEDENTARY":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildSedentaryPayload(WatchCommand.SET_SEDENTARY);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    ms.writeCharacteristic(WatchCommand.SET_SEDENTARY, device, data[0], data[1]);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                        }
                    }
                    break;
                // DND is only sent when it is enabled in settings. The payload is only written if
                // the DatabaseCallable check returns true within 5 seconds. A timeout or any other
                // failure of that check is logged and nothing is written.
                case "com.example.quatedex.action.SET_DND":
                    if (AppContainer.getDeviceManager().settings.dndEnabled) {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            try {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                byte[][][] arr = supportBase.buildDndPayload(WatchCommand.SET_DND);
                                if (arr != null
                                        && (Boolean) ((AppComponent) AppContainer.getComponent()).getAppServices().getExecutor()
                                        .submit(new DatabaseCallable(3))
                                        .get(5L, TimeUnit.SECONDS)) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    for (byte[][] data : arr)
                                        ms.writeCharacteristic(WatchCommand.SET_DND, device, data[0], data[1]);
                                }
                            } catch (WatchException e) {
                                Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                // Music state only goes to bands that support it. Null payload entries are
                // skipped.
                case "com.example.quatedex.action.ACTION_SET_DEVICE_MUSIC_STATE":
                    if (device.supportsMusicState()) {
                        if (AndroidBroadcastReceiver.isConnectionActive()) {
                            try {
                                LPt6 musicState = DeviceIntentService.getMusicState(context, prefs);
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                byte[][][] arr = supportBase.buildMusicOrVolumePayload(WatchCommand.SET_MUSIC_STATE, musicState);
                                if (arr != null) {
                                    MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                    for (byte[][] data : arr) {
                                        if (data != null)
                                            ms.writeCharacteristic(WatchCommand.SET_MUSIC_STATE, device, data[0], data[1]);
                                    }
                                }
                            } catch (WatchException e) {
                                Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                // A missing extra is read as "not searching".
                case "com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            boolean isSearchingPhone = intent.getBooleanExtra("com.example.quatedex.extra.SEARCH_PHONE_STATE", false);
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildSearchPhone(WatchCommand.SET_SEARCH_PHONE_STATE, isSearchingPhone);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    if (data != null)
                                        ms.writeCharacteristic(WatchCommand.SET_SEARCH_PHONE_STATE, device, data[0], data[1]);
                                }
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                        }
                    }
                    break;
                // The weather sync time is stored whenever a payload array was built, whatever the
                // individual writes returned.
                case "com.example.quatedex.action.SET_WEATHER":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        try {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.fetchWeatherData(WatchCommand.SET_WEATHER);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                for (byte[][] data : arr) {
                                    if (data != null)
                                        ms.writeCharacteristic(WatchCommand.SET_WEATHER, device, data[0], data[1]);
                                }
                                prefs.setLong("pref_weather_sync_device_last_time", System.currentTimeMillis());
                            }
                        } catch (WatchException e) {
                            Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e);
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                        }
                    }
                    break;
                case "com.example.quatedex.action.SET_SHORTCUT":
                    if (AndroidBroadcastReceiver.isConnectionActive()) {
                        if (device.getShortcutId() != null) {
                            try {
                                DeviceSupportBase supportBase = device.getDeviceSupport();
                                WatchCommand command = WatchCommand.NOTIFICATION_GENERIC;
                            } catch (Exception ee) {
                                ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                            }
                        }
                    }
                    break;
                // Contacts are only written when the device reports a count above zero and the
                // connection is active. The caller always gets the true or false outcome.
                case "com.example.quatedex.action.SET_CONTACTS": {
                    boolean result = false;
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive() && device.getCount() > 0) {
                            MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                            result = device.getDeviceSupport().setContacts(ms, WatchCommand.SET_CONTACTS);
                        }
                    } catch (WatchException e15) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e15);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // the caller always gets the outcome
                        PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                        if (pending != null) {
                            Intent intentResult = new Intent();
                            intentResult.putExtra("com.example.quatedex.extra.SET_CONTACTS_RESULT", result);
                            pending.send(context, 0, intentResult);
                        }
                    }
                    break;
                }
                case "com.example.quatedex.action.GET_CONTACTS":
                    try {
                        if (AndroidBroadcastReceiver.isConnectionActive() && device.getCount() > 0) {
                            DeviceSupportBase supportBase = device.getDeviceSupport();
                            byte[][][] arr = supportBase.buildQueryContacts(WatchCommand.QUERY_CONTACTS);
                            if (arr != null) {
                                MiBandSupport ms = MiBandSupport.getInstanceWithPermission(prefs);
                                // The pending intent is stored before the first query write, so it
                                // is already in place whenever a reply from the band is handled.
                                MiBandSupport.disconnectIntent = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                                for (byte[][] data : arr) {
                                    ms.writeCharacteristic(WatchCommand.QUERY_CONTACTS, device, data[0], data[1]);
                                }
                            }
                        }
                    } catch (WatchException e11) {
                        Log.e("QuateDex", "MiBandIntentService.onHandleIntent()", e11);
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    } finally {
                        // the caller is always answered with a negative result here
                        try {
                            PendingIntent pending = (PendingIntent) intent.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
                            if (pending != null) {
                                Intent result = new Intent();
                                result.putExtra("com.example.quatedex.extra.GET_CONTACTS_RESULT", false);
                                pending.send(context, 0, result);
                            } else {
                                Intent result = new Intent("com.example.quatedex.action.GET_CONTACTS_RESULT");
                                result.setPackage(context.getPackageName());
                                result.putExtra("com.example.quatedex.extra.GET_CONTACTS_RESULT", false);
                                Broadcaster.getInstance(context).send(result);
                            }
                        } catch (Exception ee) {
                            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent()" + intent.getAction(), ee);
                        }
                    }
                    break;
                // Any other action must be the name of an AlertType. An unknown action makes
                // valueOf throw IllegalArgumentException, which is logged below, and nothing is
                // shown.
                default:
                    try {
                        MiBandSupport mbs = MiBandSupport.getInstanceWithPermission(prefs);
                        AlertType type = AlertType.valueOf(intent.getAction());
                        DeviceSupportBase ds;
                        switch (type) {
                            // The ringer state is saved before the call text is shown, so that
                            // ALERT_CALL_TEXT_STOP can restore it.
                            case ALERT_CALL_TEXT:
                                DeviceIntentService.saveRingerState(context);
                                showText(prefs, intent, device, WatchCommand.ALERT_CALL_TEXT, mbs);
                                break;
                            // The ringer mode is restored and call intents are reset before the
                            // band alert stops. This holds even if stopping the alert then throws.
                            case ALERT_CALL_TEXT_STOP:
                                DeviceIntentService.restoreRingerMode(context);
                                DeviceIntentService.resetCallIntents();
                                ds = device.getDeviceSupport();
                                ds.sendVibrationPattern(mbs, WatchCommand.ALERT_CALL_TEXT_STOP);
                                break;
                            case ALERT_SEARCH_WATCH:
                                showText(prefs, intent, device, WatchCommand.ALERT_SEARCH_WATCH, mbs);
                                break;
                            case ALERT_SEARCH_WATCH_STOP: {
                                ds = device.getDeviceSupport();
                                WatchCommand command = WatchCommand.NOTIFICATION_GENERIC;
                                ds.stopSearchWatch(mbs);
                                break;
                            }
                            // Every other alert type is mapped to a command by its enum name.
                            default:
                                showText(prefs, intent, device, WatchCommand.parseAlert(device, type.name()), mbs);
                                break;
                        }
                    } catch (WatchException e) {
                        // the alert is dropped; the reason is not acted on
                        WatchException.ErrorReason reason = WatchException.ErrorReason.BLUETOOTH_DISABLED;
                    } catch (Exception ee) {
                        ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
                    }
                    // Alerts that fail with a WatchException are dropped without logging. Other
                    // failures are logged.
                    break;
            }
        } catch (Exception ee) {
            ((AppComponent) AppContainer.getComponent()).logError("MiBandIntentService.onHandleIntent() " + intent.getAction(), ee);
        }
    }

    /** Asks the watch for today's activity data (the main screen's default request after a fetch). */
    public static void sendDefault(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.QUERY_TODAY_DATA");
        intent.setPackage(context.getPackageName());
        startServiceOrStartForegroundService(context, intent);
    }

    /** Hands an intent with its action to the service (started, or in the foreground where it must be). */
    public static void enqueue(Context context, Intent intent) {
        startServiceOrStartForegroundService(context, intent);
    }

    /** The same hand-over, under the name that the screens' tasks call. */
    public static void enqueueWork(Context context, Intent intent) {
        startServiceOrStartForegroundService(context, intent);
    }

    /** The same hand-over, as the pairing settings' requests call it. */
    public static void startIntentService(Context context, Intent intent) {
        startServiceOrStartForegroundService(context, intent);
    }

    /** After a new watch was chosen: the service sets the device up (INIT_DEVICE_ALWAYS). */
    public static void enqueueConnect(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.INIT_DEVICE_ALWAYS");
        intent.setPackage(context.getPackageName());
        startServiceOrStartForegroundService(context, intent);
    }

    /** ... and fetches its data (FETCH). */
    public static void enqueueSync(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.FETCH");
        intent.setPackage(context.getPackageName());
        startServiceOrStartForegroundService(context, intent);
    }

    /** WorkerMiB's name for enqueueSync: the periodic fetch of all data. */
    public static void startFetchService(Context context) {
        enqueueSync(context);
    }

    /** Sends the stored weather to the watch (SET_WEATHER). */
    public static void startWeatherSync(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.SET_WEATHER");
        intent.setPackage(context.getPackageName());
        startServiceOrStartForegroundService(context, intent);
    }

    /** The device options page's name for startServiceOrStartForegroundService. */
    public static void start(Context context, Intent intent) {
        startServiceOrStartForegroundService(context, intent);
    }

    /** The call screen's name for startServiceOrStartForegroundService. */
    public static void startService(Context context, Intent intent) {
        startServiceOrStartForegroundService(context, intent);
    }

    /** The notification listener's name for enqueue. */
    public static void send(Context context, Intent intent) {
        startServiceOrStartForegroundService(context, intent);
    }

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
                if (!AppComponent.processInfo.mainProcess) {
                    Intent sendBroadcastToService = new Intent(context, ForegroundIntentService.class);
                    // fillIn copies the action, data and categories, which the new intent lacks.
                    // 64 is FILL_IN_SELECTOR, so the selector is copied too. FILL_IN_COMPONENT is
                    // not set, so the target stays ForegroundIntentService.
                    sendBroadcastToService.fillIn(intentWithAction, 64);
                    sendBroadcastToService.putExtras(intentWithAction);
                    sendBroadcastToService.putExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                    ForegroundIntentService.startIntent(context, sendBroadcastToService);
                } else if (intentWithAction.getParcelableExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE") == null) {
                    // the main process hands the intent over to the service process
                    Intent sendBroadcastToService2 = new Intent(context, AndroidBroadcastReceiver.class);
                    sendBroadcastToService2.setAction("hu.selronia.quatedex.action.SEND_UI_TO_SERVICE");
                    Bundle extras = new Bundle();
                    // The original intent travels inside a Bundle under the same key the check
                    // above looks for. An intent already carrying that extra is not sent on from
                    // the main process, so it is never wrapped twice.
                    extras.putParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE", intentWithAction);
                    sendBroadcastToService2.putExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE", extras);
                    sendBroadcastToService2.putExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                    context.sendBroadcast(sendBroadcastToService2);
                }
            } else if (ForegroundIntentService.created) {
                Intent notificationIntent2 = new Intent(context, ForegroundIntentService.class);
                notificationIntent2.fillIn(intentWithAction, 64);
                notificationIntent2.putExtras(intentWithAction);
                notificationIntent2.putExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                ForegroundIntentService.startIntent(context, notificationIntent2);
            } else {
                intentWithAction.putExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG", "TAG_MIBAND_INTENT_SERVICE");
                AndroidNotificationListenerService.getLooperHolder().dispatchIntent(intentWithAction);
            }
        } catch (Exception pe) {
            // ConcurrentHashMap takes no null keys, so a missing intent or action is counted under
            // "NULL".
            String intentAction = intentWithAction != null && intentWithAction.getAction() != null ? intentWithAction.getAction() : "NULL";
            // Counting and reporting happen only when analytics settings exist; the debug lines
            // below depend on debugLogging alone.
            if (SharedHolder.getBandService() != null && SharedHolder.getBandService().settings.analytics != null) {
                int exceptionCounter = (Integer) exceptionCounts.compute(intentAction, new NextIdFunction(4));
                // only every third failure of the same action is reported
                if (exceptionCounter % 3 == 0) {
                    Logger2 logger = SharedHolder.getAppComponent();
                    ((AppComponent) logger).logError("MiBandIntentService.startServiceOrStartForegroundService() intentAction: " + intentAction + ", Exc. counter: " + exceptionCounter + ", FGI.onCreated: " + ForegroundIntentService.created + ", NLS.isNotificationAccessEnabled(): " + AndroidNotificationListenerService.isNotificationAccessEnabled2() + ", NLS.getIntentServiceHandler(): " + AndroidNotificationListenerService.getLooperHolder() + ", isMainProcess: " + AppComponent.processInfo.mainProcess + ", isServiceProcess: " + ((AppComponent) SharedHolder.getAppComponent()).isServiceProcess(), pe);
                }
            }
            if (SharedHolder.getBandService() != null && SharedHolder.getBandService().settings.debugLogging) {
                Log.e("QuateDex", "MiBandIntentServicestartServiceOrStartForegroundService: intentAction: " + intentAction + ", isConnected: " + SharedHolder.getBandService().isConnected() + ", isConnected: " + MiBandSupport.isConnectionEstablished() + ", isConnectedState: " + MiBandSupport.isConnectedState(), pe);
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
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.QUERY_TODAY_DATA");
        intent.setPackage(context.getPackageName());
        intent.addFlags(536870912);
        Intent responseIntent = new Intent("com.example.bandapp.action.QUERY_TODAY_DATA_RESULT");
        responseIntent.setPackage(context.getPackageName());
        // 134217728 is FLAG_UPDATE_CURRENT. From API 31 a mutability flag is required, and
        // 167772160 adds FLAG_MUTABLE (33554432). Request code 0 with the same result action means
        // repeated calls share one PendingIntent whose extras are replaced. setPackage keeps the
        // result broadcast inside this app.
        intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 0, responseIntent, 167772160) : PendingIntent.getBroadcast(context, 0, responseIntent, 134217728));
        startServiceOrStartForegroundService(context, intent);
    }

    public static void setAlarm(Context context, AlarmEntity alarm, boolean confirm) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.SET_ALARM");
        intent.setPackage(context.getPackageName());
        if (alarm != null) {
            intent.putExtra("com.example.quatedex.extra.SET_ALARM", alarm);
        }
        // A null alarm still sends the request, only without the entity extra; confirm picks "SET"
        // or "REMOVE".
        intent.putExtra("com.example.quatedex.extra.SET_ALARM_ACTION", confirm ? "SET" : "REMOVE");
        Intent responseIntent = new Intent("com.example.quatedex.action.SET_ALARM_RESULT");
        responseIntent.setPackage(context.getPackageName());
        intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 0, responseIntent, 167772160) : PendingIntent.getBroadcast(context, 0, responseIntent, 134217728));
        startServiceOrStartForegroundService(context, intent);
    }

    public static void requestHeartRateNotification(Context context) {
        Intent serviceIntent = new Intent(context, MiBandIntentService.class);
        serviceIntent.setAction("com.example.quatedex.action.NOTIFICATION_HEART_RATE");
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
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.SET_REMINDER");
        intent.setPackage(context.getPackageName());
        if (reminder != null) {
            intent.putExtra("com.example.quatedex.extra.SET_REMINDER", reminder);
        }
        // As in setAlarm: a null reminder still sends the request, and confirm picks "SET" or
        // "REMOVE".
        intent.putExtra("com.example.quatedex.extra.SET_REMINDER_ACTION", confirm ? "SET" : "REMOVE");
        Intent responseIntent = new Intent("hu.selronia.quatedex.action.SET_REMINDER_RESULT");
        responseIntent.setPackage(context.getPackageName());
        intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 0, responseIntent, 167772160) : PendingIntent.getBroadcast(context, 0, responseIntent, 134217728));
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
