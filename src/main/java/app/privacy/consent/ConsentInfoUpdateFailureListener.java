/*
 * Routes a failed consent information update to showLoadError with the error's message, which
 * shows the message in the fragment's secondOption and logs it while the view is live.
 */
package app.privacy.consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
   public final PrivacyConsentFragment fragment;

   public ConsentInfoUpdateFailureListener(PrivacyConsentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onConsentInfoUpdateFailure(FormError error) {
      PrivacyConsentFragment.showLoadError(this.fragment, error.getMessage());
   }
}
