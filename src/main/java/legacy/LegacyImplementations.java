package legacy;

/**
 * Marks the parts that a relationship key binds together.
 */
public interface LegacyImplementations {
}
