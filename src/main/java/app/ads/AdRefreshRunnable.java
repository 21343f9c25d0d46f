/*
 * Delayed task, posted by AdEventListener after every fourth impression, that replaces the
 * fragment's banner with a fresh load. It repeats the liveness and null checks because the
 * fragment may change during the delay. It then detaches and destroys the old banner before
 * requesting unit 2132017262 with the stored flags and container.
 */
package app.ads;

import android.view.ViewGroup;

public final class AdRefreshRunnable implements Runnable {
    public final AdEventListener listener;
    public final boolean isFirst;
    public final boolean isDefault;
    public final ViewGroup container;

    public AdRefreshRunnable(AdEventListener listener, boolean isFirst, boolean isDefault, ViewGroup container) {
        this.listener = listener;
        this.isFirst = isFirst;
        this.isDefault = isDefault;
        this.container = container;
    }

    @Override
    public final void run() {
        if (!this.listener.fragment.isRemoving() && this.listener.fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) && this.listener.fragment.bannerAdView != null && this.listener.fragment.bannerContainer != null && this.listener.fragment.bannerContainer.get() != null) {
            this.listener.fragment.bannerAdView.setAdListener(null);
            this.listener.fragment.bannerAdView.destroy();
            this.listener.fragment.bannerAdView = null;
            // Reloading the first-tier unit restarts the fallback chain that
            // AdEventListener.onAdFailedToLoad walks.
            this.listener.fragment.loadBannerAd(this.isFirst, this.isDefault, 2132017262, this.container);
        }
    }
}
