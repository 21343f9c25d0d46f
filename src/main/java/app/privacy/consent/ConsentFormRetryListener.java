/*
 * Handles the dismissal of a form shown by ConsentFormLoadListener: it takes that listener's
 * fragment and ConsentInformation and calls onConsentInfoReady. The FormError is ignored, so every
 * dismissal refreshes the screen the same way.
 */
package app.privacy.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormRetryListener implements ConsentForm.OnConsentFormDismissedListener {
   public final ConsentFormLoadListener loadListener;

   public ConsentFormRetryListener(ConsentFormLoadListener loadListener) {
      this.loadListener = loadListener;
   }

   @Override
   public final void onConsentFormDismissed(FormError error) {
      ConsentFormLoadListener loadListener = this.loadListener;
      loadListener.updateListener.fragment.onConsentInfoReady(loadListener.consentInfo);
   }
}
