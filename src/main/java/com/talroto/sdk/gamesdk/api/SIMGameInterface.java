package com.talroto.sdk.gamesdk.api;

import android.content.Context;

import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;

public interface SIMGameInterface {
    void init(Context context, SDKResultListener initCallback);

    void login(Context context, SDKResultListener loginCallback);

    void changeAccount(Context context, SDKResultListener loginCallback);

    void logoutByFloatWindow(Context context);

    void setBackToGameLoginListener(SDKResultListener logoutCallback);

    void pay(Context activity, MPayInfo payInfo, SDKResultListener listener);

    void submitRoleInfo(HashMap<String, String> map);

    void exit(Context context, SDKResultListener listener);
}
