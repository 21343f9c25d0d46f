/*
 * Handles the load result of an AdActivity's interstitial. Success stores the ad, turns on
 * immersive mode and records the time both in AdActivity.lastShowTime and in the settings. A
 * failure on the primary ad unit retries with the fallback unit; a failure on the fallback drops
 * the ad and sets lastLoadTime two minutes in the past. Both outcomes unmute first.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.core2.PreferenceStore;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdActivity owner;
    public final int adUnitResId;

    public InterstitialLoadCallback(AdActivity activity, int adUnitResId) {
        this.owner = activity;
        this.adUnitResId = adUnitResId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdActivity.setAdMuted(false);
        // 2132017265 and 2132017266 are the primary and fallback ad unit string resources.
        if (owner.interstitialAd != null && owner.getString(2132017265).equals(owner.interstitialAd.getAdUnitId())
                || adUnitResId == 2132017265) {
            owner.interstitialAd = null;
            owner.loadInterstitial(null, 2132017266);
        } else {
            owner.interstitialAd = null;
            // lastLoadTime is set to 120000 ms before now rather than to now; how AdActivity reads
            // it decides the wait before the next load.
            AdActivity.lastLoadTime = System.currentTimeMillis() - 120000L;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdActivity.setAdMuted(false);
        AdActivity.lastShowTime = System.currentTimeMillis();
        owner.interstitialAd = interstitialAd;
        interstitialAd.setImmersiveMode(true);
        // Without settings, only the stored time is skipped; lastShowTime and the ad are already
        // set.
        if (owner.getSettings() != null) {
            owner.getSettings().setLong(PreferenceStore.lastShownKey, System.currentTimeMillis());
        }
    }
}
