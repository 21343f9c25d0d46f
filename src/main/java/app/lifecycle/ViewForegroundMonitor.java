/*
 * ForegroundMonitor subclass tied to the registry. Its foreground fallback is true when any locked
 * entry's view still exists and has window focus. Each reported change is logged as a setState
 * command, foregrounded or backgrounded, along with the session id, for every entry whose owner is
 * alive.
 */
package app.lifecycle;

import android.view.View;

import app.detection.model.WindowHolder;
import app.session.LocationSettingsHolder;

import java.util.Collections;

import java.util.Iterator;

public final class ViewForegroundMonitor extends ForegroundMonitor {

    public static final ViewForegroundMonitor INSTANCE = new ViewForegroundMonitor();

    @Override
    public final boolean isForeground() {
        for (Iterator it = Collections.unmodifiableCollection(TrackerRegistry.INSTANCE.lockedEntries).iterator(); it.hasNext();) {
            WindowHolder data = (WindowHolder) it.next();
            // A view that has been released yields null and is skipped rather than ending the
            // search.
            View view = (View) data.viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onStateChanged(boolean foreground) {
        Iterator it = Collections.unmodifiableCollection(TrackerRegistry.INSTANCE.entries).iterator();
        while (it.hasNext()) {
            WindowHolder data = (WindowHolder) it.next();
            LocationSettingsHolder holder = data.settings;
            if (holder.ownerRef.get() != null) {
                String commandName = "setState";
                CommandLogger.INSTANCE.logCommand(holder.getDeviceId(), commandName, foreground ? "foregrounded" : "backgrounded", holder.sessionId);
            }
        }
    }
}
