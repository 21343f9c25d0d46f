package app.task;

import android.animation.ValueAnimator;

/** A {@link Task} over a value animator: its value is the animator's current animated value. */
public final class TaskValue implements Task {
    public final ValueAnimator animator;

    public TaskValue(ValueAnimator animator) {
        this.animator = animator;
    }

    public final Object getValue() {
        return animator.getAnimatedValue();
    }
}
