/*
 * An empty interface in package cache, declaring no methods or constants.
 */
package cache;

public interface Marker2 {
}
