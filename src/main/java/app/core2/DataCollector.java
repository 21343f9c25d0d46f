package app.core2;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The raw-packet log of the watch's health-data transfers: with the debug log setting on
 * ("pref_log"), each packet is written as a hex line to raw-TYPE.txt in the log folder (external
 * cache, "log") that the feedback screen's log export sends and clears. A transfer's first packet
 * starts the file afresh.
 */
public final class DataCollector {
    public boolean isEnabled() {
        AppComponent app = AppComponent.instance;
        return app != null && app.preferences().shouldAttachDeviceInfo();
    }

    public void startData(byte[] data, DataType type) {
        write(data, type, false);
    }

    public void appendData(byte[] data, DataType type) {
        write(data, type, true);
    }

    public void finishData(byte[] data, DataType type) {
        write(data, type, true);
    }

    private synchronized void write(byte[] data, DataType type, boolean append) {
        Context context = AppComponent.instance;
        if (context == null || data == null || context.getExternalCacheDir() == null) {
            return;
        }
        File dir = new File(context.getExternalCacheDir(), "log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        StringBuilder line = new StringBuilder(data.length * 2 + 1);
        for (byte b : data) {
            line.append(String.format("%02x", b & 0xFF));
        }
        line.append('\n');
        try (FileWriter writer = new FileWriter(new File(dir, "raw-" + type.name() + ".txt"), append)) {
            writer.write(line.toString());
        } catch (IOException e) {
            AppComponent.instance.logError("DataCollector", e);
        }
    }
}
