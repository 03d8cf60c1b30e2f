// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdViews;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.takeLoadError(params);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReady(AdViews.closable(new FrameLayout(activity), listener::onAdClick, listener::onAdSkip));
        listener.onAdShow();
    }
}
