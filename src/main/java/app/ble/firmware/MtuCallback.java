/*
 * Callback for MTU requests; BleTransceiver's mtuCallback uses it to end requestMtu's wait.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;

/**
 * mtu change interface
 */
public interface MtuCallback extends BleCallback {

    void onMtuChanged(int mtu, BleDevice bleDevice);
}
