package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Told when the form that loadAndShowConsentFormIfRequired showed has closed (ConsentFormRunnable,
 * mode 1): consent was asked, the loading flag clears, and ads start if the consent permits them.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AdActivity activity;
    public final boolean force;

    public ConsentFormDismissListener(AdActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        this.activity.isLoadingConsent.set(false);
        this.activity.isConsentRequested.set(true);
        ConsentInformation consentInformation = this.activity.consentInfo;
        if (consentInformation != null && consentInformation.canRequestAds()) {
            this.activity.initAds();
        }
    }
}
