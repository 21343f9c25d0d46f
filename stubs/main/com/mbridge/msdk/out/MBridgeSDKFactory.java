// Stand-in for the Mintegral (MBridge) ad SDK's factory (not served): hands out the one SDK object.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {}

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
