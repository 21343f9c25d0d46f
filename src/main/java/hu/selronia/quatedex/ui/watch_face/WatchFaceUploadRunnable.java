package hu.selronia.quatedex.ui.watch_face;

/**
 * Posted on the upload page's view: kind 1 (today's upload is used up) puts the detail card back
 * to its install state.
 */
public final class WatchFaceUploadRunnable implements Runnable {
    public final WatchFaceUploadFragment fragment;
    public final int kind;

    public WatchFaceUploadRunnable(WatchFaceUploadFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            fragment.showRetry(true);
        }
    }
}
