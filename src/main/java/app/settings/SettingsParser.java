package app.settings;

/**
 * Reads the protocol switch from the settings value the app stores (the watch's API key): a
 * value of "1", "true", "yes" or "on" (any case, surrounding blanks ignored) enables it.
 */
public final class SettingsParser {

    public final boolean enabled;

    public SettingsParser(String value) {
        String v = value == null ? "" : value.trim().toLowerCase(java.util.Locale.ROOT);
        this.enabled = v.equals("1") || v.equals("true") || v.equals("yes") || v.equals("on");
    }
}
