package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

/** Starting a service in the foreground with the types that the manifest gives it (API 29 and later). */
public final class Api30Implementations {
    public static final Api30Implementations instance = new Api30Implementations();

    public static void startForegroundCompat(Service service, int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            service.startForeground(id, notification);
        }
    }
}
