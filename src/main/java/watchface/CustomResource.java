package watchface;

/**
 * The fonts that the watch-face editor offers besides the ones a face carries: the font families
 * the phone has built in. Items are the font list's rows, "category|label": the generic family a
 * font belongs to (the rows' group header) and the family's name; values are the family names that
 * a Font stores, one per item.
 */
public final class CustomResource {
    private static final String[][] FAMILIES = {
            {"sans-serif", "sans-serif", "sans-serif-condensed", "sans-serif-light", "sans-serif-medium",
                    "sans-serif-black", "sans-serif-smallcaps"},
            {"serif", "serif"},
            {"monospace", "monospace", "serif-monospace"},
            {"casual", "casual"},
            {"cursive", "cursive"}
    };

    private CustomResource() {
    }

    public static String[] getItems() {
        java.util.List<String> items = new java.util.ArrayList<>();
        for (String[] group : FAMILIES) {
            for (int i = 1; i < group.length; i++) {
                items.add(group[0] + "|" + group[i]);
            }
        }
        return items.toArray(new String[0]);
    }

    public static String[] getValues() {
        java.util.List<String> values = new java.util.ArrayList<>();
        for (String[] group : FAMILIES) {
            values.addAll(java.util.Arrays.asList(group).subList(1, group.length));
        }
        return values.toArray(new String[0]);
    }
}
