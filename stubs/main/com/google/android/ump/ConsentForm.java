// Stand-in for Google's User Messaging Platform (UMP) consent SDK, which no registry serves. Consent is not
// rebuilt: there is no consent server here, so no form is ever available, and an update answers at once with the status
// NOT_REQUIRED (UNKNOWN before the first update), so ads may be requested after it.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
