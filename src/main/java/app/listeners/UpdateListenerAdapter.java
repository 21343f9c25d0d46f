package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import app.weather.ui.SwipeRefreshFragment;

/**
 * Update listener of the weather summary's reveal animation: the animated int (0 to the icon's
 * width) is the right edge of the summary icon's clip bounds, so the icon shows as it slides in.
 */
public final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public UpdateListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        SwipeRefreshFragment fragment = (SwipeRefreshFragment) target;
        if (fragment.binding == null) {
            return;
        }
        View icon = fragment.binding.summaryIcon;
        icon.setClipBounds(new Rect(0, 0, (Integer) animator.getAnimatedValue(), icon.getHeight()));
    }
}
