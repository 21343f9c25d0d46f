package app.keyregistry;

/**
 * The object that registry updates synchronize on.
 */
public final class RegistryLock {
}
