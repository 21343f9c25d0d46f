/*
 * Handles the consent form's dismissal. When there was no error and settings are available, the
 * current consent status is saved through ConsentManager. The loading flag is then always cleared,
 * and ads are started if the consent information allows requests.
 */
package app.ads;

import app.ui3.ConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AuthKeyViewModel viewModel;

    public ConsentDismissListener(AuthKeyViewModel authKeyViewModel) {
        this.viewModel = authKeyViewModel;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            formError.getErrorCode();
            formError.getMessage();
        }
        if (formError == null && this.viewModel.activity.getSettings() != null) {
            AdActivity adActivity = this.viewModel.activity;
            ConsentInformation consentInformation = adActivity.consentInfo;
            if (consentInformation != null) {
                ConsentManager.updateConsentStatus(adActivity, consentInformation);
            }
        }
        // Cleared even after a form error, so a later requestConsent can try again.
        this.viewModel.activity.isLoadingConsent.set(false);
        if (this.viewModel.activity.consentInfo != null && this.viewModel.activity.consentInfo.canRequestAds()) {
            this.viewModel.activity.initAds();
        }
    }
}
