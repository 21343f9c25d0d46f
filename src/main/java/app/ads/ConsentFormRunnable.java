/*
 * Starts one of two UMP consent flows on an AdActivity and passes force on to the listeners it
 * creates. Mode 0 only loads the form, handing it to AuthKeyViewModel and sending load errors to
 * ConsentLoadFailureListener. Any other mode lets UMP load and show the form when required, then
 * reports to ConsentFormDismissListener.
 */
package app.ads;

import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormRunnable implements Runnable {
    public final int mode;
    public final AdActivity activity;
    public final boolean force;

    public ConsentFormRunnable(AdActivity activity, boolean force, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AdActivity adActivity = this.activity;
                UserMessagingPlatform.loadConsentForm(adActivity, new AuthKeyViewModel(adActivity, this.force), new ConsentLoadFailureListener(adActivity, this.force));
                return;
            default:
                AdActivity adActivity2 = this.activity;
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(adActivity2, new ConsentFormDismissListener(adActivity2, this.force));
                return;
        }
    }
}
