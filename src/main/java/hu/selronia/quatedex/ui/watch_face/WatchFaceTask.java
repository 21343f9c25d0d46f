/*
 * Runnable tied to WatchFaceEditFragment whose kind picks one deferred UI step. Kind 0 builds a
 * preview drawable from the current WatchFaceModel and publishes it on changeSignal. Kinds 1 and 2
 * attach the fragment's badge to the more chip. Any other kind animates the resource page of the
 * parent editor. Kind 0 skips a missing model or signal, kinds 1 and 2 skip a missing badge, and
 * the default skips a page that is not cached.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import hu.selronia.quatedex.model.WatchFaceModel;

import app.ui3.FontLoader;

public final class WatchFaceTask implements Runnable {
    public final int kind;
    public final WatchFaceEditFragment fragment;

    public WatchFaceTask(WatchFaceEditFragment watchFaceEditFragment, int i) {
        this.kind = i;
        this.fragment = watchFaceEditFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WatchFaceEditFragment watchFaceEditFragment = this.fragment;
                WatchFaceModel watchFaceModel = (WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue();
                if (watchFaceModel != null) {
                    Drawable preview = FontLoader.createPreview(watchFaceEditFragment.getContext(), watchFaceModel);
                    androidx.lifecycle.MutableLiveData changeSignal = watchFaceEditFragment.changeSignal;
                    if (changeSignal != null) {
                        // postValue delivers the drawable on the main thread, so this step may run
                        // on another thread; observers of changeSignal receive the preview.
                        changeSignal.postValue(preview);
                    }
                }
                return;
            case 1:
                WatchFaceEditFragment watchFaceEditFragment2 = this.fragment;
                com.google.android.material.badge.BadgeDrawable badgeDrawable = watchFaceEditFragment2.badgeDrawable;
                if (badgeDrawable != null) {
                    // Kinds 1 and 2 do the same work, and a null badge means there is nothing to
                    // attach.
                    com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(badgeDrawable, watchFaceEditFragment2.binding.chipMore);
                    return;
                }
                return;
            case 2:
                WatchFaceEditFragment watchFaceEditFragment3 = this.fragment;
                com.google.android.material.badge.BadgeDrawable badgeDrawable2 = watchFaceEditFragment3.badgeDrawable;
                if (badgeDrawable2 != null) {
                    com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(badgeDrawable2, watchFaceEditFragment3.binding.chipMore);
                    return;
                }
                return;
            default:
                // The parent is cast to WatchFaceEditMainFragment without a check;
                // cachedSecond.get() gives null when the resource page is not held, and then no
                // animation runs.
                WatchFaceEditMainFragment watchFaceEditMainFragment = (WatchFaceEditMainFragment) this.fragment.getParentFragment();
                WatchFaceEditResourceFragment watchFaceEditResourceFragment = (WatchFaceEditResourceFragment) watchFaceEditMainFragment.pagerAdapter.cachedSecond.get();
                if (watchFaceEditResourceFragment != null) {
                    Animation animation = AnimationUtils.loadAnimation(watchFaceEditMainFragment.getContext(), 2130772003);
                    watchFaceEditResourceFragment.binding.getRoot().startAnimation(animation);
                    return;
                }
                return;
        }
    }
}
