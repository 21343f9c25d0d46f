/*
 * A single AsyncTask type serves three jobs, chosen by mode. Mode 0 walks the GATT-connected and
 * then the bonded Bluetooth devices for MainDiscoverBottomSheetFragment, publishes each unseen
 * address as a DiscoverItem, then asks the fragment to start a scan. Mode 1 checks installed
 * packages and three payload strings for BillingActivity, only ever clearing its purchase flags,
 * then writes the cleared flags on the UI thread. Any other mode loads applications into an
 * AppChooserFragment's adapter and refreshes its list. Each callback reads fragmentRef: mode 0
 * sets it in doInBackground, and the other modes need it set before execute.
 */
package app.ui2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.coM1_2;

import app.ads.BillingActivity;
import app.chooser.AppChooserAdapter;
import app.chooser.AppChooserRunnable;
import app.core2.AppComponent;
import app.core2.DeviceModel;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
import app.core2.WatchLookup;

import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;
import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;
import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class DiscoverTask extends AsyncTask<Object, Object, Object> {
    /**
     * Cast to a different type in each mode, so pairing a mode with the wrong object throws
     * ClassCastException. Mode 0 and the app chooser drop it when they finish or are cancelled;
     * mode 1 keeps it.
     */
    public WeakReference<?> fragmentRef;
    /**
     * Picks the branch in every callback: 0 for device discovery, 1 for the purchase check, any
     * other value for the app chooser.
     */
    public final int mode;
    public DiscoverTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPreExecute() {
        // Mode 0 does nothing here and mode 2 switches the fab for the progress indicator. Every
        // other mode, 1 included, falls to the base call.
        switch (mode) {
            case 0:
                break;
            default:
                super.onPreExecute();
                return;
            case 2:
                ((AppChooserFragment) fragmentRef.get()).binding.fab.hide(); // shown again when the list is loaded (AppChooserRunnable kind 1)
                ((AppChooserFragment) fragmentRef.get()).binding.progress.show();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            default:
                // **** AppChooser ****
                try {
                    // Failures are logged. onPostExecute still runs and hides the progress with
                    // whatever entries were loaded.
                    AppChooserAdapter.loadApplications(((AppChooserFragment) fragmentRef.get()).adapter);
                } catch (Exception e) {
                    Log.e("QuateDex", ".loadApplications() ", e);
                }
                return null;
            case 0:
                // **** MainDiscoverBottomSheetFragment
                MainDiscoverBottomSheetFragment[] fragments = (MainDiscoverBottomSheetFragment[]) params;
                try {
                    fragmentRef = new WeakReference<>(fragments[0]);
                    String bluetoothAddr = SharedHolder.getWatch().settings.macAddress;
                    // An unset saved address becomes empty, so equals is never called on null and
                    // no real device is marked as the saved watch.
                    if(bluetoothAddr == null) bluetoothAddr = "";
                    BluetoothManager bluetoothManager = ((AppComponent) SharedHolder.getComponent()).getBluetoothManager();
                    BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                    // Connected devices are listed before bonded ones. Because both loops check
                    // seenDevices, a bonded device that is also connected appears once, with the
                    // connected entry's values.
                    final List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                    for(final BluetoothDevice candidate: connectedDevices) {
                        if(this.isCancelled()) break;
                        // For a device with no cached name, an SDP fetch is started and the task
                        // waits one second before reading the name again. The name can still be
                        // null, and forName(null) then supplies the type.
                        if(candidate.getName() == null) {
                            try {
                                candidate.fetchUuidsWithSdp();
                                Thread.sleep(1000);
                            } catch (Exception e) {
                                Log.e("QuateDex", ".getConnectedDevices() ", e);
                            }
                        }
                        String deviceName = candidate.getName();
                        WatchConstants watchType = deviceName != null && !deviceName.isEmpty() ? WatchLookup.forName(deviceName) : WatchLookup.forName(null);
                        boolean connected = bluetoothManager.getConnectionState(candidate, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
                        boolean updated = bluetoothAddr.equals(candidate.getAddress());
                        // For the saved watch while connected, connected is replaced by the global
                        // Bluetooth-on state. A name that resolves to NO_WATCH is replaced by the
                        // saved watch's type and the stored device name.
                        if(updated && connected) {
                            connected = UIBroadcastReceiver.isBluetoothOn();
                            if(watchType == DeviceModel.NO_WATCH) {
                                watchType = SharedHolder.getWatch().getWatchType();
                                deviceName = ((AppComponent) SharedHolder.getComponent()).getDeviceInfo().getDeviceName();
                            }
                        }
                        // seenDevices is keyed by address, so each device is published at most
                        // once per fragment, across both loops.
                        if(!((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).seenDevices.containsKey(candidate.getAddress())) {
                            // Connected devices get the fixed value -70 in this argument; bonded
                            // ones get -90 below.
                            final DiscoverItem item = new DiscoverItem(candidate, watchType, deviceName, updated, connected, -70);
                            ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).seenDevices.put(candidate.getAddress(), item);
                            this.publishProgress(new DiscoverItem[]{item});
                            // An event is logged only when the fragment still has an activity,
                            // needsRescan is set, and the device has a known type and a name. The
                            // model in item_id is the saved watch's, not the candidate's.
                            if((BillingActivity) ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).getActivity() != null && ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).needsRescan && !watchType.isUnknown() && deviceName != null) {
                                Bundle params2 = new Bundle();
                                params2.putString("item_id", "name: " + deviceName + ", " + BillingActivity.MODEL_LABEL + ": " + SharedHolder.getWatch().getWatchType().getModel());
                                params2.putString("content_type", "discover_mi_band.conn_devices");
                                ((AppComponent) SharedHolder.getComponent()).logEvent(params2, "select_content");
                            }
                        }
                    }
                    // Cancellation is checked per device and again between stages, so a cancelled
                    // task never reaches the bonded list or the scan.
                    if(this.isCancelled()) return null;
                    final Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    // Same steps as the connected loop, differing only in the -90 value and the
                    // content_type of the event.
                    for(final BluetoothDevice candidate: pairedDevices) {
                        if(this.isCancelled()) break;
                        if(candidate.getName() == null) {
                            try {
                                candidate.fetchUuidsWithSdp();
                                Thread.sleep(1000);
                            } catch (Exception e) {
                                Log.e("QuateDex", ".getConnectedDevices() ", e);
                            }
                        }
                        String deviceName = candidate.getName();
                        WatchConstants watchType = deviceName != null && !deviceName.isEmpty() ? WatchLookup.forName(deviceName) : WatchLookup.forName(null);
                        boolean connected = bluetoothManager.getConnectionState(candidate, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
                        boolean updated = bluetoothAddr.equals(candidate.getAddress());
                        if(updated && connected) {
                            connected = UIBroadcastReceiver.isBluetoothOn();
                            if(watchType == DeviceModel.NO_WATCH) {
                                watchType = SharedHolder.getWatch().getWatchType();
                                deviceName = ((AppComponent) SharedHolder.getComponent()).getDeviceInfo().getDeviceName();
                            }
                        }
                        if(!((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).seenDevices.containsKey(candidate.getAddress())) {
                            final DiscoverItem item = new DiscoverItem(candidate, watchType, deviceName, updated, connected, -90);
                            ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).seenDevices.put(candidate.getAddress(), item);
                            this.publishProgress(new DiscoverItem[]{item});
                            if((BillingActivity) ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).getActivity() != null && ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).needsRescan && !watchType.isUnknown() && deviceName != null) {
                                Bundle params2 = new Bundle();
                                params2.putString("item_id", "name: " + deviceName + ", " + BillingActivity.MODEL_LABEL + ": " + SharedHolder.getWatch().getWatchType().getModel());
                                params2.putString("content_type", "discover_mi_band.bond_devices");
                                ((AppComponent) SharedHolder.getComponent()).logEvent(params2, "select_content");
                            }
                        }
                    }
                    if(this.isCancelled()) return null;
                    ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).startScan(bluetoothManager, bluetoothAdapter, bluetoothAddr);
                } catch (Exception e) {
                }
                // An exception anywhere in this branch, a cleared fragmentRef included, is
                // swallowed, and the task returns null without scanning.
                return null;
            case 1:
                // **** BillingActivity.onCheckApp()
                String[] strings = (String[]) params;
                if(this.isCancelled()) return null;
                // fragmentRef must hold the BillingActivity before execute; otherwise the check is
                // skipped entirely.
                if(fragmentRef == null || fragmentRef.get() == null) return null;
                BillingActivity activity = (BillingActivity) fragmentRef.get();
                if(!this.isCancelled() && !activity.isDestroyed() && !activity.isFinishing()) {
                    SharedPreferences prefs = activity.prefs;
                    // initialized becomes true when an activity resolves for the action in
                    // prefixKey. A failure in that lookup leaves it unchanged.
                    if(!activity.initialized) {
                        try {
                            Intent intent = new Intent(BillingActivity.prefixKey);
                            if(activity.getPackageManager().resolveActivity(intent, 0) != null) activity.initialized = true;
                        } catch (Exception e) {
                        }
                    }
                    if(!activity.initialized) {
                        final String prefix = MiBandSupport.decodeShiftedString(3, new byte[]{117, 120, 49});
                        final List<ApplicationInfo> packages = activity.getPackageManager().getInstalledApplications(0);
                        // The package scan stops at the first match. A match is a package name
                        // containing any cachedKeywords entry, or a package starting with prefix
                        // whose label contains one of keyA0 to keyF0 and also one of keyG0 to
                        // keyK0.
                        for(ApplicationInfo packageInfo: packages) {
                            for(String keyword: BillingActivity.cachedKeywords) {
                                if(packageInfo.packageName.contains(keyword)) {
                                    activity.initialized = true;
                                    break;
                                }
                            }
                            if(activity.initialized) break;
                            if(packageInfo.packageName.startsWith(prefix)) {
                                final CharSequence label = activity.getPackageManager().getApplicationLabel(packageInfo);
                                if(label != null) {
                                    final String labelString = label.toString();
                                    if((labelString.contains(BillingActivity.keyA0) || labelString.contains(BillingActivity.keyB0) || labelString.contains(BillingActivity.keyC0) || labelString.contains(BillingActivity.keyD0) || labelString.contains(BillingActivity.keyE0) || labelString.contains(BillingActivity.keyF0)) && (labelString.contains(BillingActivity.keyG0) || labelString.contains(BillingActivity.keyH0) || labelString.contains(BillingActivity.keyI0) || labelString.contains(BillingActivity.keyJ0) || labelString.contains(BillingActivity.keyK0))) {
                                        activity.initialized = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The list comes from the package manager and may be unmodifiable, so a
                        // failing clear is logged instead of ending the check.
                        try {
                            packages.clear();
                        } catch (Exception e) {
                            Log.e("QuateDex", ".onCheckApp() ", e);
                        }
                    }
                    // Each flag here can only be cleared, never set. It becomes false when its
                    // payload is null, empty, lacks payloadPrefix, or differs from the value
                    // stored under decodedStringOne. For example, strings[1] that starts with
                    // payloadPrefix and equals the stored value leaves hasSubscription as it was.
                    if(activity.initialized) {
                        if(strings[0] == null || strings[0].isEmpty() || !strings[0].startsWith(BillingActivity.payloadPrefix)) {
                            BillingActivity.isPremium = false;
                        } else if(!prefs.getString(PurchaseFragment.decodedStringOne, "").equals(strings[0])) {
                            BillingActivity.isPremium = false;
                        }
                        if(strings[1] == null || strings[1].isEmpty() || !strings[1].startsWith(BillingActivity.payloadPrefix)) {
                            BillingActivity.hasSubscription = false;
                        } else if(!prefs.getString(PurchaseFragment.decodedStringOne, "").equals(strings[1])) {
                            BillingActivity.hasSubscription = false;
                        }
                        if(strings[2] == null || strings[2].isEmpty() || !strings[2].startsWith(BillingActivity.payloadPrefix)) {
                            BillingActivity.hasOneTime = false;
                        } else if(!prefs.getString(PurchaseFragment.decodedStringOne, "").equals(strings[2])) {
                            BillingActivity.hasOneTime = false;
                        }
                    } else {
                        // When not initialized, the flags stay untouched and only the stored value
                        // is removed, with apply writing it asynchronously.
                        if(prefs != null && prefs.contains(PurchaseFragment.decodedStringOne)) prefs.edit().remove(PurchaseFragment.decodedStringOne).apply();
                    }
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            default:
                // **** AppChooser ****
                if(this.isCancelled()) return;
                if(fragmentRef == null) return;
                final AppChooserFragment fragment = (AppChooserFragment) fragmentRef.get();
                if(fragment == null) return;
                if(fragment.binding == null || fragment.binding.recyclerView == null) return;
                final AppChooserAdapter adapter = fragment.adapter;
                // updateEntries receives the adapter's own entries. The recycler view is then set
                // up again through the fragment the adapter references, not through the local
                // fragment.
                adapter.updateEntries(adapter.entries);
                ((AppChooserFragment) adapter.fragmentRef.get()).setupRecyclerView(((AppChooserFragment) adapter.fragmentRef.get()).binding.recyclerView);
                // loading is reset only after the list is rebuilt.
                adapter.loading = false;
                fragment.binding.progress.hide();
                // The fab comes back only when the list has at least one item and the binding has
                // a fab, delayed by the platform's long animation time.
                if(fragment.adapter.getItemCount() > 0 && fragment.binding.fab != null) {
                    fragment.binding.fab.postDelayed(new AppChooserRunnable(fragment, 1), fragment.getResources().getInteger(android.R.integer.config_longAnimTime));
                }
                // Cleared so the task holds no link to the fragment and a repeated call stops at
                // the null check above.
                fragmentRef.clear();
                fragmentRef = null;
                return;
            // Discovery only drops its reference here, since its items were already delivered
            // through onProgressUpdate.
            case 0:
                // **** MainDiscoverBottomSheetFragment
                this.fragmentRef = null;
                return;
            case 1:
                // **** BillingActivity.onCheckApp()
                if(this.isCancelled()) return;
                if(fragmentRef == null || fragmentRef.get() == null) return;
                final BillingActivity activity = (BillingActivity) fragmentRef.get();
                // Each flag that is false is written to the preference store, if there is one, and
                // the activity and store are passed to that flag's coM1_2 call.
                if(!BillingActivity.isPremium) {
                    if(activity.getPreferenceStore() != null) activity.getPreferenceStore().setBoolean(PreferenceStore.KEY_PREMIUM, BillingActivity.isPremium);
                    coM1_2.while_((Activity) fragmentRef.get(), activity.getPreferenceStore());
                }
                if(!BillingActivity.hasSubscription) {
                    if(activity.getPreferenceStore() != null) activity.getPreferenceStore().setBoolean(PreferenceStore.KEY_SUBSCRIPTION, BillingActivity.hasSubscription);
                    coM1_2.import_((Activity) fragmentRef.get(), activity.getPreferenceStore());
                }
                if(!BillingActivity.hasOneTime) {
                    if(activity.getPreferenceStore() != null) activity.getPreferenceStore().setBoolean(PreferenceStore.KEY_ONE_TIME, BillingActivity.hasOneTime);
                    coM1_2.package_((Activity) fragmentRef.get(), activity.getPreferenceStore());
                }
                // The last coM1_2 call gets both stores, and only when all three flags are false.
                if(!BillingActivity.isPremium && !BillingActivity.hasSubscription && !BillingActivity.hasOneTime) coM1_2.private_(activity.getPreferenceStore(), activity.prefs);
        }
    }

    @Override
    public void onProgressUpdate(Object[] params) {
        switch (mode) {
            default:
                // **** Base ****
                super.onProgressUpdate(params);
                return;
            case 0:
                // **** MainDiscoverBottomSheetFragment
                DiscoverItem[] items = (DiscoverItem[]) params;
                MainDiscoverBottomSheetFragment fragment = (MainDiscoverBottomSheetFragment) this.fragmentRef.get();
                // Items that arrive while the fragment is not resumed or has no adapter are not
                // shown. They stay in seenDevices, so they are not published again.
                if(fragment.isResumed() && fragment.deviceAdapter != null) {
                    fragment.deviceAdapter.items.add(items[0]);
                    fragment.deviceAdapter.notifyDataSetChanged();
                    fragment.deviceList.invalidate();
                }
        }
    }

    /**
     * No mode adds work to the result-less cancel callback.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        switch (mode) {
            default:
                // **** Base
                return;
            case 0:
                // **** MainDiscoverBottomSheetFragment
                return;
            case 1:
                // **** BillingActivity.onCheckApp()
        }
    }

    @Override
    public final void onCancelled(Object result) {
        // The app chooser hides its progress and releases its reference, mode 0 only drops its
        // reference, and mode 1 defers to the base class.
        switch (mode) {
            default:
                // **** AppChooser ****
                if(fragmentRef != null && fragmentRef.get() != null && ((AppChooserFragment) fragmentRef.get()).binding != null) {
                    ((AppChooserFragment) fragmentRef.get()).binding.progress.hide();
                }
                if(fragmentRef != null) {
                    fragmentRef.clear();
                    fragmentRef = null;
                }
                return;
            case 0:
                // **** MainDiscoverBottomSheetFragment
                this.fragmentRef = null;
                return;
            case 1:
                // **** BillingActivity.onCheckApp()
                super.onCancelled(result);
        }
    }
}
