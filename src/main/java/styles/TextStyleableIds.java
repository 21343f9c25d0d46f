package styles;

import hu.selronia.quatedex.R;

/** The styleable attribute lists that text appearances are read with. */
public final class TextStyleableIds {

    /** letterSpacing, fontVariationSettings, lineHeight (Material's MaterialTextAppearance). */
    public static final int[] textAppearanceAttrs = R.styleable.MaterialTextAppearance;

    private TextStyleableIds() {
    }
}
