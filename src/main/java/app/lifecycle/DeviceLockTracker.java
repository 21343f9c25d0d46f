/*
 * Singleton that reports changes in the combined lock state. The device counts as locked when
 * either the screen flag or the keyguard flag is set. A change is logged as a setDeviceLockState
 * command for every registry entry whose owner is still alive.
 */
package app.lifecycle;

import app.detection.model.WindowHolder;
import app.session.LocationSettingsHolder;

import java.util.Collections;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class DeviceLockTracker {

    public static final DeviceLockTracker INSTANCE;

    static {
        DeviceLockTracker tracker = new DeviceLockTracker();
        tracker.screenLocked = false;
        tracker.keyguardLocked = false;
        INSTANCE = tracker;
    }

    public WeakReference listenerRef;
    public boolean screenLocked;
    public boolean keyguardLocked;

    public final void updateLockState(boolean screenLocked, boolean keyguardLocked) {
        // Compares the stored flags with the incoming ones. Stored false/false with incoming
        // false/true is a change to locked. Going from true/false to false/true is no change, so
        // nothing is logged.
        boolean prevLocked = this.keyguardLocked || this.screenLocked;
        boolean currLocked = keyguardLocked || screenLocked;
        if (currLocked != prevLocked) {
            Iterator it = Collections.unmodifiableCollection(TrackerRegistry.INSTANCE.entries).iterator();
            while (it.hasNext()) {
                WindowHolder data = (WindowHolder) it.next();
                LocationSettingsHolder holder = data.settings;
                if (holder.ownerRef.get() != null) {
                    String commandName = "setDeviceLockState";
                    CommandLogger.INSTANCE.logCommand(holder.getDeviceId(), commandName, currLocked ? "locked" : "unlocked");
                }
            }
        }
    }
}
