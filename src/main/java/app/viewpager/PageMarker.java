/*
 * An empty interface: implementing it requires no methods and brings no constants.
 */
package app.viewpager;

public interface PageMarker {
}
