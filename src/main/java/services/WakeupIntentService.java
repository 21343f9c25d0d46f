package services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core2.PreferenceStore;
import hu.selronia.quatedex.AndroidNotificationListenerService;

/**
 * Wakes the app's system-bound services that may have stopped (WorkerMiB's periodic pass): the
 * notification listener is asked to rebind, and the presence of the linked watch, where associated, is
 * observed again so that the system binds the companion service. Also tells whether the weather must come
 * from the provider before the watch gets it.
 */
public class WakeupIntentService extends IntentService {

    public static final String ACTION_NOTIFICATION_SERVICE = "services.action.NOTIFICATION_SERVICE";

    public static final String ACTION_COMPANION_SERVICE = "services.action.COMPANION_SERVICE";

    public WakeupIntentService() {
        super("WakeupIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_NOTIFICATION_SERVICE.equals(intent.getAction())) {
            startNotificationService(this);
        } else if (ACTION_COMPANION_SERVICE.equals(intent.getAction())) {
            startCompanionService(this);
        }
    }

    /** Asks the system to rebind the notification listener, when the user has allowed it. */
    public static void startNotificationService(Context context) {
        if (Build.VERSION.SDK_INT < 24
                || !NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            return;
        }
        NotificationListenerService.requestRebind(new ComponentName(context, AndroidNotificationListenerService.class));
    }

    /** Observes the presence of the linked watch again where it is associated (API 31+), which binds the companion service. */
    @SuppressLint("MissingPermission")
    public static void startCompanionService(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        CompanionDeviceManager manager = context.getSystemService(CompanionDeviceManager.class);
        if (manager == null) {
            return;
        }
        List<String> associations = manager.getAssociations();
        String linked = app.core2.SharedHolder.getAppState().macAddress;
        for (String address : associations) {
            if (address.equalsIgnoreCase(linked)) { // the linked watch alone, as its association leaves it
                manager.startObservingDevicePresence(address);
            }
        }
    }

    /**
     * Whether the weather is to be fetched from the provider before it is sent to the watch: with
     * automatic updates on, when the provider's data is older than an hour.
     */
    public static boolean shouldSyncWeatherFirst(Context context, PreferenceStore preferences) {
        if (!preferences.getBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, false)) {
            return false;
        }
        long last = preferences.getLong(PreferenceStore.KEY_LAST_FETCH_TIME, 0L);
        return System.currentTimeMillis() > last + TimeUnit.HOURS.toMillis(1L);
    }
}
