package widget;

import android.content.Context;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;

/** Snackbars and theme colours for the touch screen. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static Snackbar make(View view, int resId, int duration) {
        return Snackbar.make(view, resId, duration);
    }

    public static Snackbar makeText(View view, CharSequence text, int duration) {
        return Snackbar.make(view, text, duration);
    }

    public static Snackbar makeWithText(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }

    /** The theme's colour for attr, or defaultColor when the theme has none. */
    public static int resolveAttr(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
