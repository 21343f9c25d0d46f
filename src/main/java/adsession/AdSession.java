package adsession;

/**
 * A measurement session of one ad: its configuration and whether it was started or finished.
 */
public final class AdSession {
    public final Configuration configuration;
    public boolean isStarted;
    public boolean isFinished;

    public AdSession(Configuration configuration) {
        this.configuration = configuration;
    }

    /** The session's settings: who owns the impression event. */
    public static final class Configuration {
        public final ImpressionOwner impressionOwner;

        public Configuration(ImpressionOwner impressionOwner) {
            this.impressionOwner = impressionOwner;
        }
    }
}
