/*
 * Declares an empty final class with no fields or methods.
 */
package perf.providers;

public final class EmptyMarker {
}
