package text.font;

import android.graphics.Typeface;
import android.support.v4.media.session.COM1_2;

import compat.StatBucket;

/**
 * Bridges a font request's outcome to the receiver. Both paths mark the appearance loaded first,
 * so later tryResolveFont calls return at once.
 */
public final class FontCallbackAdapter extends StatBucket {
    public final TextAppearance textAppearance;
    public final COM1_2 resultReceiver;

    public FontCallbackAdapter(TextAppearance textAppearance, COM1_2 resultReceiver) {
        this.textAppearance = textAppearance;
        this.resultReceiver = resultReceiver;
    }

    @Override // compat.StatBucket
    public final void onFontRequestFailed(int reason) {
        textAppearance.loaded = true;
        resultReceiver.new_(reason);
    }

    @Override // compat.StatBucket
    public final void onFontRetrieved(Typeface typeface) {
        textAppearance.loaded = true;
        // The requested textStyle is applied on top of the retrieved face before it is stored and
        // reported.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        resultReceiver.try_(textAppearance.typeface, false);
    }
}
