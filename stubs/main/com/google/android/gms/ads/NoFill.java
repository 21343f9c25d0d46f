// Stand-in for the Google Mobile Ads SDK's v20+ public API (no registry serves a usable version). Ads are not
// rebuilt here: nothing is fetched, every load reports that no ad is available (onAdFailedToLoad, code 3 "no fill"),
// posted on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's one answer to a load, "no fill", on the main thread. */
public final class NoFill {
    private NoFill() {}

    public static void report(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static void report(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
