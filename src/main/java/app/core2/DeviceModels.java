package app.core2;

/**
 * The watch models by the name a watch reports (the pairing task compares the stored model with
 * the new one): the same lookup the app state uses when it loads its device.
 */
public final class DeviceModels {
    private DeviceModels() {
    }

    public static WatchConstants fromName(String name) {
        return DeviceLookup.findDevice(name);
    }
}
