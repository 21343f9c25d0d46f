/*
 * Snapshot of one discovered Bluetooth device for a list. The address and bond state are read from
 * the BluetoothDevice once, at construction. Name and miBandType stay mutable, while the selected,
 * connected and signal-strength flags are fixed.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;

import app.core2.WatchConstants;
import app.util.StringUtils;

public final class DiscoverItem {
    public final int bondState;
    public WatchConstants miBandType;
    public final String address;
    public final boolean connected;
    public final boolean selected;
    public final int rssi;
    public String name;

    public DiscoverItem(BluetoothDevice device, WatchConstants miBandType, String name, boolean selected, boolean connected, int rssi) {
        this.address = device.getAddress();
        this.name = name;
        this.miBandType = miBandType;
        this.selected = selected;
        this.connected = connected;
        // This is the bond state at creation time; a later pairing change on the device does not
        // update this item.
        this.bondState = device.getBondState();
        this.rssi = rssi;
    }

    @Override
    public final String toString() {
        // The rssi and the closing brace are passed separately to appendAndBuild, not appended in
        // the chain.
        return StringUtils.appendAndBuild(new StringBuilder("DiscoverItem{address=").append(address).append(", name=")
                .append(name).append(", miBandType=").append(miBandType).append(", selected=").append(selected)
                .append(", connected=").append(connected).append(", bondState=").append(bondState).append(", rssi="), rssi,
                '}');
    }
}
