/*
 * Provides the shared base for platform ad adapters. It gates each ad request on the
 * initialization flag held by MADManager, refreshes the ad configuration from MADManager, and then
 * hands the request to a per-format hook that a subclass implements. Each show method wraps the
 * caller's listener in an adapter that first does side work and then forwards the event: exposure
 * and reward reporting through MADManager, click tracking and jump flags through InnerAdManager,
 * and video-status updates. Initialization either requests server parameters through MADManager
 * before calling initTargetGGSDK, or skips that request, and it records success or failure with
 * MADManager.setInit. The config and isInnerShowing fields are instance state shared by these
 * calls and their callbacks.
 */
package com.talroto.sdk.video.imp.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.model.SDKConstant;
import com.talroto.sdk.msdk.module.event.EventManager;
import com.talroto.sdk.msdk.utils.ToastUtils;
import com.talroto.sdk.video.api.IWkAdInterface;
import com.talroto.sdk.video.api.OnIconAdListener;
import com.talroto.sdk.video.api.OnWkBannerAdListener;
import com.talroto.sdk.video.api.OnWkInerAdListener;
import com.talroto.sdk.video.api.OnWkInitListener;
import com.talroto.sdk.video.api.OnWkNativeTemplateAdListener;
import com.talroto.sdk.video.api.OnWkRewardVideoListener;
import com.talroto.sdk.video.api.OnWkSplashAdListener;
import com.talroto.sdk.video.imp.inner.InnerAdManager;
import com.talroto.sdk.video.mode.NativeConfig;
import com.talroto.sdk.video.mode.WkAdServerConfig;
import com.talroto.sdk.video.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PlatformAdCenter implements IWkAdInterface {

    /**
     * Set only by initGGSDK while its server request or platform init is pending, and cleared by
     * every terminal callback of both init paths. initGGSDK reads it to reject overlapping calls,
     * and initGGSDKWithoutServer clears it without ever setting it.
     */
    protected boolean isInitializing = false;

    /**
     * Holds the latest ad configuration. It is replaced from MADManager on init and at the start
     * of each show call, and callbacks read it again when they report exposures. A callback
     * therefore sees the value the field holds when it fires, not the value it had when the
     * request was made.
     */
    protected WkAdServerConfig config;

    /**
     * Set here only when the constructor gets an Activity, and overwritten by initGGSDK. Otherwise
     * it stays null.
     */
    protected Activity mActivity;

    protected Context mContext;

    protected Application application;

    /**
     * True from an interstitial's onAdShow until its onAdClose. While it is true,
     * showInterstitialAd returns without calling the caller's listener at all.
     */
    private boolean isInnerShowing = false;

    public PlatformAdCenter(Context context){
        mContext = context;
        if(context instanceof Activity){
            mActivity  = (Activity) context;
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        this.application = application;
        Log.i("---platform---ad-----onApplicationCreate-----------------");
    }

    /**
     * 不请求后台广告参数，初始化SDK
     * @param activity
     */
    public void initGGSDKWithoutServer(Activity activity) {
        // Uses whatever config MADManager already holds, falling back to an empty
        // WkAdServerConfig. Unlike initGGSDK, this path checks neither isInited nor isInitializing
        // before starting the platform init.
        config = MADManager.getInstance().getConfig();
        // The empty fallback keeps the field non-null from this point, even when MADManager holds
        // no configuration yet.
        if(config == null){
            config = new WkAdServerConfig();
        }
        Log.i("不请求后台广告参数-返回："+config);
        Log.i("初始化完的时间" + System.currentTimeMillis());
        // On success, MADManager is marked initialized and InnerAdManager runs its post-init step
        // with the same activity. On failure, the flag is set false, which makes every show method
        // answer -2001.
        initTargetGGSDK(activity, new OnWkInitListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                MADManager.getInstance().setInit(true);
                InnerAdManager.getInstance().afterInitSuccess(activity);
                isInitializing = false;
            }

            @Override
            public void onFail(int code, String msg) {
                MADManager.getInstance().setInit(false);
                isInitializing = false;
            }
        });
    }

    /**
     * 初始化方法<br>
     * 先请求后台广告参数，再初始化子类SDK<br>
     *
     * @param activity
     */
    @Deprecated
    public void initGGSDK(Activity activity) {
        // The activity is stored before the guard, so even a rejected duplicate call replaces the
        // held activity.
        mActivity = activity;
        // Skips the request if MADManager already reports initialized or a request is in flight.
        // Every terminal callback below clears isInitializing, so a failed init can be called again.
        if (!isInited() && !isInitializing) {
            isInitializing = true;
            Log.i("---platform--------initGGSDK-----------------");
            // The platform init runs only inside this success callback, so initTargetGGSDK starts
            // after config has been refreshed from the server response.
            MADManager.getInstance().init(activity, new SDKResultListener() {

                @Override
                public void onSuccess(Bundle bundle) {
                    config = MADManager.getInstance().getConfig();
                    if(config == null){
                        config = new WkAdServerConfig();
                    }
                    Log.i("后台广告参数返回："+config);
                    initTargetGGSDK(activity, new OnWkInitListener() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            MADManager.getInstance().setInit(true);
                            InnerAdManager.getInstance().afterInitSuccess(activity);
                            isInitializing = false;
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            MADManager.getInstance().setInit(false);
                            isInitializing = false;
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg) {
                    // A failed server request leaves config non-null but never starts the platform
                    // init, so isInited stays false until a later call succeeds.
                    if(config == null){
                        config = new WkAdServerConfig();
                    }
                    MADManager.getInstance().setInit(false);
                    isInitializing = false;
                }
            });
        } else {
            Log.i("广告SDK已经初始化过了~~");
        }
    }

    /**
     * 不从后台获取广告参数，直接读取本地渠道设置<br>
     */
    protected  boolean isSimpleAd(){
        return false;
    }

    /**
     * 初始化子类SDK
     * @param activity
     * @param initListener
     */
    protected abstract void initTargetGGSDK(Activity activity, OnWkInitListener initListener);

    /**
     * Reads MADManager's shared flag instead of local state, so initialization done through either
     * init path counts for every show method.
     */
    private boolean isInited() {
        return MADManager.getInstance().isInit();
    }

    @Override
    public void showRewardVideoAd(Activity activity, OnWkRewardVideoListener listener) {
        Log.i("---platform--------showRewardVideo-----------------");
        if (!isInited()) {
            listener.onAdFailed(-2001, "广告未初始化.");
            return;
        }
        config = MADManager.getInstance().getConfig();
        if (config != null && (!TextUtils.isEmpty(config.getRewardPosId())|| isSimpleAd())) {
            // A one-element array is used because the anonymous listener and the timer task both
            // touch this flag, and captured locals must be effectively final. Only onAdShow sets
            // it.
            final boolean isShow[] = {false};
            showTargetRewardVideoAd(activity, new OnWkRewardVideoListener() {
                @Override
                public void onAdReward(Bundle bundle) {
                    // The reward is reported against the reward position id before the caller's
                    // onAdReward runs.
                    MADManager.getInstance().reportIaa(activity,config.getRewardPosId());
                    listener.onAdReward(bundle);
                }

                @Override
                public void onAdClose() {
                    super.onAdClose();
                    // Closing marks the jump-by-click flag and clears the video status that
                    // onAdShow set, before the caller is told.
                    InnerAdManager.getInstance().setJumpByClickAd(true);
                    MADManager.getInstance().setVideoStatus(false);
                    listener.onAdClose();
                }

                @Override
                public void onAdFailed(int code, String error) {
                    // The video status is cleared and the toast is posted through runOnUiThread,
                    // so it shows on the UI thread whatever thread delivers the failure. The
                    // caller still gets the original code and message.
                    MADManager.getInstance().setVideoStatus(false);
                    if (activity != null) {
                        activity.runOnUiThread(() -> ToastUtils.showToast(activity, "没有可播放的视频广告,请稍后再试."));
                    }

                    listener.onAdFailed(code, error);
                }

                @Override
                public void onAdShow() {
                    Log.i("展示激励广告");
                    // Marks a video as playing in MADManager. onAdClose and onAdFailed both reset
                    // this status.
                    MADManager.getInstance().setVideoStatus(true);
                    isShow[0] = true;
                    MADManager.getInstance().reportIaaExposure(activity,config.getRewardPosId(), OnWkRewardVideoListener.REWARD);
                    listener.onAdShow();
                }

                @Override
                public void onReady() {
                    // 准备好后2秒仍未展示则提示用户
                    Timer timer = new Timer();
                    // The task runs once on the Timer's own background thread, hence runOnUiThread
                    // for the toast. Calling timer.cancel afterwards ends that thread whether or
                    // not the toast was shown. The caller's onReady is forwarded at once rather
                    // than after the 2000 ms delay.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isShow[0]) {
                                if (activity != null) {
                                    activity.runOnUiThread(() -> ToastUtils.showToast(activity, "没有可播放的视频广告,请稍后再试."));
                                }
                            }
                            timer.cancel();
                        }
                    }, 2000);
                    listener.onReady();
                }

                @Override
                public void onAdClick() {
                    // Clicks are recorded with InnerAdManager before forwarding. Every format in
                    // this class follows the same order.
                    InnerAdManager.getInstance().clickAd();
                    listener.onAdClick();
                }
            });
        } else {
            MADManager.getInstance().setVideoStatus(false);
            listener.onAdFailed(-2004, "激励视频广告位不存在");
        }

    }

    /**
     * 展示子类激励视频广告
     * @param activity
     * @param listener
     */
    protected abstract void showTargetRewardVideoAd(Activity activity, OnWkRewardVideoListener listener);

    @Override
    public void showSplashAd(Activity activity, OnWkSplashAdListener listener) {
        Log.i("---platform--------showSplashAd-----------------");
        if (!isInited()) {
            listener.onAdFailed(-2001, "广告未初始化.");
            return;
        }
        config = MADManager.getInstance().getConfig();
        if (config != null && (!TextUtils.isEmpty(config.getSplashPosId())|| isSimpleAd())) {
            showTargetSplashAd(activity, new OnWkSplashAdListener() {
                @Override
                public void onAdReady(View view) {
                    Log.i("时间-"+System.currentTimeMillis());
                    listener.onAdReady(view);
                }

                @Override
                public void onAdClose() {
                    // Both a user close and onAdTimeOver set the jump-by-click flag, so either way
                    // of ending the splash leaves InnerAdManager in the same state.
                    InnerAdManager.getInstance().setJumpByClickAd(true);
                    listener.onAdClose();
                }

                @Override
                public void onAdTimeOver() {
                    InnerAdManager.getInstance().setJumpByClickAd(true);
                    listener.onAdTimeOver();
                }


                @Override
                public void onAdFailed(int code, String error) {
                    listener.onAdFailed(code, error);
                }

                @Override
                public void onAdClick() {
                    InnerAdManager.getInstance().clickAd();
                    listener.onAdClick();
                }

                @Override
                public void onAdShow() {
                    // The exposure is reported with the splash position id and the SPLASH flag
                    // before the caller's onAdShow.
                    MADManager.getInstance().reportIaaExposure(activity,config.getSplashPosId(), OnWkSplashAdListener.SPLASH);
                    listener.onAdShow();
                }
            });
        } else {
            // 广告未配置
            listener.onAdFailed(-2004, "广告位不存在!");

        }

    }

    /**
     * 展示开屏广告
     * @param activity
     * @param listener
     */
    protected abstract void showTargetSplashAd(Activity activity, OnWkSplashAdListener listener);


    @Override
    public void showIconAd(Activity activity, OnIconAdListener listener) {
        Log.i("---platform--------showIconAd-----------------");
        if (!isInited()) {
            listener.onAdFailed(-2001, "广告未初始化.");
            return;
        }
        config = MADManager.getInstance().getConfig();
        if (config != null && (!TextUtils.isEmpty(config.getIconId()) || isSimpleAd())) {
            showTargetIconAd(activity, new OnIconAdListener() {
                @Override
                public void onAdShow() {
                    MADManager.getInstance().reportIaaExposure(activity,config.getIconId(), OnIconAdListener.FLAG);
                    listener.onAdShow();
                }

                @Override
                public void onReady() {
                    listener.onReady();
                }

                @Override
                public void onAdClick() {
                    InnerAdManager.getInstance().clickAd();
                    listener.onAdClick();
                }

                @Override
                public void onAdFailed(int code, String error) {
                    listener.onAdFailed(code,error);
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }
            });
        }else{
            // 广告未配置
            listener.onAdFailed(-2004, "广告位不存在!");
        }

    }

    protected void showTargetIconAd(Activity activity, OnIconAdListener listener) {

    }

    @Override
    public void showBannerAd(Activity activity, OnWkBannerAdListener listener) {
        Log.i("---platform--------showBannerAd-----------------");
        if (!isInited()) {
            listener.onAdFailed(-2001, "广告未初始化.");
            return;
        }
        config = MADManager.getInstance().getConfig();
        if (config != null && (!TextUtils.isEmpty(config.getBannerPosId()) || isSimpleAd())) {
            showTargetBannerAd(activity, new OnWkBannerAdListener() {

                @Override
                public void onAdReady(View view) {
                    listener.onAdReady(view);
                }

                @Override
                public void onAdClick() {
                    InnerAdManager.getInstance().clickAd();
                    listener.onAdClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onAdFailed(int code, String error) {
                    listener.onAdFailed(code,error);
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    // The report uses the BANNER flag and runs after the superclass's onAdShow but
                    // before the caller's.
                    MADManager.getInstance().reportIaaExposure(activity,config.getBannerPosId(), OnWkBannerAdListener.BANNER);
                    listener.onAdShow();
                }
            });
        } else {
            listener.onAdFailed(-2004, "banner广告位不存在");
        }

    }

    /**
     * 展示子类横幅广告
     * @param activity
     * @param listener
     */
    protected abstract void showTargetBannerAd(Activity activity, OnWkBannerAdListener listener);

    @Override
    public void showInterstitialAd(Activity activity, OnWkInerAdListener listener) {
        Log.i("---platform--------showInterstitialAd-----------------");
        if (!isInited()) {
            listener.onAdFailed(-2001, "广告未初始化.");
            return;
        }
        // A request made while an interstitial is on screen is dropped with only a warning log,
        // and the caller's listener gets no callback.
        if(isInnerShowing){
            Log.w("插屏广告正在展示中~");
            return;
        }
        config = MADManager.getInstance().getConfig();
        if (config != null && (!TextUtils.isEmpty(config.getInterstitialPosId()) || isSimpleAd())) {
            showTargetInterstitialAd(activity, new OnWkInerAdListener() {

                @Override
                public void onAdShow() {
                    // The flag is set on show rather than when the request starts, so the guard
                    // only covers the span between onAdShow and onAdClose.
                    isInnerShowing = true;
                    MADManager.getInstance().reportIaaExposure(activity, config.getInterstitialPosId(), OnWkInerAdListener.INNER);
                    listener.onAdShow();
                }

                @Override
                public void onAdClick() {
                    InnerAdManager.getInstance().clickAd();
                    listener.onAdClick();
                }

                @Override
                public void onAdFailed(int code, String error) {
                    // Failures are forwarded without changing isInnerShowing, which only onAdShow
                    // and onAdClose modify.
                    listener.onAdFailed(code,error);
                }

                @Override
                public void onAdClose() {
                    // The showing flag is cleared first, so a new interstitial request made from
                    // inside the caller's onAdClose passes the guard.
                    isInnerShowing = false;
                    InnerAdManager.getInstance().setJumpByClickAd(true);
                    listener.onAdClose();
                }


            });
        } else {
            listener.onAdFailed(-2004, "插屏广告位不存在");
        }

    }

    /**
     * 展示子类插屏广告
     * @param activity
     * @param listener
     */
    protected abstract void showTargetInterstitialAd(Activity activity, OnWkInerAdListener listener);

    @Override
    public void showNativeTemplateAd(Activity activity, NativeConfig nativeConfig, OnWkNativeTemplateAdListener listener) {
        Log.i("---platform--------showNativeTemplateAd-----------------");
        if (!isInited()) {
            listener.onAdFailed(-2001, "广告未初始化.");
            return;
        }
        config = MADManager.getInstance().getConfig();
        if (config != null && (!TextUtils.isEmpty(config.getNativeId()) || isSimpleAd())) {
            showTargetNativeTemplateAd(activity, nativeConfig, new OnWkNativeTemplateAdListener() {

                @Override
                public void onRender(View adView) {
                    // The rendered view is forwarded as is. Placing it in a layout is left to the
                    // caller.
                    listener.onRender(adView);
                }

                @Override
                public void onAdShow() {
                    MADManager.getInstance().reportIaaExposure(activity,config.getNativeId(), OnWkNativeTemplateAdListener.CUSTOM);
                    listener.onAdShow();
                }

                @Override
                public void onAdClick() {
                    InnerAdManager.getInstance().clickAd();
                    listener.onAdClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onAdFailed(int code, String error) {
                    listener.onAdFailed(code, error);
                }
            });
        } else {
            listener.onAdFailed(-2004, "原生模板广告位不存在");
        }
    }

    /**
     * 展示子类原生模板广告
     * @param activity
     * @param nativeConfig
     * @param listener
     */
    protected abstract void showTargetNativeTemplateAd(Activity activity, NativeConfig nativeConfig, OnWkNativeTemplateAdListener listener);


    @Override
    public boolean isAdUser() {
        // 1代表真实投放用户
        return SDKConstant.isAdUser == 1;
    }

    @Override
    public void onCltLog(Activity act, String tag) {
        // Forwards the tag unchanged to EventManager's reporter along with the given activity.
        // Nothing here checks whether the SDK is initialized.
        EventManager.getInstance().eventReport(act, tag);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy() {

    }

}
