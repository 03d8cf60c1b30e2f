/*
 * Bridges the vivo unified ad SDK into the PlatformAdCenter hooks that the base class calls.
 * initTargetGGSDK must succeed before any ad request can be served, and it reports the outcome
 * through OnWkInitListener. Every show method follows the same path: it builds AdParams, creates a
 * vivo ad object whose anonymous listener relays each vivo callback to the caller's listener,
 * calls loadAd, and then shows the ad or hands over its view when ready. The image interstitial
 * falls back to a video interstitial on one specific error code. onResume tells InnerAdManager
 * when one of the listed reward or interstitial ad activities comes to the front.
 */
package com.talroto.sdk.video.imp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.talroto.sdk.video.api.OnIconAdListener;
import com.talroto.sdk.video.api.OnWkBannerAdListener;
import com.talroto.sdk.video.api.OnWkInerAdListener;
import com.talroto.sdk.video.api.OnWkInitListener;
import com.talroto.sdk.video.api.OnWkNativeTemplateAdListener;
import com.talroto.sdk.video.api.OnWkRewardVideoListener;
import com.talroto.sdk.video.api.OnWkSplashAdListener;
import com.talroto.sdk.video.imp.base.PlatformAdCenter;
import com.talroto.sdk.video.imp.inner.InnerAdManager;
import com.talroto.sdk.video.mode.NativeConfig;
import com.talroto.sdk.video.utils.Log;

/**
 * Vivo-backed PlatformAdCenter. Each showTarget* call takes its position id from config, creates a
 * new Vivo ad object, loads it, and shows it from the ready callback. Vivo callbacks are forwarded
 * to the Talroto listener.
 */
public class VivoGGSDK extends PlatformAdCenter {
    /**
     * These fields hold the latest ad of each kind because each listener is built inside the same
     * expression that creates its ad, so it cannot see a local; the listener reaches the ad
     * through the field to call showAd or destroy. The splash ad needs no field because its
     * listener never touches the ad object.
     */
    private UnifiedVivoBannerAd vivoBannerAd;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    public VivoGGSDK(Context context) {
        super(context);
    }

    @Override
    protected void initTargetGGSDK(Activity activity, OnWkInitListener listener) {
        // Init stops before touching VivoAdManager when config has no media id, and reports code
        // -1001. The listener is called without a null check here and in the callbacks below, so
        // the caller must always supply one.
        if (TextUtils.isEmpty(config.getMediaId())) {
            listener.onFail(-1001, "vivo media 不存在。");
            return;
        }
        String mediaId = config.getMediaId();
        Log.i("mediaId:" + mediaId);
        // Every override in this controller returns the superclass value, so the privacy switches
        // stay at vivo's defaults. These methods are where the app can refuse phone state, IMEI,
        // app list, external storage, IMSI, location or personalised recommendation.
        VAdConfig vAdConfig = new VAdConfig.Builder().setMediaId(mediaId)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return super.getImei();
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return super.isCanUseApplist();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return super.isCanUseImsi();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public VLocation getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return super.isCanPersonalRecommend();
                    }
                }).build();
        // Init is given the Application rather than the Activity. Success hands the caller an
        // empty Bundle, and failure passes on vivo's own code and message unchanged.
        VivoAdManager.getInstance().init(activity.getApplication(), vAdConfig, new VInitCallback() {
            // The method name suceess must keep this spelling because it overrides VInitCallback;
            // renaming it would break @Override.
            @Override
            public void suceess() {
                Log.i("vivo 广告初始化成功！！");
                listener.onSuccess(new Bundle());
            }

            @Override
            public void failed(VivoAdError error) {
                Log.i("vivo 广告初始化失败: code:" + error.getCode() + ";error:" + error.getMsg());
                listener.onFail(error.getCode(), error.getMsg());
            }
        });
    }

    @Override
    protected void showTargetIconAd(Activity activity, OnIconAdListener listener) {
        // Unlike the media id, the icon position id is not checked for emptiness before the
        // request is built.
        String posID = config.getIconId();
        AdParams adParams = new AdParams.Builder(posID).build();

        // Any earlier icon is destroyed and cleared before the new one is built, so repeated calls
        // leave at most one float icon from this class.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
        }
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdShow() {
                Log.i("======icon=========onAdShow===========");
                // The icon callbacks guard against a null listener, unlike the other ad types in
                // this class.
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("======icon=========onAdFailed===========");
                Log.i("======>code:" + vivoAdError.getCode() + ";errorMsg:" + vivoAdError.getMsg());
                if (listener != null) {
                    listener.onAdFailed(vivoAdError.getCode(), vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdReady() {
                // The icon is shown as soon as it is ready. The listener hears onReady here, and
                // onAdShow once vivo reports the show.
                Log.i("======icon=========onAdReady===========");
                if(listener!=null){
                    listener.onReady();
                }
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.showAd(activity);
                }
            }

            @Override
            public void onAdClick() {
                Log.i("======icon=========onAdClick===========");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                Log.i("======icon=========onAdClose===========");
                if (listener != null) {
                    listener.onAdClose();
                }
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.destroy();
                }
            }
        });
        // Loading only starts the chain; nothing is visible until onAdReady calls showAd.
        vivoFloatIconAd.loadAd();
    }

    @Override
    protected void showTargetRewardVideoAd(Activity activity, OnWkRewardVideoListener listener) {
        // The reward position id comes from getRewardPosId(true), and the floor price is set to -1
        // before the request is built.
        String posID = config.getRewardPosId(true);
        AdParams adParams = new AdParams.Builder(posID)
                .setFloorPrice(-1)
                .build();
        // The previous reward ad is destroyed and the field cleared before replacement, as on the
        // icon path.
        if(vivoRewardVideoAd!=null){
            vivoRewardVideoAd.destroy();
            vivoRewardVideoAd = null;
        }
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                Log.i("---------onAdReady---------");
                // The caller hears onReady first and then the video is shown at once on the same
                // activity, so the caller cannot delay playback.
                listener.onReady();
                if (vivoRewardVideoAd != null) {
                    vivoRewardVideoAd.showAd(activity);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("---------onAdFailed:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg());
                listener.onAdFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
                if(vivoRewardVideoAd!=null){
                    vivoRewardVideoAd.destroy();
                }
            }

            // Reward verification becomes onAdReward with an empty Bundle, so no reward details
            // from vivo reach the caller.
            @Override
            public void onRewardVerify() {
                listener.onAdReward(new Bundle());
            }
        });
        vivoRewardVideoAd.loadAd();
    }

    @Override
    protected void showTargetSplashAd(Activity activity, OnWkSplashAdListener listener) {
        String posID = config.getSplashPosId();
        // Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts as landscape. For example,
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE or UNSPECIFIED gives isLandscape false, and the
        // splash is requested with orientation 1 (portrait).
        int orientation = activity.getRequestedOrientation();
        boolean isLandscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        AdParams adParams = new AdParams.Builder(posID)
                //广告超时时间(单位：毫秒)
                .setFetchTimeout(3000)
                //开屏显示方向：横屏 2，竖屏 1
                .setSplashOrientation(isLandscape ? 2 : 1)
                .build();

        // The splash object lives only in this local. The ready view goes straight to the caller,
        // who must place it, and nothing here attaches or destroys it.
        UnifiedVivoSplashAd unifiedVivoSplashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                listener.onAdFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }

            @Override
            public void onAdReady(View view) {
                listener.onAdReady(view);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdSkip() {
                listener.onAdClose();
            }

            @Override
            public void onAdTimeOver() {
                listener.onAdTimeOver();
            }
        }, adParams);
        unifiedVivoSplashAd.loadAd();
    }

    @Override
    protected void showTargetBannerAd(Activity activity,OnWkBannerAdListener listener) {
        String posID = config.getBannerPosId();
        // The banner refreshes every 30 seconds. Its view reaches the caller through onAdReady and
        // is never attached here. Any earlier banner is destroyed before a new one replaces it.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        AdParams adParams = new AdParams.Builder(posID)
                .setRefreshIntervalSeconds(30)
                .build();
        // Each banner callback is forwarded one-to-one, and the caller's listener is used without
        // a null check.
        vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                listener.onAdFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }

            @Override
            public void onAdReady(View view) {
                listener.onAdReady(view);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
        vivoBannerAd.loadAd();
    }

    @Override
    protected void showTargetNativeTemplateAd(Activity activity, NativeConfig nativeConfig, OnWkNativeTemplateAdListener listener) {
        // The native template position id comes from getNativeId(true), and the express width is
        // always taken from nativeConfig.
        String posID = config.getNativeId(true);
        AdParams.Builder builder = new AdParams.Builder(posID);

        builder.setVideoPolicy(2);
        builder.setNativeExpressWidth(nativeConfig.getWidth());
        // The height is passed only when it is positive. A height of 0 or less leaves the
        // builder's default, so vivo sizes the height itself.
        if(nativeConfig.getHeight()>0){
            builder.setNativeExpressHegiht(nativeConfig.getHeight());
        }
        builder.setWxAppid("开发者自己的微信appid");

        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdReady=================");
                // A ready callback with a null view is turned into onAdFailed with code -1 rather
                // than onRender.
                if(vivoNativeExpressView!=null){
                    // The media listener is attached but all its methods are empty, so video
                    // start, pause, completion and error events are not passed to the caller.
                    vivoNativeExpressView.setMediaListener(new MediaListener() {
                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPlay() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoCompletion() {

                        }

                        @Override
                        public void onVideoError(VivoAdError vivoAdError) {

                        }

                        @Override
                        public void onVideoCached() {

                        }
                    });
                    // onRender hands over the view without attaching it; the caller owns placing
                    // it in a layout.
                    listener.onRender(vivoNativeExpressView);
                }else{
                    listener.onAdFailed(-1,"没有广告view返回");
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("======VivoNativeAd=======onAdFailed=================");
                Log.i("原生模板广告加载失败：error:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg());
                listener.onAdFailed(vivoAdError.getCode(),vivoAdError.getMsg());
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdClick=================");
                listener.onAdClick();
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdShow=================");
                listener.onAdShow();
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdClose=================");
                listener.onAdClose();
            }
        });
        nativeExpressAd.loadAd();
    }

    @Override
    protected void showTargetInterstitialAd(Activity activity, OnWkInerAdListener listener) {
        // Interstitial requests always begin with the image interstitial; the video request is
        // made only from that request's failure callback.
        showImageIntersAd(activity,listener);
    }

    private void showImageIntersAd(Activity activity,OnWkInerAdListener listener) {
        String posID = config.getInterstitialPosId();
        AdParams adParams = new AdParams.Builder(posID)
                .build();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // The image interstitial shows itself as soon as it is ready and sends no onReady
                // to the caller, unlike the reward path.
                if(vivoInterstitialAd!=null){
                    vivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Only failure code 40120008 triggers a second request through showInnerVideoAd on
                // the same position id, and the caller hears nothing of the first failure. Any
                // other code goes to the caller as onAdFailed.
                if(vivoAdError.getCode() == 40120008){
                    showInnerVideoAd(activity,listener);
                }else{
                    listener.onAdFailed(vivoAdError.getCode(),vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
        vivoInterstitialAd.loadAd();
    }

    /**
     * The video fallback reuses the interstitial position id and the caller's listener, so the
     * caller sees a single request's outcome. It overwrites vivoInterstitialAd so that its own
     * onAdReady shows the video object.
     */
    private void showInnerVideoAd(Activity activity, OnWkInerAdListener listener) {
        //插屏视频广告位id，与图片插屏同一广告位
        String posId = config.getInterstitialPosId();
        //AdParams 是广告请求的位置id
        AdParams interstitialAdParams = new AdParams.Builder(posId).build();
        //创建插屏对象
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, interstitialAdParams,
                new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        if (vivoInterstitialAd != null) {
                            // The video variant is shown with showVideoAd(activity), matching
                            // loadVideoAd below, instead of the image path's showAd().
                            vivoInterstitialAd.showVideoAd(activity);
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        listener.onAdFailed(vivoAdError.getCode(),vivoAdError.getMsg());
                    }

                    @Override
                    public void onAdClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClose();
                    }
                });
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoCompletion() {

            }

            // Video playback errors are reported through the same onAdFailed as load errors, so
            // the caller can receive onAdFailed after onAdShow.
            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                listener.onAdFailed(vivoAdError.getCode(),vivoAdError.getMsg());
            }

            @Override
            public void onVideoCached() {

            }
        });
        // The media listener is set before loadVideoAd, so it is already in place for the first
        // video event.
        vivoInterstitialAd.loadVideoAd();
    }

    /**
     * This runs for every resumed activity after the base class handling. Only the listed ad
     * activity classes reach InnerAdManager.
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Both TTRewardVideoActivity classes and vivo's RewardVideoActivity count as reward video
        // screens and trigger afterVideoShow.
        if(activity instanceof TTRewardVideoActivity || activity instanceof com.vivo.mobilead.unified.reward.RewardVideoActivity
        || activity instanceof com.bytedance.sdk.openadsdk.core.activity.base.TTRewardVideoActivity) {
            Log.i("===========onResume=================");
            InnerAdManager.getInstance().afterVideoShow(activity);
        }
        // The three vivo interstitial activity classes, image, video and the newstyle beta,
        // trigger afterInterShow.
        if (activity instanceof com.vivo.mobilead.unified.interstitial.InterstitialActivity
                || activity instanceof com.vivo.mobilead.unified.interstitial.InterstitialVideoActivity
        || activity instanceof com.vivo.mobilead.unified.interstitial.newstyle.InterstitialActivityBeta) {
            InnerAdManager.getInstance().afterInterShow(activity);
        }
    }

    /**
     * Pausing only delegates to the base class; no vivo ad is paused or destroyed here.
     */
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }
}
