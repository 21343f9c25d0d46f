/*
 * Receives the typeface chosen once a font has been loaded or has fallen back.
 */
package text.font;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
