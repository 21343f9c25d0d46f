/*
 * Decides whether a watch model supports the pulse and workout heart-rate features. It matches the
 * model's class name against three known class names and reads the boolean config value stored
 * under that class's key. Both checks use the same key for a given class, so they return the same
 * answer for the same model. A model that matches none of the three classes gets false.
 */
package app.core2;

public final class DeviceSupportOption extends SupportOptionBase {
    // Config keys looked up for each of the three supported device classes.
    public static final String CLASS_A_SUPPORT_KEY = DeviceSupportBase.xorDecode("", new byte[]{});
    public static final String CLASS_B_SUPPORT_KEY = DeviceSupportBase.xorDecode("",
            new byte[]{});
    public static final String CLASS_C_SUPPORT_KEY = DeviceSupportBase.xorDecode("",
            new byte[]{});

    @Override
    public final boolean isPulseSupported() {
        // The deviceType field comes from the base class. If it is null or not a WatchConstants,
        // the cast or the call throws, and the catch below turns that into false.
        Enum deviceType = this.deviceType;
        try {
            // The names are tested in order A, B, C, and the first match decides the result
            // without reading any other key.
            if (WatchConstants.CLASS_NAME_A.equals(((WatchConstants) deviceType).getClassName())) {
                return SupportConfigReader.getBoolean(CLASS_A_SUPPORT_KEY, false);
            };
            if (WatchConstants.CLASS_NAME_B.equals(((WatchConstants) deviceType).getClassName())) {
                return SupportConfigReader.getBoolean(CLASS_B_SUPPORT_KEY, false);
            };
            if (WatchConstants.CLASS_NAME_C.equals(((WatchConstants) deviceType).getClassName())) {
                return SupportConfigReader.getBoolean(CLASS_C_SUPPORT_KEY, false);
            };
        } catch (Exception e) {}
        // Reached when no class name matches or when anything in the try block throws.
        return false;
    }
    @Override
    public final boolean isWorkoutSupported() {
        Enum deviceType = this.deviceType;
        try {
            if (WatchConstants.CLASS_NAME_A.equals(((WatchConstants) deviceType).getClassName())) {
                return SupportConfigReader.getBoolean(CLASS_A_SUPPORT_KEY, false);
            };
            if (WatchConstants.CLASS_NAME_B.equals(((WatchConstants) deviceType).getClassName())) {
                return SupportConfigReader.getBoolean(CLASS_B_SUPPORT_KEY, false);
            };
            if (WatchConstants.CLASS_NAME_C.equals(((WatchConstants) deviceType).getClassName())) {
                return SupportConfigReader.getBoolean(CLASS_C_SUPPORT_KEY, false);
            };
        } catch (Exception e) {}
        return false;
    }
    @Override
    public final String getWebUrl() {
        return "https://hello-cubot.web.app/c9";
    }
    @Override
    public final String getSubtitle() {
        return "";
    }
    public DeviceSupportOption(OptionSource optionSource) {
        super (optionSource);
    }
}
