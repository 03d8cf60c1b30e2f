package com.talroto.sdk.gamesdk.module.init;

import android.content.Context;
import android.os.Bundle;

import com.talroto.sdk.gamesdk.model.FTGameSDKConstant;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.model.SDKConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class SIMInitHandle {

    /** 处理SDK初始化结果 */
    public static void handleInitRsp(Context context, ResponseData data, SDKResultListener callback) {
        if (data.getCode() != 200) {
            callback.onFail(data.getCode(), data.getMsg());
            return;
        }
        try {
            JSONObject obj = new JSONObject(data.getData());
            FTGameSDKConstant.registType = obj.optString("regist_type", FTGameSDKConstant.registType);
            FTGameSDKConstant.isShowBindPhoneView = obj.optString("bind_phone", FTGameSDKConstant.isShowBindPhoneView);
            SDKConstant.isAdUser = obj.optInt("is_ad_user", 0);
        } catch (JSONException e) {
            callback.onFail(data.getCode(), e.getMessage());
            return;
        }
        SDKConstant.initSuccessTime = System.currentTimeMillis() / 1000 + "";
        callback.onSuccess(new Bundle());
    }
}
