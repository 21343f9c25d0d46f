package app.anim;

import android.animation.ValueAnimator;

/**
 * Update listener of the main screen's counter animation: each frame of the value animator reaches
 * {@link #onUpdate} as a {@link ValueTask}.
 */
public interface UpdateListener extends ValueAnimator.AnimatorUpdateListener {
    void onUpdate(TaskContext task);

    @Override
    default void onAnimationUpdate(ValueAnimator animation) {
        onUpdate(new ValueTask(animation));
    }
}
