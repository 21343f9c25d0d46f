package text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.media.session.COM1_2;
import android.text.TextPaint;

/**
 * Updates the paint with a loaded typeface before notifying, so the listener sees the paint
 * already changed.
 */
public final class PaintFontReceiver extends COM1_2 {
    public final COM1_2 resultCallback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontReceiver(TextAppearance textAppearance, Context context, TextPaint paint, COM1_2 resultCallback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.resultCallback = resultCallback;
    }

    @Override // android.support.v4.media.session.COM1_2
    public final void new_(int reason) {
        // Failures leave the paint with the fallback face set earlier.
        resultCallback.new_(reason);
    }

    @Override // android.support.v4.media.session.COM1_2
    public final void try_(Typeface typeface, boolean from_disk) {
        // The paint is updated first, then the result is forwarded.
        this.textAppearance.applyFontToPaint(this.context, this.paint, typeface);
        resultCallback.try_(typeface, from_disk);
    }
}
