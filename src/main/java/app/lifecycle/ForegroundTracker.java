/*
 * Listens for foreground changes and remembers when the app last came to the foreground. On a
 * background-to-foreground transition it stores the current time. If notified is set, it also
 * hands that time to the settings of each locked registry entry. The foreground flag is updated at
 * the end of every call, so a repeated foreground report does nothing.
 */
package app.lifecycle;

import app.detection.model.WindowHolder;
import app.session.LocationSettingsHolder;
import app.tracking.ActivityTracker;

import java.util.Collections;

import java.util.Date;
import java.util.Iterator;

public final class ForegroundTracker implements ForegroundListener {

    public static final ForegroundTracker INSTANCE;

    static {
        ForegroundMonitor monitor = new ForegroundMonitor();
        ForegroundTracker tracker = new ForegroundTracker();
        ActivityTracker lastAt = new ActivityTracker(19);
        tracker.tracker = lastAt;
        tracker.activityCallbacks = monitor;
        INSTANCE = tracker;
    }

    public ActivityTracker tracker;

    public boolean foreground;

    public boolean notified;

    public ForegroundMonitor activityCallbacks;

    public Date lastForegroundTime;

    @Override
    public final void onForegroundChanged(boolean foreground) {
        if (!(this.foreground) && foreground) {
            Date now = new Date();
            Date lastForegroundTime = this.lastForegroundTime;

            // only a later point in time replaces the stored one
            if (lastForegroundTime == null || now.after(lastForegroundTime)) {
                this.lastForegroundTime = now;

                // With notified false the time is still recorded, but no holder is updated.
                if (notified) {
                    Iterator iterator = Collections.unmodifiableCollection(TrackerRegistry.INSTANCE.lockedEntries).iterator();
                    while (iterator.hasNext()) {
                        WindowHolder entry = (WindowHolder) iterator.next();
                        LocationSettingsHolder settings = entry.settings;
                        Date currentLastForegroundTime = this.lastForegroundTime;
                        Date date = null;

                        if (currentLastForegroundTime != null) {
                            // The clone is made inside the loop, so each entry gets its own copy.
                            // Because Date is mutable, one holder changing its copy cannot alter
                            // the stored time or another holder's value.
                            date = (Date) currentLastForegroundTime.clone();
                        }

                        settings.setLastForeground(date);
                    }
                }
            }
        }

        this.foreground = foreground;
    }
}
