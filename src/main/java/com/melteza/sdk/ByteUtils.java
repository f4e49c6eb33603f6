package com.melteza.sdk;

/**
 * Byte helpers for the card frames. Numbers are written and read little-endian, low byte first,
 * as decodeQRCode reads the frame lengths back.
 */
final class ByteUtils {

    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    public static byte[] intToBytes(int value, int length) {
        return longToBytes(value, length);
    }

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
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result |= (bytes[i] & 0xFF) << (8 * i);
        }
        return result;
    }

    /**
     * The hex string is a big-endian number: it is right-aligned in length bytes, with zero bytes
     * in front. A number that needs more than length bytes throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex, int length) {
        if (hex.length() % 2 != 0) hex = "0" + hex;
        int count = hex.length() / 2;
        if (count > length) throw new IllegalArgumentException("hex " + hex + " longer than " + length + " bytes");
        byte[] result = new byte[length];
        for (int i = 0; i < count; i++) {
            result[length - count + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return toHex(bytes).toUpperCase();
    }
}
