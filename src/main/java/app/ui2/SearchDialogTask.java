/*
 * Runs one of two self-rescheduling loops for the search dialog, chosen by mode. Mode 0 asks
 * MiBandIntentService to send a search-watch alert and reposts itself every 8 seconds. Any other
 * mode polls RSSI every 3 seconds while Bluetooth is on, and clears the signal display while it is
 * off.
 */
package app.ui2;

import android.content.Intent;

import app.core2.AlertType;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.ui.main.HaylouSearchDialogFragment;

public final class SearchDialogTask implements Runnable {
    public final int mode;
    public final HaylouSearchDialogFragment fragment;

    public SearchDialogTask(HaylouSearchDialogFragment service, int integer) {
        this.mode = integer;
        this.fragment = service;
    }

    @Override
    public final void run() {
        HaylouSearchDialogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // These checks also guard the repost, so pausing the fragment or clearing its
                // handler ends the alert loop, and nothing here restarts it.
                if (fragment.isResumed() && fragment.handler != null) {
                    Intent intent = new Intent(fragment.getContext(), MiBandIntentService.class);
                    intent.setAction(AlertType.ALERT_SEARCH_WATCH.toString());
                    intent.putExtra(
                            "hu.exampledevs.quatedex.extra.TEXT",
                            fragment.getString(2132017410, fragment.getString(2132017409)));
                    intent.putExtra("com.example.bandapp.extra.TEXT_CALL_DEFAULT", true);
                    MiBandIntentService.enqueueWork(fragment.getContext(), intent);

                    // что б поставить еще раз
                    if (fragment.handler != null)
                    fragment.handler.postDelayed(this, 8000);
                }
                break;

            default:
                if (fragment.getActivity() == null) return;

                if (UIBroadcastReceiver.isBluetoothOn()) {
                    // The READ_RSSI intent is built once and cached on the fragment, so each later
                    // poll reuses it.
                    if (fragment.resultIntent == null) {
                        fragment.resultIntent =
                                new Intent(fragment.getActivity(), MiBandIntentService.class);
                        fragment.resultIntent.setAction("com.example.quatedex.action.READ_RSSI");
                    }
                    MiBandIntentService.enqueueWork(fragment.getActivity(), fragment.resultIntent);
                } else {
                    // Resetting rssi and rewinding the animation to frame 0 shows no signal.
                    fragment.rssi = 0;
                    if (fragment.signalAnimation.isRunning()) {
                        fragment.signalAnimation.stop();
                        fragment.signalAnimation.selectDrawable(0);
                    }
                }

                // This repost happens whether or not Bluetooth is on, so polling picks up again
                // once Bluetooth returns.
                if (fragment.pollHandler != null)
                fragment.pollHandler.postDelayed(this, 3000L);
        }
    }

}
