package app.core2;

import android.util.Size;

import hu.selronia.quatedex.R;
import watchface.ImageFormat;
import watchface.Shape;

/**
 * The watch models the app knows: NO_WATCH for a watch not recognised by its name (or none yet), and one model
 * for each of the three device classes that the class-specific settings and links name (CLASS_NAME_A/B/C). Each
 * answers what the screens, the pairing and the watch link read of it. The other names the code gives this type
 * point at it: OptionSource and core.DeviceType/core.OptionSource (implemented here), DeviceLookup, WatchLookup and
 * DeviceModels (the lookup by name).
 */
public enum DeviceModel implements WatchConstants, OptionSource, core.DeviceType, core.OptionSource {
    NO_WATCH(null, SIZE_240, Shape.square),
    WATCH_A(CLASS_NAME_A, SIZE_240, Shape.rectangle),
    WATCH_B(CLASS_NAME_B, SIZE_240, Shape.rectangle),
    WATCH_C(CLASS_NAME_C, SIZE_360, Shape.round);

    /** The screen-on durations (seconds) that a known watch offers. */
    private static final int[] SCREEN_ON_DURATIONS = {5, 10, 15};

    private final String className;
    private final Size size;
    private final Shape shape;
    private DeviceSupportOption supportOption;

    DeviceModel(String className, Size size, Shape shape) {
        this.className = className;
        this.size = size;
        this.shape = shape;
    }

    /** The model whose device class the reported name carries; NO_WATCH for any other name or none. */
    public static DeviceModel fromName(String name) {
        if (name != null) {
            for (DeviceModel model : values()) {
                if (model.className != null && !model.className.isEmpty()
                        && name.toUpperCase(java.util.Locale.ROOT).startsWith(model.className.toUpperCase(java.util.Locale.ROOT))) {
                    return model;
                }
            }
        }
        return NO_WATCH;
    }

    private boolean known() {
        return this != NO_WATCH;
    }

    @Override public int getThrowCount() { return 0; }
    @Override public String getLabel() { return known() ? className : name(); }
    /** No device support class (a concrete MiBandProtocol) is in the tree yet. */
    @Override public DeviceSupportBase getDeviceSupport() { return null; }
    @Override public boolean isAnimated() { return known(); }
    @Override public boolean isSmart() { return known(); }
    @Override public boolean hasNativeUi() { return known(); }
    @Override public boolean hasBattery() { return known(); }
    @Override public boolean isPackaged() { return false; }
    @Override public String getModel() { return getLabel(); }
    @Override public int getWidth() { return size.getWidth(); }
    @Override public int getHeight() { return size.getHeight(); }
    @Override public boolean isRound() { return shape == Shape.round; }
    @Override public boolean isReturnable() { return false; }
    @Override public int getDensity() { return 160; }
    @Override public boolean isCustomizable() { return known(); }
    @Override public boolean isTouchEnabled() { return known(); }
    @Override public boolean hasGps() { return false; }
    @Override public boolean isStrict() { return false; }
    @Override public boolean hasAnimation() { return known(); }
    @Override public boolean isDualDisplay() { return false; }
    @Override public boolean isWhile() { return false; }
    @Override public ImageFormat getImageFormat() { return ImageFormat.RGB565_LE; }
    @Override public boolean hasHeartRate() { return known(); }
    @Override public int getRowCount() { return 1; }
    @Override public boolean isCircular() { return isRound(); }
    @Override public boolean isSuper() { return false; }
    @Override public boolean supportsAod() { return false; }
    /** A known watch gives every kind of data; NO_WATCH none. */
    @Override public boolean supportsDataType(DataType dataType) { return known(); }
    @Override public boolean isAmbient() { return false; }
    @Override public boolean isDetailCardEnabled() { return known(); }
    @Override public boolean isActionEnabled() { return known(); }
    @Override public boolean isAdvancedEnabled() { return known(); }
    @Override public boolean isActive() { return known(); }
    @Override public boolean isExtended() { return known(); }
    @Override public String getShortcutId() { return known() ? "pref_device_shortcut" : null; }
    @Override public boolean isKnown() { return known(); }
    @Override public boolean isValid() { return known(); }

    @Override
    public synchronized DeviceSupportOption getSupportOption() {
        if (supportOption == null) {
            supportOption = new DeviceSupportOption(this);
        }
        return supportOption;
    }

    @Override public String getClassName() { return className; }
    @Override public String getSyncKey() { return name(); }
    @Override public int getMaxFps() { return 10; }
    /** Notification text sizes run from 30 up to this. */
    @Override public int getMaxValue() { return 40; }
    @Override public Shape getShape() { return shape; }
    @Override public boolean isStatic() { return !known(); }
    @Override public AlertType[] getSupportedAlerts() { return known() ? ALERT_TYPES : new AlertType[0]; }
    @Override public int getPrivateLevel() { return 0; }
    @Override public boolean isPublic() { return true; }
    @Override public boolean canTry() { return known(); }
    @Override public boolean isNew() { return false; }
    @Override public boolean isVolatile() { return false; }
    @Override public ItemState[] getItemStates() { return known() ? ItemState.values() : new ItemState[0]; }
    @Override public Size getSize() { return size; }
    @Override public void refreshState() { }
    @Override public int getCount() { return known() ? 1 : 0; }
    @Override public boolean isTransient() { return false; }
    @Override public String getProtectedName() { return className; }
    @Override public int getLayerCount() { return 1; }
    @Override public int[] getRange() { return PAGE_RANGE; }
    @Override public int getScreenClass() { return ordinal(); }
    @Override public boolean isLeDevice() { return true; }
    @Override public boolean supportsPhyUpdate() { return known(); }
    @Override public boolean supportsMusicTouch() { return known(); }
    @Override public int getMtu() { return known() ? 247 : 23; }
    @Override public boolean isAuthRequired() { return known(); }
    @Override public int getTextLimit() { return 64; }
    /** Text buffers take 3 bytes a character (UTF-8) of the second-line limit. */
    @Override public int getChunkSize() { return getSecondLineLimit() * 3; }
    @Override public int getTitleBufferSize() { return 32 * 3; }
    @Override public int getSecondLineLimit() { return 120; }
    @Override public int getAlertLimit() { return 40; }
    @Override public boolean isEnabled() { return known(); }
    @Override public boolean isConfigured() { return known(); }
    @Override public int getAlarmCount() { return known() ? 5 : 0; }
    @Override public boolean supportsBloodOxygen() { return known(); }
    @Override public boolean supportsHeartRateNotification() { return known(); }
    /** No model takes a language setting: the tree has no pref_language_watch_<locale> arrays. */
    @Override public boolean isLanguageSupported() { return false; }
    @Override public boolean isPulseEnabled() { return known(); }
    @Override public boolean supportsMusicState() { return known(); }
    /** Characters the watch can't show: control characters. */
    @Override public String getRemovalRegex() { return "\\p{Cntrl}"; }
    @Override public boolean supportsWeather() { return known(); }
    @Override public boolean supportsWatchFace() { return known(); }
    /** Linked up to the phone now: a known watch while the watch link is up. */
    @Override public boolean isConnected() { return known() && hu.selronia.quatedex.AndroidBroadcastReceiver.isConnectionActive(); }
    @Override public boolean useListInsets() { return false; }
    @Override public int getIconRes() { return R.drawable.ic_watch_touch_24p; }
    @Override public boolean supportsExport() { return known(); }
    @Override public int[] getScreenOnDurations() { return SCREEN_ON_DURATIONS; }
    @Override public String locale() { return "en"; }
    @Override public boolean resetsFetchSync() { return true; }
    @Override public ItemState[] getShortcutItems() { return known() ? ItemState.values() : null; }
    /** The fifth device-settings page (the shortcut lists) is for a watch that takes shortcuts. */
    @Override public String getCooperationKey() { return getShortcutId(); }
    @Override public int getMaxContacts() { return known() ? 10 : 0; }
    @Override public boolean isUnknown() { return !known(); }
    @Override public int getTitleMaxLength() { return 32; }
    @Override public int getContentMaxLength() { return getSecondLineLimit(); }
    @Override public int getNameMaxLength() { return 32; }
    // The watch protocol's names (MiBandProtocol).
    /** The device support that speaks this model's protocol. */
    public DeviceSupportBase getProtocol() { return getDeviceSupport(); }
    /** The newer (360 px) model takes the newer command forms. */
    public boolean isNewStyle() { return known() && size.equals(SIZE_360); }
    public int getContactLimit() { return getMaxContacts(); }
    public int getMaxNameLength() { return getNameMaxLength(); }
    /** The watch's music controls include the phone's volume. */
    public boolean supportsVolumeControl() { return supportsMusicState(); }
    /** A group name in a notification is cut shorter than a sender's. */
    public int getMaxNameLengthShort() { return getNameMaxLength() / 2; }
    /** The name shown for the phone's own messages: the model's label. */
    public String getDefaultName() { return getLabel(); }
    public Shape getRoundShape() { return shape; }
    public boolean isExtendedLanguages() { return isLanguageSupported(); }
    public boolean getGoalSupport() { return known(); }
    @Override public String getLineSeparator() { return "\n"; }
    @Override public boolean isSingleLineMode() { return false; }
    @Override public boolean isSupported() { return known(); }

    /** The tag of this model's sections in the info texts (core.OptionSource). */
    @Override public String getKey() { return name().toLowerCase(java.util.Locale.ROOT); }
}
