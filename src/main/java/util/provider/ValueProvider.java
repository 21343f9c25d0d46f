/*
 * Single-method interface whose get returns an untyped Object.
 */
package util.provider;

public interface ValueProvider {
    Object get();
}
