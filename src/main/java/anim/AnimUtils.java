package anim;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.motion.MotionUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialContainerTransform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Animation helpers merged into one class: the progress notice that a screen shows while a long
 * task runs (an indefinite snackbar with icon and text, hidden again by the id that showing it
 * returned), theme motion values, the clock icon frame, binding adapters, and the base of the
 * slide-off-an-edge helpers.
 */
public abstract class AnimUtils {

    private static final AtomicLong nextProgressId = new AtomicLong(1L);
    private static final Map<Long, Snackbar> progressShown = new ConcurrentHashMap<>();

    public AnimUtils(int unused) {
    }

    // ---- slide-off-an-edge base ----

    public abstract int getMarginAwareSize(View view, ViewGroup.MarginLayoutParams margin);

    public abstract int getAxis();

    public abstract ViewPropertyAnimator animateOffset(int offset, View view);

    // ---- progress notice ----

    /** Shows the notice on the fragment's view; returns its id, or 0 when there is no view. */
    public static long showProgress(Fragment fragment, int iconRes, int textRes) {
        View view = fragment.getView();
        if (view == null) {
            return 0L;
        }
        CharSequence text = textRes != 0 ? fragment.getString(textRes) : "";
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE);
        if (iconRes != 0) {
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (textView != null) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
            }
        }
        long id = nextProgressId.getAndIncrement();
        progressShown.put(id, snackbar);
        snackbar.show();
        return id;
    }

    /** Hides the notice with this id; returns it, or null when none with this id was shown. */
    public static Object hideProgress(Fragment fragment, long id) {
        Snackbar snackbar = progressShown.remove(id);
        if (snackbar != null) {
            if (!snackbar.isShown() && snackbar.isShownOrQueued()) {
                // still waiting behind another snackbar, where a dismiss leaves it queued: it goes as soon as its turn comes
                snackbar.setDuration(1).show();
            } else {
                snackbar.dismiss();
            }
        }
        return snackbar;
    }

    public static long show(Fragment fragment, int iconRes, int textRes) {
        return showProgress(fragment, iconRes, textRes);
    }

    public static long startAnimation(Fragment fragment, int iconRes, int textRes) {
        return showProgress(fragment, iconRes, textRes);
    }

    public static long startTask(Fragment fragment, int iconRes, int textRes) {
        return showProgress(fragment, iconRes, textRes);
    }

    public static long startRequest(Fragment fragment, int iconRes, int textRes) {
        return showProgress(fragment, iconRes, textRes);
    }

    public static Object stopAnimation(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    public static Object finishAnimation(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    public static Object cancelTask(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    public static Object cancelRequest(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    public static Object animateImport(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    public static Object reportImportTime(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    public static Object cancelScheduled(Fragment fragment, long id) {
        return hideProgress(fragment, id);
    }

    // ---- motion ----

    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }

    public static int getInteger(Context context, int attr, int defaultDuration) {
        return resolveDuration(context, attr, defaultDuration);
    }

    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }

    public static MaterialContainerTransform createTransitionOptions(Context context, boolean entering) {
        return new MaterialContainerTransform(context, entering);
    }

    /** Shows the frame of a clock icon for the given hour of the day. */
    public static void setHourLevel(AnimationDrawable drawable, int hour) {
        int frames = drawable.getNumberOfFrames();
        if (frames > 0) {
            drawable.selectDrawable(hour % frames);
        }
    }

    // ---- binding adapters ----

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** The main-card settings row's name for app.util.AnimUtils.setChecked (its button's checked state, as its inverse listener reads it). */
    public static void setEnabledAnimated(View view, boolean enabled) {
        app.util.AnimUtils.setChecked((com.google.android.material.button.MaterialButton) view, enabled);
    }

    public static void setListener(View view, Object oldListener, Object listener) {
        view.setOnClickListener(listener instanceof View.OnClickListener ? (View.OnClickListener) listener : null);
    }

    public static void animateWithOwner(View view, Object oldListener, Object listener) {
        setListener(view, oldListener, listener);
    }
}
