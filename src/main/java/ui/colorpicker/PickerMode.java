/*
 * Two-constant enum; ALWAYS has ordinal 0 and LAST has ordinal 1.
 */
package ui.colorpicker;

public enum PickerMode {
    ALWAYS,
    LAST
}
