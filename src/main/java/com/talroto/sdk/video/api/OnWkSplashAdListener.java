/*
 * Base listener passed to showSplashAd. onAdTimeOver and onAdReady(View) are abstract and must be
 * implemented; the common callbacks only log.
 */
package com.talroto.sdk.video.api;

import android.view.View;

import com.talroto.sdk.video.utils.Log;

public abstract class OnWkSplashAdListener implements OnWkCommonAdListener {
    public static final String SPLASH = "splash";
    public abstract void onAdTimeOver();

    /**
     * Receives the splash view when the ad is ready.
     */
    public abstract void onAdReady(View view);

    public void onAdShow() {
        Log.i("---" + SPLASH + "-----onAdShow---------");
    }

    public void onAdClick() {
        Log.i("---" + SPLASH + "-----onAdShow---------");
    }

    public void onAdFailed(int errCode, String errMessage) {
        Log.i("---" + SPLASH + "-----onAdFailed-->code：" + errCode + ";error:" + errMessage);
    }

    /**
     * 广告被关闭了
     */
    public void onAdClose() {
        Log.i("---" + SPLASH + "-----onAdSkip---------");
    }
}
