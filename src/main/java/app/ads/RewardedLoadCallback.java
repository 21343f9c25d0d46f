/*
 * Load callback for RewardedAdDialogFragment.loadAd that remembers which unit id resource was
 * requested. On failure it clears the fragment's ad and, if the dialog still has context and a
 * target and is not cancelled, moves on. Unit 2132017270 falls back to 2132017271; any other unit
 * ends through handleReward(null). On success it checks the unit id, stores the ad, attaches a
 * FullScreenCallback, stamps KEY_LAST_AD_TIME and shows the ad with a TimePickerHelper reward
 * listener.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.core2.PreferenceStore;
import app.ui.binding.TimePickerHelper;

public final class RewardedLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final RewardedAdDialogFragment fragment;
    public final int requestCode;

    public RewardedLoadCallback(RewardedAdDialogFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdDialogFragment rewardedAdDialogFragment = this.fragment;
        rewardedAdDialogFragment.rewardedAd = null;
        if (rewardedAdDialogFragment.getContext() != null && rewardedAdDialogFragment.getTargetFragment() != null && !rewardedAdDialogFragment.cancelled) {
            if (this.requestCode == 2132017270) {
                // The target is cast to BaseAdFragment. If its monitoring flag is true, loadAd
                // does nothing and the dialog stays open.
                rewardedAdDialogFragment.loadAd(2132017271, ((BaseAdFragment) rewardedAdDialogFragment.getTargetFragment()).getAdManager().isMonitoringEnabled());
            } else {
                rewardedAdDialogFragment.handleReward(null);
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        final RewardedAdDialogFragment rewardedAdDialogFragment = this.fragment;
        // No context, a cancel, or an ad whose unit id differs from the requested resource ends
        // the flow without showing anything.
        if (rewardedAdDialogFragment.getContext() == null || rewardedAdDialogFragment.cancelled || !rewardedAdDialogFragment.getString(this.requestCode).equals(rewardedInterstitialAd.getAdUnitId())) {
            rewardedAdDialogFragment.handleReward(null);
            return;
        }
        // Storing the ad makes any later loadAd call skip a new request.
        rewardedAdDialogFragment.rewardedAd = rewardedInterstitialAd;
        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
        Context context = rewardedAdDialogFragment.getContext();
        if (!(context == null || rewardedAdDialogFragment.cancelled)) {
            // The host activity is cast to AdActivity to reach its settings for the timestamp.
            AdActivity adActivity = (AdActivity) rewardedAdDialogFragment.getActivity();
            (adActivity != null ? adActivity.getSettings() : null).setLong(PreferenceStore.KEY_LAST_AD_TIME, System.currentTimeMillis());
            rewardedInterstitialAd.show(rewardedAdDialogFragment.requireActivity(), new TimePickerHelper(this, 14));
        }
    }
}
