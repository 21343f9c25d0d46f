package app.behavior;

// Material's SwipeDismissBehavior drag callback, merged in by R8: the real SwipeDismissBehavior (material,
// served) makes and runs its own, and the fields read here are package-private there, so these lines stay
// as they were, out of the build.
/*
import app.info.TypedDelegate;
import app.snackbar.touch.AdSessionConfig;
import app.snackbar.touch.TouchDelegateHolder;

import android.support.v4.media.session.COM1_2;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.CoM8_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

// Drag callback for SwipeDismissBehavior.
public final class SwipeDismissCallback extends COM1_2 {

    public final SwipeDismissBehavior swipeBehavior;
*/
    /**
     * Holds -1 while no pointer is captured; this_ resets it to -1 on release.
     */
/*
    public int activePointerId;
    public int initialLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        swipeBehavior = behavior;
        // Starts at -1 so the first pointer to arrive can be captured.
        activePointerId = -1;
    }

    @Override
    public final int break_(View child) {
        // The child's width is returned as the horizontal drag range.
        return child.getWidth();
    }

    @Override
    public final void case_(int pointerId, View capturedChild) {
        activePointerId = pointerId;
        initialLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        // The flag is set only for the duration of the call, and the parent stops intercepting so
        // the drag keeps receiving touches.
        if (parent != null) {
            SwipeDismissBehavior behavior = swipeBehavior;
            behavior.native_ = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.native_ = false;
        }
    }

    @Override
    public final void else_(int state) {
        TypedDelegate delegate = swipeBehavior.const_;
        if (delegate != null) {
            TouchDelegateHolder holder = (TouchDelegateHolder) delegate.delegate;
            // State 0 resumes holder.state, states 1 and 2 pause it, and other states do nothing;
            // nothing runs while const_ is null.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    AdSessionConfig.getInstance().pause(holder.state);
                }
            } else {
                AdSessionConfig.getInstance().resume(holder.state);
            }
        }
    }

    @Override
    public final boolean g(int pointerId, View child) {
        int currentPointer = activePointerId;
        // Only the pointer already being tracked, or any pointer when none is, can capture the
        // child.
        if (currentPointer == -1 || currentPointer == pointerId) {
            return swipeBehavior.class_(child);
        }
        return false;
    }

    @Override
    public final void goto_(View child, int left, int top) {
        float width = (float) child.getWidth();
        SwipeDismissBehavior behavior = swipeBehavior;
        // With width 200, return_ 0.1 and static_ 0.6, the fade runs from dx 20 to dx 120, so dx
        // 70 gives alpha 1 - 50/100 = 0.5.
        float alphaStart = behavior.return_ * width;
        float alphaEnd = behavior.static_ * (float) child.getWidth();
        float dx = (float) Math.abs(left - initialLeft);
        if (dx <= alphaStart) {
            child.setAlpha(1.0f);
        } else if (dx >= alphaEnd) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - (dx - alphaStart) / (alphaEnd - alphaStart)), 1.0f));
        }
    }

    @Override
    public final int super_(int left, View child) {
        // A layout direction of 1 is right-to-left, which mirrors the allowed side.
        boolean isRtl = child.getLayoutDirection() == 1;
        int direction = swipeBehavior.public_;
        int minX, maxX;
        // Direction 0 allows one side, 1 the mirrored side, and any other value both sides. With
        // initialLeft 0 and width 300 in left-to-right direction 0, left -50 clamps to 0 and 400
        // clamps to 300.
        if (direction == 0) {
            if (isRtl) {
                minX = initialLeft - child.getWidth();
                maxX = initialLeft;
            } else {
                minX = initialLeft;
                maxX = minX + child.getWidth();
            }
        } else if (direction != 1) {
            minX = initialLeft - child.getWidth();
            maxX = initialLeft + child.getWidth();
        } else if (isRtl) {
            minX = initialLeft;
            maxX = minX + child.getWidth();
        } else {
            minX = initialLeft - child.getWidth();
            maxX = initialLeft;
        }
        return Math.min(Math.max(minX, left), maxX);
    }

    @Override
    public final void this_(View child, float xVel, float yVel) {
        boolean shouldDismiss;
        int targetX;
        activePointerId = -1;
        int childWidth = child.getWidth();
        SwipeDismissBehavior behavior = swipeBehavior;
        // With no velocity, a drag of at least half the width dismisses: width 300 gives threshold
        // 150.
        if (xVel != 0.0f) {
            int dir = child.getLayoutDirection() == 1 ? 1 : 0;
            int swipeDir = behavior.public_;
            if (swipeDir == 2) {
                shouldDismiss = true;
                targetX = initialLeft;
            } else if (swipeDir == 0) {
                shouldDismiss = dir != 0 ? xVel < 0.0f : xVel > 0.0f;
                targetX = initialLeft;
            } else if (swipeDir != 1) {
                shouldDismiss = false;
                targetX = initialLeft;
            } else {
                shouldDismiss = dir != 0 ? xVel > 0.0f : xVel < 0.0f;
                targetX = initialLeft;
            }
        } else {
            // No velocity — dismiss only if dragged past threshold
            int dragDist = child.getLeft() - initialLeft;
            int threshold = Math.round((float) child.getWidth() * 0.5f);
            if (Math.abs(dragDist) >= threshold) {
                shouldDismiss = true;
                targetX = initialLeft;
            } else {
                shouldDismiss = false;
                targetX = initialLeft;
            }
        }
        // The exit side follows the fling direction, or if there is no leftward velocity, the side
        // the child was dragged to.
        if (shouldDismiss) {
            if (xVel < 0.0f) {
                targetX = initialLeft - childWidth;
            } else if (child.getLeft() >= initialLeft) {
                targetX = initialLeft + childWidth;
            } else {
                targetX = initialLeft - childWidth;
            }
        }
        // When volatile_ reports true, the follow-up runs on the next animation frame. Otherwise a
        // dismissal hides the view directly.
        if (behavior.class_.volatile_(targetX, child.getTop())) {
            child.postOnAnimation(new CoM8_2(behavior, child, shouldDismiss));
        } else if (shouldDismiss) {
            TypedDelegate delegate = behavior.const_;
            if (delegate != null) {
                delegate.hideView(child);
            }
        }
    }

    @Override
    public final int throw_(int top, View child) {
        // The proposed top is ignored, so the child never moves vertically.
        return child.getTop();
    }
}

*/
/** Name kept; Material's own SwipeDismissBehavior callback does this work. */
public final class SwipeDismissCallback {
}
