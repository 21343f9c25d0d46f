/*
 * Turns a font-load result into one TypefaceCallback call: the loaded typeface on success, or the
 * fallback given at construction on failure. If cancelled is set to true first, neither outcome
 * calls back, so a caller that no longer wants the font hears nothing. The cache flag is dropped.
 */
package text.font;

import android.graphics.Typeface;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PendingFontReceiver extends TextAppearanceFontCallback {
    public final TypefaceCallback callback;
    public final Typeface fallbackTypeface;
    public boolean cancelled;

    public PendingFontReceiver(TypefaceCallback callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.callback.onTypefaceReady(this.fallbackTypeface);
        }
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean usedCache) {
        if (!this.cancelled) {
            this.callback.onTypefaceReady(typeface);
        }
    }
}
