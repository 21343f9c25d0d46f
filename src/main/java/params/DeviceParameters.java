package params;

/**
 * The feature flags that the watch reports in its device-parameters characteristic: one bit each
 * (first byte: large screen, round screen, secondary ring flag, step goal, ring, sleep stages,
 * legacy firmware, modern firmware). Stored as hexadecimal text, the first part of
 * "pref_device_parameters" ("flags,slots").
 */
public final class DeviceParameters {
    public boolean isLargeScreen;
    public boolean isRound;
    public boolean hasSecondaryFlag;
    public boolean isGoalEnabled;
    public boolean hasRing;
    public boolean hasSleepStage;
    public boolean isLegacy;
    private boolean modern;
    private byte[] value = new byte[0];

    public DeviceParameters() {
    }

    /** Reads the stored text (its first part, before the comma). */
    public DeviceParameters(String stored) {
        String flags = stored.split(",", 2)[0];
        byte[] bytes = com.bumptech.glide.coM1_2.const_(flags);
        if (bytes != null) {
            parse(bytes);
        }
    }

    public void parse(byte[] value) {
        this.value = value.clone();
        int flags = value.length > 0 ? value[0] & 0xFF : 0;
        isLargeScreen = (flags & 0x01) != 0;
        isRound = (flags & 0x02) != 0;
        hasSecondaryFlag = (flags & 0x04) != 0;
        isGoalEnabled = (flags & 0x08) != 0;
        hasRing = (flags & 0x10) != 0;
        hasSleepStage = (flags & 0x20) != 0;
        isLegacy = (flags & 0x40) != 0;
        modern = (flags & 0x80) != 0;
    }

    /** The value as hexadecimal text; null when the watch sent nothing. */
    public String serialize() {
        return value.length == 0 ? null : com.bumptech.glide.coM1_2.class_(value);
    }

    public boolean isModern() {
        return modern;
    }
}
