/*
 * Handles three kinds of system broadcast in one receiver, chosen by the kind passed at
 * construction. Kind 0 reads the extras of Bluetooth ACTION_FOUND broadcasts and logs any failure.
 * Kind 1 records screen on and off in DeviceLockTracker's shared instance. Any other kind maps the
 * HDMI audio plug state onto StatusHolder's shared status. Within each kind, broadcasts with any
 * other action are ignored.
 */
package app.ui2;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import app.detection.StatusHolder;
import app.detection.model.DetectionState;
import app.lifecycle.DeviceLockTracker;

import java.util.Objects;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * 0 selects Bluetooth discovery, 1 selects screen state, and any other value selects HDMI
     * audio.
     */
    public final int kind;

    public SystemEventReceiver(int kind) {
        this.kind=kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    // Any exception while reading the extras is logged under "QuateDex", and the
                    // broadcast is dropped.
                    try {
                        if (intent.getExtras() != null) {
                            for (String key : intent.getExtras().keySet()) {
                                Objects.toString(intent.getExtras().get(key));
                            }
                        }
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        BluetoothClass bluetoothClass = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);
                        intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                        intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -99);
                        return;
                    } catch (Exception e) {
                        Log.e("QuateDex",".onReceive() ", e);
                        return;
                    }
                }
                return;
            case 1:
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // Screen off passes true, and screen on passes false, to updateLockState along
                    // with the current keyguard flag unchanged. screenLocked is written only after
                    // updateLockState returns.
                    boolean keyguardLocked = DeviceLockTracker.INSTANCE.keyguardLocked;
                    DeviceLockTracker.INSTANCE.updateLockState(true, keyguardLocked);
                    boolean screenOff = true;
                    DeviceLockTracker.INSTANCE.screenLocked = screenOff;
                    return;
                }
                if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    boolean keyguardLocked = DeviceLockTracker.INSTANCE.keyguardLocked;
                    DeviceLockTracker.INSTANCE.updateLockState(false, keyguardLocked);
                    boolean screenOff = false;
                    DeviceLockTracker.INSTANCE.screenLocked = screenOff;
                    return;
                }
                return;
            default:
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    // The fallback is -1 when the extra is missing. 0 (unplugged) sets
                    // NOT_DETECTED, 1 (plugged) sets UNKNOWN, and any other value leaves the
                    // status as it was.
                    int intExtra = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    if (intExtra == 0) {
                        StatusHolder.status = DetectionState.NOT_DETECTED;
                        return;
                    } else if (intExtra == 1) {
                        StatusHolder.status = DetectionState.UNKNOWN;
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
