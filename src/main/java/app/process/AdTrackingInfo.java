package app.process;

/** The kind of creative that an ad-verification session describes (AdSessionContext's last part). */
public final class AdTrackingInfo {
}
