/*
 * Returning false tells ImageDecoder to abort an incomplete decode and throw, instead of keeping
 * partial pixels.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
