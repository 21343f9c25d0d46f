/*
 * Runs a banner ad's fallback and refresh cycle for one BaseAdFragment. When a load fails on the
 * unit whose id is string resource 2132017262, the banner is destroyed and the fragment loads
 * again with unit 2132017263 or 2132017264, chosen by useConsent. A failure on any other unit
 * hides child view 2131361972 instead. Impressions on unit 2132017263 count up the fragment's
 * adStatus, and every fourth one schedules an AdRefreshRunnable. Each callback first checks that
 * the fragment is not being removed, is at least CREATED, and still holds its banner view and
 * container.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.core2.PreferenceStore;

public final class AdEventListener extends AdListener {

    public final BaseAdFragment fragment;
    /**
     * Passed back as the first argument of loadBannerAd. It is set from the constructor's
     * isDefault.
     */
    public final boolean useNative;
    /**
     * Chooses the fallback unit after a failure. When true, AdActivity.lastCheckTime is also
     * stamped.
     */
    public final boolean useConsent;

    /**
     * isFirst is stored as useConsent and isDefault as useNative, so these arguments arrive
     * swapped relative to loadBannerAd's order.
     */
    public AdEventListener(BaseAdFragment fragment, boolean isFirst, boolean isDefault) {
        this.fragment = fragment;
        this.useConsent = isFirst;
        this.useNative = isDefault;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure is acted on only while the container has at least one child; otherwise it is
        // ignored.
        if (!this.fragment.isRemoving() && this.fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) && this.fragment.bannerAdView != null && this.fragment.bannerContainer != null && this.fragment.bannerContainer.get() != null && ((ViewGroup) this.fragment.bannerContainer.get()).getChildCount() >= 1) {
            ViewGroup bannerAdLayout = (ViewGroup) this.fragment.bannerContainer.get();
            // Only a failure of the first-tier unit triggers a reload; failures of later units end
            // the chain.
            if (this.fragment.getString(2132017262).equals(this.fragment.bannerAdView.getAdUnitId())) {
                // The listener is cleared before destroy so the old view sends this listener no
                // further callbacks.
                this.fragment.bannerAdView.setAdListener(null);
                this.fragment.bannerAdView.destroy();
                // Nulling the field makes the guards here and in AdRefreshRunnable see no banner
                // until a new one is assigned.
                this.fragment.bannerAdView = null;
                if (this.useConsent) {
                    AdActivity.lastCheckTime = System.currentTimeMillis();
                    this.fragment.loadBannerAd(this.useNative, this.useConsent, 2132017263, bannerAdLayout);
                    return;
                }
                this.fragment.loadBannerAd(this.useNative, this.useConsent, 2132017264, bannerAdLayout);
                return;
            }
            // A later unit failed, so view 2131361972 is set to GONE if the layout has it.
            View view = bannerAdLayout.findViewById(2131361972);
            if (view != null) {
                view.setVisibility(8);
            }
        }
    }

    @Override
    public final void onAdImpression() {
        // The ++ runs only when every earlier condition holds, because && short-circuits. From
        // adStatus 0, impressions one to three leave it at 1, 2 and 3; the fourth makes it 4,
        // which is above 3, so it resets to 0 and a refresh is queued.
        if (!this.fragment.isRemoving() && this.fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) && this.fragment.bannerAdView != null && this.fragment.bannerContainer != null && this.fragment.bannerContainer.get() != null && this.fragment.getString(2132017263).equals(this.fragment.bannerAdView.getAdUnitId()) && ++this.fragment.adStatus > 3) {
            this.fragment.adStatus = 0;
            ViewGroup bannerAdLayout = (ViewGroup) this.fragment.bannerContainer.get();
            // The refresh runs 5000 ms later on the container's thread and re-checks the fragment,
            // which may be gone by then.
            bannerAdLayout.postDelayed(new AdRefreshRunnable(this, this.useNative, this.useConsent, bannerAdLayout), 5000);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (!this.fragment.isRemoving() && this.fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) && this.fragment.bannerAdView != null && this.fragment.bannerContainer != null && this.fragment.bannerContainer.get() != null) {
            ViewGroup bannerAdLayout = (ViewGroup) this.fragment.bannerContainer.get();
            // The views are hidden and the load time is recorded only when the container has more
            // than two children.
            if (bannerAdLayout.getChildCount() > 2) {
                bannerAdLayout.findViewById(2131361972).setVisibility(8);
                bannerAdLayout.findViewById(2131361980).setVisibility(8);
                if (this.fragment.getAdManager() != null) {
                    this.fragment.getAdManager().setLong(PreferenceStore.KEY_LAST_AD_TIME, System.currentTimeMillis());
                }
            }
        }
    }
    /**
     * The click, close and open callbacks are deliberately empty.
     */
    @Override
    public final void onAdClicked() {}
    @Override
    public final void onAdClosed() {}
    @Override
    public final void onAdOpened() {}
}
