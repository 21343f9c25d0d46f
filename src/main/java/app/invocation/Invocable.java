package app.invocation;

/**
 * Common supertype of the untyped callback interfaces in app.callback2; declares no methods.
 */
public interface Invocable {
}
