package app.util;

/**
 * Exposes the shared {@link Singletons} instance.
 */
public interface Registry {
    /**
     * Interface fields are static final; reading this one initializes Singletons.
     */
    Singletons defaultInstance = Singletons.instance;

}
