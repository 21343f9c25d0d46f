package app.core2;

import android.content.Context;
import android.content.Intent;

/**
 * The state of the watch-face (or firmware) transfer that the watch protocol runs: the file's bytes,
 * whether the watch has asked for it and whether it was stopped. Each outcome is reported the way
 * the upload screen listens for it, as FIRMWARE_PROGRESS (100 done, a negative value failed).
 */
public final class DataFetchingState {
    public static final String ACTION_FIRMWARE_PROGRESS = "hu.selronia.quatedex.action.FIRMWARE_PROGRESS";
    public static final String EXTRA_FIRMWARE_PROGRESS = "hu.selronia.quatedex.extra.FIRMWARE_PROGRESS";

    /** The file being sent; empty when no transfer runs. */
    public volatile byte[] data = new byte[0];
    /** Percent done, or negative once the transfer failed. */
    public volatile int status;
    public volatile boolean aborted;
    /** The watch has asked for the file and the transfer waits for its go-ahead. */
    public volatile boolean pending;
    public volatile UpdateType type = UpdateType.WATCH_FACE;

    /** A transfer runs (there is a file and it was not stopped). */
    public boolean isReady() {
        return data.length > 0 && !aborted;
    }

    /** The watch asks for the file: the transfer waits for it to accept. */
    public synchronized void requestUpdate(UpdateType type) {
        this.type = type;
        pending = true;
    }

    /** The watch has taken the file. */
    public synchronized void completeUpdate(UpdateType type) {
        this.type = type;
        pending = false;
        status = 100;
        commit();
    }

    /** The watch refused or lost the file. */
    public synchronized void failUpdate(UpdateType type) {
        this.type = type;
        pending = false;
        status = -1;
        aborted = true;
        commit();
    }

    /** Forgets the transfer. */
    public synchronized void reset() {
        data = new byte[0];
        status = 0;
        aborted = false;
        pending = false;
    }

    /** Reports the current status to the upload screen. */
    public void commit() {
        Context context = AppComponent.instance;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_FIRMWARE_PROGRESS);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_FIRMWARE_PROGRESS, status);
        context.sendBroadcast(intent);
    }
}
