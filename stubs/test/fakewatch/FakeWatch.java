package fakewatch;

// Stand-in for the watch (a Bluetooth LE device), for tests under Robolectric. It registers a
// BluetoothDevice with the shadow adapter, takes over each GATT connection that the app opens to
// it (ShadowBluetoothDevice's connection interceptor), offers the services and characteristics it
// is given, and answers the command bytes that the app's protocol code (app.core2.MiBandProtocol,
// MiBandSupport and the GATT callback) writes: settings writes are stored and acknowledged by
// echoing them on the reply characteristic, queries are answered from the watch's own state.

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class FakeWatch {
    /** Client characteristic configuration descriptor, which switches notifications on. */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Opcodes (first byte of a write) as the app's protocol code builds them.
    public static final int OP_FIRMWARE = 0xA1;
    public static final int OP_BATTERY = 0xA2;
    public static final int OP_TIME = 0xA3;
    public static final int OP_ALARM = 0xAB;
    public static final int OP_GOAL = 0x3F;

    /** What the watch holds; tests read and set it. */
    public static final class State {
        public int battery = 80;
        public boolean charging;
        public String firmware = "1.0.0";
        public int rssi = -60;
        /** The watch clock, as last set by the phone (null until then). */
        public Calendar time;
        /** Last settings write per opcode (time format, units, user info, pulse, DND, ...). */
        public final Map<Integer, byte[]> settings = new TreeMap<>();
        /** Alarms by slot (byte 1 of an alarm write). */
        public final Map<Integer, byte[]> alarms = new TreeMap<>();
        /** Goals by goal type (byte 1 of a goal write): the value bytes. */
        public final Map<Integer, byte[]> goals = new TreeMap<>();
        /** Stored records per fetch request (the request's first two bytes), sent in order. */
        public final Map<String, List<byte[]>> samples = new LinkedHashMap<>();
        /** Every write the phone made, in order. */
        public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
        public boolean connected;
    }

    public final State state = new State();
    public final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Set<UUID> writable = new HashSet<>();
    private UUID replyService;
    private UUID replyCharacteristic;
    private UUID dataService;
    private UUID dataCharacteristic;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    private FakeWatch(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Switches Bluetooth on, makes a bonded watch with this address and name known to the adapter
     * and waits for the app to connect to it.
     */
    public static FakeWatch start(Context context, String address, String name) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        FakeWatch watch = new FakeWatch(device);
        shadow.setGattConnectionInterceptor(watch::attach);
        return watch;
    }

    /** Offers a characteristic; writes to a writable one are handled as commands. */
    public FakeWatch characteristic(UUID service, UUID characteristic, boolean write, boolean notify) {
        BluetoothGattService s = null;
        for (BluetoothGattService each : services) {
            if (each.getUuid().equals(service)) s = each;
        }
        if (s == null) {
            s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.add(s);
        }
        int properties = BluetoothGattCharacteristic.PROPERTY_READ
                | (write ? BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE : 0)
                | (notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(characteristic, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notify) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        s.addCharacteristic(c);
        if (write) writable.add(characteristic);
        return this;
    }

    /** Where command replies go (the app's command-notification characteristic). */
    public FakeWatch replyOn(UUID service, UUID characteristic) {
        replyService = service;
        replyCharacteristic = characteristic;
        return this;
    }

    /** Where fetched records go (the app's data characteristic). */
    public FakeWatch dataOn(UUID service, UUID characteristic) {
        dataService = service;
        dataCharacteristic = characteristic;
        return this;
    }

    /** A record that the watch will send when the app fetches with a request starting so. */
    public FakeWatch store(byte[] fetchRequest, byte[] record) {
        state.samples.computeIfAbsent(key(fetchRequest), k -> new ArrayList<>()).add(record);
        return this;
    }

    /** The watch sends a notification by itself (touch, find phone, call button). */
    public void send(UUID service, UUID characteristic, byte[] value) {
        if (gatt == null || !state.connected) return;
        BluetoothGattCharacteristic c = gatt.getService(service).getCharacteristic(characteristic);
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
    }

    private void attach(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        for (BluetoothGattService s : services) {
            shadow.addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        shadow.setRssi(state.rssi);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        state.connected = true;
        shadow.notifyConnection(device.getAddress());
    }

    /** Sits between the GATT shadow and the app's callback: sees every write and read first. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            state.connected = newState == BluetoothProfile.STATE_CONNECTED;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            app.onCharacteristicWrite(g, c, status);
            if (writable.contains(c.getUuid()) && value != null && value.length > 0) {
                handle(value.clone());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(replyCharacteristic)) c.setValue(batteryReply());
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, state.rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }
    }

    private byte[] batteryReply() {
        return new byte[]{(byte) OP_BATTERY, (byte) state.battery, (byte) (state.charging ? 1 : 0)};
    }

    /** One command from the phone: update the state, then answer on the reply characteristic. */
    void handle(byte[] command) {
        state.received.add(command);
        int op = command[0] & 0xFF;
        List<byte[]> fetched = command.length >= 2 ? state.samples.get(key(command)) : null;
        if (fetched != null && dataCharacteristic != null) {
            for (byte[] record : fetched) {
                send(dataService, dataCharacteristic, record);
            }
            reply(command);
            return;
        }
        switch (op) {
            case OP_BATTERY:
                reply(batteryReply());
                return;
            case OP_FIRMWARE: {
                byte[] version = state.firmware.getBytes(StandardCharsets.UTF_8);
                byte[] out = new byte[version.length + 1];
                out[0] = (byte) OP_FIRMWARE;
                System.arraycopy(version, 0, out, 1, version.length);
                reply(out);
                return;
            }
            case OP_TIME:
                if (command.length >= 8) {
                    Calendar time = Calendar.getInstance();
                    time.clear();
                    time.set(((command[1] & 0xFF) << 8) | (command[2] & 0xFF), (command[3] & 0xFF) - 1,
                            command[4] & 0xFF, command[5] & 0xFF, command[6] & 0xFF, command[7] & 0xFF);
                    state.time = time;
                }
                break;
            case OP_ALARM:
                if (command.length > 1) state.alarms.put(command[1] & 0xFF, command);
                break;
            case OP_GOAL:
                if (command.length > 3) state.goals.put(command[1] & 0xFF, Arrays.copyOfRange(command, 3, command.length));
                break;
            default:
                state.settings.put(op, command);
                break;
        }
        // settings are acknowledged by echoing the command
        reply(command);
    }

    private void reply(byte[] value) {
        if (replyCharacteristic != null) send(replyService, replyCharacteristic, value);
    }

    private static String key(byte[] request) {
        return request.length >= 2 ? (request[0] & 0xFF) + ":" + (request[1] & 0xFF) : String.valueOf(request[0] & 0xFF);
    }
}
