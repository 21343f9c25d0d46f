package core;

import hu.selronia.quatedex.AndroidNotificationListenerService;

/**
 * Posted to the main thread by the notification listener when it cannot read the active
 * notifications (kind 0: the system refused them; kind 1: access is not enabled): asks the system
 * to rebind the listener.
 */
public final class MainThreadTask implements Runnable {
    public final AndroidNotificationListenerService service;

    public final int kind;

    public MainThreadTask(AndroidNotificationListenerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        AndroidNotificationListenerService.toggleNotificationListener(service.getApplicationContext());
    }
}
