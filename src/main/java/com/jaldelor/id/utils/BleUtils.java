/*
 * Bluetooth helpers: checks whether the device has BLE hardware and an enabled adapter, asks the
 * user to turn Bluetooth on, and limits scans to five within any 30-second window using a list of
 * timestamps shared by all callers.
 */
package com.jaldelor.id.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BleUtils {
    /**
     * The user's answer comes back to the activity's onActivityResult with this requestCode.
     */
    public static void enableBluetooth(Activity activity, int requestCode) {
        final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    private static boolean isSupportBle(Context context) {
        if (context == null) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        return bluetoothAdapter != null;
    }

    public static boolean isBleEnable(Context context) {
        if (!isSupportBle(context)) {
            return false;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            // isSupportBle has already confirmed that the adapter is non-null, using its own
            // service lookup.
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }


    /**
     * Holds up to five elapsedRealtime timestamps of accepted scans, oldest first; refused calls
     * are not added.
     */
    private static List<Long> scanList = new ArrayList<>();

    public static boolean isScanAvailable() {
        long time = SystemClock.elapsedRealtime();
        //扫描已经少于5次
        if (scanList.size() < 5) {
            scanList.add(time);
            Log.d("tag", scanList.toString());
            return true;
        } else {
            //第一次扫描到现在超过30秒
            long dif = time - scanList.get(0);
            // Example: scans accepted at 0, 1, 2, 3 and 4 s; a call at 10 s sees 10000 ms and is
            // refused, while one at 31 s sees 31000 ms, drops the 0 s entry and is accepted.
            if (dif > 30 * 1000) {
                scanList.remove(0);
                scanList.add(time);
                Log.d("tag", scanList.toString());
                return true;
            } else {
                //30秒已经请求5次
                return false;
            }
        }
    }

}
