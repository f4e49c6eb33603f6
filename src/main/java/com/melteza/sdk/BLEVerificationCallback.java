package com.melteza.sdk;

/**
 * Implemented by callers to receive each BLE verification outcome reported to them.
 */
public interface BLEVerificationCallback {
    /**
     * @param mode Current active verification mode
     * @param code Outcome status code
     * @param device BLE device of the verification
     */
    void onBLEVerification(BLEVerificationMode mode, int code, BleDevice device);
}
