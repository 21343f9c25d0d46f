/*
 * Keeps a listener for each of the two accepted event types, "fiam" and "clx", each built from the
 * SDK and the caller's holder. It also forwards events to the SDK once they pass filtering.
 * Registration and logging both reject reserved names from EventFilters first. Logging also needs
 * valid params and an allowed event before sdk.logEvent runs. The listener map is the only state
 * that changes after construction.
 */
package app.analytics;

import android.os.Bundle;

import app.core2.SharedHolder;
import app.support.SignatureComponentHelper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.CustomListener;
import connector.EventFilters;
import connector.InAppListener;

import java.util.concurrent.ConcurrentHashMap;

// Registers listeners and logs events through AppMeasurementSdk.
public final class AppMeasurementManager implements EventHook {

    public final AppMeasurementSdk sdk;
    /**
     * Maps an event type to its listener. This class only adds entries and never removes them.
     */
    public final ConcurrentHashMap listeners;

    public static volatile AppMeasurementManager instance;

    public AppMeasurementManager(AppMeasurementSdk sdk) {
        Preconditions.checkNotNull(sdk);
        this.sdk = sdk;
        this.listeners = new ConcurrentHashMap();
    }

    // Registers a custom/analytics event listener.
    public final SignatureComponentHelper registerListener(String eventType, SharedHolder holder) {
        Preconditions.checkNotNull(holder);
        // Reserved names are refused before anything else, so they never get a listener even if
        // they match a type below.
        if (EventFilters.reservedNames.contains(eventType)) return null;
        // An existing listener blocks re-registration: a second "fiam" call returns null and keeps
        // the first one. An empty type skips the lookup but is still rejected below.
        if (!eventType.isEmpty() && listeners.containsKey(eventType) && listeners.get(eventType) != null) return null;
        boolean valid = false;
        Object listener = null;
        if ("fiam".equals(eventType)) {
            valid = true;
            listener = new InAppListener(sdk, holder);
        } else if ("clx".equals(eventType)) {
            valid = true;
            listener = new CustomListener(sdk, holder);
        }
        // Any type other than "fiam" or "clx" ends here with null and leaves the map unchanged.
        if (!valid || listener == null) return null;
        listeners.put(eventType, listener);
        return new SignatureComponentHelper();
    }

    // Logs an event to the SDK once the reserved-name, parameter and event checks pass.
    public final void logFilteredEvent(String eventType, String category, Bundle params) {
        if (EventFilters.reservedNames.contains(eventType)) return;
        if (!EventFilters.hasValidParams(params, category)) return;
        if (!EventFilters.isEventAllowed(eventType, category, params)) return;
        // The caller's Bundle is changed in place, so after a "clx" event in category "_ae" it
        // also holds "_r" = 1.
        if ("clx".equals(eventType) && "_ae".equals(category)) {
            params.putLong("_r", 1L);
        }
        sdk.logEvent(eventType, category, params);
    }
}
