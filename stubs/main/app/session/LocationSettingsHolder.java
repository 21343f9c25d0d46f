// Stand-in for the Open Measurement SDK's per-session state publisher (ad measurement): the ad view
// that owns the session, weakly, and the session's ids. It publishes nothing.
package app.session;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class LocationSettingsHolder {
    public final WeakReference<Object> ownerRef;
    public final String deviceId;
    public final String sessionId;

    public LocationSettingsHolder(Object owner, String deviceId, String sessionId) {
        this.ownerRef = new WeakReference<>(owner);
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** When the app last came to the foreground, as ForegroundTracker reports it; not sent. */
    public void setLastForeground(Date date) {
    }
}
