package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * The value animator ProgressRunnable expands its view with: setListener takes the listener of
 * each animated value, setUpdateListener the one told when the animation starts and ends.
 */
public final class AnimatorBuilder extends ValueAnimator {
    public void setListener(ValueAnimator.AnimatorUpdateListener listener) {
        addUpdateListener(listener);
    }

    public void setUpdateListener(Animator.AnimatorListener listener) {
        addListener(listener);
    }

    /** Runs from the first value to the last, or the other way when reverse is set. */
    public void start(boolean reverse) {
        if (reverse) {
            reverse();
        } else {
            start();
        }
    }
}
