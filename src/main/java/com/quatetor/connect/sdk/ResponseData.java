/*
 * Immutable holder set only by the constructor. The byte array is stored and returned as the same
 * reference, so a change made through getData() is seen by every holder of this object.
 */
package com.quatetor.connect.sdk;

/**
 * The outcome of one exchange with a device: an error code (0 on success) and the reply's payload.
 */
public class ResponseData {
    private final byte[] data;
    private final int errorCode;

    public ResponseData(byte[] data, int errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte[] getData() {
        return data;
    }
}
