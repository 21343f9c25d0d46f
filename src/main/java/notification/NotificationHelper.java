package notification;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

/** The app's view of the system notification manager: whether the app may post, and to whom. */
public class NotificationHelper {
    public final Context context;
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Packages whose notification listener the user has enabled. */
    public static Set<String> getEnabledPackages(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context);
    }

    /** Whether the app's notifications are switched on in the system settings. */
    public boolean isEnabled() {
        return manager.areNotificationsEnabled();
    }

    /** Whether the runtime permission to post notifications (API 33+) is granted. */
    public boolean hasPermission() {
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /** Notifications can be shown: permission granted and switched on. */
    public boolean isNotificationAllowed() {
        return hasPermission() && isEnabled();
    }
}
