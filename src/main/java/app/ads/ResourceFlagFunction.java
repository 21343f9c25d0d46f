/*
 * AdActivity passes this to SystemBarStyle.auto as its dark-mode check, so the status bar style
 * follows the given flag instead of the system setting.
 */
package app.ads;

import android.content.res.Resources;

import app.callback2.Transformer;

import hu.selronia.quatedex.ui.companion_device.CompanionDeviceActivity;

/**
 * Ignores its input and always returns the same boolean flag,
 * boxed as a {@link Boolean}.
 */
public final class ResourceFlagFunction implements Transformer, kotlin.jvm.functions.Function1 {
    public final int resourceIndex;
    public final boolean flag;

    public ResourceFlagFunction(boolean z, int i) {
        resourceIndex = i;
        flag = z;
    }

    @Override
    public final Boolean invoke(Object resources) {
        int adUnitType = resourceIndex;
        // A non-null argument that is not a Resources throws ClassCastException here, before the
        // flag is returned.
        Resources fromResources = (Resources) resources;
        boolean adState = flag;
        // Every index yields the same flag.
        switch (adUnitType) {
            case 0:
                return adState;
            default:
                int resultCancelled = CompanionDeviceActivity.resultCancelled;
                return adState;
        }
    }
}
