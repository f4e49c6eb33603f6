/*
 * Callback for a single characteristic write; BleTransceiver's writeCallback uses it to end the
 * write wait.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

/**
 * write interface
 */
public interface WriteCallback extends BleCallback {

    void onWriteResponse(byte[] data, BleDevice bleDevice);
}
