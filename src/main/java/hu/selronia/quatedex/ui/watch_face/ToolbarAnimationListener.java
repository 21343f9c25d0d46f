/*
 * Finishes a collapsing-toolbar animation on a WatchFaceMainFragment. The operator value chooses
 * the end state: either collapse to the plain toolbar's height, or restore the height and content
 * scrim the fragment saved. Cancel goes through the same end handling, and start and repeat do
 * nothing.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.animation.Animator;
import android.view.ViewGroup;

public final class ToolbarAnimationListener implements Animator.AnimatorListener {

    public final int operator;
    public final WatchFaceMainFragment that;

    public ToolbarAnimationListener(WatchFaceMainFragment watchFaceFragment, int operator) {
        this.operator = operator;
        this.that = watchFaceFragment;
    }

    private void onAnimationHidden(Animator animator) {
    }

    private void onAnimationShown(Animator animator) {
    }

    private void onAnimationReset(Animator animator) {
    }

    private void onAnimationLayout(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.operator) {
            case 0:
                // Routing cancel to the end handler means a cancelled animation still leaves the
                // toolbar in its final layout, not at some in-between size.
                this.onAnimationEnd(animator);
                return;
            default:
                this.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.operator) {
            case 0: {
                WatchFaceMainFragment fragment = this.that;
                if (fragment.binding != null) {
                    // Clearing the update listener first stops per-frame callbacks before the
                    // height is set directly below.
                    fragment.binding.collapsingToolbar.animate().setUpdateListener(null);
                    // The app bar collapses without animation. The collapsing toolbar then takes
                    // the toolbar's own layout height, so no expanded area remains.
                    fragment.binding.appBar.setExpanded(false, false);
                    ViewGroup.LayoutParams titleLayoutParams = fragment.binding.collapsingToolbar.getLayoutParams();
                    titleLayoutParams.height = fragment.binding.toolbar.getLayoutParams().height;
                    fragment.binding.collapsingToolbar.setLayoutParams(titleLayoutParams);
                }
                return;
            }
            default: {
                WatchFaceMainFragment fragment = this.that;
                if (fragment.binding != null) {
                    fragment.binding.collapsingToolbar.animate().setUpdateListener(null);
                    ViewGroup.LayoutParams titleLayoutParams = fragment.binding.collapsingToolbar.getLayoutParams();
                    // This branch depends on savedHeight and savedContentScrim being stored in the
                    // fragment before the animation runs.
                    titleLayoutParams.height = fragment.savedHeight;
                    fragment.binding.collapsingToolbar.setLayoutParams(titleLayoutParams);
                    fragment.binding.collapsingToolbar.setContentScrim(fragment.savedContentScrim);
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.operator) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.operator) {
            case 0:
            default:
                return;
        }
    }
}
