package app.core2;

/** The watch model for the name a watch reports (the app state loads and saves its device by it). */
public final class DeviceLookup {
    private DeviceLookup() {
    }

    public static WatchConstants findDevice(String name) {
        return DeviceModel.fromName(name);
    }
}
