/*
 * Speaks the byte protocol of a family of band watches over Bluetooth GATT. The constructor fills
 * the inherited characteristicBytes and requestBytes tables. The builders take a header from
 * findCharacteristic, append fields from preferences, the database or the media services, and
 * return pairs whose second element callers hand to writeCharacteristic beside the payload.
 * Incoming values flow through handleNotification, handleDeviceParametersRead and the
 * is...Characteristic tests, which match UUIDs and header prefixes and then update preferences,
 * the data collector or the notification state. Most builders depend on the two-part
 * pref_device_parameters string that handleDeviceParametersRead stores, and buildWatchFaceCompact
 * packs watch faces that parseWatchFace decodes and validateWatchFace checks.
 */
package app.core2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;

import androidx.appcompat.widget.LPt6;

import weather.api.DatabaseCallable;
import weather.api.UnitSystem;
import binary.ByteArrays;
import codec.IdEncoder;
import collection.LockMap;
import collection.StringIndex;
import com.google.common.primitives.Bytes;
import config.WatchFaceConfig;
import dial.DialParameters;
import app.watchface.ByteRecord;
import app.watchface.WatchFace;
import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;
import hu.selronia.quatedex.WatchException;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.WeatherEntry;
import params.DeviceParameters;
import params.ParametersReader;
import records.RecordParser;
import app.ui3.FontLoader;
import app.ui3.TimeUtils;
import watchface.ElementType;
import watchface.PreviewImage;
import watchface.Shape;
import watchface.TextElement;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.jpountz.lz4.LZ4Exception;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public abstract class MiBandProtocol extends DeviceSupportBase {
    /**
     * Only commandCharacteristicUuid is compared against incoming values by the
     * is...Characteristic tests and handleNotification. Most outgoing commands go to
     * deviceParametersUuid under primaryServiceUuid, while contacts and firmware data go to
     * deviceInfoUuid under extraServiceUuid.
     */
    public static final UUID primaryServiceUuid = UUID.fromString("");
    public static final UUID deviceParametersUuid = UUID.fromString("");
    public static final UUID commandCharacteristicUuid = UUID.fromString("");
    public static final UUID dataServiceUuid = UUID.fromString("");
    public static final UUID dataCommandUuid = UUID.fromString("");
    public static final UUID activityDataUuid = UUID.fromString("");
    public static final UUID sleepServiceUuid = UUID.fromString("");
    public static final UUID sleepDataUuid = UUID.fromString("");
    public static final UUID extraServiceUuid = UUID.fromString("");
    public static final UUID deviceInfoUuid = UUID.fromString("");
    public static final UUID notificationCharacteristicUuid = UUID.fromString("");
    /**
     * Command and reply headers. Arrays tested with ByteArrays.startsWith match any value that
     * begins with them. Arrays tested with Arrays.equals match only a value of exactly that
     * content, so a reply with trailing bytes fails those tests.
     */
    public static final byte[] batteryQueryCommand = new byte[]{(byte) 0xA2};
    public static final byte[] timeResponseHeader = new byte[]{(byte) 0xF7, 3};
    public static final byte[] timeCommandHeader = new byte[]{(byte) 0xE5, 17};
    public static final byte[] firmwareVersionQuery = new byte[]{(byte) 0xA1};
    public static final byte[] bloodOxygenSettings = new byte[]{};
    public static final byte[] bloodOxygenCommand = new byte[]{};
    public static final byte[] watchFaceRequestCommand = new byte[]{38, 1};
    public static final byte[] watchFaceStartCommand = new byte[]{38, 2};
    public static final byte[] watchFaceDataCommand = new byte[]{39};
    public static final byte[] watchFaceStopCommand = new byte[]{};
    public static final byte[] firmwareFinishCommand = new byte[]{};
    public static final byte[] firmwareCancelCommand = new byte[]{};
    public static final byte[] watchFaceAbortCommand = new byte[]{};
    public static final byte[] authSendKeyCommand = new byte[]{};
    public static final byte[] dataResponseHeader = new byte[]{1, (byte) 0xE3};
    public static final byte[] authUnpairCommand = new byte[]{};
    public static final byte[] vibrateCallCommand = new byte[]{};
    public static final byte[] vibrateTextCommand = new byte[]{};
    public static final byte[] searchWatchCommand = new byte[]{};
    public static final byte[] cloudPrefix = new byte[]{};
    public static final byte[] alertMessageCommand = new byte[]{};
    public static final byte[] firmwareAckHeader = new byte[]{32, 4};
    public static final byte[] enableFlag = new byte[]{1};
    public static final byte[] disableFlag = new byte[]{2};
    public static final byte[] userInfoTemplate = new byte[]{};
    /**
     * Layout of one alarm: byte 0 is the day mask, 1 the hour, 2 the minute and 3 the enabled
     * flag; 4 and 5 are fixed at 16 and 2, 6 is zero and 7 is the alarm slot. buildAlarmPayload
     * overwrites all eight bytes on each call and copies the result with Bytes.concat, so payloads
     * built earlier keep their values.
     */
    public static final byte[] alarmTemplate = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] sedentaryTemplate = new byte[]{};
    public static final byte[] dndTemplate = new byte[]{};
    /**
     * The short form carries type byte 1, the icon code at byte 1, current, max and min
     * temperature at 3 to 5, and up to eight UTF-16 bytes of city name at 10 to 17. The long form
     * adds humidity at 18 and UV index at 19, which fetchWeatherData fills only when the stored
     * parameters report hasRing.
     */
    public static final byte[] weatherTemplateShort = new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] weatherTemplateLong = new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Forecast block: type byte 2, then four 4-byte day slots at bytes 1-4, 5-8, 9-12 and 13-16.
     * Each slot holds the icon code, a zero, the max and the min temperature, giving 1 + 4 × 4 =
     * 17 bytes.
     */
    public static final byte[] forecastTemplate = new byte[]{2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Sent after the forecast as a third block; its first byte, 3, becomes the one-byte tag in the
     * second element of that pair.
     */
    public static final byte[] forecastTail = new byte[]{3, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Prefix of the city-name block: fetchWeatherData puts the name's byte length in byte 1 and
     * appends the name, so the block's tag is the 0xFF in byte 0.
     */
    public static final byte[] textPrefix = new byte[]{(byte) 0xFF, 0};
    /**
     * Headers the is...Characteristic tests recognise on the command characteristic. The goal and
     * battery headers must equal the value exactly; the weather, alarm and alert headers need only
     * start it.
     */
    public static final byte[] goalCharacteristicHeader = new byte[]{(byte) 0xD1, 2};
    public static final byte[] batteryValueHeader = new byte[]{(byte) 0xD1, 10};
    public static final byte[] firmwareStatusValue = new byte[]{};
    public static final byte[] searchPhoneState = new byte[]{};
    public static final byte[] musicCommandOff = new byte[]{12, 2};
    public static final byte[] musicCommandOn = new byte[]{12, 1};
    public static final byte[] weatherDataHeaderA = new byte[]{(byte) 0xD1, 7};
    public static final byte[] weatherDataHeaderB = new byte[]{18, 7};
    public static final byte[] weatherHeaderA = new byte[]{(byte) 0xD1, 8};
    public static final byte[] weatherHeaderB = new byte[]{18, 8};
    public static final byte[] alarmHeaderA = new byte[]{(byte) 0xD1, 9};
    public static final byte[] alarmHeaderB = new byte[]{18, 9};
    public static final byte[] alertHeaderA = new byte[]{(byte) 0xD1, 13};
    public static final byte[] alertHeaderB = new byte[]{(byte) 0xD1, 14};
    public static final byte[] activityFetchHeader = new byte[]{};
    public static final byte[] activityDataStartHeader = new byte[]{};
    public static final byte[] activityDataEndHeader = new byte[]{};
    /**
     * pulseDataHeaderAlt holds the same two bytes as pulseDataHeader. handleNotification tests the
     * Alt one and workoutDataHeader on the command characteristic, and both of those route to
     * sleep data. It tests sleepDataHeader on the sleep data characteristic.
     */
    public static final byte[] pulseDataHeader = new byte[]{(byte) 0xEC, 1};
    public static final byte[] pulseDataHeaderAlt = new byte[]{(byte) 0xEC, 1};
    public static final byte[] sleepDataHeader = new byte[]{(byte) 0xEC, 2};
    public static final byte[] workoutDataHeader = new byte[]{(byte) 0xEC, 3};

    /**
     * Turns a WeatherEntry.weatherId into the icon byte that fetchWeatherData writes at byte 1 of
     * the current weather block and into each forecast slot.
     */
    public final LockMap messageTypeMap = new LockMap(0);
    /**
     * Night codes exist for weatherId 0, 1 and 3 only. From 22:00 to 05:59 fetchWeatherData uses
     * them, and any other id falls back to messageTypeMap.
     */
    public final LockMap alarmTypeMap;
    /** The watch model this protocol speaks for: the base's deviceType under the name the protocol code uses. */
    public final Enum deviceConstants;

    static {
        // Runs once when the class loads, registering three entries with DeviceSupportBase before
        // any instance exists.
        DeviceSupportBase.register("", new byte[]{});
        DeviceSupportBase.register("", new byte[]{});
        DeviceSupportBase.register("", new byte[]{});
    }

    /**
     * Fills the inherited tables that the rest of the class reads. characteristicBytes ties each
     * WatchCommand to a CharacteristicWrite made of a service UUID, a characteristic UUID, an int
     * flag and a header array. requestBytes ties each DataFieldType to the prefix that
     * handleNotification tests incoming data against.
     */
    public MiBandProtocol(WatchConstants appStateHolder) {
        super(appStateHolder);
        deviceConstants = deviceType;

        // Keys run from -1 to 0x15, and several ids share one target: 0x09 through 0x0C all give
        // 0x08, and 0x0D and 0x0E both give 0x09.
        messageTypeMap.put((byte) -1, (byte) 0x00);
        messageTypeMap.put((byte) 0x00, (byte) 0x01);
        messageTypeMap.put((byte) 0x01, (byte) 0x02);
        messageTypeMap.put((byte) 0x02, (byte) 0x03);
        messageTypeMap.put((byte) 0x03, (byte) 0x04);
        messageTypeMap.put((byte) 0x04, (byte) 0x05);
        messageTypeMap.put((byte) 0x05, (byte) 0x09);
        messageTypeMap.put((byte) 0x06, (byte) 0x06);
        messageTypeMap.put((byte) 0x07, (byte) 0x07);
        messageTypeMap.put((byte) 0x08, (byte) 0x08);
        messageTypeMap.put((byte) 0x09, (byte) 0x08);
        messageTypeMap.put((byte) 0x0A, (byte) 0x08);
        messageTypeMap.put((byte) 0x0B, (byte) 0x08);
        messageTypeMap.put((byte) 0x0C, (byte) 0x08);
        messageTypeMap.put((byte) 0x0D, (byte) 0x09);
        messageTypeMap.put((byte) 0x0E, (byte) 0x09);
        messageTypeMap.put((byte) 0x0F, (byte) 0x0A);
        messageTypeMap.put((byte) 0x10, (byte) 0x0A);
        messageTypeMap.put((byte) 0x11, (byte) 0x0A);
        messageTypeMap.put((byte) 0x12, (byte) 0x0B);
        messageTypeMap.put((byte) 0x13, (byte) 0x07);
        messageTypeMap.put((byte) 0x14, (byte) 0x0C);
        messageTypeMap.put((byte) 0x15, (byte) 0x0C);

        alarmTypeMap = new LockMap(0);
        alarmTypeMap.put((byte) 0x00, (byte) 0x0D);
        alarmTypeMap.put((byte) 0x01, (byte) 0x0E);
        alarmTypeMap.put((byte) 0x03, (byte) 0x0F);

        // Entries with a null header are never written as commands. requestDataFetch,
        // requestMainFetch, requestFirmwareInfo and initDeviceConnected pass their WatchCommand to
        // writeDescriptor instead, and queryDeviceParameters reads the QUERY_DEVICE_PARAMETERS
        // characteristic.
        characteristicBytes.put(WatchCommand.NOTIFICATION_GENERIC, new CharacteristicWrite(serviceUuid, characteristicUuid, 0, null));

        characteristicBytes.put(WatchCommand.NOTIFICATION_MAIN, new CharacteristicWrite(primaryServiceUuid, commandCharacteristicUuid, 0, null));

        characteristicBytes.put(WatchCommand.NOTIFICATION_FETCH_DATA, new CharacteristicWrite(dataServiceUuid, activityDataUuid, 0, null));

        characteristicBytes.put(WatchCommand.NOTIFICATION_FETCH_DATA_SLEEP, new CharacteristicWrite(sleepServiceUuid, sleepDataUuid, 0, null));

        // Activity data reading
        characteristicBytes.put(WatchCommand.FETCH_DATA_START_PULSE, new CharacteristicWrite(dataServiceUuid, dataCommandUuid, 0, new byte[]{(byte) 0xF7, (byte) 0xFA}));
        characteristicBytes.put(WatchCommand.FETCH_DATA_START_BLOOD_OXYGEN, new CharacteristicWrite(dataServiceUuid, dataCommandUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.FETCH_DATA_START_BLOOD_PRESSURE, new CharacteristicWrite(dataServiceUuid, dataCommandUuid, 0, new byte[]{(byte) 0xC8, (byte) 0xFA}));
        characteristicBytes.put(WatchCommand.FETCH_DATA_START_ACTIVITY, new CharacteristicWrite(dataServiceUuid, dataCommandUuid, 0, new byte[]{(byte) 0xB2, (byte) 0xFA}));
        characteristicBytes.put(WatchCommand.FETCH_DATA_START_SLEEP, new CharacteristicWrite(dataServiceUuid, dataCommandUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.FETCH_DATA_START_WORKOUT, new CharacteristicWrite(dataServiceUuid, dataCommandUuid, 0, new byte[]{}));

        characteristicBytes.put(WatchCommand.NOTIFICATION_FETCH_FIRMWARE, new CharacteristicWrite(extraServiceUuid, notificationCharacteristicUuid, 0, null));

        // Firmware update commands
        characteristicBytes.put(WatchCommand.FIRMWARE_INIT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, watchFaceRequestCommand));
        characteristicBytes.put(WatchCommand.FIRMWARE_START, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, watchFaceStartCommand));
        // FIRMWARE_DATA is the only entry with a third argument of 1. Like SET_CONTACTS, it goes
        // to deviceInfoUuid under the extra service rather than to the command characteristic.
        characteristicBytes.put(WatchCommand.FIRMWARE_DATA, new CharacteristicWrite(extraServiceUuid, deviceInfoUuid, 1, watchFaceDataCommand));
        characteristicBytes.put(WatchCommand.FIRMWARE_FINISH, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, firmwareFinishCommand));
        characteristicBytes.put(WatchCommand.FIRMWARE_CANCEL, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, firmwareCancelCommand));

        // Authentication commands
        characteristicBytes.put(WatchCommand.AUTH_SEND_KEY, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.AUTH_UNPAIR, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));

        // Notification and call-related commands
        characteristicBytes.put(WatchCommand.TEXT_END, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xC5, (byte) 0xFD}));
        characteristicBytes.put(WatchCommand.VIBRATE_CALL, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.VIBRATE_TEXT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.VIBRATE_END, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xAB, 0, 0, 0, 0, 0, 0, 0}));
        characteristicBytes.put(WatchCommand.ALERT_SEARCH_WATCH, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_CALL_TEXT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_CALL_TEXT_STOP, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xC1, 4}));
        characteristicBytes.put(WatchCommand.ALERT_MESSAGE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_EMAIL, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_WHATSAPP, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_WECHAT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_FACEBOOK, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_TWITTER, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_QQ, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_INSTAGRAM, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_LINKED_IN, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_MESSENGER, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_VIBER, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_LINE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_KAKAOTALK, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_SKYPE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_VK, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_SNAPCHAT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_YOUTUBE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_TELEGRAM, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_HANGOUTS, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_FLICKR, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_TUMBLR, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_PRINTEST, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.ALERT_APP, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        // ALERT_DEFAULT reuses the entry stored for ALERT_APP, so both commands send with the same
        // service, characteristic and header.
        characteristicBytes.put(WatchCommand.ALERT_DEFAULT, (CharacteristicWrite) characteristicBytes.get(WatchCommand.ALERT_APP));

        // Device state commands
        characteristicBytes.put(WatchCommand.QUERY_BATTERY, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, batteryQueryCommand));
        characteristicBytes.put(WatchCommand.QUERY_FIRMWARE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, firmwareVersionQuery));
        // Its null header means queryDeviceParameters uses this entry only for the characteristic
        // UUID it reads from.
        characteristicBytes.put(WatchCommand.QUERY_DEVICE_PARAMETERS, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, null));

        // Device configuration commands
        characteristicBytes.put(WatchCommand.SET_USER_INFO, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xA9}));
        characteristicBytes.put(WatchCommand.SET_CURRENT_TIME, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xA3}));
        characteristicBytes.put(WatchCommand.SET_TIME_FORMAT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xA0}));
        characteristicBytes.put(WatchCommand.SET_DISTANCE_UNIT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xA0}));
        characteristicBytes.put(WatchCommand.SET_WEATHER_UNIT, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xA9}));
        characteristicBytes.put(WatchCommand.SET_HEART_RATE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xF7}));
        characteristicBytes.put(WatchCommand.SET_LIFT_WRIST, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xA9}));
        characteristicBytes.put(WatchCommand.SET_ALARM, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xAB}));
        // Contacts are written to deviceInfoUuid. setContacts relies on this header being one byte
        // long, because it patches the page count at buffer index 2, right after the header and
        // the -5 marker.
        characteristicBytes.put(WatchCommand.SET_CONTACTS, new CharacteristicWrite(extraServiceUuid, deviceInfoUuid, 0, new byte[]{0x37}));
        characteristicBytes.put(WatchCommand.SET_GOAL, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{0x3F}));
        characteristicBytes.put(WatchCommand.SET_LANGUAGE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{}));
        characteristicBytes.put(WatchCommand.SET_SEDENTARY, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xD3}));
        characteristicBytes.put(WatchCommand.SET_DND, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xD7}));
        characteristicBytes.put(WatchCommand.SET_MUSIC_STATE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xD1}));
        characteristicBytes.put(WatchCommand.SET_SEARCH_PHONE_STATE, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, searchPhoneState));
        characteristicBytes.put(WatchCommand.SET_WEATHER, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{(byte) 0xCB}));
        characteristicBytes.put(WatchCommand.SET_BLOOD_OXYGEN, new CharacteristicWrite(primaryServiceUuid, deviceParametersUuid, 0, new byte[]{0x34}));

        // Activity data responses
        requestBytes.put(DataFieldType.DATA_ACTIVITY_VALUE_INIT, new byte[]{});
        requestBytes.put(DataFieldType.DATA_ACTIVITY_VALUE_DATA, new byte[]{});
        requestBytes.put(DataFieldType.DATA_ACTIVITY_VALUE_END, new byte[]{});
        requestBytes.put(DataFieldType.DATA_PULSE_VALUE_INIT, new byte[]{});
        requestBytes.put(DataFieldType.DATA_PULSE_VALUE_DATA, new byte[]{});
        requestBytes.put(DataFieldType.DATA_PULSE_VALUE_END, new byte[]{});
        requestBytes.put(DataFieldType.DATA_SLEEP_VALUE_DATA_DATE, new byte[]{});
        requestBytes.put(DataFieldType.DATA_SLEEP_VALUE_DATA, new byte[]{});
        requestBytes.put(DataFieldType.DATA_SLEEP_VALUE_END, new byte[]{});
        requestBytes.put(DataFieldType.DATA_WORKOUT_VALUE_INIT, new byte[]{});
        requestBytes.put(DataFieldType.DATA_WORKOUT_VALUE_DATE, new byte[]{});
        requestBytes.put(DataFieldType.DATA_WORKOUT_VALUE_SUM, new byte[]{});
        requestBytes.put(DataFieldType.DATA_WORKOUT_VALUE_DATA, new byte[]{});
        requestBytes.put(DataFieldType.DATA_WORKOUT_VALUE_END, new byte[]{});
        requestBytes.put(DataFieldType.DATA_BLOOD_OXYGEN_VALUE_END, new byte[]{});
        requestBytes.put(DataFieldType.DATA_BLOOD_OXYGEN_VALUE_DATA, new byte[]{});
        requestBytes.put(DataFieldType.DATA_BLOOD_PRESSURE_VALUE_DATA, new byte[]{});
        requestBytes.put(DataFieldType.DATA_BLOOD_PRESSURE_VALUE_END, new byte[]{});
    }

    /**
     * Derives the magic id that buildWatchFaceCompact puts at the start of an LZ4 watch face from
     * the name's String.hashCode. Hashes from 10,000,000 to 16,777,216 are kept, so the same name
     * gives the same bytes. Any other hash, including every negative one, is replaced by a random
     * value from 10,000,000 to 16,777,215, because nextInt(6777216) yields 0 to 6,777,215. That
     * value differs from call to call. The chosen value goes through IdEncoder.encode with 1000,
     * 1000 and 1, then to little-endian bytes.
     */
    public static byte[] encodeNameBytes(String name) {
        int hash = name.hashCode();

        // Out-of-range hashes are replaced by a random id in the accepted range
        return MiBandSupport.longToBytesLittleEndian(IdEncoder.encode(hash < 10000000 || hash > 16777216
            ? new Random().nextInt(6777216) + 10000000 : hash, 1000, 1000, 1));
    }

    /**
     * Sign-magnitude encoding for the temperature bytes fetchWeatherData writes. A negative value
     * keeps its absolute value and gets bit 7 set; a non-negative value passes through unchanged.
     * For example, -5 becomes 5 | 0x80 = 0x85 (133), and 20 stays 20. Callers then mask the result
     * with 0xFF.
     */
    public static int toUnsignedFlag(int number) {
        return number < 0 ? Math.abs(number) | 0x80 : number;
    }

    /**
     * Alert-start values arrive on the command characteristic and only need to begin with
     * alertHeaderA; isAlertCharacteristic tests alertHeaderB the same way.
     */
    @Override
    public final boolean isAlertStartCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && ByteArrays.startsWith(characteristic.getValue(), alertHeaderA);
    }

    /**
     * Exact comparison: a battery value with any byte beyond the two header bytes fails this test.
     */
    @Override
    public final boolean isBatteryCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && Arrays.equals(characteristic.getValue(), batteryValueHeader);
    }

    @Override
    public final boolean isFirmwareStatusCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && Arrays.equals(characteristic.getValue(), firmwareStatusValue);
    }

    /**
     * Stores both kinds of parameter read in one preference, pref_device_parameters, in the form
     * A,B. A is the DeviceParameters serialisation of a deviceParametersUuid read; B is the
     * ParametersReader serialisation of a deviceInfoUuid read. Each branch rewrites only its own
     * half, so the two reads that queryDeviceParameters issues may arrive in either order. Trace:
     * with nothing stored, A arrives and A, is saved. Then B arrives, split gives [A, empty], and
     * the join saves A,B. A null value or a null serialisation leaves the preference untouched.
     */
    @Override
    public final void handleDeviceParametersRead(BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(deviceParametersUuid)) {
            byte[] value = characteristic.getValue();

            if (value != null) {
                DeviceParameters deviceParameters = new DeviceParameters();
                deviceParameters.parse(value);
                String serialized = deviceParameters.serialize();

                if (serialized != null) {
                    String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();

                    if (parameters == null) {
                        ((MainController) App.getController()).preferences().setString("pref_device_parameters",
                            serialized.concat(","));
                        return;
                    }

                    // The limit of 2 keeps any comma inside the second half in that half instead
                    // of splitting it further.
                    String[] parts = parameters.split(",", 2);

                    if (parts.length == 2) {
                        parts[0] = serialized;
                    } else {
                        parts = new String[2];
                        parts[0] = serialized;
                    }

                    ((MainController) App.getController()).preferences().setString("pref_device_parameters",
                        TextUtils.join(",", parts));
                    return;
                }
            }
        } else if (characteristic.getUuid().equals(deviceInfoUuid)) {
            // Mirrors the branch above for the second half. With nothing stored, a first read
            // saves a comma followed by B, leaving the first half empty until a
            // deviceParametersUuid read fills it.
            byte[] value = characteristic.getValue();

            if (value != null) {
                ParametersReader parameters = new ParametersReader();
                parameters.strictMode = false;
                parameters.parse(value);
                String customWatchFaceSlots = parameters.serialize();

                if (customWatchFaceSlots != null) {
                    String parameters2 = ((MainController) App.getController()).preferences().getDeviceParameters();

                    if (parameters2 == null) {
                        ((MainController) App.getController()).preferences().setString("pref_device_parameters",
                            ",".concat(customWatchFaceSlots));
                        return;
                    }

                    String[] parts = parameters2.split(",", 2);

                    if (parts.length == 2) {
                        parts[1] = customWatchFaceSlots;
                    } else {
                        parts = new String[2];
                        parts[1] = customWatchFaceSlots;
                    }

                    ((MainController) App.getController()).preferences().setString("pref_device_parameters",
                        TextUtils.join(",", parts));
                }
            }
        }
    }

    @Override
    public final byte[][] getEmptyQueryPayload(WatchCommand command) {
        return null;
    }

    /**
     * Both elements are the same array, so the payload and its companion are the bare command
     * header with nothing appended.
     */
    @Override
    public final byte[][] getDefaultPayload(WatchCommand command) {
        byte[] characteristic = findCharacteristic(command);

        return new byte[][]{characteristic, characteristic};
    }

    @Override
    public final byte[][][] getEmptyBlocks(WatchCommand command) {
        return null;
    }

    /**
     * Always returns null; its whole effect is issuing two reads. The first is the characteristic
     * the command table gives for this command, the second is deviceInfoUuid;
     * handleDeviceParametersRead stores values from those same two characteristics. Nothing is
     * read while AndroidBroadcastReceiver reports no active connection. A WatchException goes to
     * Log.e and any other exception to the controller's error log, so a failure in the first read
     * also skips the second.
     */
    @Override
    public final byte[][][] queryDeviceParameters(WatchCommand command) {
        Enum device = this.deviceConstants;

        if (AndroidBroadcastReceiver.isConnectionActive()) {
            try {
                MiBandSupport support = MiBandSupport.getInstanceWithPermission(((MainController) App.getController()).preferences());
                // The service UUID comes from the command itself, while the characteristic comes
                // from the device's own protocol table. A command with no table entry reads with a
                // null characteristic UUID.
                UUID serviceUuid = command.getServiceUuid((DeviceModel) device);
                CharacteristicWrite characteristicWrite = (CharacteristicWrite) ((DeviceModel) device).getProtocol()
                    .characteristicBytes.get(command);
                support.readCharacteristic(serviceUuid,
                    characteristicWrite != null ? characteristicWrite.characteristicUuid : null);
                support.readCharacteristic(extraServiceUuid, deviceInfoUuid);
            } catch (WatchException e) {
                Log.e("", ((DeviceModel) device).name() + ".queryDeviceParameters()", e);
            } catch (Exception e) {
                ((MainController) App.getController()).logError(
                    ((DeviceModel) device).name() + ".queryDeviceParameters()", e);
            }
        }

        return null;
    }

    @Override
    public final byte[][][] getEmptyCommandBlocks(WatchCommand command) {
        return null;
    }

    /**
     * Writes alarms one SET_ALARM payload at a time and returns the last write result, stopping at
     * the first failure. SET or REMOVE with an alarm writes just that alarm; without one, a list
     * is loaded from DatabaseCallable 8 with a 10 s wait. ALL_CLEAR_REMOVE_SET first overwrites
     * slots 1 to getAlarmCount with a 12:00 entry whose enabled byte is 0, then loads
     * DatabaseCallable 9 and writes that list in SET mode. Other types write nothing and return
     * false.
     */
    @Override
    public final boolean setAlarms(MiBandSupport support, WatchCommand command, String type, AlarmEntity alarm) {
        ArrayList alarms = new ArrayList<>();
        DeviceModel device = (DeviceModel) deviceConstants;
        boolean result;
        String mode;

        switch (type) {
            case "REMOVE":
            case "SET": {
                if (alarm != null) {
                    alarms.add(alarm);
                    mode = type;
                    result = false;
                    break;
                }

                // A database failure or timeout is only logged; the alarm list stays empty,
                // nothing is written and the method returns false.
                Future future = ((ExecutorService) AppDatabase.executors.databaseExecutor).submit(new DatabaseCallable(8));

                try {
                    alarms.addAll((List) future.get(10L, TimeUnit.SECONDS));
                } catch (Exception e) {
                    ((MainController) App.getController()).logError(device.name() + ".setAlarm() ", e);
                }

                mode = type;
                result = false;
                break;
            }
            case "ALL_CLEAR_REMOVE_SET": {
                AlarmEntity clearAlarm = new AlarmEntity(true, 43200000L, 0,
                    "", true, true, true, true, true, true, true, true);
                result = false;

                // Slots are numbered from 1, so this writes slot indices 1 through getAlarmCount
                // inclusive. buildAlarmPayload gets enabled null here, which sets the enabled byte
                // to 0; with an alarm count of 0 the method returns false.
                for (int alarmIndex = 1; alarmIndex <= device.getAlarmCount(); alarmIndex++) {
                    byte[][] alarmBytes = buildAlarmPayload(WatchCommand.SET_ALARM, null, alarmIndex, 12, 0,
                        clearAlarm.isDaySunday(), clearAlarm.isDayMonday(), clearAlarm.isDayTuesday(),
                        clearAlarm.isDayWednesday(), clearAlarm.isDayThursday(), clearAlarm.isDayFriday(),
                        clearAlarm.isDaySaturday());
                    result = support.writeCharacteristic(WatchCommand.SET_ALARM, device, alarmBytes[0], alarmBytes[1]);

                    if (!result) {
                        break;
                    }
                }

                // The stored list is loaded and rewritten only after every slot was cleared. The
                // mode switches to SET so that each alarm's own enabled flag is sent; an empty
                // list then leaves the true result from the clearing loop.
                if (result) {
                    Future future = ((ExecutorService) AppDatabase.executors.databaseExecutor).submit(new DatabaseCallable(9));

                    try {
                        alarms.addAll((List) future.get(10L, TimeUnit.SECONDS));
                    } catch (Exception e) {
                        ((MainController) App.getController()).logError(device.name() + ".setAlarm() ", e);
                    }

                    mode = "SET";
                    break;
                }

                mode = type;
                break;
            }
            default:
                mode = type;
                result = false;
                break;
        }

        // One Calendar serves every alarm. TimeUtils.atTimeOfDay places the alarm's stored time on
        // it before hour and minute are read back in local time.
        Calendar calendar = Calendar.getInstance();
        int size = alarms.size();

        for (int alarmIndex = 0; alarmIndex < size; alarmIndex++) {
            AlarmEntity alarmEntity = (AlarmEntity) alarms.get(alarmIndex);
            calendar.setTime(TimeUtils.atTimeOfDay(calendar, alarmEntity.getTime()));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // In SET mode the entity's enabled flag decides byte 3, which is 2 when enabled and 0
            // otherwise. In REMOVE mode null is passed and the byte is 0. The slot byte comes from
            // getDeviceId.
            byte[][] alarmBytes = buildAlarmPayload(WatchCommand.SET_ALARM,
                "SET".equals(mode) ? Boolean.valueOf(alarmEntity.isEnabled()) : null,
                alarmEntity.getDeviceId(),
                hour, minute,
                alarmEntity.isDaySunday(),
                alarmEntity.isDayMonday(),
                alarmEntity.isDayTuesday(),
                alarmEntity.isDayWednesday(),
                alarmEntity.isDayThursday(),
                alarmEntity.isDayFriday(),
                alarmEntity.isDaySaturday()
            );

            result = support.writeCharacteristic(WatchCommand.SET_ALARM, device, alarmBytes[0], alarmBytes[1]);

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Writes the stored contacts only when the saved device parameters report a large screen;
     * otherwise it returns false without writing. The exchange is a count message (header, -6,
     * count), then pages of at most 244 bytes of contact records, then an end marker (header, -4,
     * -3). Names are limited to 20 UTF-16 characters and 40 bytes on round screens, and 10 and 20
     * otherwise. Phone numbers go through truncateUtf8 with limits of 15 and 15. The list is cut
     * to device.getContactLimit().
     */
    @Override
    public final boolean setContacts(MiBandSupport support, WatchCommand command) {
        DeviceModel device = (DeviceModel) deviceConstants;
        boolean isLargeScreen;
        boolean isRound;

        String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();
        if (parameters != null) {
            DeviceParameters deviceParameters = new DeviceParameters(parameters);
            isLargeScreen = deviceParameters.isLargeScreen;
            isRound = deviceParameters.isRound;
        } else {
            isLargeScreen = false;
            isRound = false;
        }

        if (isLargeScreen) {
            int maxLength;

            if (isRound) {
                maxLength = 20;
            } else {
                maxLength = 10;
            }

            byte[] prefix = findCharacteristic(command);
            Future future = ((ExecutorService) AppDatabase.executors.databaseExecutor).submit(new DatabaseCallable(10));
            List contacts;

            try {
                // A failed or slow query counts as no contacts, so the watch receives a count of 0
                // followed by the end marker.
                contacts = (List) future.get(10L, TimeUnit.SECONDS);
            } catch (Exception e) {
                ((MainController) App.getController()).logError(device.name() + ".setContacts() ", e);
                contacts = Collections.EMPTY_LIST;
            }

            if (contacts.size() > device.getContactLimit()) {
                contacts = contacts.subList(0, device.getContactLimit());
            }

            int size = contacts.size();
            // Only the low eight bits of the list size go into the count byte.
            byte[] bytes = Bytes.concat(prefix, new byte[]{-6, (byte) (size & 0xFF)});
            boolean result = support.writeCharacteristic(WatchCommand.SET_CONTACTS, device, bytes, bytes);
            // Worked size: a record is the header (1 byte), a marker and two length bytes, then
            // phone and name, so at most 4 + 15 + 40 = 59 bytes. A page opens with 3 header bytes,
            // so four full-size records fill 239 bytes. The fifth record no longer passes the fit
            // check and starts a new page.
            ByteBuffer buffer = ByteBuffer.allocate(244);
            int pageCounter = 0;

            for (ContactEntity contact : (List<ContactEntity>) contacts) {
                byte[] phoneNumberBytes = truncateUtf8(15, 15, contact.getPhoneNumber());
                byte[] nameBytes = encodeText(maxLength, maxLength * 2, contact.getName());

                // Flush the page when the next contact no longer fits
                if (buffer.remaining() < phoneNumberBytes.length + 5 + nameBytes.length) {
                    // Byte 2 of the page held contacts.size() when the page was opened; it is
                    // replaced by the number of records actually in this page.
                    buffer.put(2, (byte) pageCounter);

                    byte[] page = new byte[buffer.position()];
                    ((Buffer) buffer).flip();
                    buffer.get(page);
                    ((Buffer) buffer).clear();

                    // The companion passed with each page is its three opening bytes: the header,
                    // the -5 marker and this page's record count.
                    byte[] header = {page[0], page[1], page[2]};
                    result = support.writeCharacteristic(WatchCommand.SET_CONTACTS, device, page, header);
                    // The counter resets here and is then incremented for the contact that did not
                    // fit, which becomes the first record of the next page.
                    pageCounter = 0;

                    if (!result) {
                        break;
                    }
                }

                pageCounter++;

                // A fresh page starts with the same three-byte opening; the total written here is
                // overwritten at flush time.
                if (buffer.position() == 0) {
                    buffer.put(prefix);
                    buffer.put((byte) -5);
                    buffer.put((byte) contacts.size());
                }

                buffer.put(prefix);
                buffer.put((byte) -5);
                buffer.put((byte) phoneNumberBytes.length);
                buffer.put((byte) nameBytes.length);
                buffer.put(phoneNumberBytes);
                buffer.put(nameBytes);
            }

            // The final partial page and the end marker go out only while the most recent write,
            // whether the count message or a page, succeeded.
            if (result) {
                if (buffer.position() > 0) {
                    buffer.put(2, (byte) pageCounter);

                    byte[] page = new byte[buffer.position()];
                    ((Buffer) buffer).flip();
                    buffer.get(page);
                    ((Buffer) buffer).clear();

                    byte[] header = {page[0], page[1], page[2]};
                    result = support.writeCharacteristic(WatchCommand.SET_CONTACTS, device, page, header);
                }

                if (result) {
                    bytes = Bytes.concat(prefix, new byte[]{-4, -3});
                    result = support.writeCharacteristic(WatchCommand.SET_CONTACTS, device, bytes, bytes);
                }
            }

            return result;
        }

        return false;
    }

    /**
     * Folds sender and group into the text of three-part messages (sender, body, group) and
     * returns an empty title with that body. With both present, the sender is cut to
     * getMaxNameLength() - 12 characters and the group to 12, giving sender#group: body. With only
     * a group, the group is cut to getMaxNameLengthShort(); with only a sender, to
     * getMaxNameLength(). With neither, the body is unchanged. Example: max 24 and group Team give
     * the first 12 sender characters, then #Team: and the body. The caller's array is modified in
     * place.
     */
    @Override
    public final String[] formatNotificationText(WatchCommand command, String[] messages) {
        int length = messages.length;
        DeviceModel device = (DeviceModel) deviceConstants;

        if (length == 3) {
            if (!messages[0].isEmpty() && !messages[2].isEmpty()) {
                String sender = messages[0];
                String content = sender.substring(0, Math.min(sender.length(), device.getMaxNameLength() - 12));
                String group = messages[2];
                messages[1] = content + "#" + group.substring(0, Math.min(group.length(), 12)) + ": " + messages[1];
            } else if (messages[0].isEmpty() && !messages[2].isEmpty()) {
                String group = messages[2];
                messages[1] = group.substring(0, Math.min(group.length(), device.getMaxNameLengthShort())) + ": "
                    + messages[1];
            } else if (!messages[0].isEmpty() && messages[2].isEmpty()) {
                String sender = messages[0];
                messages[1] = sender.substring(0, Math.min(sender.length(), device.getMaxNameLength())) + ": "
                    + messages[1];
            }

            return new String[]{"", messages[1]};
        }

        // For other lengths, a non-empty first element gets a colon and the device's default name
        // appended, both in the returned array and in the caller's array; otherwise the input
        // array itself is returned.
        if (!messages[0].isEmpty()) {
            return new String[]{messages[0] = messages[0] + ": " + device.getDefaultName(), messages[1]};
        }

        return messages;
    }

    /**
     * Encodes up to chars UTF-16 code units as UTF-16BE, one unit at a time. It stops before any
     * unit that would push the total past the bytes limit. Example: encodeText(4, 8, Hello) takes
     * H, e, l and l at two bytes each and returns 8 bytes; with a limit of 7 bytes it stops after
     * 6.
     */
    @Override
    public final byte[] encodeText(int chars, int bytes, String text) {
        ByteBuffer buffer = ByteBuffer.allocate(chars * 4);

        for (int charIndex = 0; charIndex < chars && charIndex < text.length(); ++charIndex) {
            ByteBuffer char16 = StandardCharsets.UTF_16BE.encode(text.substring(charIndex,
                charIndex + 1));

            if (char16.limit() + buffer.position() > bytes) {
                break;
            }
            buffer.put(char16);
        }

        byte[] buffer2 = new byte[buffer.position()];
        ((Buffer) buffer).flip();
        buffer.get(buffer2);
        ((Buffer) buffer).clear();
        return buffer2;
    }

    /**
     * Reports whether the last value the static GATT callback recorded begins with data, which is
     * the reverse of the usual prefix tests. handleNotification keeps that lastValue current for
     * sleep-data and notification-characteristic replies. Without a callback the result is false.
     */
    @Override
    public final boolean isKnownDeviceReply(byte[] data) {
        if (MiBandSupport.gattCallback != null) {
            return ByteArrays.startsWith(MiBandSupport.gattCallback.lastValue, data);
        }

        return false;
    }

    /**
     * Alerts go through sendChunkedMessage with an empty prefix and no notification group. The
     * vibration step therefore uses the table's VIBRATE_TEXT pattern unchanged, unless the command
     * is ALERT_CALL_TEXT.
     */
    @Override
    public final boolean sendAlertCall(MiBandSupport support, WatchCommand command, Intent intent, byte[] name) {
        return sendChunkedMessage(support, command, intent, null, new byte[0], name);
    }

    /**
     * Two-step vibration: writes the command's own bytes, then VIBRATE_END, each with the first
     * two bytes of its table header as companion. VIBRATE_END is skipped when the first write
     * fails, and the result is that of the last write attempted.
     */
    @Override
    public final boolean sendVibrationPattern(MiBandSupport support, WatchCommand command) {
        byte[] characteristic = findCharacteristic(command);
        // Math.min keeps a header shorter than two bytes from being padded with zeros by
        // Arrays.copyOf.
        byte[] data = Arrays.copyOf(characteristic, Math.min(2, characteristic.length));
        DeviceModel device = (DeviceModel) deviceConstants;
        boolean result = support.writeCharacteristic(command, device, command.getBytes(device), data);

        if (result) {
            characteristic = findCharacteristic(WatchCommand.VIBRATE_END);
            data = Arrays.copyOf(characteristic, Math.min(2, characteristic.length));

            return support.writeCharacteristic(
                WatchCommand.VIBRATE_END,
                device,
                WatchCommand.VIBRATE_END.getBytes(device),
                data
            );
        }

        return result;
    }

    @Override
    public final boolean sendCallAlert(MiBandSupport support, WatchCommand command, Intent intent, byte[] payload) {
        // Every call alert is sent as ALERT_CALL_TEXT, whatever command is passed, which makes
        // sendChunkedMessage finish with the call vibration.
        return sendAlertCall(support, WatchCommand.ALERT_CALL_TEXT, intent, payload);
    }

    @Override
    public final boolean stopCallAlert(MiBandSupport support) {
        return sendVibrationPattern(support, WatchCommand.ALERT_CALL_TEXT_STOP);
    }

    /**
     * Chooses which notification subscriptions a data fetch needs, by DataType ordinal. Ordinals 0
     * to 3 and 5 write the fetch-data descriptor only when manual, and otherwise return false
     * without writing. Ordinal 4 always writes the sleep-data descriptor: when manual, the
     * fetch-data descriptor goes first and the sleep one only if that succeeded; when not manual,
     * only the sleep descriptor is written, with false. Any other ordinal returns false.
     */
    @Override
    public final boolean requestDataFetch(MiBandSupport support, DataType type, boolean manual) {
        DeviceModel device = (DeviceModel) deviceConstants;

        switch (type.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                if (manual) {
                    return support.writeDescriptor(WatchCommand.NOTIFICATION_FETCH_DATA, device, manual);
                }
                break;
            case 4:
                if (manual ? support.writeDescriptor(WatchCommand.NOTIFICATION_FETCH_DATA, device, manual) : true) {
                    return support.writeDescriptor(WatchCommand.NOTIFICATION_FETCH_DATA_SLEEP, device, manual);
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Enables firmware notifications only when the stored parameters report isModern. A parse
     * failure or no stored parameters counts as not modern, and then true is returned without
     * writing anything.
     */
    @Override
    public final boolean requestFirmwareInfo(MiBandSupport support, boolean state) {
        boolean modern = false;

        try {
            String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();

            if (parameters != null) {
                modern = new DeviceParameters(parameters).isModern();
            }
        } catch (Exception e) {
        }

        if (modern) {
            return support.writeDescriptor(WatchCommand.NOTIFICATION_FETCH_FIRMWARE,
                (DeviceModel) deviceConstants, state);
        }

        return true;
    }

    @Override
    public final boolean requestMainFetch(MiBandSupport support) {
        // The main subscription is always written with true, whatever state callers hold.
        return support.writeDescriptor(WatchCommand.NOTIFICATION_MAIN, (DeviceModel) deviceConstants, true);
    }

    /**
     * Splits prefix plus message into packets of at most 20 bytes, writes them with the command,
     * then writes TEXT_END and a vibration. The first packet carries header[0], chunk index 0,
     * header[2], the payload length and the first 20 - headerLength payload bytes. Each later
     * packet carries header[0], its index and up to 18 payload bytes. The command's bytes must be
     * at least three long. The return value is that of the final vibration write only.
     */
    @Override
    public final boolean sendChunkedMessage(MiBandSupport support, WatchCommand command, Intent intent,
            NotificationGroupEntity group, byte[] prefix, byte[] message) {
        DeviceModel device = (DeviceModel) deviceConstants;
        byte[] payload = Bytes.concat(prefix, message);
        int messageLength = payload.length;
        byte[] header = command.getBytes(device);
        int headerLength = header.length;
        // The first estimate counts 20-byte packets over header plus payload. When it is above
        // two, the support is switched to its extended timeout before anything is written.
        int chunkCount = (headerLength + messageLength + 19) / 20;

        if (chunkCount > 2) {
            MiBandSupport.setExtendedTimeout(true);
        }

        // Recount for 18-byte follow-up packets: r is the bytes left after the first packet plus
        // 19, and the count is (r / 20 × 2 + r) / 20 + 1. With a 4-byte header, 50 bytes give r =
        // 53 and (4 + 53) / 20 + 1 = 3, matching 16 + 18 + 16 bytes. 17 bytes give r = 20 and (2 +
        // 20) / 20 + 1 = 2, the second packet holding one byte.
        if (chunkCount > 1) {
            int remainingBytes = messageLength - (20 - headerLength) + 19;
            chunkCount = (remainingBytes / 20 * 2 + remainingBytes) / 20 + 1;
        }

        int offset = 0;

        // The index is kept to a signed byte and written as each packet's second byte, so packets
        // are numbered 0, 1, 2 and so on in send order.
        for (int chunkIndex = 0; chunkIndex < chunkCount; chunkIndex = (byte) (chunkIndex + 1)) {
            byte[] packet;

            if (chunkIndex == 0) {
                // The first packet writes four framing bytes whatever the header length, into a
                // buffer of headerLength + offset bytes, so a four-byte header fills it exactly.
                offset = Math.min(messageLength, 20 - headerLength);
                ByteBuffer buffer = ByteBuffer.allocate(headerLength + offset);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.put(header[0]);
                buffer.put((byte) chunkIndex);
                buffer.put(header[2]);
                buffer.put((byte) payload.length);
                buffer.put(payload, 0, offset);
                packet = buffer.array();
            } else {
                // offset advances only in this branch; the first packet sets it directly to the
                // number of bytes it consumed.
                int packetLength = Math.min(messageLength - offset, 18);
                ByteBuffer buffer = ByteBuffer.allocate(2 + packetLength);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.put(header[0]);
                buffer.put((byte) chunkIndex);
                buffer.put(payload, offset, packetLength);
                packet = buffer.array();
                offset += packetLength;
            }

            // Each packet's companion is its first two bytes, header[0] and the index; a failed
            // write stops the remaining chunks.
            if (!support.writeCharacteristic(command, device, packet, Arrays.copyOf(packet, Math.min(2, packet.length)))) {
                break;
            }
        }

        // TEXT_END is sent even after a failed chunk, because the loop only breaks and does not
        // return.
        byte[] textEnd = device.getProtocol().findCharacteristic(WatchCommand.TEXT_END);
        support.writeCharacteristic(WatchCommand.TEXT_END, device, WatchCommand.TEXT_END.getBytes(device), textEnd);

        // Calls use the VIBRATE_CALL pattern. Unless the intent marks the call as default, a
        // positive pref_call_vibration_times replaces byte 5 of a copy, so the array
        // findCharacteristic returned stays as it was.
        if (command == WatchCommand.ALERT_CALL_TEXT) {
            byte[] vibration = device.getProtocol().findCharacteristic(WatchCommand.VIBRATE_CALL);

            if (intent != null && !intent.getBooleanExtra("com.example.bandapp.extra.TEXT_CALL_DEFAULT", false)) {
                vibration = Arrays.copyOf(vibration, vibration.length);
                byte times = (byte) ((MainController) App.getController()).preferences()
                    .getInt("pref_call_vibration_times", 0);

                if (times > 0) {
                    vibration[5] = times;
                }
            }

            return support.writeCharacteristic(WatchCommand.VIBRATE_CALL, device, vibration,
                Arrays.copyOf(vibration, Math.min(2, vibration.length)));
        }

        // Other alerts use VIBRATE_TEXT, with byte 5 of a copy set to the group's vibration count
        // when a group is given and its count is positive. times is checked again after the byte
        // cast, because counts of 128 and above turn negative.
        byte[] vibration = device.getProtocol().findCharacteristic(WatchCommand.VIBRATE_TEXT);

        if (group != null && group.getVibrationTimes() > 0) {
            vibration = Arrays.copyOf(vibration, vibration.length);
            byte times = (byte) group.getVibrationTimes();

            if (times > 0) {
                vibration[5] = times;
            }
        }

        return support.writeCharacteristic(WatchCommand.VIBRATE_TEXT, device, vibration,
            Arrays.copyOf(vibration, Math.min(2, vibration.length)));
    }

    /**
     * Lays out the user-info block after the command header. Bytes 0-1 hold 0 and height, 2-3 hold
     * 0 and weight, and 4 holds the screen-on duration (default 5). Bytes 5-8 hold the step goal,
     * 9 the weather flag, 10 the high heart-rate limit and 11 a 0. Byte 12 holds age, 13 gender (1
     * male, 2 otherwise), 14-15 hold 0 and 2, 16 the weather unit (1 metric, 2 otherwise) and 17
     * the low limit. Values are cut to one byte, so a height of 180 is stored as 0xB4. The
     * companion is the header alone.
     */
    public final byte[][] buildUserInfoPayload(WatchCommand command, String weatherLocation) {
        PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
        ArrayMap profile = preferenceStore.getUserProfile();
        byte[] header = findCharacteristic(command);
        byte[] userInfo = MiBandProtocol.userInfoTemplate;
        userInfo[0] = 0;
        userInfo[1] = ((Integer) profile.get("pref_user_height")).byteValue();
        userInfo[2] = 0;
        userInfo[3] = ((Integer) profile.get("pref_user_weight")).byteValue();
        userInfo[4] = (byte) preferenceStore.getInt("pref_device_screen_on_duration", 5);
        // Only the first four bytes that longToBytesBigEndian returns are copied into the block.
        byte[] stepGoal = MiBandSupport.longToBytesBigEndian(preferenceStore.getStepGoal());
        userInfo[5] = stepGoal[0];
        userInfo[6] = stepGoal[1];
        userInfo[7] = stepGoal[2];
        userInfo[8] = stepGoal[3];
        // Any weatherLocation other than OFF, null included, sets the weather flag to 1.
        userInfo[9] = (byte) (!"OFF".equals(weatherLocation) ? 1 : 0);
        boolean heartRateAlert = preferenceStore.getBoolean(PreferenceStore.heartRateAlertKey, false);
        DeviceModel device = (DeviceModel) deviceConstants;

        // Heart-rate limits are sent only for new-style devices with the alert switched on;
        // otherwise the high limit is 0xFF (-1) and the low limit 0. When the preferences are
        // unset, the limits default to 102 and 62.
        if (device.isNewStyle() && heartRateAlert) {
            userInfo[10] = (byte) preferenceStore.getInt("pref_pulse_heart_rate_high", 102);
        } else {
            userInfo[10] = -1;
        }

        userInfo[11] = 0;
        userInfo[12] = (byte) (((Integer) profile.get("pref_user_birthday_years_old")).intValue() & 0xFF);
        userInfo[13] = (byte) ("MALE".equals((String) profile.get("pref_user_gender")) ? 1 : 2);
        userInfo[14] = 0;
        userInfo[15] = 2;
        userInfo[16] = (byte) (preferenceStore.getWeatherUnit() == UnitSystem.METRIC ? 1 : 2);

        if (device.isNewStyle() && heartRateAlert) {
            userInfo[17] = (byte) preferenceStore.getInt("pref_pulse_heart_rate_low", 62);
        } else {
            userInfo[17] = 0;
        }

        return new byte[][]{Bytes.concat(header, userInfo), header};
    }

    /**
     * Element types at the listed ordinals are offered only digits and the characters minus,
     * comma, slash and colon; every other ordinal gets null.
     */
    @Override
    public final String getAllowedCharacters(ElementType type) {
        switch (type.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 16:
            case 19:
            case 22:
            case 25:
            case 27:
            case 29:
                return "-,/0123456789:";
            default:
                return null;
        }
    }

    /**
     * Encodes local time after the command header: the year as two big-endian bytes, then month,
     * day, hour, minute and second as one byte each. Calendar months run from 0 to 11, so 1 is
     * added; plus binds tighter than the ampersand, so the 0xFF mask applies to the sum. Payload
     * and companion are the same array.
     */
    @Override
    public final byte[][] buildTimePayload(WatchCommand command) {
        Calendar calendar = Calendar.getInstance();

        byte[] timeHeader = findCharacteristic(command);
        byte[] yearPart = MiBandSupport.intToBytes16BE(calendar.get(Calendar.YEAR));
        byte[] timeBlock = Bytes.concat(
            timeHeader,
            new byte[]{
                yearPart[0],
                yearPart[1],
                (byte) (calendar.get(Calendar.MONTH) + 1 & 0xFF),
                (byte) (calendar.get(Calendar.DAY_OF_MONTH) & 0xFF),
                (byte) (calendar.get(Calendar.HOUR_OF_DAY) & 0xFF),
                (byte) (calendar.get(Calendar.MINUTE) & 0xFF),
                (byte) (calendar.get(Calendar.SECOND) & 0xFF)
            }
        );

        return new byte[][]{timeBlock, timeBlock};
    }

    /**
     * Extracts the preview image from a packed watch face. The resource table starts at byte 24
     * and holds 24-byte entries, scanned up to byte 1248 (at most 51 entries) for the first whose
     * opening two bytes read 10 in little-endian order; that is the code buildWatchFaceCompact
     * gives preview elements. The entry supplies width (bytes 2-3), data offset (4-7), height
     * (8-9) and frame count (16). The format byte at 19 then selects run-length (2), LZ4 (3) or
     * raw 16-bit (0, 1, 255); anything else, or any failed bound check, gives null.
     */
    @Override
    public final PreviewImage parseWatchFace(byte[] data) {
        // Look for the preview entry (type 10) in the resource table
        int entryOffset = 24;
        byte[] entry;

        while (true) {
            // The scan also stops when a whole entry would run past the end of the data, so short
            // inputs end with no entry.
            if (entryOffset >= 1248 || entryOffset + 24 > data.length) {
                entry = null;
                break;
            }

            if (MiBandSupport.bytesToIntLittleEndian(data[entryOffset], data[entryOffset + 1]) == 10) {
                entry = Arrays.copyOfRange(data, entryOffset, 24 + entryOffset);
                break;
            }

            entryOffset += 24;
        }

        if (entry != null) {
            UpdateType updateType = UpdateType.WATCH_FACE;
            int format;

            // The switch is on a fixed WATCH_FACE value, so format is always byte 19 of the data.
            switch (updateType) {
                case WATCH_FACE:
                    format = data[19] & 0xFF;
                    break;
                default:
                    format = -1;
                    break;
            }

            int offset = MiBandSupport.bytesToIntLittleEndian(entry[4], entry[5], entry[6], entry[7]);
            int width = MiBandSupport.bytesToIntLittleEndian(entry[2], entry[3]);
            int height = MiBandSupport.bytesToIntLittleEndian(entry[8], entry[9]);
            int frames = entry[16] & 0xFF;
            Size screenSize = ((DeviceModel) deviceConstants).getScreenSize();

            // Sizes larger than the device screen are rejected before any buffer is allocated from
            // them.
            if (width < 0 || height < 0 || width > screenSize.getWidth() || height > screenSize.getHeight()) {
                return null;
            }

            int pixelCount = width * height;
            int frameSize = pixelCount * 2;

            // A zero-sized frame, an offset of 48 or less, or an offset at or past the end of the
            // data all end in null.
            if (frameSize > 0 && offset > 48 && offset < data.length) {
                if (format == 2) {
                    if (data.length >= height * 4 + offset) {
                        // Run-length encoded 16-bit frames
                        ByteBuffer output = ByteBuffer.allocate(frameSize * frames);
                        // Each frame is decoded into frame at two bytes per pixel, then appended
                        // to output, which has room for frames × frameSize bytes.
                        ByteBuffer frame = ByteBuffer.allocate(frameSize);

                        // Frames are decoded one after another from consecutive offsets; any bad
                        // bound returns null for the whole image.
                        for (int frameIndex = 0; frameIndex < frames; frameIndex++) {
                            if (offset < 0 || offset > data.length - 4) {
                                return null;
                            }

                            byte first = data[offset];
                            byte second = data[offset + 1];
                            byte third = data[offset + 2];
                            int dataStart = offset + 4;
                            // Each frame is a 4-byte little-endian length followed by that many
                            // bytes. Those bytes hold a row-offset table of 4 bytes per row, which
                            // is read past without use, and then the runs.
                            int frameLength = MiBandSupport.bytesToIntLittleEndian(first, second, third, data[offset + 3]);

                            // The length must at least cover the row table and must not run past
                            // the end of the data.
                            if (frameLength < height * 4 || frameLength > data.length - dataStart) {
                                return null;
                            }

                            ByteBuffer source = ByteBuffer.wrap(data, dataStart, frameLength);

                            for (int row = 0; row < height; row++) {
                                MiBandSupport.bytesToIntLittleEndian(source.get(), source.get(), source.get(), source.get());
                            }

                            // The next frame starts right after this frame's declared bytes,
                            // however many of them the runs consume.
                            offset = dataStart + frameLength;

                            while (source.hasRemaining()) {
                                if (source.remaining() < 2) {
                                    return null;
                                }

                                // Each run has two header bytes. Marker 1 means a repeated run:
                                // count copies of the single 16-bit pixel that follows. Any other
                                // marker is a literal run of marker pixels, written count times.
                                // Example: 01 03 AB CD gives ABCD three times, and 03 01 followed
                                // by six bytes gives those three pixels once. These are the shapes
                                // written by the run-length encoder in buildWatchFaceCompact.
                                byte marker = source.get();
                                byte count = source.get();
                                boolean repeated = marker == 1;
                                int runLength;

                                if (repeated) {
                                    runLength = count & 0xFF;
                                } else {
                                    runLength = marker & 0xFF;
                                }

                                if (!repeated) {
                                    int times = count & 0xFF;

                                    // Both the source bytes and the room left in frame are checked
                                    // before copying, so a malformed run returns null instead of
                                    // overflowing a buffer.
                                    if (source.remaining() < runLength * 2
                                            || frame.remaining() < runLength * 2 * times) {
                                        return null;
                                    }

                                    byte[] chunk = new byte[runLength * 2];
                                    source.get(chunk);

                                    for (int time = 0; time < times; time++) {
                                        frame.put(chunk);
                                    }

                                    continue;
                                }

                                if (source.remaining() < 2 || frame.remaining() < runLength * 2) {
                                    return null;
                                }

                                short pixel = source.getShort();

                                for (int pixelIndex = 0; pixelIndex < runLength; pixelIndex++) {
                                    frame.putShort(pixel);
                                }
                            }

                            ((Buffer) frame).flip();
                            output.put(frame);
                            ((Buffer) frame).clear();
                        }

                        byte[] pixels = new byte[output.position()];
                        ((Buffer) output).flip();
                        output.get(pixels);
                        return new PreviewImage(new TextElement(ElementType.preview), new Size(width, height), frames, pixels);
                    }
                } else if (format != 0 && format != 1 && format != 255) {
                    // LZ4 frames need at least one 20-byte frame header to fit after the offset.
                    if (format == 3 && data.length >= height * 4 + offset && offset <= data.length - 20) {
                        // LZ4 compressed frames
                        MiBandSupport.bytesToIntLittleEndian(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
                        MiBandSupport.bytesToIntLittleEndian(data[offset + 4], data[offset + 5]);
                        MiBandSupport.bytesToIntLittleEndian(data[offset + 6], data[offset + 7]);
                        // The alpha flag is taken once, from byte 8 of the first frame header, and
                        // passed to the PreviewImage for all frames.
                        int alphaFlag = data[offset + 8] & 0xFF;
                        byte reservedFormat = data[offset + 9];
                        // Output frames are sized at three bytes per pixel, enough for the
                        // RGB565-plus-alpha conversion; the two-byte path fills only two thirds of
                        // that.
                        int rgbSize = pixelCount * 3;
                        ByteBuffer output = ByteBuffer.allocate(rgbSize * frames);
                        ByteBuffer frame = ByteBuffer.allocate(rgbSize);
                        int frameIndex = 0;
                        byte[] pixels;

                        while (true) {
                            if (frameIndex >= frames) {
                                pixels = new byte[output.position()];
                                ((Buffer) output).flip();
                                output.get(pixels);
                                break;
                            }

                            // Each frame starts with a 20-byte header: width at 4-5, height at
                            // 6-7, pixel format at 8, bytes per pixel at 9 and compressed length
                            // at 12-15, all little-endian. The compressed data follows at offset +
                            // 20.
                            if (offset < 0 || offset > data.length - 20) {
                                pixels = null;
                                break;
                            }

                            MiBandSupport.bytesToIntLittleEndian(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
                            int frameWidth = MiBandSupport.bytesToIntLittleEndian(data[offset + 4], data[offset + 5]);
                            int frameHeight = MiBandSupport.bytesToIntLittleEndian(data[offset + 6], data[offset + 7]);
                            int pixelFormat = data[offset + 8] & 0xFF;
                            int bytesPerPixel = data[offset + 9] & 0xFF;
                            MiBandSupport.bytesToIntLittleEndian(data[offset + 10], data[offset + 11]);
                            int compressedLength = MiBandSupport.bytesToIntLittleEndian(data[offset + 12], data[offset + 13],
                                data[offset + 14], data[offset + 15]);
                            MiBandSupport.bytesToIntLittleEndian(data[offset + 16], data[offset + 17]);
                            byte reserved = data[offset + 18];
                            int dataStart = offset + 20;
                            MiBandSupport.bytesToIntLittleEndian(reserved, data[offset + 19]);

                            // Every frame must have exactly the dimensions given in the table
                            // entry.
                            if (width != frameWidth || height != frameHeight) {
                                pixels = null;
                                break;
                            }

                            // Pixel format 1 needs at least 3 bytes per pixel and any other format
                            // at least 2, because the conversions below read that many bytes per
                            // step.
                            if (compressedLength < 0 || compressedLength > data.length - dataStart
                                    || bytesPerPixel < (pixelFormat == 1 ? 3 : 2)) {
                                pixels = null;
                                break;
                            }

                            LZ4SafeDecompressor decompressor = LZ4Factory.fastestInstance().safeDecompressor();
                            // The offset moves to the next frame before decompression, so the
                            // following header is read right after this frame's compressed bytes.
                            offset = dataStart + compressedLength;
                            byte[] raw;

                            try {
                                // The decompressed size is capped at pixelCount × bytesPerPixel,
                                // and corrupt input raises LZ4Exception, which gives null.
                                raw = decompressor.decompress(Arrays.copyOfRange(data, dataStart, offset),
                                    pixelCount * bytesPerPixel);
                            } catch (LZ4Exception e) {
                                pixels = null;
                                break;
                            }

                            if (pixelFormat == 1) {
                                // RGB666 with alpha to RGB565 with alpha
                                for (int pixelIndex = 0; pixelIndex + 2 < raw.length; pixelIndex += bytesPerPixel) {
                                    // Format 1: each pixel's first three bytes form a
                                    // little-endian 24-bit value. Bits 12-17, 6-11 and 0-5 are
                                    // 6-bit red, green and blue, each shifted left by 2 to make 8
                                    // bits, and the third byte masked with 0xFC is kept as alpha.
                                    // The colour is then packed as big-endian RGB565. Example:
                                    // 6-bit channels of 63 give 252 each, so 0xFCFCFC, which packs
                                    // to 0xF800 | 0x07E0 | 0x001F = 0xFFFF.
                                    byte first = raw[pixelIndex];
                                    byte second = raw[pixelIndex + 1];
                                    int alphaIndex = pixelIndex + 2;
                                    int rgb666 = MiBandSupport.bytesToIntLittleEndian(first, second, raw[alphaIndex]);
                                    int alpha = raw[alphaIndex] & 0xFC;
                                    int rgb = Color.rgb((0x3F000 & rgb666) >>> 12 << 2, (rgb666 & 0xFC0) >> 6 << 2,
                                        (rgb666 & 0x3F) << 2);
                                    byte[] rgb565 = MiBandSupport.intToBytes16BE((rgb & 0xF8) >>> 3
                                        | ((0xF80000 & rgb) >>> 8 | (0xFC00 & rgb) >>> 5));
                                    frame.put(rgb565[0]);
                                    frame.put(rgb565[1]);
                                    frame.put((byte) alpha);
                                }
                            } else {
                                // For other pixel formats, the low two bytes of each pixel are
                                // swapped, turning little-endian 16-bit pixels into the big-endian
                                // order the other paths produce.
                                for (int pixelIndex = 0; pixelIndex + 1 < raw.length; pixelIndex += bytesPerPixel) {
                                    frame.put(raw[pixelIndex + 1]);
                                    frame.put(raw[pixelIndex]);
                                }
                            }

                            ((Buffer) frame).flip();
                            output.put(frame);
                            ((Buffer) frame).clear();
                            frameIndex++;
                        }

                        return new PreviewImage(new TextElement(ElementType.preview), new Size(width, height),
                            alphaFlag == 1, frames, pixels);
                    }
                } else {
                    // Raw formats copy exactly one frame of width × height × 2 bytes from the
                    // offset, even when the entry lists more frames.
                    int end = frameSize + offset;

                    if (offset <= data.length - frameSize) {
                        byte[] pixels = Arrays.copyOfRange(data, offset, end);
                        return new PreviewImage(new TextElement(ElementType.preview), new Size(width, height), frames, pixels);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds one alarm write: the header plus the 8-byte alarm block, with the header plus the
     * slot byte as companion. Days form a bit mask from Sunday at bit 0 to Saturday at bit 6, so
     * Monday and Friday give 2 | 32 = 34. Byte 3 is 2 only when enabled is TRUE, and 0 for FALSE
     * or null. Hour, minute and index are cut to one byte each.
     */
    public final byte[][] buildAlarmPayload(WatchCommand command, Boolean enabled, int index, int hour, int minute,
            boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday,
            boolean saturday) {
        byte[] header = findCharacteristic(command);
        byte days = (byte) ((byte) ((byte) ((byte) ((byte) ((byte) ((byte) (sunday ? 1 : 0) | (byte) (monday ? 2 : 0))
            | (byte) (tuesday ? 4 : 0)) | (byte) (wednesday ? 8 : 0)) | (byte) (thursday ? 16 : 0))
            | (byte) (friday ? 32 : 0)) | (byte) (saturday ? 64 : 0));
        byte[] alarm = MiBandProtocol.alarmTemplate;
        alarm[0] = days;
        alarm[1] = (byte) hour;
        alarm[2] = (byte) minute;

        if (enabled == null) {
            alarm[3] = 0;
        } else {
            alarm[3] = (byte) (enabled.booleanValue() ? 2 : 0);
        }

        alarm[4] = 16;
        alarm[5] = 2;
        alarm[6] = 0;
        alarm[7] = (byte) (index & 0xFF);

        return new byte[][]{Bytes.concat(header, alarm), Bytes.concat(header, new byte[]{alarm[7]})};
    }

    /**
     * Two wire formats, chosen by the stored parameters' hasSecondaryFlag. With the flag set,
     * three writes come back. The first is a 13-byte state block: 0x3A 0x01, 2 for playing or 1
     * for paused, 0, the volume percent and eight 0xFF bytes. The second is a track block (0x3A
     * 0x06, length, text), and the third a closing 0x3A 0xFA plus an XOR checksum over both
     * blocks; only the closing write has a companion. Without the flag, the header plus
     * musicCommandOn or musicCommandOff is sent, then, when the device supports volume control,
     * the header, 13 and the volume.
     */
    @Override
    public final byte[][][] buildMusicOrVolumePayload(WatchCommand command, LPt6 musicState) {
        String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();
        boolean ring = parameters != null ? new DeviceParameters(parameters).hasSecondaryFlag : false;
        boolean playing = musicState.default__2;

        if (ring) {
            byte state = (byte) (playing ? 2 : 1);
            AudioManager audioManager = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
            int minimumVolume;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                minimumVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
            } else {
                minimumVolume = 0;
            }

            int audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The volume percent is (current - min) / (max - min) × 100, rounded; with min 0, max
            // 10 and current 4 that is 40. Before API level 28 the minimum is taken as 0, since
            // getStreamMinVolume does not exist there.
            byte[] volumeBlock = {0x3A, 0x01, state, 0x00,
                (byte) Math.round((float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - minimumVolume)
                    / (audioMaxVolume - minimumVolume) * 100.0F),
                -1, -1, -1, -1, -1, -1, -1, -1};

            byte checksum = 0;

            for (int byteIndex = 0; byteIndex < 13; byteIndex++) {
                checksum ^= volumeBlock[byteIndex];
            }

            byte[] musicTitle = new byte[0];
            // extends_ holds the MediaController. Without it, or without metadata, the track block
            // carries text of zero length.
            MediaController mediaController = (MediaController) musicState.extends_;

            if (mediaController != null) {
                MediaMetadata metadata = mediaController.getMetadata();

                if (metadata != null) {
                    if (metadata.getLong(MediaMetadata.METADATA_KEY_DURATION) >= 0L) {
                        PlaybackState playbackState = mediaController.getPlaybackState();

                        if (playbackState != null) {
                            playbackState.getPosition();
                        }
                    }

                    String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                    String title = "";

                    if (artist == null) {
                        artist = "";
                    }

                    metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                    String titleValue = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);

                    if (titleValue != null) {
                        title = titleValue;
                    }

                    // The title is preferred, and the artist is used when the title is missing or
                    // empty. The result passes through normalizeText with the user's music-text
                    // switches and is then cut to 50 characters and 100 bytes.
                    String mediaInfo = !title.isEmpty() ? title : artist;
                    ArrayMap values = ((MainController) App.getController()).preferences()
                        .getValues(PreferenceStore.musicTextKeys);
                    boolean showArtist = (Boolean) values.get(PreferenceStore.showArtistKey);
                    boolean showAlbum = (Boolean) values.get(PreferenceStore.showAlbumKey);
                    boolean showTitle = (Boolean) values.get(PreferenceStore.showTitleKey);
                    boolean showSender = (Boolean) values.get(PreferenceStore.showSenderKey);
                    boolean addLineSeparator = (Boolean) values.get(PreferenceStore.useLineSeparatorKey);
                    boolean separateArtist = (Boolean) values.get(PreferenceStore.showArtistNameKey);
                    String lineSeparator = addLineSeparator ? (String) values.get("pref_text_line_separator_value") : null;
                    String messageText = MiBandIntentService.normalizeText((DeviceModel) this.deviceConstants,
                        showSender, showTitle, showArtist, showAlbum, addLineSeparator, lineSeparator,
                        separateArtist, mediaInfo);
                    musicTitle = truncateUtf8(Math.min(messageText.length(), 50), 100, messageText);
                }
            }

            int infoLength = musicTitle.length + 3;
            byte[] musicInfo = new byte[infoLength];
            musicInfo[0] = 0x3A;
            musicInfo[1] = 0x06;
            musicInfo[2] = (byte) musicTitle.length;

            for (int byteIndex = 3; byteIndex < infoLength; byteIndex++) {
                musicInfo[byteIndex] = musicTitle[byteIndex - 3];
            }

            // The checksum continues from the state block's XOR, so the closing byte covers both
            // blocks.
            for (int byteIndex = 0; byteIndex < infoLength; byteIndex++) {
                checksum = (byte) (musicInfo[byteIndex] ^ checksum);
            }

            byte[] commandBytes = {0x3A, (byte) 0xFA, checksum};

            return new byte[][][]{
                {volumeBlock, null},
                {musicInfo, null},
                {commandBytes, commandBytes}
            };
        }

        byte[] commandBytes = findCharacteristic(command);
        byte[] command1 = Bytes.concat(commandBytes, playing ? musicCommandOn : musicCommandOff);

        if (!((DeviceModel) this.deviceConstants).supportsVolumeControl()) {
            return new byte[][][]{{command1, commandBytes}};
        }

        AudioManager audioManager = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
        // This path scales by the maximum alone, with no minimum subtracted, and truncates: with
        // max 10 and volume 4 the byte is 40.
        float volumeFactor = 100.0F / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        byte[] command2 = Bytes.concat(commandBytes,
            new byte[]{13, (byte) (int) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * volumeFactor)});

        return new byte[][][]{{command1, commandBytes}, {command2, null}};
    }

    @Override
    public final float getBatteryThreshold() {
        return 0.72F;
    }

    @Override
    public final byte[][] buildUserInfoDefault(WatchCommand command) {
        return buildUserInfoPayload(command, ((MainController) App.getController()).preferences().getWeatherLocation());
    }

    /**
     * Every fetched type except SLEEP shares activityDataUuid; handleNotification recognises sleep
     * data by comparing against the SLEEP result.
     */
    @Override
    public final UUID getDataCharacteristicUuid(DataType type) {
        switch (type) {
            case ACTIVITY:
            case PULSE:
            case BLOOD_OXYGEN:
            case BLOOD_PRESSURE:
            case WORKOUT:
                return activityDataUuid;
            case SLEEP:
                return sleepDataUuid;
            default:
                return null;
        }
    }

    @Override
    public final UUID getServiceUuid() {
        return commandCharacteristicUuid;
    }

    @Override
    public final byte[] getChecksum() {
        return batteryValueHeader;
    }

    @Override
    public final byte[][] buildUnitsPayload(WatchCommand command) {
        return buildLocalePayload(command);
    }

    /**
     * Builds the weather writes from DatabaseCallable 7, waiting up to 5 s; its result holds the
     * current WeatherEntry and a forecast list. Up to four pairs come back: current block,
     * forecast block, forecast tail, and a city-name block or null. With an empty forecast only
     * the current block is returned; with no current entry or a failed query the result is null.
     * Each companion is the header plus the block's first byte. Temperatures pass through
     * toCelsius and toUnsignedFlag, so -3 becomes 0x83.
     */
    @Override
    public final byte[][][] fetchWeatherData(WatchCommand command) {
        Future future = ((ExecutorService) AppDatabase.executors.databaseExecutor).submit(new DatabaseCallable(7));

        try {
            Object[] result = (Object[]) future.get(5L, TimeUnit.SECONDS);
            WeatherEntry entry = (WeatherEntry) result[0];
            List forecast = (List) result[1];

            if (entry == null) {
                return null;
            }

            PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
            UnitSystem weatherUnits = preferenceStore.getWeatherUnit();
            String parameters = preferenceStore.getDeviceParameters();
            boolean ring;
            boolean sleep;

            // hasRing selects the 20-byte current block with humidity and UV, and hasSleepStage
            // enables the separate city-name block.
            if (parameters != null) {
                DeviceParameters params = new DeviceParameters(parameters);
                ring = params.hasRing;
                sleep = params.hasSleepStage;
            } else {
                ring = false;
                sleep = false;
            }

            byte[] current = ring ? weatherTemplateLong : weatherTemplateShort;

            // The first forecast entry supplies the min and max for the current block and is
            // skipped by the forecast loop below.
            if (!forecast.isEmpty()) {
                entry.temperatureMin = ((WeatherEntry) forecast.get(0)).temperatureMin;
                entry.temperatureMax = ((WeatherEntry) forecast.get(0)).temperatureMax;
            }

            // At night the night variant of the weather icon is used
            Byte replacementId;
            // Hours 6 to 21 count as day. From 22:00 to 05:59 alarmTypeMap supplies the code for
            // ids 0, 1 and 3, while other ids still fall back to messageTypeMap.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            if (hour >= 6 && hour <= 21) {
                replacementId = null;
            } else {
                replacementId = (Byte) alarmTypeMap.get(entry.weatherId);
            }

            current[1] = replacementId == null ? (Byte) messageTypeMap.get(entry.weatherId) : replacementId;
            current[3] = (byte) (toUnsignedFlag(toCelsius(weatherUnits, entry.temperatureCurrent)) & 0xFF);
            current[4] = (byte) (toUnsignedFlag(toCelsius(weatherUnits, entry.temperatureMax)) & 0xFF);
            current[5] = (byte) (toUnsignedFlag(toCelsius(weatherUnits, entry.temperatureMin)) & 0xFF);

            String cityName = preferenceStore.getWeatherCityName();

            if (cityName != null && !cityName.isEmpty()) {
                // Only the first four characters of the city name go into the block from byte 10
                // onward, as at most 8 UTF-16 bytes.
                byte[] nameHeader = encodeText(4, 8, cityName.substring(0, Math.min(4, cityName.length())));

                for (int i = 0; i < nameHeader.length; i++) {
                    current[i + 10] = nameHeader[i];
                }
            }

            // A negative UV index is sent as 0.
            if (ring) {
                current[18] = (byte) (entry.humidity & 0xFF);
                int uvIndex = entry.uvIndex;
                current[19] = (byte) ((uvIndex < 0 ? 0 : uvIndex) & 0xFF);
            }

            // All blocks share the header of the command passed in.
            byte[] header = findCharacteristic(command);
            byte[] weatherBlock = Bytes.concat(header, current);

            if (forecast.isEmpty()) {
                return new byte[][][]{{weatherBlock, Bytes.concat(header, new byte[]{current[0]})}};
            }

            // Covers up to four days, forecast indices 1 to 4: day k, counting from 0, uses bytes
            // 4k+1 to 4k+4 for icon, 0, max and min. A list of three entries writes only slots 0
            // and 1.
            byte[] forecastBlock = forecastTemplate;
            int filledBlocks = 0;

            for (int forecastIndex = 1; forecastIndex < Math.min(5, forecast.size()); forecastIndex++) {
                WeatherEntry forecastData = (WeatherEntry) forecast.get(forecastIndex);
                forecastBlock[filledBlocks + 1] = (Byte) messageTypeMap.get(forecastData.weatherId);
                forecastBlock[filledBlocks + 2] = 0;
                forecastBlock[filledBlocks + 3] = (byte) (toUnsignedFlag(
                    toCelsius(weatherUnits, forecastData.temperatureMax)) & 0xFF);
                int temperatureMin = toCelsius(weatherUnits, forecastData.temperatureMin);
                filledBlocks += 4;
                forecastBlock[filledBlocks] = (byte) (toUnsignedFlag(temperatureMin) & 0xFF);
            }

            byte[] forecastData = Bytes.concat(header, forecastBlock);
            byte[] textData;

            // With hasSleepStage the city name is sent whole, up to 50 characters and 100 bytes,
            // behind textPrefix, whose byte 1 takes the byte length.
            if (sleep && cityName != null && !cityName.isEmpty()) {
                byte[] nameHeader = truncateUtf8(50, 100, cityName.substring(0, Math.min(50, cityName.length())));
                byte[] nameBlock = textPrefix;
                nameBlock[1] = (byte) (nameHeader.length & 0xFF);
                textData = Bytes.concat(nameBlock, nameHeader);
            } else {
                textData = null;
            }

            byte[][] weatherPair = {weatherBlock, Bytes.concat(header, new byte[]{current[0]})};
            byte[][] forecastPair = {forecastData, Bytes.concat(header, new byte[]{forecastBlock[0]})};

            // The fourth pair is null when no city block was built, so callers must allow a null
            // entry.
            return new byte[][][]{
                weatherPair,
                forecastPair,
                {Bytes.concat(header, forecastTail), Bytes.concat(header, new byte[]{forecastTail[0]})},
                textData != null
                    ? new byte[][]{Bytes.concat(header, textData), Bytes.concat(header, new byte[]{textData[0]})}
                    : null
            };
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            ((MainController) App.getController()).logError(
                ((DeviceModel) deviceConstants).name() + ".getWeather() ", e);
            return null;
        }
    }

    @Override
    public final byte[][] buildProfilePayload(WatchCommand command) {
        return buildUserInfoDefault(command);
    }

    @Override
    public final void noop(MiBandSupport support) {
    }

    @Override
    public final byte[] getPayload() {
        return batteryValueHeader;
    }

    /**
     * Packs watch-face images into one binary: a fixed header, a resource table with one entry per
     * image, and the image data. Each image is stored raw, run-length encoded when its element
     * flag is 1, or LZ4 compressed on modern devices, and identical font images are stored once.
     * The header holds the magic, the length of table and data, a CRC32 of both, screen width and
     * height, a shape byte, 1, 0xFF, the format byte, the image count and three 0xFF. Any
     * exception during encoding is logged with the mac and gives null.
     */
    @Override
    public final byte[] buildWatchFaceCompact(ArrayList images, WatchFaceConfig config, int layoutMode, String mac) {
        boolean kernel;

        // Modern devices, as reported by the stored parameters, take the LZ4 path and the format
        // byte 3; a parse failure counts as not modern.
        try {
            String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();

            if (parameters != null) {
                kernel = new DeviceParameters(parameters).isModern();
            } else {
                kernel = false;
            }
        } catch (Exception e) {
            kernel = false;
        }

        // map keeps each font signature's data offset, and globalByteMap2 keeps the first image
        // with that signature, so later duplicates reuse both.
        StringIndex map = new StringIndex(images.size());
        StringIndex globalByteMap2 = new StringIndex(images.size());
        DeviceModel device = (DeviceModel) deviceConstants;
        Size screenSize = device.getScreenSize();
        int imageTotal = images.size();
        // The first pass sizes the buffers: 24 table bytes for each image with data, plus its raw
        // data and 4 bytes per row for a row-offset table.
        int headerSize = 26;
        int dataSize = 0;

        for (int imageIndex = 0; imageIndex < imageTotal; imageIndex++) {
            PreviewImage image = (PreviewImage) images.get(imageIndex);

            if (image.element.isImageElement() && image.getData() != null) {
                headerSize += 24;
                int withData = dataSize + image.getData().length;
                dataSize = image.getSize().getHeight() * 4 + withData;
            }
        }

        ByteBuffer storageBuffer = ByteBuffer.allocate(headerSize);
        ByteBuffer streamBuffer = ByteBuffer.allocate(headerSize + dataSize);
        // Reused for every row; the width passed in is only the initial capacity, so a row may
        // hold more runs.
        ArrayList<PixelRun> runList = new ArrayList<>(device.getScreenSize().getWidth());
        // Replaced by encodeNameBytes(mac) once an image takes the LZ4 path; otherwise the initial
        // value is written as the magic.
        byte[] magic = "".getBytes(StandardCharsets.UTF_8);
        int imageCount = 0;
        boolean encodedData = false;

        try {
            for (int imageIndex = 0; imageIndex < images.size(); imageIndex++) {
                PreviewImage image = (PreviewImage) images.get(imageIndex);
                byte frameStart = -1;
                TextElement element = image.element;

                if (!element.isImageElement() || image.getData() == null) {
                    continue;
                }

                // The table entry records headerSize plus the bytes already in the data stream as
                // this image's offset.
                int offset = headerSize + streamBuffer.position();
                imageCount++;
                byte[] encodedOffset = MiBandSupport.longToBytesLittleEndian(offset);
                PreviewImage sharedImage = null;
                boolean shared = false;

                // Identical font images are stored once and referenced by offset
                if (element.getType().isFont()) {
                    // Images whose getImageSignature is null are never shared.
                    String fontSignature = getImageSignature(image);

                    if (fontSignature != null) {
                        if (map.containsKey(fontSignature)) {
                            encodedOffset = MiBandSupport.longToBytesLittleEndian(
                                ((Integer) map.get(fontSignature)).intValue());
                            sharedImage = (PreviewImage) globalByteMap2.get(fontSignature);
                            shared = true;
                        } else {
                            map.store(offset, fontSignature);
                            globalByteMap2.store(image, fontSignature);
                        }
                    }
                }

                // Dial and preview elements must be single-section; anything else throws, which
                // the outer catch turns into a logged null result.
                if ((element.getType() == ElementType.dial | element.getType() == ElementType.preview)
                        && image.getSections() != 1) {
                    throw new RuntimeException("WatchFaceElementType: "
                        + element.getType() + ", sections: " + image.getSections());
                }

                // A shared font image writes no data of its own; its table entry points at the
                // first copy.
                if (!shared) {
                    byte[] pixelData = image.getData();

                    // getElementFlag decides the encoding per element type: flag 1 selects
                    // run-length, modern devices must take the LZ4 path for every other flag, and
                    // otherwise the data is stored raw.
                    if (device.getProtocol().getElementFlag(element.getType()) == 1) {
                        // Run-length encode every row of 16-bit pixels
                        ByteBuffer rowOffsets = ByteBuffer.allocate(image.getSize().getHeight() * 4);
                        // Run-length path. Each section gets a 4-byte length, then a row-offset
                        // table of one little-endian int per row, then the runs. Each row offset
                        // is height × 4 plus the run bytes written before that row, so offsets are
                        // measured from the start of the table.
                        rowOffsets.order(ByteOrder.LITTLE_ENDIAN);
                        ByteBuffer rowData = ByteBuffer.allocate(image.getSize().getWidth()
                            * image.getSize().getHeight() * 3);
                        rowData.order(ByteOrder.BIG_ENDIAN);
                        int capacity = rowOffsets.capacity();
                        // Sized for the worst case of three bytes per pixel in every section, plus
                        // one offset table.
                        ByteBuffer sections = ByteBuffer.allocate(rowData.capacity() * image.getSections() + capacity);

                        for (int section = 0; section < image.getSections(); section++) {
                            ((Buffer) rowOffsets).clear();
                            ((Buffer) rowData).clear();

                            for (int y = 0; y < image.getSize().getHeight(); y++) {
                                runList.clear();
                                // Sections are stacked one after another in the pixel data, each
                                // taking width × height × 2 bytes.
                                int sectionStart = image.getSize().getHeight() * section * image.getSize().getWidth() * 2;
                                int rowStart = image.getSize().getWidth() * y * 2 + sectionStart;
                                short pixelA = (short) MiBandSupport.bytesToInt(pixelData[rowStart], pixelData[rowStart + 1]);
                                PixelRun lastRun = new PixelRun();
                                lastRun.pixels.add(Short.valueOf(pixelA));
                                runList.add(lastRun);

                                for (int x = 1; x < image.getSize().getWidth(); x++) {
                                    int byteIndex = x * 2 + rowStart;
                                    short pixelB = (short) MiBandSupport.bytesToInt(pixelData[byteIndex],
                                        pixelData[byteIndex + 1]);

                                    // A run closes once it reaches 255 repeats or 255 literal
                                    // pixels, because both counts are written as single bytes.
                                    // Equal neighbours extend a repeated run. A literal run grows
                                    // unless the next two pixels are equal, in which case a new
                                    // run starts so they can repeat. Example: row A A A B C D
                                    // gives runs [A × 3] and [B C D], written as 01 03 A and 03 01
                                    // B C D.
                                    if (lastRun.repeatCount != 255 && lastRun.pixels.size() != 255) {
                                        if (pixelA == pixelB) {
                                            lastRun.repeated = true;
                                            lastRun.repeatCount++;
                                        } else if (!lastRun.repeated) {
                                            if (x + 1 < image.getSize().getWidth()) {
                                                if (pixelB != (short) MiBandSupport.bytesToInt(pixelData[byteIndex + 2],
                                                        pixelData[byteIndex + 3])) {
                                                    lastRun.pixels.add(Short.valueOf(pixelB));
                                                } else {
                                                    lastRun = new PixelRun();
                                                    lastRun.pixels.add(Short.valueOf(pixelB));
                                                    runList.add(lastRun);
                                                }
                                            } else {
                                                lastRun.pixels.add(Short.valueOf(pixelB));
                                            }
                                        } else {
                                            lastRun = new PixelRun();
                                            lastRun.pixels.add(Short.valueOf(pixelB));
                                            runList.add(lastRun);
                                        }
                                    } else {
                                        lastRun = new PixelRun();
                                        lastRun.pixels.add(Short.valueOf(pixelB));
                                        runList.add(lastRun);
                                    }

                                    pixelA = pixelB;
                                }

                                rowOffsets.putInt(image.getSize().getHeight() * 4 + rowData.position());
                                int runCount = runList.size();
                                int rowPixelCounter = 0;

                                for (int runIndex = 0; runIndex < runCount; runIndex++) {
                                    PixelRun rowRun = runList.get(runIndex);
                                    rowData.put(MiBandSupport.intToByte(rowRun.pixels.size()));
                                    ArrayList runPixels = rowRun.pixels;

                                    // A repeated run is written as 1, count and the pixel; a
                                    // literal run as its size, 1 and its pixels. This matches what
                                    // the format 2 decoder in parseWatchFace reads.
                                    if (rowRun.repeated) {
                                        int repeatCount = rowRun.repeatCount;
                                        rowPixelCounter += repeatCount;
                                        rowData.put(MiBandSupport.intToByte(repeatCount));
                                        rowData.putShort(((Short) runPixels.get(0)).shortValue());
                                    } else {
                                        rowPixelCounter += runPixels.size();
                                        rowData.put((byte) 1);
                                        int pixelCount = runPixels.size();

                                        for (int pixelIndex = 0; pixelIndex < pixelCount; pixelIndex++) {
                                            rowData.putShort(((Short) runPixels.get(pixelIndex)).shortValue());
                                        }
                                    }
                                }

                                // The runs of every row must add up to exactly the image width;
                                // otherwise encoding is aborted.
                                if (rowPixelCounter != image.getSize().getWidth()) {
                                    throw new IllegalArgumentException("indexRow: " + y + ", rowPixelCounter: "
                                        + rowPixelCounter + ", width: " + image.getSize().getWidth());
                                }
                            }

                            sections.put(MiBandSupport.longToBytesLittleEndian(rowOffsets.position() + rowData.position()));
                            ((Buffer) rowOffsets).flip();
                            sections.put(rowOffsets);
                            ((Buffer) rowData).flip();
                            sections.put(rowData);
                        }

                        pixelData = new byte[sections.position()];
                        ((Buffer) sections).flip();
                        sections.get(pixelData);
                        encodedData = true;
                    } else if (kernel) {
                        // On the LZ4 path the element flag must be 2 or 3; otherwise encoding
                        // aborts.
                        if (device.getProtocol().getElementFlag(element.getType()) != 2
                                && device.getProtocol().getElementFlag(element.getType()) != 3) {
                            throw new IllegalArgumentException("isWatchFaceElementCompressible(): "
                                + device.getProtocol().getElementFlag(element.getType()));
                        }

                        // Recomputed for each LZ4 image; the mac gives the same bytes each time
                        // only when its hash falls in the range encodeNameBytes keeps.
                        magic = encodeNameBytes(mac);
                        int alpha = image.isCompressed() ? 1 : 0;
                        image.getSize().getWidth();
                        image.getSize().getHeight();

                        if (element.getType() == ElementType.preview) {
                            // The preview is cropped to the centred 382 × 298 area. For a 400 ×
                            // 300 screen the insets are 9 and 1 pixels, leaving (400 - 18) × (300
                            // - 2) = 382 × 298. The source row stride is the image's own width.
                            int heightOffset = (device.getScreenSize().getHeight() - 298) / 2;
                            int pixelInset = (device.getScreenSize().getWidth() - 382) / 2;
                            byte[] resizedPixels = new byte[(device.getScreenSize().getWidth() - pixelInset * 2)
                                * (device.getScreenSize().getHeight() - heightOffset * 2) * 2];
                            int target = 0;

                            for (int y = heightOffset; y < device.getScreenSize().getHeight() - heightOffset; y++) {
                                for (int x = pixelInset; x < device.getScreenSize().getWidth() - pixelInset; x++) {
                                    int next = target + 1;
                                    int source = (y * image.getSize().getWidth() + x) * 2;
                                    resizedPixels[target] = pixelData[source];
                                    target += 2;
                                    image.getSize().getWidth();
                                    resizedPixels[next] = pixelData[source + 1];
                                }
                            }

                            image.resize(new Size(device.getScreenSize().getWidth() - pixelInset * 2,
                                device.getScreenSize().getHeight() - heightOffset * 2));
                            image.getSize().getWidth();
                            image.getSize().getHeight();
                            image.encoded = resizedPixels;
                            pixelData = image.getData();
                        }

                        // Day-of-week data is stored twice over, and dataLength is set to twice
                        // the section count to match.
                        if (element.getType() == ElementType.dayOfWeek) {
                            image.dataLength = image.getSections() * 2;
                            image.encoded = MiBandSupport.concat(image.getData(), image.getData());
                            pixelData = image.getData();
                        }

                        // The weather image is split into getSections() equal frames and
                        // rearranged into a fixed 34-frame sequence drawn from frames 0 to 12, so
                        // at least 13 sections are needed.
                        if (element.getType() == ElementType.weatherResource) {
                            byte[][] weatherFrames = new byte[image.getSections()][];

                            for (int frameIndex = 0; frameIndex < image.getSections(); frameIndex++) {
                                weatherFrames[frameIndex] = Arrays.copyOfRange(pixelData, frameIndex * (pixelData.length / image.getSections()),
                                    (frameIndex + 1) * (pixelData.length / image.getSections()));
                            }

                            ByteBuffer mergedFrames = ByteBuffer.allocate(weatherFrames[0].length * 34);
                            mergedFrames.put(weatherFrames[1]);
                            mergedFrames.put(weatherFrames[2]);
                            mergedFrames.put(weatherFrames[3]);
                            mergedFrames.put(weatherFrames[4]);
                            mergedFrames.put(weatherFrames[5]);
                            mergedFrames.put(weatherFrames[5]);
                            mergedFrames.put(weatherFrames[6]);
                            mergedFrames.put(weatherFrames[7]);
                            mergedFrames.put(weatherFrames[7]);
                            mergedFrames.put(weatherFrames[7]);
                            mergedFrames.put(weatherFrames[8]);
                            mergedFrames.put(weatherFrames[8]);
                            mergedFrames.put(weatherFrames[8]);
                            mergedFrames.put(weatherFrames[9]);
                            mergedFrames.put(weatherFrames[9]);
                            mergedFrames.put(weatherFrames[9]);
                            mergedFrames.put(weatherFrames[10]);
                            mergedFrames.put(weatherFrames[10]);
                            mergedFrames.put(weatherFrames[1]);
                            mergedFrames.put(weatherFrames[7]);
                            mergedFrames.put(weatherFrames[12]);
                            mergedFrames.put(weatherFrames[7]);
                            mergedFrames.put(weatherFrames[7]);
                            mergedFrames.put(weatherFrames[8]);
                            mergedFrames.put(weatherFrames[8]);
                            mergedFrames.put(weatherFrames[8]);
                            mergedFrames.put(weatherFrames[9]);
                            mergedFrames.put(weatherFrames[10]);
                            mergedFrames.put(weatherFrames[10]);
                            mergedFrames.put(weatherFrames[12]);
                            mergedFrames.put(weatherFrames[12]);
                            mergedFrames.put(weatherFrames[12]);
                            mergedFrames.put(weatherFrames[11]);
                            mergedFrames.put(weatherFrames[0]);
                            image.dataLength = 34;
                            image.encoded = mergedFrames.array();
                            pixelData = image.getData();
                        }

                        // Frame table entries followed by LZ4 compressed frame data
                        ByteBuffer frameTable = ByteBuffer.allocate(image.getSections() * (20 + LZ4Factory.fastestInstance()
                            .highCompressor(3).maxCompressedLength(pixelData.length / image.getSections())));
                        // Each frame becomes a 20-byte little-endian header followed by its LZ4
                        // data compressed at level 3. The header holds the absolute offset of the
                        // header itself, width, height, the alpha flag, three zeros, the
                        // compressed length, then 2, 1, 0xCC and 0xCC. The buffer reserves the LZ4
                        // worst case for every frame.
                        frameTable.order(ByteOrder.LITTLE_ENDIAN);
                        LZ4Factory factory = LZ4Factory.fastestInstance();
                        int frameLength = pixelData.length / image.getSections();

                        for (int frameIndex = 0; frameIndex < image.getSections(); frameIndex++) {
                            // The offset is absolute in the final file: headerSize, plus the data
                            // already streamed, plus this table's bytes so far.
                            int frameOffset = headerSize + streamBuffer.position() + frameTable.position();
                            byte[] compressedData = factory.highCompressor(3).compress(
                                Arrays.copyOfRange(pixelData, frameIndex * frameLength, (frameIndex + 1) * frameLength));
                            frameTable.putInt(frameOffset);
                            frameTable.putShort((short) image.getSize().getWidth());
                            frameTable.putShort((short) image.getSize().getHeight());
                            frameTable.put((byte) alpha);
                            frameTable.put((byte) 0);
                            frameTable.put((byte) 0);
                            frameTable.put((byte) 0);
                            frameTable.putInt(compressedData.length);
                            frameTable.put((byte) 2);
                            frameTable.put((byte) 1);
                            frameTable.put((byte) -52);
                            frameTable.put((byte) -52);
                            frameTable.put(compressedData);
                        }

                        pixelData = new byte[frameTable.position()];
                        ((Buffer) frameTable).flip();
                        frameTable.get(pixelData);
                        encodedData = true;
                    }

                    streamBuffer.put(pixelData);
                }

                // Maps the element type to the resource code in the entry's first byte; preview
                // gets 0xA, the code parseWatchFace looks for.
                switch (element.getType()) {
                    case timeSeparator -> storageBuffer.put((byte) 7);
                    case yearSeparator -> storageBuffer.put((byte) 0x1C);
                    case dateSeparator -> storageBuffer.put((byte) 0xE);
                    case batteryPercentSign -> storageBuffer.put((byte) 0x22);
                    case weatherTemperatureUnitSign -> storageBuffer.put((byte) 0x16);
                    case stepResource -> storageBuffer.put((byte) 0x18);
                    case calorieResource -> storageBuffer.put((byte) 0x1D);
                    case distanceResource -> storageBuffer.put((byte) 0x31);
                    case heartRateResource -> storageBuffer.put((byte) 0x12);
                    case batteryResource -> storageBuffer.put((byte) 8);
                    case preview -> storageBuffer.put((byte) 0xA);
                    case dial -> storageBuffer.put((byte) 0x11);
                    case hourHand -> storageBuffer.put((byte) 1);
                    case minuteHand -> storageBuffer.put((byte) 2);
                    case secondHand -> storageBuffer.put((byte) 3);
                    case connectionResource -> storageBuffer.put((byte) 9);
                    case weatherResource -> storageBuffer.put((byte) 0x14);
                    case stepGoalProgressResource -> storageBuffer.put((byte) 0x20);
                    case hour -> storageBuffer.put((byte) 4);
                    case minute -> storageBuffer.put((byte) 5);
                    case second -> storageBuffer.put((byte) 6);
                    case year -> storageBuffer.put((byte) 0x1B);
                    case month -> storageBuffer.put((byte) 0xB);
                    case day -> storageBuffer.put((byte) 0xD);
                    case dayOfWeek -> storageBuffer.put((byte) 0xF);
                    case battery -> storageBuffer.put((byte) 0x21);
                    case weatherTemperature -> storageBuffer.put((byte) 0x15);
                    case step -> storageBuffer.put((byte) 0x19);
                    case calorie -> storageBuffer.put((byte) 0x1E);
                    case distance -> storageBuffer.put((byte) 0x2F);
                    case heartRate -> storageBuffer.put((byte) 0x13);
                    default -> {
                    }
                }

                // The entry's second byte is 0, so the code reads back as a little-endian 16-bit
                // value.
                storageBuffer.put((byte) 0);

                // Framed types on protocols reporting firmware version 0 or less take the full
                // screen size as width and height, with a zero position.
                if (element.getType().isFramed() && device.getProtocol().getFirmwareVersion() <= 0) {
                    storageBuffer.put(MiBandSupport.intToBytes16LE(device.getScreenSize().getWidth()));
                    storageBuffer.put(encodedOffset);
                    storageBuffer.put(MiBandSupport.intToBytes16LE(device.getScreenSize().getHeight()));
                    storageBuffer.put((byte) 0);
                    storageBuffer.put((byte) 0);
                    storageBuffer.put((byte) 0);
                    storageBuffer.put((byte) 0);
                } else {
                    // A shared font image takes the width of the first copy, whose data it points
                    // to.
                    if (shared) {
                        storageBuffer.put(MiBandSupport.intToBytes16LE(sharedImage.getSize().getWidth()));
                    } else {
                        storageBuffer.put(MiBandSupport.intToBytes16LE(image.getSize().getWidth()));
                    }

                    storageBuffer.put(encodedOffset);
                    storageBuffer.put(MiBandSupport.intToBytes16LE(image.getSize().getHeight()));
                    // For non-text types with a sample string from FontLoader, alignment 32 shifts
                    // X left by half the string's width and 64 by the full width, the width being
                    // image width × character count. Example: an image width of 20, a sample of 5
                    // characters and alignment 32 give X = round(screenWidth × relativeX - 50).
                    int alignment = element.getAlignment();
                    float fontOffset;

                    if (!element.getType().isText()) {
                        String sampleText = FontLoader.getFontPath(config, element);

                        if (sampleText != null) {
                            if (alignment == 32) {
                                fontOffset = image.getSize().getWidth() * -1 * sampleText.length() / 2.0F;
                            } else if (alignment == 64) {
                                fontOffset = image.getSize().getWidth() * -1 * sampleText.length();
                            } else {
                                fontOffset = 0.0F;
                            }
                        } else {
                            fontOffset = 0.0F;
                        }
                    } else {
                        fontOffset = 0.0F;
                    }

                    int positionX = Math.round(screenSize.getWidth() * element.getRelativeX() + fontOffset);

                    // In LZ4 mode, odd X positions of non-framed elements are rounded up to even,
                    // so 101 becomes 102.
                    if (kernel && !element.getType().isFramed() && positionX % 2 != 0) {
                        positionX++;
                    }

                    storageBuffer.put(MiBandSupport.intToBytes16LE(positionX));

                    // Dial and preview place Y at relativeY × screen height; other elements take
                    // the value FontLoader.computeFontSize returns for the layout mode and screen
                    // size.
                    if (element.getType() == ElementType.dial) {
                        storageBuffer.put(MiBandSupport.intToBytes16LE(
                            Math.round(screenSize.getHeight() * element.getRelativeY())));
                    } else if (element.getType() == ElementType.preview) {
                        storageBuffer.put(MiBandSupport.intToBytes16LE(
                            Math.round(screenSize.getHeight() * element.getRelativeY())));
                    } else {
                        storageBuffer.put(MiBandSupport.intToBytes16LE(Math.round(FontLoader.computeFontSize(
                            layoutMode, element.getRelativeY(), screenSize.getWidth(), screenSize.getHeight()))));
                    }
                }

                storageBuffer.put(new byte[]{});

                if (!element.getType().isFramed()) {
                    storageBuffer.put(new byte[]{});
                } else {
                    // frameStart stays 0xFF (-1) when the height is 255 or more. frameEnd is
                    // height + flags while that stays below 255; otherwise it is computed from
                    // frameStart and clamped to 255.
                    if (image.getSize().getHeight() < 255) {
                        frameStart = MiBandSupport.intToByte(image.getSize().getHeight());
                    }

                    byte frameEnd;

                    if (image.getSize().getHeight() + image.getFlags() < 255) {
                        frameEnd = MiBandSupport.intToByte(image.getSize().getHeight() + image.getFlags());
                    } else {
                        int shifted = frameStart + image.getFlags();
                        int end = image.getSize().getHeight() - frameStart + shifted;

                        if (end > 255) {
                            end = 255;
                        }

                        frameEnd = (byte) end;
                    }

                    storageBuffer.put(new byte[]{frameStart, frameEnd,
                        MiBandSupport.intToByte(image.getSize().getWidth())});
                }
            }
        } catch (Exception e) {
            ((MainController) App.getController()).logError(getModelName() + " Watchface compact: " + mac, e);
            return null;
        }

        // Two zero bytes close the table.
        storageBuffer.put((byte) 0);
        storageBuffer.put((byte) 0);

        int position1 = storageBuffer.position();
        byte[] watchFaceHeader = new byte[position1];
        ((Buffer) storageBuffer).flip();
        storageBuffer.get(watchFaceHeader);
        ((Buffer) storageBuffer).clear();

        int position2 = streamBuffer.position();
        byte[] watchFaceData = new byte[position2];
        ((Buffer) streamBuffer).flip();
        streamBuffer.get(watchFaceData);
        ((Buffer) streamBuffer).clear();

        // The data-stream buffer is cleared and reused to assemble the final file: the file header
        // first, then the table, then the data copied out above.
        streamBuffer.put(magic);
        // Length and CRC32 cover only the table and the data, not this header.
        streamBuffer.put(MiBandSupport.longToBytesLittleEndian(position1 + position2));
        streamBuffer.put(MiBandSupport.longToBytesLittleEndian(MiBandSupport.crc32(
            MiBandSupport.concat(watchFaceHeader, watchFaceData))));
        streamBuffer.put(MiBandSupport.intToBytes16LE(screenSize.getWidth()));
        streamBuffer.put(MiBandSupport.intToBytes16LE(screenSize.getHeight()));
        // The shape byte is 0 for round screens and 1 otherwise.
        streamBuffer.put((byte) (device.getRoundShape() == Shape.round ? 0 : 1));
        streamBuffer.put((byte) 1);
        streamBuffer.put((byte) 0XFF);

        // The format byte is 0xFF when no image was encoded, 3 when something was encoded on a
        // modern device, and 2 when something was encoded on any other device.
        if (!encodedData) {
            streamBuffer.put((byte) 0XFF);
        } else if (kernel) {
            streamBuffer.put((byte) 3);
        } else {
            streamBuffer.put((byte) 2);
        }

        // The count includes shared font images, which have table entries but no data of their
        // own.
        streamBuffer.put((byte) imageCount);
        streamBuffer.put((byte) 0XFF);
        streamBuffer.put((byte) 0XFF);
        streamBuffer.put((byte) 0XFF);
        streamBuffer.put(watchFaceHeader);
        streamBuffer.put(watchFaceData);

        byte[] watchFace = new byte[streamBuffer.position()];
        ((Buffer) streamBuffer).flip();
        streamBuffer.get(watchFace);
        ((Buffer) streamBuffer).clear();
        return watchFace;
    }

    /**
     * Step length grows linearly with height, using a per-gender factor for walking and running;
     * other step types give 0. Example: a male walking at height 175 gives 0.410267 × 175 ≈ 71.80.
     */
    @Override
    public final float getStepLength(StepType correction, String gender, int height) {
        float stepLength;
        switch (correction) {
            case WALK:
                stepLength = "MALE".equals(gender) ? 0.410267F : 0.4151582F;
                break;
            case RUN:
                stepLength = "MALE".equals(gender) ? 0.5461055F : 0.5047813F;
                break;
            default:
                return 0.0F;
        }

        return stepLength * height;
    }

    /**
     * Subscribes to fetch-data notifications once connected; a WatchException is swallowed and
     * other exceptions are logged.
     */
    @Override
    public final void initDeviceConnected(MiBandSupport support) {
        Enum device = this.deviceConstants;

        if (support != null) {
            try {
                // writeDescriptor throws WatchException without declaring it
                if (false) {
                    throw (WatchException) null;
                }
                support.writeDescriptor(WatchCommand.NOTIFICATION_FETCH_DATA, (DeviceModel) device, true);
            } catch (WatchException e) {
            } catch (Exception e) {
                ((MainController) App.getController()).logError(
                    ((DeviceModel) device).name() + ".initDeviceConnected()", e);
            }
        }
    }

    /**
     * Example: a step length of 71.80 and a distance of 1000 give 71.80 × 1000 / 100 = 718.0.
     */
    @Override
    public final float getDistanceFactor(StepType correction, int distance, String gender, int height, int weight) {
        return getStepLength(correction, gender, height) * distance / 100.0F;
    }

    /**
     * Returns the second byte as a signed value, so 0xE3 comes back as -29.
     */
    @Override
    public final int getCommandByte(byte[] data) {
        if (data.length < 2) {
            return -1;
        }

        return data[1];
    }

    /**
     * Maps the chosen or system language to the device's language id and writes it at byte 2 of
     * the command's header array. A stored DEFAULT uses the system locale: its language code feeds
     * the first two switches and its full form, such as zh_CN, feeds the last. The base table
     * covers common codes with 2 as fallback. Devices with extended languages override only the
     * codes listed there. A locale match finally wins over both, so zh_TW matches no language
     * case, keeps 2, then becomes 23.
     */
    @Override
    public final byte[][] buildLanguagePayload(WatchCommand command) {
        String language = ((MainController) App.getController()).preferences().getString(
            "pref_language_device",
            "DEFAULT"
        );
        String locale;

        // An explicit choice serves as both language and locale, so a stored zh_CN falls to 2 in
        // the language switches and becomes 1 only at the locale step.
        if (!language.equals("DEFAULT")) {
            locale = language;
        } else {
            Locale defaultLocale = MainController.getLocale();
            locale = defaultLocale.toString();
            language = defaultLocale.getLanguage();
        }

        int languageId = switch (language) {
            case "ar" -> 10;
            case "cs" -> 22;
            case "de" -> 5;
            case "es" -> 6;
            case "fr" -> 7;
            case "hi" -> 12;
            case "id", "in" -> 19;
            case "it" -> 8;
            case "ja" -> 4;
            case "ko" -> 3;
            case "nl" -> 15;
            case "pl" -> 13;
            case "pt" -> 9;
            case "ru" -> 14;
            case "th" -> 21;
            case "tr" -> 16;
            case "vi" -> 99;
            default -> 2;
        };

        // Codes missing from the extended list keep their base value, so de stays 5.
        if (((DeviceModel) deviceConstants).isExtendedLanguages()) {
            languageId = switch (language) {
                case "am" -> 31;
                case "az" -> 32;
                case "be" -> 28;
                case "bg" -> 38;
                case "bn" -> 17;
                case "bs" -> 39;
                case "ca" -> 48;
                case "da" -> 57;
                case "el" -> 90;
                case "eu" -> 37;
                case "fa" -> 40;
                case "fi" -> 98;
                case "ga" -> 33;
                case "gu" -> 43;
                case "gv" -> 67;
                case "ha" -> 46;
                // The current and the older ISO codes for Hebrew and Indonesian are both accepted,
                // since Locale may report either.
                case "he", "iw" -> 24;
                case "hr" -> 51;
                case "ht" -> 45;
                case "hu" -> 26;
                case "id", "in" -> 96;
                case "ig" -> 94;
                case "kk" -> 44;
                case "km" -> 42;
                case "kn" -> 49;
                case "ku" -> 53;
                case "la" -> 54;
                case "lb" -> 55;
                case "mg" -> 60;
                case "mk" -> 65;
                case "ml" -> 63;
                case "mn" -> 101;
                case "mr" -> 61;
                case "ms" -> 64;
                case "my" -> 68;
                case "nb", "no" -> 71;
                case "ne" -> 70;
                case "ny" -> 73;
                case "oc" -> 34;
                case "om" -> 36;
                case "or" -> 35;
                case "pa" -> 20;
                case "ps" -> 72;
                case "qu" -> 52;
                case "rm" -> 59;
                case "ro" -> 27;
                case "rw" -> 56;
                case "sd" -> 91;
                case "si" -> 76;
                case "sk" -> 25;
                case "sl" -> 77;
                case "sm" -> 81;
                case "so" -> 80;
                case "sq" -> 29;
                case "sr" -> 75;
                case "sv" -> 74;
                case "sw" -> 78;
                case "ta" -> 85;
                case "te" -> 84;
                case "tg" -> 83;
                case "ti" -> 86;
                case "tk" -> 87;
                case "tl" -> 82;
                case "uk" -> 88;
                case "uz" -> 89;
                case "vi" -> 99;
                case "xh" -> 50;
                case "yo" -> 97;
                case "zu" -> 100;
                case "ceb" -> 79;
                case "fil" -> 41;
                case "ilo" -> 95;
                case "mai" -> 66;
                case "nap" -> 69;
                case "syr" -> 93;
                default -> languageId;
            };
        }

        languageId = switch (locale) {
            case "hi_IN" -> 12;
            case "ru_RU" -> 14;
            case "zh_CN" -> 1;
            case "zh_TW" -> 23;
            default -> languageId;
        };

        byte[] languageBlock = findCharacteristic(command);
        languageBlock[2] = (byte) languageId;

        return new byte[][]{languageBlock, languageBlock};
    }

    /**
     * When the device supports goals and the stored parameters have goals enabled, returns user
     * info followed by four SET_GOAL writes, each being the header, a type, 1 and the value. Type
     * 4 is steps and 5 distance, in four bytes each; 3 is calories and 2 active minutes, in two
     * bytes each. Calories default to 300, sent as 0x01 0x2C. Otherwise only the user-info pair is
     * returned. Both headers come from fixed commands, whatever command is passed.
     */
    @Override
    public final byte[][][] buildGoalPayload(WatchCommand command) {
        if (((DeviceModel) deviceConstants).getGoalSupport()) {
            String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();

            if (parameters != null ? new DeviceParameters(parameters).isGoalEnabled : false) {
                PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
                byte[] goalHeader = findCharacteristic(WatchCommand.SET_GOAL);
                byte[] steps = MiBandSupport.longToBytesBigEndian(preferenceStore.getStepGoal());
                byte[] stepsGoal = Bytes.concat(goalHeader,
                    new byte[]{4, 1, steps[0], steps[1], steps[2], steps[3]});
                byte[] distance = MiBandSupport.longToBytesBigEndian(preferenceStore.getDistanceGoal());
                byte[] distanceGoal = Bytes.concat(goalHeader,
                    new byte[]{5, 1, distance[0], distance[1], distance[2], distance[3]});
                byte[] calories = MiBandSupport.intToBytes16BE(
                    preferenceStore.getInt("pref_step_goal_calories_value", 300));
                byte[] caloriesGoal = Bytes.concat(goalHeader, new byte[]{3, 1, calories[0], calories[1]});
                byte[] activeMinutes = MiBandSupport.intToBytes16BE(preferenceStore.getActiveMinutesGoal());
                byte[] activeGoal = Bytes.concat(goalHeader, new byte[]{2, 1, activeMinutes[0], activeMinutes[1]});

                return new byte[][][]{buildUserInfoDefault(WatchCommand.SET_USER_INFO), {stepsGoal, stepsGoal},
                    {distanceGoal, distanceGoal}, {caloriesGoal, caloriesGoal}, {activeGoal, activeGoal}};
            }
        }

        return new byte[][][]{buildUserInfoDefault(WatchCommand.SET_USER_INFO)};
    }

    /**
     * Checks a packed watch face before upload. Screen width and height must sit little-endian at
     * bytes 12 and 14, and the file must not exceed 1,179,648 bytes (1152 × 1024), which gives
     * INVALID_SIZE. On modern devices the format byte 19 must also be 3, and the size must not
     * exceed the dataLength of any stored dial parameters. Any other update type is INVALID.
     */
    @Override
    public final UpdateCheckResult validateWatchFace(UpdateType type, byte[] data) {
        switch (type) {
            case WATCH_FACE: {
                DeviceModel device = (DeviceModel) deviceConstants;
                byte[] widthBytes = MiBandSupport.intToBytes16LE(device.getScreenSize().getWidth());
                byte[] heightBytes = MiBandSupport.intToBytes16LE(device.getScreenSize().getHeight());
                UpdateCheckResult result;

                if (ByteArrays.matchesAt(data, widthBytes, 12) && ByteArrays.matchesAt(data, heightBytes, 14)) {
                    result = UpdateCheckResult.VALID;
                } else {
                    result = UpdateCheckResult.INVALID;
                }

                if (result == UpdateCheckResult.VALID) {
                    if (data.length > 1179648) {
                        result = UpdateCheckResult.INVALID_SIZE;
                    }

                    if (result == UpdateCheckResult.VALID) {
                        boolean modern = false;

                        try {
                            String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();

                            if (parameters != null) {
                                modern = new DeviceParameters(parameters).isModern();
                            }
                        } catch (Exception e) {
                        }

                        if (modern) {
                            UpdateType faceType = UpdateType.WATCH_FACE;
                            int format;

                            switch (faceType) {
                                case WATCH_FACE:
                                    format = data[19] & 0xFF;
                                    break;
                                default:
                                    format = -1;
                                    break;
                            }

                            if (format != 3) {
                                result = UpdateCheckResult.INVALID;
                            }

                            if (result == UpdateCheckResult.VALID) {
                                String parametersString = ((MainController) App.getController()).preferences()
                                    .getString("pref_device_dial_parameters", null);

                                if (parametersString != null) {
                                    DialParameters parameters = new DialParameters(parametersString);

                                    if (data.length > parameters.dataLength) {
                                        result = UpdateCheckResult.INVALID;
                                    }
                                }
                            }
                        }
                    }
                }

                return result;
            }
            default:
                return UpdateCheckResult.INVALID;
        }
    }

    @Override
    public final boolean isElementScalable(ElementType type) {
        return false;
    }

    @Override
    public final int getElementFlag(ElementType type) {
        return 0;
    }

    @Override
    public final boolean isElementColorable(ElementType type) {
        return false;
    }

    /**
     * Separator, sign and resource types take images only; all other types accept text.
     */
    @Override
    public final boolean isElementTextAllowed(ElementType type) {
        return switch (type) {
            case timeSeparator, yearSeparator, dateSeparator, batteryPercentSign, weatherTemperatureUnitSign, stepResource, calorieResource, distanceResource, heartRateResource -> false;

            default -> true;
        };
    }

    /**
     * Appends 2 when enable is OFF and 1 for anything else, null included. New-style devices also
     * get the user-info block resent.
     */
    @Override
    public final byte[][][] buildDisplayPayload(WatchCommand command, String enable) {
        byte[] header = findCharacteristic(command);
        byte[] payload = Bytes.concat(header, "OFF".equals(enable) ? disableFlag : enableFlag);

        if (((DeviceModel) deviceConstants).isNewStyle()) {
            return new byte[][][]{{payload, header}, buildUserInfoDefault(WatchCommand.SET_USER_INFO)};
        }

        return new byte[][][]{{payload, header}};
    }

    @Override
    public final boolean isPaired() {
        return false;
    }

    @Override
    public final int getFirmwareVersion() {
        return 0;
    }

    /**
     * Builds the blood-oxygen monitor write, with enabled byte 1 unless the mode is OFF and the
     * interval at byte 3, plus a schedule write for ALL_DAY or TIMED. ALL_DAY sends a fixed 07:00
     * to 22:00 window with mode byte 0. TIMED sends the stored start and end through
     * toHourMinuteBytes with mode byte 1; their defaults of 25,200,000 and 79,200,000 ms are 7 and
     * 22 hours. OFF and unknown modes return only the monitor write.
     */
    @Override
    public final byte[][][] buildBloodOxygenPayload(WatchCommand command) {
        PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
        byte[] characteristic = findCharacteristic(command);
        String mode = preferenceStore.getString("pref_blood_oxygen", null);
        long startTime = preferenceStore.getLong("pref_blood_oxygen_time_start", 25200000L);
        long endTime = preferenceStore.getLong("pref_blood_oxygen_time_end", 79200000L);
        int interval = preferenceStore.getInt("pref_blood_oxygen_time_interval", 10);
        byte enabled = (byte) (!"OFF".equals(mode) ? 1 : 0);
        byte[] settings = MiBandProtocol.bloodOxygenSettings;
        settings[1] = enabled;
        settings[3] = (byte) (interval & 0xFF);
        byte[] monitor = Bytes.concat(characteristic, settings);

        int scheduleMode;

        switch (mode) {
            case "ALL_DAY":
                scheduleMode = 0;
                break;
            case "TIMED":
                scheduleMode = 1;
                break;
            case "OFF":
                scheduleMode = 3;
                break;
            default:
                scheduleMode = -1;
                break;
        }

        byte[] schedule = MiBandProtocol.bloodOxygenCommand;

        if (scheduleMode != 0) {
            if (scheduleMode != 1) {
                return new byte[][][]{{monitor, monitor}};
            }

            schedule[1] = 1;
            byte[] start = TimeUtils.toHourMinuteBytes(startTime);
            schedule[2] = start[0];
            schedule[3] = start[1];
            byte[] end = TimeUtils.toHourMinuteBytes(endTime);
            schedule[4] = end[0];
            schedule[5] = end[1];
        } else {
            schedule[1] = 0;
            schedule[2] = 7;
            schedule[3] = 0;
            schedule[4] = 22;
            schedule[5] = 0;
        }

        byte[] timedScheduleCommand = Bytes.concat(characteristic, schedule);

        return new byte[][][]{{monitor, monitor}, {timedScheduleCommand, timedScheduleCommand}};
    }

    /**
     * Calories per unit scale with weight by a per-gender factor; a male walking at weight 70
     * gives 0.5907296 × 70 ≈ 41.35.
     */
    @Override
    public final float getCaloriesPerUnit(StepType correction, String gender, int weight) {
        float factor;
        switch (correction) {
            case WALK:
                factor = "MALE".equals(gender) ? 0.5907296F : 0.7918928F;
                break;
            case RUN:
                factor = "MALE".equals(gender) ? 0.9288487F : 1.23493F;
                break;
            default:
                return 0.0F;
        }

        return factor * weight;
    }

    /**
     * Reads the reply code from byte 8 after timeResponseHeader or byte 3 after timeCommandHeader,
     * as an unsigned value from 0 to 255; other data gives 0. isConfigCharacteristic checks the
     * lengths these indexes need.
     */
    @Override
    public final int getReplyCode(byte[] data) {
        byte replyCode;

        if (ByteArrays.startsWith(data, timeResponseHeader)) {
            replyCode = data[8];
        } else {
            if (!ByteArrays.startsWith(data, timeCommandHeader)) {
                return 0;
            }

            replyCode = data[3];
        }

        return replyCode & 0xFF;
    }

    /**
     * The companion is the header followed by 0xFD.
     */
    @Override
    public final byte[][][] buildHeartRatePayload(WatchCommand command, boolean enable) {
        byte[] commandHeader = findCharacteristic(command);
        byte[] operationCommand = Bytes.concat(commandHeader, new byte[]{-3});

        return new byte[][][]{{Bytes.concat(commandHeader, new byte[]{}), operationCommand}};
    }

    /**
     * Dispatches incoming notifications by characteristic. On the command characteristic it
     * handles firmware acks, firmware version replies and watch-face transfer replies. While the
     * data collector is enabled, it also routes activity, pulse, blood-oxygen, blood-pressure,
     * sleep and workout records by prefix to startData, appendData or finishData. Sleep-data
     * values, and notification values once the notification state is ready, are first stored as
     * lastValue with waiting threads woken. Notification values starting with dataResponseHeader
     * are then dispatched on their 16-bit code in bytes 2-3.
     */
    @Override
    public final void handleNotification(MiBandSupport$MiBandBluetoothGattCallback gatt,
            BluetoothGattCharacteristic characteristic) {
        int recordIndex = 0;
        byte[] data = characteristic.getValue();

        if (characteristic.getUuid().equals(commandCharacteristicUuid)) {
            // Ack status 1 clears pendingStatus and wakes every thread waiting on the shared
            // waitLock; other statuses leave both alone.
            if (ByteArrays.startsWith(data, firmwareAckHeader)) {
                byte status = data[2];

                if (status == 1) {
                    gatt.pendingStatus = 0;
                    Object waitLock = MiBandSupport$MiBandBluetoothGattCallback.waitLock;

                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                }
            } else if (ByteArrays.startsWith(data, firmwareVersionQuery)) {
                // The version text after the 0xA1 byte is saved as pref_firmware and broadcast
                // only to this app's package; it is the answer to the query getDeviceAddress
                // sends.
                String firmwareVersion = MiBandSupport.decodeShiftedString(0, Arrays.copyOfRange(data, 1, data.length));
                ((MainController) App.getController()).preferences().setString("pref_firmware", firmwareVersion);

                Intent intent = new Intent("com.example.bandapp.action.READ_FIRMWARE_RESULT");
                intent.setPackage(App.getContext().getPackageName());
                intent.putExtra("com.example.bandapp.extra.READ_FIRMWARE_RESULT", firmwareVersion);
                App.getContext().getApplicationContext().sendBroadcast(intent);
            } else if (ByteArrays.startsWith(data, watchFaceRequestCommand)) {
                ((MainController) App.getController()).notificationState().requestUpdate(UpdateType.WATCH_FACE);
            } else if (Arrays.equals(data, watchFaceStartCommand)) {
                ((MainController) App.getController()).notificationState().completeUpdate(UpdateType.WATCH_FACE);
            } else if (Arrays.equals(data, watchFaceStopCommand)) {
                ((MainController) App.getController()).notificationState().failUpdate(UpdateType.WATCH_FACE);
            } else if (Arrays.equals(data, firmwareCancelCommand)) {
                ((MainController) App.getController()).notificationState().reset();
            } else if (ByteArrays.startsWith(data, watchFaceAbortCommand)) {
                ((MainController) App.getController()).notificationState().reset();
            } else if (((MainController) App.getController()).dataCollector().isEnabled()) {
                // The prefix tests run in this order and the first match wins; the requestBytes
                // entries are tested before the fixed headers further down.
                if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_ACTIVITY_VALUE_INIT))) {
                    ((MainController) App.getController()).dataCollector().startData(data, DataType.ACTIVITY);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_ACTIVITY_VALUE_DATA))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.ACTIVITY);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_ACTIVITY_VALUE_END))) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.ACTIVITY);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_PULSE_VALUE_INIT))) {
                    ((MainController) App.getController()).dataCollector().startData(data, DataType.PULSE);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_PULSE_VALUE_DATA))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.PULSE);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_PULSE_VALUE_END))) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.PULSE);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_BLOOD_OXYGEN_VALUE_END))) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.BLOOD_OXYGEN);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_BLOOD_OXYGEN_VALUE_DATA))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.BLOOD_OXYGEN);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_BLOOD_PRESSURE_VALUE_DATA))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.BLOOD_PRESSURE);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_BLOOD_PRESSURE_VALUE_END))) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.BLOOD_PRESSURE);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_SLEEP_VALUE_DATA_DATE))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.SLEEP);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_SLEEP_VALUE_END))) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.SLEEP);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_WORKOUT_VALUE_INIT))) {
                    ((MainController) App.getController()).dataCollector().startData(data, DataType.WORKOUT);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_WORKOUT_VALUE_DATE))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.WORKOUT);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_WORKOUT_VALUE_SUM))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.WORKOUT);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_WORKOUT_VALUE_END))) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.WORKOUT);
                } else if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_WORKOUT_VALUE_DATA))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.WORKOUT);
                } else if (ByteArrays.startsWith(data, activityDataStartHeader)) {
                    // These fixed-header branches act only when the second byte is 2.
                    if (data[1] == 2) {
                        ((MainController) App.getController()).dataCollector().appendData(data, DataType.ACTIVITY);
                    }
                } else if (ByteArrays.startsWith(data, activityDataEndHeader)) {
                    if (data[1] == 2) {
                        ((MainController) App.getController()).dataCollector().finishData(data, DataType.ACTIVITY);
                    }
                } else if (ByteArrays.startsWith(data, pulseDataHeaderAlt)) {
                    ((MainController) App.getController()).dataCollector().appendData(data, DataType.SLEEP);
                } else if (ByteArrays.startsWith(data, workoutDataHeader)) {
                    ((MainController) App.getController()).dataCollector().finishData(data, DataType.SLEEP);
                }
            }
        } else {
            UUID uuid = characteristic.getUuid();
            DataType sleepType = DataType.SLEEP;

            // Sleep data is accepted only while the collector is enabled. lastValue and
            // responseStatus are set before notifyAll, so a woken thread sees them.
            if (uuid.equals(getDataCharacteristicUuid(sleepType))
                    && ((MainController) App.getController()).dataCollector().isEnabled()) {
                gatt.responseStatus = 0;
                gatt.lastValue = data;
                Object waitLock = MiBandSupport$MiBandBluetoothGattCallback.waitLock;

                synchronized (waitLock) {
                    waitLock.notifyAll();
                }

                if (ByteArrays.startsWith(data, getRequestBytes(DataFieldType.DATA_SLEEP_VALUE_DATA))) {
                    ((MainController) App.getController()).dataCollector().appendData(data, sleepType);
                } else if (ByteArrays.startsWith(data, sleepDataHeader)) {
                    ((MainController) App.getController()).dataCollector().appendData(data, sleepType);
                }
            } else if (characteristic.getUuid().equals(notificationCharacteristicUuid)
                    && ((MainController) App.getController()).notificationState().isReady()
                    && data.length >= 4) {
                // Notification-characteristic values of at least 4 bytes are handled only once the
                // notification state is ready.
                gatt.responseStatus = 0;
                gatt.lastValue = data;
                Object waitLock = MiBandSupport$MiBandBluetoothGattCallback.waitLock;

                synchronized (waitLock) {
                    waitLock.notifyAll();
                }

                if (ByteArrays.startsWith(data, dataResponseHeader)) {
                    // Code 43531 (0xAA0B) carries the list of installed dials and 43690 (0xAAAA)
                    // carries dial parameters. 43781 (0xAB05) always leads to requestUpdate, 44033
                    // (0xAC01) carries records and 44034 (0xAC02) carries transfer progress. Any
                    // other code resets the notification state.
                    switch (MiBandSupport.bytesToInt(data[2], data[3])) {
                        case 43531:
                            if (data[4] == 0) {
                                DataFetchingState dataFetchingState = ((MainController) App.getController()).notificationState();

                                // A ready state with a transfer pending leaves the dial list
                                // unhandled.
                                if (dataFetchingState.isReady() && dataFetchingState.pending) {
                                    break;
                                }

                                // Installed dials: 4 byte id, 5 byte version, 1 byte type each
                                byte[] extraData = Arrays.copyOfRange(data, 5, data.length);
                                ArrayList watchFaces = new ArrayList<>();

                                // Records start at index 1 of the bytes after byte 5 and lie 10
                                // bytes apart.
                                for (int infoPos = 1; infoPos < extraData.length; infoPos += 10) {
                                    byte[] id = new byte[4];
                                    System.arraycopy(extraData, infoPos, id, 0, 4);
                                    String dialId = String.valueOf(MiBandSupport.bytesToInt(id));
                                    byte[] version = new byte[5];
                                    System.arraycopy(extraData, infoPos + 4, version, 0, 5);
                                    String dialVersion = com.bumptech.glide.COm1_2.throw_(version);
                                    int type = extraData[infoPos + 9] & 0xFF;
                                    WatchFace watchFace = new WatchFace();
                                    watchFace.id = dialId;
                                    watchFace.version = dialVersion;
                                    watchFace.type = type;
                                    watchFaces.add(watchFace);
                                }

                                PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
                                WatchFace system = null;
                                // Without stored dial parameters the state is reset and nothing
                                // else happens.
                                String dialParametersString = preferenceStore.getString("pref_device_dial_parameters", null);

                                if (dialParametersString == null) {
                                    ((MainController) App.getController()).notificationState().reset();
                                    return;
                                }

                                DialParameters dialParameters = new DialParameters(dialParametersString);
                                int size = watchFaces.size();
                                int customSlotCount = 0;
                                int faceIndex = 0;
                                WatchFace custom = null;

                                // Faces of type 4 and 5 both count toward customSlotCount; the
                                // last type-4 face is remembered as custom and the last type-5
                                // face as system.
                                while (faceIndex < size) {
                                    WatchFace watchFace = (WatchFace) watchFaces.get(faceIndex);
                                    faceIndex++;
                                    int type = watchFace.type;

                                    if (type == 4) {
                                        customSlotCount++;
                                        custom = watchFace;
                                        continue;
                                    }

                                    if (type == 5) {
                                        customSlotCount++;
                                        system = watchFace;
                                    }
                                }

                                // With enough such faces, a type-5 face is preferred over a type-4
                                // one. A request made of cloudPrefix, the face's id as big-endian
                                // bytes, its version text in UTF-8 and a final 2 is then posted to
                                // the controller's handler. With too few faces, an update is
                                // requested instead.
                                if (customSlotCount >= dialParameters.requiredTiles) {
                                    if (system == null) {
                                        system = custom;
                                    }

                                    byte[] cloudId = MiBandSupport.longToBytesBigEndian(Long.parseLong(system.id));
                                    byte[] request = Bytes.concat(Bytes.concat(Bytes.concat(MiBandProtocol.cloudPrefix,
                                        cloudId), system.version.getBytes(StandardCharsets.UTF_8)), new byte[]{2});
                                    App.getController().handler
                                        .post(new com.applovin.impl.adview.COm1_2(10, this, request));
                                    return;
                                }

                                ((MainController) App.getController()).notificationState().requestUpdate(UpdateType.WATCH_FACE);
                                return;
                            }
                            break;
                        case 43690: {
                            byte result = data[4];

                            // Result 0 carries dial parameters, which are saved to
                            // pref_device_dial_parameters. When the state is ready and the pending
                            // upload is longer than their dataLength, the upload is aborted with
                            // status -2. Result 253 (0xFD) posts ProtocolRunnable with code 0
                            // unless the upload was already aborted.
                            if (result == 0) {
                                byte[] extraData = Arrays.copyOfRange(data, 5, data.length);
                                DialParameters parameters = new DialParameters(1);
                                parameters.parse(extraData);
                                ((MainController) App.getController()).preferences()
                                    .setString("pref_device_dial_parameters",
                                        com.bumptech.glide.coM1_2.class_((byte[]) parameters.data));

                                if (((MainController) App.getController()).notificationState().data.length
                                        > parameters.dataLength) {
                                    DataFetchingState notificationState = ((MainController) App.getController()).notificationState();

                                    if (notificationState.isReady()) {
                                        notificationState.status = -2;
                                        notificationState.aborted = true;
                                        notificationState.commit();
                                        return;
                                    }
                                }
                                break;
                            }

                            if ((result & 0xFF) == 253 && !((MainController) App.getController()).notificationState().aborted) {
                                App.getController().handler.post(new ProtocolRunnable(this, 0));
                                return;
                            }
                            break;
                        }
                        case 43781:
                            if (data.length >= 5) {
                                ((MainController) App.getController()).notificationState().requestUpdate(UpdateType.WATCH_FACE);
                                return;
                            }

                            ((MainController) App.getController()).notificationState().requestUpdate(UpdateType.WATCH_FACE);
                            return;
                        // The shared RecordParser instance is created on first use, before the
                        // records after byte 5 are parsed.
                        case 44033: {
                            byte[] extraData = Arrays.copyOfRange(data, 5, data.length);

                            if (RecordParser.instance == null) {
                                RecordParser.instance = new RecordParser(21);
                            }

                            ArrayList records = RecordParser.parseRecords(1, extraData);
                            int size = records.size();

                            while (recordIndex < size) {
                                Object item = records.get(recordIndex);
                                recordIndex++;
                                ByteRecord record = (ByteRecord) item;
                            }
                            break;
                        }
                        case 44034: {
                            byte result = data[4];

                            // Progress subcodes in byte 5, when byte 4 is 1: 2, 6 and 8 complete
                            // the update, 7 fails it, and 4 aborts it with status -2 when the
                            // state is ready. Other combinations change nothing.
                            if (result == 1 && data[5] == 6) {
                                ((MainController) App.getController()).notificationState().completeUpdate(UpdateType.WATCH_FACE);
                                return;
                            }

                            if (result == 1 && data[5] == 2) {
                                ((MainController) App.getController()).notificationState().completeUpdate(UpdateType.WATCH_FACE);
                                return;
                            }

                            if (result == 1 && data[5] == 4) {
                                DataFetchingState dataFetchingState = ((MainController) App.getController()).notificationState();

                                if (dataFetchingState.isReady()) {
                                    dataFetchingState.status = -2;
                                    dataFetchingState.aborted = true;
                                    dataFetchingState.commit();
                                    return;
                                }
                                break;
                            }

                            if (result == 1 && data[5] == 7) {
                                ((MainController) App.getController()).notificationState().failUpdate(UpdateType.WATCH_FACE);
                                return;
                            }

                            if (result == 1 && data[5] == 8) {
                                ((MainController) App.getController()).notificationState().completeUpdate(UpdateType.WATCH_FACE);
                                return;
                            }
                            break;
                        }
                        default:
                            ((MainController) App.getController()).notificationState().reset();
                            return;
                    }
                }
            }
        }
    }

    @Override
    public final boolean isMainCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    /**
     * Builds the sedentary reminder write: the interval (default 60) at byte 1, the enabled flag
     * at 10, the mode at 0, and a start and end time at 6-9. ALL_DAY sends mode 1 with a fixed
     * window from 0:00 to 23:59 (0x17, 0x3B). TIMED sends mode 1, and OFF or unknown modes send
     * mode 0, both with the stored window; its defaults of 28,800,000 and 72,000,000 ms are 8 and
     * 20 hours. The companion is the header.
     */
    @Override
    public final byte[][][] buildSedentaryPayload(WatchCommand command) {
        PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
        String sedentary = preferenceStore.getString("pref_device_sedentary", "TIMED");
        int sedentaryTime = preferenceStore.getInt("pref_device_sedentary_time", 60);
        int sedentaryEnabled = preferenceStore.getBoolean(PreferenceStore.sedentaryEnabledKey, true) ? 1 : 0;
        byte[] template = MiBandProtocol.sedentaryTemplate;
        template[1] = (byte) sedentaryTime;
        template[10] = (byte) sedentaryEnabled;

        int sedentaryMode;

        switch (sedentary) {
            case "ALL_DAY":
                sedentaryMode = 0;
                break;
            case "TIMED":
                sedentaryMode = 1;
                break;
            case "OFF":
                sedentaryMode = 2;
                break;
            default:
                sedentaryMode = -1;
                break;
        }

        if (sedentaryMode != 0) {
            if (sedentaryMode != 1) {
                template[0] = 0x00;
                int[] splitStart = TimeUtils.splitHourMinute(preferenceStore.getLong("pref_device_sedentary_time_start", 28800000L));
                template[6] = (byte) splitStart[0];
                template[7] = (byte) splitStart[1];
                int[] splitEnd = TimeUtils.splitHourMinute(preferenceStore.getLong("pref_device_sedentary_time_end", 72000000L));
                template[8] = (byte) splitEnd[0];
                template[9] = (byte) splitEnd[1];
            } else {
                template[0] = 0x01;
                int[] splitStart = TimeUtils.splitHourMinute(preferenceStore.getLong("pref_device_sedentary_time_start", 28800000L));
                template[6] = (byte) splitStart[0];
                template[7] = (byte) splitStart[1];
                int[] splitEnd = TimeUtils.splitHourMinute(preferenceStore.getLong("pref_device_sedentary_time_end", 72000000L));
                template[8] = (byte) splitEnd[0];
                template[9] = (byte) splitEnd[1];
            }
        } else {
            template[0] = 0x01;
            template[6] = 0x00;
            template[7] = 0x00;
            template[8] = 0x17;
            template[9] = 0x3B;
        }

        byte[] sedentaryHeader = findCharacteristic(command);
        return new byte[][][]{{Bytes.concat(sedentaryHeader, template), sedentaryHeader}};
    }

    /**
     * Battery queries match on prefix, unlike the exact test in isBatteryCharacteristic.
     */
    @Override
    public final boolean isBatteryQueryCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && ByteArrays.startsWith(characteristic.getValue(), batteryQueryCommand);
    }

    /**
     * Combines the three formulas: step length × distance / 100 × weight factor. With the figures
     * above, 718.0 × 41.35 ≈ 29,690.
     */
    @Override
    public final float getCalorieFactor(StepType correction, int distance, String gender, int height, int weight) {
        float distanceFactor = getDistanceFactor(correction, distance, gender, height, weight);
        return getCaloriesPerUnit(correction, gender, weight) * distanceFactor;
    }

    @Override
    public final byte[][][] buildDndPayload(WatchCommand command) {
        byte[] header = findCharacteristic(command);
        return new byte[][][]{{Bytes.concat(header, dndTemplate), header}};
    }

    /**
     * The block always carries the SET_USER_INFO header, whatever command is passed.
     */
    @Override
    public final byte[][][] buildUserInfoBlocks(WatchCommand command, String weatherLocation) {
        return new byte[][][]{buildUserInfoPayload(WatchCommand.SET_USER_INFO, weatherLocation)};
    }

    /**
     * Goal values must equal goalCharacteristicHeader exactly.
     */
    @Override
    public final boolean isSetGoalCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && Arrays.equals(characteristic.getValue(), goalCharacteristicHeader);
    }

    /**
     * Battery animations with more than 10 frames are rebuilt from frames 0, 3, 5, 7 and 10 of the
     * original through nested cOm1_2.super_ calls, the last frame being added with frame 10's
     * duration. All other drawables are returned unchanged.
     */
    @Override
    public final Drawable scaleAnimatedDrawable(ElementType type, Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;

            switch (type) {
                case batteryResource:
                    if (animation.getNumberOfFrames() > 10) {
                        AnimationDrawable frame = new AnimationDrawable();

                        frame.addFrame(com.google.android.gms.internal.ads.cOm1_2.super_(animation, 7, frame,
                            com.google.android.gms.internal.ads.cOm1_2.super_(animation, 5, frame,
                                com.google.android.gms.internal.ads.cOm1_2.super_(animation, 3, frame,
                                    com.google.android.gms.internal.ads.cOm1_2.super_(animation, 0, frame,
                                        animation.getFrame(0), 3), 5), 7), 10),
                            animation.getDuration(10)
                        );

                        return frame;
                    }
                    break;
                default:
                    break;
            }
        }

        return drawable;
    }

    /**
     * Each of the first four characters of version must be a digit and becomes one byte, so 1234
     * gives 1, 2, 3, 4. A shorter string throws StringIndexOutOfBoundsException. The companion is
     * firmwareAckHeader, the prefix handleNotification treats as an ack.
     */
    @Override
    public final byte[][] buildVersionPayload(WatchCommand command, String version) {
        byte[] versionBytes = {
            Byte.parseByte(version.substring(0, 1)),
            Byte.parseByte(version.substring(1, 2)),
            Byte.parseByte(version.substring(2, 3)),
            Byte.parseByte(version.substring(3, 4))
        };
        byte[] baseBytes = findCharacteristic(command);

        return new byte[][]{Bytes.concat(baseBytes, versionBytes), firmwareAckHeader};
    }

    @Override
    public final void noopSecondary(MiBandSupport support) {
    }

    /**
     * Appends a unit byte (1 for METRIC, 2 otherwise) and a time-format byte (1 for 24-hour, which
     * is the default, 2 otherwise) to the command header; buildUnitsPayload sends the same
     * payload.
     */
    @Override
    public final byte[][] buildLocalePayload(WatchCommand command) {
        String units = ((MainController) App.getController()).preferences().getUnitName();
        boolean timeFormat24 = ((MainController) App.getController()).preferences()
            .getBoolean(PreferenceStore.timeFormat24Key, true);
        byte[] payload = Bytes.concat(findCharacteristic(command),
            new byte[]{"METRIC".equals(units) ? (byte) 1 : (byte) 2, timeFormat24 ? (byte) 1 : (byte) 2});

        return new byte[][]{payload, payload};
    }

    @Override
    public final boolean isUnsupportedCharacteristic(BluetoothGattCharacteristic characteristic) {
        return false;
    }

    /**
     * Time replies count only when long enough for the index getReplyCode reads: at least 9 bytes
     * after timeResponseHeader, or 4 after timeCommandHeader. New-style devices then return true
     * unless the stored parameters mark the device as legacy.
     */
    @Override
    public final boolean isConfigCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(commandCharacteristicUuid)
                && (ByteArrays.startsWith(characteristic.getValue(), timeResponseHeader)
                && characteristic.getValue().length >= 9
                || ByteArrays.startsWith(characteristic.getValue(), timeCommandHeader)
                && characteristic.getValue().length >= 4)) {
            boolean newStyle = ((DeviceModel) deviceConstants).isNewStyle();
            String parameters = ((MainController) App.getController()).preferences().getDeviceParameters();

            if (parameters == null || !new DeviceParameters(parameters).isLegacy) {
                return newStyle;
            }
        }

        return false;
    }

    /**
     * Sends a firmware-version query when connected and returns null; the answer arrives later
     * through handleNotification, which saves it as pref_firmware. Without a connection, or when
     * the write fails, the firmware stored earlier is returned instead.
     */
    @Override
    public final String getDeviceAddress() {
        PreferenceStore preferenceStore = ((MainController) App.getController()).preferences();
        boolean written;

        if (AndroidBroadcastReceiver.isConnectionActive()) {
            try {
                MiBandSupport support = MiBandSupport.getInstanceWithPermission(preferenceStore);
                WatchCommand command = WatchCommand.QUERY_FIRMWARE;
                DeviceModel device = (DeviceModel) this.deviceConstants;
                written = support.writeCharacteristic(command, device, command.getBytes(device), firmwareVersionQuery);
            } catch (Exception e) {
                written = false;
            }
        } else {
            written = false;
        }

        if (!written) {
            return preferenceStore.getFirmware();
        }

        return null;
    }

    /**
     * Weather values may start with either of two header forms; isWeatherDataCharacteristic and
     * isAlarmCharacteristic accept two forms the same way.
     */
    @Override
    public final boolean isWeatherCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && (ByteArrays.startsWith(characteristic.getValue(), weatherHeaderA)
            || ByteArrays.startsWith(characteristic.getValue(), weatherHeaderB));
    }

    @Override
    public final byte[][] buildCommandOnly(WatchCommand command) {
        return new byte[][]{findCharacteristic(command), null};
    }

    @Override
    public final boolean isWeatherDataCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && (ByteArrays.startsWith(characteristic.getValue(), weatherDataHeaderA)
            || ByteArrays.startsWith(characteristic.getValue(), weatherDataHeaderB));
    }

    @Override
    public final boolean isAlarmCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && (ByteArrays.startsWith(characteristic.getValue(), alarmHeaderA)
            || ByteArrays.startsWith(characteristic.getValue(), alarmHeaderB));
    }

    @Override
    public final boolean isAlertCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic.getUuid().equals(commandCharacteristicUuid)
            && ByteArrays.startsWith(characteristic.getValue(), alertHeaderB);
    }
}
