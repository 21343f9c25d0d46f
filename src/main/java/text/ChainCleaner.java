package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Texts written as HTML in the string resources. */
public final class ChainCleaner {
    private ChainCleaner() {}

    /** The HTML of a string resource as styled text (links, bold, line breaks). */
    public static Spanned toStyledText(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned fromHtml(String html) {
        return toStyledText(html);
    }

    public static Spanned clean(String html) {
        return toStyledText(html);
    }
}
