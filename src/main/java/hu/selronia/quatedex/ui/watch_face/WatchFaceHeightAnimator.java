/*
 * Drives the collapsing toolbar's height from a ValueAnimator's Float value, read as running from
 * 0 to 1. Mode 0 turns that value into a shrinking height, from the fragment's savedHeight down to
 * the toolbar's own height. Any other mode grows the height from the toolbar height up to
 * savedHeight. Each frame writes the new height back through setLayoutParams so the layout is
 * redone.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class WatchFaceHeightAnimator
implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final WatchFaceMainFragment fragment;

    public WatchFaceHeightAnimator(WatchFaceMainFragment watchFaceMainFragment, int n) {
        this.mode = n;
        this.fragment = watchFaceMainFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0: {
                WatchFaceMainFragment fragment = this.fragment;
                ViewGroup.LayoutParams layoutParams = fragment.binding.collapsingToolbar.getLayoutParams();
                int height = fragment.binding.toolbar.getLayoutParams().height;
                // range is negative when savedHeight is below the toolbar height, and each mode
                // then moves the other way.
                float range = fragment.savedHeight - fragment.binding.toolbar.getLayoutParams().height;
                // Example: toolbar 56, savedHeight 200, value 0.25 gives 56 + (int)(0.75 * 144) =
                // 56 + 108 = 164.
                layoutParams.height = height + (int) ((1.0F - (Float) animator.getAnimatedValue()) * range);
                fragment.binding.collapsingToolbar.setLayoutParams(layoutParams);
                return;
            }
            default: {
                WatchFaceMainFragment fragment = this.fragment;
                ViewGroup.LayoutParams layoutParams = fragment.binding.collapsingToolbar.getLayoutParams();
                int height = fragment.binding.toolbar.getLayoutParams().height;
                float range = fragment.savedHeight - fragment.binding.toolbar.getLayoutParams().height;
                // With the same numbers, value 0.25 gives 56 + (int)(0.25 * 144) = 56 + 36 = 92.
                layoutParams.height = height + (int) ((Float) animator.getAnimatedValue() * range);
                fragment.binding.collapsingToolbar.setLayoutParams(layoutParams);
                return;
            }
        }
    }
}
