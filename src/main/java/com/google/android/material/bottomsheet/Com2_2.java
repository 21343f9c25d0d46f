/*
 * Turns touches on the colour sheet's gradient bar into edits of the watch-face colour's stop
 * positions, each a fraction from 0 to 1 of the gradient width, drawn after horizontalPadding. The
 * tap handler writes the chosen stop's index into selectionSource, and the scroll handler reads
 * that index back and moves only that stop, so a drag always acts on the stop picked last.
 */
package com.google.android.material.bottomsheet;

import android.view.GestureDetector;
import android.view.MotionEvent;

import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorGradientView;

/**
 * Gesture listener built as (kind, target). Kind 1: the colour sheet's gradient bar; a tap
 * selects the colour stop nearest to it, a drag moves the selected stop along the bar.
 */
public final class Com2_2 extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public Com2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // With no colour set, the down event is reported as not handled.
        return ((BottomSheetWatchFaceColorGradientView) target).watchFaceColor != null;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        BottomSheetWatchFaceColorGradientView view = (BottomSheetWatchFaceColorGradientView) target;
        if (view.watchFaceColor == null || view.selectionSource == null || view.gradientWidth <= 0f) {
            return false;
        }
        float[] positions = view.watchFaceColor.getPositions();
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < positions.length; i++) {
            // Each stop is mapped to pixels and compared with the tap, and strict < keeps the
            // first stop on a tie; e.g. width 200, padding 16, stops {0, 0.5, 1} sit at 16, 116
            // and 216, so a tap at 100 (distances 84, 16, 116) picks index 1.
            float distance = Math.abs(positions[i] * view.gradientWidth + view.horizontalPadding - e.getX());
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        // An empty positions array leaves nearest at -1.
        if (nearest < 0) {
            return false;
        }
        view.selectionSource.setValue(nearest);
        view.invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        BottomSheetWatchFaceColorGradientView view = (BottomSheetWatchFaceColorGradientView) target;
        if (view.watchFaceColor == null || view.selectionSource == null || view.gradientWidth <= 0f
                || !(view.selectionSource.getValue() instanceof Integer)) {
            return false;
        }
        int selected = (Integer) view.selectionSource.getValue();
        float[] positions = view.watchFaceColor.getPositions();
        if (selected < 0 || selected >= positions.length) {
            return false;
        }
        // This reverses the tap's mapping for the current pointer; e.g. x 66 with padding 16 and
        // width 200 gives 0.25, and a drag past either end is clamped to 0 or 1.
        float position = (e2.getX() - view.horizontalPadding) / view.gradientWidth;
        positions[selected] = Math.max(0f, Math.min(1f, position));
        view.updateGradient();
        return true;
    }
}
