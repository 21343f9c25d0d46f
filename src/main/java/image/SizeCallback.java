/*
 * An empty interface in package image, declaring no methods or constants.
 */
package image;

public interface SizeCallback {
}
