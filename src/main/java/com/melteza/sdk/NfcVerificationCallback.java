/*
 * Receives the outcome of an NFC exchange from NFCService; zero marks success.
 */
package com.melteza.sdk;

public interface NfcVerificationCallback {
    void onNfcVerification(int errorCode);
}
