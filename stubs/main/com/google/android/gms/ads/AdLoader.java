// Stand-in for the Google Mobile Ads SDK's v20+ public API (no registry serves a usable version). Ads are not
// rebuilt here: nothing is fetched, every load reports that no ad is available (onAdFailedToLoad, code 3 "no fill"),
// posted on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener listener;

    AdLoader(Builder builder) {
        listener = builder.listener;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(listener);
    }

    public static final class Builder {
        AdListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
