package com.talroto.sdk.gamesdk.model.common;

import android.content.Context;

/**
 * Device-wide SDK flags kept in SharedPreferences.
 */
public class GameSDKCommonConfig {
    private static final String SP_NAME = "sim_sdk_common";

    /** 是否已经提示过绑定手机 */
    public static boolean getBindChecked(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean("bind_checked", false);
    }

    public static void setBindChecked(Context context, boolean checked) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean("bind_checked", checked).apply();
    }
}
