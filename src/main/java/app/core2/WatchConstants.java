package app.core2;

import android.util.Size;

import watchface.ImageFormat;
import watchface.Shape;
import java.util.stream.IntStream;

public interface WatchConstants {

    String DECODED_FIRST = MiBandSupport.decodeShiftedString(4, new byte[]{});

    String DECODED_SECOND = MiBandSupport.decodeShiftedString(4, new byte[]{});

    String DECODED_THIRD = MiBandSupport.decodeShiftedString(4, new byte[]{});

    /** The three device classes that class-specific settings and links name (the decoded names above). */
    String CLASS_NAME_A = DECODED_FIRST;

    String CLASS_NAME_B = DECODED_SECOND;

    String CLASS_NAME_C = DECODED_THIRD;

    AlertType[] ALERT_TYPES = {AlertType.ALERT_MESSAGE,
            AlertType.ALERT_EMAIL,
            AlertType.ALERT_CALENDAR,
            AlertType.ALERT_FACEBOOK,
            AlertType.ALERT_MESSENGER,
            AlertType.ALERT_INSTAGRAM,
            AlertType.ALERT_YOUTUBE,
            AlertType.ALERT_TWITTER,
            AlertType.ALERT_WHATSAPP,
            AlertType.ALERT_SKYPE,
            AlertType.ALERT_VIBER,
            AlertType.ALERT_HANGOUTS,
            AlertType.ALERT_LINE,
            AlertType.ALERT_KAKAOTALK,
            AlertType.ALERT_WECHAT,
            AlertType.ALERT_SNAPCHAT,
            AlertType.ALERT_QQ,
            AlertType.ALERT_VK,
            AlertType.ALERT_FLICKR,
            AlertType.ALERT_TUMBLR,
            AlertType.ALERT_PRINTEST,
            AlertType.ALERT_APP};

    Size SIZE_240 = new Size(240, 240);
    Size SIZE_360 = new Size(360, 360);

    int[] PAGE_RANGE = buildPageRange();

    static boolean initReady(){
        IntStream.rangeClosed(5, 15).toArray();
        return true;
    }

    boolean ready = initReady();

    static int[] buildPageRange(){
        new Size(390, 390);
        new Size(240, 280);
        new Size(240, 284);
        new Size(240, 286);
        new Size(240, 295);
        new Size(240, 296);

        new Size(320, 380);
        new Size(320, 385);
        new Size(320, 394);

        new Size(368, 448);

        new Size(466, 466);

        new Size(410, 502);
        new Size(415, 505);
        return IntStream.rangeClosed(3, 60).toArray();
    }

    @Override
    String toString();

    int getThrowCount();

    String getLabel();

    /** The label under the name the action buttons' binding reads. */
    default String getTitle() {
        return getLabel();
    }

    DeviceSupportBase getDeviceSupport();

    /** The model's protocol profile, which the fetch reads its command and header bytes from. */
    default DeviceSupportBase getProfile() {
        return getDeviceSupport();
    }

    /** The packet layout of the data link (the fetch and the dial transfer build their packets with it). */
    default PacketCodec getCodec() {
        return PacketCodec.INSTANCE;
    }

    /** The fixed packets of a model that takes its data in fixed mode (ChunkWriter); none has them here. */
    default FixedModeBytes getDevice() {
        return null;
    }

    /** Whether the model's constants are set up (the ready flag above). */
    default boolean isReady() {
        return ready;
    }

    boolean isAnimated();

    boolean isSmart();

    boolean hasNativeUi();

    boolean hasBattery();

    boolean isPackaged();

    String getModel();

    int getWidth();

    int getHeight();

    boolean isRound();

    boolean isReturnable();

    int getDensity();

    boolean isCustomizable();

    boolean isTouchEnabled();

    boolean hasGps();

    boolean isStrict();

    boolean hasAnimation();

    boolean isDualDisplay();

    boolean isWhile();

    ImageFormat getImageFormat();

    boolean hasHeartRate();

    int getRowCount();

    boolean isCircular();

    boolean isSuper();

    boolean supportsAod();

    boolean supportsDataType(DataType dataType);
    /** The pulse screen's name for supportsDataType. */
    default boolean supports(DataType dataType) {
        return supportsDataType(dataType);
    }
    /** The blood pressure screen's name for supportsDataType (a measured reading follows only where supported). */
    default boolean isSubscribed(DataType dataType) {
        return supportsDataType(dataType);
    }

    boolean isAmbient();

    /** Whether the connection page shows the key options (both cards) for this model. */
    boolean isDetailCardEnabled();

    /** Whether the connection page offers the first card's action for this model. */
    boolean isActionEnabled();

    /** Whether the watch-face settings sheet shows its advanced rows (locale, quality) for this model. */
    boolean isAdvancedEnabled();

    /** Whether the blood-pressure card shows its values for this model. */
    boolean isActive();

    /** Whether the timer input form shows its card and its name and value fields for this model. */
    boolean isExtended();

    /** Whether the step goal sheet offers the distance, calorie and active-time goals (an extended watch's). */
    default boolean supportsGoalDetails() {
        return isExtended();
    }

    /** The watch's shortcut setting for this model, or null where the model has none (SET_SHORTCUT). */
    String getShortcutId();

    /** Whether this is a model the app knows by name (its name is then reported to analytics). */
    boolean isKnown();

    /** Whether the stored device is a usable model; an invalid one makes the state stale. */
    boolean isValid();

    /** Which optional functions (pulse, ...) the model's class supports. */
    DeviceSupportOption getSupportOption();

    /** The model's device class: CLASS_NAME_A, CLASS_NAME_B, CLASS_NAME_C or another. */
    String getClassName();

    default String getDeviceClassName() {
        return getClassName();
    }

    String getSyncKey();

    int getMaxFps();

    /** The largest text size that the watch shows a notification in (the sizes run from 30). */
    int getMaxValue();

    Shape getShape();

    boolean isStatic();

    AlertType[] getSupportedAlerts();

    int getPrivateLevel();

    String name();

    boolean isPublic();

    boolean canTry();

    boolean isNew();

    boolean isVolatile();

    ItemState[] getItemStates();

    Size getSize();

    /** The watch screen's size in pixels; callers of the watch-face editor read it under this name. */
    default Size getScreenSize() {
        return getSize();
    }

    /** The watch model's descriptor for the watch-face "more tools" page: its own constants. */
    default WatchConstants getDescriptor() {
        return this;
    }

    /** The watch model's anchor on the watch-faces web page: its model name. */
    default String getAnchor() {
        return name();
    }

    /** The watch model's key in resource names ("watch_face_more_tool_" + key). */
    default String getResourceKey() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Whether the watch takes every kind of watch face, so the screen shows all four pages. */
    default boolean isFullySupported() {
        return supportsWatchFace();
    }

    /** What checks a watch-face file against the watch (the device support object). */
    default DeviceSupportBase validator() {
        return getDeviceSupport();
    }

    /** The device support object, under the name the watch-face preview reads its resources by. */
    default DeviceSupportBase getFaceResources() {
        return getDeviceSupport();
    }

    /** The device support object, under the name the watch link's callback reads the watch's events by. */
    default DeviceSupportBase getSupport() {
        return getDeviceSupport();
    }

    /** The watch case's shape, which the editor stores in a custom face. */
    default Shape getCaseShape() {
        return getShape();
    }

    /** The watch screen's shape, under the editor's name for it. */
    default Shape getScreenShape() {
        return getShape();
    }

    void refreshState();

    int getCount();

    boolean isTransient();

    String getProtectedName();

    int getLayerCount();

    int[] getRange();

    int getScreenClass();

    boolean isLeDevice();

    boolean supportsPhyUpdate();

    boolean supportsMusicTouch();

    int getMtu();

    boolean isAuthRequired();

    int getTextLimit();

    int getChunkSize();

    int getTitleBufferSize();

    int getSecondLineLimit();

    int getAlertLimit();

    boolean isEnabled();

    boolean isConfigured();

    int getAlarmCount();

    boolean supportsBloodOxygen();
    /** The blood oxygen screen shows its settings (SET_BLOOD_OXYGEN) for a model that measures blood oxygen. */
    default boolean isBloodOxygenSettingsSupported() {
        return supportsBloodOxygen();
    }

    boolean supportsHeartRateNotification();

    boolean isLanguageSupported();

    boolean isPulseEnabled();

    boolean supportsMusicState();

    String getRemovalRegex();

    /** Whether the bottom bar offers the weather screen, the watch-face screen and the screens below. */
    boolean supportsWeather();

    boolean supportsWatchFace();

    /** Whether the device is linked up to the phone now (the main screen's "no device" hint). */
    boolean isConnected();

    /** The settings list's layout for this model: whether the list itself, not its bar, takes the insets. */
    boolean useListInsets();

    default WatchConstants getDisplayOptions() {
        return this;
    }

    /** The drawable that stands for this model (the device tab's icon). */
    int getIconRes();

    /**
     * The device settings' bar shows its shortcuts tab unless this is null: the model's cooperation key, which the
     * settings' pager reads for its shortcuts page, so that the tab comes with the page.
     */
    default String getAddress() {
        return getCooperationKey();
    }

    /** Whether the feedback screen offers the device's own data export. */
    boolean supportsExport();

    /** The "more" sheet's names for the features above. */
    default boolean isWatchFaceSupported() {
        return supportsWatchFace();
    }

    default boolean isWeatherSupported() {
        return supportsWeather();
    }

    default boolean isWorkoutSupported() {
        return supportsWorkout();
    }

    default boolean isBloodOxygenSupported() {
        return supportsBloodOxygen();
    }

    default boolean isBloodPressureSupported() {
        return supportsBloodPressure();
    }

    default boolean isAlarmSupported() {
        return getAlarmCount() > 0;
    }

    default int getMaxAlarmCount() {
        return getAlarmCount();
    }

    default boolean supportsWorkout() {
        return supportsDataType(DataType.WORKOUT);
    }

    default boolean supportsBloodPressure() {
        return supportsDataType(DataType.BLOOD_PRESSURE);
    }

    /** The main screen's fetch chain: which data kinds this device can hand over. */
    default boolean isBloodOxygenEnabled() {
        return supportsBloodOxygen();
    }

    default boolean isBloodPressureEnabled() {
        return supportsBloodPressure();
    }

    default boolean isMeasuredPulse(DataType dataType) {
        return supportsDataType(dataType);
    }
    /** The screen-on durations (seconds, ascending) that the device settings offer. */
    int[] getScreenOnDurations();

    /** The device options page: the watch language row shows for the models that take a language setting. */
    default boolean isWatchMiBand1() {
        return isLanguageSupported();
    }
    /** The suffix of the model's language arrays (pref_language_watch_<locale>, pref_language_watch_values_<locale>). */
    String locale();
    /** The screen-on slider shows when the model offers a choice of durations. */
    default boolean requiresPrettySlider() {
        return getScreenOnDurations() != null && getScreenOnDurations().length > 1;
    }
    /** The screen-on durations the slider steps through. */
    default int[] adjustWhiteList() {
        return getScreenOnDurations();
    }
    /** Whether a switch to this model drops the stored fetch-sync interval and data kinds (the pairing task). */
    boolean resetsFetchSync();
    /** The settings page's bound rows: the screen-on slider (primary) and the language row (secondary). */
    default boolean isPrimary() {
        return requiresPrettySlider();
    }
    default boolean isSecondary() {
        return isWatchMiBand1();
    }
    /** The shortcuts the watch supports, in its order; null when it has none. */
    ItemState[] getShortcutItems();

    /** The key of the cooperation (auth) page of the device settings; null when the watch has none. */
    String getCooperationKey();

    /** How many call contacts the watch keeps. */
    int getMaxContacts();

    /** True for the model that stands for a watch not recognised by its name. */
    boolean isUnknown();
    /** Longest notification title, app name and caller name, and content that the watch shows (the listener cuts to them). */
    int getTitleMaxLength();

    int getContentMaxLength();

    int getNameMaxLength();

    /** What the watch takes as a line break in notification text, and whether it shows only one line. */
    String getLineSeparator();

    boolean isSingleLineMode();

    /**
     * Whether the app knows this watch (the database migration falls back to no watch otherwise;
     * the notification form shows its app-name row only then).
     */
    boolean isSupported();

    // The discover list's names (s2-device).
    /** Whether the discover list lets the user pick this watch: a model the app supports. */
    default boolean isAvailable() {
        return isSupported();
    }

    /** Whether the discover list sorts this watch before the others: a model the app knows by name. */
    default boolean isMiBand() {
        return isKnown();
    }

    /** WorkerMiB's name: the auto-sync fetches blood oxygen from a model that measures it. */
    default boolean hasBloodOxygen() {
        return supportsBloodOxygen();
    }

    /** WorkerMiB's name: the auto-sync fetches blood pressure from a model that measures it. */
    default boolean hasBloodPressure() {
        return supportsBloodPressure();
    }
}
