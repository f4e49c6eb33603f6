/*
 * Gson fills the private code field by reflection, leaving it null when the answer lacks that key.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the update_device_token answer; only the code is read.
 */
class UpdateTokenResponse {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
