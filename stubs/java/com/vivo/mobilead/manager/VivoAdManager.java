// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private static VivoAdError nextError;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        callback.suceess();
    }

    /** Test hook: the next load of any ad fails with this error. */
    public static void failNextLoad(int code, String msg) {
        nextError = new VivoAdError(code, msg);
    }

    /** Takes the error a load should report (queued, or empty pos id); null if none. */
    public static VivoAdError takeLoadError(AdParams params) {
        VivoAdError error = nextError;
        nextError = null;
        if (error == null && TextUtils.isEmpty(params.getPositionId())) {
            error = new VivoAdError(-1, "empty position id");
        }
        return error;
    }
}
