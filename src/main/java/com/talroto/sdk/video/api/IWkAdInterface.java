/*
 * Contract for an ad module: lifecycle hooks, one show method per ad format, each taking an
 * Activity and a listener from this package, plus isAdUser and onCltLog.
 */
package com.talroto.sdk.video.api;

import android.app.Activity;
import android.app.Application;

import com.talroto.sdk.video.mode.NativeConfig;

public interface IWkAdInterface {

    void onApplicationCreate(Application application);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy();

    /**
     * Each show method returns nothing, so callers learn the outcome only through the listener's
     * callbacks.
     */
    void showSplashAd(Activity activity, OnWkSplashAdListener onWkSplashAdListener);

    void showRewardVideoAd(Activity activity, OnWkRewardVideoListener onWkRewardVideoListener);

    void showInterstitialAd(Activity activity, OnWkInerAdListener onWkInerAdListener);

    void showNativeTemplateAd(Activity activity, NativeConfig nativeConfig, OnWkNativeTemplateAdListener onWkNativeTemplateAdListener);

    void showBannerAd(Activity activity, OnWkBannerAdListener onWkBannerAdListener);

    void showIconAd(Activity activity,OnIconAdListener iconAdListener);

    boolean isAdUser();

    void onCltLog(Activity activity, String logJson);
}
