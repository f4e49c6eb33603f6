/*
 * Callback interface receiving an int result and a token string.
 */
package com.melteza.sdk;

public interface FCMTokenCallback {
    void onTokenReceived(int result, String token);
}
