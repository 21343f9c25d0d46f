package app.load;

/** The bitmap config a decode prefers: full colour with alpha, or the smaller RGB 565. */
public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
