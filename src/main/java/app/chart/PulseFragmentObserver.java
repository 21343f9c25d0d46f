/*
 * Reacts to Boolean LiveData for the main pulse screen, with kind picking one of two steps around
 * an intent service. Kind 0, on true, starts the service with the set-pulse action. Any other
 * kind, on true, reloads the normalized pulse chart if that page is still alive, broadcasts an app
 * data update and stops the service. Both kinds clear the given loading flag when they act.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.com7_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.core2.AppStateStore;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.ui.pulse.PulseMainFragment;

import java.lang.ref.Reference;

public final class PulseFragmentObserver implements Observer {
    public final MutableLiveData loadingFlag;
    public final PulseMainFragment fragment;
    public final int kind;

    public PulseFragmentObserver(final PulseMainFragment fragment, final MutableLiveData loadingFlag, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.loadingFlag = loadingFlag;
    }


    @Override
    public final void onChanged(Object arg) {
        final MutableLiveData loadFlag = this.loadingFlag;
        final PulseMainFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                final Boolean executed = (Boolean) arg;
                // A false value does nothing; a null one would throw when unboxed.
                if (executed) {
                    final Context context = fragment.getActivity().getApplicationContext();
                    final Intent intent = com7_2.default__2(
                            context, MiBandIntentService.class, "com.example.quatedex.action.SET_PULSE");
                    // Limits the intent to this app's own package.
                    intent.setPackage(context.getPackageName());
                    MiBandIntentService.startService(context, intent);
                    loadFlag.setValue(Boolean.FALSE);
                }
                break;
            default:
                final Boolean written = (Boolean) arg;
                if (written) {
                    // The pager holds the chart page weakly. A page that is gone is skipped, and
                    // the remaining steps still run.
                    final Reference fragmentRef = fragment.pagerAdapter.fragmentRef0;
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        ((PulseNormalizeFragment) fragment.pagerAdapter.fragmentRef0.get()).reloadChart();
                    }
                    AppStateStore.broadcastAppDataUpdate(fragment.requireContext());
                    MiBandIntentService.stopService(fragment.getContext());
                    // Cleared last, after the service has been stopped.
                    loadFlag.setValue(Boolean.FALSE);
                }
                break;
        }

    }
}
