/*
 * Static helpers turn numbers into fixed-length byte arrays and hex strings into right-aligned
 * arrays; concat, toInt and toHexString pass straight to ByteUtil.
 */
package com.melteza.sdk;

import app.ble.firmware.ByteUtil;

/**
 * Byte helpers for the card frames. Numbers are written and read little-endian, low byte first,
 * as decodeQRCode reads the frame lengths back.
 */
final class ByteUtils {

    public static byte[] concat(byte[]... arrays) {
        return ByteUtil.concat(arrays);
    }

    /**
     * The int widens to long with sign extension, so intToBytes(-1, 6) gives six 0xff bytes.
     */
    public static byte[] intToBytes(int value, int length) {
        return longToBytes(value, length);
    }

    /**
     * Byte i holds bits 8i to 8i+7, and higher bytes are dropped: longToBytes(0x1234, 3) is 34 12
     * 00, and length 1 gives just 34.
     */
    public static byte[] longToBytes(long value, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (value >> (8 * i));
        }
        return result;
    }

    public static byte[] toBytes(long value, int length) {
        return longToBytes(value, length);
    }

    /**
     * Reads the bytes as an unsigned little-endian number.
     */
    public static int toInt(byte[] bytes) {
        return ByteUtil.bytesToInt(bytes);
    }

    /**
     * The hex string is a big-endian number: it is right-aligned in length bytes, with zero bytes
     * in front.
     */
    public static byte[] hexToBytes(String hex, int length) {
        // An odd digit count gets a leading zero, so hexToBytes("abc", 4) is 00 00 0a bc. More
        // digit pairs than length throw ArrayIndexOutOfBoundsException, and a non-hex character
        // throws NumberFormatException.
        if (hex.length() % 2 != 0) hex = "0" + hex;
        int count = hex.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < count; i++) {
            result[length - count + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter adds 256 to a negative Byte, so -1 prints as ff, and every byte gives two
            // lowercase digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return ByteUtil.toHexString(bytes);
    }
}
