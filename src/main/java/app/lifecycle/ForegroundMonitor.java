/*
 * Tracks whether the app is in the foreground using activity start and stop callbacks. A start
 * always marks it foreground. A stop asks the system for this process's importance and falls back
 * to the overridable isForeground hook. Only real transitions are reported, first to the
 * onStateChanged hook and then to the listener, and only while enabled is true. When disabled, the
 * flag still updates, so turning reporting back on does not replay a missed change.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public boolean inForeground;

    public boolean enabled;

    public ForegroundListener listener;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!this.inForeground) {
            this.inForeground = true;
            if (enabled) {
                onStateChanged(true);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Any importance other than IMPORTANCE_FOREGROUND, such as a visible but not foreground
        // process, counts as background unless isForeground says otherwise.
        boolean foreground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isForeground();
        if (this.inForeground != foreground) {
            this.inForeground = foreground;
            if (enabled) {
                onStateChanged(foreground);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(foreground);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @SuppressWarnings("WeakerAccess")
    public void onStateChanged(boolean state) {
    }

    /**
     * Default fallback used by onActivityStopped; subclasses override it to add their own
     * foreground test.
     */
    public boolean isForeground() {
        return false;
    }
}
