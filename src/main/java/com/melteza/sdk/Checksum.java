package com.melteza.sdk;

/**
 * 2-byte checksum of the card frames: CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF),
 * low byte first like the frames' other numbers.
 */
final class Checksum {

    public static byte[] calculate(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >>> 8)};
    }
}
