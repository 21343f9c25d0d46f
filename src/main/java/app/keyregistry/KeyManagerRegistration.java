package app.keyregistry;

/**
 * Wraps the key class that a serializer is registered for, stored as given with no checks.
 */
public final class KeyManagerRegistration {
    public final Class keyClass;

    public KeyManagerRegistration(Class keyClass) {
        this.keyClass = keyClass;
    }
}
