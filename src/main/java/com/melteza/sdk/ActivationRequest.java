/*
 * Holds the JSON body sent to activate a card; SerializedName fixes the JSON keys, so renaming
 * these fields does not change them.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

class ActivationRequest {
    @SerializedName("activationCode")
    public String activationCode;

    @SerializedName("hardwareId")
    public String hardwareId;

    public ActivationRequest(String activationCode, String hardwareId) {
        this.activationCode = activationCode;
        this.hardwareId = hardwareId;
    }
}
