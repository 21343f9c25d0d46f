/*
 * Names each operation sent to or received from the watch and resolves it against the connected
 * model's device support, which is read afresh on every call. getUuid reads the command's entry in
 * characteristicBytes, getBytes asks the support for the command's bytes, and parseAlert turns an
 * alert name into a command that the device can take.
 */
package app.core2;

import android.util.Log;

import hu.selronia.quatedex.WatchException;

import java.util.UUID;

public enum WatchCommand {
    NOTIFICATION_GENERIC,
    NOTIFICATION_MAIN,
    NOTIFICATION_HEART_RATE,
    NOTIFICATION_MAIN_2,
    NOTIFICATION_MAIN_3,
    WRITE_RESPONSE,
    NOTIFICATION_FETCH_DATA,
    NOTIFICATION_FETCH_DATA_SLEEP,

    FETCH_DATA_START_ACTIVITY,
    FETCH_DATA_START_PULSE,
    FETCH_DATA_START_PULSE_MEASURED,
    FETCH_DATA_START_BLOOD_OXYGEN,
    FETCH_DATA_START_BLOOD_OXYGEN_MEASURED,
    FETCH_DATA_START_BLOOD_PRESSURE,
    FETCH_DATA_START_BLOOD_PRESSURE_MEASURED,
    FETCH_DATA_START_SLEEP,
    FETCH_DATA_START_WORKOUT,

    FETCH_DATA_CANCEL_PULSE,
    FETCH_DATA_CANCEL_ACTIVITY,
    FETCH_DATA_CANCEL_SLEEP,
    NOTIFICATION_FETCH_FIRMWARE,
    FIRMWARE_INIT,
    FIRMWARE_START,
    FIRMWARE_DATA,
    FIRMWARE_CANCEL,
    FIRMWARE_FINALIZE,
    FIRMWARE_FINISH,

    AUTH_REQUEST,
    AUTH_SEND_KEY,
    AUTH_SEND_KEY_PLUS,
    AUTH_UNPAIR,
    ALERT_CALL_TEXT,
    ALERT_CALL_TEXT_STOP,
    ALERT_SEARCH_WATCH,
    ALERT_SEARCH_WATCH_STOP,

    ALERT_MESSAGE,
    ALERT_EMAIL,
    ALERT_WHATSAPP,
    ALERT_WECHAT,
    ALERT_FACEBOOK,
    ALERT_TWITTER,
    ALERT_QQ,
    ALERT_INSTAGRAM,
    ALERT_LINKED_IN,
    ALERT_CALENDAR,
    ALERT_MESSENGER,
    ALERT_VIBER,
    ALERT_LINE,
    ALERT_KAKAOTALK,
    ALERT_SKYPE,
    ALERT_VK,
    ALERT_TELEGRAM,
    ALERT_YOUTUBE,
    ALERT_SNAPCHAT,
    ALERT_HANGOUTS,
    ALERT_FLICKR,
    ALERT_TUMBLR,
    ALERT_PRINTEST,
    ALERT_APP,
    ALERT_DEFAULT,
    TEXT_END,
    VIBRATE_CALL,
    VIBRATE_TEXT,
    VIBRATE_END,

    QUERY_BATTERY,
    QUERY_FIRMWARE,
    QUERY_DEVICE_PARAMETERS,
    QUERY_TODAY_DATA,
    INIT_DEVICE,
    SET_USER_INFO,
    SET_CURRENT_TIME,
    SET_TIME_FORMAT,
    SET_DISTANCE_UNIT,
    SET_WEATHER_UNIT,
    SET_LANGUAGE,
    SET_GOAL,
    SET_LIFT_WRIST,
    SET_INCOMING_CALL,
    SET_HEART_RATE,
    SET_BLOOD_OXYGEN,
    SET_ALARM,
    QUERY_ALARM,
    SET_SEDENTARY,
    SET_DND,
    SET_MUSIC_STATE,
    SET_SEARCH_PHONE_STATE,
    SET_WEATHER,
    SET_SHORTCUT,
    SET_CONTACTS,
    QUERY_CONTACTS
    ;

    public final UUID getUuid(final WatchConstants watchConstants) {
        // The map is keyed by the constant itself. A command with no entry gives null here, so the
        // method returns null.
        final CharacteristicWrite characteristicWrite = (CharacteristicWrite) watchConstants.getDeviceSupport().characteristicBytes.get(this);
        return characteristicWrite != null ? characteristicWrite.serviceUuid : null;
    }

    /** The service UUID of this command on the watch (getUuid under the protocol's name). */
    public final UUID getServiceUuid(final WatchConstants watchConstants) {
        return getUuid(watchConstants);
    }

    public final byte[] getBytes(final WatchConstants watchConstants) {
        return watchConstants.getDeviceSupport().findCharacteristic(this);
    }

    public static WatchCommand parseAlert(final WatchConstants watchConstants, final String alert) {
        try {
            try {
                // Only names with this prefix are looked up. Any other string, or null (which
                // throws from startsWith), ends in an exception.
                if (alert.startsWith("ALERT_")) {
                    final var valueOf = WatchCommand.valueOf(alert);
                    // A known alert with no entry falls back to ALERT_DEFAULT. For example,
                    // "ALERT_VK" on a model without a VK entry returns ALERT_DEFAULT, whether or
                    // not ALERT_DEFAULT itself has an entry.
                    return watchConstants.getDeviceSupport().characteristicBytes.get(valueOf) != null ? valueOf : ALERT_DEFAULT;
                }
            } catch (final IllegalArgumentException ex) {
                // valueOf throws for a prefixed name that is not a constant, such as "ALERT_FOO".
                // That name is logged and then thrown like a name without the prefix.
                Log.e("QuateDex", "MiBandFunctioon.AlertSendActionToMiBandFunction() ", ex);
            }
            throw WatchException.newOther();
        } catch (final Throwable thrown) {
            // Everything thrown above, including the WatchException, is rethrown unchanged without
            // a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. The return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
