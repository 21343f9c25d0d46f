package app.config;

/**
 * Reads the stored fixed-mode setting of the watch (ChunkWriter.restoreFixedMode): "1" or "true"
 * (any case, surrounding blanks ignored) turns fixed mode on; anything else leaves it off.
 */
public final class FixedModeParser {

    public final String value;

    public FixedModeParser(String value) {
        this.value = value == null ? "" : value.trim();
    }

    public boolean isFixed() {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
