package com.quatetor.connect.sdk;

/**
 * Basic state change callback
 */
public interface BleCallback {
    /**
     * Failure codes passed as failCode. BleConnectCallback adds 202.
     */
    int FAIL_DISCONNECTED = 200;
    int FAIL_OTHER = 201;

    /**
     * Failure callback
     * @param failCode: value of failure
     * @param info: supplementary information
     * @param device: relevant device
     */
    void onFailure(final int failCode, final String info, final BleDevice device);
}
