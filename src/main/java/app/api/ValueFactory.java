/*
 * Declares a single method that yields a default object.
 */
package app.api;

public interface ValueFactory {

    Object createDefault();
}
