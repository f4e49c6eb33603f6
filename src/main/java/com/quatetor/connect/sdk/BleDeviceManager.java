/*
 * Process-wide entry point for scanning, connecting and exchanging commands with BLE devices. It
 * owns a BleGattClient and the BleTransceiver built on it. Each private request method encodes its
 * command with PacketCodec and sends it through the transceiver while holding deviceLock, so
 * requests from different threads go out one at a time. Connection events arrive in
 * bleConnectCallback, which prepares a new link with setupConnection and passes each event on to
 * the listener set at that moment, if any. destroy stops upgrades and scanning, disconnects each
 * GATT in gattMap and empties the client's maps.
 */
package com.quatetor.connect.sdk;

import app.ble.firmware.BleGattClient;
import app.ble.firmware.BleTransceiver;
import app.ble.firmware.ByteUtil;
import app.ble.firmware.FirmwareUpdater;
import app.ble.firmware.GattClient;
import app.ble.firmware.PacketCodec;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class BleDeviceManager {
    /**
     * Volatile so the reference returned outside the synchronized block points to a fully
     * constructed manager.
     */
    private static volatile BleDeviceManager instance;
    private final BleDeviceScan bleDeviceScan;

    private BleDeviceListener bleDeviceListener;
    private final Context context;
    private final GattClient mGatt;
    private final BleTransceiver mGattSync;
    /**
     * Serializes requests, connects and disconnects. Java monitors are reentrant, so connectDevice
     * can call onConnected on the same thread without blocking, even though setupConnection locks
     * again.
     */
    private final Object deviceLock = new Object();
    // Response timeout in milliseconds
    private int timeout = 1500;
    private final String SDK_Version = "2.2.0\t20220617";

    private final BleConnectCallback bleConnectCallback = new BleConnectCallback() {
        @Override
        public void onStart(boolean startConnectSuccess, String info, BleDevice device) {
            LogHelper.d("device: " + device.name + ", startConnectSuccess: " + startConnectSuccess + ", info: " + info);
            BleDeviceListener listener = bleDeviceListener; // read once: it may be cleared meanwhile
            if(listener != null)
                listener.onStart(device, startConnectSuccess, info);
        }

        @Override
        public void onConnected(BleDevice device) {
            LogHelper.d("device: " + device.address + " onConnected");
            // A new link counts as ready only after setupConnection returns 0. Otherwise the
            // listener gets onFailure with that code instead of onConnected, and the device is
            // disconnected.
            int errorCode = setupConnection(device);
            if (errorCode == 0) {
                BleDeviceListener listener = bleDeviceListener;
                if(listener != null)
                    listener.onConnected(device);
            } else {
                LogHelper.e("setupConnection: " + errorCode);
                BleDeviceListener listener = bleDeviceListener;
                if(listener != null)
                    listener.onFailure(device, errorCode, "");
                LogHelper.e("disconnectDevice");
                disconnectDevice(device);
            }
        }

        @Override
        public void onDisconnected(String info, int disconnectReason, BleDevice device) {
            LogHelper.d("device: " + device.name + " onDisconnected, status: " + disconnectReason + ", info: " + info);
            BleDeviceListener listener = bleDeviceListener;
            if(listener != null)
                listener.onDisconnected(device, disconnectReason, info);
        }

        @Override
        public void onFailure(int failCode, String info, BleDevice device) {
            LogHelper.d("device: " + device.name + " onFailure, failCode: " + failCode + ", info: " + info);
            BleDeviceListener listener = bleDeviceListener;
            if(listener != null)
                listener.onFailure(device, failCode, info);
        }
    };

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton holds no
     * Activity.
     */
    private BleDeviceManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        this.context = context.getApplicationContext();
        bleDeviceScan = BleDeviceScan.getInstance(this.context);
        mGatt = new BleGattClient(this.context);
        mGattSync = BleTransceiver.getInstance(mGatt);
    }

    /**
     * Locks on the class on each call; only the first caller's context is used and later ones are
     * ignored.
     */
    public static BleDeviceManager getInstance(Context context) {
        synchronized (BleDeviceManager.class) {
            if (instance == null) {
                instance = new BleDeviceManager(context);
            }
        }
        return instance;
    }

    /**
     * Ordinals above 7 fall back to 0, the same value as ordinal 0.
     */
    private byte getLEDColorValue(LEDColor color) {
        byte colorValue = 0;
        // the colour value sent to the device is the constant's position in LEDColor
        switch (color.ordinal()) {
            case 1:
                colorValue = 1;
                break;
            case 2:
                colorValue = 2;
                break;
            case 3:
                colorValue = 3;
                break;
            case 4:
                colorValue = 4;
                break;
            case 5:
                colorValue = 5;
                break;
            case 6:
                colorValue = 6;
                break;
            case 7:
                colorValue = 7;
                break;
            default:
                colorValue = 0;
                break;
        }
        return colorValue;
    }

    /**
     * Sends command 0x11 with the UTF-8 item name. On a 0 code, the reply bytes are decoded with
     * the platform default charset. On any other code or exception, the value is the empty string
     * alongside that code.
     */
    private ParameterValue getParameter(BleDevice device, String item) {
        synchronized (deviceLock) {
            int errorCode;
            String parameter = "";
            try {
                // query parameter
                LogHelper.d("getParameter: " + item);

                byte cmdId = (byte) 0x11;
                byte[] inputData = item.getBytes(StandardCharsets.UTF_8);
                byte[] packet = PacketCodec.buildSecureFrame(device.address, inputData, cmdId);

                ResponseData responseData = mGattSync.sendAndReceive(device, packet, timeout);
                errorCode = responseData.getErrorCode();
                if (errorCode == 0) {
                    parameter = new String(responseData.getData());
                    LogHelper.d(parameter);
                }
            } catch (Exception e) {
                LogHelper.e("getParameter gets exception: " + e.getMessage());
                e.printStackTrace();
                errorCode = ErrorCode.ERROR_EXCEPTION;
            }

            return new ParameterValue(errorCode, parameter);
        }
    }

    /**
     * Looks up a BleDevice for each address in connectedAddresses and compares address strings, so
     * a different object with the same address counts as connected.
     */
    private boolean isDeviceConnected(final BleDevice device) {
        BleGattClient gattClient = (BleGattClient) mGatt;
        ArrayList<BleDevice> connectedDevices = new ArrayList<>();
        for (String address : gattClient.connectedAddresses) {
            connectedDevices.add(gattClient.getBleDevice(address, gattClient.deviceMap));
        }
        for (BleDevice d : connectedDevices) {
            if (d.address.equals(device.address)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends command 0x10 through writeBatchData and returns only the transport code; no reply data
     * is read.
     */
    private int setParameter(BleDevice device, String item) {
        synchronized (deviceLock) {
            int errorCode;
            try {
                // set parameter
                LogHelper.d("setParameter: " + item);

                byte cmdId = (byte) 0x10;
                byte[] inputData = item.getBytes(StandardCharsets.UTF_8);
                byte[] packet = PacketCodec.buildSecureFrame(device.address, inputData, cmdId);

                errorCode = mGattSync.writeBatchData(device, packet, timeout);
            } catch (Exception e) {
                LogHelper.e("setParameter gets exception: " + e.getMessage());
                e.printStackTrace();
                errorCode = ErrorCode.ERROR_EXCEPTION;
            }

            return errorCode;
        }
    }

    /**
     * The command frame carries no device address, unlike the secure frames built by the other
     * request methods.
     */
    private int rebootDevice(BleDevice device) {
        synchronized (deviceLock) {
            byte[] packet = PacketCodec.buildCommandFrame((byte) 0x22);
            return mGattSync.writeData(device, packet, timeout);
        }
    }

    private int controlDevice(BleDevice device, DeviceControl deviceControl) {
        synchronized (deviceLock) {
            // Builds eight bytes: on and off colours, on and off LED times, LED total, on and off
            // buzzer times, and buzzer total. Each total is count × (on + off) cast to a byte:
            // count 2, on 10, off 5 gives 30, and results above 255 keep only their low 8 bits.
            byte[] inputData = ByteUtil.concat(
                    new byte[]{getLEDColorValue(deviceControl.onLedColor)},
                    new byte[]{getLEDColorValue(deviceControl.offLedColor)},
                    new byte[]{deviceControl.onLedTime},
                    new byte[]{deviceControl.offLedTime},
                    new byte[]{(byte) (deviceControl.ledTotalCount * (deviceControl.onLedTime + deviceControl.offLedTime))},
                    new byte[]{deviceControl.onBuzzerTime},
                    new byte[]{deviceControl.offBuzzerTime},
                    new byte[]{(byte) (deviceControl.buzzerTotalCount * (deviceControl.onBuzzerTime + deviceControl.offBuzzerTime))}
            );

            int errorCode;
            try {
                byte cmdId = (byte) 0x24;
                byte[] packet = PacketCodec.buildSecureFrame(device.address, inputData, cmdId);
                errorCode = mGattSync.writeData(device, packet, timeout);
            } catch (Exception e) {
                LogHelper.e("controlDevice gets exception: " + e.getMessage());
                e.printStackTrace();
                errorCode = ErrorCode.ERROR_EXCEPTION;
            }

            return errorCode;
        }
    }

    /**
     * The MTU request must return 0 before notifications are enabled; otherwise its code is
     * returned and the second step is skipped.
     */
    private int setupConnection(BleDevice device) {
        synchronized (deviceLock) {
            int errorCode = mGattSync.requestMtu(device);
            if(errorCode != 0) {
                return errorCode;
            }

            return mGattSync.enableNotification(device);
        }
    }

    /**
     * A device already listed as connected is not reconnected; onConnected is called directly,
     * which reruns setupConnection on this thread.
     */
    public void connectDevice(BleDevice device, int timeout) {
        synchronized (deviceLock) {
            if (isDeviceConnected(device)) {
                LogHelper.d("device already connected, address: " + device.address);
                bleConnectCallback.onConnected(device);
            } else {
                ((BleGattClient) mGatt).connect(timeout, device, bleConnectCallback);
            }
        }
    }

    public void disconnectDevice(BleDevice device) {
        synchronized (deviceLock) {
            ((BleGattClient) mGatt).disconnect(device.address);
        }
    }

    public void disconnectAllDevices() {
        synchronized (deviceLock) {
            BleGattClient gattClient = (BleGattClient) mGatt;
            // Disconnects every address that has an entry in gattMap, not only those in
            // connectedAddresses.
            for (String address : gattClient.gattMap.keySet()) {
                gattClient.disconnect(address);
            }
        }
    }

    public void setBleDeviceListener(BleDeviceListener bleDeviceListener) {
        this.bleDeviceListener = bleDeviceListener;
    }

    /**
     * Sends inputData exactly as given, without PacketCodec framing, and returns the reply with
     * its code.
     */
    public ResponseData verify(BleDevice device, byte[] inputData) {
        synchronized (deviceLock) {
            return mGattSync.sendAndReceive(device, inputData, timeout);
        }
    }

    public void startScan(ScanDeviceListener scanDeviceListener) {
        // A timeout of 0 is passed through unchanged to BleDeviceScan.
        bleDeviceScan.startScan(scanDeviceListener, 0);
    }

    public void startScan(ScanDeviceListener scanDeviceListener, int timeout) {
        bleDeviceScan.startScan(scanDeviceListener, timeout);
    }

    public void stopScan() {
        bleDeviceScan.stopScan();
    }

    public void destroy() {
        LogHelper.d("destroy");
        // Pending handler callbacks are removed before disconnecting. The loop walks gattMap's
        // keys before the maps are cleared, so clearing first would leave no addresses to
        // disconnect.
        UpgradeHelper.stopAllDevices(context);
        if(mGatt != null) {
            BleGattClient gattClient = (BleGattClient) mGatt;
            gattClient.handler.removeCallbacksAndMessages(null);
            for (String address : gattClient.gattMap.keySet()) {
                gattClient.disconnect(address);
            }
            gattClient.deviceMap.clear();
            gattClient.connectCallbackMap.clear();
            gattClient.writeCallbackMap.clear();
            gattClient.remainingDataMap.clear();
            gattClient.descriptorCallbackMap.clear();
            gattClient.responseCallbackMap.clear();
            gattClient.gattMap.clear();
            gattClient.characteristicMap.clear();
            gattClient.connectedAddresses.clear();
        }
        bleDeviceScan.stopScan();
    }

    public String getVersion() {
        return SDK_Version;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Each call starts a new thread. The listener is captured now, so a later setBleDeviceListener
     * does not reach an update already running.
     */
    private void updateFirmware(BleDevice device, String filePath) {
        FirmwareUpdater updater = new FirmwareUpdater(context, device, mGattSync, bleDeviceListener, filePath);
        Thread thread = new Thread(updater);
        thread.start();
    }
}
