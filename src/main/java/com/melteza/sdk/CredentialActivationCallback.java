/*
 * Callback interface with one method taking an int activation result.
 */
package com.melteza.sdk;

public interface CredentialActivationCallback {
    void onCredentialActivation(int result);
}
