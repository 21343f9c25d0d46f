package com.google.android.gms.internal.ads;

import android.companion.AssociationRequest;

/**
 * The app's own API-31 step of the companion association, which R8 placed in this package: where
 * the system offers device profiles (companion_device_setup), the request asks for a watch.
 */
public final class COM1_2 {
    private COM1_2() {
    }

    public static AssociationRequest.Builder abstract_(AssociationRequest.Builder builder) {
        return builder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH);
    }
}
