package core;

import android.content.Context;

import app.core2.DeviceSyncHelper;
import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;

/**
 * The steps after the phone (re)booted, posted a little apart: 0 starts the band's service again,
 * 1 connects to the watch as when Bluetooth comes on, 2 schedules the periodic sync again.
 */
public final class BootTask implements Runnable {
    public final Context context;
    public final int step;

    public BootTask(Context context, int step) {
        this.context = context;
        this.step = step;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                MiBandIntentService.startBandService(context);
                return;
            case 1:
                AndroidBroadcastReceiver.sendStateChangedOn(context, null, null, false, true, false);
                return;
            default:
                DeviceSyncHelper.scheduleSync(context);
        }
    }
}
