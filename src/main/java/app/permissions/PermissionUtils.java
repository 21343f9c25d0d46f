package app.permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The runtime-permission check the settings screens make before they turn a feature on. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this permission. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
