package app.ads;

/**
 * Set-up that every ad-carrying activity gets once its onCreate has run: the activity follows its
 * own lifecycle as a DefaultLifecycleObserver (AdActivity's and BillingActivity's onStart(owner),
 * onStop(owner), ... run from it).
 */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    public static void initialize(AdActivity activity) {
        activity.getLifecycle().addObserver(activity);
    }
}
