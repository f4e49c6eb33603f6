/*
 * Drives device connections on top of the GATT exchanges of GattClientImpl. connect starts
 * connectGatt and a main-thread timeout; the GATT callback then calls onConnectionChanged, which
 * starts service discovery, and onDiscovered marks the device connected and calls onConnected. All
 * shared state is keyed by device address: the superclass maps, the connect callbacks here and the
 * list of connected addresses. The timeout and the disconnect path read that list to tell a failed
 * attempt from a lost connection, and closeGatt is the one cleanup step for both.
 */
package app.ble.firmware;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.quatetor.connect.sdk.BleConnectCallback;
import com.quatetor.connect.sdk.BleDevice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects to devices: a device counts as connected once its services are discovered; a connect
 * not done within the timeout fails with FAIL_CONNECT_TIMEOUT.
 */
public class BleGattClient extends GattClientImpl {
    private final Context context;
    // the same map of BluetoothGatt by address that the exchanges use
    public final Map<String, BluetoothGatt> gattMap = gatts;
    /**
     * Holds each device's connect callback. It stays after a successful connect so a later drop
     * reaches onDisconnected, and it is removed on a failed attempt or a timeout.
     */
    public final Map<String, BleConnectCallback> connectCallbackMap = new ConcurrentHashMap<>();
    /**
     * Holds the addresses whose services were discovered; it is read both by the main-thread
     * timeout task and by GATT callbacks.
     */
    public final List<String> connectedAddresses = new CopyOnWriteArrayList<>();

    public BleGattClient(Context context) {
        this.context = context;
    }

    /**
     * Only a lookup in the map passed in; it returns null when the address is absent.
     */
    public BleDevice getBleDevice(String address, Map<String, BleDevice> map) {
        return map.get(address);
    }

    public void connect(int timeout, BleDevice device, BleConnectCallback callback) {
        // Device and callback are recorded before connectGatt, because the GATT callbacks for this
        // attempt look them up by address.
        deviceMap.put(device.address, device);
        connectCallbackMap.put(device.address, callback);
        device.connecting = true;
        // autoConnect false asks for a direct connection, and TRANSPORT_LE asks for a low-energy
        // link on dual-mode devices.
        BluetoothGatt gatt = device.getDevice().connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            device.connecting = false;
            connectCallbackMap.remove(device.address);
            callback.onStart(false, "connectGatt failed", device);
            return;
        }
        gatts.put(device.address, gatt);
        callback.onStart(true, "connecting", device);
        // A timeout of 0 or less sets no deadline. With 10000 the check runs 10 s later and fails
        // the attempt only if discovery has not finished, because onDiscovered clears connecting.
        if (timeout > 0) {
            handler.postDelayed(() -> {
                if (device.connecting && !connectedAddresses.contains(device.address)) {
                    BleConnectCallback connectCallback = connectCallbackMap.remove(device.address);
                    closeGatt(device.address);
                    if (connectCallback != null) {
                        connectCallback.onFailure(BleConnectCallback.FAIL_CONNECT_TIMEOUT, "connect timeout", device);
                    }
                }
            }, timeout);
        }
    }

    /**
     * Only asks the stack to disconnect; cleanup and callbacks follow in onConnectionChanged once
     * the disconnected state is reported. An address with no gatt is ignored.
     */
    public void disconnect(String address) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * The gatt is read before clearDevice removes it from the map, so the connection can still be
     * closed.
     */
    private void closeGatt(String address) {
        BluetoothGatt gatt = gatts.get(address);
        BleDevice device = deviceMap.get(address);
        if (device != null) {
            device.connected = false;
            device.connecting = false;
        }
        connectedAddresses.remove(address);
        clearDevice(address);
        if (gatt != null) {
            gatt.close();
        }
    }

    @Override
    protected void onConnectionChanged(BluetoothGatt gatt, int status, int newState) {
        String address = gatt.getDevice().getAddress();
        BleDevice device = deviceMap.get(address);
        BleConnectCallback callback = connectCallbackMap.get(address);
        // A link counts only after services are discovered; if discovery cannot even start, the
        // link is closed at once.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            gatts.put(address, gatt);
            if (!gatt.discoverServices()) {
                closeGatt(address);
                if (callback != null) {
                    callback.onFailure(BleConnectCallback.FAIL_OTHER, "service discovery failed", device);
                }
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // Read before closeGatt, which removes the address from the list. True means the
            // device had reached onDiscovered, so this is a drop and not a failed connect. Any
            // non-success status also ends up here, whatever the new state; a state such as
            // connecting with success takes neither branch.
            boolean wasConnected = connectedAddresses.contains(address);
            closeGatt(address);
            if (callback == null || device == null) {
                return;
            }
            if (wasConnected) {
                callback.onDisconnected("disconnected", status, device);
            } else {
                // A failed attempt drops its callback, while a dropped connection keeps it.
                connectCallbackMap.remove(address);
                callback.onFailure(BleConnectCallback.FAIL_DISCONNECTED, "connection failed, status: " + status, device);
            }
        }
    }

    @Override
    protected void onDiscovered(BluetoothGatt gatt, int status) {
        String address = gatt.getDevice().getAddress();
        BleDevice device = deviceMap.get(address);
        BleConnectCallback callback = connectCallbackMap.get(address);
        if (device == null || callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Clearing connecting turns any pending timeout task into a no-op.
            device.connecting = false;
            device.connected = true;
            // Keeps a second discovery result from adding the address twice.
            if (!connectedAddresses.contains(address)) {
                connectedAddresses.add(address);
            }
            callback.onConnected(device);
        } else {
            closeGatt(address);
            callback.onFailure(BleConnectCallback.FAIL_OTHER, "service discovery failed, status: " + status, device);
        }
    }
}
