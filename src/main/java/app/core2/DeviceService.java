package app.core2;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;

/**
 * The watch requests that MiBandIntentService hands to the application (AppComponent.getDeviceService):
 * a health-data fetch (FETCH, optionally for one data type), a restart of the link (RESTART) and a
 * watch-face or firmware upload (FIRMWARE, AppComponent.getFirmwareService).
 */
public final class DeviceService {
    public static final String EXTRA_DATA_TYPE = "data_type";
    public static final String EXTRA_FIRMWARE_TYPE = "com.example.quatedex.extra.FIRMWARE_TYPE";
    public static final String EXTRA_FIRMWARE_PATH = "com.example.quatedex.extra.FIRMWARE_PATH";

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

    /**
     * Loads the file that the upload screen chose into the transfer state and asks the watch to take
     * it (FIRMWARE_INIT, as the watch-face screen's request does); the protocol runs the transfer from
     * the watch's answer. Without a connection or a readable file, the upload fails at once.
     */
    public void handleFirmware(Intent intent) {
        DataFetchingState state = app.notificationState();
        state.reset();
        UpdateType type = UpdateType.WATCH_FACE;
        try {
            String typeName = intent.getStringExtra(EXTRA_FIRMWARE_TYPE);
            if (typeName != null) {
                type = UpdateType.valueOf(typeName);
            }
            state.type = type;
            state.data = Files.readAllBytes(new File(intent.getStringExtra(EXTRA_FIRMWARE_PATH)).toPath());
            if (!AndroidBroadcastReceiver.isConnectionActive()) {
                state.failUpdate(type);
                return;
            }
            WatchConstants device = AppContainer.getDeviceManager().getDevice();
            MiBandSupport.getInstanceWithPermission(app.getPreferenceStore()).writeCharacteristic(WatchCommand.FIRMWARE_INIT,
                    device, CharacteristicTask.payload, CharacteristicTask.payload);
        } catch (Exception e) {
            app.logError("DeviceService.handleFirmware() " + intent.getAction(), e);
            state.failUpdate(type);
        }
    }
}
