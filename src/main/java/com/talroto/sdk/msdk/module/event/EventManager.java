/*
 * Sends event reports to the server through a lazily created singleton; each report runs
 * asynchronously and its outcome is only logged, never returned to the caller.
 */
package com.talroto.sdk.msdk.module.event;

import android.content.Context;

import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.utils.LogUtil;

public class EventManager {
    private static EventManager instance;

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /** 渠道埋点上报 */
    public void eventReport(Context context, final String tag) {
        // A new HttpManager is built per report; success logs the response code whatever its
        // value, so a non-200 code still lands in the event log.
        new HttpManager(context).sdkEventRequest(tag, new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData data) {
                LogUtil.eventLog(tag + "上报:" + data.getCode());
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.e(tag + "上报失败:" + message);
            }
        });
    }
}
