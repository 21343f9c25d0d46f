package watchface;

import android.util.Size;

public final class PreviewImage extends com.google.android.material.bottomsheet.coM1_2 {

    public final TextElement watchFace;
    /**
     * Public and never assigned here, so it stays 0 unless a caller sets it.
     */
    public int flags;
    /** The image bytes, size and version under the names the device support reads them by. */
    public byte[] data;
    public Size size;
    public int version;
    /** The element under the name the watch protocol reads it by. */
    public final TextElement element;

    public PreviewImage(final TextElement watchFace, final Size dimension, final int angleOfTheArrow, byte[] bitmapByteArray) {
        super(dimension, angleOfTheArrow, bitmapByteArray);
        this.watchFace = watchFace;
        this.element = watchFace;
        this.data = bitmapByteArray;
        this.size = dimension;
        this.version = angleOfTheArrow;
    }

    /**
     * Assigns the inherited fields directly instead of calling the three-argument super
     * constructor, which lets this variant also take the boolean flag.
     */
    public PreviewImage(final TextElement watchFace, final Size dimension, final boolean flag, final int angleOfTheArrow, byte[] bitmapByteArray) {
        this.finally_ = dimension;
        this.extends_ = flag;
        this.default__2 = angleOfTheArrow;
        this.super_ = bitmapByteArray;
        this.watchFace = watchFace;
        this.element = watchFace;
        this.data = bitmapByteArray;
        this.size = dimension;
        this.version = angleOfTheArrow;
    }

    // Methods
    public final Size getSize() {
        return size;
    }

    public final byte[] getData() {
        return encoded != null ? encoded : data;
    }

    /** Bytes that replace the image's own once the protocol re-encodes it (read back by getData). */
    public byte[] encoded;
    /** The frame count after re-encoding; 0 keeps the constructor's. */
    public int dataLength;

    public final void resize(Size size) {
        this.size = size;
        this.finally_ = size;
    }

    /** Whether the image is stored compressed (the constructor's flag). */
    public final boolean isCompressed() {
        return extends_;
    }

    /** The frames stacked one under another in the data (the third constructor argument). */
    public final int getSections() {
        return dataLength != 0 ? dataLength : version;
    }

    public final int getFlags() {
        return flags;
    }

}
