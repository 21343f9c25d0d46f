package result;

/**
 * The data that a result listener receives.
 */
public interface ResultPayload {
}
