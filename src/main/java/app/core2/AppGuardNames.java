package app.core2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Locale;

/**
 * Static helpers of the app that were merged into one class: wake locks, file copy, notification
 * channels, connectivity and power state, watch-face file names, and the install guard with its
 * hidden names.
 *
 * The hidden names (probe classes, asset folders, package prefix, resource names, keys) are not
 * recovered: the decode methods decode nothing and answer the empty string, which names no
 * resource, key or method; the probe names are null, so each probe throws and is caught by its
 * caller. The install guard cannot verify this install without them, so it never passes.
 */
public final class AppGuardNames {

    // Hidden names: not recovered (see the class comment).
    public static final String TAG = null;
    public static final String packagePrefix = "";
    public static final String PACKAGE_PREFIX = "";
    public static final String exportSuffix = null;
    public static final String assetFolder = null;
    public static final String assetDir = null;
    public static final String assetDirAlt = null;
    public static final String ASSET_PATH = null;
    public static final String probeAssetDir = null;
    public static final String blockedAssetDir = null;
    public static final String PROBE_CLASS_1 = null;
    public static final String PROBE_CLASS_2 = null;
    public static final String PROBE_LOADER_1 = null;
    public static final String PROBE_LOADER_2 = null;
    public static final String PROBE_LOADER_3 = null;
    public static final String PROBE_LOADER_4 = null;
    public static final String classNameOne = null;
    public static final String classNameTwo = null;
    public static final String classNameThree = null;
    public static final String classNameFour = null;
    public static final String classNameFive = null;
    public static final String classNameSix = null;
    public static final String classNameA = null;
    public static final String classNameB = null;
    public static final String classNameC = null;
    public static final String classNameD = null;
    public static final String classNameE = null;
    public static final String classNameF = null;
    public static final String callerProbeClass = null;
    public static final String callerFallbackProbeClass = null;
    public static final String activityProbeClass = null;
    public static final String activityFallbackProbeClass = null;
    public static final String activityLastProbeClass = null;
    public static final String systemProbeClass = null;
    public static final String blockedClass = null;
    public static final String blockedClassAlt = null;
    public static final String blockedAppClass = null;
    public static final String blockedAppClassAlt = null;
    public static final String blockedAppClassExtra = null;
    public static final String blockedSystemClass = null;

    private AppGuardNames() {
    }

    // ---- hidden strings: nothing is decoded ----

    private static String hidden() {
        return "";
    }

    public static String decode(String key, byte[] data) {
        return hidden();
    }

    public static String decodeString(String key, byte[] data) {
        return hidden();
    }

    public static String decodeName(String key, byte[] data) {
        return hidden();
    }

    public static String resolveName(String key, byte[] data) {
        return hidden();
    }

    public static String resolve(String key, byte[] data) {
        return hidden();
    }

    public static String getGuardName(String key, byte[] data) {
        return hidden();
    }

    public static String xorDecode(String key, byte[] data) {
        return hidden();
    }

    public static String getOfficialLabel(Context context) {
        return hidden();
    }

    public static String getOfficialAppName(Context context) {
        return hidden();
    }

    public static String getDisplayName(Context context) {
        return hidden();
    }

    public static String getSummary(Context context) {
        return hidden();
    }

    // ---- the install guard: never passes here ----

    /** The install check needs the hidden names above, so this install is never verified. */
    private static boolean installVerified(Activity activity) {
        return false;
    }

    public static boolean isGuardPassed(Activity activity, View anchor) {
        return installVerified(activity);
    }

    public static boolean isAllowed(Activity activity, View anchor) {
        return installVerified(activity);
    }

    public static boolean checkGuard(Activity activity, View anchor) {
        return installVerified(activity);
    }

    public static boolean checkAccess(Activity activity, View anchor) {
        return installVerified(activity);
    }

    public static boolean ensureAuthPossible(Activity activity, View anchor) {
        return installVerified(activity);
    }

    public static boolean canProceed(Activity activity) {
        return installVerified(activity);
    }

    /** Runs after billing's network error: reports whether the network is back. */
    public static void enforceIntegrity(Activity activity) {
        checkConnectivity(activity);
    }

    /** {first install time, last update time} of this package, in ms; zeros when unknown. */
    public static long[] getInstallTimes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new long[]{info.firstInstallTime, info.lastUpdateTime};
        } catch (Exception e) {
            return new long[]{0L, 0L};
        }
    }

    public static long[] getIntegrityTimes(Context context) {
        return getInstallTimes(context);
    }

    /** The installer's package name in upper case, or "" when none is recorded. */
    public static String getInstallerKey(Context context) {
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception ignored) {
        }
        return installer == null ? "" : installer.toUpperCase(Locale.ENGLISH);
    }

    // ---- system state ----

    public static boolean checkConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isDndActive(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    public static boolean isDeviceIdleMode(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isDeviceIdleMode();
    }

    /** A foreground start is allowed unless the user restricted the app in the background (API 28+). */
    public static boolean isForegroundAllowed(Service service) {
        ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && !am.isBackgroundRestricted();
    }

    public static PowerManager.WakeLock acquireWakeLock(Context context, String tag, long timeoutMs) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag + ":wakelock");
        wakeLock.acquire(timeoutMs);
        return wakeLock;
    }

    public static PowerManager.WakeLock acquire(Context context, String tag, long timeoutMs) {
        return acquireWakeLock(context, tag, timeoutMs);
    }

    public static PowerManager.WakeLock acquireExtendedWakeLock(Context context, String tag, long timeoutMs) {
        return acquireWakeLock(context, tag, timeoutMs);
    }

    public static void createNotificationChannel(Context context, String channelId, int importance, int nameRes) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(channelId) == null) {
                nm.createNotificationChannel(new NotificationChannel(channelId, context.getString(nameRes), importance));
            }
        }
    }

    public static void createChannel(Context context, String channelId, int importance, int nameRes) {
        createNotificationChannel(context, channelId, importance, nameRes);
    }

    // ---- files and names ----

    /** Copies src over dest; a failed copy throws, so that a caller never deletes an uncopied source. */
    public static void copyFile(File src, File dest) {
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static OutputStream wrap(OutputStream out) {
        return new BufferedOutputStream(out);
    }

    public static OutputStream wrapBuffered(OutputStream out) {
        return wrap(out);
    }

    /** The file's name without its extension: the name shown for a watch face or font file. */
    public static String normalize(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** The name a watch-face file's thumbnail is built on: the file name itself ("face.bin"). */
    public static String normalizeName(String fileName) {
        return fileName;
    }

    public static String toDisplayName(String fileName) {
        return normalize(fileName);
    }

    public static String resolveTitle(String fileName) {
        return normalize(fileName);
    }

    /** The folder a custom face's resource key lies in: "/resourceCharacter/digits/_0" -> "digits". */
    public static String encodeName(String resourceKey) {
        File parent = new File(resourceKey).getParentFile();
        return parent != null ? parent.getName() : "";
    }

    /** base with the given extension appended ("name" -> "name.ext"). */
    public static File findFileWithExtension(File base, String extension) {
        return new File(base.getParentFile(), base.getName() + "." + extension);
    }
}
