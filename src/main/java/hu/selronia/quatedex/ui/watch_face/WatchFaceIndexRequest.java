/*
 * Cached network request for the watch-face index that works for a RefreshTask. Its accessors
 * expose the cache record and URL held by CachedRequest. parseNetworkResponse extends the parent's
 * parsing to set fixed expiry times and to record the fetch time in preferences.
 */
package hu.selronia.quatedex.ui.watch_face;

import cache.CacheRecord;
import cache.ResponseData;
import callback.ResponseListener;
import network.ConnectivityMonitor;
import request.CachedRequest;

import java.util.concurrent.TimeUnit;

public final class WatchFaceIndexRequest extends CachedRequest {
    public final RefreshTask owner;

    public WatchFaceIndexRequest(RefreshTask refreshTask, String url, ResponseListener listener, WatchFaceErrorHandler errorListener) {
        super(url, listener, errorListener);
        this.owner = refreshTask;
    }

    @Override
    public final CacheRecord getResponse() {
        return this.mCacheRecord;
    }

    @Override
    public final String getUrl() {
        return this.mUrl;
    }

    @Override
    public final void setResponse(CacheRecord response) {
        this.mCacheRecord = response;
    }

    @Override
    public final ConnectivityMonitor parseNetworkResponse(ResponseData response) {
        ConnectivityMonitor result = super.parseNetworkResponse(response);
        // The expiry and the timestamp are written only when the parsed result has no
        // networkCallback, carries a cache holder, and the owner has preferences.
        if (result.networkCallback == null && result.holder != null && this.owner.getPrefs() != null) {
            // keep the index cached for six hours after it was fetched
            result.holder.softExpiry = result.holder.lastUpdated + TimeUnit.HOURS.toMillis(6L);
            result.holder.hardExpiry = result.holder.softExpiry;
            // Stores the fetch time of the index under its preference key.
            this.owner.getPrefs().edit().putLong("pref_key_watch_face_index_last_time", result.holder.lastUpdated).apply();
        }
        return result;
    }
}
