package mainui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.ads.AdActivity;
import app.ads.ConsentUpdateListener;
import app.ui3.ConsentManager;

/**
 * Runs when the consent form that a consent-info update asked for closes (or was not needed):
 * saves the new status after an error-free close, lets consent be requested again, and starts
 * the ads once they may be requested, as ConsentDismissListener does for the other path.
 */
public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentUpdateListener listener;

    public ConsentFormCallback(ConsentUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        AdActivity activity = listener.activity;
        if (formError == null && activity.getSettings() != null && activity.consentInfo != null) {
            ConsentManager.updateConsentStatus(activity, activity.consentInfo);
        }
        activity.isLoadingConsent.set(false);
        if (activity.consentInfo != null && activity.consentInfo.canRequestAds()) {
            activity.initAds();
        }
    }
}
