package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** The app's native-ad pool (NativeAdHolder.pool), under the name AdLoadListener takes a waiting ad from. */
public final class NativeAdCache {
    public static final Pool holder = new Pool();

    private NativeAdCache() {
    }

    public static final class Pool {
        /** The next ad of the pool that has not expired, or null. */
        public NativeAd getAd() {
            return NativeAdHolder.pool.poll();
        }
    }
}
