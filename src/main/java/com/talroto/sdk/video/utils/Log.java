/*
 * Logs the ad module's messages under its own tag, separate from the SDK's SIMSDK tag.
 */
package com.talroto.sdk.video.utils;

public class Log {
    private static final String TAG = "WkAd";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
