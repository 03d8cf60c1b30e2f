/*
 * Callback for the ad module's init result: a Bundle on success, or a code and message on failure.
 */
package com.talroto.sdk.video.api;

import android.os.Bundle;

public interface OnWkInitListener {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
