// Stand-in for the Open Measurement SDK's per-session state publisher (ad measurement): the ad view
// that owns the session, weakly, and the session's ids. It publishes nothing.
package app.session;

import java.lang.ref.WeakReference;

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
}
