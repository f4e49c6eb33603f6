package com.quatetor.connect.sdk;

/**
 * Connection lifecycle callbacks. onFailure and codes 200 and 201 come from BleCallback, and this
 * interface adds 202.
 */
public interface BleConnectCallback extends BleCallback {
    final static int FAIL_CONNECT_TIMEOUT = 202;

    /**
     * Callback invoked after trying to connect to a device
     * @param startConnectSuccess: connecting started or not
     * @param info: additional information
     * @param device: relevant device
     */
    void onStart(final boolean startConnectSuccess, final String info, final BleDevice device);

    /**
     * Callback invoked when the connection is established
     * @param device: relevant device
     */
    void onConnected(final BleDevice device);

    /**
     * Callback invoked when the connection disconnected
     * @param info: additional information
     * @param disconnectReason: the disconnected reason
     * @param device: relevant device
     */
    void onDisconnected(final String info, final int disconnectReason, final BleDevice device);
}
