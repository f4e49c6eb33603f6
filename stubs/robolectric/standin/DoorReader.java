package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ble.firmware.AesCipher;
import app.ble.firmware.ByteUtil;
import app.ble.firmware.Crc16;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Stand-in for a BLE door reader, which can't be had here. It lives in Robolectric's Bluetooth
 * shadows: it advertises the reader service (with an optional 0xFF distances field and its name),
 * accepts GATT connections, exposes the reader's service, characteristic and notification
 * descriptor, and answers each frame written to it by notification: heartbeat and command frames
 * with an acknowledgement, verify frames (0x30 and 0x33) by decrypting them with the BLE key of the
 * cards it was given and granting those whose card it admits.
 */
public class DoorReader {
    public static final UUID ADVERTISED_UUID = UUID.fromString("0039b3da-743a-4cdc-b59e-1ab218a009ad");
    public static final UUID SERVICE_UUID = UUID.fromString("b639b3da-743a-4cdc-b59e-1ab218a009ad");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("fec26ec4-6d71-4442-9f81-55bc21d658d6");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final byte GRANTED = 0;
    public static final byte REFUSED = 10;
    public static final byte UNREADABLE = 5;

    private final String address;
    private final String name;
    private byte[] distances;
    private UUID advertised = ADVERTISED_UUID;
    private final Map<String, byte[]> keys = new LinkedHashMap<>();
    private final List<byte[]> admitted = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int rssi = -60;

    public DoorReader(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** Advertises the three distances (swipe, express, remote) in the manufacturer field. */
    public DoorReader withDistances(int swipe, int express, int remote) {
        distances = ByteUtil.concat(new byte[]{0x4c, 0x00}, le(swipe), le(express), le(remote));
        return this;
    }

    /** Advertises another 128-bit service UUID (a controller, or another product). */
    public DoorReader advertising(UUID uuid) {
        advertised = uuid;
        return this;
    }

    public DoorReader withRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    /** A card whose BLE key the reader knows; admit tells whether its card number opens the door. */
    public DoorReader knowCard(byte[] credential, String bleKey, boolean admit) {
        keys.put(bleKey, credential);
        if (admit) {
            admitted.add(credential);
        }
        return this;
    }

    /** The frames written to the reader, each as received. */
    public List<byte[]> frames() {
        return frames;
    }

    /** The advertisement's bytes, as the host would hand them to a scanner. */
    public byte[] advertisement() {
        byte[] uuid = ByteUtil.concat(le64(advertised.getLeastSignificantBits()), le64(advertised.getMostSignificantBits()));
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = ByteUtil.concat(new byte[]{2, 0x01, 0x06}, new byte[]{17, 0x07}, uuid,
                new byte[]{(byte) (nameBytes.length + 1), 0x09}, nameBytes);
        if (distances != null) {
            record = ByteUtil.concat(record, new byte[]{(byte) (distances.length + 1), (byte) 0xFF}, distances);
        }
        return record;
    }

    /** Comes into range: reachable for connections and reported to every matching scan. */
    public BluetoothDevice comeIntoRange(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi, System.nanoTime());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            ScanCallback callback = scan.scanCallback();
            if (callback != null && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        return device;
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        BluetoothGattCallback client = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                client.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                client.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                client.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                client.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] chunk = c.getValue().clone();
                received.write(chunk, 0, chunk.length);
                client.onCharacteristicWrite(g, c, status);
                // The reply reaches the client inside this same write callback, right after its
                // onCharacteristicWrite. A device's Bluetooth stack delivers each notification as
                // a separate, later callback.
                byte[] reply = takeFrame();
                if (reply != null) {
                    c.setValue(reply);
                    client.onCharacteristicChanged(g, c, reply);
                }
            }
        });
        // the link comes up after connectGatt returns, as on a device
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(address));
    }

    /** The reply to a whole frame once one has been received, else null. */
    private byte[] takeFrame() {
        byte[] buffer = received.toByteArray();
        if (buffer.length < 7 || buffer.length < ByteUtil.bytesToInt(new byte[]{buffer[1], buffer[2]})) {
            return null;
        }
        received.reset();
        frames.add(buffer);
        byte cmd = buffer[3];
        byte[] payload = Arrays.copyOfRange(buffer, 4, buffer.length - 3);
        byte[] crc = Crc16.computeCrc(ByteUtil.concat(new byte[]{cmd}, payload));
        if (buffer[0] != (byte) 0xAA || buffer[buffer.length - 1] != 0x55
                || crc[0] != buffer[buffer.length - 3] || crc[1] != buffer[buffer.length - 2]) {
            return frame((byte) 0x82, new byte[]{2});
        }
        if (cmd == 0x30 || cmd == 0x33) {
            return verify(cmd, payload);
        }
        return frame((byte) 0x81, new byte[]{0});
    }

    private byte[] verify(byte cmd, byte[] cipher) {
        for (Map.Entry<String, byte[]> card : keys.entrySet()) {
            byte[] key = card.getKey().getBytes(StandardCharsets.UTF_8);
            byte[] credential = card.getValue();
            try {
                byte[] plain = AesCipher.process(cipher, key, Cipher.DECRYPT_MODE);
                // 0x30: afc, mode, time(4), card; 0x33: type, afc, mode, time(4), message type, bits, length(2), card
                int start = cmd == 0x30 ? 6 : 11;
                int end = start + credential.length;
                if (end + 2 > plain.length
                        || !Arrays.equals(Arrays.copyOfRange(plain, start, end), credential)
                        || !Arrays.equals(Arrays.copyOfRange(plain, end, end + 2), Crc16.computeCrc(Arrays.copyOf(plain, end)))) {
                    continue;
                }
                byte result = admitted.contains(credential) ? GRANTED : REFUSED;
                byte[] answer = {3, 0, result};
                answer = ByteUtil.concat(answer, Crc16.computeCrc(answer));
                return frame((byte) 0xB0, AesCipher.process(answer, key, Cipher.ENCRYPT_MODE));
            } catch (Exception e) {
                // not this card's key
            }
        }
        return frame((byte) 0x82, new byte[]{UNREADABLE});
    }

    private static byte[] frame(byte cmd, byte[] data) {
        byte[] crc = Crc16.computeCrc(ByteUtil.concat(new byte[]{cmd}, data));
        return ByteUtil.concat(new byte[]{(byte) 0xAA}, le(data.length + 7), new byte[]{cmd}, data, crc, new byte[]{0x55});
    }

    private static byte[] le(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    private static byte[] le64(long value) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }
}
