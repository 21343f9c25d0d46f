/*
 * Empty interface with no members, usable only as a type.
 */
package crypto.markers;

public interface KeysetMarker {}
