/*
 * Carries a generated QR code as encoded text, with its error code, refresh interval and type.
 * Only type can change after construction; the other three stay as the constructor set them.
 */
package com.melteza.sdk;

public class QRCode {
    private int errorCode;
    private String encodedQR;
    private int refreshInterval;
    private String type;

    public QRCode(int errorCode, String encodedQR, int refreshInterval, String type) {
        this.errorCode = errorCode;
        this.encodedQR = encodedQR;
        this.refreshInterval = refreshInterval;
        this.type = type;
    }

    public String getEncodedQR() {
        return encodedQR;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
