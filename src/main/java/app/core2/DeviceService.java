package app.core2;

import android.content.Context;
import android.content.Intent;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;

/**
 * The watch requests that MiBandIntentService hands to the application (AppComponent.getDeviceService):
 * a health-data fetch (FETCH, optionally for one data type) and a restart of the link (RESTART).
 */
public final class DeviceService {
    public static final String EXTRA_DATA_TYPE = "data_type";

    private final AppComponent app;

    public DeviceService(AppComponent app) {
        this.app = app;
    }

    /**
     * Asks the watch for its stored records over an active connection. Without a data type it asks
     * for all of them: the sleep request first asks for the other records, then for sleep.
     */
    public void handleFetch(Intent intent) {
        if (!AndroidBroadcastReceiver.isConnectionActive()) {
            return;
        }
        try {
            String typeName = intent.getStringExtra(EXTRA_DATA_TYPE);
            DataType type = typeName != null ? DataType.valueOf(typeName) : DataType.SLEEP;
            PreferenceStore prefs = app.getPreferenceStore();
            WatchConstants device = AppContainer.getDeviceManager().getDevice();
            device.getDeviceSupport().requestDataFetch(MiBandSupport.getInstanceWithPermission(prefs), type, true);
        } catch (Exception e) {
            app.logError("DeviceService.handleFetch() " + intent.getAction(), e);
        }
    }

    /** Closes the link and connects again, as the service does for INIT_DEVICE_ALWAYS. */
    public void handleRestart(Intent intent) {
        Context context = app.getApplicationContext();
        MiBandSupport.closeAlways();
        MiBandIntentService.enqueueConnect(context);
    }
}
