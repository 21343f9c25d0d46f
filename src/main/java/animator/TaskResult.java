package animator;

import android.animation.ValueAnimator;

/** A {@link TaskContext} over a value animator: its value is the animator's current animated value. */
public final class TaskResult implements TaskContext {
    public final ValueAnimator animator;

    public TaskResult(ValueAnimator animator) {
        this.animator = animator;
    }

    public final Object getValue() {
        return animator.getAnimatedValue();
    }
}
