package provider;

/**
 * Hands out an object of the dependency graph; each call may make a new one unless the provider
 * is wrapped in a SingletonProvider.
 */
public interface Provider2 {
    Object get();
}
