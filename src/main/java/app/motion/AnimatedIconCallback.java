package app.motion;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import hu.selronia.quatedex.ui.notifications.NotificationEditPlayDialogFragment;

/**
 * Animation callback of an animated button icon; kind 2 is the test-notification dialog's play
 * icon: the play button is off while its icon plays (a test is being sent) and on again after.
 */
public final class AnimatedIconCallback extends Animatable2Compat.AnimationCallback {
    public final Object target;

    public final int kind;

    public AnimatedIconCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        NotificationEditPlayDialogFragment dialog = (NotificationEditPlayDialogFragment) target;
        if (dialog.mPlayButton != null) {
            dialog.mPlayButton.setEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        NotificationEditPlayDialogFragment dialog = (NotificationEditPlayDialogFragment) target;
        if (dialog.mPlayButton != null) {
            dialog.mPlayButton.setEnabled(true);
        }
    }
}
