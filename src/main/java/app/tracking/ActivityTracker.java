package app.tracking;

/**
 * One of R8's merged lambda classes, told apart by its kind; ForegroundTracker keeps the kind-19
 * instance and calls nothing on it.
 */
public final class ActivityTracker {
    public final int kind;

    public ActivityTracker(int kind) {
        this.kind = kind;
    }
}
