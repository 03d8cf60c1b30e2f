/*
 * Adds the SDK's session values (app id, cchid, device id, login token and mdid) to URLs on two
 * host suffixes, and opens URLs through an ACTION_VIEW intent. toSdkUrl chains the two: it
 * rewrites the URL, then opens it.
 */
package com.talroto.sdk.msdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talroto.sdk.msdk.model.init.SDKDataConfig;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;

public class WebUtils {
    /**
     * 判断是不是自己的域名，如果是的话，补充特定的参数信息 appid cchid deviceid mdid token
     */
    public static String constructWebUrlParam(Context con,String weburl) {
        //新建一个新的地址
        String url_fixed = weburl;
        Uri uri = Uri.parse(weburl);
        String url_host=uri.getHost();
        if (url_host != null) {
            //判断是否是自己的域名
            String host = "." + url_host;
            if (host.endsWith(".sdkhost.example") || host.endsWith(".sdkhost-cn.example")) {
                String appid = SDKDataConfig.getAppID(con);
                String cchid = SDKDataConfig.getCCHID(con);
                String deviceid = SDKDataConfig.getDeviceID(con);
                String token = LoginDataConfig.getLoginToken(con);
                String mdid = SDKDataConfig.getMDID(con);
                String fix_params = "?appid=" + appid + "&cchid=" + cchid + "&dev=" + deviceid + "&token=" + token + "&sversion=3.2.3&mdid=" + mdid;
                //参数加在#之前；如果原地址中存在？，将？变为&
                int end = weburl.contains("#") ? weburl.indexOf('#') : weburl.length();
                if (weburl.substring(0, end).contains("?")) {
                    fix_params = fix_params.replace("?", "&");
                }
                url_fixed = weburl.substring(0, end) + fix_params + weburl.substring(end);
            }
        }
        LogUtil.i("sdk weburl："+url_fixed);
        return url_fixed;
    }

    public static void toSdkUrl(Context con,String buyurl) {
        // A null URL is ignored without opening anything.
        if (buyurl == null) {
            return;
        }
        String url = constructWebUrlParam(con,buyurl);
        toUri(con,url);
    }

    public static void toUri(Context con,String URI) {
        Intent intent = new Intent();
        // NEW_TASK lets this start an activity from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(URI);
        intent.setData(content_url);
        // An ActivityNotFoundException, thrown when no app handles the URI, is not caught here.
        con.startActivity(intent);
    }
}
