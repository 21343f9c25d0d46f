package app.core2;

/**
 * A FIRMWARE_INIT write to the watch of the given model, run off the GATT callback's thread
 * (TaskRunnable kind 0); payload is the command's fixed bytes, sent as data and as check bytes.
 */
public final class CharacteristicTask {
    public static final byte[] payload = new byte[0];

    public final Enum device;

    public CharacteristicTask(Enum device) {
        this.device = device;
    }
}
