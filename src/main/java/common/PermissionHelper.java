package common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions a feature needs before it starts. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * True when every given permission is granted (none given: true); else the missing ones are
     * requested from the user and false is returned.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 0);
                return false;
            }
        }
        return true;
    }
}
