/*
 * Shows a floating action button of the watch-face main fragment when run. Type 1 targets the
 * secondary button; 0 and every other value target the primary one. The owner's target must be a
 * WatchFaceMainFragment. A button is shown only while the binding and button exist, the button has
 * no tag and the fragment reports no visible overlay.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import app.ui.binding.MainPagerBinding3;
import app.weather.ui.PageChangeDispatcher;

public final class WatchFaceViewUpdater
implements Runnable {
    public final int viewType;
    public final PageChangeDispatcher owner;

    public WatchFaceViewUpdater(PageChangeDispatcher pageChangeDispatcher, int n) {
        this.viewType = n;
        this.owner = pageChangeDispatcher;
    }

    @Override
    public final void run() {
        switch (this.viewType) {
            case 0: {
                WatchFaceMainFragment fragment = (WatchFaceMainFragment) this.owner.target;
                MainPagerBinding3 binding = fragment.binding;
                // A null binding ends the run without any change.
                if (binding != null) {
                    View fabPrimary = binding.fabPrimary;
                    // A non-null tag on the button keeps it hidden, so setting a tag stops this
                    // runnable from showing it.
                    if (fabPrimary != null && fabPrimary.getTag() == null && !fragment.isOverlayVisible()) {
                        fragment.binding.fabPrimary.show();
                    }
                }
                return;
            }
            case 1: {
                WatchFaceMainFragment fragment = (WatchFaceMainFragment) this.owner.target;
                MainPagerBinding3 binding = fragment.binding;
                if (binding != null) {
                    View fabSecondary = binding.fabSecondary;
                    if (fabSecondary != null && fabSecondary.getTag() == null && !fragment.isOverlayVisible()) {
                        fragment.binding.fabSecondary.show();
                    }
                }
                return;
            }
            default: {
                WatchFaceMainFragment fragment = (WatchFaceMainFragment) this.owner.target;
                MainPagerBinding3 binding = fragment.binding;
                if (binding != null) {
                    View fabPrimary = binding.fabPrimary;
                    if (fabPrimary != null && fabPrimary.getTag() == null && !fragment.isOverlayVisible()) {
                        fragment.binding.fabPrimary.show();
                    }
                }
                return;
            }
        }
    }
}
