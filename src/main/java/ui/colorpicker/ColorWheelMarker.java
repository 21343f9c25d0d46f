/*
 * Empty final class with no members; it serves only as a type.
 */
package ui.colorpicker;

public final class ColorWheelMarker {}
