package core;

import android.app.Activity;

/**
 * Checks on an activity before a screen acts on it.
 */
public final class ActivityChecks {
    private ActivityChecks() {
    }

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
