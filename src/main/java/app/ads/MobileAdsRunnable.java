/*
 * Runnable with two jobs chosen by mode. Mode 0 initializes the Mobile Ads SDK for the activity
 * with an InitCompleteListener. Any other mode shows the activity's pending interstitial and then
 * clears the field, so the same ad object is not shown twice.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class MobileAdsRunnable implements Runnable {
    public final int mode;
    public final AdActivity activity;

    public MobileAdsRunnable(AdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AdActivity adActivity = this.activity;
                MobileAds.initialize(adActivity, new InitCompleteListener(adActivity));
                return;
            default:
                AdActivity adActivity2 = this.activity;
                InterstitialAd interstitialAd = adActivity2.interstitialAd;
                // A null field means nothing is pending, and the run does nothing.
                if (interstitialAd != null) {
                    interstitialAd.show(adActivity2);
                    adActivity2.interstitialAd = null;
                    return;
                }
                return;
        }
    }
}
