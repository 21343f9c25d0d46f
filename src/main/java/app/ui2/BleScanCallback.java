/*
 * Runs a Bluetooth LE scan for the discover bottom sheet and records each device it reports. The
 * constructor starts scanning at once with no filters. Every result, single or batched, passes
 * through onScanResult, which adds new devices to the fragment's seenDevices map and its adapter's
 * items, or fills in a missing name for a device already seen. Results are dropped unless the
 * weakly held fragment still exists, is resumed and has an adapter. stopScanning, also called when
 * the scan fails, stops the scan and clears every reference, after which the callbacks do nothing.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Bundle;

import app.ads.BillingActivity;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
import app.core2.WatchLookup;
import app.core2.DeviceModel;

import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BleScanCallback extends ScanCallback {
    /**
     * Address compared with each result to mark the target device. A match also changes how the
     * connected flag is worked out and where a missing name comes from.
     */
    public final String targetAddress;
    public BluetoothManager bluetoothManager;
    public WeakReference fragmentRef;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner scanner;

    public BleScanCallback(MainDiscoverBottomSheetFragment fragment, BluetoothManager manager, BluetoothAdapter adapter, String address) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.bluetoothManager = manager;
        this.bluetoothAdapter = adapter;
        this.targetAddress = address;
        // The scanner is null when Bluetooth is off; in that case the settings are still built,
        // but no scan is started.
        BluetoothLeScanner leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
        this.scanner = leScanner;
        ScanSettings.Builder builder = new ScanSettings.Builder();
        ScanSettings.Builder tempBuilder = builder.setScanMode(2);
        // Settings that need API 26 are applied through DeviceApiHelper, and only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceApiHelper.disableLegacyScan((ScanSettings.Builder) tempBuilder);
        }
        tempBuilder.setMatchMode(1);
        tempBuilder.setNumOfMatches(3);
        tempBuilder.setCallbackType(1);
        // An empty filter list makes the scan report every advertising device; all narrowing
        // happens in onScanResult.
        ArrayList<ScanFilter> filterList = new ArrayList<>();
        if (leScanner != null) {
            leScanner.startScan(filterList, tempBuilder.build(), this);
        }
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        if (device != null) {
            WeakReference tempRef = this.fragmentRef;
            // The weak reference may be cleared, and the adapter's list is written to below, so
            // each check must pass first. Results that arrive while the fragment is not resumed
            // are dropped, not queued.
            if (tempRef != null && tempRef.get() != null && ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).isResumed() && ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).deviceAdapter != null) {
                MainDiscoverBottomSheetFragment discoveryFragment = (MainDiscoverBottomSheetFragment) this.fragmentRef.get();
                boolean isTarget = this.targetAddress.equals(device.getAddress());
                // Devices are keyed by address, so repeated advertisements from one device update
                // the same DiscoverItem instead of adding rows.
                DiscoverItem device1 = (DiscoverItem) ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).seenDevices.get(device.getAddress());
                if (device1 == null) {
                    WatchConstants deviceType;
                    // Without an advertised name, the type falls back to NO_WATCH and an SDP
                    // service fetch is requested. A later result carrying a name sets the type in
                    // the else branch below.
                    if ((device.getName() != null) && !device.getName().isEmpty()) {
                        deviceType = WatchLookup.forName(device.getName());
                    } else {
                        device.fetchUuidsWithSdp();
                        deviceType = DeviceModel.NO_WATCH;
                    }
                    boolean isConnected = this.bluetoothManager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
                    boolean connected;
                    // The target device counts as connected only if GATT reports it connected and
                    // UIBroadcastReceiver reports Bluetooth on. Any other device uses the GATT
                    // state alone.
                    if (isTarget && isConnected) {
                        connected = UIBroadcastReceiver.isBluetoothOn();
                    } else {
                        connected = isConnected;
                    }
                    DiscoverItem deviceItem = new DiscoverItem(device, deviceType, device.getName(), isTarget, connected, result.getRssi());
                    ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).seenDevices.put(device.getAddress(), deviceItem);
                    discoveryFragment.deviceAdapter.items.add(deviceItem);
                    // An analytics event is logged for a newly seen named device, but only while
                    // the fragment has an activity and its needsRescan flag is set. Its item_id
                    // joins the device name with the current user's id.
                    if (((BillingActivity) ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).getActivity()) != null) {
                        if (device.getName() != null) {
                            if (((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).needsRescan) {
                                Bundle scanBundle = new Bundle();
                                StringBuilder itemId = new StringBuilder();
                                itemId.append("name: ");
                                itemId.append(device.getName());
                                itemId.append(", ");
                                itemId.append(BillingActivity.idLabel);
                                itemId.append(": ");
                                itemId.append(SharedHolder.getCurrentComponent().getUserSession().getUser().getId());
                                scanBundle.putString("item_id", itemId.toString());
                                scanBundle.putString("content_type", "discover_mi_band.scan_devices");
                                ((AppComponent) SharedHolder.getAppComponent()).logEvent(scanBundle, "select_content");
                            }
                        }
                    }
                } else {
                    String deviceName = device1.name;
                    // A known device keeps its first non-empty name. An empty name is replaced by
                    // the advertised name or, for the target, by the user session's nickname, and
                    // the watch type is looked up again from it.
                    if ((deviceName == null) || deviceName.isEmpty()) {
                        if ((device.getName() != null) && !device.getName().isEmpty()) {
                            device1.name = device.getName();
                            device1.miBandType = WatchLookup.forName(device1.name);
                        } else if (isTarget) {
                            device1.name = ((AppComponent) SharedHolder.getAppComponent()).getUserSession().getNickname();
                            device1.miBandType = WatchLookup.forName(device1.name);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        // Logs a failure event under the same activity and needsRescan conditions used for new
        // devices, then stops scanning. With a cleared fragment it does neither.
        WeakReference tempRef = this.fragmentRef;
        if (tempRef != null && tempRef.get() != null) {
            if (((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).getActivity() != null) {
                if (((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).needsRescan) {
                    Bundle itemId = new Bundle();
                    itemId.putString("item_id", "false");
                    itemId.putString("content_type", "discover_mi_band.scan_devices.failed");
                    ((AppComponent) SharedHolder.getAppComponent()).logEvent(itemId, "select_content");
                }
            }
            this.stopScanning();
        }
    }

    @Override
    public final void onBatchScanResults(List results) {
        // Each batched result is handled as a single match, so batch and single delivery share one
        // path.
        Iterator<ScanResult> iterator = results.iterator();
        while (iterator.hasNext()) {
            ScanResult result = iterator.next();
            this.onScanResult(1, (ScanResult) result);
        }
    }

    public final void stopScanning() {
        WeakReference tempRef = this.fragmentRef;
        // A null fragmentRef means stopScanning already ran and bluetoothAdapter is null as well,
        // so this check keeps a second call from dereferencing it. stopScan is skipped while
        // Bluetooth is disabled.
        if (tempRef != null) {
            if (this.bluetoothAdapter.isEnabled()) {
                BluetoothLeScanner leScanner = this.scanner;
                if (leScanner != null) {
                    leScanner.stopScan(this);
                }
            }
        }

        // Clearing these fields releases the fragment and the Bluetooth objects held by this
        // callback. Later callbacks then fail the fragmentRef check and return.
        this.scanner = null;
        this.fragmentRef = null;
        this.bluetoothManager = null;
        this.bluetoothAdapter = null;
    }
}
