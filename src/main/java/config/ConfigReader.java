package config;

import java.util.Locale;

/**
 * Reads the app's remote settings by key: the active configs first, then the defaults; a key in neither
 * reads as false, 0 or "".
 */
public final class ConfigReader {
    public final RemoteConfigSource active;
    public final RemoteConfigSource defaults;

    public ConfigReader(RemoteConfigSource active, RemoteConfigSource defaults) {
        this.active = active;
        this.defaults = defaults;
    }

    private String value(String key) {
        for (RemoteConfigSource source : new RemoteConfigSource[]{active, defaults}) {
            ConfigContainer container = source != null ? source.getPayload() : null;
            if (container != null && container.values.has(key)) {
                return container.values.optString(key);
            }
        }
        return null;
    }

    /** "1", "true", "t", "yes", "y" and "on" are set. */
    public boolean hasFlag(String key) {
        String value = value(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
