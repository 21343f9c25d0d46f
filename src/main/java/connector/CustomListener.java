package connector;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** The listener AppMeasurementManager keeps for the "clx" events: the SDK and the holder it reports to. */
public final class CustomListener {
    public final AppMeasurementSdk sdk;
    public final Object holder;

    public CustomListener(AppMeasurementSdk sdk, Object holder) {
        this.sdk = sdk;
        this.holder = holder;
    }
}
