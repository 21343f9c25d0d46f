/*
 * Reacts when a full-screen ad is dismissed or fails to show, in one of three modes chosen at
 * construction. Mode 2 serves an AdActivity's interstitial: it drops the activity's ad and
 * unmutes, and a failed show also records lastFailTime. Mode 0 treats the load callback as a
 * RewardedLoadCallback, and every other mode treats it as a RewardedAdCallback; both then clear
 * that fragment's rewarded ad and report a null reward. Clicks, impressions and the shown event do
 * nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Must be a RewardedLoadCallback for mode 0 and a RewardedAdCallback for any mode other than 0
     * and 2, or the casts in the handlers throw.
     */
    public final AdLoadCallback loadCallback;
    public final int mode;

    /** Mode 2: the activity's interstitial, shown at shownAt. */
    public AdActivity activity;
    public long shownAt;

    public FullScreenCallback(AdLoadCallback adLoadCallback, int i) {
        mode = i;
        loadCallback = adLoadCallback;
    }

    public FullScreenCallback(AdActivity activity, long shownAt) {
        this.mode = 2;
        this.loadCallback = null;
        this.activity = activity;
        this.shownAt = shownAt;
    }

    private final void reset() {
    }

    private final void release() {
    }

    private final void dispose() {
    }

    private final void cleanup() {
    }

    private final void onReset() {
    }

    private final void onRelease() {
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal and a failed show run the same steps, except that a failed show in mode 2 also
        // stamps lastFailTime.
        switch (mode) {
            case 2:
                // The interstitial is used up; the sound that it muted comes back.
                activity.interstitialAd = null;
                AdActivity.setAdMuted(false);
                return;
            case 0:
                RewardedAdDialogFragment rewardedAdDialogFragment = ((RewardedLoadCallback) loadCallback).fragment;
                // Clearing rewardedAd before the call means a second dismiss or failure finds null
                // and does nothing, so handleReward(null) runs at most once per ad.
                if (rewardedAdDialogFragment.rewardedAd != null) {
                    rewardedAdDialogFragment.rewardedAd = null;
                    rewardedAdDialogFragment.handleReward(null);
                    return;
                }
                return;
            default:
                BaseAdFragment baseAdFragment = ((RewardedAdCallback) loadCallback).fragment;
                // The same once-per-ad rule applies here, with onRewarded(null) on the fragment
                // held by the RewardedAdCallback.
                if (baseAdFragment.rewardedAd != null) {
                    baseAdFragment.rewardedAd = null;
                    baseAdFragment.onRewarded(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 2:
                // A failed show starts the activity's cooldown before the next interstitial.
                AdActivity.lastFailTime = System.currentTimeMillis();
                activity.interstitialAd = null;
                AdActivity.setAdMuted(false);
                return;
            case 0:
                RewardedAdDialogFragment rewardedAdDialogFragment = ((RewardedLoadCallback) loadCallback).fragment;
                if (rewardedAdDialogFragment.rewardedAd != null) {
                    rewardedAdDialogFragment.rewardedAd = null;
                    rewardedAdDialogFragment.handleReward(null);
                    return;
                }
                return;
            default:
                BaseAdFragment baseAdFragment = ((RewardedAdCallback) loadCallback).fragment;
                if (baseAdFragment.rewardedAd != null) {
                    baseAdFragment.rewardedAd = null;
                    baseAdFragment.onRewarded(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
