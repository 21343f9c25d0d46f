package hu.selronia.quatedex.db;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed work on the main thread.
 */
public final class Timing {
    public static final class Delay {
        /** Runs the task on the main thread after the delay and returns the handler it is posted on. */
        public static Object schedule(long delayMillis, Runnable task) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(task, delayMillis);
            return handler;
        }
    }
}
