package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.icu.text.NumberFormat;
import android.util.Log;

import app.display.FormatUtils;

import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.function.Function;

/**
 * A {@link Function} whose behavior is selected by {@code kind}:
 * <ul>
 * <li>0 to 5: creates a configured {@link NumberFormat} for the locale.</li>
 * <li>6 and 7: creates a percent {@link java.text.NumberFormat} for the locale (HALF_UP, no fraction digits).</li>
 * <li>8: returns the {@link DecimalFormatSymbols} of the locale.</li>
 * <li>Other: returns the string for a resource ID; the elapsed time formats are taken
 * from the Android system resources when available.</li>
 * </ul>
 */
@SuppressWarnings("NullableProblems")
public final class LocalizedFormatter implements Function {

    /** The function variant control parameter. */
    public final int kind;

    /**
     * {@link Context} for the resource string variant, {@link Locale} for all others.
     */
    public final Object contextOrLocale;

    /**
     * Constructs a {@code LocalizedFormatter} returning {@link DecimalFormatSymbols} (kind 8).
     *
     * @param unused Not used.
     * @param locale The {@link Locale} of the symbols.
     */
    public LocalizedFormatter(String unused, Locale locale) {
        // The kind is fixed to 8, so apply returns DecimalFormatSymbols and ignores its input.
        this.kind = 8;
        this.contextOrLocale = locale;
    }

    /**
     * Constructs a {@code LocalizedFormatter} returning resource strings (kind 9).
     *
     * @param context The {@link Context} for resource retrieval.
     * @param unused  Not used.
     */
    public LocalizedFormatter(Context context, int unused) {
        // The kind is fixed to 9. Every kind outside 0 to 8 takes the resource-string branch.
        this.kind = 9;
        this.contextOrLocale = context;
    }

    /**
     * Constructs a {@code LocalizedFormatter} for the given locale and kind.
     *
     * @param unused  Not used.
     * @param unused2 Not used.
     * @param locale  The {@link Locale} of the created formats.
     * @param kind    The function variant.
     */
    public LocalizedFormatter(boolean unused, String unused2, Locale locale, int kind) {
        this.kind = kind;
        this.contextOrLocale = locale;
    }

    /**
     * Applies the function logic based on the {@code kind}.
     *
     * @param input The input object (a String key or a resource ID Integer).
     * @return The NumberFormat, DecimalFormatSymbols or resource string.
     */
    public final Object apply(Object input) {
        switch (kind) {
            case 0, 1, 2, 3, 4, 5: {
                // Kinds 0 to 5 all produce the same configured format, and the input is ignored.
                NumberFormat format = FormatUtils.createNumberFormat(Locale.class.cast(contextOrLocale));
                FormatUtils.setHalfUpRounding(format);
                return format;
            }
            case 6, 7: {
                // With HALF_UP and no fraction digits, 0.125 formats as 13% in a US locale,
                // because 12.5 rounds up.
                java.text.NumberFormat percentFormat = java.text.NumberFormat.getPercentInstance((Locale) contextOrLocale);
                percentFormat.setRoundingMode(RoundingMode.HALF_UP);
                percentFormat.setMaximumFractionDigits(0);
                return percentFormat;
            }
            case 8:
                return DecimalFormatSymbols.getInstance((Locale) contextOrLocale);
            default:
                // Only this branch reads the input, which must be a non-null Integer resource ID.
                int resId = (Integer) input;
                Context context = Context.class.cast(contextOrLocale);
                String cacheString = null;
                int resId2 = 0;
                // Only these two IDs try the platform string with the matching name. All other IDs
                // go straight to context.getString.
                if (resId == 2132017438 || (Integer) input == 2132017439) {
                    String keyStr = (resId == 2132017438) ? "elapsed_time_short_format_h_mm_ss" : "elapsed_time_short_format_mm_ss";
                    // There are three lookups in order: system resources, the "android" package
                    // context, then the package manager. Each runs only if the previous one left
                    // an ID of 0 or an empty string. Failures are logged and not rethrown.
                    try {
                        Resources resources = Resources.getSystem();
                        resId2 = resources.getIdentifier(keyStr, "string", "android");
                        cacheString = resources.getString(resId2);
                    } catch (Exception e) {
                        Log.e("QuateDex", ".getCacheString() ", e);
                    }
                    if (resId2 == 0 || cacheString == null || cacheString.isEmpty()) {
                        try {
                            Resources resources2 = context.createPackageContext("android", 0).getResources();
                            resId2 = resources2.getIdentifier(keyStr, "string", "android");
                            if (resId2 != 0) {
                                cacheString = resources2.getString(resId2);
                            }
                        } catch (Exception e2) {
                            Log.e("QuateDex", ".getCacheString() ", e2);
                        }
                        if (resId2 == 0 || cacheString == null || cacheString.isEmpty()) {
                            try {
                                Resources resources3 = context.getPackageManager().getResourcesForApplication("android");
                                resId2 = resources3.getIdentifier(keyStr, "string", "android");
                                if (resId2 != 0) {
                                    cacheString = resources3.getString(resId2);
                                }
                            } catch (Exception e3) {
                                Log.e("QuateDex", ".getCacheString() ", e3);
                            }
                        }
                    }
                }
                // When every platform lookup fails, this falls back to the app's own string for
                // the same ID.
                if (resId2 == 0 || cacheString == null || cacheString.isEmpty()) {
                    return context.getString(resId);
                }
                return cacheString;
        }
    }

    /** String.format for one int in the given locale. */
    public static String format(Locale locale, String format, int value) {
        return String.format(locale, format, value);
    }

    /** String.format for one long in the given locale. */
    public static String format(Locale locale, String format, long value) {
        return String.format(locale, format, value);
    }

    /** String.format for one float in the given locale. */
    public static String format(Locale locale, String format, float value) {
        return String.format(locale, format, value);
    }
}
