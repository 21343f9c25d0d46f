package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class CachedNativeAd {
    public NativeAd nativeAd;
    public long loadTime;
}
