// Stand-in for the Pangle ads SDK's app-open ad listener (com.pangle.global, not served): the
// three events the app's mediation code receives. No ad is ever shown through it.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
