/*
 * Reports whether the device supports Bluetooth LE and has it switched on. It returns false for a
 * null context, a missing LE feature or no adapter.
 */
package com.melteza.sdk;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

final class BluetoothHelper {

    public static boolean isBluetoothEnabled(Context context){
        if (!hasBluetoothLe(context)) {
            return false;
        }
        // After the capability check passes, the manager is fetched again and the adapter's
        // current enabled state is returned.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter().isEnabled();
    }

    private static boolean hasBluetoothLe(Context context) {
        if (context == null) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return (manager == null ? null : manager.getAdapter()) != null;
    }

}
