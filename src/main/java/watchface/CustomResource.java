package watchface;

/**
 * The fonts that the watch-face editor offers besides the ones a face carries: the font families
 * the phone has built in, by name (items) and by the family name a Font stores (values).
 */
public final class CustomResource {
    private static final String[] FAMILIES = {
            "sans-serif", "sans-serif-condensed", "sans-serif-light", "sans-serif-medium",
            "sans-serif-black", "serif", "monospace", "serif-monospace", "casual", "cursive",
            "sans-serif-smallcaps"
    };

    private CustomResource() {
    }

    public static String[] getItems() {
        return FAMILIES.clone();
    }

    public static String[] getValues() {
        return FAMILIES.clone();
    }
}
