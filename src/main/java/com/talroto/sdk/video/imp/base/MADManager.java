/*
 * Keeps process-wide ad state in one lazily created instance: the ad config fetched from the
 * server, an init flag and a playback flag. init requests the config and, once the answer parses,
 * stores it and calls the listener; the init flag is separate and changes only through setInit. Ad
 * reports are sent fire-and-forget, through a new HttpManager each time.
 */
package com.talroto.sdk.video.imp.base;

import android.app.Activity;
import android.os.Bundle;

import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.video.mode.WkAdServerConfig;
import com.talroto.sdk.video.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ad config from the server, the init state and the ad reports.
 */
public class MADManager {
    private static MADManager instance;
    /**
     * Null until the first successful init; a later failed init keeps the previous config.
     */
    private WkAdServerConfig config;
    private boolean isInit = false;
    private boolean isVideoPlaying = false;

    public static synchronized MADManager getInstance() {
        if (instance == null) {
            instance = new MADManager();
        }
        return instance;
    }

    /** 请求后台广告参数 */
    public void init(Activity activity, final SDKResultListener listener) {
        new HttpManager(activity).initAdRequest(new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData data) {
                // An answer that arrives with any code but 200 counts as a failure and passes on
                // the server's code and message.
                if (data.getCode() != 200) {
                    listener.onFail(data.getCode(), data.getMsg());
                    return;
                }
                try {
                    config = new WkAdServerConfig(new JSONObject(data.getData()));
                } catch (JSONException e) {
                    // A body that isn't valid JSON fails with code 200 and the parser's message,
                    // since only code 200 reaches this point.
                    listener.onFail(data.getCode(), e.getMessage());
                    return;
                }
                // The Bundle is empty; callers read the result through getConfig.
                listener.onSuccess(new Bundle());
            }

            @Override
            public void onFail(int code, String message) {
                Log.e("广告参数请求失败,code:" + code + ";msg:" + message);
                listener.onFail(code, message);
            }
        });
    }

    public WkAdServerConfig getConfig() {
        return config;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void reportIaa(Activity activity, String adId) {
        new HttpManager(activity).reportIaa(adId);
    }

    public void reportIaaExposure(Activity activity, String adId, String adType) {
        new HttpManager(activity).reportIaaExposure(adId, adType);
    }

    /** 激励视频是否正在播放 */
    public void setVideoStatus(boolean playing) {
        isVideoPlaying = playing;
    }
}
