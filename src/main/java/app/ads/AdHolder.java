package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdHolder {
    public NativeAd nativeAd;
    public long loadTime;
}
