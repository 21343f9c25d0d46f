package app.behavior;

import anim.AnimUtils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

// Slide direction helper — computes animation offsets for a view sliding off one edge.
public final class SlideDirectionHelper extends AnimUtils {

    /**
     * 0 slides off the bottom, 1 off the left edge, and any other value off the right; every
     * switch falls back to the right-edge case.
     */
    public final int direction;

    public SlideDirectionHelper(int direction) {
        // The base is always constructed with 0, whatever the direction.
        super(0);
        this.direction = direction;
    }

    // Computes the margin-aware size based on direction.
    // Bottom: height + bottomMargin; Left: width + leftMargin; Right: width + rightMargin.
    @Override
    public final int getMarginAwareSize(View view, ViewGroup.MarginLayoutParams margin) {
        switch (direction) {
            case 0:
                // Height 100 with bottomMargin 16 gives 116, so the margin is travelled as well.
                return view.getMeasuredHeight() + margin.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + margin.leftMargin;
            default:
                return view.getMeasuredWidth() + margin.rightMargin;
        }
    }

    // Maps the direction to its constant: 0 -> 1, 1 -> 2, otherwise 0.
    @Override
    public final int getAxis() {
        switch (direction) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    // Returns an animator for the given offset and direction.
    // Bottom: translationY = offset; Left: translationX = -offset; Right: translationX = offset.
    @Override
    public final ViewPropertyAnimator animateOffset(int offset, View view) {
        switch (direction) {
            case 0:
                return view.animate().translationY(offset);
            case 1:
                // Negated so the view moves left: offset 120 gives translationX -120.
                return view.animate().translationX(-offset);
            default:
                return view.animate().translationX(offset);
        }
    }
}
