package drawable;

import android.content.Context;

/** Applies a theme style (a theme overlay resource) to a context's theme. */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    public static void applyStyle(Context context, int styleRes) {
        context.getTheme().applyStyle(styleRes, true);
    }
}
