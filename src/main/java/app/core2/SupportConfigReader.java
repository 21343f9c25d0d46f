package app.core2;

/** Reads a flag of the app's remote settings (the app component's ConfigReader) by its key. */
public final class SupportConfigReader {

    public static boolean getBoolean(String key, boolean defaultValue) {
        config.ConfigReader reader = ((AppComponent) SharedHolder.getFirst()).getConfigReader();
        if (reader == null) {
            return defaultValue;
        }
        return reader.hasFlag(key);
    }
}
