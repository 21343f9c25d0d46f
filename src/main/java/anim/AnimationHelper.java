package anim;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/** Sets up a progress animator: the bar fills evenly over the whole duration. */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static void setUp(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }
}
