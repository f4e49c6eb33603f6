/*
 * Callbacks that a caller implements to follow one BleDevice: the start of a connection attempt,
 * connecting, disconnecting and failure, then firmware-update progress and update failure, each
 * call naming the device it concerns.
 */
package com.quatetor.connect.sdk;

/**
 * Connection and firmware-update events of a device.
 */
public interface BleDeviceListener {

    void onStart(BleDevice device, boolean startConnectSuccess, String info);

    void onConnected(BleDevice device);

    void onDisconnected(BleDevice device, int disconnectStatus, String info);

    void onFailure(BleDevice device, int errorCode, String info);

    void onUpdate(BleDevice device, int updateCode);

    void onUpdateFailure(BleDevice device, int updateCode);
}
