package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;

import com.google.android.material.motion.MotionUtils;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.android.material.transition.MaterialFadeThrough;
import com.google.android.material.transition.MaterialSharedAxis;

/**
 * The screens' motion: Material's transitions for entering and leaving a screen (the shared X axis
 * for a slide, Y for vertical, Z for top-level screens, elevation scale, fade-through) and the
 * theme's motion durations and interpolators.
 */
public final class AnimUtils {
    private AnimUtils() {
    }

    public static MaterialElevationScale createScaleTransition(Context context, boolean growing) {
        return new MaterialElevationScale(growing);
    }

    public static MaterialSharedAxis createFadeTransition(Context context, boolean forward) {
        return new MaterialSharedAxis(MaterialSharedAxis.X, forward);
    }

    public static MaterialSharedAxis createVerticalTransition(Context context, boolean forward) {
        return new MaterialSharedAxis(MaterialSharedAxis.Y, forward);
    }

    public static MaterialSharedAxis createZAxisTransition(Context context) {
        return new MaterialSharedAxis(MaterialSharedAxis.Z, true);
    }

    public static MaterialFadeThrough createFadeThroughTransition(Context context) {
        return new MaterialFadeThrough();
    }

    /** The theme's duration attribute, or the default when the theme doesn't set it. */
    public static int getDurationFromTheme(Context context, int attr, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }

    /** getDurationFromTheme under the name ProgressRunnable calls. */
    public static int getDuration(Context context, int attr, int defaultDuration) {
        return getDurationFromTheme(context, attr, defaultDuration);
    }

    public static int getInt(Context context, int attr, int defaultValue) {
        return getDurationFromTheme(context, attr, defaultValue);
    }

    /** The theme's interpolator attribute, or the default when the theme doesn't set it. */
    public static TimeInterpolator getInterpolatorFromTheme(Context context, int attr, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }
}
