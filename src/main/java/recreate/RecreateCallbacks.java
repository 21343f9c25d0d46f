/*
 * Holds the activity being recreated and drops that reference when the same instance reports its
 * destruction; every other lifecycle callback does nothing.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered while an activity is recreated (TaskRunnable kind 6); lets go of the old instance
 * once it is destroyed.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Nulled in onActivityDestroyed, so this callback stops referencing the destroyed activity.
     */
    public Object activity;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity comparison: a destroy event from any other activity, including a newly created
        // instance, leaves the field unchanged.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
