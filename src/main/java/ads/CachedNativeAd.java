package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded native ad kept for later display, with the time it was loaded. */
public final class CachedNativeAd {
    public final NativeAd nativeAd;
    public final long loadTime;

    public CachedNativeAd(NativeAd nativeAd, long loadTime) {
        this.nativeAd = nativeAd;
        this.loadTime = loadTime;
    }
}
