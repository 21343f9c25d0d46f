/*
 * Handles native-ad load results for an AdActivity and remembers which unit id resource was
 * requested. On failure it finds the BaseAdFragment through activityRef. If that fragment is alive
 * and has no native ad, it first shows a cached ad from NativeAdCache. Otherwise it retries once
 * or hides a view. Success records the time under KEY_LAST_AD_TIME.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.core2.AppComponent;
import app.core2.Logger2;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public final class AdLoadListener extends AdListener {

    public final AdActivity activity;
    public final int requestCode;

    public AdLoadListener(AdActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        try {
            if (!(this.activity.activityRef == null || this.activity.activityRef.get() == null)) {
                // The cast assumes activityRef holds a BaseAdFragment; a ClassCastException falls
                // into the catch below.
                BaseAdFragment fragment = (BaseAdFragment) this.activity.activityRef.get();
                if (!fragment.isRemoving() && fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) && fragment.nativeAd == null) {
                    // A cached ad is preferred over a new request; the return skips the retry.
                    NativeAd nativeAd = NativeAdCache.holder.getAd();
                    if (nativeAd != null) {
                        fragment.showNativeAd(nativeAd);
                        return;
                    }
                    // If request 2132017267 fails, lastNativeLoadTime is stamped and unit
                    // 2132017268 is tried. If 2132017268 then fails, the code no longer matches,
                    // so only view 2131361972 is hidden, and only when the layout has more than
                    // two children.
                    if (requestCode == 2132017267) {
                        AdActivity.lastNativeLoadTime = System.currentTimeMillis();
                        this.activity.loadNativeAd(fragment, 2132017268);
                    } else if (fragment.nativeAd == null && fragment.nativeAdView != null && fragment.nativeContainer != null && fragment.nativeContainer.get() != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed() && !fragment.isRemoving()) {
                        ViewGroup nativeAdLayout = (ViewGroup) fragment.nativeContainer.get();
                        if (nativeAdLayout.getChildCount() > 2) {
                            nativeAdLayout.findViewById(2131361972).setVisibility(8);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception is logged through the shared AppComponent rather than thrown back into
            // the ad SDK callback.
            Logger2 logger = SharedHolder.getInstance();
            ((AppComponent) logger).logError("", e);
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The time is stored only when the activity is alive and its settings object exists.
        if (!this.activity.isDestroyed() && this.activity.getSettings() != null) {
            this.activity.getSettings().setLong(PreferenceStore.KEY_LAST_AD_TIME, System.currentTimeMillis());
        }
    }
}
