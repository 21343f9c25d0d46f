/*
 * Singleton with two shared lists: entries, read for command logging, and lockedEntries, read for
 * focus checks and foreground times.
 */
package app.lifecycle;

import java.util.ArrayList;

public final class TrackerRegistry {

    public static final TrackerRegistry INSTANCE = new TrackerRegistry();
    public final ArrayList entries = new ArrayList();
    public final ArrayList lockedEntries = new ArrayList();
}
