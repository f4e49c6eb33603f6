/*
 * Stand-in for Google Play's in-app update library (the app store can't be had here): the store
 * offers nothing newer than the installed version, unless a test sets a newer one.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private static Integer offeredVersionCode;

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context, offeredVersionCode);
    }

    /** For a test's own call only: the version the store offers from now on (null: the installed one). */
    public static void offerVersionForTest(Integer versionCode) {
        offeredVersionCode = versionCode;
    }
}
