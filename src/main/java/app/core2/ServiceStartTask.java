/*
 * Runs on some thread and ends by starting the band intent service with a new explicit intent
 * built from the given one. The disconnect mode resets shared state in a fixed order before that
 * start, so the service sees the device as disconnected when it begins.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;

import cleanup.ChainCleaner;

import hu.selronia.quatedex.MiBandIntentService;

/**
 * Starts {@link MiBandIntentService} with the given intent; in the non-zero mode it first
 * records the disconnect time and resets the connection state.
 */
public final class ServiceStartTask implements Runnable {
    public final int mode;
    public final Context context;
    public final Intent intent;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final Intent intent = new Intent(this.context, MiBandIntentService.class);
                // Copies the given intent's fields into the new intent that targets the service
                // class, then adds its extras, so the service receives the caller's action and
                // data.
                intent.fillIn(this.intent, 64);
                intent.putExtras(this.intent);
                MiBandIntentService.startServiceOrStartForegroundService(this.context.getApplicationContext(), intent);
                return;
            }
            default: {
                // The disconnect time is stored and broadcast first. Then the authenticated flag
                // is cleared, the sync helper is told, and the chain is cleared, all before the
                // service is started.
                final long currentTimeMillis = System.currentTimeMillis();
                SharedHolder.getSettings().setDisconnectedLastTime(currentTimeMillis);
                SharedHolder.getSettings();
                AppStateStore.broadcastConnectionTimesUpdate(this.context);
                MiBandSupport.authenticated = false;
                DeviceSyncHelper.onDisconnected(this.context);
                ChainCleaner.clear();
                final Intent intent2 = new Intent(this.context, MiBandIntentService.class);
                intent2.fillIn(this.intent, 64);
                intent2.putExtras(this.intent);
                MiBandIntentService.startServiceOrStartForegroundService(this.context.getApplicationContext(), intent2);
                return;
            }
        }
    }

    public ServiceStartTask(final Context context, final Intent intent, final int mode) {
        this.mode = mode;
        this.context = context;
        this.intent = intent;
    }
}
