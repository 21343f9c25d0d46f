package app.load;

/** The colour space a decode asks for: sRGB, or Display P3 for wide-gamut sources. */
public enum ColorSpacePreference {
    SRGB,
    DISPLAY_P3
}
