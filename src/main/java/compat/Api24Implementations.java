package compat;

import android.text.Html;
import android.text.Spanned;

/** Html parsing with the API 24 flags argument. */
public final class Api24Implementations {
    private Api24Implementations() {
    }

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
    }
}
