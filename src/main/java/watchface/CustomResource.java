package watchface;

/**
 * The fonts that the watch-face editor offers besides the ones a face carries: the built-in families of
 * {@link FontFamily}, the ones a saved face keeps. Items are the font list's rows, "category|label" (the family's
 * title, the rows' group header, and its weight); values are the family names that a Font stores, one per item.
 */
public final class CustomResource {
    private CustomResource() {
    }

    public static String[] getItems() {
        return FontFamily.getDisplayNames();
    }

    public static String[] getValues() {
        return FontFamily.getFamilyNames();
    }
}
