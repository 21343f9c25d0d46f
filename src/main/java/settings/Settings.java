/*
 * Holds the session limits and feature flags together with the tuning values for on-demand
 * uploads; every field is final and set once in the constructor.
 */
package settings;

/**
 * Settings parsed from their JSON form; expiresAt is in milliseconds since the epoch.
 */
public final class Settings {
    /**
     * Being epoch milliseconds, it compares directly with System.currentTimeMillis().
     */
    public final long expiresAt;
    public final SessionData sessionData;
    public final FeatureFlags featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    /**
     * Counted in whole seconds, while the upload rate above is counted per minute.
     */
    public final int onDemandBackoffStepDurationSeconds;

    public Settings(long expiresAt, SessionData sessionData, FeatureFlags featureFlags,
                    double onDemandUploadRatePerMinute, double onDemandBackoffBase,
                    int onDemandBackoffStepDurationSeconds) {
        this.expiresAt = expiresAt;
        this.sessionData = sessionData;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
