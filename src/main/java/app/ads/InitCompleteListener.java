/*
 * Receives the Mobile Ads SDK's initialization callback and hands the work to the shared
 * AppComponent handler. It wraps itself and the status in a COm1_2 task with code 23, so the
 * follow-up runs on that handler's thread.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.core2.AppComponent;
import app.core2.SharedHolder;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    public final AdActivity activity;

    public InitCompleteListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        ((AppComponent) SharedHolder.getInstance()).handler.post(new com.applovin.impl.adview.COm1_2(23, this, initializationStatus));
    }
}
