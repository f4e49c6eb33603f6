/*
 * Each message kind carries a fixed one-byte code, returned by getCode; PACKAGE uses 100.
 */
package com.melteza.sdk;

public enum MessageType {
    CID((byte) 0),
    WIEGAND((byte) 1),
    VERIFY_BIO((byte) 2),
    ENROLL_BIO((byte) 3),
    PACKAGE((byte) 100);

    private final byte code;

    MessageType(byte type) {
        this.code = type;
    }

    public byte getCode() {
        return this.code;
    }
}
