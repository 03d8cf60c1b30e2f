// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdViews;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private View view;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Calls back at once with no request, while the vivo SDK fetches the ad over the network and
     * calls back later.
     */
    public void loadAd() {
        VivoAdError error = VivoAdManager.takeLoadError(params);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        view = AdViews.closable(new FrameLayout(activity), listener::onAdClick, listener::onAdClose);
        listener.onAdReady(view);
        listener.onAdShow();
    }

    /** Takes the banner's view off the screen. */
    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
