/*
 * After a consent form loads, shows it over the fragment's activity, reaching the fragment through
 * the ConsentInfoUpdateListener it was built with. Dismissal goes to a ConsentFormRetryListener,
 * which reads updateListener and consentInfo back from this object to call onConsentInfoReady.
 */
package app.privacy.consent;

import androidx.fragment.app.Fragment;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
   public final ConsentInfoUpdateListener updateListener;
   public final ConsentInformation consentInfo;

   public ConsentFormLoadListener(ConsentInfoUpdateListener updateListener, ConsentInformation consentInfo) {
      this.updateListener = updateListener;
      this.consentInfo = consentInfo;
   }

   @Override
   public final void onConsentFormLoadSuccess(ConsentForm form) {
      Fragment fragment = this.updateListener.fragment;
      // A form that finishes loading after the user has left the screen is dropped;
      // requireActivity would also throw if the fragment were no longer attached.
      if (fragment.isResumed() && !fragment.isRemoving()) {
         form.show(fragment.requireActivity(), new ConsentFormRetryListener(this));
      }
   }
}
