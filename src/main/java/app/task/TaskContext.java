package app.task;

import android.animation.ValueAnimator;

/**
 * Update listener of the main screen's counter animation: each frame of the value animator reaches
 * {@link #onTaskUpdate} as a {@link TaskValue}.
 */
public interface TaskContext extends ValueAnimator.AnimatorUpdateListener {
    void onTaskUpdate(Task task);

    @Override
    default void onAnimationUpdate(ValueAnimator animation) {
        onTaskUpdate(new TaskValue(animation));
    }
}
