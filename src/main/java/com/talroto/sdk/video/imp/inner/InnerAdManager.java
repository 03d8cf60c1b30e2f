package com.talroto.sdk.video.imp.inner;

import android.app.Activity;
import android.content.Intent;

import com.talroto.sdk.video.TransparentBridgeActivity;
import com.talroto.sdk.video.utils.Log;

/**
 * Brings the game's activity back after the user left it through an ad click.
 */
public class InnerAdManager {
    private static InnerAdManager instance;
    private Activity mActivity;
    /** false while a return to the game is owed after an ad click */
    private boolean jumpByClickAd = true;

    public static synchronized InnerAdManager getInstance() {
        if (instance == null) {
            instance = new InnerAdManager();
        }
        return instance;
    }

    public void afterInitSuccess(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void clickAd() {
        jumpByClickAd = false;
    }

    public void setJumpByClickAd(boolean jumpByClickAd) {
        this.jumpByClickAd = jumpByClickAd;
    }

    /** 激励视频界面恢复 */
    public void afterVideoShow(Activity adActivity) {
        backToGame(adActivity);
    }

    /** 插屏界面恢复 */
    public void afterInterShow(Activity adActivity) {
        backToGame(adActivity);
    }

    private void backToGame(Activity adActivity) {
        if (!jumpByClickAd && mActivity != null) {
            Log.i("点击广告后返回游戏");
            adActivity.startActivity(new Intent(adActivity, TransparentBridgeActivity.class));
        }
    }
}
