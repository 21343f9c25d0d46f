package core;

import app.core2.AppComponent;
import hu.selronia.quatedex.AndroidNotificationListenerService;

/**
 * Run a second after the notification listener gains access: with the connected-notification
 * setting on, the ongoing notification is brought up to date.
 */
public final class DelayedStartTask implements Runnable {
    public final boolean connectedNotification;

    public DelayedStartTask(boolean connectedNotification) {
        this.connectedNotification = connectedNotification;
    }

    @Override
    public void run() {
        if (connectedNotification && AppComponent.getContext() != null) {
            AndroidNotificationListenerService.sendOngoingNotificationUpdate(AppComponent.getContext(), null);
        }
    }
}
