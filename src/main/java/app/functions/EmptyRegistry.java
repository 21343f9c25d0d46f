/*
 * Declares a final, memberless class that nothing can extend or configure.
 */
package app.functions;

public final class EmptyRegistry {}
