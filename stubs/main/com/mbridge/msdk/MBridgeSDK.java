// Stand-in for the Mintegral (MBridge) ad SDK, which no registry serves. It takes the privacy choices that the app
// hands it, which nothing reads; no ad network is contacted.
package com.mbridge.msdk;

import android.content.Context;

public final class MBridgeSDK {
    public void setConsentStatus(Context context) {
    }

    public void setAllowAcquireIds(boolean allow) {
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
    }
}
