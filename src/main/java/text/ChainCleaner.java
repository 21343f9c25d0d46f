package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Texts written as HTML in the string resources, and a null check of array elements. */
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

    /** Fails on the first of the count elements that is null. */
    public static Object[] checkNotNullElements(int count, Object[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
