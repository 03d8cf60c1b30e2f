/*
 * Acts as the singleton entry point of the game SDK: callers reach it through getInstance, and
 * most calls are forwarded to one lazily created SIMGameManager. init also builds the HttpManager
 * and sends the init request, passing a successful response to SIMInitHandle or reporting failure
 * with code 211. submitRoleInfo uses httpManager directly, so init must run before it.
 * onActivityResult is dropped if no manager exists yet.
 */
package com.talroto.sdk.gamesdk.api;

import android.content.Context;
import android.content.Intent;

import com.talroto.sdk.gamesdk.module.init.SIMInitHandle;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;

/**
 * SDK主体入口
 */
public class SIMGame implements SIMGameInterface {

    public HttpManager httpManager;
    private static SIMGame sdkInstance;
    private SIMGameManager game;

    /**
     * 单例创建方法
     */
    private static SIMGame create() {
        // The null check is repeated under the class lock, so two threads that both pass
        // getInstance's unlocked check still end up sharing one instance.
        synchronized (SIMGame.class) {
            if (sdkInstance == null) {
                sdkInstance = new SIMGame();
            }
        }

        return sdkInstance;
    }

    public static SIMGame getInstance() {
        // Once the instance exists it is returned without taking the lock; only the first calls go
        // through create.
        SIMGame instance = sdkInstance;
        return instance == null ? create() : instance;
    }

    /**
     * 初始化接口
     *
     * @param context      游戏activity
     * @param initCallback 初始化回调
     */
    @Override
    public void init(final Context context, final SDKResultListener initCallback) {
        // Whichever entry point runs first creates the manager, so calling login or pay before
        // init still has a manager to forward to.
        if (game == null) {
            game = new SIMGameManager();
        }

        // Each init call replaces any earlier HttpManager; submitRoleInfo reads this field, so
        // init has to come first.
        httpManager = new HttpManager(context);
        httpManager.initSIMRequest(new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData data) {

                SIMInitHandle.handleInitRsp(context, data, initCallback);
            }

            @Override
            public void onFail(int code, String message) {
                // Any request failure reaches the game with the fixed code 211 plus the client's
                // message; the client's own code is not passed on.
                initCallback.onFail(211, message);
            }
        });

    }

    /**
     * 登录方法
     *
     * @param context    游戏activity
     * @param loginCallback 登录回调
     */
    @Override
    public void login(Context context, SDKResultListener loginCallback) {
        if (game == null) {
            game = new SIMGameManager();
        }
        game.login(context, loginCallback);
    }

    /**
     * 切换帐号方法
     *
     * @param context    游戏activity
     * @param loginCallback 登录回调
     */
    @Override
    public void changeAccount(Context context, SDKResultListener loginCallback) {
        if (game == null) {
            game = new SIMGameManager();
        }
        game.changeAccount(context, loginCallback);
    }

    /**
     * 通过悬浮窗退出登录
     */
    @Override
    public void logoutByFloatWindow(Context context) {
        if (game == null) {
            game = new SIMGameManager();
        }
        game.logoutByFloatWindow(context);
    }

    /**
     * 设置返回游戏登录的回调
     */
    @Override
    public void setBackToGameLoginListener(SDKResultListener logoutCallback) {
        if (game == null) {
            game = new SIMGameManager();
        }
        game.setBackToGameLoginListener(logoutCallback);
    }

    /**
     * 支付接口
     */
    @Override
    public void pay(Context activity, MPayInfo payInfo, SDKResultListener listener) {
        if (game == null) {
            game = new SIMGameManager();
        }
        game.pay(activity, payInfo, listener);
    }

    @Override
    public void submitRoleInfo(HashMap<String, String> map) {
        // The "action" entry picks the kind of role report, and the whole map, action included, is
        // posted as the payload.
        httpManager.roleInfoPost(map.get("action"), map);
    }


    /**
     * 在游戏Activity的onActivityResult中调用，支付页面选择文件的结果由此送达
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the other entry points this does not create a manager; with none yet, the result
        // is ignored.
        if (game != null) {
            game.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 游戏退出接口
     */
    @Override
    public void exit(Context context,SDKResultListener listener) {
        if(game==null){
            game = new SIMGameManager();
        }
        game.exit(context,listener);

    }




}
