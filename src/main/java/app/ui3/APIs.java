package app.ui3;

import android.graphics.Color;

/** Reads the window background colour that the theme settings save (pref_theme_window_background). */
public final class APIs {
    private APIs() {
    }

    /** The saved colour, written as #RRGGBB, as a colour int. */
    public static int resolveThemeId(String color) {
        return Color.parseColor(color);
    }
}
