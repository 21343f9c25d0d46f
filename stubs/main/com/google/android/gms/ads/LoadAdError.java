// Stand-in for the Google Mobile Ads SDK's v20+ public API (no registry serves a usable version). Ads are not
// rebuilt here: nothing is fetched, every load reports that no ad is available (onAdFailedToLoad, code 3 "no fill"),
// posted on the main thread as the SDK does.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load of this stand-in reports: no ad to serve. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads");
    }
}
