package app.ble.firmware;

/**
 * A GATT client: the one object BleDeviceManager connects with and BleTransceiver exchanges
 * frames through (see GattClientImpl and BleGattClient).
 */
public interface GattClient {
}
