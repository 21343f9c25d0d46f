// Stand-in for the Pangle ads SDK's native ad listener (com.pangle.global, not served): the three
// events the app's mediation code receives. No ad is ever shown through it.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
