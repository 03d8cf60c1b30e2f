// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdViews;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.takeLoadError(params);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReady(AdViews.closable(new FrameLayout(activity), listener::onAdClick, listener::onAdClose));
        listener.onAdShow();
    }
}
