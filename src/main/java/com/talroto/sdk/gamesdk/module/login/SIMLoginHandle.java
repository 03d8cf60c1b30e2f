package com.talroto.sdk.gamesdk.module.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talroto.sdk.gamesdk.model.FTGameSDKConstant;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.AccountTools;
import com.talroto.sdk.msdk.utils.SDKUtils;
import com.talroto.sdk.msdk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SIMLoginHandle {

    /**
     * 处理登录结果：保存登录信息和账号，通知游戏
     */
    public static void handleLoginData(Context context, ResponseData data, UserInfoBean user, SDKResultListener callback) {
        if (data.getCode() != 200) {
            ToastUtils.showToast(context, data.getMsg());
            return;
        }
        try {
            JSONObject obj = new JSONObject(data.getData());
            String uinfo = obj.getString("uinfo");
            String token = obj.getString("access_token");
            JSONObject info = new JSONObject(new SDKUtils(context).decodeSpecial(uinfo));
            LoginDataConfig.saveLoginData(context, token, uinfo);
            FTGameSDKConstant.isPhoneBind = !TextUtils.isEmpty(obj.optString("mobile"));
            user.setUname(info.getString("uname"));
            user.setVname(info.optString("vname", user.getVname()));
            new AccountTools(context).addAccountToFile(context, user);
            Bundle bundle = new Bundle();
            bundle.putString("uname", user.getUname());
            bundle.putString("vname", user.getVname());
            bundle.putString("access_token", token);
            callback.onSuccess(bundle);
        } catch (JSONException e) {
            ToastUtils.showToast(context, "登录数据异常");
        }
    }
}
