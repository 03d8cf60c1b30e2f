/*
 * Base listener for banner ads. onAdReady(View) is abstract, so every subclass must take the
 * banner view; the other callbacks only log.
 */
package com.talroto.sdk.video.api;

import android.view.View;

import com.talroto.sdk.video.utils.Log;

public abstract class OnWkBannerAdListener implements OnWkCommonAdListener {
    public static final String BANNER = "banner";
    public abstract void onAdReady(View view);
    public void onAdShow() {
        Log.i("---" + BANNER + "-----onAdShow---------");
    }

    public void onAdClick() {
        Log.i("---" + BANNER + "-----onAdClick---------");
    }

    public void onAdFailed(int errCode, String errMessage) {
        Log.i("---" + BANNER + "-----onAdFailed-->code：" + errCode + ";error:" + errMessage);
    }

    public void onAdClose() {
        // Unlike the other callbacks, this log line does not include the BANNER tag.
        Log.i("--------onAdClose---------");
    }
}
