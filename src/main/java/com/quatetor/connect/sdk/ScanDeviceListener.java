/*
 * Implemented by whoever starts a scan, to receive each device found and the failure code.
 */
package com.quatetor.connect.sdk;

/**
 * Scan events: each reader found, or the scan's failure code.
 */
public interface ScanDeviceListener {

    void onDeviceFound(BleDevice device);

    void onScanFailed(int errorCode);
}
