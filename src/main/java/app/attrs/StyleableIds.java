package app.attrs;

import com.google.android.material.R;

/** The Material styleable arrays that the app's copies of Material widgets read. */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] finalAttrs = androidx.appcompat.R.styleable.TextAppearance;
    public static final int[] returnAttrs = R.styleable.MaterialCalendar;
}
