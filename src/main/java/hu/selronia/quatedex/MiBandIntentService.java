package hu.selronia.quatedex;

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
import core.DeviceType;
import app.core2.MiBandSupport;
import app.core2.NotificationCounter;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchCommand;

import hu.selronia.quatedex.db.NotificationGroupEntity;

import j$.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiBandIntentService extends IntentService {

    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap<>();
    /**
     * Matches combining diacritical marks, modifier letters (Lm) and modifier symbols (Sk).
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
                Intent appIntent = com7_2.default__2(appContext, MiBandIntentService.class, "hu.exampledevs.quatedex.action.SET_PULSE");
                appIntent.setPackage(appContext.getPackageName());
                startServiceOrStartForegroundService(appContext, appIntent);
            }
        }

        {
            String enabled = quatedexPrefStore.getDeviceLiftWrist();
            if ((enabled != null) && ("TIMED".equals(enabled))) {
                Context appContext = context.getApplicationContext();
                Intent appIntent = com7_2.default__2(appContext, MiBandIntentService.class, "hu.exampledevs.quatedex.action.SET_LIFT_WRIST");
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
            hComponent.recordError("MiBandIntentService.setCharacterReplacementPatternMap() ", ex);
        }
    }

    /**
     * The service receives a broadcast PendingIntent for the matching _RESULT action as an extra.
     */
    public static void requestBatteryAndTracker(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "hu.exampledevs.quatedex.action.READ_BATTERY_AND_TRACKER");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent broadcastIntent = new Intent("hu.exampledevs.quatedex.action.READ_BATTERY_AND_TRACKER_RESULT");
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
        intent.putExtra("hu.exampledevs.quatedex.extra.PENDING_INTENT", pendingIntent);
        startServiceOrStartForegroundService(context, intent);
    }

    /**
     * Same pattern as requestBatteryAndTracker, with the device parameters action pair.
     */
    public static void requestDeviceParameters(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "hu.exampledevs.quatedex.action.READ_DEVICE_PARAMETERS");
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
        intent.putExtra("hu.exampledevs.quatedex.extra.PENDING_INTENT", pendingIntent);
        startServiceOrStartForegroundService(context, intent);
    }

    /**
     * Same pattern as requestBatteryAndTracker, with the firmware action pair.
     */
    public static void requestFirmware(Context context) {
        Intent intent = com7_2.default__2(context, MiBandIntentService.class, "hu.exampledevs.quatedex.action.READ_FIRMWARE");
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
        intent.putExtra("hu.exampledevs.quatedex.extra.PENDING_INTENT", pendingIntent);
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
        intent.setAction("hu.exampledevs.quatedex.action.SET_LIFT_WRIST");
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
    public static void showText(final PreferenceStore hPrefStore, final Intent intent, final DeviceType hDevice, WatchCommand commandCode, MiBandSupport hMibanSupport) {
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
                            textBuffer = hDevice.getMiBandSupport().encodeText(len1, bufferSize, texts[0]);
                        }
                        else {
                            len1 = Math.min(texts[0].length(), hDevice.getTextLimit());

                            int bufferSize = hDevice.getChunkSize();
                            textBuffer = hDevice.getMiBandSupport().encodeText(len1, bufferSize, texts[0]);
                        }
                    }
                    else {
                        // With two or more parts, index 0 is encoded as the title and index 1 as
                        // the body. Empty parts are skipped and leave their buffer empty.
                        texts = hDevice.getMiBandSupport().splitText(commandCode, texts);
                        for (int i = 0; i < texts.length; i++) {
                            final String text = texts[i];
                            if (text.isEmpty()) {
                                continue;
                            }

                            if (i == 0) {
                                //Find the title
                                len1 = text.length();

                                int chunkSize = hDevice.getTitleBufferSize();
                                titleBuffer = hDevice.getMiBandSupport().encodeText(len1, chunkSize, text);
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
                                textBuffer = hDevice.getMiBandSupport().encodeText(len2, bufferSize, text);
                            }
                        }
                    }

                    //Send Alert data to watch
                    boolean sendSuccess = false;
                    // Sends that share this support object are serialized, so two threads cannot
                    // interleave writes to it.
                    synchronized (hMibanSupport) {
                        if (commandCode == WatchCommand.ALERT_CALL_TEXT) {
                            sendSuccess = hDevice.getMiBandSupport().sendCallText(hMibanSupport, commandCode, intent, textBuffer);
                        } else if (commandCode == WatchCommand.ALERT_SEARCH_WATCH) {
                            sendSuccess = hDevice.getMiBandSupport().sendSearchWatch(hMibanSupport, commandCode, intent, textBuffer);
                        } else {
                            sendSuccess = hDevice.getMiBandSupport().sendAlertData(hMibanSupport, commandCode, intent, groupEntity, titleBuffer, textBuffer);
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
        intent.setAction("hu.exampledevs.quatedex.action.SET_PULSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, intentFlags);
        } else {
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, intentFlags);
        }
    }

}
