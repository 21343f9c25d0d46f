// Stand-in for the Pangle mediation adapter's app-open ad (com.google.ads.mediation:pangle, not
// served): only the ad-event callback the app's listener reports to (named as the app reads it).
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public class PangleAppOpenAd {
    public MediationAdCallback throw_;
}
