package content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Service start and permission check of the weather service (ContextCompat's). */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    /** Whether the app holds the permission. */
    public static boolean ensurePermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
