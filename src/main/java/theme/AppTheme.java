package theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import app.ui3.ColorTheme;
import app.ui3.ConstantHolder;
import app.ui3.IndexedValue;

/**
 * Gives an activity the colour theme saved under "pref_theme" in the given preferences before its
 * views are made, as ThemeHelper does for a service: Beige-Teal when the saved name is unknown.
 */
public final class AppTheme {
    private AppTheme() {
    }

    public static void applyTheme(Context context, SharedPreferences preferences) {
        ColorTheme theme;
        try {
            theme = ColorTheme.valueOf(preferences.getString("pref_theme", ColorTheme.BEIGE_TEAL.name()));
        } catch (IllegalArgumentException e) {
            theme = ColorTheme.BEIGE_TEAL;
        }
        Map byKey = (Map) ConstantHolder.instance.byKey;
        IndexedValue entry = byKey == null ? null : (IndexedValue) byKey.get(theme);
        if (entry != null && entry.index != 0) {
            context.setTheme(entry.index);
        }
    }
}
