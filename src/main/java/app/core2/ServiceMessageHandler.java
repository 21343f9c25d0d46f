/*
 * Runs work posted to a looper thread, choosing the target by msg.what. Codes 997 to 1000 pass the
 * Intent in msg.obj to the UI receiver, weather, device or band service handler, each with the
 * shared application context. Code 1001 handles notification traffic. Any other code sends msg.obj
 * if it is a PendingIntent. Every failure is logged with the message code instead of escaping the
 * handler.
 */
package app.core2;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.weather.WeatherIntentService;

public final class ServiceMessageHandler extends Handler {
    public ServiceMessageHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        try {
            // Codes 997 to 1000 cast msg.obj to Intent without a check, so a wrong type ends in
            // the outer catch and is logged.
            switch (msg.what) {
                case 997:
                    UIBroadcastReceiver.handleIntent(SharedHolder.getAppContext(), (Intent) msg.obj);
                    return;
                case 998:
                    WeatherIntentService.handleIntentWithChecks(null, (android.content.ContextWrapper) SharedHolder.getAppContext(), (Intent) msg.obj);
                    return;
                case 999:
                    DeviceIntentService.handleAction(SharedHolder.getAppContext(), (Intent) msg.obj);
                    return;
                case 1000:
                    MiBandIntentService.handleIntent((android.content.ContextWrapper) SharedHolder.getAppContext(), (Intent) msg.obj);
                    return;
                case 1001:
                    // A notification object is wrapped in the immediate-notification action. It is
                    // only handled when the listener service instance exists; otherwise it is
                    // dropped.
                    if (msg.obj instanceof StatusBarNotification) {
                        Intent intent = new Intent("hu.selronia.quatedex.action.HAVE_NOTIF_IMMEDIATE");
                        if (AndroidNotificationListenerService.instance != null) {
                            AndroidNotificationListenerService.handleIntent(intent, (StatusBarNotification) msg.obj);
                        }
                        return;
                    } else {
                        // An Intent goes straight to the running listener service. If the service
                        // is not running, the service is started with the Intent instead.
                        if (AndroidNotificationListenerService.instance != null) {
                            AndroidNotificationListenerService.handleIntent((Intent) msg.obj, (StatusBarNotification) null);
                            return;
                        }
                        // Both API-level branches make the same start call with the foreground
                        // argument false.
                        if (Build.VERSION.SDK_INT >= 34) {
                            AndroidNotificationListenerService.startServiceOrStartForegroundService(SharedHolder.getAppContext(), (Intent) msg.obj, false);
                            return;
                        } else {
                            AndroidNotificationListenerService.startServiceOrStartForegroundService(SharedHolder.getAppContext(), (Intent) msg.obj, false);
                            return;
                        }
                    }
                default:
                    Object obj = msg.obj;
                    // Other codes act only on a PendingIntent. A null or other object is ignored,
                    // and a cancelled PendingIntent is logged rather than rethrown.
                    if (obj == null || !(obj instanceof PendingIntent)) {
                        return;
                    }
                    try {
                        ((PendingIntent) obj).send();
                        return;
                    } catch (PendingIntent.CanceledException e) {
                        Logger2 logger = SharedHolder.getLogger();
                        ((AppLogger) logger).logError("IntentServiceHandler.handleMessage() msg.what: " + msg.what, e);
                        return;
                    }
            }
        } catch (Exception e2) {
            Logger2 logger = SharedHolder.getLogger();
            ((AppLogger) logger).logError("IntentServiceHandler.handleMessage() msg.what: " + msg.what, e2);
        }
    }
}
