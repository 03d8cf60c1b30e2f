// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
    }

    // The stand-in plays no video, so the listener is never called.
    public void setMediaListener(MediaListener listener) {
    }
}
