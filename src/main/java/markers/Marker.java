package markers;

/**
 * Marker interface; it adds no members.
 */
public interface Marker {}
