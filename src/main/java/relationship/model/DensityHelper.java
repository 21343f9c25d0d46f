package relationship.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Resource values read through ResourcesCompat: the alpha of a disabled item (the theme's
 * disabled emphasis) and fonts. threadCache and fontCache are the per-thread TypedValue that the
 * callers borrow for a lookup.
 */
public final class DensityHelper {
    public static final ThreadLocal<TypedValue> threadCache = new ThreadLocal<>();
    public static final ThreadLocal<TypedValue> fontCache = threadCache;

    private DensityHelper() {
    }

    /** The alpha of a disabled item, as the resources give it. */
    public static float disabledAlpha(Resources resources) {
        return ResourcesCompat.getFloat(resources, com.google.android.material.R.dimen.material_emphasis_disabled);
    }

    public static float getDensity(Resources resources) {
        return disabledAlpha(resources);
    }

    public static float setScreenDensity(Resources resources) {
        return disabledAlpha(resources);
    }

    /**
     * Loads a font resource: cachedOnly returns the cached typeface or null at once; otherwise the
     * callback (when given) hears the result, and the typeface is returned when it was at hand.
     */
    public static Typeface loadFontResource(Context context, int resId, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, resId);
        }
        if (callback == null) {
            return ResourcesCompat.getFont(context, resId);
        }
        ResourcesCompat.getFont(context, resId, callback, null);
        return null;
    }
}
