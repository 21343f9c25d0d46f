/*
 * Declares an abstract class with no members, so it can only be subclassed.
 */
package R;

public abstract class LogSupport {}
