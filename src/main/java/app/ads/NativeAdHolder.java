package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.ConcurrentLinkedQueue;

import ads.CachedNativeAd;
import app.ui4.TaskBridge;

/**
 * The app's pool of loaded native ads (TaskBridge type 22: a queue of CachedNativeAd, which drops
 * an ad 45 minutes after its load when polled). An ad that arrives when no screen waits for it is
 * kept here for the next screen that shows one.
 */
public final class NativeAdHolder {
    /** At most this many ads wait in the pool. */
    static final int CAPACITY = 3;

    public static final TaskBridge pool = new TaskBridge(22);

    private NativeAdHolder() {
    }

    /** Adds the ad to the pool; false when the pool is full (the caller destroys the ad). */
    @SuppressWarnings("unchecked")
    public static boolean offer(NativeAd ad) {
        synchronized (pool) {
            ConcurrentLinkedQueue<CachedNativeAd> queue = (ConcurrentLinkedQueue<CachedNativeAd>) pool.target;
            if (queue.size() >= CAPACITY) {
                return false;
            }
            CachedNativeAd cached = new CachedNativeAd();
            cached.nativeAd = ad;
            cached.loadTime = System.currentTimeMillis();
            return queue.offer(cached);
        }
    }
}
