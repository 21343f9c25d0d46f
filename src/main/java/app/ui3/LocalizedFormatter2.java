/*
 * Caches formatting objects per locale language tag. Main-thread calls use one StringBuilder and
 * Formatter pair per tag, and other threads use a second pair. A two-level map also holds
 * looked-up strings per tag and resource id. format2 picks the pair by thread and only locks for
 * the non-main one.
 */
package app.ui3;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Formatter;
import java.util.Locale;

import app.ble.util.FunctionSelector;
import app.core2.SharedHolder;

public abstract class LocalizedFormatter2 {
    public static final ConcurrentHashMap lowerBuilders;
    public static final ConcurrentHashMap lowerFormatters;
    public static final Object lock = new Object();
    public static final ConcurrentHashMap stringCache = new ConcurrentHashMap(4);
    public static final ConcurrentHashMap upperBuilders = new ConcurrentHashMap(4);
    public static final ConcurrentHashMap upperFormatters = new ConcurrentHashMap(4);

    static {
        lowerBuilders = new ConcurrentHashMap(4);
        lowerFormatters = new ConcurrentHashMap(4);
    }

    public static Formatter getFormatter(Locale locale, boolean mainThread) {
        String languageTag = locale.toLanguageTag();
        if (mainThread) {
            StringBuilder sb = (StringBuilder) upperBuilders.computeIfAbsent(languageTag, new FunctionSelector(11));
            // The cached builder for this tag is emptied on every call, before the formatter is
            // fetched or created.
            sb.setLength(0);
            return (Formatter) upperFormatters.computeIfAbsent(languageTag, new FormatterFunction(mainThread, languageTag, sb, locale, 0));
        }
        StringBuilder sb2 = (StringBuilder) lowerBuilders.computeIfAbsent(languageTag, new FunctionSelector(12));
        sb2.setLength(0);
        return (Formatter) lowerFormatters.computeIfAbsent(languageTag, new FormatterFunction(mainThread, languageTag, sb2, locale, 1));
    }

    public static String getString(Context context, Locale locale, int id) {
        String languageTag = locale.toLanguageTag();
        // The first lookup of a tag creates its inner map, and the first lookup of an id builds
        // the string through LocalizedFormatter. Later calls return the stored string.
        return (String) ((ConcurrentHashMap) stringCache.computeIfAbsent(languageTag, new FunctionSelector(13))).computeIfAbsent(id, new LocalizedFormatter(context, id));
    }

    public static String format2(Locale locale, String format, Object... args) {
        boolean isMainThread = SharedHolder.isMainThread();
        // All main-thread calls run on one thread, so the upper pair needs no lock.
        if (isMainThread) {
            return getFormatter(locale, isMainThread).format(format, args).toString();
        }
        // Off the main thread, one global lock serializes all use of the shared lower builders and
        // formatters, so concurrent calls never clear or write the same builder at once.
        synchronized (lock) {
            return getFormatter(locale, isMainThread).format(format, args).toString();
        }
    }
}
