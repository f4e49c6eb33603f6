/*
 * Runs a low-latency BLE scan and reports each matching advertiser to a ScanDeviceListener; one
 * shared instance holds the listener, adapter and callback. startScan stores the listener, ends
 * any earlier scan and pending timeout, starts the platform scan with scanCallback, and may post a
 * delayed stop. The callback splits each scan record into AD fields, reads three distances from
 * the 0xFF field, skips devices whose 0x07 field starts with CONTROLLER_UUID, and wraps the rest
 * in BleDevice. Failures to start and platform scan failures both reach the listener's
 * onScanFailed.
 */
package com.quatetor.connect.sdk;

import app.ble.firmware.AdRecord;
import app.ble.firmware.ByteUtil;
import app.ble.firmware.PermissionUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleDeviceScan {
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private ScanDeviceListener scanDeviceListener;
    private final static String SERVICE_UUID = "0039b3da-743a-4cdc-b59e-1ab218a009ad";
    /**
     * Compared byte for byte with the first 16 bytes of a scanned 0x07 field; a device whose field
     * starts with these bytes is not reported.
     */
    private final static byte[] CONTROLLER_UUID = new byte[]{(byte) 0xad, (byte) 0x09, (byte) 0xa0, (byte) 0x18, (byte) 0xb2, (byte) 0x1a, (byte) 0x9e, (byte) 0xb5, (byte) 0xdc, (byte) 0x4c, (byte) 0x3a, (byte) 0x74, (byte) 0xda, (byte) 0xb3, (byte) 0x39, (byte) 0xb7};
    private static volatile BleDeviceScan instance;
    /**
     * Used only for scan timeouts, so stopScan can clear it wholesale with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BleDeviceScan(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile instance. Only the application context of the first
     * call's context is kept; later contexts are ignored.
     */
    public static BleDeviceScan getInstance(Context context) {
        if (instance == null) {
            synchronized (BleDeviceScan.class) {
                if (instance == null) {
                    instance = new BleDeviceScan(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * If the package lookup fails this returns -100, which is below 29, so isScanPermissionGranted
     * falls through to its coarse-or-fine location check.
     */
    private static int getTargetVersion(Context context) {
        int version;

        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            version = -100;
            e.printStackTrace();
        }
        return version;
    }

    /**
     * On API 31+ both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are needed; on API 29+ with target 29+
     * fine location alone decides; otherwise either coarse or fine location is enough. A null
     * context throws before any check.
     */
    private static boolean isScanPermissionGranted(Context context)
            throws IllegalArgumentException, SecurityException {
        boolean result = false;

        if (context == null)
            throw new IllegalArgumentException("Context is null");

        if (android.os.Build.VERSION.SDK_INT >= 31) {
            if (!PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_SCAN") || !PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT"))
                return false;
            return true;
        }
        if (android.os.Build.VERSION.SDK_INT >= 29 && getTargetVersion(context) >= 29)
            return PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");

        if (PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") || PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) result = true;
        return result;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            scanDeviceListener.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            LogHelper.v("Device Name: " + result.getDevice().getName() + " rssi: " + result.getRssi());
            byte[] scanData = result.getScanRecord().getBytes();
            SparseArray<AdRecord> records = new SparseArray<>();

            // Walks the record as [length][type][data] fields, where the length counts the type
            // byte: for bytes 02 01 06 the length is 2, the type 0x01 sits at the next index, and
            // the value is the one byte 06 before the index moves to the next length byte.
            int scannedDataIndex = 0;
            while (scannedDataIndex < scanData.length) {
                byte fieldLen = scanData[scannedDataIndex++];
                // A zero length marks the padding after the last field, so parsing ends there.
                if (fieldLen == 0) {
                    break;
                }
                int fieldLength = fieldLen & 0xFF;
                // A field claiming more bytes than remain is dropped with everything after it, so
                // copyOfRange never reads past the array.
                if (scannedDataIndex + fieldLength > scanData.length) {
                    break;
                }
                int scannedFieldTypeVal = scanData[scannedDataIndex] & 0xFF;
                if (scannedFieldTypeVal == 0) {
                    break;
                }
                int offset = scannedDataIndex + 1;
                scannedDataIndex += fieldLength;
                byte[] value = Arrays.copyOfRange(scanData, offset, scannedDataIndex);
                // SparseArray.put replaces an existing key, so if a type repeats only its last
                // field is kept.
                records.put(scannedFieldTypeVal, new AdRecord(fieldLen, scannedFieldTypeVal, value));
            }

            AdRecord record;
            record = records.get(0xff);
            // Defaults reported when the advertisement has no usable 0xFF field.
            int swipeModeDistance = 10, expressModeDistance = 50, remoteModeDistance = 1000;

            // At least 8 data bytes keep the three 2-byte reads at offsets 2, 4 and 6 in range;
            // bytes 0 and 1 are not read.
            if (record != null && 9 == record.length && record.data != null && record.data.length >= 8) {
                byte[] distanceBytes = new byte[2];

                // The same 2-byte buffer is refilled for each distance, and bytesToInt reads it
                // before the next copy overwrites it.
                System.arraycopy(record.data, 2, distanceBytes, 0, 2);
                swipeModeDistance = ByteUtil.bytesToInt(distanceBytes);

                System.arraycopy(record.data, 4, distanceBytes, 0, 2);
                expressModeDistance = ByteUtil.bytesToInt(distanceBytes);

                // remote control mode
                System.arraycopy(record.data, 6, distanceBytes, 0, 2);
                remoteModeDistance = ByteUtil.bytesToInt(distanceBytes);

                LogHelper.v("swipeModeDistance: " + swipeModeDistance
                        + ", expressModeDistance: " + expressModeDistance
                        + ", remoteModeDistance: " + remoteModeDistance);
            }

            BluetoothDevice device = result.getDevice();

            byte[] controllerUuid = null;

            record = records.get(0x7);

            // Only the first 16 bytes of the 0x07 field are compared, so a field listing several
            // UUIDs is matched on its first entry.
            if (record != null && record.length >= 16 && record.data != null && record.data.length >= 16) {
                controllerUuid = new byte[16];
                System.arraycopy(record.data, 0, controllerUuid, 0, 16);
            }

            // With no 0x07 field, controllerUuid stays null, never equals CONTROLLER_UUID, and the
            // device is reported.
            if (device != null && !Arrays.equals(CONTROLLER_UUID, controllerUuid)) {
                BleDevice mDevice = new BleDevice(device, result.getRssi(), swipeModeDistance, expressModeDistance, remoteModeDistance);
                scanDeviceListener.onDeviceFound(mDevice);
            }
        }
    };

    /**
     * Fetches the adapter afresh on each start and keeps it for stopScanning. The mask's first
     * byte is zero, so that byte of SERVICE_UUID is ignored when matching. Any exception, such as
     * a null scanner while Bluetooth is off, is reported as ERROR_SCAN_FAILED instead of thrown.
     */
    private synchronized void startBleScan() {
        try {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            List<ScanFilter> scanFilters = new ArrayList<>();
            ParcelUuid serviceUuid = new ParcelUuid(UUID.fromString(SERVICE_UUID));
            ParcelUuid serviceUuidMask = new ParcelUuid(UUID.fromString("00ffffff-ffff-ffff-ffff-ffffffffffff"));
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(serviceUuid, serviceUuidMask).build();
            scanFilters.add(scanFilter);
            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            bluetoothAdapter.getBluetoothLeScanner().startScan(scanFilters, scanSettings, scanCallback);
        } catch (Exception e) {
            LogHelper.e("startBleScan gets exception: "+e.getMessage());
            scanDeviceListener.onScanFailed(ErrorCode.ERROR_SCAN_FAILED);
            e.printStackTrace();
        }
    }

    /**
     * Uses the adapter kept by the last startBleScan; on the first startScan none is stored yet,
     * and the resulting exception is caught and only printed.
     */
    private synchronized void stopScanning() {
        try {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * timeout is in milliseconds; zero or a negative value leaves the scan running until stopScan.
     * A null listener throws before any scan state changes.
     */
    public void startScan(ScanDeviceListener scanDeviceListener, int timeout) {
        if (scanDeviceListener == null) {
            throw new IllegalArgumentException("scanDeviceListener is null");
        }

        this.scanDeviceListener = scanDeviceListener;
        stopScan(); // a running scan and its pending timeout end before the new scan starts
        startBleScan();
        // scanning timeout
        if (timeout > 0) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    stopScan();
                }
            }, timeout);
        }
    }

    public void stopScan() {
        // Removing future messages from timeout
        handler.removeCallbacksAndMessages(null);
        stopScanning();
    }
}
