/*
 * Base listener passed to showNativeTemplateAd. onRender is abstract, and onAdClose has no
 * default, so subclasses must implement both.
 */
package com.talroto.sdk.video.api;

import android.view.View;

import com.talroto.sdk.video.utils.Log;

public abstract class OnWkNativeTemplateAdListener implements OnWkCommonAdListener {
    public static final String CUSTOM = "custom";
    public abstract void onRender(View view);

    public void onAdShow() {
        Log.i("---native-----onAdShow---------");
    }

    public void onAdClick() {
        Log.i("---native-----onAdClick---------");
    }

    public void onAdFailed(int errCode, String errMessage) {
        Log.i("---native-----onAdFailed-->code：" + errCode + ";error:" + errMessage);
    }

}
