package loader;

/**
 * Builds a loader on top of the loaders that the request hands out.
 */
public interface AuthResultReceiver {
    AppComponents wrapStream(ComponentRequest request);
}
