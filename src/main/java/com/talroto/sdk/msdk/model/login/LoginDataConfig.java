/*
 * Keeps the server's login answer, an access token and the uinfo string, in a private preferences
 * file; both getters return an empty string until saveLoginData has run, and again after
 * clearLoginData.
 */
package com.talroto.sdk.msdk.model.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login that the server answered: access token and uinfo.
 */
public class LoginDataConfig {
    private static final String SP_NAME = "sim_sdk_login";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLoginData(Context context, String token, String uinfo) {
        // Both values go into one edit, so they are committed together.
        sp(context).edit().putString("access_token", token).putString("uinfo", uinfo).apply();
    }

    public static void clearLoginData(Context context) {
        // Clears the whole file, so token and uinfo both read as empty afterwards.
        sp(context).edit().clear().apply();
    }

    public static String getLoginToken(Context context) {
        return sp(context).getString("access_token", "");
    }

    public static String getWkLoginToken(Context context) {
        return getLoginToken(context);
    }

    public static String getLoginUinfo(Context context) {
        return sp(context).getString("uinfo", "");
    }
}
