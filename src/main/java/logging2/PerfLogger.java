/*
 * Holds a single process-wide logger that writes under the FirebasePerformance tag. getInstance
 * creates it lazily with double-checked locking. Every method does nothing while enabled is false,
 * which is its starting value. When enabled, error, info and both warn methods write to the
 * Android log, and those taking args format the message with String.format in the English locale
 * first.
 */
package logging2;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {

    private static final String TAG = "FirebasePerformance";

    /**
     * volatile lets threads that read this field outside the lock see a fully constructed logger.
     */
    public static volatile PerfLogger instance;

    public boolean enabled = false;
    // Each logging call null-checks this wrapper before it logs.
    public final ThreadFactory2 config;

    public PerfLogger() {
        ThreadFactory2 wrapper;
        // The shared ThreadFactory2 is created at most once under its class lock, so every
        // PerfLogger holds the same one.
        synchronized (ThreadFactory2.class) {
            if (ThreadFactory2.instance == null) {
                ThreadFactory2.instance = new ThreadFactory2(0);
            }
            wrapper = ThreadFactory2.instance;
        }
        this.config = wrapper;
    }

    public static PerfLogger getInstance() {

        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void error(String message, Object... args) {
        if (this.enabled) {
            message = String.format(Locale.ENGLISH, message, args);
            this.config.getClass();
            Log.e(TAG, message);
        }
    }

    // Formats the message but does not write it to the log.
    public final void debug(String message, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, message, args);
            this.config.getClass();
        }
    }

    public final void info(String message, Object... args) {
        if (this.enabled) {
            message = String.format(Locale.ENGLISH, message, args);
            this.config.getClass();
            Log.i(TAG, message);
        }
    }

    /**
     * Logs message as given, without formatting, so any % in it stays literal.
     */
    public final void warn(String message) {
        if (this.enabled) {
            this.config.getClass();
            Log.w(TAG, message);
        }
    }

    public final void warnFormatted(String message, Object... args) {
        if (this.enabled) {
            message = String.format(Locale.ENGLISH, message, args);
            this.config.getClass();
            Log.w(TAG, message);
        }
    }

    /**
     * When enabled, only the null check of config runs.
     */
    public final void touch() {
        if (this.enabled) {
            this.config.getClass();
        }
    }
}
