/*
 * Confirms in the background that a watch picked from discovery can be opened and named, then
 * hands the result to the UI thread. doInBackground makes up to two attempts to acquire a
 * MiBandSupport for the given address and returns the confirmed name and address, or null when
 * both attempts fail. onPostExecute stops the fragment's animation for requestId2 and runs a
 * TaskRunner2 of kind 2 with that result, either at once or after the medium animation time.
 * onCancelled only stops the animation, and both callbacks do nothing once the fragment's activity
 * is gone, destroyed or finishing.
 */
package app.ui2;

import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import anim.AnimUtils;

import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
import app.core2.WatchLookup;

import hu.selronia.quatedex.ui.main.MainFragment;

public final class AssociationCheckTask extends AsyncTask<String, Object, String[]> {
    public final MainFragment fragment;
    public final CoordinatorLayout layout;

    public AssociationCheckTask(MainFragment fragment, CoordinatorLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final String[] doInBackground(String[] params) {
        // params needs at least three entries: index 0 is the address to open, 1 the name used to
        // pick the watch type, 2 an address compared with index 0 further down. These reads sit
        // outside the retry loop, so a shorter array throws before any attempt.
        final String[] data = params;
        final String bluetoothAddr = data[0];
        final String deviceName = data[1];
        final String pendingAddr = data[2];
        // Called once before the attempts, not between them.
        MiBandSupport.closeAlways();
        // Two attempts, i = 0 and i = 1. A null acquisition on the first one waits 2000 ms, and
        // only the second one may fall back to the passed-in name.
        for(int i = 0; i < 2; i++) {
            try {
                final WatchConstants type = WatchLookup.forName(deviceName);
                final MiBandSupport acquired;
                // Acquisition holds the MiBandSupport class lock, so two tasks never acquire at
                // the same moment.
                synchronized (MiBandSupport.class) {
                    acquired = app.core2.MiBandSupport.acquireInstance(bluetoothAddr, false, false, type, null);
                }
                // try-with-resources closes the acquired instance on every exit from this block,
                // including the successful return, and skips a null one.
                try (MiBandSupport support = acquired) {
                    if (support != null) {
                        String name;
                        if (MiBandSupport.bluetoothDevice != null) {
                            name = MiBandSupport.bluetoothDevice.getName();
                        } else {
                            name = null;
                        }
                        // With support present but no name reported, attempt 0 moves straight on
                        // to attempt 1 without sleeping, and attempt 1 then uses deviceName. The
                        // device still counts as found if that name maps to a known type.
                        if (i == 1 && name == null) {
                            name = deviceName;
                        }
                        // Accepted only when a name exists, the passed-in name is not empty and
                        // the name maps to a known watch type; otherwise the attempt ends without
                        // a result.
                        if (name != null && !deviceName.isEmpty() && !WatchLookup.forName(name).isUnknown()) {
                            // When the address equals pendingAddr, the association check and
                            // bonding are skipped and the result is returned at once.
                            if(!bluetoothAddr.equals(pendingAddr)) {
                                boolean alreadyAssociated = false;
                                int sdk = Build.VERSION.SDK_INT;
                                if(sdk >= Build.VERSION_CODES.O) {
                                    final Context ctx = this.fragment.getContext();
                                    if(sdk >= Build.VERSION_CODES.O) {
                                        try {
                                            CompanionDeviceManager mgr = (CompanionDeviceManager) ctx.getSystemService(Context.COMPANION_DEVICE_SERVICE);
                                            // Any failure here, a null context included, is logged
                                            // and leaves alreadyAssociated false, which sends
                                            // control into the bonding branch.
                                            alreadyAssociated = mgr.getAssociations().contains(bluetoothAddr);
                                        } catch(Exception e) {
                                            ((AppComponent) SharedHolder.getComponent()).logError("CompanionDeviceHelper.isAssociated()", e);
                                        }
                                    }
                                }
                                boolean associate = !alreadyAssociated;
                                if(associate) {
                                    MiBandSupport.setBonded(associate);
                                    // Six 50 ms sleeps give about 300 ms after setBonded. An
                                    // interrupt ends the wait early but does not fail the attempt.
                                    for(int j = 0; j < 6; j++) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                    }
                                }
                            }
                            // Index 0 holds the confirmed name and 1 the address; 2 and 3 are
                            // always null.
                            final String[] bound = new String[] {name, bluetoothAddr, null, null};
                            return bound;
                        }
                    } else if(i < 1) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in an attempt waits 2000 ms, is logged with the attempt index and
                // the name, and the loop goes on to the next attempt.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e2) {
                }
                ((AppComponent) SharedHolder.getComponent()).logError("MainFragment.onDiscoverResult() index: " + i + ", " + deviceName, e);
            }
        }
        // Reached when neither attempt produced a result; onPostExecute passes this null on to
        // TaskRunner2.
        return null;
    }

    @Override
    public final void onPostExecute(String[] strings) {
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return;
        }
        // If stopAnimation returns null, the result is applied right away; otherwise it is posted
        // after the platform's medium animation duration.
        final Object task1 = AnimUtils.stopAnimation(this.fragment, this.fragment.requestId2);
        final TaskRunner2 uiRunnable = new TaskRunner2(2, this, strings);
        if(task1 == null) {
            uiRunnable.run();
            return;
        }
        this.fragment.getView().postOnAnimationDelayed(uiRunnable, this.fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    @Override
    public final void onCancelled(String[] strings) {
        // The same lifecycle guard as onPostExecute; no TaskRunner2 runs on cancel.
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return;
        }
        AnimUtils.stopAnimation(this.fragment, this.fragment.requestId2);
    }
}
