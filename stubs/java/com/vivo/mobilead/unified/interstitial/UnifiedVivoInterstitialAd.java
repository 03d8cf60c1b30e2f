// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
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

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        listener.onAdShow();
    }

    /**
     * Ignores the activity and opens no video screen, only calling onAdShow, unlike the vivo SDK,
     * which shows the ad.
     */
    public void showVideoAd(Activity activity) {
        listener.onAdShow();
    }

    // The stand-in plays no video, so the listener is never called.
    public void setMediaListener(MediaListener listener) {
    }
}
