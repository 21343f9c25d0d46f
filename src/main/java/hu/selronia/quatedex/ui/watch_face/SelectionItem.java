/*
 * A WatchFaceElement2 built from the given string, text element, section type and resource, which
 * also keeps the WatchFaceEditAdapter passed in.
 */
package hu.selronia.quatedex.ui.watch_face;

public class SelectionItem extends watchface.WatchFaceElement2 {

    final WatchFaceEditAdapter adapter;

    public SelectionItem(WatchFaceEditAdapter watchFaceEditAdapter, String str, watchface.TextElement textElement, watchface.SectionType sectionType, watchface.WatchFaceResource watchFaceResource) {
        super(str, textElement, sectionType, watchFaceResource);
        this.adapter = watchFaceEditAdapter;
    }
}
