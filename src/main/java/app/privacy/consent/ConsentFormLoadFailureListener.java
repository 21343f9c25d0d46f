/*
 * Handles a failed consent form load by calling showLoadError on the fragment held by the given
 * ConsentInfoUpdateListener. showLoadError shows the error's message and logs it, but only while
 * that fragment's view exists and it is resumed and not being removed.
 */
package app.privacy.consent;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
   public final ConsentInfoUpdateListener updateListener;

   public ConsentFormLoadFailureListener(ConsentInfoUpdateListener updateListener) {
      this.updateListener = updateListener;
   }

   @Override
   public final void onConsentFormLoadFailure(FormError error) {
      PrivacyConsentFragment.showLoadError(this.updateListener.fragment, error.getMessage());
   }
}
