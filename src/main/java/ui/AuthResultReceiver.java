package ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import hu.selronia.quatedex.ui.settings.SettingsFragment;

/**
 * A receiver that the settings screen registers at run time (the exact-alarm permission state, the
 * bond state of the watch) and holds only weakly. The last result it saw stays in resultCode: the
 * bond state for a bond event, else the broadcast's result code. Each one shows the screen's
 * permission entries as the phone has them now.
 */
public final class AuthResultReceiver extends BroadcastReceiver {
    public static volatile int resultCode;

    public final int mode;
    public WeakReference<Fragment> fragmentRef;

    public AuthResultReceiver(int mode) {
        this.mode = mode;
    }

    public AuthResultReceiver(Fragment fragment) {
        this(0);
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            resultCode = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        } else {
            resultCode = getResultCode();
        }
        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        if (fragment instanceof SettingsFragment && fragment.isAdded()) {
            ((SettingsFragment) fragment).updatePermissionStates();
        }
    }
}
