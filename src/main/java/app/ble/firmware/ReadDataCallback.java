/*
 * Callback delivering a byte array and its device; failures arrive through BleCallback's
 * onFailure.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

/**
 * read interface
 */
public interface ReadDataCallback extends BleCallback {

    void onDataRead(byte[] data, BleDevice bleDevice);
}
