/*
 * Looks up, once when the class loads, the hidden ActivityThread and Activity members used to
 * recreate an activity through reflection. Each member is made accessible, or left null when its
 * lookup throws. The static fields are initialized in declaration order, so activityThreadClass is
 * already set when findStop and findRelaunch read it.
 */
package recreate;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The hidden framework members that recreating an activity below API 28 goes through (TaskRunnable
 * kind 6): the ActivityThread class, the activity's main-thread and token fields, its
 * performStopActivity overloads and, on API 26-27, requestRelaunchActivity. Each is null where the
 * framework doesn't have it; from API 28 on the plain Activity.recreate() is used.
 */
public final class ForceRecreateHelper {
    /**
     * Bound to the main looper, so work posted here runs on the main thread whichever thread first
     * loads this class.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the Method fields: static initializers run in textual order, and moved below
     * them findStop and findRelaunch would still see null and return null.
     */
    public static final Class<?> activityThreadClass = findActivityThreadClass();
    public static final Field instanceField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /** performStopActivity(IBinder, boolean, String). */
    public static final Method relaunchFieldA = findStop(3);
    /** performStopActivity(IBinder, boolean). */
    public static final Method relaunchFieldB = findStop(2);
    public static final Method relaunchMethod = findRelaunch();

    private ForceRecreateHelper() {
    }

    private static Class<?> findActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Any Throwable, such as a missing field or a refused setAccessible, yields null instead of
     * failing the class's static initialization.
     */
    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findStop(int arity) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            // An arity of 3 selects the (IBinder, boolean, String) overload; any other value
            // selects the two-argument one.
            Method method = arity == 3
                    ? activityThreadClass.getDeclaredMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class)
                    : activityThreadClass.getDeclaredMethod("performStopActivity", android.os.IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findRelaunch() {
        // Only API 26 and 27 attempt the lookup; for example SDK_INT 25 or 28 returns null without
        // touching reflection.
        if (activityThreadClass == null || (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27)) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod("requestRelaunchActivity", android.os.IBinder.class,
                    java.util.List.class, java.util.List.class, int.class, boolean.class,
                    android.content.res.Configuration.class, android.content.res.Configuration.class,
                    boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
