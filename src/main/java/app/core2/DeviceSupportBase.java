/*
 * Base for the per-model watch protocols. A subclass is built with its WatchConstants enum
 * constant and answers, through the abstract methods, which GATT characteristic an event arrived
 * on, how values parse and which payloads each WatchCommand sends. Shared static state holds named
 * byte sequences and regex replacements, the replacements being filled once in the static
 * initializer. The concrete helpers cover UTF-8 truncation, shift and XOR decoding, Fahrenheit
 * conversion, payload lookup, image fingerprints and the StepMetrics formulas. Several methods
 * only forward to an abstract one under another name.
 */
package app.core2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.Size;

import androidx.appcompat.widget.LPt6;

import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.NotificationCorrection;
import config.WatchFaceConfig;
import watchface.ElementType;
import watchface.PreviewImage;
import weather.api.UnitSystem;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Accumulates all the work necessary for supporting a given type of device.
 */
public abstract class DeviceSupportBase implements StepMetrics, core.FileValidator {
    public static final java.util.UUID serviceUuid = java.util.UUID.fromString("");
    public static final java.util.UUID characteristicUuid = java.util.UUID.fromString("");
    public static final Pattern namePattern = Pattern.compile("");
    /**
     * Each key is a compiled Pattern. Pattern keeps identity equality, so two pairs with the same
     * source text still make two separate entries.
     */
    public static final ArrayMap<Pattern, String> patternReplacements = new ArrayMap<>();
    /** Byte sequences that the protocols register under their names. */
    public static final ArrayMap<String, byte[]> registered = new ArrayMap<>();

    /**
     * Stores the array itself under the name, and a later call with the same name replaces the
     * earlier bytes.
     */
    public static void register(String name, byte[] bytes) {
        registered.put(name, bytes);
    }


    static {
        // Each pair's first string is compiled as the regex key and its second string is stored as
        // that key's replacement.
        for (String[] entry : new String[][]{
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""},
                {"", ""}
        }) patternReplacements.put(Pattern.compile(entry[0]), entry[1]);
        decodeShifted(4, new byte[]{});
        decodeShifted(4, new byte[]{});
        decodeShifted(5, new byte[]{});
        decodeShifted(8, new byte[]{});
    }

    /**
     * Per-command write entries. findCharacteristic returns the payload field of the entry stored
     * under a WatchCommand, and EnumMap accepts no null key.
     */
    public final EnumMap<WatchCommand, CharacteristicWrite> characteristicBytes = new EnumMap<>(WatchCommand.class);
    /**
     * Raw EnumMap keyed by DataFieldType. getRequestBytes casts each value to byte[], so any other
     * value type stored here fails with ClassCastException when read.
     */
    public final EnumMap requestBytes = new EnumMap<>(DataFieldType.class);
    public final Enum deviceType;

    public DeviceSupportBase(WatchConstants pt) {
        // The cast requires the WatchConstants passed in to be an enum constant, otherwise
        // construction throws ClassCastException. Holding it as Enum lets getTypeName return the
        // constant's name.
        deviceType = (Enum) pt;
    }

    /**
     * Encodes up to maxLength characters of text as UTF-8, stopping before the result would exceed maxBytesUtf8 bytes;
     * a character outside the basic plane (a surrogate pair) is encoded whole.
     */
    public static byte[] truncateUtf8(final int maxLength, final int maxBytesUtf8, final String text) {
        // UTF-8 needs at most 4 bytes per code point, and the loop takes at most maxLength code
        // points, so maxLength * 4 bytes always suffice. Example: maxLength 10, maxBytesUtf8 5,
        // text "aé€". 'a' adds 1 byte, 'é' adds 2 (total 3), and '€' would need 3 more, making 6 >
        // 5. The result is the 3 bytes of "aé".
        final ByteBuffer buffer = ByteBuffer.allocate(maxLength * 4);
        // offsetByCodePoints keeps a surrogate pair together. A pair that starts at index
        // maxLength - 1 is still taken whole, so up to maxLength + 1 chars can be used.
        for (int index = 0; index < maxLength && index < text.length(); index = text.offsetByCodePoints(index, 1)) {
            final ByteBuffer encoded = StandardCharsets.UTF_8.encode(text.substring(index, text.offsetByCodePoints(index, 1)));
            // The first code point that would overflow ends the loop, so no later, shorter
            // character is squeezed in. A maxBytesUtf8 of 0 or an empty text gives an empty array.
            if (buffer.position() + encoded.limit() > maxBytesUtf8) break;
            buffer.put(encoded);
        }
        final byte[] result = new byte[buffer.position()];
        // flip sets the limit to the bytes written and rewinds the position, so get copies exactly
        // the encoded prefix.
        buffer.flip();
        buffer.get(result);
        buffer.clear();
        return result;
    }

    /**
     * Subtracts the shift from every byte and decodes the result as UTF-8; null if that fails.
     */
    public static final String decodeShifted(final int shift, final byte[] data) {
        try {
            // Each byte wraps through the (byte) cast; for example, 0x02 with shift 4 becomes
            // 0xFE.
            final byte[] decoded = new byte[data.length];
            for (int index = 0; index < data.length; index++)
                decoded[index] = (byte) (data[index] - shift);
            // new String substitutes U+FFFD for malformed UTF-8 instead of throwing, so the catch
            // is reached by a null array failing at data.length.
            return new String(decoded, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Converts a temperature given in the unit system to whole degrees Celsius.
     */
    public static int toCelsius(final UnitSystem unit, final float value) {
        float result = value;
        // Only IMPERIAL is converted, and every other unit is taken as Celsius already. Example:
        // 98.6 minus 32 is 66.6, and 66.6 * 5 / 9 is 37.0, which rounds to 37.
        switch (unit) {
            case IMPERIAL:
                result -= 32.0F;
                result = result * 5.0F / 9.0F;
                break;
            default:
                break;
        }
        // Math.round rounds halves upward, so 21.5 gives 22 and -0.5 gives 0.
        return Math.round(result);
    }

    /** The help links' name for MiBandSupport.decodeShiftedString. */
    public static String unshiftString(int shift, byte[] data) {
        return MiBandSupport.decodeShiftedString(shift, data);
    }

    /**
     * XORs the data with the repeated UTF-8 bytes of the key and decodes the result as UTF-8.
     */
    public static final String xorDecode(final String key, final byte[] data) {
        // The key repeats over the data through index % keyBytes.length; with key "ab", data byte
        // 2 is XORed with 'a' again. XOR is its own inverse, so the same call also encodes. An
        // empty key throws ArithmeticException from the modulo.
        final byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        final byte[] decoded = new byte[data.length];
        for (int index = 0; index < data.length; index++)
            decoded[index] = (byte) (data[index] ^ keyBytes[index % keyBytes.length]);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    /**
     * Get the payload corresponding to the given command key.
     */
    public final byte[] findCharacteristic(final WatchCommand commandKey) {
        // Returns null when the command has no entry; otherwise it returns the entry's payload
        // field as stored.
        final CharacteristicWrite payloads = (CharacteristicWrite) characteristicBytes.get(commandKey);
        return payloads != null ? payloads.payload : null;
    }

    /**
     * Build a fingerprint for the given preview.
     */
    public final String buildFingerprint(final PreviewImage preview) {
        // Only NoSuchAlgorithmException is caught. It is logged under the device type's name and
        // null is returned, so callers must handle a null fingerprint. A preview whose data is not
        // a byte[] or whose size is not a Size throws ClassCastException through.
        try {
            // The digest covers only the image bytes. Size, version and byte length go into the
            // prefix, so equal bytes with a different version give a different fingerprint.
            final byte[] digest = MessageDigest.getInstance("")
                    .digest((byte[]) preview.data);
            // The prefix holds the size as Size.toString writes it (width x height), then the
            // version, the byte count, and finally the hex digest.
            final StringBuilder builder = new StringBuilder().append("").append(((Size) preview.size).toString())
                    .append("").append(preview.version).append("")
                    .append(((byte[]) preview.data).length).append("");
            final byte[] sharedBytes = MiBandSupport.sharedBytes;
            return builder.append(bytesToHex(digest)).toString();
        } catch (final NoSuchAlgorithmException e) {
            ((AppComponent) SharedHolder.getApp()).logError(deviceType.name() + "", e);
            return null;
        }
    }

    /**
     * Convert an array of bytes to a string of hex codes.
     */
    private String bytesToHex(final byte[] bytes) {
        // A null array yields an empty string rather than throwing.
        if (bytes != null) {
            final char[] chars = "0123456789ABCDEF".toCharArray();
            final char[] result = new char[bytes.length * 2];
            for (int index = 0; index < bytes.length; index++) {
                final byte value = bytes[index];
                // Masking with 0xff removes sign extension before the shift: byte -1 (0xFF) gives
                // 15, which is 'F', whereas -1 >>> 4 unmasked would be an index far out of range.
                // The low nibble uses the octal mask 15. Example: 0x3A becomes "3A".
                result[index * 2] = chars[(value & 0xff) >>> 4];
                result[index * 2 + 1] = chars[value & '\017'];
            }
            return new String(result);
        } else return "";
    }

    /**
     * Get the bytes corresponding to the specified request type.
     */
    public final byte[] getRequestBytes(final DataFieldType paramType) {
        // Returns null when no bytes are stored for the type.
        return (byte[]) requestBytes.get(paramType);
    }

    /**
     * The distance in metres of the given steps: the stride is a share of the user's height,
     * longer when running and a little shorter for women (gender 1). Age and hours don't change
     * it.
     */
    @Override
    public float calculateDistance(final StepType type, final int steps, final int gender, final int age, final int hours) {
        // Only gender 1 takes the shorter walking factor. Any other value, including 0, uses
        // 0.415, and running ignores gender.
        final float stride = type == StepType.RUN ? 0.65F : (gender == 1 ? 0.413F : 0.415F);
        // Height is divided by 100, so a height in centimetres gives metres. Example: 1000 walking
        // steps at 175 cm gives 1000 * 175 * 0.415 / 100 = 726.25 m.
        return steps * SharedHolder.getProfile().getHeight() * stride / 100F;
    }

    /**
     * The calories (kcal) of the given steps: their distance in km times the user's weight,
     * times 0.5 walking and 1.0 running.
     */
    @Override
    public float calculateCalories(final StepType type, final int steps, final int gender, final int age, final int hours) {
        final float perKgKm = type == StepType.RUN ? 1.0F : 0.5F;
        // Continuing that example: 726.25 m is 0.72625 km, and at 70 kg walking that gives 0.72625
        // * 70 * 0.5 ≈ 25.4 kcal. Running both lengthens the stride and doubles the factor.
        return calculateDistance(type, steps, gender, age, hours) / 1000F * SharedHolder.getProfile().getWeight() * perKgKm;
    }

    /** The header bytes of the given data packet type (getRequestBytes under the fetch's name). */
    public final byte[] getDataUuid(final DataFieldType paramType) {
        return getRequestBytes(paramType);
    }

    /** The model's name under the protocol's name for it. */
    public final String getModelName() {
        return getTypeName();
    }

    /** The fingerprint by which identical images are stored once (buildFingerprint). */
    public final String getImageSignature(final PreviewImage preview) {
        return buildFingerprint(preview);
    }

    public final String getTypeName() {
        // Casts back to WatchConstants and returns the constant's name as Enum.name() gives it.
        return ((WatchConstants) deviceType).name();
    }

    /**
     * isAlarmCharacteristic and isBatteryCharacteristic are also reached through the wrappers
     * isAlarmsResult and isBatteryInfo further down. Those wrappers are not final, so a subclass
     * that overrides one bypasses the abstract method on that path.
     */
    public abstract boolean isAlarmCharacteristic(final BluetoothGattCharacteristic ignored);

    public abstract boolean isDateCharacteristic(final BluetoothGattCharacteristic ignored);

    public abstract boolean isBatteryCharacteristic(final BluetoothGattCharacteristic ignored);

    /*
     * What the GATT callback asks the model's protocol about a notification: the battery level and
     * step count it carries, and which of the watch's events (call button, contact list reply,
     * find-phone start and stop, music and volume keys) it is. Each model answers from its own bytes.
     */
    public abstract int parseBatteryLevel(byte[] value);

    public abstract boolean isStepsMeasurement(BluetoothGattCharacteristic characteristic);

    public abstract int parseSteps(byte[] value);

    public abstract boolean isCallButton(BluetoothGattCharacteristic characteristic);

    public abstract boolean isContactsResult(BluetoothGattCharacteristic characteristic);

    public abstract boolean isSearchPhone(BluetoothGattCharacteristic characteristic);

    public abstract boolean isSearchPhoneStop(BluetoothGattCharacteristic characteristic);

    public abstract boolean isMusicPlayPause(BluetoothGattCharacteristic characteristic);

    public abstract boolean isMusicNext(BluetoothGattCharacteristic characteristic);

    public abstract boolean isMusicPrevious(BluetoothGattCharacteristic characteristic);

    public abstract boolean isMusicVolumeUp(BluetoothGattCharacteristic characteristic);

    public abstract boolean isMusicVolumeDown(BluetoothGattCharacteristic characteristic);

    /**
     * Also reached through handleCharacteristicRead, which a subclass can override.
     */
    public abstract void handleDeviceParametersRead(final BluetoothGattCharacteristic ignored);

    /**
     * The payload getters return either a list of payloads (byte[][]) or a list of payload groups
     * (byte[][][]), one level deeper, for the given WatchCommand.
     */
    public abstract byte[][] getAuthPayloads(WatchCommand cmd);

    public abstract byte[][] getInitPayloads(WatchCommand cmd);

    public abstract byte[][][] getInitSets(WatchCommand cmd);

    public abstract byte[][][] getSegmentedPayloads(WatchCommand cmd);

    public abstract byte[][][] getExtendedPayloads(WatchCommand cmd);

    public abstract boolean setAlarms(final MiBandSupport support, final WatchCommand command, final String arg1, final AlarmEntity arg2);

    public abstract boolean handleCommand(final MiBandSupport support, final WatchCommand command);

    public abstract String[] formatNotificationText(WatchCommand cmd, String[] names);

    /**
     * Takes the same arguments in the same order as the static truncateUtf8 (character limit, byte
     * limit, text), which an implementation can call directly.
     */
    public abstract byte[] encodeText(int maxLength, int maxBytes, String text);

    public abstract boolean isKnownDeviceReply(final byte[] ignored);

    public abstract boolean handleIntentData(final MiBandSupport support, final WatchCommand command, final Intent intent, final byte[] ignored);

    public abstract boolean shouldHandle(final MiBandSupport support, final WatchCommand command);

    public abstract boolean processIntentData(final MiBandSupport support, final WatchCommand command, final Intent intent, final byte[] ignored1);

    public abstract boolean hasPendingCommands(final MiBandSupport support);

    public abstract boolean requestDataFetch(final MiBandSupport support, final DataType type, final boolean dateFormatIgnored);

    public abstract boolean requestFirmwareInfo(final MiBandSupport support, final boolean enabled);

    /**
     * isEnabled is overloaded: this form takes the MiBandSupport and the form further down takes
     * none, so the argument list decides which one runs.
     */
    public abstract boolean isEnabled(final MiBandSupport support);

    public abstract boolean sendChunkedMessage(final MiBandSupport support, final WatchCommand messageKey, final Intent intent, final NotificationGroupEntity ignore, final byte[] arg2, final byte[] arg3);

    public abstract String getAllowedCharacters(ElementType element);

    public abstract byte[][] getExtraPayloads(WatchCommand cmd);

    /**
     * Parse a preview from the given bytes.
     */
    public abstract PreviewImage parseWatchFace(byte[] ignored);

    public abstract byte[][][] buildMusicOrVolumePayload(WatchCommand cmd, LPt6 webParams);

    public abstract float getBatteryThreshold();

    public abstract byte[][] getFlagPayloads(WatchCommand cmd);

    public abstract UUID getDataCharacteristicUuid(DataType key);

    /**
     * Answered per subclass, separately from the static serviceUuid field that all models share.
     */
    public abstract UUID getServiceUuid();

    public abstract byte[] getPayload();

    public abstract byte[][] getCommands(WatchCommand cmd);

    public abstract byte[][][] getCommandSets(WatchCommand cmd);

    public abstract byte[][] getSupportedCommands(WatchCommand cmd);

    public abstract void onDisconnected(MiBandSupport support);

    public abstract byte[] getChecksum();

    public abstract byte[] buildWatchFaceCompact(ArrayList payloads, WatchFaceConfig config, int count, String extra);

    /**
     * getSettingFloat, getScaledValue, getCorrectedValue and getStaticValue each take a
     * NotificationCorrection plus a String key and ints. Their parameter order differs, so check
     * each signature when implementing.
     */
    public abstract float getSettingFloat(NotificationCorrection defaultValue, String key, int arg2);

    public abstract void onConnected(MiBandSupport support);

    public abstract boolean isWorkoutSupported();

    public abstract boolean isPaired();

    public abstract float getScaledValue(NotificationCorrection defaultValue, int level, String key, int arg3, int arg4);

    public abstract String getDeviceName();

    /**
     * parseInt and parseIntBytes share the signature byte[] to int, but as separate abstract
     * methods each needs its own implementation.
     */
    public abstract int parseInt(final byte[] bytes);

    public abstract byte[][] getDeviceSpecificAuthKey(WatchCommand cmd);

    public abstract byte[][][] getCommandSetsAll(WatchCommand cmd);

    /**
     * Also reached through the final validate below. Since validate cannot be overridden, that
     * path always ends here.
     */
    public abstract UpdateCheckResult validateWatchFace(UpdateType type, byte[] ignored);

    /** The same check, under the name the watch-face screen's import calls. */
    public final UpdateCheckResult validate(UpdateType type, byte[] data) {
        return validateWatchFace(type, data);
    }

    /**
     * Together with getAllowedCharacters and with isElementScalable, isElementColorable and
     * isElementTextAllowed further down, these answer per watch-face ElementType.
     */
    public abstract boolean isResourceVisible(ElementType element);

    public abstract int getElementFlag(ElementType element);

    public abstract boolean isResourceEnabled(ElementType element);

    public abstract boolean isResourceLocked(ElementType element);

    public abstract byte[][][] getSettingPayloads(WatchCommand cmd, String category);

    public abstract boolean isEnabled();

    public abstract int getFirmwareVersion();

    public abstract byte[][][] getPayloadSets(WatchCommand cmd);

    public abstract float getCorrectedValue(NotificationCorrection defaultValue, String key, int arg2);

    public abstract int parseIntBytes(final byte[] bytes);

    public abstract byte[][][] buildHeartRatePayload(WatchCommand alarmIndex, boolean enable);

    /**
     * Reached both directly and through handleCharacteristicChanged, which a subclass can
     * override.
     */
    public abstract void handleNotification(final MiBandSupport$MiBandBluetoothGattCallback arg0, final BluetoothGattCharacteristic ignored);

    /** The watch link's callback's name for handleNotification: a notification no earlier check took. */
    public void handleCharacteristicChanged(final MiBandSupport$MiBandBluetoothGattCallback callback, final BluetoothGattCharacteristic characteristic) {
        handleNotification(callback, characteristic);
    }

    /** The callback's name for handleDeviceParametersRead: a characteristic the app read from the watch. */
    public void handleCharacteristicRead(final BluetoothGattCharacteristic characteristic) {
        handleDeviceParametersRead(characteristic);
    }

    /** The callback's name for isBatteryCharacteristic. */
    public boolean isBatteryInfo(final BluetoothGattCharacteristic characteristic) {
        return isBatteryCharacteristic(characteristic);
    }

    /** The callback's name for isAlarmCharacteristic: the watch's answer to an alarm read or write. */
    public boolean isAlarmsResult(final BluetoothGattCharacteristic characteristic) {
        return isAlarmCharacteristic(characteristic);
    }

    public abstract boolean isReadable(BluetoothGattCharacteristic characteristic);

    public abstract byte[][][] getReturnCommands(WatchCommand cmd);

    public abstract boolean isWritable(BluetoothGattCharacteristic characteristic);

    public abstract float getStaticValue(NotificationCorrection defaultValue, int arg1, String key, int arg3, int arg4);

    public abstract byte[][][] getStrictCommands(WatchCommand cmd);

    public abstract byte[][][] getSyncCommands(WatchCommand cmd, String category);

    public abstract boolean isNotifiable(BluetoothGattCharacteristic characteristic);

    public abstract Drawable scaleAnimatedDrawable(ElementType element, Drawable fallback);

    public abstract byte[][] buildVersionPayload(WatchCommand cmd, String category);

    /**
     * Declares InterruptedException, so every caller must catch it or declare it in turn.
     */
    public abstract void initialize(MiBandSupport support) throws InterruptedException;

    public abstract String getDeviceNameLabel();

    public abstract byte[][] getRetryPayloads(WatchCommand cmd);

    public abstract boolean isIndicatable(BluetoothGattCharacteristic characteristic);

    public abstract boolean isWriteNoResponse(BluetoothGattCharacteristic characteristic);

    public abstract String getDeviceModel();

    public abstract boolean isSignedWrite(BluetoothGattCharacteristic characteristic);

    public abstract byte[][] getPendingPayloads(WatchCommand cmd);

    public abstract boolean isReadNoResponse(BluetoothGattCharacteristic characteristic);

    public abstract boolean isEncrypted(BluetoothGattCharacteristic characteristic);

    public abstract boolean isNotifyEnabled(BluetoothGattCharacteristic characteristic);

    public abstract byte[][][] buildSedentaryPayload(WatchCommand cmd);

    public abstract byte[][][] buildDndPayload(WatchCommand cmd);

    public abstract byte[][][] buildBloodOxygenPayload(WatchCommand cmd);

    public abstract byte[][][] buildGoalPayload(WatchCommand cmd);

    public abstract byte[][] buildLanguagePayload(WatchCommand cmd);

    public abstract byte[][] buildTimePayload(WatchCommand cmd);

    public abstract byte[][][] queryDeviceParameters(WatchCommand cmd);

    public abstract byte[][][] fetchWeatherData(WatchCommand cmd);

    public abstract boolean setContacts(MiBandSupport support, WatchCommand command);

    public abstract byte[][] buildUserInfoDefault(WatchCommand cmd);

    public abstract boolean sendAlertCall(MiBandSupport support, WatchCommand command, Intent intent, byte[] name);

    public abstract boolean sendCallAlert(MiBandSupport support, WatchCommand command, Intent intent, byte[] payload);

    public abstract boolean sendVibrationPattern(MiBandSupport support, WatchCommand command);

    // The command builders and device steps that MiBandIntentService runs for its actions.
    public abstract byte[][] buildBattery(WatchCommand cmd);

    public abstract String readFirmware();

    public abstract byte[][][] buildTodayData(WatchCommand cmd);

    public abstract byte[][] buildUnpair(WatchCommand cmd);

    public abstract void initDeviceAlways(MiBandSupport support);

    public abstract void initDeviceStandalone(MiBandSupport support);

    public abstract byte[][] buildTimeFormat(WatchCommand cmd);

    public abstract byte[][] buildDistanceUnit(WatchCommand cmd);

    public abstract byte[][] buildWeatherUnit(WatchCommand cmd);

    public abstract byte[][][] buildHeartRate(WatchCommand cmd, String option);

    public abstract byte[][] buildQueryAlarm(WatchCommand cmd);

    public abstract byte[][][] buildSearchPhone(WatchCommand cmd, boolean searching);

    public abstract byte[][][] buildQueryContacts(WatchCommand cmd);

    public abstract void stopSearchWatch(MiBandSupport support);

    public abstract byte[][][] buildCommands(WatchCommand cmd, String option);

    public abstract byte[][][] buildHeartRateCommands(WatchCommand cmd, String option);

    // The authentication steps that MiBandSupport runs.
    public abstract boolean checkAuth(MiBandSupport support);

    public abstract byte[][] buildAuthPayload(WatchCommand cmd, String authKey);

    public abstract void onAuthSuccess(MiBandSupport support);

    /** The step length (cm) of a walking or running step for the user's gender and height (the database migration backfills distances with it). */
    public abstract float getStepLength(StepType type, String gender, int height);

    /** The calories a unit of distance costs for the user's gender and weight (the database migration backfills calories with it). */
    public abstract float getCaloriesPerUnit(StepType type, String gender, int weight);

    // Declared for the watch protocol (MiBandProtocol implements them; no other caller yet).
    public abstract boolean isAlertStartCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract boolean isFirmwareStatusCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract byte[][] getEmptyQueryPayload(WatchCommand command);
    public abstract byte[][] getDefaultPayload(WatchCommand command);
    public abstract byte[][][] getEmptyBlocks(WatchCommand command);
    public abstract byte[][][] getEmptyCommandBlocks(WatchCommand command);
    public abstract boolean stopCallAlert(MiBandSupport support);
    public abstract boolean requestMainFetch(MiBandSupport support);
    public abstract byte[][] buildUnitsPayload(WatchCommand command);
    public abstract byte[][] buildProfilePayload(WatchCommand command);
    public abstract void noop(MiBandSupport support);
    public abstract void initDeviceConnected(MiBandSupport support);
    /**
     * getDistanceFactor and getCalorieFactor take gender as a String plus height and weight as
     * parameters. In contrast, calculateDistance and calculateCalories take gender as an int and
     * read height and weight from the profile.
     */
    public abstract float getDistanceFactor(StepType correction, int distance, String gender, int height, int weight);
    public abstract int getCommandByte(byte[] data);
    public abstract boolean isElementScalable(ElementType type);
    public abstract boolean isElementColorable(ElementType type);
    public abstract boolean isElementTextAllowed(ElementType type);
    public abstract byte[][][] buildDisplayPayload(WatchCommand command, String enable);
    public abstract int getReplyCode(byte[] data);
    /**
     * Separate from isBatteryCharacteristic; only that one is also reached through a wrapper,
     * isBatteryInfo.
     */
    public abstract boolean isMainCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract boolean isBatteryQueryCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract float getCalorieFactor(StepType correction, int distance, String gender, int height, int weight);
    public abstract byte[][][] buildUserInfoBlocks(WatchCommand command, String weatherLocation);
    public abstract boolean isSetGoalCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract void noopSecondary(MiBandSupport support);
    public abstract byte[][] buildLocalePayload(WatchCommand command);
    public abstract boolean isUnsupportedCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract boolean isConfigCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract String getDeviceAddress();
    public abstract boolean isWeatherCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract byte[][] buildCommandOnly(WatchCommand command);
    /**
     * A separate check from isWeatherCharacteristic, so an implementation can answer the two
     * independently.
     */
    public abstract boolean isWeatherDataCharacteristic(BluetoothGattCharacteristic characteristic);
    public abstract boolean isAlertCharacteristic(BluetoothGattCharacteristic characteristic);
}
