/*
 * Lists the selectable fonts, each with a family name string, a display title, a weight label and
 * an Android-default flag. Static helpers turn the whole list into arrays or look one entry up.
 * getFamilyNames and getDisplayNames both walk values() in declaration order, so index i of one
 * array matches index i of the other. findByFamilyName maps a stored family name string back to
 * its constant.
 */
package watchface;

public enum FontFamily {
    /**
     * The first seven constants pass androidDefault true and all others pass false. Every constant
     * passes false for both of the last two flags.
     */
    SANS_SERIF_THIN("sans-serif-thin", "Sans Serif", "Thin", true, false, false),
    SANS_SERIF_LIGHT("sans-serif-light", "Sans Serif", "Light", true, false, false),
    SANS_SERIF_REGULAR("sans-serif", "Sans Serif", "Regular", true, false, false),
    SANS_SERIF_MEDIUM("sans-serif-medium", "Sans Serif", "Medium", true, false, false),
    SANS_SERIF_BLACK("sans-serif-black", "Sans Serif", "Black", true, false, false),
    MONOSPACE("monospace", "Monospace", "Regular", true, false, false),
    /**
     * findByFamilyName matches the string "casual", not the constant name CAUSAL.
     */
    CAUSAL("casual", "Casual", "Regular", true, false, false),

    FIRA_SANS_CONDENSED_THIN("fira_sans_condensed_thin", "Fira Sans Condensed", "Thin", false, false, false),
    FIRA_SANS_CONDENSED_LIGHT("fira_sans_condensed_light", "Fira Sans Condensed", "Light", false, false, false),
    FIRA_SANS_CONDENSED_REGULAR("fira_sans_condensed_regular", "Fira Sans Condensed", "Regular", false, false, false),
    FIRA_SANS_CONDENSED_MEDIUM("fira_sans_condensed_medium", "Fira Sans Condensed", "Medium", false, false, false),
    FIRA_SANS_CONDENSED_BOLD("fira_sans_condensed_bold", "Fira Sans Condensed", "Bold", false, false, false),
    FIRA_SANS_CONDENSED_BLACK("fira_sans_condensed_black", "Fira Sans Condensed", "Black", false, false, false),

    RUBIK_LIGHT("rubik_light", "Rubik", "Light", false, false, false),
    RUBIK_REGULAR("rubik_regular", "Rubik", "Regular", false, false, false),
    RUBIK_MEDIUM("rubik_medium", "Rubik", "Medium", false, false, false),
    RUBIK_BOLD("rubik_bold", "Rubik", "Bold", false, false, false),
    RUBIK_BLACK("rubik_black", "Rubik", "Black", false, false, false),

    OSWALD_THIN("oswald_thin", "Oswald", "Thin", false, false, false),
    OSWALD_LIGHT("oswald_light", "Oswald", "Light", false, false, false),
    OSWALD_REGULAR("oswald_regular", "Oswald", "Regular", false, false, false),
    OSWALD_MEDIUM("oswald_medium", "Oswald", "Medium", false, false, false),
    OSWALD_BOLD("oswald_bold", "Oswald", "Bold", false, false, false),

    BIG_SHOULDERS_TEXT_THIN("big_shoulders_text_thin", "Big Shoulders Text", "Thin", false, false, false),
    BIG_SHOULDERS_TEXT_LIGHT("big_shoulders_text_light", "Big Shoulders Text", "Light", false, false, false),
    BIG_SHOULDERS_TEXT_REGULAR("big_shoulders_text_regular", "Big Shoulders Text", "Regular", false, false, false),
    BIG_SHOULDERS_TEXT_MEDIUM("big_shoulders_text_medium", "Big Shoulders Text", "Medium", false, false, false),
    BIG_SHOULDERS_TEXT_BOLD("big_shoulders_text_bold", "Big Shoulders Text", "Bold", false, false, false),
    BIG_SHOULDERS_TEXT_BLACK("big_shoulders_text_black", "Big Shoulders Text", "Black", false, false, false),
    ;

    private final String familyName;
    private final String title;
    private final String weight;
    private final boolean androidDefault;
    private final boolean slashedZeroConversion;
    private final boolean onlyForNumbers;

    /**
     * The last two flags are taken as onlyForNumbers, then slashedZeroConversion, the reverse of
     * the field order, so a new constant must pass them in parameter order.
     */
    FontFamily(String familyName, String title, String weight, boolean androidDefault, boolean onlyForNumbers, boolean slashedZeroConversion) {
        this.familyName = familyName;
        this.title = title;
        this.weight = weight;
        this.androidDefault = androidDefault;
        this.slashedZeroConversion = slashedZeroConversion;
        this.onlyForNumbers = onlyForNumbers;
    }

    /**
     * Builds a fresh array on each call, ordered by declaration; for example, index 2 is
     * "sans-serif".
     */
    public static String[] getFamilyNames() {
        String[] names = new String[values().length];

        int index = 0;
        for (FontFamily fontFamily : values()) {
            names[index++] = fontFamily.familyName;
        }

        return names;
    }
    /**
     * Joins title and weight with '|', giving for example "Rubik|Bold" for RUBIK_BOLD. No title or
     * weight here contains '|', so splitting on it recovers both parts.
     */
    public static String[] getDisplayNames() {
        String[] names = new String[values().length];

        int index = 0;
        for (FontFamily fontFamily : values()) {
            names[index++] = fontFamily.title +"|"+fontFamily.weight;
        }

        return names;
    }

    /**
     * Runs a linear, case-sensitive search. It returns null for an unknown name and for a null
     * argument, because equals(null) is false for every entry.
     */
    public static FontFamily findByFamilyName(String name) {
        for (FontFamily fontFamily : FontFamily.values()) {
            if(fontFamily.familyName.equals(name)) {
                return fontFamily;
            }
        }

        return null;
    }

    public final String getTitle() {
        return title;
    }

    public final String getWeight() {
        return weight;
    }

    public final boolean isAndroidDefault() {
        return androidDefault;
    }

    public final String getFamilyName() {
        return familyName;
    }

    @Override
    public final String toString() {
        return title;
    }
}
