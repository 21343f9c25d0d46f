/*
 * Decides, from the watch model's class name, whether help is enabled and connected, by reading
 * one of three boolean config keys. Both checks use the same mapping and return the same answer.
 * The help address is a fixed base followed by getUrlSuffix, so a subclass changes only the tail.
 */
package app.core2;

public class HelpLinkProvider extends DeviceType {
    public static final String volatileFlagKey = DeviceSupportBase.unshiftString(4, new byte[0]);
    public static final String interfaceFlagKey = DeviceSupportBase.unshiftString(4, new byte[0]);
    public static final String protectedFlagKey = DeviceSupportBase.unshiftString(5, new byte[0]);

    public HelpLinkProvider(OptionSource optionSource) {
        super(optionSource);
    }

    /**
     * Names A and C read their own keys, B reads the interface key, and any other model returns
     * false. Config values default to false when absent.
     */
    @Override
    public boolean isEnabled() {
        try {
            if (WatchConstants.CLASS_NAME_A.equals(((WatchConstants) this.watchModel).getClassName())) {
                return SupportConfigReader.getBoolean(volatileFlagKey, false);
            }
            if (!WatchConstants.CLASS_NAME_B.equals(((WatchConstants) this.watchModel).getClassName())) {
                if (WatchConstants.CLASS_NAME_C.equals(((WatchConstants) this.watchModel).getClassName())) {
                    return SupportConfigReader.getBoolean(protectedFlagKey, false);
                }
                return false;
            }
            return SupportConfigReader.getBoolean(interfaceFlagKey, false);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public boolean isConnected() {
        try {
            if (WatchConstants.CLASS_NAME_A.equals(((WatchConstants) this.watchModel).getClassName())) {
                return SupportConfigReader.getBoolean(volatileFlagKey, false);
            }
            if (!WatchConstants.CLASS_NAME_B.equals(((WatchConstants) this.watchModel).getClassName())) {
                if (WatchConstants.CLASS_NAME_C.equals(((WatchConstants) this.watchModel).getClassName())) {
                    return SupportConfigReader.getBoolean(protectedFlagKey, false);
                }
                return false;
            }
            return SupportConfigReader.getBoolean(interfaceFlagKey, false);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public String getUrlSuffix() {
        // Empty here, so getHelpUrl returns the base address unchanged.
        return "";
    }

    @Override
    public String getHelpUrl() {
        return "https://watch-help.example/".concat(getUrlSuffix());
    }
}
