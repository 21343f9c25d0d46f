package connector;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** The listener AppMeasurementManager keeps for the "fiam" events: the SDK and the holder it reports to. */
public final class InAppListener {
    public final AppMeasurementSdk sdk;
    public final Object holder;

    public InAppListener(AppMeasurementSdk sdk, Object holder) {
        this.sdk = sdk;
        this.holder = holder;
    }
}
