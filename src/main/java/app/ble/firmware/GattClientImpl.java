/*
 * Keeps at most one pending request of each kind per device, keyed by device address, and
 * completes it from the shared BluetoothGattCallback. Every request first passes prepareDevice and
 * findCharacteristic, which record the device and its characteristic. A write then stores its
 * callback and starts the GATT write; for a chunked write, the acknowledgement handler sends the
 * next slice until none is left. Notifications are enabled in two steps, a local enable and a
 * descriptor write, and later values go to the registered callback. Connection and discovery
 * events go to two empty hooks for subclasses, and clearDevice drops the per-device state once a
 * link is gone.
 */
package app.ble.firmware;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Characteristic writes, chunked writes, notifications and MTU requests on connected devices.
 * Each request's callback is kept by device address and answered from the GATT callback.
 */
public class GattClientImpl implements GattClient {
    /**
     * This is the Client Characteristic Configuration descriptor (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it asks the remote device to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Holds live connections by address; a missing entry is what prepareDevice treats as not
     * connected.
     */
    public final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    // the callback of each device's pending MTU request
    public final Map<String, BleCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Filled by prepareDevice and read by the GATT callbacks to turn an address back into its
     * BleDevice; clearDevice leaves it in place.
     */
    public final Map<String, BleDevice> deviceMap = new ConcurrentHashMap<>();
    /**
     * Holds the last characteristic looked up for each device; every later chunk of a chunked
     * write goes to that one.
     */
    public final Map<String, BluetoothGattCharacteristic> characteristicMap = new ConcurrentHashMap<>();
    // the callback of each device's pending write, answered when the (last) write is acknowledged
    public final Map<String, BleCallback> writeCallbackMap = new ConcurrentHashMap<>();
    // the bytes of a chunked write still to send, and the whole data to report at its end
    public final Map<String, byte[]> remainingDataMap = new ConcurrentHashMap<>();
    /**
     * Keeps the whole data of a chunked write so the final callback can report everything that was
     * sent.
     */
    private final Map<String, byte[]> batchDataMap = new ConcurrentHashMap<>();
    // chunk size and delay of each device's chunked write
    private final Map<String, long[]> chunkSizes = new ConcurrentHashMap<>();
    // the callback waiting for the notification descriptor write
    public final Map<String, NotifyCallback> descriptorCallbackMap = new ConcurrentHashMap<>();
    // the callback that receives each notification
    public final Map<String, NotifyCallback> responseCallbackMap = new ConcurrentHashMap<>();
    /**
     * Fallback callbacks keyed by callback type; onMtuChanged looks up MtuCallback here.
     */
    private final Map<Class<?>, BleCallback> defaultCallbacks = new ConcurrentHashMap<>();
    /**
     * A main-thread handler that runs delayed chunk writes and, in BleGattClient, connect
     * timeouts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The callback that answers requests of the given type when a device has none of its own.
     */
    public void setCallback(BleCallback callback, Class<?> type) {
        defaultCallbacks.put(type, callback);
    }

    /**
     * True when the device has a connection; otherwise the callback gets FAIL_DISCONNECTED.
     */
    public boolean prepareDevice(BleDevice device, BleCallback callback) {
        if (gatts.get(device.address) == null) {
            callback.onFailure(BleCallback.FAIL_DISCONNECTED, "device is not connected", device);
            return false;
        }
        // Registering the device here lets later GATT callbacks, which carry only the gatt, name
        // the device in their results.
        deviceMap.put(device.address, device);
        return true;
    }

    /**
     * Returns null only after reporting the failure to the callback, so callers just return. A
     * missing service and a missing characteristic both give FAIL_OTHER.
     */
    private BluetoothGattCharacteristic findCharacteristic(BleDevice device, String serviceUuid, String characteristicUuid, BleCallback callback) {
        if (!prepareDevice(device, callback)) {
            return null;
        }
        // UUID.fromString throws IllegalArgumentException on a malformed UUID string.
        BluetoothGattService service = gatts.get(device.address).getService(UUID.fromString(serviceUuid));
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        if (characteristic == null) {
            callback.onFailure(BleCallback.FAIL_OTHER, "characteristic not found: " + characteristicUuid, device);
            return null;
        }
        characteristicMap.put(device.address, characteristic);
        return characteristic;
    }

    /**
     * Sets the value on the characteristic object and then starts the write. A false result means
     * the stack did not start it, so no acknowledgement will come.
     */
    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    public void writeCharacteristic(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, WriteCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(device, serviceUuid, characteristicUuid, callback);
        if (characteristic == null) {
            return;
        }
        // The callback is stored before the write starts so the acknowledgement, which comes on
        // another thread, finds it. A second write to the same device before the first is
        // acknowledged replaces this callback.
        writeCallbackMap.put(device.address, callback);
        if (!write(gatts.get(device.address), characteristic, data)) {
            writeCallbackMap.remove(device.address);
            callback.onFailure(BleCallback.FAIL_OTHER, "write failed", device);
        }
    }

    /**
     * Writes data in chunks of chunkSize bytes, each after the previous one is acknowledged and
     * delay ms have passed; the callback answers after the last chunk.
     */
    public void writeChunked(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, int chunkSize, long delay, BatchWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(device, serviceUuid, characteristicUuid, callback);
        if (characteristic == null) {
            return;
        }
        writeCallbackMap.put(device.address, callback);
        // batchDataMap keeps the whole array for the final report, while remainingDataMap shrinks
        // chunk by chunk. With 50 bytes and chunkSize 20, the chunks are 20, 20 and 10 bytes, and
        // after the third acknowledgement the callback gets all 50. chunkSize must be positive:
        // with 0 every chunk is empty and the remainder never shrinks.
        batchDataMap.put(device.address, data);
        remainingDataMap.put(device.address, data);
        writeNextChunk(device.address, chunkSize, delay);
    }

    /**
     * Also runs from a delayed task, so it returns quietly when endWrite has already removed the
     * write's state, for example after a disconnect.
     */
    private void writeNextChunk(String address, int chunkSize, long delay) {
        byte[] remaining = remainingDataMap.get(address);
        BleCallback callback = writeCallbackMap.get(address);
        BluetoothGatt gatt = gatts.get(address);
        BluetoothGattCharacteristic characteristic = characteristicMap.get(address);
        if (remaining == null || callback == null) {
            return;
        }
        int len = Math.min(chunkSize, remaining.length);
        // The remainder is stored before writing so the acknowledgement handler sees what is left;
        // an empty array here marks the last chunk.
        remainingDataMap.put(address, Arrays.copyOfRange(remaining, len, remaining.length));
        // Size and delay are kept so the acknowledgement handler can schedule the next chunk with
        // the same values.
        chunkSizes.put(address, new long[]{chunkSize, delay});
        // A lost connection or a refused write ends the whole batch, and the data already sent is
        // not reported.
        if (gatt == null || characteristic == null || !write(gatt, characteristic, Arrays.copyOf(remaining, len))) {
            endWrite(address);
            callback.onFailure(BleCallback.FAIL_OTHER, "write failed", deviceMap.get(address));
        }
    }


    /**
     * Clears all chunked-write state together, so a late acknowledgement or delayed chunk for this
     * address finds nothing to continue.
     */
    private void endWrite(String address) {
        writeCallbackMap.remove(address);
        remainingDataMap.remove(address);
        batchDataMap.remove(address);
        chunkSizes.remove(address);
    }

    public void setNotification(BleDevice device, String serviceUuid, String characteristicUuid, NotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(device, serviceUuid, characteristicUuid, callback);
        if (characteristic == null) {
            return;
        }
        // setCharacteristicNotification only turns on delivery on this side; the descriptor write
        // below is what asks the device to notify.
        BluetoothGatt gatt = gatts.get(device.address);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            callback.onFailure(BleCallback.FAIL_OTHER, "notification not supported", device);
            return;
        }
        // Both maps get the callback: descriptorCallbackMap for the one descriptor result, and
        // responseCallbackMap for every later notification, which may arrive right after the
        // descriptor write.
        responseCallbackMap.put(device.address, callback);
        descriptorCallbackMap.put(device.address, callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            descriptorCallbackMap.remove(device.address);
            callback.onFailure(BleCallback.FAIL_OTHER, "descriptor write failed", device);
        }
    }

    /**
     * Clears what is kept for a device once its connection is gone.
     */
    protected void clearDevice(String address) {
        // deviceMap is not cleared here, so later callbacks can still name the device.
        gatts.remove(address);
        callbacks.remove(address);
        characteristicMap.remove(address);
        descriptorCallbackMap.remove(address);
        responseCallbackMap.remove(address);
        endWrite(address);
    }

    /**
     * These methods run on a Bluetooth binder thread, not the main thread, and the callbacks they
     * call run on that thread too; the maps they read are concurrent ones.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            String address = gatt.getDevice().getAddress();
            // The pending request is removed so a result answers it only once; with none pending,
            // the default MtuCallback takes the result. The instanceof check also rejects null.
            BleCallback callback = callbacks.remove(address);
            if (callback == null) {
                callback = defaultCallbacks.get(MtuCallback.class);
            }
            if (!(callback instanceof MtuCallback)) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ((MtuCallback) callback).onMtuChanged(mtu, deviceMap.get(address));
            } else {
                callback.onFailure(status, "mtu request failed", deviceMap.get(address));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String address = gatt.getDevice().getAddress();
            // There are three cases. A failed write ends the request. A WriteCallback is a single
            // write and is answered at once with the value written. Any other callback belongs to
            // a chunked write, which either continues or ends here.
            BleCallback callback = writeCallbackMap.get(address);
            BleDevice device = deviceMap.get(address);
            if (callback == null) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                endWrite(address);
                callback.onFailure(status, "write failed", device);
            } else if (callback instanceof WriteCallback) {
                endWrite(address);
                ((WriteCallback) callback).onWriteResponse(characteristic.getValue(), device);
            } else {
                byte[] remaining = remainingDataMap.get(address);
                long[] chunk = chunkSizes.get(address);
                if (remaining != null && remaining.length > 0 && chunk != null) {
                    // With delay 20, the next chunk goes out 20 ms after this acknowledgement, on
                    // the main thread; with 0 it is sent at once from this callback.
                    if (chunk[1] > 0) {
                        handler.postDelayed(() -> writeNextChunk(address, (int) chunk[0], chunk[1]), chunk[1]);
                    } else {
                        writeNextChunk(address, (int) chunk[0], 0);
                    }
                } else {
                    // Read before endWrite removes it.
                    byte[] data = batchDataMap.get(address);
                    endWrite(address);
                    ((BatchWriteCallback) callback).onBatchWriteResponse(data, device);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String address = gatt.getDevice().getAddress();
            // Removed so the descriptor result is reported only once.
            NotifyCallback callback = descriptorCallbackMap.remove(address);
            if (callback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onNotifySuccess(descriptor.getCharacteristic().getUuid().toString(), deviceMap.get(address));
            } else {
                // On failure the notification callback is dropped too, so no data reaches it.
                responseCallbackMap.remove(address);
                callback.onFailure(status, "descriptor write failed", deviceMap.get(address));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String address = gatt.getDevice().getAddress();
            // Every notification from the device goes to this one callback, whichever
            // characteristic changed.
            NotifyCallback callback = responseCallbackMap.get(address);
            if (callback != null) {
                callback.onDataReceived(characteristic.getValue(), deviceMap.get(address));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Forwarded to overridable hooks that do nothing here; BleGattClient overrides both.
            onConnectionChanged(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onDiscovered(gatt, status);
        }
    };

    protected void onConnectionChanged(BluetoothGatt gatt, int status, int newState) {
    }

    protected void onDiscovered(BluetoothGatt gatt, int status) {
    }
}
