/*
 * Handles failed network requests for the watch-face upload screen, with one of three behaviours
 * chosen by the type passed in: 0 for the index download, 1 for a watch-face download, and any
 * other value for a firmware download. Each logs the error under its own label and runs the
 * connectivity check against the owning fragment's activity. The two download cases stop the
 * pull-to-refresh spinner and call finishRefresh on the fragment, while the firmware case swaps
 * the visible controls. The owner must still be attached, because requireActivity throws
 * otherwise.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.SharedHolder;
import app.ui.binding.RefreshableGridBinding;

public final class WatchFaceErrorHandler
implements com.android.volley.Response.ErrorListener {
    public final int handlerType;
    public final WatchFaceUploadFragment owner;

    public WatchFaceErrorHandler(WatchFaceUploadFragment watchFaceUploadFragment, int n) {
        this.handlerType = n;
        this.owner = watchFaceUploadFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.handlerType) {
            case 0: {
                ((AppComponent) SharedHolder.getComponent()).logError("downloadIndex.onErrorResponse()", volleyError);
                WatchFaceUploadFragment owner = this.owner;
                // Only when the connectivity check passes and the error carries a response does
                // the handler parse its cache headers and store lastModified as the index's last
                // time.
                if (AppGuardNames.checkConnectivity(owner.requireActivity())) {
                    com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
                    if (networkResponse != null) {
                        try {
                            // Parse or preference failures are logged but not rethrown, so the
                            // spinner reset and finishRefresh below still run.
                            com.android.volley.Cache.Entry cacheEntry = com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse);
                            if (cacheEntry != null && owner.getPrefs() != null) {
                                owner.getPrefs().edit()
                                        .putLong("pref_key_watch_face_index_last_time", cacheEntry.lastModified).apply();
                            }
                        } catch (Exception e) {
                            ((AppComponent) SharedHolder.getComponent()).logError("downloadIndex.onErrorResponse()", e);
                        }
                    }
                }
                // When binding is null the spinner step is skipped, but finishRefresh still runs.
                RefreshableGridBinding binding = owner.binding;
                if (binding != null) {
                    SwipeRefreshLayout refreshLayout = binding.refreshLayout;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                owner.finishRefresh();
                return;
            }
            case 1: {
                ((AppComponent) SharedHolder.getComponent()).logError("downloadWatchFace.onErrorResponse()", volleyError);
                WatchFaceUploadFragment owner = this.owner;
                AppGuardNames.checkConnectivity(owner.requireActivity());
                RefreshableGridBinding binding = owner.binding;
                if (binding != null) {
                    SwipeRefreshLayout refreshLayout = binding.refreshLayout;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                owner.finishRefresh();
                return;
            }
            default: {
                ((AppComponent) SharedHolder.getComponent()).logError("downloadFirmware.onErrorResponse()", volleyError);
                WatchFaceUploadFragment owner = this.owner;
                AppGuardNames.checkConnectivity(owner.requireActivity());
                RefreshableGridBinding binding = owner.binding;
                if (binding != null) {
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. The first action button comes
                    // back, and the action row is hidden but keeps its space.
                    binding.actionButtonA.setVisibility(0);
                    owner.binding.actionRow.setVisibility(4);
                }
                return;
            }
        }
    }
}
