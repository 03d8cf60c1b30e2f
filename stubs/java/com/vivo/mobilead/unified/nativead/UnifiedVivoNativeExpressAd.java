// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdViews;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Reports ready and shown at once with no request, while the vivo SDK loads over the network
     * and calls back later.
     */
    public void loadAd() {
        VivoAdError error = VivoAdManager.takeLoadError(params);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        VivoNativeExpressView view = new VivoNativeExpressView(activity);
        // The requested size, in the units given, so callers can see it arrived.
        view.setMinimumWidth(params.getNativeExpressWidth());
        view.setMinimumHeight(params.getNativeExpressHeight());
        AdViews.closable(view, () -> listener.onAdClick(view), () -> listener.onAdClose(view));
        listener.onAdReady(view);
        listener.onAdShow(view);
    }
}
