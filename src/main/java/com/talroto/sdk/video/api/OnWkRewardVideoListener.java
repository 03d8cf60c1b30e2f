/*
 * Base listener for rewarded video. onAdReward is abstract, onReady is added beyond the common
 * interface, and the other callbacks only log.
 */
package com.talroto.sdk.video.api;

import android.os.Bundle;

import com.talroto.sdk.video.utils.Log;

public abstract class OnWkRewardVideoListener  implements OnWkCommonAdListener{
    public static final String REWARD = "reward_video";


    /**
     * Subclasses must implement this to handle the reward callback and the Bundle it carries.
     */
    public abstract void onAdReward(Bundle bundle);

    public void onReady() {
        Log.i("---video-----onReady---------");
    }
    public void onAdShow() {
        Log.i("---video-----onAdShow---------");
    }

    public void onAdClick() {
        Log.i("---video-----onAdClick---------");
    }

    public void onAdFailed(int errCode, String errMessage) {
        Log.i("---video---onAdFailed-->code：" + errCode + ";error:" + errMessage);
    }

    /**
     * 广告被关闭了
     */
    public void onAdClose() {
        Log.i("---video-----onAdSkip---------");
    }

}
