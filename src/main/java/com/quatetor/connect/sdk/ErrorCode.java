package com.quatetor.connect.sdk;

/**
 * Type of error codes.
 */
public class ErrorCode {
    /**
     * operation success
     */
    public final static int ERROR_SUCCESS = 0;
    /**
     * do not connect device
     */
    public final static int ERROR_NOT_CONNECT = 1;
    /**
     * wrong data
     */
    public final static int ERROR_WRONG_DATA = 2;
    /**
     * invalid length
     */
    public final static int ERROR_INVALID_LENGTH = 3;
    /**
     * can not process invalid data/state
     */
    public final static int ERROR_INVALID_DATA = 4;
    /**
     * invalid decryption
     */
    public final static int ERROR_INVALID_DECRYPTION = 5;
    /**
     *  operation failed
     */
    public final static int ERROR_OPERATION_FAILED = 6;
    /**
     * upload file failed
     */
    public final static int ERROR_UPLOAD_FILE_FAILED = 7;
    /**
     * upgrade failed
     */
    public final static int ERROR_UPGRADE_FAILED = 8;
    /**
     * invalid cmd
     */
    public final static int ERROR_INVALID_CMD = 9;
    /**
     * invalid card
     */
    public final static int ERROR_INVALID_CARD = 10;
    /**
     * duplicate verification
     */
    public final static int ERROR_DUPLICATE_VERIFICATION = 11;
    /**
     * invalid card mode
     */
    public final static int ERROR_INVALID_CARD_MODE = 12;
    /**
     * invalid distance
     */
    public final static int ERROR_DISTANCE = 13;
    /**
     * device no connected
     */
    public final static int ERROR_NOT_CONNECTED = 200;
    /**
     * failed to connect device
     */
    public final static int ERROR_CONNECT_OTHER = 201;
    /**
     * connect timeout
     */
    public final static int ERROR_CONNECT_TIMEOUT = 202;
    /**
     * timeout
     */
    public final static int ERROR_TIMEOUT = 203;
    /**
     * exception error
     */
    public final static int ERROR_EXCEPTION = 204;
    /**
     * file does not exist
     */
    public final static int ERROR_FILE_NOT_EXIST = 205;
    /**
     * data is null, cannot continue
     */
    public final static int ERROR_NULL_DATA = 206;
    /**
     * ble scan failed
     */
    public final static int ERROR_SCAN_FAILED = 207;


}
