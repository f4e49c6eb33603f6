/*
 * Mutable holder for two boolean switches, card mode and auto detection, set together by the
 * constructor and changeable one at a time through setters; it does nothing with them itself.
 */
package com.melteza.sdk;

public class DefaultParameter {
    private boolean enableCardMode;
    private boolean enableAutoDetection;

    public DefaultParameter(boolean enableCardMode, boolean enableAutoDetection) {
        this.enableCardMode = enableCardMode;
        this.enableAutoDetection = enableAutoDetection;
    }

    public boolean getEnableAutoDetection() {
        return enableAutoDetection;
    }

    public boolean getEnableCardMode() {
        return enableCardMode;
    }

    public void setEnableAutoDetection(boolean enableAutoDetection) {
        this.enableAutoDetection = enableAutoDetection;
    }

    public void setEnableCardMode(boolean enableCardMode) {
        this.enableCardMode = enableCardMode;
    }
}
