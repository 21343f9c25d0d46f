/*
 * Pairs a download row holder with a text label; both are public and fixed once constructed.
 */
package hu.selronia.quatedex.ui.watch_face;

public final class LabelledSource {
    public final WatchFaceDownloadViewHolder parent;
    public final String label;

    public LabelledSource(WatchFaceDownloadViewHolder watchFaceDownloadViewHolder, String str) {
        this.parent = watchFaceDownloadViewHolder;
        this.label = str;
    }
}
