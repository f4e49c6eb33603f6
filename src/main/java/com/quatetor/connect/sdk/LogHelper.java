/*
 * Wraps android.util.Log under one fixed tag with a global threshold: each method logs only when
 * level is below its own priority. With the default DEBUG, v is suppressed while d through e still
 * log; setting VERBOSE enables v.
 */
package com.quatetor.connect.sdk;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "AMTConnectSDKLogger";
    private static int level = Log.DEBUG;

    public static void setLevel(int level) {
        LogHelper.level = level;
    }

    public static int getLevel() {
        return level;
    }

    public static void v(String msg) {
        if (level < android.util.Log.DEBUG) {
            android.util.Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (level < android.util.Log.INFO) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (level < android.util.Log.WARN) {
            android.util.Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (level < android.util.Log.ERROR) {
            android.util.Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (level < android.util.Log.ASSERT) {
            android.util.Log.e(TAG, msg);
        }
    }

    /**
     * Ignores the level and always logs the full stack trace at error priority.
     */
    public static void printStackTrace(Throwable throwable) {
        android.util.Log.e(TAG, android.util.Log.getStackTraceString(throwable));
    }


}
