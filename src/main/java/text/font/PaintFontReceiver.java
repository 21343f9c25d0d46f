/*
 * Wraps a TextAppearanceFontCallback so that a font from a background load is first applied to a
 * given TextPaint through TextAppearance.applyFontToPaint, then passed on with its from_disk flag
 * unchanged. Failures go straight to the wrapped callback and leave the paint as it is.
 * TextAppearance.applyFontAsync creates it when the font is not ready.
 */
package text.font;

import android.content.Context;
import android.graphics.Typeface;
import com.google.android.material.resources.TextAppearanceFontCallback;
import android.text.TextPaint;

public final class PaintFontReceiver extends TextAppearanceFontCallback {
    public final TextAppearanceFontCallback resultCallback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontReceiver(TextAppearance textAppearance, Context context, TextPaint paint, TextAppearanceFontCallback resultCallback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.resultCallback = resultCallback;
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int reason) {
        resultCallback.onFontRetrievalFailed(reason);
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean from_disk) {
        this.textAppearance.applyFontToPaint(this.context, this.paint, typeface);
        resultCallback.onFontRetrieved(typeface, from_disk);
    }
}
