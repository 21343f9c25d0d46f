package com.google.android.material.sidesheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;

import app.core2.AppGuardNames;

/**
 * Static helpers that the app's screens share (the release build merged them into one class under
 * this name). Each caller adds the helpers it calls.
 */
public final class Com1_2 {
    /** When the last accepted click happened, in wall-clock milliseconds. */
    public static long extends_;
    /** The main thread, looked up once by the view models' main-thread check. */
    public static volatile Thread finally_;

    private Com1_2() {
    }

    /** Compares two values that may be null (null first), as the comparators of map entries do. */
    @SuppressWarnings("unchecked")
    public static int volatile_(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Accepts a click unless another one was accepted less than two seconds ago; a clock set back
     * behind the last click also accepts. An accepted click becomes the new last click.
     */
    public static boolean f() {
        long now = System.currentTimeMillis();
        long last = extends_;
        if (2000L + last <= now || last > now) {
            extends_ = now;
            return true;
        }
        return false;
    }

    /**
     * The install guard asked from the other side: true while this install is not verified, which
     * stops the caller's action (a watch-face download, a new notification).
     */
    public static boolean import_(AppCompatActivity activity) {
        return !AppGuardNames.canProceed(activity);
    }

    /** The given density-independent size in pixels of the context's display. */
    public static float this_(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The theme's primary colour (colorPrimary) in this context; black if the theme has none. */
    public static int for_(Context context) {
        return MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, Color.BLACK);
    }

    /** The bottom-sheet behaviour of the view or of the nearest parent that has one; null if none has. */
    public static BottomSheetBehavior<?> const_(View view) {
        for (View v = view; v != null; ) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                return (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** The theme's primary colour: picker buttons, tinted icons and outlines drawn over content. */
    public static int return_(Context context) {
        return MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, Color.BLUE);
    }

    /** The theme's secondary colour: the number picker's divider and the selected element's outline. */
    public static int public_(Context context) {
        return MaterialColors.getColor(context, com.google.android.material.R.attr.colorSecondary, Color.MAGENTA);
    }

    /** A new background for a week-day toggle: a filled circle in the primary colour when checked, an outline else. */
    public static Drawable final_(Context context) {
        int color = return_(context);
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(color);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setColor(Color.TRANSPARENT);
        off.setStroke((int) this_(context, 1.0F), color);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, on);
        states.addState(new int[0], off);
        return states;
    }

    /**
     * A list keeps its last rows clear of the navigation bar: the bar's bottom inset becomes the
     * list's bottom padding (drawn under while scrolling) until the lifecycle is destroyed.
     */
    public static void t(Lifecycle lifecycle, View list) {
        final int bottom = list.getPaddingBottom();
        if (list instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) list).setClipToPadding(false);
        }
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(list, (v, insets) -> {
            int inset = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + inset);
            return insets;
        });
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(list, null);
            }
        });
    }

    /**
     * An edit screen's soft keyboard goes away with the screen: when the lifecycle is paused, the
     * keyboard that the view's window shows is hidden.
     */
    public static void o(Lifecycle lifecycle, View view) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * A screen's content keeps clear of the navigation bar and the soft keyboard: their bottom inset
     * becomes the view's bottom padding until the lifecycle is destroyed.
     */
    public static void u(Lifecycle lifecycle, View view) {
        final int bottom = view.getPaddingBottom();
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int inset = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()
                    | androidx.core.view.WindowInsetsCompat.Type.ime()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + inset);
            return insets;
        });
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, null);
            }
        });
    }

    /**
     * A page's content keeps clear of the navigation bar and the soft keyboard while the fragment's
     * view lives (the same as u).
     */
    public static void v(androidx.fragment.app.Fragment fragment, Lifecycle lifecycle, View view) {
        u(lifecycle, view);
    }

    /** A measured value followed by its unit (the profile's height and weight, as "170 cm"). */
    public static CharSequence implements_(String value, String unit) {
        return value + " " + unit;
    }

    /** The text with each occurrence of part set in bold (a file type named in a button's label). */
    public static CharSequence transient_(Context context, String text, String part) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        if (part != null && !part.isEmpty()) {
            for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
                spannable.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), i, i + part.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Gives a text field back the theme's edit-text background (the rows show plain text until edited). */
    public static void s(android.widget.EditText editText) {
        TypedValue value = new TypedValue();
        if (editText.getContext().getTheme().resolveAttribute(android.R.attr.editTextBackground, value, true)) {
            editText.setBackgroundResource(value.resourceId);
        }
    }

    /** The sections of a GPP string, decoded, by section name (the consent check reads their opt-outs). */
    public static java.util.HashMap<String, com.iab.gpp.encoder.section.EncodableSection> instanceof_(String gppString) {
        com.iab.gpp.encoder.GppModel model = new com.iab.gpp.encoder.GppModel(gppString);
        java.util.HashMap<String, com.iab.gpp.encoder.section.EncodableSection> sections = new java.util.HashMap<>();
        for (String name : com.iab.gpp.encoder.section.Sections.SECTION_ORDER) {
            if (model.hasSection(name)) {
                sections.put(name, model.getSection(name));
            }
        }
        return sections;
    }
}
