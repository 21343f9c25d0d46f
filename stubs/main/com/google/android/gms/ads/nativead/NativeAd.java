// Stand-in for the Google Mobile Ads SDK's v20+ public API (no registry serves a usable version). Ads are not
// rebuilt here: nothing is fetched, every load reports that no ad is available (onAdFailedToLoad, code 3 "no fill"),
// posted on the main thread as the SDK does.
package com.google.android.gms.ads.nativead;

/** A native ad; this stand-in never delivers one, so only its shape is here. */
public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
