/*
 * Receives a loaded consent form and shows it over the activity of the fragment held by the update
 * listener, with a ConsentFormRetryListener that is given this listener. If the fragment is not
 * resumed, showing waits for a one-shot lifecycle observer that acts on the next resume. A
 * fragment that is being removed never gets the form, either at load time or at that resume.
 */
package app.privacy.consent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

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

   /**
    * A form that finishes loading while the screen is paused is shown when it resumes;
    * one that finishes loading after the screen is being removed is never shown.
    */
   @Override
   public final void onConsentFormLoadSuccess(ConsentForm form) {
      Fragment fragment = this.updateListener.fragment;
      if (fragment.isResumed() && !fragment.isRemoving()) {
         form.show(fragment.requireActivity(), new ConsentFormRetryListener(this));
      } else if (!fragment.isRemoving()) {
         // The fragment is paused but not being removed, so the loaded form is kept and shown on
         // the next resume instead of being dropped.
         fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
               if (event == Lifecycle.Event.ON_RESUME) {
                  // Removing the observer first makes it fire once, so a later pause and resume
                  // cannot show the same form twice. On destroy it is also removed, so a fragment
                  // that never resumes stops being watched.
                  source.getLifecycle().removeObserver(this);
                  if (!fragment.isRemoving()) {
                     form.show(fragment.requireActivity(), new ConsentFormRetryListener(ConsentFormLoadListener.this));
                  }
               } else if (event == Lifecycle.Event.ON_DESTROY) {
                  source.getLifecycle().removeObserver(this);
               }
            }
         });
      }
   }
}
