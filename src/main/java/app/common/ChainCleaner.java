package app.common;

import app.location.LocationUpdates;

/** Once the weather no longer follows the phone's location: its location updates stop. */
public final class ChainCleaner {
    private ChainCleaner() {
    }

    public static void clear() {
        LocationUpdates.stop();
    }
}
