/*
 * Handles a consent form that failed to load. It clears the loading flag so a later requestConsent
 * can retry, and still starts ads when earlier consent already allows them.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final AdActivity activity;

    public ConsentLoadFailureListener(AdActivity activity, boolean z) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        this.activity.isLoadingConsent.set(false);
        ConsentInformation consentInformation = this.activity.consentInfo;
        if (consentInformation != null && consentInformation.canRequestAds()) {
            this.activity.initAds();
        }
    }
}
