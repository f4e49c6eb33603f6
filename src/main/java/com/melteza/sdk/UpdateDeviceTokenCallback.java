/*
 * Reports only the error code of a device token update.
 */
package com.melteza.sdk;

public interface UpdateDeviceTokenCallback {
    void onUpdateDeviceToken(int errorCode);
}
