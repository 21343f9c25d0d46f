/*
 * An abstract class with no members of its own, so it cannot be instantiated directly.
 */
package app.keyregistry;

public abstract class Api30Implementations {
}
