/*
 * Base listener passed to showInterstitialAd. All four common callbacks only log, so the class is
 * abstract yet has no abstract method.
 */
package com.talroto.sdk.video.api;

import com.talroto.sdk.video.utils.Log;

public abstract class OnWkInerAdListener implements OnWkCommonAdListener {
    public static final String INNER = "inner";

    public void onAdShow() {
        Log.i("---" + INNER + "-----onAdShow---------");
    }

    public void onAdClick() {
        Log.i("---" + INNER + "-----onAdShow---------");
    }

    public void onAdFailed(int errCode, String errMessage) {
        Log.i("---" + INNER + "-----onAdFailed-->code：" + errCode + ";error:" + errMessage);
    }

    /**
     * 广告被关闭了
     */
    public void onAdClose() {
        Log.i("---" + INNER + "-----onAdClose---------");
    }
}
