/*
 * Animator listener that, when an animation finishes, collapses a progress area inside a fragment
 * and then restores the host window. The view changes happen only while the fragment still has a
 * view, is added and not being removed, and the progress indicator is attached with the lifecycle
 * at least CREATED; otherwise those views are left untouched. The window flags are cleared
 * whenever the fragment still has an activity, so screen timeout and touch input come back even if
 * the views were already torn down.
 */
package app.ui3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.lifecycle.Lifecycle;
import app.ads.BaseAdFragment;

public final class ProgressHideTask extends AnimatorListenerAdapter {

    public final BaseAdFragment fragment;
    public final LinearProgressIndicator progressIndicator;
    public final View contentView;
    public final View hintView;
    /**
     * Height written into the content view's layout params once it is hidden.
     */
    public final int hiddenHeight;

    public ProgressHideTask(BaseAdFragment fragment, LinearProgressIndicator progressIndicator, View hintView, View contentView, int hiddenHeight) {
        this.fragment = fragment;
        this.progressIndicator = progressIndicator;
        this.hintView = hintView;
        this.contentView = contentView;
        this.hiddenHeight = hiddenHeight;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator taskContext) {
        BaseAdFragment fragment = this.fragment;
        if (fragment.getView() != null
                && fragment.isAdded()
                && (!fragment.isRemoving())) {
            LinearProgressIndicator progressBar = this.progressIndicator;
            if (progressBar.isAttachedToWindow()
                    && fragment.getLifecycle().getCurrentState()
                            .isAtLeast(Lifecycle.State.CREATED)
            ) {
                final View hintView = this.hintView;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                // INVISIBLE, unlike GONE, keeps the indicator's space in the layout.
                progressBar.setVisibility(View.INVISIBLE);
                final View contentView = this.contentView;
                contentView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.height = this.hiddenHeight;
                contentView.setLayoutParams(layoutParams);
            }
        }
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            // 允许息屏并恢复触摸
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
