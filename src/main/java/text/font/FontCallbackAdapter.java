/*
 * Bridges a ResourcesCompat font load back to a TextAppearance and its TextAppearanceFontCallback.
 * Either outcome sets loaded, so later tryResolveFont and loadFontAsync calls stop loading. On
 * success it stores the font restyled with textStyle and forwards that typeface with false as the
 * flag. On failure it forwards the reason code unchanged.
 */
package text.font;

import android.graphics.Typeface;
import com.google.android.material.resources.TextAppearanceFontCallback;

import androidx.core.content.res.ResourcesCompat;

public final class FontCallbackAdapter extends ResourcesCompat.FontCallback {
    public final TextAppearance textAppearance;
    public final TextAppearanceFontCallback resultReceiver;

    public FontCallbackAdapter(TextAppearance textAppearance, TextAppearanceFontCallback resultReceiver) {
        this.textAppearance = textAppearance;
        this.resultReceiver = resultReceiver;
    }

    @Override // ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int reason) {
        textAppearance.loaded = true;
        resultReceiver.onFontRetrievalFailed(reason);
    }

    @Override // ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        textAppearance.loaded = true;
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        resultReceiver.onFontRetrieved(textAppearance.typeface, false);
    }
}
