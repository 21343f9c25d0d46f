package loader;

/**
 * A loader made by an AuthResultReceiver.
 */
public interface AppComponents {}
