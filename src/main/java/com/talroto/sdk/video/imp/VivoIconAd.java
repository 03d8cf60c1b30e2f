/*
 * Shows a vivo float icon outside PlatformAdCenter: showIconAd builds the request for the given
 * position id, loads it, shows it on the same activity once ready, and destroys it when the user
 * closes it. Every callback only logs, so the caller gets no signal of readiness, clicks or
 * failure. showAd and onDestroy act on the icon from the last showIconAd call and do nothing
 * before the first one.
 */
package com.talroto.sdk.video.imp;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.talroto.sdk.video.utils.Log;

public class VivoIconAd {
    public static final String TAG = "VivoIconAd";
    /**
     * This holds the icon from the most recent showIconAd call; the listener reads it here because
     * the listener is created in the same expression as the icon.
     */
    private UnifiedVivoFloatIconAd vivoFloatIconAd;

    public void showIconAd(Activity act, String posId) {
        //设置悬浮球
        AdParams iconParams = new AdParams.Builder(posId).build();
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(act, iconParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                Log.i("======icon=========onAdReady===========");
                if(vivoFloatIconAd!=null){
                    vivoFloatIconAd.showAd(act);
                }
            }

            @Override
            public void onAdShow() {
                Log.i("======icon=========onAdShow===========");
            }

            @Override
            public void onAdClick() {
                Log.i("======icon=========onAdClick===========");
            }

            @Override
            public void onAdClose() {
                Log.i("======icon=========onAdClose===========");
                if(vivoFloatIconAd!=null){
                    vivoFloatIconAd.destroy();
                }
            }

            // A load failure is only logged, and no retry or callback follows.
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("======icon=========onAdFailed===========");
                Log.i("======>code:" + vivoAdError.getCode() + ";errorMsg:" + vivoAdError.getMsg());
            }
        });
        vivoFloatIconAd.loadAd();
    }

    /**
     * This can show the already loaded icon again on another activity without a new request.
     */
    protected void showAd(Activity activity){
        if(vivoFloatIconAd!=null){
            vivoFloatIconAd.showAd(activity);
        }
    }

    protected void onDestroy(){
        if(vivoFloatIconAd!=null){
            vivoFloatIconAd.destroy();
        }
    }
}
