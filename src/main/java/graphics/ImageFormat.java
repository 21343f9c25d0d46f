package graphics;

/**
 * The format that the editor stores a custom face's images in. Its text is the MIME type that a
 * WatchFaceResource records beside the image.
 */
public enum ImageFormat {
    /** PNG, what the editor compresses picked images to. */
    DEFAULT("image/png");

    private final String mimeType;

    ImageFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
