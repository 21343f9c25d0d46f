package app.keyset;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar making and theme colour resolving, called in the shapes the screens use: a view and a
 * text or string resource with a duration, a string resource before its view, or a view with the
 * fragment whose string it shows.
 */
public final class SnackbarFactory {

    private SnackbarFactory() {
    }

    // ---- Snackbars -------------------------------------------------------------------------

    public static Snackbar make(View view, CharSequence text, int duration) {
        return Snackbar.make(view, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return Snackbar.make(view, resId, duration);
    }

    public static Snackbar make(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }

    public static Snackbar make(int resId, View view) {
        return Snackbar.make(view, resId, Snackbar.LENGTH_LONG);
    }

    public static Snackbar make(View view, Fragment fragment, int resId) {
        return Snackbar.make(view, fragment.getString(resId), Snackbar.LENGTH_LONG);
    }

    public static Snackbar create(View view, int resId, int duration) {
        return make(view, resId, duration);
    }

    public static Snackbar create(int resId, View view) {
        return make(resId, view);
    }

    public static Snackbar makeSnackbar(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public static Snackbar makeSnackbar(View view, CharSequence text) {
        return make(view, text);
    }

    public static Snackbar makeSnackbar(int resId, View view) {
        return make(resId, view);
    }

    public static Snackbar makeText(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public static Snackbar makeInfo(View view, CharSequence text) {
        return make(view, text);
    }

    public static Snackbar makeError(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public static Snackbar makeMessage(int resId, View view) {
        return make(resId, view);
    }

    public static Snackbar makeForResId(int resId, View view) {
        return make(resId, view);
    }

    public static Snackbar makeWithId(int resId, View view) {
        return make(resId, view);
    }

    public static Snackbar makeFromRes(View view, int resId, int duration) {
        return make(view, resId, duration);
    }

    public static Snackbar makeFromResource(View view, int resId, int duration) {
        return make(view, resId, duration);
    }

    public static Snackbar forkJoinpool(View view, int resId, int duration) {
        return make(view, resId, duration);
    }

    public static Snackbar makeForFragment(View view, Fragment fragment, int resId) {
        return make(view, fragment, resId);
    }

    /** Lets a long message wrap over several lines instead of being cut after two. */
    public static void configure(BaseTransientBottomBar<?> bar) {
        TextView text = bar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(5);
        }
    }

    public static void style(BaseTransientBottomBar<?> bar) {
        configure(bar);
    }

    // ---- Fragment state --------------------------------------------------------------------

    /** True while the fragment is added and has a view a snackbar can be anchored in. */
    public static boolean isFragmentReady(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    public static boolean isReady(Fragment fragment) {
        return isFragmentReady(fragment);
    }

    public static boolean canShow(Fragment fragment) {
        return isFragmentReady(fragment);
    }

    public static boolean canNavigate(Fragment fragment) {
        return isFragmentReady(fragment);
    }

    // ---- Theme attributes and colours ------------------------------------------------------

    /** The attribute's value in the context's theme, or null when the theme doesn't set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static TypedValue resolveAttribute(int attr, View view) {
        return resolveAttributeOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static TypedValue resolveAttrValue(int attr, View view) {
        return resolveAttribute(attr, view);
    }

    public static TypedValue resolveAttributeOrThrow(Context context, int attr, String who) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme to "
                            + "inherit from Theme.MaterialComponents (or a descendant).",
                    who, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /** A resolved colour value: a colour resource's colour, else the raw colour data. */
    public static int getColor(Context context, TypedValue value) {
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int resolveColorValue(Context context, TypedValue value) {
        return getColor(context, value);
    }

    /** The theme colour of the attribute, or the fallback when the theme doesn't set it. */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = resolveAttribute(context, attr);
        return value != null ? getColor(context, value) : fallback;
    }

    public static int resolveColor(int attr, View view) {
        return getColor(view.getContext(), resolveAttribute(attr, view));
    }

    public static int resolveAttrColor(Context context, int attr, int fallback) {
        return resolveColor(context, attr, fallback);
    }

    public static int resolveColorAttr(Context context, int attr, int fallback) {
        return resolveColor(context, attr, fallback);
    }

    /** The overlay colour at the given opacity laid over the background colour. */
    public static int layer(float overlayAlpha, int background, int overlay) {
        return MaterialColors.layer(background, overlay, overlayAlpha);
    }

    /** A long snackbar with the text (the notification rows' form). */
    public static Snackbar makeText(View view, CharSequence text) {
        return makeText(view, text, 0);
    }
}
