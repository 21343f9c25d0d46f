package app.ui2;

import android.content.Context;

import app.core2.AppStateStore;
import app.core2.SharedHolder;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.ui.main.MainFragment;

/**
 * The main screen's delayed work (kind 4: after a new watch was chosen, connect to it and fetch
 * its data, as older systems do at once).
 */
public final class FragmentTask implements Runnable {
    public final MainFragment fragment;
    public final int kind;

    public FragmentTask(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        AppStateStore session = SharedHolder.getAppStateStore();
        if (context == null || session == null) {
            return;
        }
        AndroidBroadcastReceiver.sendDeviceUpdate(context, session.macAddress, fragment.getPreferences().getDeviceName(), true, false, true);
        MiBandIntentService.enqueueConnect(SharedHolder.appContext());
        MiBandIntentService.enqueueSync(SharedHolder.appContext());
    }
}
