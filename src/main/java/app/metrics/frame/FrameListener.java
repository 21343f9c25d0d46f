/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.metrics.frame;

public interface FrameListener {

}
