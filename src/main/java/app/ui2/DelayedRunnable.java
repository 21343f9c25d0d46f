package app.ui2;

import app.display.FormatUtils;
// R8 merged a media library's handler post into this class; that library is not in the build:
/* import app.media.MediaPlayerHost; */

/**
 * kind picks the source type: 0 means EntryViewHolder, and any other value means MediaPlayerHost.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final long timestamp;

    public DelayedRunnable(Object source, long timestamp, int kind) {
        this.kind = kind;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The long is narrowed to int, so 2147483648 becomes -2147483648.
                FormatUtils.setIndicatorProgress(((EntryViewHolder) source).progressBar, (int) timestamp);
                return;
            default:
                // A media library's kind that R8 merged in (nothing in the app posts it); the library
                // is not in the build, so its lines are kept as a comment:
                /*
                MediaPlayerHost host = (MediaPlayerHost) source;
                // Without a handler, the message is dropped.
                if (MediaPlayerHost.getHandler(host) != null) {
                    MediaPlayerHost.getHandler(host).obtainMessage(106, Long.valueOf(timestamp)).sendToTarget();
                    return;
                }
                return;
                */
                return;
        }
    }
}
