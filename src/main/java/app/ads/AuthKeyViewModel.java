package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Told when the consent form has loaded (ConsentFormRunnable, mode 0): shows it; ConsentDismissListener
 * saves the status when it closes.
 */
public final class AuthKeyViewModel implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final AdActivity activity;
    public final boolean force;

    public AuthKeyViewModel(AdActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(this.activity, new ConsentDismissListener(this));
    }
}
