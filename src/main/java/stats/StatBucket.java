package stats;

/**
 * The performance settings that ActivityDao is built with (SessionConfigFactory takes them from the
 * shared MetricsRegistry, SingletonProvider id 0).
 */
public abstract class StatBucket {
}
