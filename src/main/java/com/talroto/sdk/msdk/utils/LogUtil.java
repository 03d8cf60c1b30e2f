/*
 * Logs the SDK's messages under one tag; eventLog uses a separate "-event" tag so event reports
 * can be filtered apart.
 */
package com.talroto.sdk.msdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "SIMSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void eventLog(String msg) {
        Log.i(TAG + "-event", msg);
    }
}
