// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private View icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /**
     * Answers at once with no request, while the vivo SDK fetches the ad over the network and
     * calls back later.
     */
    public void loadAd() {
        VivoAdError error = VivoAdManager.takeLoadError(params);
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onAdReady();
        }
    }

    /** Adds a small clickable icon to the activity's content. */
    public void showAd(Activity activity) {
        destroy();
        icon = new View(activity);
        icon.setOnClickListener(v -> listener.onAdClick());
        activity.addContentView(icon, new ViewGroup.LayoutParams(48, 48));
        listener.onAdShow();
    }

    public void destroy() {
        if (icon != null && icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
    }
}
