package app.ui3;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ads.BaseAdFragment;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.lifecycle.Lifecycle;

/**
 * Once the expand animation ends, shows the progress indicator, but only if the fragment and the
 * indicator are still usable.
 */
public final class DeferredProgressShow extends AnimatorListenerAdapter {
    public final BaseAdFragment fragment;
    public final LinearProgressIndicator progressIndicator;

    public DeferredProgressShow(BaseAdFragment fragment, LinearProgressIndicator linearProgressIndicator) {
        this.fragment = fragment;
        this.progressIndicator = linearProgressIndicator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BaseAdFragment baseAdFragment = this.fragment;
        // The fragment must have a view, be added and not be removing. The indicator must be
        // attached and the lifecycle must be at least CREATED.
        if (baseAdFragment.getView() != null && baseAdFragment.isAdded() && !baseAdFragment.isRemoving()) {
            LinearProgressIndicator linearProgressIndicator = this.progressIndicator;
            if (linearProgressIndicator.isAttachedToWindow() && baseAdFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                linearProgressIndicator.show();
            }
        }
    }
}
