package app.analytics;

// Marker interface implemented by AppMeasurementManager.
public interface EventHook {
}
