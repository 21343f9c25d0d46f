/*
 * Unwraps each provider result into its FontInfo, keeping their order, and lets TypefaceCompat
 * build one Typeface in the requested style; instance is a shared object with no state.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import fonts.FontRequestResult;

/** Makes a Typeface from the fonts a font provider returned, through AndroidX's TypefaceCompat. */
public final class TypefaceFactory {
    public static final TypefaceFactory instance = new TypefaceFactory();

    public final Typeface createFromFontInfo(Context context, FontRequestResult[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        // No cancellation signal is passed, so the build cannot be cancelled midway.
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
