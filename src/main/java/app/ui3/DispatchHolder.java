package app.ui3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.preference.PreferenceManager;

import collection.LockMap;

import hu.selronia.quatedex.R;


/**
 * A holder of two values with a kind. Kind 1 holds the window background colours in values, kind 2
 * the colour themes (values: IndexedValue[], byKey: theme to IndexedValue); other kinds take
 * primary and secondary from their caller.
 */
public final class DispatchHolder {

    public final int kind;

    public Object primary;

    public Object secondary;

    public Object values;

    public Object byKey;

    public DispatchHolder(int kind) {
        this.kind = kind;
        if (kind == 1) {
            // The colour picker's rows (app.settings.ColorPickerDialog): the first stands for no colour, the
            // others are named as #RRGGBB (what windowBackground parses) and tint their swatch with it.
            String[] names = {"#FFFFFF", "#F5F5F5", "#FFF8E1", "#E8F5E9", "#E3F2FD", "#FCE4EC", "#212121", "#000000"};
            app.billing.PurchaseInfo[] colors = new app.billing.PurchaseInfo[names.length + 1];
            colors[0] = new app.billing.PurchaseInfo("", Color.TRANSPARENT);
            for (int i = 0; i < names.length; i++) {
                colors[i + 1] = new app.billing.PurchaseInfo(names[i], Color.parseColor(names[i]));
            }
            values = colors;
        }
        if (kind == 2) {
            ColorTheme[] themes = ColorTheme.values();
            int[] styles = {R.style.Theme_App_DynamicColor, R.style.Theme_App_BeigeTeal,
                    R.style.Theme_App_BlueGrayTeal, R.style.Theme_App_GreenCyan, R.style.Theme_App_Teal,
                    R.style.Theme_App_TealBlue, R.style.Theme_App_LightBlue, R.style.Theme_App_Blue,
                    R.style.Theme_App_Burgundy};
            IndexedValue[] table = new IndexedValue[themes.length];
            LockMap<ColorTheme, IndexedValue> byTheme = new LockMap<>(themes.length);
            for (int i = 0; i < themes.length; i++) {
                table[i] = new IndexedValue(themes[i], styles[i]);
                byTheme.put(themes[i], table[i]);
            }
            values = table;
            byKey = byTheme;
        }
    }

    /**
     * The colour saved under pref_theme_window_background (its name is the colour written as
     * #RRGGBB), or null when none is saved.
     */
    public static Integer windowBackground(SharedPreferences prefs) {
        String name = prefs.getString("pref_theme_window_background", null);
        if (name == null) {
            return null;
        }
        try {
            return Color.parseColor(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Applies the theme saved under pref_theme (BEIGE_TEAL when none or an unknown one is saved).
     */
    public static void applyThemeFromPreferences(Activity activity, SharedPreferences prefs) {
        ColorTheme theme;
        try {
            theme = ColorTheme.valueOf(prefs.getString("pref_theme", ColorTheme.BEIGE_TEAL.name()));
        } catch (IllegalArgumentException e) {
            theme = ColorTheme.BEIGE_TEAL;
        }
        java.util.Map byKey = (java.util.Map) ConstantHolder.instance.byKey;
        IndexedValue entry = byKey == null ? null : (IndexedValue) byKey.get(theme);
        if (entry != null && entry.index != 0) {
            activity.setTheme(entry.index);
        }
    }

    /**
     * Paints the window with the saved background colour; without one the window keeps the
     * theme's background unless reset is true, which clears it back to the theme's.
     */
    public static void applyWindowBackground(Activity activity, SharedPreferences prefs, boolean reset) {
        Integer color = windowBackground(prefs);
        if (color != null) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        } else if (reset) {
            activity.getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * Paints a screen's root view with the saved background colour, if one is saved.
     */
    public static void applyViewBackground(View view) {
        Integer color = windowBackground(PreferenceManager.getDefaultSharedPreferences(view.getContext()));
        if (color != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * The alert types that the watch takes, in its order, each with its icon (the icon table of
     * NumberFormatHolder): the choices of a notification group's alert.
     */
    public static ThemedDrawable[] acquireFileLock(android.content.Context context, app.core2.WatchConstants device) {
        app.core2.AlertType[] types = device.getSupportedAlerts();
        ThemedDrawable[] items = new ThemedDrawable[types.length];
        for (int i = 0; i < types.length; i++) {
            Integer icon = (Integer) NumberFormatHolder.DEFAULT.icons.get(types[i]);
            items[i] = new ThemedDrawable(types[i], androidx.core.content.ContextCompat.getDrawable(context, icon));
        }
        return items;
    }

    /** The choice list sheet's name for acquireFileLock (the alert choices with their icons). */
    public static ThemedDrawable[] collectDrawables(android.content.Context context, app.core2.WatchConstants device) {
        return acquireFileLock(context, device);
    }
}
