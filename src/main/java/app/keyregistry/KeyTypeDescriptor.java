/*
 * Holds a single key class as a final reference, with no behavior of its own.
 */
package app.keyregistry;

public final class KeyTypeDescriptor {
    public final Class keyClass;

    public KeyTypeDescriptor(Class keyClass) {
        this.keyClass = keyClass;
    }
}
