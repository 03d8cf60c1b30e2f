package com.talroto.sdk.http.api;

import android.content.Context;

import com.talroto.sdk.msdk.model.init.SDKDataConfig;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FTHttpUtils {

    /**
     * 签名：参数按名称排序后以name=value用&连接（null按发送时的空串），再接上appkey，取小写十六进制MD5
     */
    public static String getSignature(HashMap<String, String> params, Context context) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        sb.append(SDKDataConfig.getAppKey(context));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /**
     * 复制参数并加上公共参数 appid、cchid、app_cch_id、dev、tm，最后加上sign
     */
    public static HashMap<String, String> addCommonParams(Context context, HashMap<String, String> params) throws IOException {
        HashMap<String, String> map = new HashMap<>(params);
        map.put("appid", SDKDataConfig.getAppID(context));
        map.put("cchid", SDKDataConfig.getCCHID(context));
        map.put("app_cch_id", SDKDataConfig.getAPPCCHID(context));
        map.put("dev", SDKDataConfig.getDeviceID(context));
        map.put("tm", System.currentTimeMillis() / 1000 + "");
        map.put("sign", getSignature(map, context));
        return map;
    }
}
