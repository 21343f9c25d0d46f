/*
 * Empty abstract class with no members; subclasses inherit only Object's behavior.
 */
package analytics.bridge;

public abstract class AnalyticsConnectorBase {
}
