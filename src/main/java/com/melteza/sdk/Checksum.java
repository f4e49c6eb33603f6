package com.melteza.sdk;

import app.ble.firmware.CardOperationListener;

/**
 * 2-byte checksum of the card frames. It is the reader protocol's frame check, the one the BLE
 * link layer computes in CardOperationListener, low byte first like the frames' other numbers.
 */
final class Checksum {

    public static byte[] calculate(byte[] data) {
        return CardOperationListener.computeCrc(data);
    }
}
