/*
 * Handles a successful consent information update for PrivacyConsentFragment. From the updated
 * ConsentInformation it chooses either to post a TaskDispatcher to the activity's decor view,
 * which runs later on the UI thread, or to refresh the fragment at once through
 * onConsentInfoReady. Only a fragment that is still added and not being removed is touched.
 */
package app.privacy.consent;

import com.google.android.ump.ConsentInformation;

import app.ui2.TaskDispatcher;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
   public final PrivacyConsentFragment fragment;
   public final ConsentInformation consentInfo;

   public ConsentInfoUpdateListener(PrivacyConsentFragment fragment, ConsentInformation consentInfo) {
      this.fragment = fragment;
      this.consentInfo = consentInfo;
   }

   /**
    * Results that arrive after the fragment was detached or is being removed are dropped.
    */
   @Override
   public final void onConsentInfoUpdateSuccess() {
      PrivacyConsentFragment fragment = this.fragment;
      if (fragment.isAdded() && !fragment.isRemoving()) {
         ConsentInformation consentInfo = this.consentInfo;
         if (consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            if (consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
               fragment.requireActivity().getWindow().getDecorView().post(new TaskDispatcher(11, fragment, consentInfo));
            } else {
               fragment.onConsentInfoReady(consentInfo);
            }
         } else if (consentInfo.isConsentFormAvailable()) {
            // A form is available and the consent status is anything but 1, so task 12 is posted
            // with this listener, which carries both the fragment and the consent info. Status 1
            // just refreshes the screen.
            if (consentInfo.getConsentStatus() != 1) {
               fragment.requireActivity().getWindow().getDecorView().post(new TaskDispatcher(12, this, consentInfo));
            } else {
               fragment.onConsentInfoReady(consentInfo);
            }
         } else {
            // No privacy options are required and no form is available, so the screen is refreshed
            // directly.
            fragment.onConsentInfoReady(consentInfo);
         }
      }
   }
}
