/*
 * Enumerates the color theme choices, with DYNAMIC_COLOR listed first.
 */
package app.ui3;

public enum ColorTheme {
    DYNAMIC_COLOR,
    BEIGE_TEAL,
    BLUE_GRAY_TEAL,
    GREEN_CYAN,
    TEAL,
    TEAL_BLUE,
    LIGHT_BLUE,
    BLUE,
    BURGUNDY
}
