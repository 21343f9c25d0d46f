/*
 * Forwards a long press on a view to WatchFaceEditFragment.onTouchPressed with true and consumes
 * the event. Every requestCode, whether 0, 1, 2 or any other value, takes the same path, so the
 * code chosen at construction does not change the result.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int requestCode;
    public final WatchFaceEditFragment handler;

    public LongClickHandler(WatchFaceEditFragment h, int code) {
        this.requestCode = code;
        this.handler = h;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (requestCode) {
            case 0:
                handler.onTouchPressed(v, true);
                return true;
            case 1:
                handler.onTouchPressed(v, true);
                return true;
            case 2:
                handler.onTouchPressed(v, true);
                return true;
            default:
                handler.onTouchPressed(v, true);
                return true;
        }
    }
}
