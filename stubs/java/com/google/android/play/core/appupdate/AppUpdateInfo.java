/*
 * Stand-in for Google Play's update info: the version code the store offers.
 */
package com.google.android.play.core.appupdate;

/**
 * Carries only the offered version code, while Play's AppUpdateInfo also reports update
 * availability and the allowed update types.
 */
public class AppUpdateInfo {
    private final int availableVersionCode;

    AppUpdateInfo(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }
}
