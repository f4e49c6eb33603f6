package com.melteza.sdk;

import com.quatetor.connect.sdk.BleDevice;

/**
 * Mutable state for one BLE verification request, with every field public and written directly. It
 * starts with inRange false and startTime set to the construction time in epoch milliseconds.
 * credential holds the card number bytes, cardType the card type, wiegandBits the Wiegand bit count and
 * encryptionKey the card's BLE key. A priority session is one-shot and may name its targetDevice.
 */
class BleVerificationSession {

    public boolean inRange;
    public long key;
    public long startTime;

    public boolean priority;
    public byte[] credential;
    public String cardType;
    public int wiegandBits;
    public String encryptionKey;
    public BLEVerificationCallback callback;
    public BLEVerificationMode mode;
    public BleDevice targetDevice;

    public BleVerificationSession(long key, boolean priority, byte[] credential, String cardType,
                                  int wiegandBits, String encryptionKey, BLEVerificationMode mode, BleDevice targetDevice,
                             BLEVerificationCallback callback) {
        this.key = key;
        this.priority = priority;
        this.credential = credential;
        this.cardType = cardType;
        this.wiegandBits = wiegandBits;
        this.encryptionKey = encryptionKey;
        this.mode = mode;
        this.callback = callback;
        this.startTime = System.currentTimeMillis();
        this.inRange = false;
        this.targetDevice = targetDevice;
    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }
}
