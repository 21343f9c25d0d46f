/*
 * A static helper that passes an interpolator resource id straight to AnimationUtils.
 */
package animation;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/** Loads an interpolator resource. */
public abstract class InterpolatorLoader {
    public static Interpolator loadInterpolator(Context context, int resId) {
        // An id that names no interpolator resource makes AnimationUtils throw
        // Resources.NotFoundException.
        return AnimationUtils.loadInterpolator(context, resId);
    }
}
