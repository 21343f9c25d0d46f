package hu.selronia.quatedex;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import compat.NotificationBuilder;
import hu.selronia.quatedex.weather.WeatherIntentService;

/**
 * The foreground service that the background services hand their intents to when the app may not start
 * them from the background (their intents carry the tag of the service they are meant for). While it
 * exists, ON_CREATED, created and running are true.
 */
public class ForegroundIntentService extends Service {
    public static final String CHANNEL_ID = "CHANNEL_ID_NOTIFICATION";
    /** One of the ids of the app's own service notices (9998, 9999, 10000) that the notification listener passes over. */
    public static final int NOTIFICATION_ID = 10000;
    public static final long[] vibratePattern = new long[0];
    public static volatile boolean ON_CREATED;
    public static volatile boolean created;
    public static volatile boolean running;

    /** Starts the service in the foreground with the intent. */
    public static void startForegroundIntent(Context context, Intent intent) {
        intent.putExtra("com.example.bandapp.extra.FOREGROUND_SERVICE", true);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void startIntent(Context context, Intent intent) {
        startForegroundIntent(context, intent);
    }

    public static void startWithIntent(Context context, Intent intent) {
        startForegroundIntent(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, createNotification());
        ON_CREATED = true;
        created = true;
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent != null ? tagOf(intent) : null;
        if (tag != null) {
            // hands the intent back to the service it was meant for, which may be started from here
            switch (tag) {
                case "TAG_NLS_INTENT_SERVICE":
                    // handled here, not queued again: the listener sends its tagged intents here while this service
                    // exists, so queueing would send them round without end
                    AndroidNotificationListenerService.startServiceOrStartForegroundService(this,
                            intent.setClass(this, AndroidNotificationListenerService.class), false);
                    break;
                case "TAG_MIBAND_INTENT_SERVICE":
                    // the watch service hands its commands here while this service exists, so handing them back would send
                    // them round without end: they run on the listener's thread, as the watch service runs them without it
                    if (AndroidNotificationListenerService.getLooperHolder() != null) {
                        AndroidNotificationListenerService.getLooperHolder().dispatchIntent(intent);
                    } else {
                        MiBandIntentService.startServiceOrStartForegroundService(this, intent.setClass(this, MiBandIntentService.class));
                    }
                    break;
                case "TAG_DEVICE_INTENT_SERVICE":
                    DeviceIntentService.startServiceOrStartForegroundService(this, intent.setClass(this, DeviceIntentService.class));
                    break;
                case "TAG_WEATHER_INTENT_SERVICE":
                    WeatherIntentService.startServiceOrForeground(this, intent.setClass(this, WeatherIntentService.class));
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    /** The senders name the tag extra with their own prefixes (….extra.INTENT_SERVICE_TAG). */
    static String tagOf(Intent intent) {
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                if (key.endsWith(".extra.INTENT_SERVICE_TAG")) {
                    return intent.getStringExtra(key);
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        ON_CREATED = false;
        created = false;
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    Notification createNotification() {
        app.core2.AppGuardNames.createChannel(this, CHANNEL_ID, 3, R.string.app_name);
        NotificationBuilder builder = new NotificationBuilder(getApplicationContext(), CHANNEL_ID);
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.styledText(getString(R.string.app_name));
        builder.contentText = builder.contentTitle;
        builder.priority = -1;
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.localOnly = true;
        builder.category = "service";
        builder.showWhen = false;
        builder.notification.vibrate = vibratePattern;
        return builder.build();
    }
}
