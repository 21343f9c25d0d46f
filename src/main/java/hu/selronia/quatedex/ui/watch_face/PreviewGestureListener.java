package hu.selronia.quatedex.ui.watch_face;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import watchface.TextElement;

/**
 * Gestures on the editor's preview: a tap selects the topmost visible element under the finger, or
 * deselects it when it is already selected (a tap on nothing clears the selection); dragging moves
 * the selected elements that have a position, in fractions of the preview's size.
 */
public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WatchFaceEditPreviewView view;
    public final WatchFaceAdapter2 adapter;

    public PreviewGestureListener(WatchFaceEditPreviewView view, WatchFaceAdapter2 adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (view.selectedElements == null || view.elements == null) {
            return false;
        }
        WatchFaceSet selection = (WatchFaceSet) view.selectedElements.getValue();
        if (selection == null) {
            selection = new WatchFaceSet();
        }
        TextElement hit = null;
        // The draw list runs from the bottom layer up, so the last hit is the topmost.
        for (Object item : view.elements) {
            PreviewDrawables holder = (PreviewDrawables) view.entryCache.get(item);
            TextElement element = (TextElement) item;
            Rect bounds = holder != null ? holder.bounds : null;
            if (element.isVisible() && bounds != null && bounds.contains((int) e.getX(), (int) e.getY())) {
                hit = element;
            }
        }
        if (hit == null) {
            selection.clear();
        } else if (!selection.remove(hit)) {
            selection.add(hit);
        }
        view.selectedElements.setValue(selection);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.selectedElements == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        WatchFaceSet selection = (WatchFaceSet) view.selectedElements.getValue();
        if (selection == null || !selection.hasItems()) {
            return false;
        }
        for (TextElement element : selection) {
            if (element.getWatchFaceElementType().isPosition()) {
                element.setX(element.getX() - distanceX / view.getWidth());
                element.setY(element.getY() - distanceY / view.getHeight());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        view.selectedElements.setValue(selection);
        return true;
    }
}
