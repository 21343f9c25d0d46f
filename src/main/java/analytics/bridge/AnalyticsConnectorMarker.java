/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package analytics.bridge;

public final class AnalyticsConnectorMarker {
}
