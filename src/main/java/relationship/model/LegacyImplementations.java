package relationship.model;

/**
 * Marks a key that names the relationship between two bound parts.
 */
public interface LegacyImplementations {
}
