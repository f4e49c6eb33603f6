/*
 * Integer result codes as constants, grouped in ranges: small values up to 13, values from 100 to
 * 111, and values from 200 to 222. No enum backs them, so any int can be passed where one is
 * expected.
 */
package com.melteza.sdk;

public class ErrorCode {
    public static final int ERROR_SUCCESS = 0;

    /**
     * Several names share a number: 1, 2, 3 and 4 each have two constants (for example
     * ERROR_ACTIVATED and ERROR_INVALID_DATA are both 4), so a receiver cannot tell them apart by
     * value and a switch may use only one of each pair as a case label.
     */
    public static final int ERROR_NOT_CONNECT = 1;
    public static final int ERROR_NO_CARD_RESPONSE = 2;
    public static final int ERROR_INVALID_CODE = 3;
    public static final int ERROR_ACTIVATED = 4;
    public static final int ERROR_INVALID_DATA = 4;
    public static final int ERROR_INVALID_DECRYPTION = 5;
    public static final int ERROR_INVALID_LENGTH = 3;
    public static final int ERROR_WRONG_DATA = 2;

    public static final int ERROR_INVALID_CMD = 9;
    public static final int ERROR_INVALID_CARD = 10;
    public static final int ERROR_DUPLICATE_VERIFICATION = 11;
    public static final int ERROR_INVALID_CARD_MODE = 12;
    public static final int ERROR_DISTANCE = 13;

    public static final int ERROR_PERMISSION_DISABLED = 106;
    public static final int ERROR_NO_DEFAULT_CARD = 108;

    public static final int ERROR_ACTIVATED_CARD_NOT_FOUND = 100;
    public static final int ERROR_INVALID_CARD_NUMBER = 101;
    public static final int ERROR_CARD_EXPIRED = 102;
    public static final int ERROR_VERIFICATION_TIMEOUT = 103;
    public static final int ERROR_CONNECT_FAILED = 104;
    public static final int ERROR_INVALID_KEY = 107;
    public static final int ERROR_OTHER = 109;

    public static final int ERROR_NOT_IN_RANGE = 110;

    public static final int ERROR_NEED_OPEN_FOREGROUND_MODE = 111;
    /**
     * Equal to ERROR_NOT_CONNECT, despite sitting among the 100 to 222 codes.
     */
    public static final int ERROR_CONNECT_ACMS_FAILED = 1;
    public static final int ERROR_NO_TEMPLATE = 221;
    public static final int ERROR_CARD_NUMBER_MISMATCHED = 222;
    public static final int ERROR_INVALID_CRC = 220;

    public static final int ERROR_NOT_CONNECTED = 200;
    public static final int ERROR_CONNECT_OTHER = 201;
    public static final int ERROR_CONNECT_TIMEOUT = 202;
    public static final int ERROR_TIMEOUT = 203;
    public static final int ERROR_EXCEPTION = 204;
    public static final int ERROR_SCAN_FAILED = 207;

    public static final int ERROR_HARDWARE_ID_REQUIRED = 208;
    public static final int ERROR_DEVICE_TOKEN_REQUIRED = 209;
    public static final int ERROR_INTERNET_NOT_CONNECTED = 210;
    public static final int ERROR_JSON_PARSE_FAILED = 211;
}
