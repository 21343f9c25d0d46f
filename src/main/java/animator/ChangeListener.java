package animator;

import android.animation.ValueAnimator;

/**
 * Update listener of the main screen's counter animation: each frame of the value animator reaches
 * {@link #onValueChanged} as a {@link TaskResult}.
 */
public interface ChangeListener extends ValueAnimator.AnimatorUpdateListener {
    void onValueChanged(TaskContext task);

    @Override
    default void onAnimationUpdate(ValueAnimator animation) {
        onValueChanged(new TaskResult(animation));
    }
}
