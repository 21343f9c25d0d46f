package dial;

/**
 * The watch's answer about its watch-face storage: the largest face file it takes (dataLength,
 * 4 bytes little-endian) and how many face slots a custom face needs (requiredTiles, the next
 * byte). Kept as hexadecimal text in "pref_device_dial_parameters"; data holds the raw answer.
 */
public final class DialParameters {
    public Object data;
    public int dataLength;
    public int requiredTiles;
    public final int version;

    /** An empty set of the given format version, filled by {@link #parse}. */
    public DialParameters(int version) {
        this.version = version;
        this.data = new byte[0];
    }

    /** Reads the stored hexadecimal text. */
    public DialParameters(String stored) {
        this(1);
        byte[] bytes = com.bumptech.glide.coM1_2.const_(stored);
        if (bytes != null) {
            parse(bytes);
        }
    }

    public void parse(byte[] value) {
        data = value.clone();
        dataLength = value.length >= 4
                ? (value[0] & 0xFF) | (value[1] & 0xFF) << 8 | (value[2] & 0xFF) << 16 | (value[3] & 0xFF) << 24
                : 0;
        requiredTiles = value.length >= 5 ? value[4] & 0xFF : 0;
    }
}
