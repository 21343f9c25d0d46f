package app.core2;

import android.content.Intent;

/**
 * One running transfer with the watch (the health-data fetch, or a firmware upload): whether it
 * was cancelled since its start, and for a firmware upload the device
 * description that goes with the request.
 */
public final class TransferTracker {
    public volatile String deviceDescription;
    public volatile boolean cancelled;

    /** The transfer has begun (its *_IS_STARTED broadcast). */
    public void onStarted(Intent intent) {
        cancelled = false;
    }

    /** The user or a disconnect stopped it (its *_CANCEL broadcast). */
    public void cancel() {
        cancelled = true;
    }
}
