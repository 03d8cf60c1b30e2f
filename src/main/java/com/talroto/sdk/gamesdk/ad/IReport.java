/*
 * Declares the reporting hooks a host calls at application, lifecycle, account, payment, order and
 * role events. Each method only fixes a call point and carries no behaviour, so an implementation
 * decides what is sent and when.
 */
package com.talroto.sdk.gamesdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talroto.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;

public interface IReport {


    String getAdCustomeChannel(Context context);

    void onApplicationCreate(Application appContext);

    void init(Context context);

    void regist(String userName, String userId);

    void login(String userId);

    void exit();

    void logout();

    void pay(MPayInfo mPayInfo);

    void order(String currencyType, int orderMoney);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRequestPermissionsResult(Activity activity, int[] grantResults);

    void roleUpdateReport(HashMap<String, String> map);

    void roleCreateReport(HashMap<String, String> map);
}
