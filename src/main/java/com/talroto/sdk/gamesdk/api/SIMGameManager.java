package com.talroto.sdk.gamesdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.gamesdk.module.pay.PayWebDialog;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;
import com.talroto.sdk.msdk.model.pay.MPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries out the SDK calls of SIMGame.
 */
public class SIMGameManager {

    private SDKResultListener backToGameLoginListener;
    private PayWebDialog payDialog;

    public void login(Context context, SDKResultListener loginCallback) {
        new LoginDialog(context, loginCallback).show();
    }

    public void changeAccount(Context context, SDKResultListener loginCallback) {
        LoginDataConfig.clearLoginData(context);
        login(context, loginCallback);
    }

    public void setBackToGameLoginListener(SDKResultListener logoutCallback) {
        backToGameLoginListener = logoutCallback;
    }

    public void logoutByFloatWindow(Context context) {
        LoginDataConfig.clearLoginData(context);
        if (backToGameLoginListener != null) {
            backToGameLoginListener.onSuccess(new Bundle());
        }
    }

    /** 下单，成功后打开支付页面 */
    public void pay(final Context activity, MPayInfo payInfo, final SDKResultListener listener) {
        payInfo.setAccess_token(LoginDataConfig.getLoginToken(activity));
        new HttpManager(activity).payOrderRequest(payInfo, "", payInfo.getDmoney() + "", new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData data) {
                if (data.getCode() != 200) {
                    listener.onFail(data.getCode(), data.getMsg());
                    return;
                }
                try {
                    JSONObject order = new JSONObject(data.getData());
                    payDialog = new PayWebDialog((Activity) activity, order.getString("pay_url"), order.getString("order_no"), listener);
                    payDialog.show();
                } catch (JSONException e) {
                    listener.onFail(data.getCode(), e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                listener.onFail(code, message);
            }
        });
    }

    /** 把游戏Activity收到的结果交给打开的支付页面 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 退出确认框 */
    public void exit(Context context, final SDKResultListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> listener.onSuccess(new Bundle()))
                .setNegativeButton("取消", null)
                .show();
    }
}
