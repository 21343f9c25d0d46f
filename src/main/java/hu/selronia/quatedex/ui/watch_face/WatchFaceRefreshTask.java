package hu.selronia.quatedex.ui.watch_face;

/**
 * The offered watch faces' grid after a new list was shown (kind 0: the page's loading overlay
 * goes away and a pull-down refresh ends).
 */
public final class WatchFaceRefreshTask implements Runnable {
    public final WatchFaceUploadFragment fragment;

    public WatchFaceRefreshTask(WatchFaceUploadFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showLoading(false);
        fragment.finishRefresh();
    }
}
