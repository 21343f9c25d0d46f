/*
 * Wraps a watch-face element for an edit adapter: the resource name, text element, section and
 * resource go to WatchFaceElement2, and the adapter is kept beside them.
 */
package hu.selronia.quatedex.ui.watch_face;

import watchface.SectionType;
import watchface.TextElement;
import watchface.WatchFaceElement2;
import watchface.WatchFaceResource;

public class LooperHolder extends WatchFaceElement2 {
    final WatchFaceEditAdapter adapter;

    public LooperHolder(WatchFaceEditAdapter adapter, String resName, TextElement element, SectionType section, WatchFaceResource res) {
        super(resName, element, section, res);
        this.adapter = adapter;
    }
}
