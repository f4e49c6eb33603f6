/*
 * Gson request body carrying a hardware id, device token, model name, OS version and an int type,
 * each sent under its SerializedName key. It has setters but no getters, since Gson reads the
 * private fields directly. type is the only numeric field and goes out as a JSON number, not text.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

public class UpdateTokenRequest {
    @SerializedName("hardwareId")
    private String hardwareId;

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("type")
    private int type;

    @SerializedName("osVersion")
    private String osVersion;

    public UpdateTokenRequest(String hardwareId, String deviceToken, String modelName, int type, String osVersion) {
        this.hardwareId = hardwareId;
        this.deviceToken = deviceToken;
        this.modelName = modelName;
        this.type = type;
        this.osVersion = osVersion;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setType(int type) {
        this.type = type;
    }
}
