// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.takeLoadError(params);
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onAdReady();
        }
    }

    // The video counts as watched to the end at once.
    public void showAd(Activity activity) {
        listener.onAdShow();
        listener.onRewardVerify();
        listener.onAdClose();
    }

    public void destroy() {
    }
}
