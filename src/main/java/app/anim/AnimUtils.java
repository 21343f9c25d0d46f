package app.anim;

import android.content.Context;

import com.google.android.material.motion.MotionUtils;

/** Motion values of the theme. */
public final class AnimUtils {
    private AnimUtils() {}

    /** The duration (ms) that the theme gives the motion attribute, or the default when it gives none. */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }
}
