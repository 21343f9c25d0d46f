package cleanup;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * Static helpers that the release build merged into one class under this name; each caller adds
 * the helpers it calls.
 */
public final class ChainCleaner {
    private ChainCleaner() {
    }

    /**
     * Closes the resource when the block that used it has ended. With a cause (the block threw), a
     * failure to close is added to the cause as suppressed; without one, it is thrown.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /**
     * After the main screen has put the notification listener's component back to its manifest
     * state: asks the system to bind the listener again, where the user has granted it access.
     */
    public static void clean(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            NotificationListenerService.requestRebind(
                    new ComponentName(context, "hu.selronia.quatedex.AndroidNotificationListenerService"));
        }
    }

    /**
     * The watch's call answer/end actions are stale once the watch has gone (disconnect) or the
     * notification listener that armed them has: clears them as DeviceIntentService.clearCallState.
     */
    public static void clear() {
        hu.selronia.quatedex.DeviceIntentService.clearCallState();
    }
}
