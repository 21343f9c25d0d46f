package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The result of a screen's rewarded ad load: a loaded ad is kept on the screen and shown, and its
 * reward goes to the screen's onRewarded; a failed load of the first ad unit tries the second one.
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final BaseAdFragment fragment;
    public final int adUnitId;
    public final boolean skipLoading;

    public RewardedAdCallback(BaseAdFragment fragment, int adUnitId, boolean skipLoading) {
        this.fragment = fragment;
        this.adUnitId = adUnitId;
        this.skipLoading = skipLoading;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        fragment.rewardedAd = null;
        if (fragment.getContext() != null && adUnitId == 2132017270) {
            fragment.loadRewardedAd(2132017271, skipLoading);
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        if (fragment.getContext() == null || fragment.isRemoving()
                || !fragment.getString(adUnitId).equals(rewardedAd.getAdUnitId())) {
            return;
        }
        fragment.rewardedAd = rewardedAd;
        // Closed or failed to show without a reward, the held ad is let go (FullScreenCallback's screen kind).
        rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, 1));
        // The reward clears the held ad, is stored as pref_<type> and then handed to onRewarded.
        rewardedAd.show(fragment.requireActivity(), new app.ui4.TaskBridge(this, 0));
    }
}
