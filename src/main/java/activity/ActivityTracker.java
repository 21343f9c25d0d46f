package activity;

/** The partner that an ad-verification session (AdSessionContext) is opened for. */
public final class ActivityTracker {
}
