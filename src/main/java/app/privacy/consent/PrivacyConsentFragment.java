/*
 * Screen that shows the stored consent choices and lets the user run the consent check again.
 * onViewCreated wires the confirm button and the third option, then draws the choices from
 * preferences through updateConsentUi. A tap on the retry view hides it, shows another view and
 * asks the consent SDK for an update. The success listener or the failure listener later calls
 * back into onConsentInfoReady or showLoadError. binding exists only between onCreateView and
 * onDestroyView, so those callbacks check the view before using it.
 */
package app.privacy.consent;

import app.ads.BaseAdFragment;
import app.ui.binding.ScrollCheckedBinding;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.Logger2;
import app.core2.SharedHolder;
import app.ui2.ClickHandler;
import app.ui3.ConsentManager;

import util.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import hu.selronia.quatedex.ui.main.MainActivity;

public final class PrivacyConsentFragment extends BaseAdFragment implements View.OnClickListener {
   public ScrollCheckedBinding binding;

   /**
    * Callbacks can arrive after the user has left the screen, so this touches views only while the
    * view exists and the fragment is not being removed. onDestroyView nulls binding.
    */
   public static void showLoadError(PrivacyConsentFragment fragment, String message) {
      if (fragment.getView() != null && !fragment.isRemoving()) {
         // Hides one view and shows the view whose click restarts the request in onClick, so the
         // user can try again.
         fragment.getView().findViewById(2131363200).setVisibility(8);
         fragment.getView().findViewById(2131363199).setVisibility(0);
         // The error text takes the place of the first option: the first option is made invisible
         // but keeps its space, and the second option shows the message.
         fragment.binding.firstOption.setVisibility(4);
         fragment.binding.secondOption.setVisibility(0);
         fragment.binding.secondOption.setText(message);
         Logger2 logger = SharedHolder.getLogger();
         String logMessage = StringUtils.concat("PrivacyPolicyEuConsentFragment.onConsentFormError() errorDescription: ", message);
         ((AppComponent) logger).log(logMessage, null);
      }
   }

   @Override
   public final boolean shouldShowAds() {
      return false;
   }

   public final void onConsentInfoReady(ConsentInformation consentInfo) {
      // Consent status is passed to ConsentManager whenever the activity still exists, even if the
      // view is gone. UI work is skipped after that if the view or binding no longer exists.
      MainActivity activity = (MainActivity) this.getActivity();
      if (activity != null) {
         ConsentManager.updateConsentStatus(activity, consentInfo);
      }
      if (this.getView() == null || this.binding == null) {
         return;
      }
      this.getView().findViewById(2131363200).setVisibility(8);
      this.getView().findViewById(2131363199).setVisibility(0);
      this.updateConsentUi();
   }

   public final void updateConsentUi() {
      // Missing preferences default to UNKNOWN and PERSONALIZED. On a first run this shows the
      // fallback text in secondOption and a checked thirdOption.
      String consentStatus = this.getPrefs().getString("pref_consent_status", "UNKNOWN");
      String nonGdprStatus = this.getPrefs().getString("pref_consent_status_non_gdpr", "PERSONALIZED");
      int statusIndex;
      // The string is mapped to an index first, and the index then picks the layout. For example,
      // OBTAINED gives 0 and PERSONALIZED gives 1, and both show firstOption checked. REQUIRED
      // (3), UNKNOWN (4) and any other string (-1) fall to the default branch.
      switch (consentStatus) {
         case "NOT_REQUIRED":
            statusIndex = 2;
            break;
         case "REQUIRED":
            statusIndex = 3;
            break;
         case "UNKNOWN":
            statusIndex = 4;
            break;
         case "OBTAINED":
            statusIndex = 0;
            break;
         case "PERSONALIZED":
            statusIndex = 1;
            break;
         default:
            statusIndex = -1;
      }

      switch (statusIndex) {
         case 0:
         case 1:
            this.binding.secondOption.setVisibility(8);
            this.binding.firstOption.setVisibility(0);
            this.binding.firstOption.setText(this.getString(2132017962));
            this.binding.firstOption.setChecked(true);
            break;
         case 2:
            this.binding.secondOption.setVisibility(8);
            this.binding.firstOption.setVisibility(0);
            this.binding.firstOption.setText(this.getString(2132017964));
            this.binding.firstOption.setChecked(true);
            break;
         default:
            this.binding.firstOption.setVisibility(4);
            this.binding.firstOption.setChecked(false);
            this.binding.secondOption.setVisibility(0);
            this.binding.secondOption.setText(this.getString(2132017964));
      }

      int nonGdprIndex;
      switch (nonGdprStatus) {
         case "NON_PERSONALIZED":
            nonGdprIndex = 0;
            break;
         case "PERSONALIZED":
            nonGdprIndex = 1;
            break;
         default:
            nonGdprIndex = -1;
      }

      switch (nonGdprIndex) {
         case 0:
            this.binding.thirdOption.setText(this.getString(2132017961));
            this.binding.thirdOption.setChecked(false);
            break;
         case 1:
            this.binding.thirdOption.setText(this.getString(2132017963));
            this.binding.thirdOption.setChecked(true);
            break;
         // An unrecognised non-GDPR value leaves thirdOption unchecked and shows the same fallback
         // text that the consent switch uses.
         default:
            this.binding.thirdOption.setChecked(false);
            this.binding.thirdOption.setText(this.getString(2132017964));
      }
   }

   @Override
   public final boolean shouldAutoLoad() {
      return false;
   }

   @Override
   public final void onClick(View view) {
      if (view.getId() == 2131363199) {
         // The tap does anything only when AppGuardNames.canProceed allows it for the current
         // activity.
         if (AppGuardNames.canProceed(this.getActivity())) {
            view.setVisibility(4);
            this.getView().findViewById(2131363200).setVisibility(0);
            // A new ConsentInformation is created on each tap and passed to the success listener,
            // so that listener reads the same object that was just updated.
            ConsentInformation consentInfo = ConsentManager.createConsentInformation((MainActivity)this.requireActivity());
            this.getContext();
            ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
            consentInfo.requestConsentInfoUpdate(
               this.requireActivity(), parameters, new ConsentInfoUpdateListener(this, consentInfo), new ConsentInfoUpdateFailureListener(this)
            );
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = (ScrollCheckedBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558531, container, false);
      this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
      return this.binding.getRoot();
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // super runs first, then the click listeners are cleared and binding is set to null. The
      // late callbacks' view and binding checks guard against this null binding.
      this.binding.confirmButton.setOnClickListener(null);
      this.binding.thirdOption.setOnClickListener(null);
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // updateConsentUi needs binding, which onCreateView sets before this method runs.
      this.setupViewsNoTransition(view, savedInstanceState);
      this.binding.confirmButton.setOnClickListener(this);
      this.binding.thirdOption.setOnClickListener(new ClickHandler(this, 7));
      this.updateConsentUi();
   }

   @Override
   public final boolean shouldShowNative() {
      return false;
   }
}
