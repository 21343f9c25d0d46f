package app.visibility;
// Library code R8 merged in: an ad-measurement SDK's publish tasks (no registry serves it; its logger, registry and session-state types are not in the tree); the app never builds it, so the original lines stay unchanged in these comments.

/*
import app.detection.JsonUtils;
import app.detection.model.WindowHolder;
import app.lifecycle.AppLogger;
import app.lifecycle.TrackerRegistry;
import app.location.LocationSettingsHolder;
import app.location.VisibilityState;
import app.ui3.DispatchHolder;

import android.text.TextUtils;

import java.util.Collections;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewVisibilityTask extends BaseTask {
    public final int mode;
    public final HashSet keys;
    public final JSONObject json;
    public final long cutoff;

    public ViewVisibilityTask(DispatchHolder holder, HashSet set, JSONObject json, long cutoff, int mode) {
        super(holder);
        this.mode = mode;
        // The keys are copied, so later changes to the caller's set do not alter which entries
        // this task touches.
        this.keys = new HashSet(set);
        this.json = json;
        this.cutoff = cutoff;
    }

*/
    /**
     * Mode 0 always returns the JSON text. Other modes return null when the JSON equals the cached
     * one, and deliverResult then skips the visibility update.
     */
    /*
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return this.json.toString();
            default:
                // Only emit the JSON when it differs from the cached one.
                JSONObject cachedJson = (JSONObject) this.holder.primary;
                JSONObject currentJson = this.json;
                String returnVal = null;
                if (!JsonUtils.areEqual(currentJson, cachedJson)) {
                    // The cache is replaced before returning, so the next task in a non-zero mode
                    // compares against this JSON.
                    this.holder.primary = currentJson;
                    returnVal = currentJson.toString();
                }
                return returnVal;
        }
    }

    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                deliverResult((String) result);
                return;
            default:
                deliverResult((String) result);
                return;
        }
    }

    // Mode 0 marks matching entries not visible, any other mode marks them visible.
    public final void deliverResult(String result) {
        AppLogger logger = AppLogger.INSTANCE;
        long cutoffTime = this.cutoff;
        HashSet keySet = this.keys;
        switch (this.mode) {
            case 0: {
                TrackerRegistry trackerRegistry = TrackerRegistry.INSTANCE;
                if (trackerRegistry != null) {
                    Iterator it = Collections.unmodifiableCollection(trackerRegistry.entries).iterator();
                    while (it.hasNext()) {
                        WindowHolder windowHolder = (WindowHolder) it.next();
                        if (keySet.contains(windowHolder.windowKey)) {
                            LocationSettingsHolder locationSettingsHolder = windowHolder.settings;
                            // Entries whose threshold is later than the cutoff are skipped.
                            // Logging happens only when the state actually changes to not visible.
                            if (cutoffTime >= locationSettingsHolder.threshold && locationSettingsHolder.state != VisibilityState.AD_STATE_NOTVISIBLE) {
                                locationSettingsHolder.state = VisibilityState.AD_STATE_NOTVISIBLE;
                                logger.logEvent(locationSettingsHolder.getId(), "setNativeViewHierarchy", result, locationSettingsHolder.nativeView);
                            }
                        }
                    }
                }
                // This runs even when the registry is null or nothing matched, so the chained next
                // task still starts.
                super.deliverResult(result);
                return;
            }
            default:
                // A null result means the JSON was unchanged, so matching entries keep their
                // current state.
                if (!TextUtils.isEmpty(result)) {
                    TrackerRegistry trackerRegistry = TrackerRegistry.INSTANCE;
                    if (trackerRegistry != null) {
                        Iterator it = Collections.unmodifiableCollection(trackerRegistry.entries).iterator();
                        while (it.hasNext()) {
                            WindowHolder windowHolder = (WindowHolder) it.next();
                            if (keySet.contains(windowHolder.windowKey)) {
                                LocationSettingsHolder locationSettingsHolder = windowHolder.settings;
                                // Unlike mode 0, this sets the state and logs again even if the
                                // entry is already visible.
                                if (cutoffTime >= locationSettingsHolder.threshold) {
                                    locationSettingsHolder.state = VisibilityState.AD_STATE_VISIBLE;
                                    logger.logEvent(locationSettingsHolder.getId(), "setNativeViewHierarchy", result, locationSettingsHolder.nativeView);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(result);
                return;
        }
    }
}

    */