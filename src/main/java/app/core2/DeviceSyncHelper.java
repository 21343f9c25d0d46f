package app.core2;

import android.content.Context;
import android.content.Intent;

import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.WorkerMiB;

/**
 * The periodic watch sync (WorkerMiB through WorkManager): the UI process enqueues and cancels the
 * work (UIBroadcastReceiver's CREATE_WORK_MANAGER and DESTROY_WORK_MANAGER), the service process
 * asks for it and runs each pass.
 */
public final class DeviceSyncHelper {
    public static final DeviceSyncHelper INSTANCE = new DeviceSyncHelper();

    private DeviceSyncHelper() {
    }

    /** Once the watch is connected: the periodic work is (re)enqueued. */
    public static void scheduleSync(Context context) {
        send(context, "hu.selronia.quatedex.action.CREATE_WORK_MANAGER");
    }

    /** The watch is gone: the periodic work is cancelled until the next connection. */
    public static void onDisconnected(Context context) {
        send(context, "hu.selronia.quatedex.action.DESTROY_WORK_MANAGER");
    }

    /** The service that asked for the work is torn down. */
    public static void release(Context context) {
        send(context, "hu.selronia.quatedex.action.DESTROY_WORK_MANAGER");
    }

    /** Another watch was chosen: the periodic work starts over. */
    public static void restart(Context context) {
        onDisconnected(context);
        scheduleSync(context);
    }

    /** One pass of the work, handed over by WorkerMiB (DO_WORK_SERVICE). */
    public static void startWork(boolean workManagerStarted) {
        WorkerMiB.doWorkService(SharedHolder.getAppComponent(), workManagerStarted);
    }

    private static void send(Context context, String action) {
        Intent intent = new Intent(context.getApplicationContext(), UIBroadcastReceiver.class);
        intent.setAction(action);
        context.getApplicationContext().sendBroadcast(intent);
    }
}
