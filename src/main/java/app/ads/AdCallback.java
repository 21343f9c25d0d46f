package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.lang.ref.Reference;

/**
 * Two callbacks of the ad activity. With an ad unit (AdCallback(activity, unit)): a native ad of
 * that unit has loaded; it goes to the screen that asked for it while that screen is still there,
 * else into the shared pool (NativeAdHolder). With a kind (AdCallback(activity, kind, 0)): the
 * consent information could not be updated (kind 0: the stored-consent refresh, kind 1: the user's
 * request); the consent step ends and ads start with what the stored consent allows.
 */
public final class AdCallback implements NativeAd.OnNativeAdLoadedListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final AdActivity activity;
    public final int adUnitIdRes;
    public final int kind;

    public AdCallback(AdActivity activity, int adUnitIdRes) {
        this.activity = activity;
        this.adUnitIdRes = adUnitIdRes;
        this.kind = -1;
    }

    public AdCallback(AdActivity activity, int kind, byte marker) {
        this.activity = activity;
        this.adUnitIdRes = 0;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        Reference ref = activity.activityRef;
        Object target = ref != null ? ref.get() : null;
        if (target instanceof BaseAdFragment && ((BaseAdFragment) target).isAdded()) {
            ((BaseAdFragment) target).showNativeAd(ad);
        } else if (!NativeAdHolder.offer(ad)) {
            ad.destroy();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        activity.isLoadingConsent.set(false);
        if (kind == 1) {
            activity.isConsentRequested.set(true);
        }
        activity.initAds();
    }
}
