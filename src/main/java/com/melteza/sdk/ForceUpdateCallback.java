/*
 * Callback interface receiving an int result and a ForceUpdateResponse.
 */
package com.melteza.sdk;

public interface ForceUpdateCallback {
    void onForceUpdateCallback(int result, ForceUpdateResponse response);
}
