/*
 * Handles the dismissal of a consent form by passing the stored ConsentInformation to the
 * fragment's onConsentInfoReady, which saves the status and redraws the screen. The FormError is
 * ignored, so a dismissal with an error takes the same path as one without.
 */
package app.privacy.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormClosedListener implements ConsentForm.OnConsentFormDismissedListener {
   public final PrivacyConsentFragment fragment;
   public final ConsentInformation consentInfo;

   public ConsentFormClosedListener(PrivacyConsentFragment fragment, ConsentInformation consentInfo) {
      this.fragment = fragment;
      this.consentInfo = consentInfo;
   }

   @Override
   public final void onConsentFormDismissed(FormError error) {
      this.fragment.onConsentInfoReady(this.consentInfo);
   }
}
