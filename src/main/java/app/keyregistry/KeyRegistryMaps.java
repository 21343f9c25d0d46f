/*
 * Takes a snapshot of the four maps in an AdSessionConfig by copying each into a new HashMap, so
 * later changes to the config's maps do not show here.
 */
package app.keyregistry;

import app.snackbar.touch.AdSessionConfig;

import java.util.HashMap;

public final class KeyRegistryMaps {
    public final HashMap classes;
    public final HashMap constants;
    public final HashMap finals;
    public final HashMap natives;

    public KeyRegistryMaps(AdSessionConfig config) {
        // Each cast requires the config field to be a HashMap, and any other map type throws
        // ClassCastException.
        this.classes = new HashMap((HashMap) config.classes);
        this.constants = new HashMap((HashMap) config.constants);
        this.finals = new HashMap((HashMap) config.finals);
        this.natives = new HashMap((HashMap) config.natives);
    }
}
