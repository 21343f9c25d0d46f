package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;

import app.ui2.DiscoverViewHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The discover sheet, opened as the main screen's discover button does once the install check passes: its scan and the
 * watches it lists, and its typed-address entry (the MAC-address dialog checks the address and the sheet hands it to
 * the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSheetTest {
    /**
     * The sheet's load (an AsyncTask, started after its entry animation) runs only where a test runs it: on the shared
     * executor it outlived its test and could add its scan callback to the next test's Bluetooth scanner.
     */
    private final PausedExecutorService loads = new PausedExecutorService();

    @Before
    public void pauseTheLoads() {
        ShadowPausedAsyncTask.overrideExecutor(loads);
    }

    /**
     * Job: a wrong address keeps the dialog open with an error; a valid one goes to the main screen, which tries to pair
     * with that watch.
     */
    @Test
    public void typedAddressReachesTheMainScreen() throws Exception {
        AppScreens screens = new AppScreens();
        MainDiscoverBottomSheetFragment sheet =
                (MainDiscoverBottomSheetFragment) screens.go(R.id.action_mainFragment_to_mainDiscoverMiBandBottomSheetFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the double-tap guard: a user's later tap
        sheet.manualEntryButton.performClick();
        ShadowLooper.idleMainLooper();
        MainMacAddressDialogFragment dialog = (MainMacAddressDialogFragment) screens.top();
        AlertDialog window = (AlertDialog) dialog.requireDialog();
        TextInputEditText address = window.findViewById(R.id.mac_address);

        address.setText("00:11:22:zz");
        window.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(window.isShowing());
        assertNotNull(((TextInputLayout) window.findViewById(R.id.mac_address_layout)).getError());

        ScreenSteps.snackbarsGone(screens.activity.getWindow().getDecorView()); // the main screen's own, or its answer waits behind it
        address.setText("00:11:22:AA:BB:CC");
        window.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:11:22:AA:BB:CC|", screens.nav.getBackStackEntry(R.id.menu_main).getSavedStateHandle()
                .get("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS_DEVICE_NAME"));
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());

        // the main screen tries to pair with it and, with no watch there, says it failed
        MainFragment main = (MainFragment) screens.top();
        assertNotNull(main.refreshTask);
        loads.runAll();
        String failed = main.getString(R.string.text_01ea, main.getString(R.string.text_0101));
        View screen = screens.activity.getWindow().getDecorView();
        ScreenSteps.waitFor(100, () -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(failed, ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    /** The sheet's saved-watch button hands the stored watch's address to the main screen. */
    @Test
    public void savedWatchButtonHandsTheStoredWatchToTheMainScreen() throws Exception {
        AppScreens screens = new AppScreens();
        MainDiscoverBottomSheetFragment sheet =
                (MainDiscoverBottomSheetFragment) screens.go(R.id.action_mainFragment_to_mainDiscoverMiBandBottomSheetFragment);
        app.core2.SharedHolder.getAppState().saveDevice("Watch", "C8:0F:10:00:00:01");
        sheet.savedDeviceButton.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("C8:0F:10:00:00:01|Watch", screens.nav.getBackStackEntry(R.id.menu_main).getSavedStateHandle()
                .<String>get("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS_DEVICE_NAME")); // its address and name
        MainFragment main = (MainFragment) screens.top();
        assertNotNull(main.refreshTask);
        screens.go(R.id.statsFragment); // leaving the main screen ends its pairing try
        screens.nav.popBackStack();
        ShadowLooper.idleMainLooper();
        assertTrue(main.refreshTask == null); // the watch is taken once: coming back doesn't pair again
    }

    /**
     * Job: the sheet starts the phone's Bluetooth discovery and shows its progress under the main screen's app bar; it
     * lists the phone's paired watch and then the ones its Bluetooth LE scan finds, each once, a watch
     * first heard without a name under the name a later advertisement brings; a watch whose name names no known model
     * (the models' names are hidden) can't be picked.
     */
    @Test
    public void pairedAndScannedWatchesAreListed() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice("C8:0F:10:00:00:02");
        shadowOf(paired).setName("Band 6");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(paired)));
        AppScreens screens = new AppScreens();
        MainDiscoverBottomSheetFragment sheet =
                (MainDiscoverBottomSheetFragment) screens.go(R.id.action_mainFragment_to_mainDiscoverMiBandBottomSheetFragment);
        assertTrue(sheet.requireDialog().isShowing());
        assertTrue(adapter.isDiscovering());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.progress_indicator).getVisibility());
        hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> { // the entry animation, then the load starts
            loads.runAll(); // the paired devices are read in the background, then the scan starts
            ShadowLooper.idleMainLooper();
            return sheet.deviceAdapter.getItemCount() > 0 && !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
        });
        assertEquals(1, sheet.deviceAdapter.getItemCount());

        BluetoothDevice found = adapter.getRemoteDevice("C8:0F:10:00:00:01");
        for (int i = 0; i < 2; i++) { // advertised twice, its name known to the phone only the second time
            shadowOf(found).setName(i == 0 ? null : "Band 7");
            for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(found, null, -50, SystemClock.elapsedRealtimeNanos()));
            }
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the list takes what the scan found every 2 s
        assertEquals(2, sheet.deviceAdapter.getItemCount());
        DiscoverViewHolder row = (DiscoverViewHolder) sheet.deviceList.findViewHolderForAdapterPosition(0);
        assertEquals("Band 7", row.titleText.getText().toString());
        assertEquals("C8:0F:10:00:00:01", row.detailText.getText().toString());

        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_bottom_sheet_main_discover, screens.nav.getCurrentDestination().getId());
    }

    /**
     * A watch the phone holds a Bluetooth LE link to is listed (before the paired ones are read); the stored watch is
     * checked as the chosen one and shows as connected while the app's link to it is up.
     */
    @Test
    public void theWatchThePhoneIsLinkedToIsListedAsTheChosenOne() throws Exception {
        BluetoothDevice linked = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:0F:10:00:00:03");
        shadowOf(linked).setName("Band 8");
        shadowOf((android.bluetooth.BluetoothManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.BLUETOOTH_SERVICE))
                .addDevice(android.bluetooth.BluetoothProfile.GATT, android.bluetooth.BluetoothProfile.STATE_CONNECTED, linked);
        app.core2.SharedHolder.getAppState().saveDevice("Band 8", "C8:0F:10:00:00:03");
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L; // the app's link up
        AppScreens screens = new AppScreens();
        MainDiscoverBottomSheetFragment sheet =
                (MainDiscoverBottomSheetFragment) screens.go(R.id.action_mainFragment_to_mainDiscoverMiBandBottomSheetFragment);
        ScreenSteps.waitFor(100, () -> {
            loads.runAll();
            ShadowLooper.idleMainLooper();
            return sheet.deviceAdapter.getItemCount() > 0;
        });
        AppScreens.drawRows(sheet.deviceList);
        DiscoverViewHolder row = (DiscoverViewHolder) sheet.deviceList.findViewHolderForAdapterPosition(0);
        assertEquals(1, sheet.deviceAdapter.getItemCount());
        assertEquals("Band 8", row.titleText.getText().toString());
        assertTrue(row.checkBox.isChecked());
        assertEquals(sheet.getString(R.string.text_0105), row.ratingText.getText().toString()); // connected
    }

    /** On a small phone the typed-address and saved-watch buttons lie within the screen-high content the sheet sizes. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h568dp-port")
    public void onASmallPhoneTheSheetsButtonsCanBeReached() throws Exception {
        MainDiscoverBottomSheetFragment sheet =
                (MainDiscoverBottomSheetFragment) new AppScreens().go(R.id.action_mainFragment_to_mainDiscoverMiBandBottomSheetFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the sheet slides in
        assertTrue(AppScreens.reachable(sheet.manualEntryButton));
        assertTrue(AppScreens.reachable(sheet.savedDeviceButton));
    }
}
