package com.melteza.sdk;

import android.util.Log;

/**
 * Logger of the SDK. Messages with a priority below the configured level
 * (one of the android.util.Log priorities) are not written;
 * printStackTrace always writes.
 */

public class LogHelper {

    private final static String TAG = "AMTIDSDKLogger";
    /**
     * The DEBUG default lets d, i, w and e through but drops v.
     */
    private static int level = Log.DEBUG;

    public static void d(String message) {
        if (level < Log.INFO)
            Log.d(TAG, message);
    }

    public static void e(String message) {
        // Errors are dropped only when level is ASSERT or higher.
        if (level < Log.ASSERT)
            Log.e(TAG, message);
    }

    public static int getLevel() {
        return level;
    }

    public static void i(String message) {
        if (level < Log.WARN)
            Log.i(TAG, message);
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
        // Also passes the same level to the connect SDK's LogHelper.
        com.quatetor.connect.sdk.LogHelper.setLevel(level);
    }

    public static void v(String message) {
        if (level < Log.DEBUG)
            Log.v(TAG, message);
    }

    public static void w(String message) {
        if (level < Log.ERROR)
            Log.w(TAG, message);
    }
}
