// Stand-in for the Pangle ads SDK's public API (no registry serves it). Ads are not rebuilt here: this is the
// listener interface that the app implements, with the members the app's code overrides; the stand-in never
// shows an ad, so nothing calls it.
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Told when a native ad is shown, clicked or dismissed. */
public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
