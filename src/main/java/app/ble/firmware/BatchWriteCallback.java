/*
 * Callback for writeChunked; a result or failure releases BleTransceiver's write wait.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

/**
 * batch write interface
 */
public interface BatchWriteCallback extends BleCallback {

    void onBatchWriteResponse(byte[] data, BleDevice bleDevice);
}
