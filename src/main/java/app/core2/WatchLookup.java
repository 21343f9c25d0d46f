package app.core2;

/**
 * The watch model for the name a watch reports (the pairing checks and the discover list ask):
 * the same lookup the app state uses when it loads its device.
 */
public final class WatchLookup {
    private WatchLookup() {
    }

    public static WatchConstants forName(String name) {
        return DeviceLookup.findDevice(name);
    }
}
