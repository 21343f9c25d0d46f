package suppliers;

/**
 * Supplies a typed value.
 */
public interface ValueSource<T> {
    T get();
}
