// Stand-in for the Open Measurement SDK's running ad session (ad measurement), as the registry of
// sessions lists it: the ad view, weakly, and its state publisher.
package app.detection.model;

import java.lang.ref.WeakReference;

import app.session.LocationSettingsHolder;

public final class WindowHolder {
    public final WeakReference<Object> viewRef;
    public final LocationSettingsHolder settings;

    public WindowHolder(Object view, LocationSettingsHolder settings) {
        this.viewRef = new WeakReference<>(view);
        this.settings = settings;
    }
}
