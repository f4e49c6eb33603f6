/*
 * Callback that confirms notifications were enabled, then delivers each received notification
 * chunk with its device.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

/**
 * notification interface
 */
public interface NotifyCallback extends BleCallback {

    void onNotifySuccess(String notifyUUID, BleDevice bleDevice);

    void onDataReceived(byte[] data, BleDevice bleDevice);
}
