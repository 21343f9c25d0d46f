package app.callback;

/**
 * Represents an operation that accepts one argument and returns no result.
 *
 *
 */
public interface ValueCallback<T> {
/**
 * Receives the value; the result of handling it is not returned.
 */
void accept(T t);
}
