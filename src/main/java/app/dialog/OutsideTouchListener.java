/*
 * Passes touches that land outside the dialog's drawn content to the dialog as a rewritten copy of
 * the event. The content rectangle is rebuilt on every touch from a child view's bounds plus the
 * insets captured here. Touches inside it return false so the view handles them normally.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        // Read once from the dialog's context and used only below API 28, to place the forwarded
        // point.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View findViewById = view.findViewById(16908290);
        // Only the origin is shifted by the insets; size stays the child's. Example: child at
        // (0,0), 300x200, insets 16/24 gives (16,24)-(316,224).
        int left = findViewById.getLeft() + this.insetLeft;
        int top = findViewById.getTop() + this.insetTop;
        RectF rectF = new RectF(left, top, findViewById.getWidth() + left, findViewById.getHeight() + top);
        if (rectF.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 this replaces the action set just above with code 0, and moves the point
        // one pixel past the slop above and left of the window. Example: slop 8 gives (-9,-9).
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = this.touchSlop;
            obtain.setLocation((-i) - 1, (-i) - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
