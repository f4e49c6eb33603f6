/*
 * Both values are set once through the constructor and cannot change afterwards; either may be
 * null if passed so.
 */
package com.melteza.sdk;

/**
 * The reader a BLE verification reached, as reported to BLEVerificationCallback.
 */
public class BleDevice {
    public final String name;
    public final String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
