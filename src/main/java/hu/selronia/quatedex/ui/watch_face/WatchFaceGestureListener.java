/*
 * Turns a press on the watch face preview into a change of element selection and scrolls the
 * element list to match. On each show-press, every visible element whose cached preview area holds
 * the touch point edits the preview view's selection set, which is written back to
 * selectedElements. The adapter row is refreshed and the fragment's recycler scrolled so the
 * chosen element shows.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Map;

import watchface.TextElement;

public final class WatchFaceGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WatchFaceAdapter2 mAdapter;
    public final WatchFaceEditPreviewView mView;

    public WatchFaceGestureListener(WatchFaceEditPreviewView previewView, WatchFaceAdapter2 adapter) {
        this.mView = previewView;
        this.mAdapter = adapter;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        int position;
        super.onShowPress(e);
        // The loop does not stop at the first hit, so each of several overlapping visible elements
        // under the touch point is processed in turn.
        for (Map.Entry<TextElement, PreviewDrawables> entry : ((Map<TextElement, PreviewDrawables>) (Map) this.mView.entryCache).entrySet()) {
            if (entry.getKey().isVisible() && entry.getValue().area.contains(e.getX(), e.getY())) { // a hidden element keeps its last area
                TextElement element = entry.getKey();
                WatchFaceSet oldSelection = (WatchFaceSet) this.mView.selectedElements.getValue();
                // The highlight flag picks the mode: when true, the touched element replaces the
                // set's first entry instead of being toggled alongside the others.
                if ((Boolean) this.mView.highlightedElements.getValue()) {
                    // single selection: replace the current element with the touched one
                    TextElement old = oldSelection.first();
                    oldSelection.remove((Object) old);
                    this.mAdapter.notifyItemChanged(this.mAdapter.mModelList.indexOf(old));
                    if (element != old) {
                        oldSelection.add(element);
                        position = this.mAdapter.mModelList.indexOf(element);
                    } else {
                        // Touching the element that was already first just clears it, leaving no
                        // row to scroll to.
                        position = -1;
                    }
                    this.mView.selectedElements.setValue(oldSelection);
                } else if (oldSelection.contains(element)) {
                    oldSelection.remove((Object) element);
                    position = this.mAdapter.mModelList.indexOf(element);
                    this.mAdapter.notifyItemChanged(position);
                    this.mView.selectedElements.setValue(oldSelection);
                } else {
                    oldSelection.add(element);
                    position = this.mAdapter.mModelList.indexOf(element);
                    this.mView.selectedElements.setValue(oldSelection);
                }
                // indexOf also gives -1 for an element missing from mModelList, which likewise
                // skips the scroll.
                if (position > -1) {
                    // Half the recycler height, less mTopOffset, sets the row's distance from the
                    // top, e.g. a height of 800 and mTopOffset 100 give 400 - 100 = 300 px.
                    int offset = ((WatchFaceEditFragment) this.mAdapter.mFragment.get()).binding.recyclerElements.getHeight() / 2;
                    ((LinearLayoutManager) ((WatchFaceEditFragment) this.mAdapter.mFragment.get()).binding.recyclerElements.getLayoutManager()).scrollToPositionWithOffset(position, offset - this.mAdapter.mTopOffset);
                }
            }
        }
    }
}
