/*
 * Static helpers that pass arguments straight through to Android APIs. They cover companion-device
 * association (a request builder, the single-device switch and the associate call), BLE device
 * filters, a paint's font variation settings and a StrictMode check. They also open a GATT
 * connection and set its PHY. initDeviceFilterApi and initAssociationApi only reach empty methods,
 * while configureRequest and associate pass their arguments on unchanged. The class is abstract
 * and keeps no state, so every call stands alone.
 */
package app.core2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.companion.AssociationRequest;
import android.companion.BluetoothLeDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.os.StrictMode;
import android.text.TextPaint;

import app.companion.CompanionDeviceCallback;
import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;

public abstract class BluetoothHelper {

    public static void noOp() {
    }

    public static void noOpSecond() {
    }

    public static AssociationRequest.Builder newAssociationBuilder(){
        return new AssociationRequest.Builder();
    }

    public static AssociationRequest.Builder disableSingleDevice(AssociationRequest.Builder request){
        // With single-device off, the system chooser can list every device that matches the
        // request's filters instead of only the first match. The same builder is returned so calls
        // can be chained.
        return request.setSingleDevice(false);
    }

    /** The companion association's steps under the names CompanionDeviceHelper calls: the API
     *  outlines' class checks (as noOp), the request's single-device setting and the association. */
    public static void initDeviceFilterApi() {
        noOp();
    }

    public static void initAssociationApi() {
        noOpSecond();
    }

    public static AssociationRequest.Builder configureRequest(AssociationRequest.Builder request) {
        return disableSingleDevice(request);
    }

    public static void associate(CompanionDeviceManager companionDeviceManager, AssociationRequest associationRequest, CompanionDeviceCallback callback) {
        associateDevice(companionDeviceManager, associationRequest, callback);
    }

    public static BluetoothLeDeviceFilter.Builder newLeDeviceFilterBuilder(){
        return new BluetoothLeDeviceFilter.Builder();
    }

    public static void setFontVariation(TextPaint textPaint, String variationSettings) {
        textPaint.setFontVariationSettings(variationSettings);
    }

    /**
     * The builder is changed in place. The builder that detectUnbufferedIo returns is not needed
     * by the caller, since it is the one already passed in.
     */
    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder){
        builder.detectUnbufferedIo();
    }

    public static void associateDevice(CompanionDeviceManager companionDeviceManager, AssociationRequest associationRequest, CompanionDeviceCallback callback){
        // A null handler leaves the choice of callback thread to the platform default rather than
        // a caller-chosen Looper.
        companionDeviceManager.associate(associationRequest, callback, null);
    }

    public static BluetoothGatt connectGatt(BluetoothDevice dev, Context context, boolean autoConnect, MiBandSupport$MiBandBluetoothGattCallback callback) {
        // TRANSPORT_LE keeps a dual-mode device from being reached over classic Bluetooth, and the
        // PHY mask asks for LE 2M from the start. This overload needs API 26 or later.
        return dev.connectGatt(context, autoConnect, callback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
    }

    public static void setPreferredPhy(BluetoothGatt gatt) {
        // Requests 2M for both transmit and receive with no coding preference. This is only a
        // request, and the link reports the PHY it actually uses through the GATT callback.
        gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
    }
}
