/*
 * Loads a vivo native express ad and puts its view into a FrameLayout supplied by the caller.
 * showNativeAd builds a request with a fixed 120 dp width and starts loading. onAdReady passes the
 * view to showAd, which clears the container, makes it visible and adds the view at wrap-content
 * size. onAdClose hides the container again. Failures, clicks and shows are only logged, so the
 * caller learns nothing of them.
 */
package com.talroto.sdk.video.imp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.talroto.sdk.video.utils.Log;

public class VivoNativeAd {
    private UnifiedVivoNativeExpressAd nativeExpressAd;

    /**
     * The container is used from the callbacks long after this returns, so it must stay valid
     * until the ad closes.
     */
    public void showNativeAd(Activity activity, FrameLayout container){

        //广告宽度，以dp为单位
        int nativeAdWidth = 120;
        AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_POS_ID");

        //设置视频播放策略
        builder.setVideoPolicy(2);

        //广告的宽度
        builder.setNativeExpressWidth(nativeAdWidth);

        builder.setWxAppid("开发者自己的微信appid");

        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdReady=================");
                // The view is placed from the ready callback, because no view exists until vivo
                // reports it.
                showAd(vivoNativeExpressView,container);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("======VivoNativeAd=======onAdFailed=================");
                Log.i("原生模板广告加载失败：error:" + vivoAdError.getCode() + ";msg:" + vivoAdError.getMsg());
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdClick=================");
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdShow=================");
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("=====VivoNativeAd========onAdClose=================");
                // Closing only hides the container and leaves the ad view attached; the next
                // showAd removes it.
                container.setVisibility(View.GONE);
            }
        });
        nativeExpressAd.loadAd();
    }

    private void showAd(VivoNativeExpressView vivoNativeExpressView,FrameLayout container){
        // A null view is ignored and the container is left unchanged, and no failure is logged.
        if (vivoNativeExpressView != null) {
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
            // Clearing first keeps at most one ad view in the container, and setting visibility
            // undoes an earlier close that set GONE.
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            container.addView(vivoNativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
