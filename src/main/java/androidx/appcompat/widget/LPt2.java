package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment;

/**
 * Touch listener of the watch-face editor's move buttons (kind 2): a long press starts the
 * repeated move (LongClickHandler), and lifting or cancelling the touch ends it (a tap's one step
 * is its click's). The event is not consumed, so the buttons still click and long-click.
 */
public final class LPt2 implements View.OnTouchListener {
    public final WatchFaceEditFragment owner;
    public final int kind;

    public LPt2(WatchFaceEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            owner.touchedViewId = View.NO_ID;
        }
        return false;
    }
}
