/*
 * After consent info updates, posts one ConsentFormRunnable to the activity's decor view. Mode 0
 * is chosen only when startTime exceeds 192, endTime is -1 or above 240, and the consent info has
 * a form available with status 3. Otherwise mode 1 is posted if the activity is still alive.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentStatusListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdActivity activity;
    public final long startTime;
    public final long endTime;
    public final boolean useNative;

    public ConsentStatusListener(AdActivity activity, long startTime, long endTime, boolean loadnative) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.useNative = loadnative;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        AdActivity adActivity = this.activity;
        if (!adActivity.isDestroyed() && !adActivity.isFinishing()) {
            // Records whether mode 0 was posted, so that mode 1 is not posted as well.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            long j = this.startTime;
            boolean loadnative = this.useNative;
            long j2;
            // With startTime 200 and endTime -1 the test passes. With startTime 200 and endTime
            // 240 it fails, and mode 1 runs instead.
            if (j > 192 && ((j2 = this.endTime) == -1 || j2 > 240)) {
                ConsentInformation consentinformation = adActivity.consentInfo;
                if (consentinformation != null && consentinformation.isConsentFormAvailable() && adActivity.consentInfo.getConsentStatus() == 3) {
                    adActivity.getWindow().getDecorView().post(new ConsentFormRunnable(adActivity, loadnative, 0));
                    atomicBoolean.set(true);
                }
            }
            // The activity may have started finishing, so it is checked again before the fallback
            // is posted.
            if (!atomicBoolean.get() && !adActivity.isDestroyed() && !adActivity.isFinishing()) {
                adActivity.getWindow().getDecorView().post(new ConsentFormRunnable(adActivity, loadnative, 1));
            }
        }
    }
}
