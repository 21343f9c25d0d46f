// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves. It keeps the privacy choices that the app
// hands it; no ad network is contacted.
package com.mbridge.msdk;

import android.content.Context;

public final class MBridgeSDK {
    private boolean consent;
    private boolean allowAcquireIds = true;
    private boolean doNotTrack;

    public void setConsentStatus(Context context) {
        consent = true;
    }

    public void setAllowAcquireIds(boolean allow) {
        allowAcquireIds = allow;
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
