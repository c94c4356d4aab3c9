// Stand-in for the watch itself (a device): a simulated watch on Robolectric's Bluetooth shadows.
// It shows up in a scan, takes the GATT connection with the watch's service, reads each frame the
// app writes (SingleDealData's formats), keeps what it is told, and answers with the frames that
// ResolveUtil parses. It holds the history records given to it, and can start what a watch starts
// by itself: finding the phone, the camera shutter, SOS and ECG mode.
package watch;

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
import android.os.Handler;
import android.os.Looper;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclifexd.ble.BleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulatedWatch {

    private static final int END = 0xFF;

    private final String address;
    private final String name;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattService service;
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final List<byte[]> alarms = new ArrayList<>();
    private final Map<Integer, List<byte[]>> records = new HashMap<>();
    private final List<byte[]> written = new ArrayList<>();
    private final List<byte[]> notifications = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    /**
     * The 0x13 battery reply always reports this fixed number, 87 unless setBattery changes it,
     * whereas a real watch reports its actual charge.
     */
    private int battery = 87;
    private int activityLength = 24;
    private boolean camera;

    public SimulatedWatch(Context context, String address, String name) {
        this.address = address;
        this.name = name;
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        service = new BluetoothGattService(BleManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleManager.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BleManager.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleManager.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        // A new watch's step goal.
        com.zallelin.blesdk.model.PersonalGoal goal = new com.zallelin.blesdk.model.PersonalGoal();
        goal.setStepGoal(10000);
        settings.put(0x0b, SingleDealData.sendData(com.zallelin.blesdk.cmdenum.SendCmdState.SET_GOAL, goal));
    }

    public String getAddress() {
        return address;
    }

    /** Shows the watch to every scan that is running. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -55, new byte[0]);
        }
    }

    /** The length of the live activity frames of this model: 22, or 24 with the temperature. */
    public void setActivityLength(int activityLength) {
        this.activityLength = activityLength;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    // ---- the link ----

    private void accept(BluetoothGatt connection) {
        gatt = connection;
        app = shadowOf(connection).getGattCallback();
        shadowOf(connection).addDiscoverableService(service);
        shadowOf(connection).allowCharacteristicNotification(notify);
        shadowOf(connection).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // Taken in the order written, before the app writes its next frame.
                final byte[] frame = characteristic.getValue().clone();
                main.post(() -> receive(frame));
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        main.post(() -> shadowOf(connection).notifyConnection(address));
    }

    /** Drops the link, as a watch that walks out of range. */
    public void goAway() {
        if (gatt != null) {
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private void send(byte[] frame) {
        SingleDealData.crcValue(frame);
        notify.setValue(frame);
        app.onCharacteristicChanged(gatt, notify);
    }

    private void reply(int opcode, byte[] from, int length) {
        byte[] frame = Arrays.copyOf(from, length);
        frame[0] = (byte) opcode;
        send(frame);
    }

    // ---- what the app writes ----

    /** Every frame the app wrote, in order. */
    public List<byte[]> getWritten() {
        return written;
    }

    public List<byte[]> getNotifications() {
        return notifications;
    }

    public boolean isCameraOpen() {
        return camera;
    }

    private void receive(byte[] frame) {
        written.add(frame);
        int opcode = frame[0] & 0xFF;
        switch (opcode) {
            case 0x01:
            case 0x02:
            case 0x0b:
            case 0x25:
            case 0x2a:
            case 0x3d:
                settings.put(opcode, frame);
                if (opcode == 0x01) {
                    send(new byte[16]);
                }
                break;
            case 0x03:
                // The watch face shares the opcode: it changes byte 12 alone.
                byte[] device = settings.containsKey(0x03) ? settings.get(0x03) : new byte[16];
                if (frame[1] == 0 && frame[12] != 0) {
                    device = device.clone();
                    device[12] = frame[12];
                } else {
                    byte face = device[12];
                    device = frame.clone();
                    device[12] = face;
                }
                settings.put(0x03, device);
                break;
            case 0x42:
                reply(0x42, stored(0x02), 16);
                break;
            case 0x04:
                reply(0x04, stored(0x03), 16);
                break;
            case 0x4b:
                reply(0x4b, stored(0x0b), 16);
                break;
            case 0x26:
                reply(0x26, stored(0x25), 16);
                break;
            case 0x2b:
                reply(0x2b, stored(0x2a), 16);
                break;
            case 0x3e:
                reply(0x3e, stored(0x3d), 16);
                break;
            case 0x13:
                send(new byte[]{0x13, (byte) battery, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                break;
            case 0x27:
                send(new byte[]{0x27, 1, 1, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                break;
            case 0x22:
                byte[] mac = new byte[16];
                mac[0] = 0x22;
                String[] parts = address.split(":");
                for (int i = 0; i < 6; i++) {
                    mac[i + 1] = (byte) Integer.parseInt(parts[i], 16);
                }
                send(mac);
                break;
            case 0x41:
                send(deviceTime());
                break;
            case 0x09:
                if (frame[1] == 1) {
                    send(activity());
                }
                break;
            case 0x19:
                send(new byte[]{0x19, frame[1], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                break;
            case 0x20:
                camera = true;
                break;
            case 0x10:
                camera = false;
                break;
            case 0x4d:
                notifications.add(frame);
                break;
            case 0x23:
                setAlarms(frame);
                break;
            case 0x57:
                if ((frame[1] & 0xFF) == 0x99) {
                    alarms.clear();
                } else {
                    for (byte[] alarm : alarms) {
                        send(alarm.clone());
                    }
                    sendEnd(0x57);
                }
                break;
            case 0x12:
                settings.clear();
                alarms.clear();
                break;
            case 0x51:
            case 0x52:
            case 0x53:
            case 0x54:
            case 0x55:
            case 0x56:
            case 0x5a:
            case 0x5c:
            case 0x5d:
            case 0x60:
                sendHistory(opcode, frame);
                break;
            default:
                break;
        }
    }

    private byte[] stored(int opcode) {
        return settings.containsKey(opcode) ? settings.get(opcode) : new byte[16];
    }

    /** A list of alarms (39-byte records and the 0x23 0xFF trailer) or one alarm (37 bytes). */
    private void setAlarms(byte[] frame) {
        if (frame.length == 37) {
            byte[] record = new byte[40];
            record[0] = 0x57;
            record[2] = frame[1];
            record[3] = 1;
            System.arraycopy(frame, 2, record, 4, 4);
            record[8] = frame[6];
            System.arraycopy(frame, 7, record, 9, Math.min(30, frame[6]));
            alarms.removeIf(alarm -> alarm[2] == record[2]);
            alarms.add(record);
            return;
        }
        alarms.clear();
        for (int start = 0; start + 39 <= frame.length - 2; start += 39) {
            byte[] record = new byte[40];
            System.arraycopy(frame, start, record, 0, 39);
            record[0] = 0x57;
            record[1] = (byte) alarms.size();
            alarms.add(record);
        }
    }

    private static byte bcd(int value) {
        return (byte) (((value % 100) / 10) << 4 | value % 10);
    }

    private static byte[] now(int from, byte[] frame) {
        Calendar calendar = Calendar.getInstance();
        frame[from] = bcd(calendar.get(Calendar.YEAR));
        frame[from + 1] = bcd(calendar.get(Calendar.MONTH) + 1);
        frame[from + 2] = bcd(calendar.get(Calendar.DAY_OF_MONTH));
        frame[from + 3] = bcd(calendar.get(Calendar.HOUR_OF_DAY));
        frame[from + 4] = bcd(calendar.get(Calendar.MINUTE));
        frame[from + 5] = bcd(calendar.get(Calendar.SECOND));
        return frame;
    }

    /** 0x41: the clock the app set (or now), the GPS data date (today) and the time zone. */
    private byte[] deviceTime() {
        byte[] frame = new byte[16];
        byte[] set = settings.get(0x01);
        // The time the app set is returned exactly as written and never moves on, whereas a real
        // watch's clock keeps running after it is set.
        if (set != null) {
            System.arraycopy(set, 1, frame, 1, 6);
        } else {
            now(1, frame);
        }
        frame[0] = 0x41;
        frame[8] = (byte) 200;
        byte[] today = now(0, new byte[6]);
        System.arraycopy(today, 0, frame, 9, 3);
        frame[13] = set != null ? set[8] : 0;
        return frame;
    }

    /** 0x09: today's steps, calories, distance, minutes and heart rate, from the day records. */
    private byte[] activity() {
        byte[] frame = new byte[activityLength];
        frame[0] = 0x09;
        int steps = 0;
        int distance = 0;
        int calories = 0;
        for (byte[] day : records.getOrDefault(0x51, new ArrayList<>())) {
            steps = (day[5] & 0xFF) | (day[6] & 0xFF) << 8 | (day[7] & 0xFF) << 16;
            distance = (day[11] & 0xFF) | (day[12] & 0xFF) << 8 | (day[13] & 0xFF) << 16;
            calories = (day[15] & 0xFF) | (day[16] & 0xFF) << 8 | (day[17] & 0xFF) << 16;
        }
        putInt(frame, 1, steps, 4);
        // kcal and km in hundredths, as the day's record holds them
        putInt(frame, 5, calories, 4);
        putInt(frame, 9, distance, 4);
        putInt(frame, 13, steps / 100, 2);
        // The live activity frame always reports a heart rate of 72 and never reads it from any
        // record, whereas a real watch reports what its sensor measured.
        frame[15] = 72;
        putInt(frame, 16, steps / 200, 2);
        if (activityLength > 22) {
            putInt(frame, 21, 365, 2);
        }
        return frame;
    }

    private static void putInt(byte[] frame, int from, int value, int length) {
        for (int i = 0; i < length; i++) {
            frame[from + i] = (byte) (value >> (8 * i));
        }
    }

    private void sendEnd(int opcode) {
        byte[] end = new byte[16];
        end[0] = (byte) opcode;
        end[1] = (byte) END;
        send(end);
    }

    /** The records newer than the request's time (bytes 4..9), then the closing frame. */
    private void sendHistory(int opcode, byte[] request) {
        byte[] after = Arrays.copyOfRange(request, 4, 10);
        for (byte[] record : records.getOrDefault(opcode, new ArrayList<>())) {
            byte[] at = opcode == 0x51 ? Arrays.copyOf(Arrays.copyOfRange(record, 2, 5), 6) : Arrays.copyOfRange(record, 2, 8);
            if (opcode == 0x51 ? compare(at, after, 3) >= 0 : compare(at, after, 6) > 0) {
                send(record.clone());
            }
        }
        sendEnd(opcode);
    }

    private static int compare(byte[] a, byte[] b, int length) {
        for (int i = 0; i < length; i++) {
            int d = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- what the watch holds ----

    /** A history record, laid out as ResolveUtil reads it; the watch fills in the opcode. */
    public void addRecord(int opcode, byte[] record) {
        record[0] = (byte) opcode;
        records.computeIfAbsent(opcode, k -> new ArrayList<>()).add(record);
    }

    private static byte[] time(String yyMMddHHmmss, int length) {
        byte[] frame = new byte[length];
        for (int i = 0; i < 6; i++) {
            frame[2 + i] = bcd(Integer.parseInt(yyMMddHHmmss.substring(2 * i, 2 * i + 2)));
        }
        return frame;
    }

    /** A day's totals: the date "yyMMdd", steps, active minutes, distance (0.01 km), kcal (0.01). */
    public void addStepDay(String yyMMdd, int steps, int minutes, int distance, int calories, int goal) {
        byte[] record = time(yyMMdd + "000000", 26);
        putInt(record, 5, steps, 4);
        putInt(record, 9, minutes, 2);
        putInt(record, 11, distance, 4);
        putInt(record, 15, calories, 4);
        putInt(record, 19, goal, 4);
        putInt(record, 23, minutes / 2, 2);
        addRecord(0x51, record);
    }

    /** Ten minutes of steps from "yyMMddHHmmss". */
    public void addStepDetail(String time, int... minuteSteps) {
        byte[] record = time(time, 25);
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            record[14 + i] = (byte) minuteSteps[i];
            sum += minuteSteps[i];
        }
        putInt(record, 8, sum, 2);
        putInt(record, 10, sum / 25, 2);
        putInt(record, 12, sum * 7 / 10, 2);
        addRecord(0x52, record);
    }

    private void addSeries(int opcode, String time, int... values) {
        byte[] record = time(time, 10 + values.length);
        record[8] = (byte) values.length;
        for (int i = 0; i < values.length; i++) {
            record[9 + i] = (byte) values[i];
        }
        addRecord(opcode, record);
    }

    /** Five-minute sleep values from "yyMMddHHmmss". */
    public void addSleep(String time, int... values) {
        addSeries(0x53, time, values);
    }

    /** Minute heart rates from "yyMMddHHmmss". */
    public void addHeartRates(String time, int... values) {
        addSeries(0x54, time, values);
    }

    /** One measured heart rate. */
    public void addHeartMeasurement(String time, int value) {
        byte[] record = time(time, 10);
        record[8] = (byte) value;
        addRecord(0x55, record);
    }

    /** A workout from "yyMMddHHmmss": its mode, seconds, steps, kcal and metres, laid out as 0x5c. */
    public void addSport(String time, int mode, int seconds, int steps, int kcal, int metres) {
        byte[] record = time(time, 32);
        record[8] = (byte) mode;
        record[9] = (byte) 120;
        putInt(record, 10, seconds, 4);
        putInt(record, 14, steps, 4);
        putInt(record, 18, metres * 36 / Math.max(1, seconds), 2);
        putInt(record, 20, seconds * 1000 / Math.max(1, metres), 2);
        putInt(record, 22, kcal, 4);
        putInt(record, 26, metres, 4);
        addRecord(0x5c, record);
    }

    /** One HRV measurement: HRV, blood value, heart rate, fatigue, high and low pressure. */
    public void addHrv(String time, int hrv, int blood, int heart, int tired, int high, int low) {
        byte[] record = time(time, 17);
        record[8] = (byte) hrv;
        record[9] = (byte) blood;
        record[10] = (byte) heart;
        record[11] = (byte) tired;
        record[12] = (byte) high;
        record[13] = (byte) low;
        addRecord(0x56, record);
    }

    // ---- what a watch starts by itself ----

    public void findPhone() {
        send(new byte[]{0x16, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    public void pressShutter() {
        send(new byte[]{0x16, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    public void sos() {
        send(new byte[]{(byte) 0xfe, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    public void enterEcg() {
        send(new byte[]{(byte) 0x9e, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }
}
