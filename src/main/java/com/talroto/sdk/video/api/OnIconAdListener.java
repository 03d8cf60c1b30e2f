/*
 * Base listener for icon ads. Every callback only logs, so subclasses override only what they
 * need; onReady is added beyond the common interface.
 */
package com.talroto.sdk.video.api;

import com.talroto.sdk.video.utils.Log;

public abstract class OnIconAdListener implements OnWkCommonAdListener {
    /**
     * Tag that names the icon ad format.
     */
    public static final String FLAG = "icon_ad";
    public void onReady() {
        Log.i("---icon-----onReady---------");
    }

    public void onAdShow() {
        Log.i("---icon-----onAdShow---------");
    }

    public void onAdClick() {
        Log.i("---icon-----onAdShow---------");
    }

    public void onAdFailed(int errCode, String errMessage) {
        Log.i("---icon---onAdFailed-->code：" + errCode + ";error:" + errMessage);
    }

    /**
     * 广告被关闭了
     */
    public void onAdClose() {
        Log.i("---icon-----onAdSkip---------");
    }
}
