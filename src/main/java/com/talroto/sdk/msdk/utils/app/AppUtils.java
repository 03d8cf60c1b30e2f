/*
 * Static helpers for the device and for other apps: screen size, network state, build fields, the
 * Android id, phone number format, and checking, installing and opening packages.
 */
package com.talroto.sdk.msdk.utils.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

public class AppUtils {

    /**
     * Width in pixels from the current display metrics, so it swaps with the height when the
     * screen rotates.
     */
    public static int getWpixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHpixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 网络类型：wifi、mobile，无网络时为空 */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Every connected type other than TYPE_WIFI, ethernet for example, is reported as
        // "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSversion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 手机号：1开头，第二位3-9，共11位 */
    public static boolean isMobileNO(String mobile) {
        // The whole string must match: "13812345678" passes, "12345678901" fails on its second
        // digit, and a 12-digit string fails on length.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Flags 0 only asks whether the package exists; NameNotFoundException means it isn't
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApp(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that isn't an Activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that isn't installed or has no launcher entry gives a null intent, and then
        // nothing is started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
