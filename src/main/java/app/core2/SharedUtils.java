package app.core2;

/**
 * The preference keys that the first commit keeps hidden go through the same key/XOR scheme as the
 * device code (DeviceSupportBase.xorDecode); the tree holds none of their bytes, so each is "".
 */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static String decodeKey(String key, byte[] data) {
        return data.length == 0 ? "" : DeviceSupportBase.xorDecode(key, data);
    }
}
