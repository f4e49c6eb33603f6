/*
 * Gson fills the private fields by their SerializedName keys, and a key missing from the JSON
 * leaves its field null; only getters are exposed.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the force_update answer. data carries the app version the server requires, as a
 * numeric string.
 */
public class ForceUpdateResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("androidIdAppForceUpdateVersion")
        private String androidIdAppForceUpdateVersion;

        /**
         * The version is a String, so comparing versions means parsing it to a number first.
         */
        public String getAndroidIdAppForceUpdateVersion() {
            return androidIdAppForceUpdateVersion;
        }
    }
}
