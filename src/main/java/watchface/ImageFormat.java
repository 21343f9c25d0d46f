package watchface;

/**
 * Both formats use 16 bits per pixel; only the byte order differs.
 */
public enum ImageFormat {
    RGB565_BE, // RGB 5-6-5, Big Endian
    RGB565_LE // RGB 5-6-5, Little Endian
}
