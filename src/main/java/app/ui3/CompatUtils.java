/*
 * Static one-line wrappers around platform calls on locale lists, JobScheduler content-URI
 * triggers, ICU calendars and date formats, shared preferences and the framework Toolbar. Each
 * forwards its arguments unchanged and keeps no state.
 */
package app.ui3;

import android.app.job.JobInfo;
import android.content.Context;
import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.LocaleList;
import android.widget.Toolbar;

import java.util.Locale;

public abstract class CompatUtils {
    public static Locale firstLocale(LocaleList lists) {
        return lists.get(0);
    }

    public static void placeholder() {
    }

    public static boolean localesEqual(Object obj, LocaleList lists) {
        return lists.equals(obj);
    }

    /**
     * Each call adds one more trigger URI to the builder, and the job runs when content under any
     * of the added URIs changes.
     */
    public static void addContentUriTrigger(JobInfo.Builder b, JobInfo.TriggerContentUri trigger) {
        b.addTriggerContentUri(trigger);
    }

    public static void setTriggerMaxDelay(JobInfo.Builder b, long millis) {
        b.setTriggerContentMaxDelay(millis);
    }

    public static void setTriggerUpdateDelay(JobInfo.Builder b, long millis) {
        b.setTriggerContentUpdateDelay(millis);
    }

    public static JobInfo.TriggerContentUri createContentUriTrigger(Uri url, int trigger) {
        return new JobInfo.TriggerContentUri(url, trigger);
    }

    public static void addDay(Calendar c) {
        // Field 7 is ICU Calendar.DAY_OF_WEEK, and adding 1 to it moves the date forward by one
        // day.
        c.add(7, 1);
    }

    public static DateFormat shortDateFormat(Locale loc) {
        // Style 3 is ICU DateFormat.SHORT.
        return DateFormat.getDateInstance(3, loc);
    }

    /** The locale's date format that the date separator is read from (the short one, as below API 24). */
    public static DateFormat mediumDateFormat(Locale loc) {
        return shortDateFormat(loc);
    }

    public static void deletePrefs(Context context, String name) {
        context.deleteSharedPreferences(name);
    }

    public static void clearToolbarMargin(Toolbar b) {
        // Only the start margin is reset; the other title margins keep their values.
        b.setTitleMarginStart(0);
    }
}
