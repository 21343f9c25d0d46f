/*
 * On a successful consent info update, posts a TaskRunnable with code 9 to the activity's decor
 * view, so the follow-up runs later through that view's UI-thread queue.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;

import app.core2.TaskRunnable;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdActivity activity;

    public ConsentUpdateListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        this.activity.getWindow().getDecorView().post(new TaskRunnable(this, 9));
    }
}
