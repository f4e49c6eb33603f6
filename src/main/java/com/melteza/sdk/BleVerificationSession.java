package com.melteza.sdk;

import com.quatetor.connect.sdk.BleDevice;

/**
 * Mutable state for one BLE verification request, with every field public and written directly. It
 * starts with finished false and lastActiveTime set to the construction time in epoch
 * milliseconds.
 */
class BleVerificationSession {

    public boolean finished;
    public long id;
    public long lastActiveTime;

    public boolean isSingle;
    public byte[] data;
    public String cardNumber;
    public int bioType;
    public String name;
    public BLEVerificationCallback callback;
    public BLEVerificationMode mode;
    public BleDevice device;

    public BleVerificationSession(long id, boolean isSingle, byte[] data, String cardNumber,
                                  int bioType, String name, BLEVerificationMode mode, BleDevice device,
                             BLEVerificationCallback callback) {
        this.id = id;
        this.isSingle = isSingle;
        this.data = data;
        this.cardNumber = cardNumber;
        this.bioType = bioType;
        this.name = name;
        this.mode = mode;
        this.callback = callback;
        this.lastActiveTime = System.currentTimeMillis();
        this.finished = false;
        this.device = device;
    }

    public void updateLastActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }
}
