package core;

/**
 * The device index that the info dialog reads when it picks the sections of its text (it keys them by
 * OptionSource); 0 until a screen sets it.
 */
public final class DeviceLookup {
    public static int value;

    private DeviceLookup() {
    }
}
