package text.font;

import android.graphics.Typeface;
import android.support.v4.media.session.COM1_2;

/**
 * Forwards results until cancelled. A failure still delivers fallbackTypeface, so the callback
 * always gets a face.
 */
public final class PendingFontReceiver extends COM1_2 {
    public final TypefaceCallback callback;
    public final Typeface fallbackTypeface;
    public boolean cancelled;

    public PendingFontReceiver(TypefaceCallback callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override // android.support.v4.media.session.COM1_2
    public final void new_(int reason) {
        if (!this.cancelled) {
            this.callback.onTypefaceReady(this.fallbackTypeface);
        }
    }

    @Override // android.support.v4.media.session.COM1_2
    public final void try_(Typeface typeface, boolean usedCache) {
        if (!this.cancelled) {
            this.callback.onTypefaceReady(typeface);
        }
    }
}
