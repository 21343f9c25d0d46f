package app.location;

/**
 * The task that ScheduledRunner keeps while its walk is scheduled; nothing is called on it.
 */
public final class LocationHelper {
}
