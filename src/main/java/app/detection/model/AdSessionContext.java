/*
 * Holds eight untyped fields whose meaning depends on which constructor filled them, so readers
 * must cast each field to what that constructor stored. The session constructor and create keep
 * partner, web view, script text, verification scripts and reference data. The no-argument
 * constructor fills the same fields with locale text: weekday names, year, date and decimal
 * separators and temperature units. The Context constructor stores calendar style ids and a Paint,
 * and the eight-string constructor keeps its arguments unchanged.
 */
package app.detection.model;

import activity.ActivityTracker;
import app.attrs.StyleableIds;
import app.ui3.CompatUtils;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.display.FormatUtils;
import app.process.AdTrackingInfo;
import app.keyset.SnackbarFactory;
import util.Checks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.os.Build;
import android.webkit.WebView;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.sidesheet.Com1_2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdSessionContext {
    public final Object contentUrl;
    public final Object verificationScripts;
    public final Object injectedResources;
    public final Object partner;
    public final Object customReferenceData;
    public final Object creativeType;
    public final Object scriptContent;
    public final Object webView;

    /**
     * Copies the script list into a fresh ArrayList and also files each script in a HashMap under
     * a new random UUID string, so two equal scripts still get two entries; a null list leaves
     * both collections empty.
     */
    public AdSessionContext(ActivityTracker partner, WebView webView, String scriptContent, List<VerificationScript> list, String contentUrl, String customReferenceData, CreativeType creativeType) {
        this.verificationScripts = new ArrayList();
        this.injectedResources = new HashMap();
        this.partner = partner;
        this.webView = webView;
        this.scriptContent = scriptContent;
        this.creativeType = creativeType;
        if (list != null) {
            ((ArrayList) this.verificationScripts).addAll(list);
            for (VerificationScript verificationScript : list) {
                ((HashMap) this.injectedResources).put(UUID.randomUUID().toString(), verificationScript);
            }
        }
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    /**
     * Rejects a null script or list, then allows reference data up to 256 characters: 256 passes,
     * 257 throws. The resulting context has no web view and is always NATIVE.
     */
    public static AdSessionContext create(ActivityTracker partner, String scriptContent, List<VerificationScript> list, String contentUrl, String customReferenceData) {
        Checks.checkNotNull(scriptContent, "OM SDK JS script content is null");
        Checks.checkNotNull(list, "VerificationScriptResources is null");
        if (customReferenceData == null || customReferenceData.length() <= 256) {
            return new AdSessionContext(partner, null, scriptContent, list, contentUrl, customReferenceData, CreativeType.NATIVE);
        }
        throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
    }

    /**
     * Casts contentUrl to String, so it only suits contexts whose contentUrl holds a String, such
     * as the decimal separator from the no-argument constructor or the URL from create.
     */
    public String getDecimalSeparator2() {
        return (String) this.contentUrl;
    }

    /** Builds weekday names, the year, the date separator and the temperature unit for the configured locale. */
    public AdSessionContext() {
        // Three parallel seven-slot arrays hold narrow, short and full weekday names, indexed from
        // the first day the calendar is set to.
        this.partner = new String[7];
        this.webView = new String[7];
        this.verificationScripts = new String[7];
        // The stored locale preference is either DEFAULT, meaning the app's default locale, or a
        // BCP 47 language tag such as de-DE.
        String localeTag = ((AppComponent) SharedHolder.getInstance()).getPreferences().getString("pref_watch_face_tbwf_locale", "DEFAULT");
        Locale locale = "DEFAULT".equals(localeTag) ? AppComponent.getDefaultLocale() : Locale.forLanguageTag(localeTag);
        int day;
        // API 24 and up use android.icu formatters; older releases use the java.text equivalents
        // with patterns EEEEE, EEE and EEEE.
        if (Build.VERSION.SDK_INT >= 24) {
            SimpleDateFormat yearFormat = FormatUtils.createYearFormat(locale);
            SimpleDateFormat narrowDayFormat = FormatUtils.createNarrowWeekdayFormat(locale);
            SimpleDateFormat shortDayFormat = FormatUtils.createShortWeekdayFormat(locale);
            SimpleDateFormat dayFormat = FormatUtils.createWeekdayFormat(locale);
            Calendar calendar = GregorianCalendar.getInstance(locale);
            // The year is formatted from the current time before the calendar is moved, so it is
            // this year's number.
            this.scriptContent = yearFormat.format(calendar.getTime());
            FormatUtils.setHourOfDay(calendar, FormatUtils.getMinimumHour(calendar));
            FormatUtils.setFirstDayOfWeekSunday(calendar);
            narrowDayFormat.setCalendar(calendar);
            day = 0;
            while (day < 7) {
                ((String[]) this.partner)[day] = narrowDayFormat.format(calendar.getTime());
                ((String[]) this.webView)[day] = shortDayFormat.format(calendar.getTime());
                ((String[]) this.verificationScripts)[day] = dayFormat.format(calendar.getTime());
                CompatUtils.addDay(calendar);
                day++;
            }
        } else {
            DateFormat yearFormat = new java.text.SimpleDateFormat("yyyy", locale);
            DateFormat narrowDayFormat = new java.text.SimpleDateFormat("EEEEE", locale);
            DateFormat shortDayFormat = new java.text.SimpleDateFormat("EEE", locale);
            DateFormat dayFormat = new java.text.SimpleDateFormat("EEEE", locale);
            java.util.Calendar calendar = java.util.Calendar.getInstance(locale);
            this.scriptContent = yearFormat.format(calendar.getTime());
            // Field 11 is HOUR_OF_DAY, set to its minimum, and field 7 is DAY_OF_WEEK, set to 1,
            // which is SUNDAY, so slot 0 is Sunday of the current week.
            calendar.set(11, calendar.getActualMinimum(11));
            calendar.set(7, 1);
            narrowDayFormat.setCalendar(calendar);
            day = 0;
            while (day < 7) {
                ((String[]) this.partner)[day] = narrowDayFormat.format(calendar.getTime());
                ((String[]) this.webView)[day] = shortDayFormat.format(calendar.getTime());
                ((String[]) this.verificationScripts)[day] = dayFormat.format(calendar.getTime());
                // Adding one to DAY_OF_WEEK moves to the next calendar day, so the seven passes
                // fill Sunday through Saturday.
                calendar.add(7, 1);
                day++;
            }
        }
        String pattern;
        if (Build.VERSION.SDK_INT >= 24) {
            pattern = ((SimpleDateFormat) CompatUtils.mediumDateFormat(locale)).toPattern();
        } else {
            // Style 3 is DateFormat.SHORT; its pattern, for example M/d/yy, supplies the date
            // separator.
            pattern = ((java.text.SimpleDateFormat) DateFormat.getDateInstance(3, locale)).toPattern();
        }
        pattern = pattern.replace("\\s", "");
        // The first dash, dot or slash found becomes the date separator: dd.MM.yy gives a dot,
        // M/d/yy a slash, and a pattern with none of them falls back to a slash.
        Matcher matcher = Pattern.compile("[-\\.\\/]").matcher(pattern);
        if (matcher.find()) {
            this.customReferenceData = pattern.substring(matcher.start(), matcher.end());
        } else {
            this.customReferenceData = "/";
        }
        char decimalSeparator;
        if (Build.VERSION.SDK_INT >= 24) {
            // The locale's decimal separator ends up in contentUrl, for example a dot for en-US or
            // a comma for de-DE.
            decimalSeparator = DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
        } else {
            decimalSeparator = java.text.DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
        }
        CharSequence separatorText = String.valueOf(decimalSeparator);
        if (separatorText.length() == 1) {
            this.contentUrl = separatorText;
        } else {
            this.contentUrl = ",";
        }
        // injectedResources receives a degree-and-letter string and creativeType a one-character
        // symbol, such as U+212A KELVIN SIGN for Kelvin; any unit other than imperial or Kelvin
        // falls to Celsius.
        switch (((AppComponent) SharedHolder.getInstance()).getPreferences().getTemperatureUnit()) {
            case IMPERIAL:
                this.injectedResources = "°F";
                this.creativeType = "℉";
                return;
            case KELVIN:
                this.injectedResources = "K";
                this.creativeType = "\u212a";
                return;
            default:
                this.injectedResources = "°C";
                this.creativeType = "℃";
                return;
        }
    }

    public AdSessionContext(Context context) {
        // Every attribute index must be read before the array is recycled at the end.
        // The calendar's item styles are kept as their style resource ids; Material builds its own.
        TypedArray attributes = context.obtainStyledAttributes(SnackbarFactory.resolveAttributeOrThrow(context, 2130969503, MaterialCalendar.class.getCanonicalName()).data, StyleableIds.returnAttrs);
        // Each field below holds an autoboxed Integer style id, with 0 when the attribute is
        // missing.
        this.partner = attributes.getResourceId(4, 0);
        this.contentUrl = attributes.getResourceId(2, 0);
        this.webView = attributes.getResourceId(3, 0);
        this.verificationScripts = attributes.getResourceId(5, 0);
        // Only the default color of this list is kept, as the Paint's color; state-specific colors
        // are dropped.
        ColorStateList colors = MaterialResources.getColorStateList(context, attributes, 7);
        this.injectedResources = attributes.getResourceId(9, 0);
        this.scriptContent = attributes.getResourceId(8, 0);
        this.customReferenceData = attributes.getResourceId(10, 0);
        this.creativeType = new Paint();
        ((Paint) this.creativeType).setColor(colors.getDefaultColor());
        attributes.recycle();
    }

    /**
     * Stores all eight arguments as given with no checks; the list is kept by reference, so later
     * changes by the caller show through verificationScripts.
     */
    public AdSessionContext(String scriptContent, String customReferenceData, ArrayList verificationScripts, String contentUrl, String partner, String webView, String injectedResources, AdTrackingInfo creativeType) {
        this.scriptContent = scriptContent;
        this.customReferenceData = customReferenceData;
        this.verificationScripts = verificationScripts;
        this.contentUrl = contentUrl;
        this.partner = partner;
        this.webView = webView;
        this.injectedResources = injectedResources;
        this.creativeType = creativeType;
    }
}
