/*
 * Callback delivering one int result and its device; failures arrive through BleCallback's
 * onFailure.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

/**
 * return int interface
 */
public interface IntResultCallback extends BleCallback {

    void onResult(int rssi, BleDevice bleDevice);
}
