/*
 * A single instance, made by init and fetched by getInstance, owns at most one BluetoothGatt, and
 * connectDevice closes the old one first. The GATT callbacks then run service discovery, take the
 * write characteristic and write the notify descriptor; only after that does connected become
 * true. The connected, writing, writeCharacteristic and queue fields are shared by caller threads
 * and the callback thread, so changes to them happen under the instance lock, and each disconnect
 * or close empties the queue.
 */
package com.zallelin.jclifexd.ble;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.RxBus;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * The Bluetooth LE link to the watch. It connects by address, finds the watch's service, turns on
 * the notifications of its read characteristic and writes frames to its write characteristic,
 * either at once (writeValue(byte[])) or queued (offerValue, then writeValue() sends the queue in
 * order, the next frame when the watch has taken the last one). What happens is posted on RxBus as
 * BleData: ACTION_DESCRIPTOR_WRITE once the link is ready, ACTION_GATT_DISCONNECTED when it is
 * lost, and ACTION_DATA_AVAILABLE with the bytes of each frame the watch sends.
 */
@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "BleManager";

    public static final String ACTION_DESCRIPTOR_WRITE = "com.zallelin.jclifexd.onDescriptorWrite";
    public static final String ACTION_GATT_DISCONNECTED = "com.zallelin.jclifexd.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_DATA_AVAILABLE = "com.zallelin.jclifexd.ACTION_DATA_AVAILABLE";

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Null until init runs; getInstance returns null before then.
     */
    private static BleManager instance;

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Frames waiting for writeValue(), sent head first.
     */
    private final Queue<byte[]> queue = new LinkedList<>();
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private String address;
    private boolean connected;
    /**
     * True while a characteristic write is in flight; writeValue() starts the queue only when this
     * is false, and onCharacteristicWrite clears it.
     */
    private boolean writing;

    private BleManager(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the system has no Bluetooth service, which makes isBleEnable false and every
        // connect a no-op.
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public static void init(Context context) {
        instance = new BleManager(context);
    }

    public static BleManager getInstance() {
        return instance;
    }

    public boolean isBleEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public void connectDevice(String address) {
        connectDevice(address, false);
    }

    /** Connects to the watch at this address, dropping any other link first. */
    public synchronized void connectDevice(String address, boolean autoConnect) {
        // An empty address or disabled Bluetooth returns without posting anything.
        if (TextUtils.isEmpty(address) || !isBleEnable()) {
            return;
        }
        // Closing first leaves a single GATT and drops any frames queued for the old link.
        close();
        this.address = address;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        bluetoothGatt = device.connectGatt(context, autoConnect, callback);
    }

    /** Connects again to the last watch. */
    public void reConnect() {
        // Uses the last address; if none was ever set, connectDevice returns at its empty-address
        // check.
        connectDevice(address);
    }

    public synchronized void disconnectDevice() {
        if (bluetoothGatt != null) {
            // Only asks to disconnect; the GATT object is kept, so onConnectionStateChange can
            // still report the loss and post ACTION_GATT_DISCONNECTED.
            bluetoothGatt.disconnect();
        }
    }

    public synchronized void disconnectDeviceAndClose() {
        disconnectDevice();
        close();
    }

    private void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Resets all link state; after this, writeValue(byte[]) returns at once because
        // writeCharacteristic is null.
        writeCharacteristic = null;
        connected = false;
        writing = false;
        queue.clear();
    }

    /** Writes one frame now. */
    public synchronized void writeValue(byte[] value) {
        if (value == null || bluetoothGatt == null || writeCharacteristic == null) {
            return;
        }
        // Set before the write so a concurrent writeValue() does not start a second one. It is
        // cleared again at once if the stack refuses the write, so the queue can be restarted.
        writing = true;
        writeCharacteristic.setValue(value);
        if (!bluetoothGatt.writeCharacteristic(writeCharacteristic)) {
            Log.w(TAG, "writeValue: the write was not started");
            writing = false;
        }
    }

    /** Queues a frame for writeValue(). */
    public synchronized void offerValue(byte[] value) {
        if (value != null) {
            queue.offer(value);
        }
    }

    /** Sends the queued frames in order, each once the one before has been written. */
    public synchronized void writeValue() {
        // When a write is already in flight, onCharacteristicWrite continues the queue, so nothing
        // is done here.
        if (!writing) {
            writeNext();
        }
    }

    private void writeNext() {
        // poll removes the head; an empty queue returns null, and the chain stops until the next
        // writeValue().
        byte[] next = queue.poll();
        if (next != null) {
            writeValue(next);
        }
    }

    private void post(String action, byte[] value) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setValue(value);
        // Every event carries the address of the last connect, so listeners can tell which watch
        // it came from.
        bleData.setData(address);
        RxBus.getInstance().post(bleData);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Services must be discovered before onServicesDiscovered can look up the
                // characteristics.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // GATT callbacks arrive on a Bluetooth thread, so the shared fields are reset
                // under the same lock the public methods use.
                synchronized (BleManager.this) {
                    connected = false;
                    writing = false;
                    writeCharacteristic = null;
                    queue.clear();
                }
                post(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A device without the watch service is disconnected before any characteristic is set,
            // so connected stays false.
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service == null) {
                Log.w(TAG, "onServicesDiscovered: not a watch of this app");
                gatt.disconnect();
                return;
            }
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            synchronized (BleManager.this) {
                writeCharacteristic = service.getCharacteristic(WRITE_UUID);
            }
            // Notifications need both the local switch and a write of the client configuration
            // descriptor to the watch; the result of that write arrives in onDescriptorWrite.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            synchronized (BleManager.this) {
                // Only a successful descriptor write marks the link connected and tells listeners
                // it is ready.
                connected = status == BluetoothGatt.GATT_SUCCESS;
            }
            if (connected) {
                post(ACTION_DESCRIPTOR_WRITE, null);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (BleManager.this) {
                // The next queued frame is sent whatever the status, so a failed write does not
                // stall the queue.
                writing = false;
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Copied because later notifications overwrite the characteristic's value array while
            // subscribers may still be reading this one.
            post(ACTION_DATA_AVAILABLE, value == null ? null : value.clone());
        }
    };
}
