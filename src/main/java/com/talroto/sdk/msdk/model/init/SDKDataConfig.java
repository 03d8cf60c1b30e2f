/*
 * Reads the SDK's settings from the app's manifest meta-data and gathers device identifiers. Each
 * settings getter goes through getMeta, which falls back to its default when the key is absent or
 * the package lookup fails. getDeviceID creates a random id once and keeps it in a private
 * preferences file, so later calls and restarts return the same value. The MAC and IMEI getters
 * return an empty string instead of throwing whenever the value can't be read.
 */
package com.talroto.sdk.msdk.model.init;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * SDK settings from the manifest's application meta-data, and the device's ids.
 */
public class SDKDataConfig {
    private static final String SP_NAME = "sim_sdk_data";

    /**
     * Gives the value as text, so an android:value of 12345 comes back as "12345"; a missing key
     * or a NameNotFoundException gives def.
     */
    private static String getMeta(Context context, String key, String def) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A numeric android:value is stored as an Integer.
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return def;
    }

    public static String getAppID(Context context) {
        return getMeta(context, "SIM_APPID", "");
    }

    public static String getCCHID(Context context) {
        return getMeta(context, "SIM_CCHID", "");
    }

    public static String getAPPCCHID(Context context) {
        return getMeta(context, "SIM_APP_CCHID", "");
    }

    public static String getAppKey(Context context) {
        return getMeta(context, "SIM_APPKEY", "");
    }

    public static String getHost(Context context) {
        return getMeta(context, "SIM_HOST", "https://sdkhost.example");
    }

    /** 设备id：首次生成后保存 */
    public static synchronized String getDeviceID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String dev = sp.getString("device_id", "");
        // The first call finds no saved id and stores a 32-character hex UUID with its dashes
        // removed; synchronized keeps two first calls in this process from creating different ids.
        if (dev.isEmpty()) {
            dev = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", dev).apply();
        }
        return dev;
    }

    public static String getDeviceMac(Context context) {
        try {
            // Only the wlan0 interface is read; no such interface, or one with no hardware
            // address, yields an empty string.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two lowercase hex digits joined by colons, so bytes 0x0A and
                // 0xFF give "0a:ff".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceIMEI(Context context) {
        // Without READ_PHONE_STATE the lookup is skipped; any exception from getImei, such as a
        // SecurityException, also ends in an empty string.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** 没有OAID服务时为空 */
    public static String getMDID(Context context) {
        return "";
    }
}
