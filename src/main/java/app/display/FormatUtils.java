package app.display;

import android.icu.math.BigDecimal;
import android.icu.text.MeasureFormat;
import android.icu.text.NumberFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Locale;

/**
 * Helpers for date and number formatting.
 */
public abstract class FormatUtils {
  /** Creates a number-style format for the locale. */
  public static NumberFormat createNumberFormat(Locale locale) {
    // NUMBERSTYLE gives plain decimal output with no currency or percent sign; grouping follows
    // the locale.
    return NumberFormat.getInstance(locale, NumberFormat.NUMBERSTYLE);
  }

  /** Rounds half up. */
  public static void setHalfUpRounding(NumberFormat numberFormat) {
    // Ties round away from zero. With no fraction digits, 2.5 gives 3 and -2.5 gives -3.
    numberFormat.setRoundingMode(BigDecimal.ROUND_HALF_UP);
  }

  /** Creates a narrow measure format using the given number format. */
  public static MeasureFormat createNarrowMeasureFormat(Locale locale, NumberFormat numberFormat) {
    // The numeric part of each measure uses numberFormat, so any rounding set on it applies here
    // too.
    return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.NARROW, numberFormat);
  }

  /** Abbreviated weekday name. */
  public static SimpleDateFormat createShortWeekdayFormat(Locale locale) {
    return new SimpleDateFormat("EEE", locale);
  }

  /** Single-letter weekday name. */
  public static SimpleDateFormat createNarrowWeekdayFormat(Locale locale) {
    return new SimpleDateFormat("EEEEE", locale);
  }

  /** Full weekday name. */
  public static SimpleDateFormat createWeekdayFormat(Locale locale) {
    return new SimpleDateFormat("EEEE", locale);
  }

  /** Four-digit year. */
  public static SimpleDateFormat createYearFormat(Locale locale) {
    // Years shorter than four digits are zero-padded, so year 987 prints as "0987".
    return new SimpleDateFormat("yyyy", locale);
  }

  /** Sets the progress with animation. */
  public static void setIndicatorProgress(LinearProgressIndicator progressIndicator, int numericValue) {
    progressIndicator.setProgress(numericValue, true);
  }

  /** Sets the hour of day. */
  public static void setHourOfDay(Calendar calendar, int hours) {
    // HOUR_OF_DAY uses the 24-hour clock, 0 to 23. On a lenient calendar, 24 rolls over to 0 on
    // the next day.
    calendar.set(Calendar.HOUR_OF_DAY, hours);
  }

  /** Sets the day of week to Sunday. */
  public static void setDayOfWeekSunday(Calendar calendar) {
    // This keeps the week but moves the date to its Sunday, which may be earlier or later
    // depending on the calendar's first day of week.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
  }

  /** setDayOfWeekSunday under the name the locale texts (AdSessionContext) use. */
  public static void setFirstDayOfWeekSunday(Calendar calendar) {
    setDayOfWeekSunday(calendar);
  }

  /** Smallest hour-of-day value. */
  public static int getMinimumHour(Calendar calendar) {
    return calendar.getActualMinimum(Calendar.HOUR_OF_DAY);
  }
}
