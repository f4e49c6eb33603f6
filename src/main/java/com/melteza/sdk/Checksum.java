/*
 * calculate hands the whole array to Crc16.computeCrc and returns that result unchanged; nothing
 * is added or reordered here.
 */
package com.melteza.sdk;

import app.ble.firmware.Crc16;

/**
 * 2-byte checksum of the card frames. It is the reader protocol's frame check, the one the BLE
 * link layer computes in Crc16, low byte first like the frames' other numbers.
 */
final class Checksum {

    public static byte[] calculate(byte[] data) {
        return Crc16.computeCrc(data);
    }
}
