package app.snackbar.touch;
// Library code R8 merged in: the material library's transient bottom bar internals (its bar, behavior and manager fields are private or renamed there); the app shows snackbars through the served library, so the original lines stay unchanged in these comments.

/*
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

*/
/**
 * An end at step 0 or 2 means hidden, and any other step means shown. At start, step 1 fades the
 * content in and step 2 fades it out.
 */
/*
public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int step;
    public final TransientBar snackbar;

    public SnackbarAnimatorListener(TransientBar bar, int i) {
        this.step = i;
        this.snackbar = bar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.step) {
            case 0:
            case 2:
                this.snackbar.onHidden();
                return;
            default:
                this.snackbar.onShown();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.step) {
            case 1:
                TransientBar bar = this.snackbar;
                SnackbarContentLayout content = bar.contentLayout;
                int i = bar.slideDuration;
                int i2 = bar.contentFadeDuration;
                content.class_.setAlpha(0.0f);
                long j = (long) i2;
                // The delay is slideDuration minus contentFadeDuration, so the fade ends together
                // with the slide. For example, 250 and 150 start the fade at 100 ms.
                // contentFadeDuration must not exceed slideDuration, because a negative start
                // delay is rejected.
                ViewPropertyAnimator startDelay = content.class_.animate().alpha(1.0f).setDuration(j).setInterpolator(content.final_).setStartDelay((long) (i - i2));
                startDelay.start();
                // The second child is only animated while it is VISIBLE (0).
                if (content.const_.getVisibility() == 0) {
                    content.const_.setAlpha(0.0f);
                    content.const_.animate().alpha(1.0f).setDuration(j).setInterpolator(content.final_).setStartDelay((long) (i - i2)).start();
                    return;
                }
                return;
            case 2:
                TransientBar bar2 = this.snackbar;
                SnackbarContentLayout content2 = bar2.contentLayout;
                content2.class_.setAlpha(1.0f);
                long j2 = (long) bar2.fadeDuration;
                // The fade-out starts immediately and runs for fadeDuration, the same length as
                // the fade animator.
                ViewPropertyAnimator startDelay2 = content2.class_.animate().alpha(0.0f).setDuration(j2).setInterpolator(content2.final_).setStartDelay(0);
                startDelay2.start();
                if (content2.const_.getVisibility() == 0) {
                    content2.const_.setAlpha(1.0f);
                    content2.const_.animate().alpha(0.0f).setDuration(j2).setInterpolator(content2.final_).setStartDelay(0).start();
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public SnackbarAnimatorListener(TransientBar bar, int i, int i1) {
        this.step = i1;
        this.snackbar = bar;
    }
}

*/