package params;

/**
 * The watch's device-info characteristic as the app keeps it: the custom watch-face slots, stored
 * as hexadecimal text in the second part of "pref_device_parameters" ("flags,slots"). In strict mode
 * a value without its length byte, or shorter than that length, is refused.
 */
public final class ParametersReader {
    public boolean strictMode = true;
    private byte[] value;

    public void parse(byte[] value) {
        if (strictMode && (value.length == 0 || value.length - 1 < (value[0] & 0xFF))) {
            this.value = null;
            return;
        }
        this.value = value.clone();
    }

    /** The value as hexadecimal text; null when none was read (or it was refused). */
    public String serialize() {
        return value == null || value.length == 0 ? null : com.bumptech.glide.coM1_2.class_(value);
    }
}
