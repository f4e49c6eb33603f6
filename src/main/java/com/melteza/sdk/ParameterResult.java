/*
 * Gson model of a parameter response: code, message and version describe the reply, and Data holds
 * the settings. Every value, including the refresh intervals and both enable flags, is kept as a
 * String exactly as the JSON gives it. Callers therefore convert them and handle null when a key
 * is absent. The getters and setters only read and write the fields, with no checks.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

public class ParameterResult {
    /**
     * The result code is text, so it is compared as a string rather than a number.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    @SerializedName("version")
    private String version;

    public ParameterResult(String code, String message, String version, Data data) {
        this.code = code;
        this.message = message;
        this.version = version;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A non-static inner class, so building one in code needs an outer instance, as in outer.new
     * Data(...).
     */
    public class Data {
        /**
         * Kept as raw text; the class fixes no unit and does not check that the value is numeric.
         */
        @SerializedName("qrRefreshInterval")
        private String qrRefreshInterval;

        @SerializedName("bioCodeRefreshInterval")
        private String bioCodeRefreshInterval;

        /**
         * Both enable flags are also strings, so "true", "1" or any other form passes through
         * unchanged.
         */
        @SerializedName("enableAutoDetection")
        private String enableAutoDetection;

        @SerializedName("enableCardMode")
        private String enableCardMode;

        public Data(String qrRefreshInterval, String bioCodeRefreshInterval, String enableAutoDetection, String enableCardMode) {
            this.qrRefreshInterval = qrRefreshInterval;
            this.bioCodeRefreshInterval = bioCodeRefreshInterval;
            this.enableAutoDetection = enableAutoDetection;
            this.enableCardMode = enableCardMode;
        }

        public String getBioCodeRefreshInterval() {
            return bioCodeRefreshInterval;
        }

        public String getEnableAutoDetection() {
            return enableAutoDetection;
        }

        public String getEnableCardMode() {
            return enableCardMode;
        }

        public String getQrRefreshInterval() {
            return qrRefreshInterval;
        }

        public void setBioCodeRefreshInterval(String bioCodeRefreshInterval) {
            this.bioCodeRefreshInterval = bioCodeRefreshInterval;
        }

        public void setEnableAutoDetection(String enableAutoDetection) {
            this.enableAutoDetection = enableAutoDetection;
        }

        public void setEnableCardMode(String enableCardMode) {
            this.enableCardMode = enableCardMode;
        }

        public void setQrRefreshInterval(String qrRefreshInterval) {
            this.qrRefreshInterval = qrRefreshInterval;
        }
    }
}
