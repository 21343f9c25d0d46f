package theme;

import android.content.Context;

import app.core2.PreferenceStore;
import app.ui3.ColorTheme;
import app.ui3.ConstantHolder;
import app.ui3.IndexedValue;

import java.util.Map;

/**
 * Gives a service's context the colour theme saved in the preference store ("pref_theme"), as the
 * screens take it: the theme's style from the colour theme table, Beige-Teal when the saved name is
 * unknown.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyThemeFromStore(Context context, PreferenceStore store) {
        ColorTheme theme;
        try {
            theme = ColorTheme.valueOf(store.getString("pref_theme", ColorTheme.BEIGE_TEAL.name()));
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
